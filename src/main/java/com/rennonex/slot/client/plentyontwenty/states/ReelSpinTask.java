/*
 * Set on reel 0 by ReelsSpinningState and run on each of its symbol changes. While the first
 * visible symbol is one of the eight fruit symbols, it measures the frame rate and moves every
 * child of the start-animation layer down by the reel's travel. In quick-stop mode it scales that
 * move up when the rate is below 60. The third-from-last child reaching y 333 sets the state's
 * reelsArrived. Child 0 reaching y 666 starts the reel watch and schedules the end of the state.
 */
package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.ui.widget.Container;

/**
 * This task is run on every reel symbol change. It moves the start
 * animations along with the reel and, once they have passed the board,
 * watches the reels for stopping and finishes the spinning state.
 */
class ReelSpinTask
        implements Runnable
{

    private SpinReel reel;
    private Container reelsLayer;
    private ReelsSpinningState state;

    public ReelSpinTask (SpinReel reel, Container layer,
            ReelsSpinningState state)
    {
        this.reel = reel;
        this.reelsLayer = layer;
        this.state = state;
        this.active = true;
        // Integer.MAX_VALUE is at least any offset, so the first run takes the after-the-turn
        // formula.
        this.lastOffset = Integer.MAX_VALUE;
        this.frames = 0;
        // Starting at 60 keeps speedFactor at 1 until a real measurement exists.
        this.theoreticalSpeed = 60d;
    }

    private int lastTime;
    private int frames;

    private double theoreticalSpeed;
    
    boolean active;
    private int lastOffset;

    // scroll on frame
    public void run ()
    {
        char symbol = this.reel.getVisibleSymbols ()[0];
        if ( (symbol >= 'B' && symbol <= 'C') || (symbol >= 'L' && symbol <= 'M')
                || (symbol >= 'O' && symbol <= 'P') || symbol == '7' || symbol == 'S' )
        {
            // frames per second since the last measurement
            int now = this.state.getGui ().getDisplay ().currentTime ();
            int i = now - this.lastTime;
            if ( i > 0 )
            {
                // The measurement happens whenever time has advanced, so frames is usually 1. A
                // gap of 25 ms gives 1000 / 25 = 40 frames per second. When frames is 0 the result
                // is 0, and the test below then keeps speedFactor at 1.
                double t = this.frames * 1000.0 / i;
                 this.theoreticalSpeed = t;
                 this.frames = 0;
                this.lastTime = now;
            }

            this.frames++;
            double speedFactor;
            if ( this.state.quickStop && this.theoreticalSpeed < 60 && this.theoreticalSpeed > 0 )
            {
                // At 40 frames per second in quick-stop mode the factor is 60 / 40 = 1.5, which
                // makes up for skipped frames.
                speedFactor = 60 / this.theoreticalSpeed;
            }
            else
                speedFactor = 1;
            int offset;
            // An offset that did not grow means the reel has wrapped, so the distance is measured
            // from -222. For example, lastOffset 100 and offset 150 give 50, while lastOffset 200
            // and offset 10 give |-222 - 10| = 232.
            if ( this.lastOffset >= this.reel.getOffset () )
                // after the turn
                offset = Math.abs (-222 - this.reel.getOffset ());
            else
                // before the turn
                offset = Math.abs (this.lastOffset
                        - this.reel.getOffset ());
            // move the start animations by the reel movement
            int rI = this.reelsLayer.getChildCount ();
            // The shift is truncated to whole pixels; for example 50 × 1.5 gives 75.
            int shift = (int) (offset * speedFactor);
            for (int i2 = 0; i2 < rI; i2++)
            {
                Container child = (Container) this.reelsLayer
                        .getChild (i2);
                int y = child.getY ();
                child.setPosition (child.getX (), y + shift);
            }
        }
        
        final int ARRIVED_Y = 333;
        int childCount = this.reelsLayer.getChildCount ();
        // Needs at least 3 children before the third-from-last one exists.
        if (childCount > 2)
        {
            int startCurtain = this.reelsLayer.getChild (childCount - 3).getY ();
            if ( startCurtain >= ARRIVED_Y )
            {
                this.state.reelsArrived = true;
            }
        }

        ReelsSpinningState currentState = this.state;
        SpinReel currentReel = this.reel;
        
        final int END_Y = 666;
        // Once child 0 is at or below 666, ReelStopTasks replace this task on every reel through
        // startReelWatch, and a StateDoneRunner is queued to end the spinning state.
        int startEnd = this.reelsLayer.getChild (0).getY ();
        if ( startEnd >= END_Y)
        {
            currentState.startReelWatch ();
            currentState.getGui ().getDisplay ().scheduleNow (
                    new StateDoneRunner (currentState));
        }
        // Stored for the next call's distance calculation, both after the move and after the
        // handover.
        this.lastOffset = currentReel.getOffset ();
    }
}

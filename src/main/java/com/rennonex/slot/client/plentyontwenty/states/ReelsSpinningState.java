/*
 * Runs the game's spinning phase. onEnter empties the win backgrounds and installs a
 * PlentyOnTwentyReelMapper transform. It then builds 15 start animations, 5 reels by 3 rows, on
 * the shared animation layer, plays a random spin sound and hands the layer to a ReelSpinTask on
 * reel 0. That task raises reelsArrived and later calls startReelWatch, which puts a ReelStopTask
 * on every reel; stopReels removes the transform again and shows the real reel set. A result event
 * does the same, empties the layer unless quick stop is on and the animations have not arrived,
 * and posts the state event.
 */
package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.slot.client.plentyontwenty.PlentyOnTwentyReelMapper;
import com.rennonex.slot.client.plentyontwenty.data.PlentyOnTwentyTables;
import com.rennonex.slot.client.plentyontwenty.spin.PlentyOnTwentyGame;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

public class ReelsSpinningState
        extends
            com.rennonex.slot.client.gui.state.ReelsSpinningState
{

    private ThrottleTimer random;
    
    /**
     * Set to false in onEnter and to true by ReelSpinTask; it is read when the result arrives.
     */
    protected boolean reelsArrived;
    /**
     * Read by ReelSpinTask for speed compensation and by onSlotEvent to decide whether the start
     * animations are removed at once.
     */
    protected boolean quickStop;

    public ReelsSpinningState (GameView gui, boolean quickstop)
    {
        super (gui);
        this.random = new ThrottleTimer (
                getGui ().getDisplay ().currentTime ());
        this.quickStop = quickstop;
    }

    /** returns the path to the start image of a symbol */
    private String getStartImage (char symbol)
    {
        String result = "";
        switch ( symbol )
        {
            case 'B':
                // With the "thinclient" setting allowed, each symbol uses a png variant instead of
                // the jpg; any symbol not listed gives "".
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/bell_start_tc.png";
                else
                    result = "symbols/bell_start.jpg";
                break;
            case 'C':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/cherry_start_tc.png";
                else
                    result = "symbols/cherry_start.jpg";
                break;
            case 'L':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/lemon_start_tc.png";
                else
                    result = "symbols/lemon_start.jpg";
                break;
            case 'M':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/melon_start_tc.png";
                else
                result = "symbols/melon_start.jpg";
                break;
            case 'O':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/orange_start_tc.png";
                else
                    result = "symbols/orange_start.jpg";
                break;
            case 'P':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/plum_start_tc.png";
                else
                    result = "symbols/plum_start.jpg";
                break;
            case '7':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/seven_start_tc.png";
                else
                    result = "symbols/seven_start.jpg";
                break;
            case 'S':
                if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/star_start_tc.png";
                else
                    result = "symbols/star_start.jpg";
                break;
            default:
                result = "";
        }
        return result;
    }

    @Override
    protected void onEnter (SlotEvent evt)
    {
        {           
            // remove the background images of the previous result
            Container layer = (Container) this.getGui ().getComponents ().findById (
                    PlentyOnTwentyGame.INTRO_LAYER_ID);
            // The layer may be absent or detached, for example before any win presentation; in
            // that case there is nothing to clear.
            if ( layer != null && layer.isAttached () )
                layer.removeAll ();
        }

        // The reel set is read before the transform is installed, and it is used below to pick the
        // start images.
        ReelSet reels = this.getSlot ().getReelSet ();
        // Installed before super.onEnter; onExit, onSlotEvent and stopReels set the transform back
        // to null.
        this.getSlot ().setTransform ( 
               new PlentyOnTwentyReelMapper (this.getSlot ()) );
        super.onEnter (evt);

        int[] reelStops = this.getSlot ().getReelStops ();
        // Sized for 5 reels of 3 rows; reel r, row row goes to slot row + r * 3, so reel 2, row 1
        // is slot 7.
        FrameAnimator[] anims = new FrameAnimator[15];
        Container layer = (Container) this.getGui ().getComponents ().findById (
                GameView.componentIdThirteen);
        // Removes anything a previous state left on the shared layer and makes the layer visible
        // again.
        layer.removeAll ();
        layer.setHidden (false);
        
        ResourceProvider resMan = this.getGui ().getSettings ().getResourceManager ();
        char symbol;
        // Cleared before ReelSpinTask can run, so arrival is judged for this spin only.
        this.reelsArrived = false;
        for (int r = 0; r < reelStops.length; r++)
        {
        for (int row = 0; row < 3; row++)
        {
            // The stop plus the row, wrapped by the reel length, gives the strip index of each
            // visible cell.
            int ri = (reelStops[r] + row)
                    % reels.reelLength (r);
            symbol = reels.symbolAt (r, ri);
            Texture image = resMan.getLoadedImage (
                    getStartImage (symbol));
            // Reels are 244 px apart and rows 222 px apart, plus a per-symbol offset; reel 3, row
            // 2 gives x 732 and y 444 + offset.
            int x = r * 244;
            int y = row * 222
                    + PlentyOnTwentyTables.getSymbolOffset (symbol);
            Container container = new Container (layer, x, y, image
                    .getSourceWidth (), image.getSourceHeight ());
            anims[row + r * 3] = new FrameAnimator (this.getGui ()
                    .getDisplay (), container, image,
                    42, false, false);
        }
        }
        
        // All animations are started only after all 15 exist.
        for (int i=0; i<anims.length; i++)
            anims[i].start ();
        
        // play a randomly chosen spin sound
        this.getGui ().getChannel ().play (
                this.getGui ().getSettings ().getResourceManager ().getLoadedSound (
                        PlentyOnTwentyTables.reelSpinSounds[this.random.nextBelow (6)]));

        // move the start animations along with the first reel
        MeterComponent comp = (MeterComponent) this.getGui ()
                .getComponents ().findById (GameView.componentIdFourteen);
        // Only reel 0 gets the task, and it moves every start animation on the layer.
        SpinReel reel = (SpinReel) comp.getChild (0);
        reel.setFinishTask (new ReelSpinTask (
                reel,
                (Container) this.getGui ().getComponents ().findById (
                        GameView.componentIdThirteen), ReelsSpinningState.this));
    }

    @Override
    public void onExit ()
    {
        // The transform and every reel's finish task are removed, so neither ReelSpinTask nor
        // ReelStopTask keeps running into later states.
        this.getSlot ().setTransform (null);
        
        MeterComponent comp = (MeterComponent) this.getGui ()
                .getComponents ().findById (GameView.componentIdFourteen);
        SpinReel reel;
        for (int i=0; i<comp.getChildCount (); i++)
        {
            reel = (SpinReel)comp.getChild (i);
            reel.setFinishTask (null);
        }
        
        // the start animations are only for this state
        Container layer = (Container) this.getGui ().getComponents ().findById (
                GameView.componentIdThirteen);
        // The layer is emptied before the base exit runs.
        layer.removeAll ();
        super.onExit ();
    }

    @Override
    protected void onSlotEvent (SlotEvent evt)
    {
        super.onSlotEvent (evt);

        if ( evt.getEventId () == SlotEvent.EVENT_RESULT )
        {
            // Removed before setReelSet, so the component gets the untransformed result.
            this.getSlot ().setTransform (null);

            {
                // show the resulting board
                MeterComponent comp = (MeterComponent) this.getGui ()
                        .getComponents ().findById (GameView.componentIdFourteen);
                comp.setReelSet (this.getSlot ().getReelSet (), this
                        .getSlot ().getReelStops ());
                
                SpinReel reel = (SpinReel) comp.getChild (0);
                // With quick stop off, or once the animations have arrived, they are removed now.
                // Otherwise the ReelSpinTask stays on reel 0 and keeps moving them.
                if ( (!this.quickStop) || this.reelsArrived )
                {
                    reel.setFinishTask (null);
                    Container layer = (Container) this.getGui ()
                            .getComponents ().findById (
                                    GameView.componentIdThirteen);
                    layer.removeAll ();
                }
            }
            
            // move to the stopping state
            this.postStateEvent ();
        }

    }

    /**
     * Overridden with no body, so the base class's handling of this call does not run in this
     * state.
     */
    @Override
    protected void onReelsReady()
    {
        // intentionally empty
    }
    
    /**
     * Replaces each reel's finish task, including the ReelSpinTask on reel 0, with a ReelStopTask.
     */
    protected void startReelWatch ()
    {
        MeterComponent comp = (MeterComponent) this.getGui ()
                .getComponents ().findById (GameView.componentIdFourteen);
        for (int i=0; i<comp.getChildCount (); i++)
        {
            SpinReel reel = (SpinReel)comp.getChild (i);
            reel.setFinishTask (new ReelStopTask (this, reel));
        }
    }
    
    /**
     * Removes the transform and shows the real reel set and stops. It then takes every finish task
     * away, so the ReelStopTasks do not run again for this spin.
     */
    protected void stopReels ()
    {
        this.getSlot ().setTransform (null);
        MeterComponent comp = (MeterComponent) this.getGui ()
                .getComponents ().findById (GameView.componentIdFourteen);
        comp.setReelSet (this.getSlot ().getReelSet (), this
                .getSlot ().getReelStops ());
        
        for (int i=0; i<comp.getChildCount (); i++)
        {
            SpinReel reel = (SpinReel)comp.getChild (i);
            reel.setFinishTask (null);    
        }
    }

    @Override
    public String toString ()
    {
        return "PlentyOnTwentyGuiStateReelsSpinning (" + getStateId ()
                + ")";
    }
}

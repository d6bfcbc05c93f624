package com.rennonex.slot.client.secretelixir.winpresentation;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.slot.client.secretelixir.SecretElixirWrapPattern;

/**
 * Win presentation that plays a win clip and, for multiplier wins, a loop sound first.
 */
public class MultiplierWinState extends WinPresentation
{
    private Container tweenSequence;
    private SoundPlayer slotGame;
    private Sound winClip;
    private Sound loopTween;
    private SpinCompletionRunnable completionTask;

    /** delay in ms, negative for none */
    private final int delayIndex;
    private final TimedTaskQueue timer;

    public MultiplierWinState(TimedTaskQueue timingSource, int winFrequency,
            AbstractLineContainer frame,
            NumberFormatter numbers)
    {
        // The superclass always gets -1; the real delay is kept in delayIndex and applied by
        // playWinTween.
        super(timingSource, -1, frame, numbers);

        this.timer = timingSource;
        this.delayIndex = winFrequency;
    }

     /**
     * Create a win presentation with a container that is detached when it ends.
     * @param timer The queue that runs the completion task
     * @param delayIndex delay in ms before the completion task runs
     * @param lineFrame The line container
     * @param textProvider
     * @param symbolBox Container to detach when the win presentation ends
     * @param revealBox unused
     * @param tween unused
     */
    public MultiplierWinState(TimedTaskQueue timer, int delayIndex, AbstractLineContainer lineFrame,
            NumberFormatter textProvider, Container symbolBox, String revealBox, String tween)
    {
        this(timer, delayIndex, lineFrame, textProvider);
        this.tweenSequence = symbolBox;
    }

    public MultiplierWinState(TimedTaskQueue timingSource, AbstractLineContainer frame, 
            Sound winClip, Sound loopTween,
            SoundPlayer slotGame, 
            Container symbolBox, int winFrequency,
            NumberFormatter numbers, String oBoxId)
    {
        // revealBox and tween are passed as null.
        this(timingSource, winFrequency, frame, numbers, symbolBox, null, null);
   
        this.winClip = winClip;
        this.loopTween = loopTween;
        this.slotGame = slotGame;
    }

    /** Plays the win clip and schedules the end of the win presentation */
    protected void playWinTween()
    {
        // With a delay of 0 or more, the end is timed and the clip gets no end task; a negative
        // delay lets the clip's end run the completion task.
        if (slotGame != null)
        {
            SpinCompletionRunnable endTask = null;
            // With no player and a negative delay, nothing here ends the win presentation.
            if (delayIndex >= 0)
                timer.scheduleAfter(completionTask, delayIndex);
            else
                endTask = completionTask;
            slotGame.playWithEndAction(winClip, endTask);
        }
        else if (delayIndex >= 0)
            timer.scheduleAfter(completionTask, delayIndex);
    }

    @Override
    public void start(ReelPattern pattern, CellPositions winIndices)
    {
        super.start( pattern, winIndices);
        // A fresh task for each start, so its pending and cancelled flags start cleared.
        completionTask = new SpinCompletionRunnable(this);

        // Multiplier wins play the loop sound first; its end runs the pending task, which then
        // plays the win clip.
        if (pattern instanceof SecretElixirWrapPattern && slotGame != null && loopTween != null)
        {
            completionTask.setPending(true);
            slotGame.playWithEndAction(loopTween, completionTask);
            
        }
        else
            playWinTween();
    }

    @Override
    protected void endStep()
    {
        // Fade out the sounds
        if (slotGame != null)
        {
            if (loopTween != null)
                slotGame.playOnce(loopTween, 150);
            if (winClip != null)
                slotGame.playOnce(winClip, 150);
        }

        if (completionTask != null)
        {
            // Marking the task cancelled stops an already scheduled run from calling endWin again.
            completionTask.markCancelled();
            completionTask = null;
        }

        // Only an attached container is detached.
        if (tweenSequence != null && tweenSequence.isAttached())
            tweenSequence.removeFromParent();

        super.endStep();

    }
}

package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;

/**
 * Stopped listener of the reels. Waits for the remaining delay, then lets the
 * state post its state event.
 */
class ReelsStoppingTask implements Runnable
{

    /**
     * Reference to a {@link GuiState}.
     */
    private final GuiState reelsStoppingState;

    /**
     * Whether the task has already rescheduled itself.
     */
    private boolean sceduled;


    /**
     * Constructor of the ReelsStoppingTask.
     * 
     * @param state
     *            represents a {@link GuiState} which handles reels stopping.
     */
    public ReelsStoppingTask(GuiState state)
    {
	reelsStoppingState = state;
	sceduled = false;
    }


    /**
     * This method will process actions necessary when reels are stopped.
     */
    @Override
    public void run()
    {

	// This is the second run, after the task rescheduled itself. The flag is set only in
	// ReelsStoppingState branches, so the cast holds.
	if (sceduled)
	{
	    ((ReelsStoppingState) reelsStoppingState).onReelsDone();
	    return;
	}

	// The skin's stop delay applies only to a spin with no wins in fast mode. Otherwise the base
	// delay is 0.
	int cheatDelay = 0;

	if (reelsStoppingState.getSlot().getWinArray().length == 0
	    && reelsStoppingState.getSlot().isFastMode())
	{
	    cheatDelay = reelsStoppingState.getGui().getSkin().getReelDelay();
	}

	MeterComponent reels;

	if (reelsStoppingState instanceof ReelsStoppingState)
	{
	    reels = ((ReelsStoppingState) reelsStoppingState).getReels();
	} else
	{
	    reels = (MeterComponent) reelsStoppingState.getGui()
	                                               .getComponents()
	                                               .findById(GameView.componentIdFourteen);
	}

	// Time since the reels started, in display time.
	int runTime = (reelsStoppingState.getGui()
	                                 .getDisplay()
	                                 .currentTime() - reels.getStartTime());

	// The larger of wait and the skin delay is used. Example: credits 1500 and runTime 600 give
	// wait 900. With a skin delay of 400, 900 is used.
	int wait = com.rennonex.core2.IntParser.parseInt(reelsStoppingState.getGui().getSettings().getProperty("minimumroundduration"), -1)
	           - runTime;

	if (wait > cheatDelay)
	    cheatDelay = wait;

	// For a ReelsStoppingState the task reschedules itself, so the next run reaches onReelsDone.
	// Other states get a StateDoneRunner instead.
	if (cheatDelay > 0)
	{
	    if (reelsStoppingState instanceof ReelsStoppingState)
	    {
		sceduled = true;
		reelsStoppingState.getGui()
		                  .getDisplay()
		                  .scheduleAfter(this, cheatDelay);
	    } else
	    {
		reelsStoppingState.getGui()
		                  .getDisplay()
		                  .scheduleAfter(new StateDoneRunner(reelsStoppingState),
		                            cheatDelay);
	    }

	} else
	{
	    // Even with no delay, a ReelsStoppingState goes through the display schedule for one tick
	    // rather than posting inside the listener call. Other states post at once.
	    if (reelsStoppingState instanceof ReelsStoppingState)
	    {
		sceduled = true;
		reelsStoppingState.getGui().getDisplay().scheduleAfter(this, 1);
	    } else
	    {
		reelsStoppingState.postStateEvent();
	    }
	}

    }
}

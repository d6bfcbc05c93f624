package com.rennonex.slot.client.gui.state;

/** Ready listener of the reels that notifies a {@link ReelsSpinningState}. */
class ReelsSpinningCallback implements Runnable
{

    /**
     * Fixed for the listener's lifetime. run always forwards to this state.
     */
    private final ReelsSpinningState reelsSpinningState;


    /**
     * Constructor of the ReelsSpinningCallback.
     * @param xReelsSpinningState the state to notify
     */
    public ReelsSpinningCallback(ReelsSpinningState xReelsSpinningState)
    {
	reelsSpinningState = xReelsSpinningState;
    }


    /**
     * Method called after the reel spin to enter a new state to further process
     * the game.
     */
    @Override
    public void run()
    {
	// This runs on every ready notification while the listener is registered.
	// ReelsSpinningState.onExit removes it.
	reelsSpinningState.onReelsReady();
    }
}

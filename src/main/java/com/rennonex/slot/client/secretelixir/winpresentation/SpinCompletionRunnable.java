package com.rennonex.slot.client.secretelixir.winpresentation;

class SpinCompletionRunnable implements Runnable
{
    private final MultiplierWinState slotGame;

    /**
     * When set, the next run plays the win clip instead of ending the win
     * presentation.
     */
    private boolean pending;

    /**
     * Stops the task from playing the win clip or ending the win presentation.
     */
    private boolean cancelled;

    SpinCompletionRunnable(MultiplierWinState slotGame)
    {
        this.slotGame = slotGame;
        this.cancelled = false;
        this.pending = false;
    }

    /**
     * Cancelling blocks both endWin and a pending win clip on the next run.
     */
    public void markCancelled()
    {
        cancelled = true;
    }

    public void setPending(boolean pending)
    {
        this.pending = pending;
    }

    @Override
    public void run()
    {
        // Pending is cleared first, so the next run of the same task ends the win; a cancelled
        // task does neither.
        if (pending && !cancelled)
        {
            setPending(false);
            slotGame.playWinTween();
        }
        else if (!cancelled)
            slotGame.endStep();
    }
}

package com.rennonex.slot.client.powerstars.state;

class CancelableStateTask implements Runnable {
    private final WinAnimationsState owner;
    private boolean cancelled;

    /**
     * Create a CancelableStateTask.
     *
     * @param state The state this task is for.
     */
    CancelableStateTask(WinAnimationsState state) {
        owner = state;
        cancelled = false;
    }

    /**
     * Cancel this task so that it does nothing when run.
     */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // A cancel() after run() has no effect; a cancel() before it skips finish().
        if (!cancelled)
            owner.finish();
    }

}

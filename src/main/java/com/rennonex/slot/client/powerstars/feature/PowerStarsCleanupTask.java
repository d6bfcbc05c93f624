package com.rennonex.slot.client.powerstars.feature;

import com.rennonex.slot.client.powerstars.state.ReelsStoppingState;

/**
 * Finishes the current ReelsStoppingState, if there is one.
 */
class PowerStarsCleanupTask implements Runnable {

    public PowerStarsCleanupTask() {
    }

    @Override
    public void run() {
        // When no stopping state is set, run does nothing.
        if (ReelsStoppingState.instance != null)
            ReelsStoppingState.instance.finish();
    }

}

/*
 * Schedules delayed listener events that return cancellable handles, and posts plain runnables.
 */
package com.rennonex.mvc;

import com.rennonex.core.callback.TaskHandle;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.StateListener;

public abstract interface Scheduler {
    public abstract TaskHandle schedule(StateListener listener, FlagState state, int delay);

    public abstract void post(Runnable runnable);
}

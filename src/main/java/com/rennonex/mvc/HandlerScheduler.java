/*
 * Runs scheduled listener events and plain runnables on the main thread of the given Context,
 * through one Handler. schedule wraps the onEvent call in a Runnable posted after delay
 * milliseconds. It returns a handle that removes exactly that Runnable, so cancelling after the
 * Runnable has run does nothing.
 */
package com.rennonex.mvc;

import android.content.Context;
import android.os.Handler;

import com.rennonex.core.log.android.Logger;
import com.rennonex.core.callback.TaskHandle;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.StateListener;

public class HandlerScheduler
        implements Scheduler {
    private int pendingTasks = 0;

    private Handler handler;

    public HandlerScheduler(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public TaskHandle schedule(final StateListener listener, final FlagState state, int delay) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                listener.onEvent(state);
            }
        };
        try {
            this.handler.postDelayed(task, delay);
        } catch (Exception e) {
            Logger.info("Timer already cancelled. ");
        }
        return new TaskHandle() {

            @Override
            public void cancel() {
                Logger.info("CANCELLED! :( ");
                HandlerScheduler.this.handler.removeCallbacks(task);
            }
        };
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}

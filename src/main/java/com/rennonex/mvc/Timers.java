/*
 * Builds timers that re-arm themselves through a Scheduler. Each firing calls the Condition, and
 * only a true result with firings left schedules the next one. scheduleRepeat keeps going while
 * the condition holds. scheduleOnce fires exactly once, because a count of 1 stops at the first
 * firing whatever the condition returns.
 */
package com.rennonex.mvc;

import com.rennonex.core.callback.TaskHandle;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.StateListener;

public class Timers {
    public static TaskHandle scheduleRepeat(Scheduler scheduler, Condition condition, int delay) {
        Timers.RepeatingTask task = new Timers.RepeatingTask(scheduler, condition, delay, -1);
        task.start();
        return task;
    }

    public static TaskHandle scheduleOnce(Scheduler scheduler, Condition condition, int delay) {
        Timers.RepeatingTask task = new Timers.RepeatingTask(scheduler, condition, delay, 1);
        task.start();
        return task;
    }

    private static class RepeatingTask implements TaskHandle, StateListener {
        private TaskHandle current;
        private final Condition condition;
        private final Scheduler scheduler;
        private final int delay;
        private final FlagState flag;
        // -1 repeats without limit; otherwise counts down to 1 and stops there
        private int remaining;

        public RepeatingTask(Scheduler scheduler, Condition condition, int delay, int remaining) {
            this.condition = condition;
            this.scheduler = scheduler;
            this.delay = delay;
            // onEvent ignores this state when the scheduler hands it back.
            this.flag = AppCommand.getCached(0);
            this.remaining = remaining;
        }

        @Override
        public void cancel() {
            if (this.current != null) {
                this.current.cancel();
            }

        }

        @Override
        public void onEvent(FlagState state) {
            // isSatisfied is the only call made on each firing, so any periodic work happens
            // inside it. With remaining 3, the first firing drops it to 2 and re-arms, the second
            // drops it to 1 and re-arms, and the third stops, giving three firings; -1 is never
            // decremented.
            if (this.condition.isSatisfied() && this.remaining != 1) {
                if (this.remaining > 1) {
                    --this.remaining;
                }

                this.reschedule();
            }

        }

        public void start() {
            this.reschedule();
        }

        protected void reschedule() {
            this.current = this.scheduler.schedule(this, this.flag, this.delay);
        }
    }

    public interface Condition {
        boolean isSatisfied();
    }
}

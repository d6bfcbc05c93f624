/*
 * Resets run while holding the lock object passed in, so other code that synchronizes on that same
 * object never overlaps a reset.
 */
package com.rennonex.util.counter;

/**
 * EventCounter guarded by the given lock object.
 */
public class SimpleEventCounter implements EventCounter {
    private final Object lock;
    private int count;

    public SimpleEventCounter(Object lock) {
        this.lock = lock;
    }

    @Override
    public void resetCounter() {
        synchronized (lock) {
            count = 0;
        }
    }
}

package com.rennonex.util.counter;

/**
 * EventCounter guarded by the given lock object.
 */
public class SimpleEventCounter implements EventCounter {
    private final Object lock;

    public SimpleEventCounter(Object lock) {
        this.lock = lock;
    }
}

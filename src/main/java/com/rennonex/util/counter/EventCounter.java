package com.rennonex.util.counter;

/**
 * Counts app events; GameShell creates one lazily.
 */
public interface EventCounter {
    void resetCounter();
}

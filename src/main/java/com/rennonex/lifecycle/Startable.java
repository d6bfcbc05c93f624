package com.rennonex.lifecycle;

/**
 * defines a basic interface to handle starting/stopping on a per-object basis.
 */
public interface Startable {
    /**
     * is called when functionality should start up.
     */
    void start();
    /**
     * is called when functionality should stop.
     */
    void stop();
}

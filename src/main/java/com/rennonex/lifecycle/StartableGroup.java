package com.rennonex.lifecycle;

/**
 * defines a basic interface to handle starting/stopping of a group of
 * <code>Startable</code> objects
 */
public interface StartableGroup {
    /**
     * call this method when it's time to start up.
     */
    boolean startAll();
    /**
     * adds a <code>Startable</code> to the group.
     * 
     * @return true if successfully added.
     */
    boolean addStartable(Startable t);
    /**
     * call this method when it's time to stop
     */
    boolean stopAll();
    /**
     * removes a <code>Startable</code> from the group.
     * 
     * @return true if successfully removed.
     */
    boolean removeStartable(Startable startable);
}

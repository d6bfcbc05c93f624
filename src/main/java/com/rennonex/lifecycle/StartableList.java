/*
 * Keeps a duplicate-free group of Startable objects and starts or stops all of them in insertion
 * order.
 */
package com.rennonex.lifecycle;

import java.util.Vector;

public class StartableList implements StartableGroup {
    private Vector<Startable> startables;
    
    public StartableList() {
        startables = new Vector<Startable>();
    }
    
    @Override
    public boolean startAll() {
        // Both startAll and stopAll return true; an exception from one element ends the loop
        // early.
        for (Startable s : startables) {
            s.start();
        }
        return true;
    }
    
    @Override
    public boolean addStartable(Startable t) {
        // Null and already-present entries return false; presence is tested with equals.
        return t != null && !startables.contains(t) ? startables.add(t) : false;
    }
    
    @Override
    public boolean stopAll() {
        for (Startable s : startables) {
            s.stop();
        }
        return true;
    }
    
    @Override
    public boolean removeStartable(Startable t) {
        return t != null && startables.contains(t) ? startables.remove(t) : false;
    }
}

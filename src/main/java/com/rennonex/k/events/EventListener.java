/*
 * Receives the dispatcher's start, message and stop calls.
 */
package com.rennonex.k.events;

public interface EventListener{

    public void onStart();
    
    public void onEvent(String data);
    
    public void onStop();
}

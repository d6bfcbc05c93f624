/*
 * Forwards start, message and stop calls to each registered listener in the order the listeners
 * were added, and can drop messages already recorded in the EventDeduplicator.
 */
package com.rennonex.k.events;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class EventDispatcher{

    protected Vector<EventListener> listeners = new Vector<EventListener>();
    
    protected EventDeduplicator store;
    
    public EventDispatcher(EventDeduplicator store){
        
        this.store = store;
    }
    
    public void dispatchStart(){

        for(EventListener listener : listeners){
           listener.onStart();
        }
    }
    
    public void addListener(EventListener listener){
        
        // Null listeners are ignored.
        if(listener != null){
            listeners.add(listener);
        }
    }
    
    public void dispatch(final String message, final boolean deduplicate) {
        
        // Each comma-separated part is checked, but the whole message is stored after delivery, so
        // once "x" is sent a later "x,y" is dropped. The store is only touched when deduplicate is
        // true, and a null message throws on split.
        List<String> keys = Arrays.asList(message.split(","));
        
        int i = 0;
        while(i < keys.size()){
            
            if(deduplicate && store.isSent(keys.get(i))){
                return;
            }
            i++;
        }

        for(EventListener listener : listeners){
            listener.onEvent(message);
        }
        if(deduplicate){
            store.markSent(message);
        }
    }

    public void dispatchStop(){

        for(EventListener listener : listeners){
           listener.onStop();
        }
    }
}

/*
 * Keeps in memory the keys already sent; each markSent adds the key and then calls the subclass's
 * save, even when the key was already present.
 */
package com.rennonex.k.events;

import java.util.HashSet;

public abstract class EventDeduplicator {

    protected HashSet<String> sentKeys = new HashSet<String>();
    
    public boolean isSent(String key){
        
        return sentKeys.contains(key);
    }
    
    protected HashSet<String> getSentKeys(){
        
        return sentKeys;
    }
    
    public void markSent(String key){
        
        sentKeys.add(key);
        save();
    }
    
    abstract public void save();
    
}

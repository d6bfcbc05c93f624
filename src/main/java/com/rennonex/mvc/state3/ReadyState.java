/*
 * Shared flag at the default level 0; every getInstance call resets the single instance to
 * disabled.
 */
package com.rennonex.mvc.state3;

public class ReadyState extends FlagState
{
    private static ReadyState instance;
    
    public static ReadyState getInstance()
    {
        if (instance == null)
            instance = new ReadyState();
        instance.disable();
        return instance;
    }
    
    
}

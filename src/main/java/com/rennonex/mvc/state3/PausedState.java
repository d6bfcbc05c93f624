/*
 * Shared flag at the default level 0; getInstance lazily creates it and disables it before each
 * return.
 */
package com.rennonex.mvc.state3;

public class PausedState extends FlagState
{
    private static PausedState instance;

    public static PausedState getInstance()
    {
        if (instance == null)
            instance = new PausedState();
        instance.disable();
        return instance;
    }
    
}

/*
 * Shared flag at level 1; getInstance creates it once and disables it again before every return.
 */
package com.rennonex.mvc.state3;

public class ClosedState extends FlagState
{
    private static ClosedState instance;

    public static ClosedState getInstance()
    {
        if (instance == null)
            instance = new ClosedState();
        instance.disable();
        return instance;
    }

    @Override
    public int getLevel()
    {
        return 1;
    }
    
}

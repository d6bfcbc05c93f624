/*
 * Shared flag at level 1; getInstance lazily creates the one instance and disables it on every
 * call.
 */
package com.rennonex.mvc.state3;

public class LoadingState extends FlagState
{
    private static LoadingState instance;

    public static LoadingState getInstance()
    {
        if (instance == null)
            instance = new LoadingState();
        instance.disable();
        return instance;
    }

    @Override
    public int getLevel()
    {
        return 1;
    }
    
}

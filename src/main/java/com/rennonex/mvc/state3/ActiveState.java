/*
 * Shared flag at level 1; every getInstance call returns the same object and resets it to
 * disabled.
 */
package com.rennonex.mvc.state3;

public class ActiveState extends FlagState
{
    private static ActiveState instance;

    public static ActiveState getInstance()
    {
        if (instance == null)
            instance = new ActiveState();
        instance.disable();
        return instance;
    }

    @Override
    public int getLevel()
    {
        return 1;
    }

}

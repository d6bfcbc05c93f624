/*
 * Shared flag at level 1; each getInstance call returns the single instance after resetting it to
 * disabled.
 */
package com.rennonex.mvc.state3;

public class ErrorState extends FlagState
{
    private static ErrorState instance;

    public static ErrorState getInstance()
    {
        if (instance == null)
            instance = new ErrorState();
        instance.disable();
        return instance;
    }


    @Override
    public int getLevel()
    {
        return 1;
    }
    
}

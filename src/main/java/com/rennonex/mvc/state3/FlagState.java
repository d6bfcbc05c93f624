/*
 * Base on/off flag, disabled when created, with level 0 that subclasses may override.
 */
package com.rennonex.mvc.state3;

public class FlagState
{
    protected boolean enabled = false;

    public void enable()
    {
        enabled = true;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void disable()
    {
        enabled = false;
    }

    public int getLevel()
    {
        return 0;
    }
}

package com.rennonex.slot.client;

/**
 * A ParameterHandler fetches and updates values from a finite set.
 */
public abstract class ParameterHandler
{

    public abstract void setValue(String value);

    public abstract String[] getValues();

    /**
     * Empty default hooks, so subclasses override only what they need.
     */
    public void onStart()
    {
    }

    public void onStop()
    {
    }

}

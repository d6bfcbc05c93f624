/*
 * Chains setValue calls on one model. commit then flushes observers and, unless andLoad is false,
 * calls the model's load, which saves through storage.
 */
package com.rennonex.mvc.model;

public class ModelBuilder
{
    private Model l;

    public ModelBuilder(Model l)
    {
        this.l = l;
    }

    public ModelBuilder set(String key, Object value)
    {
        l.setValue(key, value);
        return this;
    }

    public void commit()
    {
        commit(true);
    }

    public void commit(boolean andLoad)
    {
        l.flush();
        if (andLoad)
            l.load();
    }
    
}

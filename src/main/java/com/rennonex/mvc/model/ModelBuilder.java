package com.rennonex.mvc.model;

/**
 * Collects value changes on a model, then notifies observers and optionally persists.
 */
public class ModelBuilder
{
    private Model l;

    public ModelBuilder(Model l)
    {
        this.l = l;
    }

    public ModelBuilder set(String key, Object value)
    {
        // Marks the key dirty; observers are not notified until apply.
        l.setValue(key, value);
        return this;
    }

    public void apply()
    {
        applyAndLoad(true);
    }

    public void applyAndLoad(boolean andLoad)
    {
        // Observers are notified first, then the values are written through storage.save; with
        // false, values are not persisted.
        l.flush();
        if (andLoad)
            l.load();
    }
    
}

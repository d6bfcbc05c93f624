/*
 * Persistence strategy that writes a Model out with save or reads it back with load.
 */
package com.rennonex.mvc.model;

public interface Storage
{

    void save(Model l);

    void load(Model l);

}

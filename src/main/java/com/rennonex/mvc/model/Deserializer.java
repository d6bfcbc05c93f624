/*
 * Strategy that populates a Model from a hashtable, optionally enforcing a strict key match.
 */
package com.rennonex.mvc.model;

import java.util.Hashtable;

public interface Deserializer
{
    public void deserialize(Model to, Hashtable map, boolean strict);
}

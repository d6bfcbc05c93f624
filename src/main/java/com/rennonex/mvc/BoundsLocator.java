/*
 * Looks up the Bounds for an int tag, optionally filling in one it is given.
 */
package com.rennonex.mvc;

public abstract interface BoundsLocator {
    public abstract Bounds findBounds(int tag, Bounds bounds);
}

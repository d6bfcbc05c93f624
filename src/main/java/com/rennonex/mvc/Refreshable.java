/*
 * Single callback asking an object to refresh itself.
 */
package com.rennonex.mvc;

public abstract interface Refreshable {
    public abstract void refresh();
}

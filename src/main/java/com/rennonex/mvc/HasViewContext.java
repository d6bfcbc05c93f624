/*
 * Implemented by objects that can hand out their ViewContext.
 */
package com.rennonex.mvc;

public abstract interface HasViewContext {
    public abstract ViewContext getContext();
}

/*
 * Declares one method that turns a name, params and listener into a cancellable TaskHandle.
 */
package com.rennonex.core.callback;

/** Provides task implementations
 */
public interface ActionFactory {

    TaskHandle create(String name, Params params, RequestListener listener); 
}

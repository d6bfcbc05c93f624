/*
 * Empty listener type handed to ActionFactory.create; it declares no callbacks.
 */
package com.rennonex.core.callback;

public interface RequestListener {

}

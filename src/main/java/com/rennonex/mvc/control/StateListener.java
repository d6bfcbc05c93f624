package com.rennonex.mvc.control;

/**
 * Receive lifecycle notifications from host state
 *
 */
public interface StateListener extends StateObserver {

}

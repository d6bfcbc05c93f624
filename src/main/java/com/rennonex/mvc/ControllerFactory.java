/*
 * Creates a ScreenController for a given State and int id.
 */
package com.rennonex.mvc;

import com.rennonex.mvc.state.State;

public abstract interface ControllerFactory {
    public abstract ScreenController createScreenController(State state, int id);
}

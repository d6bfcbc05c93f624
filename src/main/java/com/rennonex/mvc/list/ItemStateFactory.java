package com.rennonex.mvc.list;

import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state.State;

/**
 * Handle creation of ScreenStates for list items
 */
public interface ItemStateFactory {

    /**
     * Return a ScreenState for the given position in the data set
     */
    ScreenController createState(State controller, int stateType, int position);

}

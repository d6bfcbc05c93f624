package com.rennonex.mvc.state;

/**
 * Implement this to get notified with a back press.
 */
public interface BackListener {

    /**
     * BackPressHandler returns true only when it has finished the activity.
     */
    boolean onBack(int state);

}

package com.rennonex.mvc.callback;

/**
 * Callback for changes of an id/value pair made by the user.
 */
public interface IndexedCallback {
    /**
     * Notifies when the user changes the value of a pair.
     *
     * @param indexId The id of the pair.
     * @param value The new pair value.
     */
    public void onIndexed(int indexId, int value);
}

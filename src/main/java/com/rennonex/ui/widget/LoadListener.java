package com.rennonex.ui.widget;

/**
 * Respond to ResourceLoader progress
 */
public interface LoadListener {
    /**
     * max counts queued plus loaded entries; pos counts loaded ones.
     */
    void onProgress(int max, int pos);

    void onFailure(String name, int max, int pos);
}

package com.rennonex.ui.widget;

/**
 * Listener interface for object Positions.
 */
public interface PositionListener {
    
    /**
     * Receives the changed position as separate x and y values.
     */
    void onPositionChanged(int xPos, int yPos);
}

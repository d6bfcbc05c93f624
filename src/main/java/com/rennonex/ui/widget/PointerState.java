package com.rennonex.ui.widget;

/**
 * Struct class holding pointer data and state for mouse or touch movements
 */
public class PointerState {

    /**
     * The target the pointer was pressed on
     */
    public StatefulGroup pressTarget;
    /**
     * The ID of this pointer
     */
    public String buttonId;
    /**
     * The target of a button currently hovered
     */
    public StatefulGroup hoverTarget;
    /**
     * The target a drag event was dispatched to in the current update
     */
    public StatefulGroup dragTarget;
    /**
     * States if currently pressed or not
     */
    public boolean pressed;
    /**
     * Last and current position data
     */
    public ScreenPoint currentPos;
    public ScreenPoint previousPos;

    PointerState(String identifier) {
        // A new pointer starts unpressed and hovers no target.
        this(identifier, null, false);
    }

    PointerState(String identifier, StatefulGroup activeTarget, boolean startPressed) {
        this.buttonId = identifier;
        this.hoverTarget = activeTarget;
        this.pressed = startPressed;
        this.dragTarget = null;
        // Both positions start at -1,-1, the off-screen point the handler uses to release a
        // pointer, so the first move has a defined previous position.
        this.currentPos = new ScreenPoint(-1, -1);
        this.previousPos = new ScreenPoint(-1, -1);
    }
}

package com.rennonex.ui.widget;

/**
 * Applet type of the GUI toolkit; GuiAppletBase is its implementation.
 */
public interface GuiApplet {
}

/*
 * Exposes a PointerState surface and a visibility switch.
 */
package com.rennonex.ui.widget;

public interface SwitchableSource
{
    PointerState getSurface();

    void setVisible(boolean visible);
}

/*
 * Callback that receives one event tagged with a CursorType.
 */
package com.rennonex.ui.widget;

public interface Listener
{
    void onEvent(CursorType type);
}

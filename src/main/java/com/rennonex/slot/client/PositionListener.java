/*
 * Forwards each screen event's width and height to the components of the object returned by
 * applet.cancelTimers(), skips this when that returns null, and always returns false.
 */
package com.rennonex.slot.client;

import com.rennonex.input.event.ScreenEvent;
import com.rennonex.input.event.ScreenListener;

class PositionListener
  implements ScreenListener{
  private final ClientSlotApplet applet;

  public PositionListener(ClientSlotApplet applet){
    this.applet = applet;
  }

  @Override
  public boolean onScreen(ScreenEvent e){
    if (applet.cancelTimers() != null) {
      applet.cancelTimers().getComponents().onPositionChanged(e.getWidth(), e.getHeight());
    }
    return false;
  }
}

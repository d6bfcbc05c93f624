/*
 * Turns a press of the console's Go Mobile button into a WRAPPER label event named GO_MOBILE, sent
 * through the slot event dispatcher; presses of other buttons are ignored.
 */
package com.rennonex.slot.client;

import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.ButtonListener;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * A ButtonHandler for the Go Mobile button.
 */
class GoMobileButtonHandler
implements ButtonListener{

  public final SlotEventDispatcher dispatcher;

  public GoMobileButtonHandler(SlotEventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public boolean onButton(ButtonEvent e){
    if(((StatefulGroup)e.getData()).getTag() == ConsolePanel.BUTTON_GO_MOBILE) {
      // When StateWrapper receives this event, the true flag makes it pass GO_MOBILE with an empty
      // value to applet.setVariable rather than navigate.
      LabelEvent goMobile = new LabelEvent(SlotEvent.WRAPPER, "GO_MOBILE", "", true);
      dispatcher.dispatch(goMobile);
    }
    return false;
  }
}

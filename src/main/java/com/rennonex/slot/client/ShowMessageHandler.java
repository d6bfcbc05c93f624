/*
 * Shows the message carried in a SHOW_MESSAGE event's slot value through the applet; such events
 * must be DefaultEvent instances, since each of them is cast.
 */
package com.rennonex.slot.client;

import com.rennonex.slot.client.event.DefaultEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

class ShowMessageHandler
  implements SlotEventListener{
  private final ClientSlotApplet applet;


  public ShowMessageHandler(ClientSlotApplet applet){
    this.applet = applet;
  }

  @Override
  public void onEvent(SlotEvent event){
    if(event.getEventId() == SlotEvent.SHOW_MESSAGE)
        applet.showMessage(((DefaultEvent)event).getSlot());
  }
}

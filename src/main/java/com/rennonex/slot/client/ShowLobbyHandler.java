/*
 * Reacts only to SHOW_LOBBY slot events, by sending the lobby's leave-table key event to the
 * applet; every other event id is ignored.
 */
package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

class ShowLobbyHandler
  implements SlotEventListener{

  private final ClientSlotApplet applet;

  public ShowLobbyHandler(ClientSlotApplet applet){
    this.applet = applet;
  }

  @Override
  public void onEvent(SlotEvent event){
    if(event.getEventId() == SlotEvent.SHOW_LOBBY) {
      applet.sendKeyEvent(LobbyContext.LEAVE_TABLE_BUTTON);
    }
  }
}

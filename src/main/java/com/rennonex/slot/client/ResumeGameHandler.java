/*
 * Answers a LOGIC_TYPE_1 logic event that arrives while the game's paytable is open by dispatching
 * a RESUME slot event and returning true; any other event or state returns false.
 */
package com.rennonex.slot.client;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.input.event.LogicEvent;
import com.rennonex.input.event.LogicListener;

class ResumeGameHandler
  implements LogicListener{
  private ClientSlotApplet applet;

  public ResumeGameHandler(ClientSlotApplet applet){
    this.applet = applet;
  }

  @Override
  public boolean onLogic(LogicEvent e){
    boolean result = false;
    if(e.getCode() == LogicEvent.LOGIC_TYPE_1 && applet.hasNoGameMenu().getGame().isPaytableOpen()) {
      applet.hasNoGameMenu().getEventDispatcher().dispatch(new SlotEvent(SlotEvent.RESUME));
      result = true;
    }
    return result;
  }
}

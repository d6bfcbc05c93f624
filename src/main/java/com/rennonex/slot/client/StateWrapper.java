/*
 * Forwards slot events to the casino applet as named variables: WRAPPER label events become
 * name/value pairs, component events become one BUTTONSTATE string, and text events switch the
 * game mode to ERROR. Label values are also kept in a table keyed by name. clearStates later uses
 * that table to blank every non-empty entry before returning GAME_MODE to LOBBY. onEvent writes to
 * the table and clearStates empties it, so it reflects only label events since the last clear.
 */
package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.ClientCasinoStandardApplet;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.event.ComponentEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;
import com.rennonex.slot.client.event.TextEvent;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Passes game states to the casino applet.
 */
class StateWrapper
  implements SlotEventListener{

  private static final Logger log = Check.getChannel("slot.client");

  private final ClientCasinoStandardApplet applet;
  /**
   * Last value sent for each name by a WRAPPER label event; text and button-state updates are not
   * recorded here, so clearStates does not blank them.
   */
  private final Hashtable states;

  StateWrapper(ClientCasinoStandardApplet applet){
    this.applet = applet;
    states = new Hashtable();
  }

  /**
   * Returns the lobby name for a console button id, or null for ids not listed; ids are tested top
   * to bottom, so the first match wins if two constants share a value.
   */
  private String buttonNameFor(int id) {
    return      id == ConsolePanel.startButtonId ? "START" :
                id == ConsolePanel.stopButtonId ? "STOP" :
                id == ConsolePanel.collectButtonId ? "COLLECT" :
                id == ConsolePanel.skipCollectButtonId ? "SKIP_COLLECT" :
                id == ConsolePanel.BUTTON_PAYTABLE ? "PAYTABLE" :
                id == ConsolePanel.BUTTON_PAYTABLE_NEXT ? "PAYTABLE_NEXT" :
                id == ConsolePanel.BUTTON_GAMBLE ? "GAMBLE" :
                id == ConsolePanel.BUTTON_GAMBLE_RED ? "GAMBLE_RED" :
                id == ConsolePanel.BUTTON_GAMBLE_BLACK ? "GAMBLE_BLACK" :
                id == ConsolePanel.BUTTON_GAMBLE_COLLECT_HALF ? "GAMBLE_COLLECTHALF" :
                id == ConsolePanel.BUTTON_AUTOPLAY ? "AUTOPLAY" :
                id == ConsolePanel.BUTTON_AUTOSTOP ? "AUTOSTOP" :
                id == ConsolePanel.BUTTON_LINES ? "LINES" :
                id == ConsolePanel.BUTTON_GAME_MODES ? "GAME_MODES" :
                id == ConsolePanel.BUTTON_BET_PER_LINE ? "BETPERLINE" :
                id == ConsolePanel.BUTTON_PAYOUT ? "PAYOUT" :
                id == ConsolePanel.BUTTON_GAME_SELECT ? "GAME_SELECT" :
                null;
  }

  private void updateButtonStates(AnimationType at, boolean enable) {
    String s = "";
    boolean first = true;
    // One first flag covers both loops, so the separator is right even when no button is enabled:
    // enabled START and disabled STOP give START:1;STOP:3, and only disabled GAMBLE gives
    // GAMBLE:3.
    if(enable){
      for(int i = 0; i < at.getEnabledCount(); i++){
        String bName = buttonNameFor(at.getEnabledButton(i));
        if(bName == null) continue; // button has no lobby name
        if(first){
          first = false;
          s = bName + ":1";
        } else {
          s += ";" + bName + ":1";
        }
      }
      for(int i = 0; i < at.getDisabledCount(); i++){
        String bName = buttonNameFor(at.getDisabledButton(i));
        if(bName == null) continue; // button has no lobby name
        if(first){
          first = false;
          s = bName + ":3";
        } else {
          s += ";" + bName + ":3";
        }
      }
    } else { // disable all
      s = "";
    }
    // BUTTONSTATE is sent in every case, with an empty string when disabling or when no listed
    // button has a name.
    applet.navigate("BUTTONSTATE", s);
  }

  /**
   * Clears all non-empty states except GAME_MODE and sets GAME_MODE to LOBBY.
   */
  public void clearStates() {
    Enumeration e = states.keys();
    while(e.hasMoreElements()) {
      String key = (String) e.nextElement();
      // Only entries that are already non-empty need blanking; GAME_MODE is skipped here because
      // it is set to LOBBY after the loop.
      if(!states.get(key).equals("") && !key.equals("GAME_MODE")){
        applet.navigate(key, "");
        if(log.logVerbose) {
          Check.debug("WRAPPER: " + key + " ''");
        }
      }
    }
    states.clear();
    applet.navigate("GAME_MODE", "LOBBY");
    if(log.logVerbose) {
      Check.debug("WRAPPER: GAME_MODE LOBBY");
    }
  }

  @Override
  public void onEvent(SlotEvent event){
    if(event instanceof LabelEvent && event.getEventId() == SlotEvent.WRAPPER) {
      String g = ((LabelEvent)event).getFirst();
      String s = ((LabelEvent)event).getSecond();
      boolean force = ((LabelEvent)event).isFlagged();
      if ("GAME_MODE".equals(g)) {
        // Spectator takes precedence over replay, and the substituted value is what gets stored
        // and sent.
        if(applet.isSpectator()) {
          s = "SPECTATOR";
        } else if(applet.isReplayOpen()) {
          s = "REPLAY";
        }
      }
      states.put(g, s);
      // The verbose check keeps the debug string from being built when verbose logging is off.
      if(log.logVerbose) {
        Check.debug("WRAPPER: " + g + " " + s + " " + force);
      }
      // forced states use a separate setter
      if (force) {
        applet.setVariable(g, s);
      } else {
        applet.navigate(g, s);
      }
    } else if(event instanceof ComponentEvent){
      updateButtonStates(((ComponentEvent)event).getComponent(), ((ComponentEvent)event).isEnabled());
    } else if(event instanceof TextEvent) {
      TextEvent e = ((TextEvent)event);
      applet.setVariable("ERROR_DESCRIPTION", e.getText());
      applet.setVariable("GAME_MODE", "ERROR");
    }
  }

}

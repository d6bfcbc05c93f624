/*
 * Reacts to slot events on the client console. An autoplay limit sets the panel's row values.
 * Autostop-done and autoplay-done events first play each available console sound once through the
 * player, then play the single sound chosen by the event's type flags, or log an unsupported mode.
 * Autostop-done also refreshes the panel, and count, total-win and playline events copy credits,
 * win amount, base stops and line count from the spin state into the panel.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.IndexedValueEvent;
import com.rennonex.slot.client.event.KindEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;
import com.rennonex.slot.client.event.SymbolEvent;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.widget.SoundPlayer;

//
// AutoModeListener updates the console panel on auto play and auto stop mode events.
//

class AutoModeListener implements SlotEventListener {

    /**
     * Logging is checked through LOG.logInfo before each unsupported-mode message is built.
     */
    static final Logger LOG = Check.getChannel(
            "slot.client");

    /**
     * Supplies the sounds and receives every panel update; onEvent calls it without a null check
     * for limit, autostop, count, win and playline events, so it must be set for those.
     */
    final private ConsolePanel components;
    /**
     * May be null: then addAutoButtons and the whole sound selection are skipped, while the panel
     * updates further down still run.
     */
    final private SoundPlayer controller;
    private final SpinState2 gameState;


    //
    // AutoModeListener constructor.
    //

    AutoModeListener(ConsolePanel consolePanel, SoundPlayer soundPlayer, SpinState2 state) {
        components = consolePanel;
        controller = soundPlayer;
		this.gameState = state;
    }


    //
    // Passes each auto mode item of the console panel to the controller.
    //

    private void addAutoButtons() {
        // Both references must be present, and each sound is checked on its own, so a missing one
        // is skipped while the others still play once in this fixed order.
        if (this.components != null && this.controller != null) {
            if (this.components.getSoundQuaternary() != null)
                this.controller.playOnce(this.components.getSoundQuaternary());
            if (this.components.getSoundTertiary() != null)
                this.controller.playOnce(this.components.getSoundTertiary());
            if (this.components.getSoundSenary() != null)
                this.controller.playOnce(this.components.getSoundSenary());
            if (components.getSoundQuinary() != null)
                this.controller.playOnce(this.components.getSoundQuinary());
        }
    }


    //
    // Handles events while keeping watch on auto mode.
    //

    @Override // SlotEventListener
    public void onEvent(SlotEvent event) {
        // The event is cast straight to IndexedValueEvent, so AUTOPLAY_LIMIT events must be of
        // that type.
        if (event.getEventId() == SlotEvent.AUTOPLAY_LIMIT) {
            int rowValue = ((IndexedValueEvent) event).getIndex();
            this.components.setRowValues(rowValue);
        }

        if (this.controller != null) {
            // All flags start false, so an event that is neither a SymbolEvent nor a KindEvent
            // gets only the playOnce round and no log line.
            boolean firstMode = false;
            boolean offMode = false;
            boolean secondMode = false;
            boolean thirdMode = false;
            if (event.getEventId() == SlotEvent.AUTOSTOP_DONE) {
                this.addAutoButtons();

                if (event instanceof SymbolEvent) {
                    firstMode = ((SymbolEvent) event).isTypeC();
                    offMode = ((SymbolEvent) event).isTypeD();
                    secondMode = ((SymbolEvent) event).isTypeE();
                    thirdMode = ((SymbolEvent) event).isTypeF();
                }

                // Type C takes priority and type D blocks the rest. Example: C and E set, no
                // tertiary sound, D clear: the first test fails, so the senary sound plays.
                if (firstMode && components.getSoundTertiary() != null)
                    controller.play(
                            components.getSoundTertiary());
                else if (!offMode) {
                    // A mode whose sound is missing falls through to the log line, and that
                    // message is built only when logInfo is on.
                    if (secondMode && this.components.getSoundSenary() != null)
                        this.controller.play(
                                this.components.getSoundSenary());
                    else if (thirdMode && components.getSoundQuinary() != null)
                        this.controller.play(
                                this.components.getSoundQuinary());
                    else if (event instanceof SymbolEvent && LOG.logInfo) {
                        Check.log(
                            "[CLIENT] Attempting to apply unsupported auto stop mode: " +
                            ((SymbolEvent) event).getKind());
                    }
                }
            } else if (event.getEventId() == SlotEvent.AUTOPLAY_DONE) {
                this.addAutoButtons();

                // Type A plays the quaternary sound; type B only suppresses the unsupported-mode
                // log.
                boolean autoPlayOn = false;
                if (event instanceof KindEvent) {
                    autoPlayOn = ((KindEvent) event).isTypeA();
                    offMode = ((KindEvent) event).isTypeB();
                }
                if (autoPlayOn && components.getSoundQuaternary() != null)
                    controller.play(components.getSoundQuaternary());
                else if (!offMode && event instanceof KindEvent && LOG.logInfo)
                    Check.log(
                        "[CLIENT] Attempting to apply unsupported auto play mode: " +
                        ((KindEvent) event).getKind());
            }
        }
        // Runs after the sound handling and whether or not a player is present.
        if (event.getEventId() == SlotEvent.AUTOSTOP_DONE) {
            this.components.refreshState();
        }
        if (event.getEventId() == SlotEvent.AUTOPLAY_COUNT) {
            this.components.setCreditsAnimated(
                    this.gameState.getElapsed(), true);
        }
        if (event.getEventId() == SlotEvent.TOTAL_WIN_CHANGED) {
            this.components.setTotalWin(
                    this.gameState.getReelEngine().getWinAmount());
        }
        if (event.getEventId() == SlotEvent.PLAYLINES_UPDATED) {
            this.components.setItemValues(
                    this.gameState.getReelSetup().getBaseStops().toArray(),
                    this.gameState.getLineCount());
        }
	}
}

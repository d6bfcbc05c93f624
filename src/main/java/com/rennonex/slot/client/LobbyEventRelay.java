/*
 * Turns slot events into numbered counts at the lobby tracker. Each event takes at most one branch
 * of onEvent. Component events update whether a highlight animation is showing. Unflagged
 * start-spin state events with count 0, 2 or 1 set winSignaled. Bet events each map to one count.
 * Line-count and base-bet changes add further counts that depend on those flags and on the game
 * state's display stops and bet steps. The first line-count event and the first base-bet event
 * only set their seen flag.
 */
package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.OmnitureTracker;
import com.rennonex.slot.client.event.ComponentEvent;
import com.rennonex.slot.client.event.CountedEvent;
import com.rennonex.slot.client.event.CountedToggleEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;
import com.rennonex.slot.client.event.StateEvent;
import com.rennonex.slot.client.gui.components.AnimationType;

/**
 * Counts slot game events at the lobby tracker.
 */
class LobbyEventRelay implements SlotEventListener {
    private OmnitureTracker lobby;
    private SpinState2 gameState;

    private boolean winSignaled;
    private boolean highlightActive;
    private boolean hasSeenFirstReel;
    private boolean hasSeenFirstGame;


    public LobbyEventRelay(OmnitureTracker lobby, SpinState2 gameState) {
        this.lobby = lobby;
        this.gameState = gameState;

        winSignaled = false;
        highlightActive = false;
        hasSeenFirstReel = false;
        hasSeenFirstGame = false;
    }


    @Override
    public void onEvent(SlotEvent event) {
        int eventId = event.getEventId();

        // Every component event sets highlightActive from its component id: true for either
        // highlight type, false for any other id.
        if (eventId == ComponentEvent.DEFAULT_ID && event instanceof ComponentEvent) {
            if (((ComponentEvent) event).getComponent().getId() != AnimationType.HIGHLIGHT
                    && ((ComponentEvent) event).getComponent().getId() != AnimationType.HIGHLIGHT_ALT) {
                highlightActive = false;
            } else {
                highlightActive = true;
            }
        }

        else if (eventId == SlotEvent.START_SPIN && event instanceof StateEvent && ((StateEvent) event).getCount() == 0 && ((StateEvent) event).isFlagged() == false) {
            // Each of the three start-spin cases counts its own id and sets winSignaled; the count
            // value alone picks the id.
            lobby.countEvent(67);

            winSignaled = true;
        }
        else if (eventId == SlotEvent.START_SPIN && event instanceof StateEvent && ((StateEvent) event).getCount() == 2 && ((StateEvent) event).isFlagged() == false) {
            lobby.countEvent(68);

            winSignaled = true;
        }
        else if (eventId == SlotEvent.START_SPIN && event instanceof StateEvent && ((StateEvent) event).getCount() == 1 && ((StateEvent) event).isFlagged() == false) {
            lobby.countEvent(69);

            winSignaled = true;
        }

        else if (eventId == SlotEvent.MAX_BET) {
            lobby.countEvent(70);
        }
        else if (eventId == SlotEvent.BET_PLUS) {
            lobby.countEvent(71);
        }
        else if (eventId == SlotEvent.BET_LESS_MAX) {
            lobby.countEvent(72);
        }
        else if (eventId == SlotEvent.BET_MAX_LESS) {
            lobby.countEvent(73);
        }
        else if (eventId == SlotEvent.BET_MINUS) {
            lobby.countEvent(74);
        }
        else if (eventId == SlotEvent.LD_PLUS) {
            lobby.countEvent(75);
        }
        else if (eventId == SlotEvent.NUM_LINES && event instanceof CountedEvent) {
            // the first event of this kind is not counted
            if (hasSeenFirstGame) {
                // Line-count and base-bet changes both count 86 as well as their own id.
                lobby.countEvent(76);
                lobby.countEvent(86);

                int value = ((CountedEvent) event).getCount();
                int[] stops = gameState.getReelSetup().getDisplayStops().toArray();
                // Compares with the last display stop first and then the first one. If the stops
                // hold a single value, a match counts only 77.
                if (value == stops[stops.length - 1]) {
                    lobby.countEvent(77);
                }
                else if (value == stops[0]) {
                    lobby.countEvent(78);
                }
                // Counted when no start-spin case has set winSignaled in this relay.
                if (winSignaled == false) {
                    lobby.countEvent(79);
                }
                if (highlightActive) {
                    lobby.countEvent(80);
                }
            }
            // Set after the check, so the first line-count event only arms counting for later
            // ones.
            hasSeenFirstGame = true;
        }
        else if (eventId == SlotEvent.BASE_BET && event instanceof CountedToggleEvent) {
            // the first event of this kind is not counted
            if (hasSeenFirstReel) {
                lobby.countEvent(81);
                lobby.countEvent(86);

                // The toggle event's total, not a count, is compared with the bet steps.
                int value = ((CountedToggleEvent) event).getTotal();
                int[] betSteps = gameState.getBetSteps();
                // Same order as for the stops: the highest bet step is tested before the lowest.
                if (value == betSteps[betSteps.length - 1]) {
                    lobby.countEvent(82);
                }
                else if (value == betSteps[0]) {
                    lobby.countEvent(83);
                }
                if (winSignaled == false) {
                    lobby.countEvent(84);
                }
                if (highlightActive) {
                    lobby.countEvent(85);
                }
            }
            // Set after the check, so the first base-bet event is never counted.
            hasSeenFirstReel = true;
        }
    }
}

package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

//
// PanelSyncListener locks the meter controller while a modal dialog is shown.
//

class PanelSyncListener implements SlotEventListener {

    /**
     * Only EVENT_MODAL_SHOWN and EVENT_MODAL_HIDDEN change anything; every other event is ignored.
     */
    private final GameView game;


    //
    // PanelSyncListener constructor.
    //

    PanelSyncListener(GameView gameView) {
        game = gameView;
    }


    //
    // Enables or disables component depending on events.
    //

    @Override // SlotEventListener
    public void onEvent(SlotEvent event) {
        if (event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED)
            game.getMeterController().setMuted(true);
        else if (event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED) {
            // On hide, the lock is set from game.isActive() rather than simply cleared.
            game.getMeterController().setMuted(game.isActive());
            game.setActive(game.isActive());
        }
    }

}

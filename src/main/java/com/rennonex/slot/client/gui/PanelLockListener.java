package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

//
// PanelLockListener locks the status controller while a modal dialog is shown.
//

class PanelLockListener implements SlotEventListener {

    private final GameView game;


    //
    // PanelLockListener constructor.
    //

    PanelLockListener(GameView gameView) {
        game = gameView;
    }


    //
    // Locks and unlocks the component.
    //

    @Override	// SlotEventListener
    public void onEvent(SlotEvent event) {
        // Only modal show and hide change the lock; every other event is ignored.
        if (event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED) {
            game.getStatusController().setQuickStop(true);
        } else if (event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED) {
            // On hide, the input lock is set from game.isActive() rather than simply cleared.
            game.getStatusController().setQuickStop(game.isActive());
            game.setActive(game.isActive());
        }
    }

}

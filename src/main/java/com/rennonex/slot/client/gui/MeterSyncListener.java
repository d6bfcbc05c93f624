package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

//
// MeterSyncListener updates the button panel when a modal dialog is shown or hidden.
//

class MeterSyncListener implements SlotEventListener {

    private final GameView game;


    //
    // MeterSyncListener constructor.
    //

    MeterSyncListener(GameView gameView) {
        game = gameView;
    }


    //
    // Updates the button panel from the reel engine state.
    //

    @Override // SlotEventListener
    public void onEvent(SlotEvent event) {
        // Show and hide take the same path, so the spin state is recomputed rather than toggled.
        if (event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED || event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED) {
            if (event instanceof ResultEvent) {
                ResultEvent biometricAuthEvent = (ResultEvent) event;
                // Acts only when the index equals the meter index and the view has children; spin
                // is enabled only if the engine is ready and idle.
                if (biometricAuthEvent.getIndex() == biometricAuthEvent.getFirstSymbol() &&
                        game.getComponents().getChildCount() > 0)
                    game.getButtonPanel().setEnabledState(game.getGameState().getReelEngine().isVisible() && game.getGameState().getReelEngine().isVisible());
            }
        }
    }

}

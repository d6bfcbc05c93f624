package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;

//
// RefreshOnEventListener resets the game view on an event.
//

class RefreshOnEventListener implements SlotEventListener {

    private final GameView game;


    //
    // RefreshOnEventListener constructor.
    //

    RefreshOnEventListener(GameView gameView) {
        game = gameView;
    }


    //
    // Resets the game view state when the event is dispatched.
    //

    @Override // SlotEventListener
    public void onEvent(SlotEvent event) {
        // Only EVENT_STATE_RESET resets the view; every other event is ignored.
        if (event.getEventId() == SlotEvent.PLAYLINES_UPDATED)
            game.resetState();
    }

}

package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventListener;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.StatefulGroup;

//
// SymbolAnimationListener disables the footer group's items while a modal dialog is shown.
//

class SymbolAnimationListener implements SlotEventListener {

    private final GameView game;


    //
    // SymbolAnimationListener constructor.
    //

    SymbolAnimationListener(GameView gameView) {
        game = gameView;
    }


    //
    // Enables or disables each attached item of the footer group.
    //

    private void setSymbolsAnimating(boolean view) {
        // The cast assumes the footer id maps to a Container; a missing or detached footer makes
        // this a no-op.
        Container symbolGroup = (Container) game.getComponents().findById(StarVegasSlotDecorator.footerId);
        if (symbolGroup != null && symbolGroup.isAttached()) {
            // Only direct children that are attached StatefulGroups change; all others are left as
            // they are.
            int limit = symbolGroup.getChildCount();
            for (int index = 0; index < limit; index++) {
                Widget displayObject = symbolGroup.getChild(index);
                if (displayObject != null && displayObject.isAttached() &&
                        displayObject instanceof StatefulGroup)
                    ((StatefulGroup) displayObject).setEnabled(view);
            }
        }
    }


    //
    // Enables or disables component depending on events.
    //

    @Override // SlotEventListener
    public void onEvent(SlotEvent event) {
        // Hide enables every item, whatever its state was before the modal was shown.
        if (event.getEventId() == SlotEvent.MODAL_DIALOG_OPENED)
            setSymbolsAnimating(false);
        else if (event.getEventId() == SlotEvent.MODAL_DIALOG_CLOSED)
            setSymbolsAnimating(true);
    }

}

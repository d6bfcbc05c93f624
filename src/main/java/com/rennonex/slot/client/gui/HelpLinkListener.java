/*
 * Listens for button events with code TYPE_3. When the pressed item's tag matches one of six link
 * ids from the two skin classes, it asks the current view to open the item's label as a target.
 * Every event is reported as not consumed.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.ButtonListener;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.slot.client.skin.LobbyMenuSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;

public class HelpLinkListener implements ButtonListener {
    private GameScreen view;

    public void setView(GameScreen view) {
        this.view = view;
    }

    @Override
    public boolean onButton(ButtonEvent event) {
        if (event.getCode() == ButtonEvent.TYPE_3) {
            StatefulGroup item = (StatefulGroup)event.getData();
            if (item.getTag() == StarVegasSlotDecorator.aamsLinkId || item.getTag() == StarVegasSlotDecorator.aamsLinkId2 || item.getTag() == StarVegasSlotDecorator.aamsLinkId3 || item.getTag() == LobbyMenuSkin.privacyId || item.getTag() == LobbyMenuSkin.agbId || item.getTag() == LobbyMenuSkin.responsibleGamingId) {
                // view is only ever assigned by setView, so that must be called before any
                // matching event arrives.
                this.view.openTarget(item.getLabel());
            }
        }

        return false;
    }
}

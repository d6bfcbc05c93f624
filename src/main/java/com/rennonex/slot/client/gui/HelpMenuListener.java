/*
 * Handles TYPE_3 button events for a help menu by matching the pressed item's tag. Two link tags
 * reveal an element found in the root view by LobbyContext.modifierKindZ. The ok tag hides that
 * element and opens a fixed external target, and the close tag only hides it. Five other tags
 * navigate with the action "openHelp" and the item's label.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.ButtonListener;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.slot.client.skin.LobbyMenuSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;

public class HelpMenuListener implements ButtonListener {
    private GameScreen view;

    public void setView(GameScreen view) {
        this.view = view;
    }

    @Override
    public boolean onButton(ButtonEvent event) {
        if (event.getCode() == ButtonEvent.TYPE_3) {
            StatefulGroup item = (StatefulGroup)event.getData();
            // For these two tags, revealing the element is all that happens; the external target
            // is opened only when the ok tag is pressed afterwards.
            if (item.getTag() == StarVegasSlotDecorator.aamsLinkId || item.getTag() == StarVegasSlotDecorator.aamsLinkId2) {
                this.view.getRootView().findById(LobbyContext.modifierKindZ).setHidden(false);
            } else if (item.getTag() == StarVegasSlotDecorator.okButtonId) {
                this.view.getRootView().findById(LobbyContext.modifierKindZ).setHidden(true);
                this.view.openTarget("http://www.aams.it/");
            } else if (item.getTag() == StarVegasSlotDecorator.closeButtonId) {
                this.view.getRootView().findById(LobbyContext.modifierKindZ).setHidden(true);
            } else if (item.getTag() == StarVegasSlotDecorator.aamsLinkId3) {
                // The remaining five tags share one action and differ only in the label passed
                // along.
                this.view.navigate("openHelp", item.getLabel());
            } else if (item.getTag() == LobbyContext.HELP_BUTTON) {
                this.view.navigate("openHelp", item.getLabel());
            } else if (item.getTag() == LobbyMenuSkin.privacyId) {
                this.view.navigate("openHelp", item.getLabel());
            } else if (item.getTag() == LobbyMenuSkin.agbId) {
                this.view.navigate("openHelp", item.getLabel());
            } else if (item.getTag() == LobbyMenuSkin.responsibleGamingId) {
                this.view.navigate("openHelp", item.getLabel());
            }
        }

        // The event is never reported as consumed, so other listeners still see it.
        return false;
    }
}

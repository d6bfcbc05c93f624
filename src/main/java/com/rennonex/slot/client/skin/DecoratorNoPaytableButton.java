/*
 * Info-panel hook that calls setPadding with the console panel's slotIdO, then slotIdQ, then
 * slotIdV. Each call is chained on the builder returned by the previous one.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;

public class DecoratorNoPaytableButton extends PassThroughSkin {
    public DecoratorNoPaytableButton() {
    }

    public DecoratorNoPaytableButton(int priority) {
        super(priority);
    }

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder pt, HandlerChain chain) {
        return pt.setPadding(ConsolePanel.slotIdO).setPadding(ConsolePanel.slotIdQ).setPadding(ConsolePanel.slotIdV);
    }
}

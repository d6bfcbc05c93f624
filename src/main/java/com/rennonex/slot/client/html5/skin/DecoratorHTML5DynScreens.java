/*
 * Moves the info and status lines to y 710 and fixes the row count at 50; every other decoration
 * is inherited from PassThroughSkin.
 */
package com.rennonex.slot.client.html5.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.PositionDescriptor;

/**
 * Layout and row count for html5 skins with dynamic screens.
 *
 */
public class DecoratorHTML5DynScreens extends PassThroughSkin {
    public DecoratorHTML5DynScreens(int priority) {
        super(priority);
    }

    public DecoratorHTML5DynScreens() {
        super(400000);
    }

    @Override
    public InfoPanelBuilder decorateLayout(InfoPanelBuilder input, HandlerChain chain) {
        // Both lines are placed at y 710, where the html5 decorator uses 720.
        return input
                .putState(ConsolePanel.infoLineId, PositionDescriptor.create().setY(710))
                .putState(ConsolePanel.statusLineId, PositionDescriptor.create().setY(710));
    }

    @Override
    public int getRowCount(int baseRowCount, HandlerChain chain) {
        // The base row count and the chain are ignored, so the result is always 50.
        return 50;
    }
}

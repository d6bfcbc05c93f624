/*
 * a replaces the incoming builder with a new empty InfoPanelBuilder and returns it, so a adds
 * nothing; b comes from PassThroughSkin.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;

public class NoConsoleSlotDecorator extends PassThroughSkin {
    public NoConsoleSlotDecorator(int stylePriority) {
        super(stylePriority);
    }

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain decHandler) {
        builder = InfoPanelBuilder.create();

        return builder;
    }
}

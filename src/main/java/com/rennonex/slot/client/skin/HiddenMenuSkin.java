/*
 * Supplies a replacement for the container handled by passThrough13: it ignores both the incoming
 * target and the context and returns the result of DecoratedPanelBuilder.create() with nothing
 * further set on it.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.DecoratedPanelBuilder;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class HiddenMenuSkin extends PassThroughRule {
    public HiddenMenuSkin(int ruleId) {
        super(ruleId);
    }

    @Override
    public ContainerDescriptor passThrough13(ContainerDescriptor target, LobbyContext context) {
        return DecoratedPanelBuilder.create();
    }
}

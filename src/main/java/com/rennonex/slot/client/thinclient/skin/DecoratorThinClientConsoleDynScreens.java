/*
 * Keeps every console layout and symbol set from DecoratorThinClientConsole and adds a container
 * step. The chain's paytable overlay, given id componentIdButtonPanel, is added under that same id
 * in a ScaledBuilder at (382, 810) scaled to 1284 by 150.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.ScaledBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ContainerDescriptor;

/** Places the button panel at a fixed position and size. */
public class DecoratorThinClientConsoleDynScreens extends DecoratorThinClientConsole {

    @Override
    public ContainerDescriptor a(ContainerDescriptor components, HandlerChain chain) {
        return components.addChild(GameView.componentIdButtonPanel, ScaledBuilder.create()
                .setPosition(382, 810)
                        .replaceWith(chain.buildPaytableOverlay().setId(GameView.componentIdButtonPanel))
                        .setScale(1284, 150));
    }

}

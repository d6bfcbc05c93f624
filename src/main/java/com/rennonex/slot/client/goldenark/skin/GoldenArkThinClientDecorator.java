/*
 * Swaps the thin client console logo for a fixed image.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class GoldenArkThinClientDecorator extends PassThroughSkin {

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder descriptor, HandlerChain context) {
        // The replacement image is given the same logo id it is applied at. It loads
        // console_logo.png at (468, 35).
        return descriptor.applyModifier(DecoratorThinClientConsole.logoId,
                (Applicable)ImageDescriptor2.create()
                .setId(DecoratorThinClientConsole.logoId)
                .setImageFile("console_logo.png").setPosition(468, 35));
    }
}

/*
 * Adds one container, sized and anchored at fixed values, under GameView.componentIdEleven to the
 * container descriptor that is passed through the skin chain.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class BoofOfRaDeluxeDecoratorBigFeatureBanner extends PassThroughSkin {

    public BoofOfRaDeluxeDecoratorBigFeatureBanner(IntRect dimensions, int id) {
        super();
    }

    @Override
    public ContainerDescriptor a(ContainerDescriptor stateSpec, HandlerChain chain) {
        // The width expression -710 + 280 evaluates to -430, so the size is (-430, -235) and the
        // anchor is (3050, 1912).
        return stateSpec.addBuildable(GameView.componentIdEleven, (Applicable) ContainerDescriptor.create().setSize2(-710 + 280, -235).setAnchor(3050, 1912));
    }

}

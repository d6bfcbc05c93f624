/*
 * Adjusts two base values without rebuilding them. The font builder's 'C' entry for the number 5
 * is pointed at the plain diamond video, and a red/black gamble descriptor loses its black card
 * image and gains a Y offset of 45 in the default mode. The constructor passes spinBalance
 * straight to the parent.
 */
package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DazzlingDiamondsHTML5Decorator extends PassThroughSkin {
    public DazzlingDiamondsHTML5Decorator(int spinBalance) {
        super(spinBalance);
    }

    @Override
    public FontBuilder a(FontBuilder base, HandlerChain chain) {
        return base.setText('C', 5, "game/video/diamond.flv");
    }

    @Override
    public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain) {
        // Descriptors of any other type are returned unchanged.
        if(descriptor instanceof GambleRedBlackDescriptor) {
            ((GambleRedBlackDescriptor)descriptor)
                    .setBlackCardImage((String)null)
                    .addDescriptorAt(AbstractComponent.DEFAULT_MODE,
                            PositionDescriptor
                                    .create()
                                    .setY(45));
        }
        return descriptor;
    }
}

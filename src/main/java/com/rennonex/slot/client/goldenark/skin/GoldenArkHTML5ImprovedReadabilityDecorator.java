/*
 * Moves two items on the red/black gamble screen and gives the three paytable text slots a white
 * outline of width 2. Each override returns the descriptor it was given, or what its chained
 * setters return.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;

public class GoldenArkHTML5ImprovedReadabilityDecorator extends PassThroughSkin {

    @Override
    public Descriptor2 g(Descriptor2 descriptor, HandlerChain context) {

        // Only the red/black gamble descriptor is changed: its default mode item moves to Y 40 and
        // its left badge to Y 560. Any other type passes through untouched.
        if (descriptor instanceof GambleRedBlackDescriptor) {

            ((GambleRedBlackDescriptor)descriptor).addDescriptorAt(AbstractComponent.DEFAULT_MODE,
                    PositionDescriptor.create().setY(40))
                    .addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID,
                            PositionDescriptor.create().setY(560));

        }

        return descriptor;
    }

    @Override
    public Descriptor2 k(Descriptor2 descriptor, HandlerChain context) {

        // The cast is made without a type check, so this override needs a PaytableDescriptor as
        // input; any other type throws ClassCastException. All three text slots get identical
        // outline settings, each from a newly created descriptor.
        return ((PaytableDescriptor)descriptor)
                .setItemAt(GoldenArkSlotDecorator.paytableTextTop,
                        (Applicable)DynamicTextAreaDescriptor.create()
                                .setOutline(2, ColorDescriptor.create().setWhite()))
                .setItemAt(GoldenArkSlotDecorator.paytableTextMiddle,
                        (Applicable)DynamicTextAreaDescriptor.create()
                                .setOutline(2, ColorDescriptor.create().setWhite()))
                .setItemAt(GoldenArkSlotDecorator.paytableTextBottom,
                        (Applicable)DynamicTextAreaDescriptor.create()
                                .setOutline(2, ColorDescriptor.create().setWhite()));
    }

    /**
     * Passes the alternative number straight to the base.
     */
    public GoldenArkHTML5ImprovedReadabilityDecorator(int alternative) {
        super(alternative);
    }
}

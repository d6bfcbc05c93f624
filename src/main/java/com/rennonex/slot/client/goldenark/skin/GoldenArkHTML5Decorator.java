/*
 * Moves the footer, both clock positions and the console's left and right labels to fixed heights.
 * Everything else in the descriptors is left as it came.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.DecoratorHTML5Clock;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class GoldenArkHTML5Decorator extends PassThroughSkin {

    @Override
    public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain context) {
        // Only Y is given for each item: the footer goes to 725 and both clocks to 735, ten units
        // lower.
        return descriptor.addBuildable(StarVegasSlotDecorator.footerId, PositionDescriptor.create().setY(725))
            .addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create().setY(735))
            .addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setY(735));
    }

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder descriptor, HandlerChain context) {
        // Both console labels get Y 735, the same height the container override gives the clocks.
        return descriptor
                .applyModifier(ConsolePanel.leftLabelId, PositionDescriptor.create().setY(735))
                .applyModifier(ConsolePanel.rightLabelId, PositionDescriptor.create().setY(735));
    }

    /**
     * The alternative number goes to the pass-through base unchanged.
     */
    public GoldenArkHTML5Decorator(int alternative) {
        super(alternative);
    }
}

package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.engine.ui.descriptor.BoundsDescriptor;
import com.rennonex.engine.ui.descriptor.GroupDescriptor;
import com.rennonex.slot.client.gui.ComponentIds;
import com.rennonex.slot.client.skin.InjectorContext;
import com.rennonex.slot.client.skin.SkinDecorator;

/**
 * Decorator that replaces a single button of the button panel.
 */
public class DazzlingDiamondsOneButtonDecorator extends SkinDecorator {

    /**
     * Unlike the other decorators here, this one passes a fixed value to the base constructor.
     */
    public DazzlingDiamondsOneButtonDecorator() {
        super(400001);
    }

    @Override
    public GroupDescriptor decorateButtons(GroupDescriptor buttons, InjectorContext c) {
        // The button with this id is replaced by an empty group covering x 415–675, y 22–114.
        // Nothing is drawn from the group itself.
        return buttons.replace(ComponentIds.componentIdTwentyFive, 
                (BoundsDescriptor) GroupDescriptor.create()
                .setLocation(415, 22)
                .setSize(260, 92))
                ;
    }
}

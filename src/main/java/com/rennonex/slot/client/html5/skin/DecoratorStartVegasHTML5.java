/*
 * Changes the StarVegas layout for html5: it places the StarVegas footer at 82, 706 and replaces
 * the two background descriptors with fixed StarVegas images. There is no default constructor, so
 * callers must supply the priority.
 */
package com.rennonex.slot.client.html5.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

/**
 * HTML5 variant of StarVegas decorator.
 *
 */
public class DecoratorStartVegasHTML5 extends PassThroughSkin {
    public DecoratorStartVegasHTML5(int priority) {
        super(priority);
    }

    @Override
    public ContainerDescriptor a(ContainerDescriptor input, HandlerChain chain) {
        // The footer buildable gets only a position, x 82 and y 706.
        return input.addBuildable(StarVegasSlotDecorator.footerId, PositionDescriptor.create().setX(82).setY(706));
    }

    @Override
    public Descriptor2 a(Descriptor2 input, HandlerChain chain) {
        // A null input stays null; any other input is replaced by game_sv.jpg at the origin.
        return input == null ? null : ImageDescriptor2.create().setImageFile("game/game_sv.jpg").setPosition(0, 0);
    }

    @Override
    public Descriptor2 b(Descriptor2 input, HandlerChain chain) {
        // Follows the same null rule as the other override, but uses the feature image
        // game_feature_sv.jpg.
        return input == null ? null : ImageDescriptor2.create().setImageFile("game/game_feature_sv.jpg").setPosition(0, 0);
    }
}

/*
 * Places the two DecoratorHTML5Clock slots on the container. The left slot gets a borderless
 * coloured frame on its own layer, 395 by 15 with corner radius 200, positioned at (200, 88). The
 * right slot gets only a position of (395, 10). Both are chained on the same container.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.descriptors.widgets.DColoredFrame;

public class DecoratorOneButtonClock extends PassThroughSkin {
    /**
     * Without an argument the priority is fixed at 400000.
     */
    public DecoratorOneButtonClock() {
        super(400000);
    }

    public DecoratorOneButtonClock(int priority) {
        super(priority);
    }

    @Override // from PassThroughSkin
    public ContainerDescriptor a(ContainerDescriptor g, HandlerChain chain) {
        // framed clock on the left, plain position for the right one
        return g.addChild(DecoratorHTML5Clock.clockPosLeft, DColoredFrame.create().setLayer(DecoratorHTML5Clock.clockPosLeft)
                .setBorderWidth(0)
                .setBorderColor(DecoratorOneButton.panelColor)
                .setFillColor(DecoratorOneButton.accentColor)
                .setCornerRadius(200)
                .setSize(395, 15)
                .setPosition(200, 88))
                .addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setX(395).setY(10));
    }
}

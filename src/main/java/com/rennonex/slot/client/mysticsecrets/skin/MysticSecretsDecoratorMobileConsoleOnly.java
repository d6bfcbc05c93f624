/*
 * Moves the console info panel to a position derived from a frame's x plus fixed margins, and
 * offsets one console button.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.widget.IntRect;

public class MysticSecretsDecoratorMobileConsoleOnly extends PassThroughSkin {
    /**
     * The frame is stored by the constructor without a check. Its x is read on each call to a, so
     * it must be non-null by then or frame.x throws NullPointerException.
     */
    private IntRect frame;
    private final int offsetX;
    private final int offsetY;
    public MysticSecretsDecoratorMobileConsoleOnly(IntRect frame) {
        super();
        // offsetX and offsetY are fixed at 10 and 6 for every instance.
        offsetX = 10;
        offsetY = 6;
        this.frame = frame;
    }

    @Override
    public InfoPanelBuilder a (InfoPanelBuilder descriptor, HandlerChain s) {
        // The origin's x is frame.x + 10 and its y is 6; for example, frame.x 200 gives (210, 6).
        // The slotIdO button offset is (1135, 10 - 6) = (1135, 4).
        return descriptor
                       .setOrigin(frame.x + offsetX, offsetY + 0)
                       .applyModifier(ConsolePanel.slotIdO,
                                          (Applicable) ButtonDescriptor.create().setOffset4(1135, 10 - offsetY));
    }
}

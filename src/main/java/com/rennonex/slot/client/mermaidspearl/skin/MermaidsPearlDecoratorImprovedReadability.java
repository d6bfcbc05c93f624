/*
 * Skin handler that adds a text area to gamble single-button descriptors and lets every other
 * descriptor pass through unchanged.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;

public class MermaidsPearlDecoratorImprovedReadability extends PassThroughSkin {

    public MermaidsPearlDecoratorImprovedReadability(int priority) {
        super(priority);
    }

    @Override
    public Descriptor2 g(Descriptor2 button, HandlerChain context) {
        // Only a GambleSingleButtonDescriptor gets the right- and bottom-aligned text area in its
        // default mode. The same reference is returned whether or not it matched, so the addition
        // lands on the caller's object.
        if (button instanceof GambleSingleButtonDescriptor) {
            ((GambleSingleButtonDescriptor)button).addDescriptorAt(AbstractComponent.DEFAULT_MODE, DynamicTextAreaDescriptor.create().setBounds(0, 643).setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.BOTTOM).setMargins(18,18,0,0));
        }
        return button;
    }

}

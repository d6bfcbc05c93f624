/*
 * Skin handler that clears the base image of gamble single-button descriptors by setting it to
 * null.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class MermaidsPearlDecoratorReducedSounds extends PassThroughSkin {

    public MermaidsPearlDecoratorReducedSounds(int priority) {
        super(priority);
    }

    @Override
    public Descriptor2 g(Descriptor2 button, HandlerChain context) {
        // Other descriptor types are left alone. Both branches return the reference passed in, so
        // the change is seen on the caller's object.
        if (button instanceof GambleSingleButtonDescriptor) {
            ((GambleSingleButtonDescriptor)button).setBaseImage(null);
        }
        return button;
    }

}

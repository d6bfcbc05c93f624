package com.rennonex.slot.client.powerstars.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;

public class PowerStarsThinClientDecorator extends PassThroughSkin {
    /**
    * info panel builder
    */
    @Override
    public InfoPanelBuilder a (InfoPanelBuilder source, HandlerChain ic) {
        // The same logoId serves as both the component key and the image id. The cast to Applicable
        // is what putComponent is given.
        return source.applyModifier(DecoratorThinClientConsole.logoId,
            (Applicable) ImageDescriptor2.create().setId(DecoratorThinClientConsole.logoId)
            .setImageFile("console_logo.png")
            .setPosition(468,20));
    }
    
}

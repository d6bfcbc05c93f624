package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Swaps only the background. It is added when the mobile parameter parses to 1.
 */
public class FruitsAndSevensDecoratorMobileApp extends PassThroughSkin {

    /**
     * Skin element method to create mobile app background image descriptor.
     * 
     * @param dflt Previous ImageDescriptor for mobile app  if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return ImageDescriptor for the mobile app background.
     */
    @Override
    public Descriptor2 a (Descriptor2 dflt, HandlerChain skin) {
        // Ignores dflt, so any background set earlier in the chain is replaced.
        return ImageDescriptor2.create ().setImageFile ("game/game_mobile_app.jpg");
    }
}

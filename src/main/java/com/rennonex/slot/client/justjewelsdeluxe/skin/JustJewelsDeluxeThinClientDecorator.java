/*
 * Thin-client skin step that replaces the background with game_tc.jpg.
 */
package com.rennonex.slot.client.justjewelsdeluxe.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class JustJewelsDeluxeThinClientDecorator extends PassThroughSkin {

    /**
     * Loads the image by a full classpath path rather than a relative game/ path; unlike the
     * desktop background, no position is set.
     */
    @Override public Descriptor2 a(Descriptor2 parent, HandlerChain parentHandlerChain)
    {
        return ImageDescriptor2.create().
                                setImageFile("/com/rennonex/slot/client/justjewelsdeluxe/res/game/game_tc.jpg");
    }

}

/*
 * Swaps the game background for a small-logo image, and is added when "smalllogo" parses to 1.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RoaringFortiesSmallLogoDecorator extends PassThroughSkin
{
	
	public RoaringFortiesSmallLogoDecorator()
	{
	}
	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain decorator)
	{
        // Ignores the incoming descriptor, just as RoaringFortiesDecorator's background method
        // does, and draws the small-logo image at the origin.
        return ImageDescriptor2.create().setImageFile("small_logo/game_small_logo.jpg").setPosition(0, 0);
	}	
	
}

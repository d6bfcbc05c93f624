/*
 * Replaces the background from the a(Descriptor2) hook with a small-logo image at the origin and
 * discards the incoming descriptor; the applet adds it only when the smalllogo property parses to
 * 1.
 */
package com.rennonex.slot.client.fruitsandroyals.skin;

import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class FruitsAndRoyalsSmallLogoDecorator extends PassThroughSkin
{
	@Override
	public Descriptor2 a( Descriptor2 b, HandlerChain skin )
	{
		return ImageDescriptor2
			.create()
			.setImageFile( "game/small_logo/game_small_logo.jpg" )
			.setPosition( 0, 0 ); 
	}
}

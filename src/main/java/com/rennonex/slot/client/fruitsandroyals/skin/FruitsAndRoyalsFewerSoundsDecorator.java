/*
 * Overrides only the gamble-card hook: when the card is a GambleRedBlackDescriptor, its gamble
 * image is set to null with a false flag, and the constructor argument goes straight to the base
 * class.
 */
package com.rennonex.slot.client.fruitsandroyals.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Descriptor2;

public class FruitsAndRoyalsFewerSoundsDecorator extends PassThroughSkin
{
	public FruitsAndRoyalsFewerSoundsDecorator( int domains )
	{
		super( domains );
	}
	
	@Override
	public Descriptor2 g( Descriptor2 gambleCard, HandlerChain skin )
	{
		// Any other descriptor type is returned unchanged.
		if ( gambleCard instanceof GambleRedBlackDescriptor )
			((GambleRedBlackDescriptor)gambleCard).setGambleImage( (String)null, false );
		
		return gambleCard;
	}
}

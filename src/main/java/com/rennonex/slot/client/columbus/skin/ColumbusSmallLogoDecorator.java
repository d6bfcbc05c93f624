/*
 * Replaces the background with a new image, game/small_logo/game_small_logo.jpg at position 0,0,
 * instead of changing the incoming descriptor.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class ColumbusSmallLogoDecorator extends PassThroughSkin
{
   @Override
   public Descriptor2 a( Descriptor2 descriptor, HandlerChain c )
   {
      return ImageDescriptor2.create().setImageFile( "game/small_logo/game_small_logo.jpg" ).setPosition( 0, 0 );
   }
}

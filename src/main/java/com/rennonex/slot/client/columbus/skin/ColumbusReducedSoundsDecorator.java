/*
 * Clears one image on a red/black gamble descriptor by setting its black card image to null; every
 * other descriptor passes through.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class ColumbusReducedSoundsDecorator extends PassThroughSkin
{
   public ColumbusReducedSoundsDecorator()
   {
      // Passes 400000, the same value ColumbusImprovedReadabilityDecorator passes.
      super( 400000 );
   }

   @Override
   public Descriptor2 g( Descriptor2 descriptor, HandlerChain c )
   {
      // Mute gamble sound
      if ( descriptor instanceof GambleRedBlackDescriptor )
      {
         ((GambleRedBlackDescriptor)descriptor).setBlackCardImage((String)null);
      }
      
      // Returns the argument itself for every type.
      return descriptor;
   }
}

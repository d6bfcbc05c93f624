/*
 * Replaces the background image with game/game_tc.jpg and places a logo image into the info panel
 * builder's state views.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;

public class ColumbusThinClientDecorator extends PassThroughSkin
{
   @Override
   public Descriptor2 a( Descriptor2 descriptor, HandlerChain c )
   {
      // No position is set here, whereas the background overrides in ColumbusSmallLogoDecorator
      // and ColumbusMobileAppDecorator place theirs at 0,0.
      return ImageDescriptor2.create().setImageFile( "game/game_tc.jpg" );
   }
   
   @Override
   public InfoPanelBuilder a( InfoPanelBuilder consoleBuilder, HandlerChain c )
   {
      // The logo is both keyed and identified by DecoratorThinClientConsole.logoId, sized 745x137
      // and placed at 427,-16.
      return consoleBuilder.putStateView( DecoratorThinClientConsole.logoId, ImageDescriptor2.create()
            .setId( DecoratorThinClientConsole.logoId )
            .setOverrideSize( 745, 137 )
            .setPosition( 427, -16 ) );
   }
}

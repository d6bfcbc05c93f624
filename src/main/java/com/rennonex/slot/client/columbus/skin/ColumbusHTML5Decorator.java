/*
 * Mobile skin variant that passes 400000 to its parent and replaces only the background.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class ColumbusHTML5Decorator extends PassThroughSkin {
	public ColumbusHTML5Decorator() {
		super(40000*10);
	}


	@Override
	public Descriptor2 b(Descriptor2 background,HandlerChain ds) {
		// A null background stays null, and any other is replaced by the mobile image at 0, 0.
		return background != null?ImageDescriptor2.create().setImageFile("game/game_mobile_f.jpg")
				.setPosition( 0,0 )
				:background;
	}	
}

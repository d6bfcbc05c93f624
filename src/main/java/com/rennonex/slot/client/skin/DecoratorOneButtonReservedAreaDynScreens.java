/*
 * Variant of the reserved-area decorator with the same offset (260, 100) and priority 400000, but
 * with the container sized 395 by 45.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.slot.client.gui.GameView;

public class DecoratorOneButtonReservedAreaDynScreens extends PassThroughSkin {
	
	public DecoratorOneButtonReservedAreaDynScreens() {
		super(400000);
	}
	
	@Override // from PassThroughSkin
	public ContainerDescriptor a(ContainerDescriptor g,
			HandlerChain chain) {
		return g
				.addBuildable(GameView.componentIdTwentyFive, (Applicable) 
						ContainerDescriptor.create()
						.setSize2(395, 45)
						.setOffset2(260, 100));
		
	}
	
}

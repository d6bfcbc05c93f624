/*
 * Info-panel hook whose only change is a position modifier that sets y to 180 on
 * DecoratorOneButton.reelFrameId. No x value is supplied.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;

public class DecoratorOneButtonDynScreens extends PassThroughSkin {
	
	public DecoratorOneButtonDynScreens(IntRect _barSize,
			int _screenWidth, int _screenHeight, int _buttonSize) {
	}
	
	// moves the reel frame vertically
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder g,
			HandlerChain chain) {
		return g.applyModifier(DecoratorOneButton.reelFrameId, PositionDescriptor.create().setY(180));
	}
	
}

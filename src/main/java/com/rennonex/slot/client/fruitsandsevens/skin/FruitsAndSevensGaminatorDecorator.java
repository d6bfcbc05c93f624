package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class FruitsAndSevensGaminatorDecorator extends PassThroughSkin {

	public FruitsAndSevensGaminatorDecorator() {
	}

	/**
	 * Skin element method to create ContainerDescriptor.
	 * 
	 * @param dflt Previous ContainerDescriptor created if any, null otherwise.
	 * @param skin Skin object to be used for skinnable components.
	 * 
	 * @return ContainerDescriptor for the Gaminator skin.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor dflt, HandlerChain skin) {
		// Changes only the X of the jackpot group: 892 when getOffsetY() is above 30, else 172.
		// The threshold matches the one the base layout uses for this group.
		return dflt.addBuildable(GameView.componentIdHighlightGroup, PositionDescriptor.create().setX(skin.getReelsY()>30?892:172));
	}

	
	/**
	 * Skin element method to create Gaminator background image descriptor.
	 * 
	 * @param dflt Previous background descriptor if any, null otherwise.
	 * @param skin Skin object to be used for skinnable components.
	 * @return ImageDescriptor for the Gaminator background.
	 */
	@Override
	public Descriptor2 a (Descriptor2 dflt, HandlerChain skin) {
		// Ignores dflt, so any background set earlier in the chain is replaced.
		return ImageDescriptor2.create ().setImageFile("game/game_gaminator.jpg");
	}
}

package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Frame modifier for "bottominset": the screen gets margin extra pixels below the 1024 design
 * height (getBaseWidth is the frame height). The skins pass the same margin to the console
 * decorators as their bottom offset. Written from its callers; the margin value is a guess.
 */
public class OffsetSkin extends LobbyDecorator {
	public static final int margin = 40;

	public OffsetSkin(int order) {
		super(order);
	}

	@Override
	public int modifyBaseWidth(int height, LobbyContext2 frame) {
		return height + margin;
	}
}

package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Frame modifier added with dynScreens. Written from its callers: they only need reservedHeight,
 * the height kept free for the dyn-screens header and footer strips (half of it is the top offset);
 * the frame values pass through unchanged.
 */
public class ScreenLayoutSkin extends LobbyDecorator {
	public ScreenLayoutSkin(int order) {
		super(order);
	}

	public static int reservedHeight() {
		return DecoratorDynScreens.headerHeight() + DecoratorDynScreens.footerHeight();
	}
}

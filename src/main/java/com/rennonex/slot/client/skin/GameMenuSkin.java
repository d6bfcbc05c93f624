package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.ui.widget.IntRect;

/**
 * Stand-in for the "sva" game-menu lobby rule, which exists nowhere: only its constructor is
 * known, so every lobby element passes through unchanged.
 */
public class GameMenuSkin extends PassThroughRule {
	public GameMenuSkin(IntRect screenBounds, int order, ClientSlotApplet applet, double screenDiagonalInch) {
		super(order);
	}
}

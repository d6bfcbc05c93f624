package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;

/**
 * Stand-in for the one-button lobby rule of "showsessiontime", which exists nowhere: only its constructor
 * is known, so every lobby element passes through unchanged.
 */
public class TwoRowSkin extends PassThroughRule {
	public TwoRowSkin(int order) {
		super(order);
	}
}

package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;

/**
 * Stand-in for the one-button lobby rule of "showsessionsummary", which exists nowhere: only its constructor
 * is known, so every lobby element passes through unchanged.
 */
public class TripleRowSkin extends PassThroughRule {
	public TripleRowSkin(int order) {
		super(order);
	}
}

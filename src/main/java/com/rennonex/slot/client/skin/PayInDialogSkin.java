package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;

/**
 * Stand-in for the one-button lobby rule of "showpayindialog", which exists nowhere: only its constructor
 * is known, so every lobby element passes through unchanged.
 */
public class PayInDialogSkin extends PassThroughRule {
	public PayInDialogSkin(int order) {
		super(order);
	}
}

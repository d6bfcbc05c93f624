package com.rennonex.slot.client.gui.components.gamble;

import com.rennonex.ui.widget.Widget;

/**
 * Id shared by both gamble panels: the label that shows the currency text.
 */
public final class GambleCommon {

	public static final int CURRENCY = Widget.newId();

	private GambleCommon() {
	}
}

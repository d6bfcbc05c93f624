/*
 * A lobby rule that gives both canvas hooks the offset (1590, 735), which is 1536 + 27*2 by 708 +
 * 27.
 */
package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

/**
 * Changes the canvas size.
 *
 */
public class LobbyCanvasSizeDecorator extends PassThroughRule {

	public LobbyCanvasSizeDecorator(int index) {
		super(index);
	}

	@Override
	public ButtonDescriptor passThrough(ButtonDescriptor canvas, LobbyContext context) {
		// A null canvas is returned as null instead of being dereferenced.
		return canvas != null ? canvas.setOffset4(1536+27*2, 708+27) : canvas;
	}

	@Override
	public ButtonDescriptor passThrough2(ButtonDescriptor canvas, LobbyContext context) {
		return canvas != null ? canvas.setOffset4(1536+27*2, 708+27) : canvas;
	}

}

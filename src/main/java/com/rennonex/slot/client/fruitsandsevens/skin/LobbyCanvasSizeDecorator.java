package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.graphics.layout.descriptor.CanvasDescriptor;
import com.rennonex.casinolobbymanager.client.skin.LobbyContextDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;

/**
 * Changes the canvas size.
 *
 */
public class LobbyCanvasSizeDecorator extends LobbyContextDecorator {

	public LobbyCanvasSizeDecorator(int index) {
		super(index);
	}

	@Override
	public CanvasDescriptor decorateCanvas(CanvasDescriptor canvas, LobbyContext context) {
		// 1590 x 735 (1536 + 27*2, 708 + 27). A null canvas is returned as is.
		return canvas != null ? canvas.setDimensions(1536+27*2, 708+27) : canvas;
	}

	@Override
	public CanvasDescriptor decorateSecondaryCanvas(CanvasDescriptor canvas, LobbyContext context) {
		// Same dimensions as the main canvas, and null passes through.
		return canvas != null ? canvas.setDimensions(1536+27*2, 708+27) : canvas;
	}

}

package com.rennonex.slot.client.gui.components.highlight;

import com.rennonex.ui.widget.Action;

/**
 * One level of a symbol's highlight video, as FontBuilder.buildLabels makes it and SymbolGrid
 * places it. A negative size means the cell size; with a frame the video sits in a container of
 * the frame's bounds.
 */
public class HighlightLabel {

	public final Action stage;
	public final int offsetX, offsetY, width, height;
	public final int decrement, startPosition;
	public final boolean flipX, flipY;
	public final boolean framed;
	public final int frameX, frameY, frameWidth, frameHeight;

	public HighlightLabel(Action stage, int offsetX, int offsetY, int width, int height, int decrement,
			int startPosition, boolean flipX, boolean flipY) {
		this(stage, offsetX, offsetY, width, height, decrement, startPosition, flipX, flipY, false, 0, 0, -1, -1);
	}

	public HighlightLabel(Action stage, int offsetX, int offsetY, int width, int height, int decrement,
			int startPosition, boolean flipX, boolean flipY, int frameX, int frameY, int frameWidth, int frameHeight) {
		this(stage, offsetX, offsetY, width, height, decrement, startPosition, flipX, flipY, true, frameX, frameY,
				frameWidth, frameHeight);
	}

	private HighlightLabel(Action stage, int offsetX, int offsetY, int width, int height, int decrement,
			int startPosition, boolean flipX, boolean flipY, boolean framed, int frameX, int frameY, int frameWidth,
			int frameHeight) {
		this.stage = stage;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.decrement = decrement;
		this.startPosition = startPosition;
		this.flipX = flipX;
		this.flipY = flipY;
		this.framed = framed;
		this.frameX = frameX;
		this.frameY = frameY;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}
}

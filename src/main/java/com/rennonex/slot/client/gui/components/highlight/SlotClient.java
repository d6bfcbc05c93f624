package com.rennonex.slot.client.gui.components.highlight;

/**
 * Start action of a highlight video: places the same cell on the overlay grid.
 */
class SlotClient implements Runnable {

	private final AbstractGrid overlay;
	private final int column, row, level, startFrame;

	SlotClient(AbstractGrid overlay, int column, int row, int level, int startFrame) {
		this.overlay = overlay;
		this.column = column;
		this.row = row;
		this.level = level;
		this.startFrame = startFrame;
	}

	@Override
	public void run() {
		overlay.placeSymbolAt(column, row, level, startFrame);
	}
}

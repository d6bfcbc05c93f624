/*
 * Deferred callback that, each time it runs, asks the win-animation state to add a symbol
 * animation at the stored column and row.
 */
package com.rennonex.slot.client.fairyqueen.state;

class RowAnimation implements Runnable {
	private final GuiStateWinAnimations state;
	private final int col;
	private final int row;

	RowAnimation(GuiStateWinAnimations state, int col, int row) {
		this.state = state;
		this.col = col;
		this.row = row;
	}

	@Override
	public void run() {
		this.state.addSymbolAnim(this.col, this.row);
	}
}

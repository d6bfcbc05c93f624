/*
 * Plays the symbols texture as a frame animation over a shown item, keeping at most one such
 * animation running; every GameView callback except onShown does nothing. onShown works out a
 * top-left position that centres the texture on the item, ends any active animation and starts a
 * new FrameAnimator on the shared view with the shared scheduler.
 */
package com.rennonex.slot.client.gui.components.highlight2;

import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.GameView;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Renders a win highlight animation at the symbol position selected.
 */
public class WinHighlighter implements GameView {

	/** Scheduler. */
	TimedTaskQueue scheduler;
	
	/** Overlay view. */
	Container view;
	
	/** Texture overlay. */
	Texture symbols;
	
	/** The currently playing animation. */
	FrameAnimator overlay;
	
	/**
	 * Instantiates a new WinHighlighter.
	 * 
	 * @param view
	 * @param scheduler
	 * @param symbols
	 */
	public WinHighlighter(Container view, TimedTaskQueue scheduler, Texture symbols) {
		// The overlay stays null until the first onShown.
		this.view = view;
		this.scheduler = scheduler;
		this.symbols = symbols;
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#clear()
	 */
	@Override
	public void clear() {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setPanel(com.rennonex.slot.client.gui.components.AnimationType, boolean)
	 */
	@Override
	public void setPanel(AnimationType type, boolean visible) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setActive(boolean)
	 */
	@Override
	public void setActive(boolean active) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#reset()
	 */
	@Override
	public void reset() {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#onShown(com.rennonex.ui.widget.StatefulGroup)
	 */
	@Override
	public void onShown(StatefulGroup item) {
		
		// Payline items centre the texture on the item's box, while other items centre it on the
		// item's origin point. All halves use integer division and are truncated.
		int x = 0;
		int y = 0;
				
		// paylines get highlighted at lines
		if (item.getTag() == ConsolePanel.slotIdPayline) {
			// For example, rootX 100, width 60 and source width 40 give 100 + 30 - 20 = 110.
			x = item.getRootX() + (item.getWidth() / 2) - (symbols.getSourceWidth() / 2);
			y = item.getRootY() + (item.getHeight() / 2) - (symbols.getSourceHeight() / 2);
		} else {
			// For example, originX 10, rootX 100 and source width 40 give 10 + 100 - 20 = 90.
			x = item.getOriginX() + item.getRootX() - (symbols.getSourceWidth() / 2);
			y = item.getOriginY() + item.getRootY() - (symbols.getSourceHeight() / 2);			
		}

		// kill previous one
		if (this.overlay != null && this.overlay.isActive()) {
			// A still-running highlight is ended before it is replaced, so highlights never stack;
			// an animation that already finished is left alone.
			this.overlay.complete(false);
		}
		
		// schedule animation
		this.overlay = new FrameAnimator(this.scheduler, this.view, this.symbols, 15, false);
		this.overlay.setOffset(x, y);
		this.overlay.setKeepView(false);
		this.overlay.start();
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setBet(int)
	 */
	@Override
	public void setBet(int bet) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#onHidden(com.rennonex.ui.widget.StatefulGroup)
	 */
	@Override
	public void onHidden(StatefulGroup item) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setLines(int)
	 */
	@Override
	public void setLines(int lines) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setSpeed(int)
	 */
	@Override
	public void setSpeed(int speed) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setMultiplier(int)
	 */
	@Override
	public void setMultiplier(int mult) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#setCount(int)
	 */
	@Override
	public void setCount(int count) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.GameView#onItemClicked(com.rennonex.ui.widget.StatefulGroup)
	 */
	@Override
	public void onItemClicked(StatefulGroup item) {
	}
}

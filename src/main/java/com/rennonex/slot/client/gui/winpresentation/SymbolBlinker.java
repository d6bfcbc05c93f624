/*
 * Runnable hooked to the end of the fade-in animation: when run, it builds and starts a
 * KeyframeAnimator on the symbol with the given blink count and step duration, provided the symbol
 * is attached and an IntProperty. The animator gets a ShowGuiTask as start listener and a
 * FinishGuiTask as end listener. isPlaying and setPaused let the owner query and complete it.
 */
package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

class SymbolBlinker implements Runnable {
	private final TimedTaskQueue context;
	private final Widget symbol;
	private final int blinkCount, stepDuration;
	private KeyframeAnimator animation;

	SymbolBlinker(TimedTaskQueue ctx, Widget symbol, int blinks, int blinkDuration) {
		context = ctx;
		this.symbol = symbol;
		blinkCount = blinks;
		stepDuration = blinkDuration;
	}

	/**
	 * Before run, or when run found no usable symbol, animation is null and this does nothing.
	 */
	public void setPaused(boolean forceComplete) {
		if (animation != null)
			animation.complete(forceComplete);
	}

	public boolean isPlaying() {
		return animation != null && animation.isActive();
	}

	@Override
	public void run() {
		if (symbol != null && symbol.isAttached() && symbol instanceof IntProperty) {
			animation = new KeyframeAnimator(context, (IntProperty) symbol, false, blinkCount, stepDuration);
			animation.addStartListener(new ShowGuiTask(symbol, false));
			animation.addEndListener(new FinishGuiTask(symbol));
			animation.start();
		}
	}
}

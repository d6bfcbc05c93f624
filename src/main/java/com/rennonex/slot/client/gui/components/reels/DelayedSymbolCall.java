package com.rennonex.slot.client.gui.components.reels;

/**
 * This class is instantiated with a 'delay' on creation and counts the 
 * number of run() invocations. When the current <code>ticks</code> equal
 * the parameter <code>delay</code>, the actual symbol call will be performed.
 */
class DelayedSymbolCall implements Runnable
{
	ReelListener listener;
	AbstractReel spin;
	char symbol;
	int index;
	int ticks;
	int delay;

	DelayedSymbolCall
	(
		AbstractReel spin,
		char symbol,
		int index,
		ReelListener listener,
		int delay
	)
	{
		this.listener = listener;
		this.spin = spin;
		this.symbol = symbol;
		this.index = index;
		this.ticks = 0;
		this.delay = delay;
	}

	@Override
	public void run()
	{
		// Fires once, on the run whose count equals delay: delay 0 fires on the first run. Later
		// runs only count up, and a negative delay never fires.
		if (ticks == delay)
			listener.onSymbol(spin, symbol, index);

		ticks++;
	}
}

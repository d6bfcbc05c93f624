package com.rennonex.slot.client.theroyals.gui.winpresentation;

/**
 * The task that advances the current win.
 * 
 * @see com.rennonex.slot.client.gui.winpresentation.WinPresentation
 *
 */
class WinStep implements Runnable {

	private final WinPresenter owner;
	/**
	 * This flag only ever goes from false to true. Each step gets a new WinStep rather than a
	 * reset one.
	 */
	private boolean cancelled;
	
	/**
	 * Creates a step.
	 * 
	 * @param owner The presenter to advance.
	 */
	WinStep(WinPresenter owner) {
		this.owner = owner;
		this.cancelled = false;
	}
	
	/**
	 * Cancels the step by setting the flag.
	 */
	public void cancel() {
		this.cancelled = true;
	}
	
	/**
	 * Reads the cancellation flag.
	 * 
	 * @return Whether this step is no longer needed.
	 */
	public boolean isCancelled() {
		return cancelled;
	}
	
	@Override
	public void run() {
		// will advance as usual unless marked to be dropped
		if (!cancelled) {
			owner.advance();
		}
	}
	
}

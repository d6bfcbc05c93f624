/*
 * Adapter that lets the reel controller's start listener call the state's protected
 * runWinAnimations from within the same package.
 */
package com.rennonex.slot.client.mysticsecrets.game.states;

class WinAnimationsRunnable implements Runnable
{
	private final StateWinAnimations state;
	
	public WinAnimationsRunnable(StateWinAnimations state)
	{
		this.state=state;
	}
	
	@Override
	public void run()
	{
		state.runWinAnimations();
	}
}

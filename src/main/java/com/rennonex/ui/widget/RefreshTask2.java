/*
 * Runnable that calls the owner's onPreload each time it runs.
 */
package com.rennonex.ui.widget;

class RefreshTask2 implements Runnable
{
	GameScreen owner;

	RefreshTask2 (GameScreen aGameScreen)
	{
		owner = aGameScreen;
	}



	// Überladene Methoden


	@Override
	public void run()
	{
		owner.onPreload();
	}
}

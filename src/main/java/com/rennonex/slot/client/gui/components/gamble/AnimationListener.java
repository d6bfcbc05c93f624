/*
 * Callback for a finished animation, plus key presses with their code and character.
 */
package com.rennonex.slot.client.gui.components.gamble;

public interface AnimationListener
{
	public void onAnimationFinished();
	public void onKey( int keycode, char character );
}

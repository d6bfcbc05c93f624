/*
 * Abstract sound with a length; playCount counts starts made through SoundPlayer.playOnce.
 */
package com.rennonex.ui.widget;

public abstract class Sound {

	public abstract double getLength();

	int playCount;

}

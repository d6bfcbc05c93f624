package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * A SoundCue encapsulates behavior for playing or stopping a particular sound.
 * 
 * Subclasses implement the cue itself. To make implementation more easy, there
 * are also two methods to capture basic sound flow. 
 */
public abstract class SoundCue
{
	
	/**
	 * Starts playing the sound cue
	 */
	protected abstract void start();
	
	/**
	 * Plays the current sound; the meaning of the flag is left to subclasses.
	 */
	protected abstract void play(boolean interruptStop);

	/** 
	 * Starts playing a simple sound on a preset channel.
	 */
	protected final boolean playSound(SoundPlayer player, Sound s, int channel)
	{
		boolean result = false; // no, the sound wasn't played.
		if (player != null && s != null)
		{
			// A channel of 0 or less plays through the call without a channel.
			if (channel > 0)
				player.playOnce(s, channel);
			else
				player.playOnce(s);
			
			// true only means the sound was handed to the player, not that it finished.
			result = true;
		}
		
		return result;
	}

	protected final boolean playSoundWithFade
	(
		boolean fadeOut,
		SoundPlayer player,
		Sound s,
		int channel)
	{
		boolean result = false; // no, the sound wasn't played.
		if (player != null && s != null)
		{
			// Only a non-fading call with a positive channel passes a channel, capped at 400.
			// Fading always uses the plain call.
			if (!fadeOut && channel > 0)
				player.playOnce(s, Math.min(channel, 400));
			else
				player.playOnce(s);
			
			// assume completion for the moment
			result = true;
		}
		
		return result;
	}
	/**
	 * Stops the sound cue.
	 */
	protected abstract void stop();
	
	/**
	 * Returns true if the sound cue is currently active and playing.
	 */
	public abstract boolean isActive();
}

package com.rennonex.slot.client.gui.sound;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * Common state of all entries; subclasses read the package-private fields directly.
 */
public abstract class SoundEntry
{

	final SoundPlayer player;

	final Sound sound;

	final double fadeInDuration;

	final double fadeOutDuration;

	final int volume;

	private final int initialVolume;


	private final int id;


	SoundEntry( SoundPlayer player, Sound sound,
		double fadeInLength, double fadeOutDuration,
		int volume, int initialVolume, int identifier )
	{
		this.player = player;
		this.sound = sound;
		this.fadeInDuration = fadeInLength;
		this.fadeOutDuration = fadeOutDuration;
		// Only the standard volume is clamped; initialVolume is stored as given.
		this.volume = SoundEntry.clampVolume( volume );
		this.initialVolume = initialVolume;
		this.id = identifier;
	}


	/**
	 * Clamps the given volume to the range 0 to 100.
	 *
	 * @param volume  the volume to clamp
	 * @return the clamped volume
	 */
	final static int clampVolume( int volume )
	{
		// Clamp the given volume to the limits 0 and 100...
		return volume <= 0 ? ( int ) 0 :
			( volume >= 100 ? ( int ) 100 : volume );
	}


	final int getId()
	{
		return this.id;
	}


	/**
	 * Called when this entry is stopped.
	 */
	void restoreVolume()
	{
		// Hands initialVolume to the player through applyVolume; this is how entries are stopped.
		applyVolume( this.initialVolume );
	}


	final boolean matchesId( int reqId )
	{
		// An entry matches only its own identifier.
		return this.id == reqId;
	}


	/**
	 * Passes the given value to the sound player for the associated sound.
	 *
	 * @param newVolume the value to pass for the associated sound
	 */
	void applyVolume( int newVolume )
	{
		// Only (if null, nothing happens!) if the associated sound does really exist...
		if ( this.player != null && this.sound != null )
			this.player.playOnce( this.sound, newVolume );
	}
}

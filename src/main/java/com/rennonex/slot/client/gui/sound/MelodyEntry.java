package com.rennonex.slot.client.gui.sound;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * Melody entry that loops its sound through the player's loop range call and reapplies volume on
 * the sound already playing.
 */
class MelodyEntry extends SoundEntry
{
	/**
	 * Passed as the third range value to playLoopRange.
	 */
	private final double fadeOutLength;


	MelodyEntry( SoundPlayer player, Sound sound,
		double fadeInDuration, double fadeOutDuration, double fadeOutLength,
		int volume, int initialVolume, int identifier )
	{
		// fadeInDuration isn't used; the super class receives fadeOutLength as its first duration
		super( player, sound, fadeOutLength, fadeOutDuration, volume,
			initialVolume, identifier );

		this.fadeOutLength = fadeOutLength;
	}


	/**
	 * Returns the entry's standard volume, determined when creating the
	 * entry (<em>not</em> the volume as applied).  This value represents
	 * the desired volume whenever the Melody Handler is neither muted
	 * nor lowered.
	 *
	 * @return the volume assigned to this object
	 */
	int getVolume()
	{
		// Already clamped to 0-100 by the super class; setVolume never changes it.
		return this.volume;
	}


	/**
	 * Sets the volume of this melody's associated sound object.
	 *
	 * @param updatedVolume the new volume of this melody
	 */
	void setVolume( int updatedVolume )
	{
		// Only (if null, nothing happens!) apply the volume if an associated sound object does really exist at the moment...
		if ( this.player != null && this.sound != null )
		{
			// Changes only the player's volume for the sound, not the stored standard volume.
			this.player.setVolume( this.sound, updatedVolume );
		}
	}


	/**
	 * Plays the melody associated with this object at the standard volume.
	 */
	void play()
	{
		this.playAt( this.volume );
	}


	/**
	 * Plays the melody associated with this object at the given volume.
	 *
	 * @param playAtVolume the volume at which the melody shall be played
	 */
	void playAt( int playAtVolume )
	{
		// Only (if null, nothing gets played!) play the associated melody if it does really exist at the moment...
		if ( this.player != null && this.sound != null )
		{
			// The super class stores fadeOutLength as fadeInDuration, so the first and third range
			// values are both the constructor's fadeOutLength argument.
			this.player.playLoopRange( this.sound, this.fadeInDuration, this.fadeOutDuration, this.fadeOutLength, playAtVolume, 0d );
		}
	}
}

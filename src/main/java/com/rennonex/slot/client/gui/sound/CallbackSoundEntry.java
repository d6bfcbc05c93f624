package com.rennonex.slot.client.gui.sound;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * Entry whose sound is played with an end action handed to the sound player.
 */
class CallbackSoundEntry extends SoundEntry
{

	private Runnable ProgrammaticInterfaceProtocol;


	CallbackSoundEntry( SoundPlayer player, Sound sound,
		Runnable protocol, double fadeInLength, double fadeOutLength,
		int volume, int initialVolume, int identifier )
	{
		// fadeInLength and fadeOutLength become the two super class durations; volume is clamped
		// there.
		super( player, sound, fadeInLength, fadeOutLength, volume,
			initialVolume, identifier );

		setCallback( protocol );
	}


	void setCallback( Runnable protocol )
	{
		this.ProgrammaticInterfaceProtocol = protocol;
	}


	/**
	 * Plays the associated sound, handing the given runnable to the sound player.
	 *
	 * @param toCallback  the runnable passed to the sound player
	 */
	void playWithCallback( Runnable toCallback )
	{
		// Only (if null, nothing gets played!) play the associated sound if it does really exist...
		if ( this.player != null && this.sound != null )
			this.player.playWithEndAction( this.sound, toCallback, this.fadeInDuration, this.fadeOutDuration, this.volume, 0d );
	}
}

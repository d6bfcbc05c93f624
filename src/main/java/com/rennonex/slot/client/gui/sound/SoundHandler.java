package com.rennonex.slot.client.gui.sound;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

/**
 * Sounds keyed by int identifier in two lists; addSound always adds to callbackSounds.
 */
public final class SoundHandler
{
	/*
	 * --------------------------------------------------------------------------------
	 */

	private static final Logger log = Check.getChannel( "slot.client" );

	/**
	 * The sound player that's used by this sound handler.
	 */
	private final SoundPlayer player;

	/**
	 * The sounds with callbacks.
	 */
	private final Vector callbackSounds;

	/**
	 * The sounds.
	 */
	private final Vector sounds;


	/*
	 * --------------------------------------------------------------------------------
	 */

	/**
	 * Constructs a new sound handler that can be used to manage
	 * sound events.
	 *
	 * @param soundPlayer a reference to a sound player
	 */
	public SoundHandler( SoundPlayer soundPlayer )
	{
		this.player = soundPlayer;

		// Every entry receives this player, so entries created here never have a null player.
		Check.check( this.player != null, "[SoundHandler] The sound player that's provided in the constructor mustn't be null!" );

		this.callbackSounds = new Vector();
		this.sounds = new Vector();
	}


	/*
	 * --------------------------------------------------------------------------------
	 */

	/**
	 * Returns the sound that's associated with the given identifier.
	 *
	 * @param reqSoundId  the sound identifier to look for
	 * @return the sound's entry if it exists, null otherwise
	 */
	private SoundEntry findSound( int reqSoundId )
	{
		// An identifier in both lists resolves to the callback entry, which is searched first.
		SoundEntry sound;

		// First search all sounds with callbacks...
		for ( int i = 0; i < this.callbackSounds.size(); i++ )
		{
			sound = ( SoundEntry ) this.callbackSounds.get( i );

			if ( sound.matchesId( reqSoundId ) )
				return sound;
		}

		// ... then search all normal sounds...
		for ( int i = 0; i < this.sounds.size(); i++ )
		{
			sound = ( SoundEntry ) this.sounds.get( i );

			if ( sound.matchesId( reqSoundId ) )
				return sound;
		}

		// ...return 'null' on failure.
		return null;
	}


	/**
	 * Adds a sound, for which no callback is defined, and which gets played at the maximum volume with both
	 * durations set to 0.
	 *
	 * @param soundId identifier of the sound
	 * @param theSound the sound object
	 */
	public final void addSound( int soundId, Sound theSound )
	{
		// No callback, both durations 0, volume 100 and initial volume 0.
		this.addSound( soundId, theSound, null, 0d, 0d );
	}


	/**
	 * Adds a sound with the maximum volume.
	 *
	 * @param soundId  identifier of the sound
	 * @param soundToAdd  the sound object
	 * @param onSoundEnd  the sound's callback, may be null
	 * @param fadeInDuration  the first duration
	 * @param fadeOutDuration  the second duration
	 */
	public final void addSound( int soundId, Sound soundToAdd, Runnable onSoundEnd, double fadeInDuration, double fadeOutDuration )
	{
		// Volume 100 and initial volume 0.
		this.addSound( soundId, soundToAdd, onSoundEnd, fadeInDuration, fadeOutDuration, 100 );
	}


	/**
	 * Adds a sound with an initial volume of 0.
	 *
	 * @param soundId  identifier of the sound
	 * @param soundToAdd  the sound object
	 * @param onSoundEnd  the sound's callback, may be null
	 * @param fadeInDuration  the first duration
	 * @param fadeOutDuration  the second duration
	 * @param volume  the sound's volume
	 */
	public final void addSound( int soundId, Sound soundToAdd, Runnable onSoundEnd, double fadeInDuration, double fadeOutDuration, int volume )
	{
		// Initial volume 0.
		this.addSound( soundId, soundToAdd, onSoundEnd, fadeInDuration, fadeOutDuration, volume, 0 );
	}


	/**
	 * Adds a sound, replacing any sound with the same identifier.
	 *
	 * @param soundId  identifier of the sound
	 * @param soundToAdd  the sound object
	 * @param onSoundEnd  the sound's callback, may be null
	 * @param fadeInDuration  the first duration
	 * @param fadeOutDuration  the second duration
	 * @param volume  the sound's volume
	 * @param initialVolume  the sound's initial volume
	 */
	public final void addSound( int soundId, Sound soundToAdd, Runnable onSoundEnd, double fadeInDuration, double fadeOutDuration, int volume, int initialVolume )
	{
		Check.check( soundToAdd != null, "Given sound in addSound(int, Sound, Runnable, double, double, int, int) is null!" );

		if ( soundToAdd != null )
		{
			// The old entry is stopped and removed before the replacement is added; the log only
			// reports a replacement.
			if ( this.removeSound( soundId ) )
				if ( log.logInfo )
					log.info( "[SoundHandler] The given sound with identifier " + soundId + " has been added, replacing the old sound that had the same identifier" );

			// A CallbackSoundEntry is created even when onSoundEnd is null.
			this.callbackSounds.add( new CallbackSoundEntry( this.player, soundToAdd, onSoundEnd, fadeInDuration, fadeOutDuration, volume, initialVolume, soundId ) );
		}
	}


	/**
	 * Plays the sound that's associated with the given identifier.
	 *
	 * @param soundId  the sound identifier
	 * @param callback  the callback assigned to the sound
	 */
	public final void playSound( int soundId, Runnable callback )
	{
		// Unknown identifiers and entries other than CallbackSoundEntry run the callback right
		// away, so callers waiting for it still continue.
		SoundEntry sound = this.findSound( soundId );

		if ( sound != null && sound instanceof CallbackSoundEntry )
			( ( CallbackSoundEntry ) sound ).playWithCallback( callback );
		else
			if ( callback != null )
				callback.run();
	}


	/**
	 * Returns whether the sound that's associated with the given identifier
	 * currently exists, either as a normal or callback sound.
	 *
	 * @param soundId  the sound identifier
	 */
	public final boolean hasSound( int soundId )
	{
		return ( this.findSound( soundId ) != null );
	}


	/**
	 * Unregisters and removes the sound associated with the given identifier.
	 *
	 * @param soundId  the sound identifier
	 * @return true if a sound with the specified identifier existed (and thus could get removed), false otherwise
	 */
	public final boolean removeSound( int soundId )
	{
		// Removes at most one match per list and reports true if either list had one.
		boolean result = false;

		for ( int i = 0; i < this.callbackSounds.size(); i++ )
		{
			if ( ( ( SoundEntry ) this.callbackSounds.get( i ) ).matchesId( soundId ) )
			{
				// Must run before the removal, because stopSound finds the entry by identifier.
				this.stopSound( soundId );

				this.callbackSounds.removeElementAt( i );
				result = true;
				break;
			}
		}

		for ( int i = 0; i < this.sounds.size(); i++ )
		{
			if ( ( ( SoundEntry ) this.sounds.get( i ) ).matchesId( soundId ) )
			{
				this.stopSound( soundId );

				this.sounds.removeElementAt( i );
				result = true;
				break;
			}
		}

		// Return result of operations...
		return result;
	}


	/**
	 * Stops the sound associated with the given identifier immediately.
	 *
	 * @param identifier  the sound identifier
	 */
	public final void stopSound( int identifier )
	{
		// Unknown identifiers are ignored.
		final SoundEntry sound = this.findSound( identifier );
		if ( sound != null )
			sound.restoreVolume();
	}
}

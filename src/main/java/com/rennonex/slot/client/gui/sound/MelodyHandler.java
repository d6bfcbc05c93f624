package com.rennonex.slot.client.gui.sound;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

/**
 * Keeps at most one current melody, named by currentId, and applies the muted and lowered settings
 * to it.
 */
public final class MelodyHandler
{
	/*
	 * --------------------------------------------------------------------------------
	 */

	/**
	 * The {@link Logger} of the slot client.
	 */
	private static final Logger log = Check.getChannel( "slot.client" );

	/**
	 * The sound player as it is provided through the given gateway.
	 */
	private final SoundPlayer player;

	/**
	 * Seeded from the gateway timer's current time; only nextInt is used here, to pick melodies.
	 */
	private final ThrottleTimer random;

	/**
	 * Holds MelodyEntry objects, at most one per identifier, because addMelody removes an existing
	 * one first.
	 */
	private final Vector melodies;

	private boolean muted;

	private boolean lowered;

	/**
	 * -1 means no current melody; addMelody rejects -1, so no entry ever has it.
	 */
	private int currentId;

	/**
	 * Lowered volume; setVolume clamps it to 0-100.
	 */
	private int volume;


	/*
	 * --------------------------------------------------------------------------------
	 */

	/**
	 * Constructs a new melody handler that can be used to manage
	 * background melodies.
	 *
	 * @param gateway reference to a gateway
	 */
	public MelodyHandler( PlaybackContext gateway )
	{
		this.player = gateway.getSoundPlayer();
		this.random = new ThrottleTimer( gateway.getTimer().currentTime() );

		Check.check( this.player != null, "[MelodyHandler] The sound player that's retrieved through the skin manager provided in the constructor mustn't be null!" );

		this.melodies = new Vector();
		this.muted = false;
		this.lowered = false;
		this.currentId = -1;
		this.volume = ( int ) 100;
	}


	/*
	 * --------------------------------------------------------------------------------
	 */

	/**
	 * Returns the melody that's associated with the given identifier.
	 *
	 * @param reqMelodyId  the melody identifier
	 * @return the melody's entry if it exists, {@code null} otherwise
	 */
	private MelodyEntry findMelody( int reqMelodyId )
	{
		// Identifiers are unique in the list, so the first match is the only one.
		for ( int i = 0; i < this.melodies.size(); i++ )
		{
			final MelodyEntry melody = ( MelodyEntry ) melodies.get( i );
			if ( melody.matchesId( reqMelodyId ) )
				return melody;
		}

		return null;
	}


	/**
	 * Applies the volume to the current melody: the lowered volume (capped at the
	 * melody's standard volume) if the melodies are lowered, the standard volume otherwise.
	 */
	private void updateVolume()
	{
		int volume;

		final MelodyEntry melody = findMelody( this.currentId );
		if ( melody != null )
		{
			// Lowered volume 40 with a standard volume of 70 gives 40; lowered 80 gives 70, the
			// cap below.
			volume = this.lowered ? this.volume : melody.getVolume();

			// Only apply a certain volume if enough, otherwise apply the maximum possible volume for this melody...
			melody.setVolume( this.muted ? 0 : ( this.volume > melody.getVolume() ? melody.getVolume() : volume ) );
		}
	}


	/**
	 * Plays a randomly chosen melody.
	 */
	public final void playRandom()
	{
		int size = this.melodies.size();

		if ( size != 0 )
		{
			// With a single entry, nothing is started while any melody is current.
			if ( size != 1 || this.currentId == -1 )
			{
				int playMelodyIndex = this.random.nextBelow( size );

				// If there's more than 1 melody sound then make sure to skip the one that's played at the moment!
				if ( size >= 2 )
					while ( ( ( MelodyEntry ) this.melodies.elementAt( playMelodyIndex ) ).matchesId( this.currentId ) )
						playMelodyIndex = this.random.nextBelow( size );

				// Check whether the selected sound really exists, then play it...
				if ( this.melodies.elementAt( playMelodyIndex ) != null && this.melodies.elementAt( playMelodyIndex ) instanceof MelodyEntry )
					this.playMelody( ( ( MelodyEntry ) this.melodies.elementAt( playMelodyIndex ) ).getId() );
				else
					if ( log.logInfo )
						log.info( "[MelodyHandler] The randomly determined melody at index " + playMelodyIndex + " (size of Vector is: " + size + ") can't be played!" );
			}
		}
	}


	/**
	 * Replaces a melody with the same identifier, stopping it first if it is current. The second
	 * duration reaches MelodyEntry as its fade-out duration; the first one isn't used there.
	 */
	public final void addMelody( int melodyId, Sound melodySound,
		double fadeInLength, double fadeInDuration, double fadeOutLength,
		int melodyVolume, int initialVolume )
	{
		Check.check( melodySound != null, "Given sound in addMelody(int, Sound, double, double, double, int, int) is null!" );
		Check.check( melodyId != -1, "Given identifier in addMelody(int, Sound, double, double, double, int, int) mustn't be -1!" );

		// Repeats the asserted conditions, so a null sound or -1 identifier is never added even if
		// the assertions return.
		if ( melodySound != null && melodyId != -1 )
		{
			if ( this.removeMelody( melodyId ) )
			{
				if ( log.logInfo )
					log.info( "[MelodyHandler] The given sound with identifier " + melodyId + " has been added, replacing the old sound that had the same identifier." );
			}

			// The new entry is only added, not played, even when it replaces the current melody.
			this.melodies.add( new MelodyEntry( this.player, melodySound, fadeInLength, fadeInDuration, fadeOutLength, melodyVolume, initialVolume, melodyId ) );
		}
	}


	/**
	 * Sets the volume that's used while the melodies are lowered.
	 * @param  volume  the desired level, 0-100
	 * @param  compensate  {@code true} to lower the melodies right away
	 */
	public final void setVolume( int volume, boolean compensate )
	{
		// 150 becomes 100 and -5 becomes 0. Without compensate, the playing melody keeps its
		// volume until the next volume update or melody change.
		this.volume = SoundEntry.clampVolume( volume );

		if ( compensate )
			setLowered( true );
	}


	/**
	 * Turns all melodies on or off.
	 *
	 * @param toMuted  {@code true} to set all melodies to a volume of 0, revert to either
	 *   the standard or lowered volume otherwise
	 * @see #setVolume
	 * @see #setLowered
	 */
	public final void setMuted( boolean toMuted )
	{
		// Acts only on a change, so repeated calls don't reapply the volume.
		if ( this.muted != toMuted )
		{
			this.muted = toMuted;

			MelodyEntry melody = findMelody( this.currentId );
			if ( melody != null )
			{
				melody.setVolume( toMuted ? 0 : ( this.lowered ? this.volume : melody.getVolume() ) );
			}
		}
	}


	/**
	 * Unregisters and removes the melody associated with the given identifier.
	 *
	 * @param melodyId  the melody's identifier
	 * @return {@code true} if a melody with the specified identifier existed (and thus could get removed),
	 *  {@code false} otherwise
	 */
	public final boolean removeMelody( int melodyId )
	{
		for ( int i = 0; i < this.melodies.size(); i++ )
		{
			final MelodyEntry melody = ( MelodyEntry ) this.melodies.get( i );
			if ( melody.matchesId( melodyId ) )
			{
				// Must run before the removal, because stop finds the current entry through the
				// list.
				if ( isCurrent( melodyId ) )
					stop();

				this.melodies.removeElementAt( i );

				return true;
			}
		}

		return false;
	}


	/**
	 * Stops the melody currently playing.
	 */
	/** Set while a game round is continued (InitState, bet modes 3 and 11); read by nothing yet. */
	private boolean continuation;

	public final void setContinuation(boolean continuation)
	{
		this.continuation = continuation;
	}

	public final void stop()
	{
		final MelodyEntry melody = findMelody( this.currentId );
		if ( melody != null )
		{
			// If currentId names no registered melody, it stays as it is.
			melody.restoreVolume();

			this.currentId = -1;
		}
	}


	/**
	 * Plays the melody associated with the given identifier, stopping the
	 * melody that was previously playing.  The new melody uses the muted
	 * and lowered settings that this object recorded prior to this call.
	 *
	 * @param melodyId the melody identifier
	 */
	public final void playMelody( int melodyId )
	{
		// If it's the same identifier as the one requested then don't do anything!
		if ( melodyId != this.currentId )
		{
			// Both are looked up first; the new melody starts before the previous one's
			// restoreVolume runs.
			MelodyEntry meln = findMelody( melodyId );
			final MelodyEntry melo = findMelody( this.currentId );

			if ( meln != null )
			{
				if ( this.muted )
					meln.playAt( 0 );
				else if ( this.lowered )
					meln.playAt( this.volume > meln.getVolume() ? meln.getVolume() : this.volume );
				else
					meln.play();
			}

			if ( melo != null )
				melo.restoreVolume();

			// Taken over even when no melody matches, so isPlaying then returns true while
			// isCurrent returns false for that identifier.
			this.currentId = melodyId;
		}
	}


	/**
	 * Sets whether the melody volume has been 'lowered'.
	 *
	 * @param toLowered  {@code true} to lower the melody volume, {@code false}
	 *   to restore the melody's standard volume
	 * @see #setVolume
	 */
	public final void setLowered( boolean toLowered )
	{
		// Applies the volume even when the flag is unchanged.
		this.lowered = toLowered;

		updateVolume();
	}


	public final boolean isPlaying()
	{
		return this.currentId != -1;
	}


	public final boolean isCurrent( int melodyId )
	{
		// An identifier is only current while it is registered.
		return isPlaying() && findMelody( melodyId ) != null && melodyId == this.currentId;

		// Note the order of the checks: "isPlaying()" first and then "findMelody()" followed by a check whether the sound is identified...
	}
}

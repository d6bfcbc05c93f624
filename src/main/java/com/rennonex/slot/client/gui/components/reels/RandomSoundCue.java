/*
 * Picks one sound from a list and plays it through a SoundPlayer, optionally with three range
 * values from a parallel weights table, and tracks whether the cue is active.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

class RandomSoundCue extends SoundCue
{
	private SoundPlayer player;
	/**
	 * Round-robin cursor shared by sound and weight selection; it wraps at the length of whichever
	 * array last advanced it.
	 */
	private int rotation;
	private int volume;
	private boolean active;
	private Sound current;
	private ThrottleTimer randomSource = new ThrottleTimer(6546);
	private int currentIndex;
	private boolean sequential;
	private boolean random;
	private Sound[] sounds;
	private double[][] weights;
	
	public RandomSoundCue()
	{
	}
	
	/**
	 * Starts playing the sound cue
	 */
	@Override
	protected void start()
	{
		int index;
        double[] sound;
		
        if (player != null)
        {
        	if (sounds.length > 0)
	        {
	        	if (random)
	            {
	                // With random set, the entry at currentIndex is used rather than a random
	                // pick.
	                current = sounds[currentIndex];
	            }
	        	else
	        	{
	                index = randomSource.nextBelow(sounds.length);
	                // Rotation drives the sound only when there are no weights: with three sounds
	                // and rotation 0, successive starts play entries 0, 1, 2, then 0 again.
	                if (!sequential && weights == null)
	                {
	                    // next sound in the queue
	                    index = rotation;
	                    // advance (rotation used both as sound or weight queue)
	                    rotation = (rotation + 1) % sounds.length;
	                }
	                current = sounds[index];
	        	}
	        }
        	else
        		current = null;
        	
        	sound = null;
            if (weights != null)
            {
            	if (random)
            		sound = weights[currentIndex];
            	else
            	{                	
            	    int i = randomSource.nextBelow(weights.length);
            		// Without sequential, rotation replaces the random weight index, so here the
            		// sound stays random while the weights cycle.
            		if (!sequential)
                	{
                		i = rotation;
                		rotation = (rotation + 1) % weights.length;
                	}
            		
            		sound = weights[i];
            	}
            }
                        
	        if (current != null)
	        {
	        	if (sound != null)
	        	{
	        		// Each weights entry needs at least three values, passed in order to
	        		// playRange.
	        		player.playRange(current, sound[0], sound[1], sound[2]);
	        	}
	            else
	            	player.play(current);
		        // The cue becomes active only when a sound was actually handed to the player.
		        active = true;
	        }
        }
	}
	
	public final void setVolume(int volume)
	{
		this.volume = volume;
	}
	
	public void setPlayer(SoundPlayer player)
	{
		this.player = player;
	}
	
	@Override
	protected void play(boolean fade)
	{
		// Volume is passed as the channel argument, and active clears once the helper reports the
		// sound was played.
		if (playSoundWithFade(fade, player, current, volume))
			active = false;
	}
	
	public final void setSounds(Sound[] sounds)
	{
		this.sounds = sounds;
	}
	
	/**
	 * Sounds can be played with range parameters; each entry
	 * should contain three parameters. 
	 */
	public final void setWeights(double[][] weights)
	{
		this.weights = weights;
	}
	
	@Override
	protected void stop()
	{
		if (playSound(player, current, volume))
			active = false;
	}

	public final void setSequential(boolean sequential)
	{
		this.sequential = sequential;
	}
	
	public final void setRandom(boolean random)
	{
		this.random = random;
	}
	
	@Override
	public boolean isActive()
	{
		return active;
	}
}

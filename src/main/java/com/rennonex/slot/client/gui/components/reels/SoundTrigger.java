package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

/**
 * A sound can be attached to a reel and as, such gets triggered by the symbol 
 * output of the reel.
 * By assigning a minimum expected output to the sound, the trigger avoids the
 * sound to play too often.
 * 
 * This SoundTrigger triggers a simple sound once, useful for one-shot
 * sounds that don't take too long to complete.
 */
public class SoundTrigger implements ReelListener 
{
	static final Logger log = Check.getChannel("slot.client");
	
	// identifies the sound(s) that have to trigger a new sound
	private final String symbols;
	// handles to the collection of sounds
	private final SoundPlayer player;
	// reel positions at which the sound may be played
	private int[] positions;
	// number of finished reels after which the sounds are reset
	private int expectedFinish;
	private int lastPosition;
	private int minOccurrences;
	private int finishedCount;
	// sequence of sounds, to be played at a predefined 'symbol occurrence count'
	Sound[] sounds;
	// sound for the expected max wild occurrence count
	Sound wildSound;
	// this trigger is able to filter a certain line
	private int lineFilter;
	// represents the total number of occurrences expected for the preset symbol;
	// the wild sound is attached to the last one
	int total;

	private int count;

	/**
	 * Instantiates a new SoundTrigger
	 */
	public SoundTrigger(String symbols)
	{
		// Defaults: no sounds or player, no minimum, lineFilter -1 (no filter), total 0.
		this(symbols, null, null, null, 0, -1, null, 0);
	}

	public SoundTrigger
	(
		String symbols,
		Sound[] sounds,
		Sound wildSound,
		SoundPlayer player,
		int minOccurrences,
		int lineFilter,
		int[] positions,
		int total)
	{
		this.symbols = symbols;
		this.sounds = sounds;
		this.wildSound = wildSound;
		this.player = player;
		this.minOccurrences = minOccurrences;
		this.lineFilter = lineFilter;
		this.positions = positions;
		this.total = total;
		lastPosition = -1;
		finishedCount = 0;
	}

	/**
	 * count selects the sound: the first match plays sounds[0]. When count reaches total - 1 and a
	 * wild sound exists, the wild sound is passed as the end action of that sound.
	 */
	private void playSound(AbstractReel reel)
	{
		if (player != null && sounds != null)
		{
			int paramIndex = count;
			boolean hasWildSound = false;
			
			if (paramIndex == total - 1 && wildSound != null)
				hasWildSound = true;
			
			DrawTask t = null;
			if (hasWildSound)
				t = new DrawTask(player, wildSound);
			
			// Matches beyond the sounds array play nothing; they are only logged.
			if (paramIndex < sounds.length)
			{
				double pan = 0;
				// Pan spreads reels evenly from -0.8 for the first to 0.8 for the last. With 5
				// reels, reel 2 gives 1.6·2/4 - 0.8 = 0. A single reel stays at 0 and avoids
				// dividing by zero.
				if (reel.getLayout().count > 1)
					pan = 1.6
						* reel.getReelIndex()
						/ (reel.getLayout().count - 1) - 0.8;
				
				player.playWithEndAction
				(
					sounds[paramIndex],
					t,
					0,
					0,
					100,
					pan);
			}
			else if (log.logVerbose)
				log.info(
					"Access would've caused an array index out of "
					+"bounds exception: count = " + paramIndex
					+", array size = "+sounds.length);
		}
		else
		{
			if (log.logVerbose)
				log.info("play sound " + count + " (sound or soundplayer null)");
		}
	}

	/**
	 * Resets the counters of this sound trigger.
	 */
	public void reset()
	{
		// Prepares the trigger for a new spin: counters cleared and every sound sought back to 0.
		count = 0;
		lastPosition = -1;
		finishedCount = 0;
		
		// reset the offset positions of all sounds 
		if (player != null)
		{
			if (sounds != null)
				for (int i = 0; i < sounds.length; i++)
					if (sounds[i] != null)
						player.seek(sounds[i], 0);
			
			if (wildSound != null)
				player.seek(wildSound, 0);
		}
	}
	
	public void setExpectedFinish(int expectedFinish)
	{
		this.expectedFinish = expectedFinish;
	}

	@Override
	public void onSpinStart(AbstractReel reel)
	{
	}

	@Override
	public void onSymbol(AbstractReel reel, char symbol, int reelIndex)
	{
		if (matches(reel, symbol, reelIndex))
		{
			playOnSymbol(reel, symbol, reelIndex);
			// count is raised only after playing, so playSound sees the zero-based number of this
			// match.
			count++;
		}
	}
	
	public final void setPositions(int[] positions)
	{
		if (positions == null)
			this.positions = null;
		else
		{
			// Copied, so later changes to the caller's array do not reach the trigger.
			this.positions = new int[positions.length];
			for (int i = 0; i < this.positions.length; i++) // copy
				this.positions[i] = positions[i];
		}
	}
	
	/**
	 * Sets the number of occurrences the trigger expects for its symbols. 
	 */
	public final void setMinOccurrences(int minOccurrences)
	{
		this.minOccurrences = minOccurrences;
	}
	
	/**
	 * Counts finished reels; once the expected number of reels has finished,
	 * the loop start of all sounds is reset.
	 */
	@Override
	public void onSpinEnd(final AbstractReel reel)
	{
		// Loop starts are reset only on the end that makes finishedCount equal expectedFinish.
		// Later ends do nothing until reset() clears the count.
		finishedCount++;
		if (expectedFinish == finishedCount && player != null)
		{
			if (sounds != null)
				for (int index = 0; index < sounds.length; index++)
					if (sounds[index] != null)
						player.setLoopStart(sounds[index], 0);
			if (wildSound != null)
				player.setLoopStart(wildSound, 0);
		}
	}
	
	protected void playOnSymbol(AbstractReel reel, char symbol, int reelIndex)
	{
		playSound(reel);
	}
	
	public void setLineFilter(int filter)
	{
		lineFilter = filter;
	}
	
	/**
	 * Default match strategy for a SoundTrigger is: once per reel.
	 */
	protected boolean matches(AbstractReel reel, char symbol, int reelIndex) 
	{
		// A match needs a listed symbol, a reel different from the last matched one, and a line
		// filter of -1 or equal to reelIndex.
		boolean result = false;
		
		if (symbols == null) // nothing to check
			;
		else if (symbols.indexOf(IntParser.valueOf(symbol)) == -1) // no symbol match ...
			;
		else if (lastPosition == reel.getReelIndex()) // already matched this reel ...
			;
		else if (lineFilter != -1 && lineFilter != reelIndex) // filtered
		{
			// the preset filter line isn't valid on this reel
		}
		else
		{
			// lastPosition is recorded even when the check below fails, so the same reel cannot
			// match twice in a row.
			lastPosition = reel.getReelIndex();

			// The symbol counts only while minOccurrences can still be reached, or when this match
			// completes it. Example: expectedFinish 5, reel 3, minimum 3, count 0 gives 2 >= 3
			// false and 1 == 3 false, so no sound.
			if (expectedFinish - reel.getReelIndex() >= minOccurrences - count
				|| count + 1 == minOccurrences) 
			{				
				// need to perform additional checks to only play the sounds at certain reels.
				if (positions == null)
				{
					result = true;
				}
				else if (positions.length > 0)
				{
					// The reel must be listed, and count plus the entries from this one on must
					// reach minOccurrences. An empty positions array never matches.
					for (int i = 0; i < positions.length; i++)
					{
						if (positions[i] == reel.getReelIndex()
							&& count + positions.length - i >= minOccurrences)
							return true;
					}
				}
			}
		}
		
		return result;
	}
}

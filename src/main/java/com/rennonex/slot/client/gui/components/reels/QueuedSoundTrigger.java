package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

/**
 * The queued sound trigger is a sound trigger that listens to spinning
 * reels and also implements the on finish method to restore the display
 * of the spin reel.
 */
public class QueuedSoundTrigger extends SoundTrigger
{
	private boolean queueing;
	private final SoundPlayer player2;
	
	/**
	 * Creates a new sound trigger that behaves as a 'normal' trigger, but while
	 * queueing clears the symbol source of a matching reel and restores it when
	 * that reel finishes.
	 */
	public QueuedSoundTrigger(String symbols, Sound[] sounds, SoundPlayer player)
	{
		super(symbols, sounds, null, player, 0, -1, null, 0);
		player2 = player;
	}

	/**
	 * Sets the expected total <i>index</i> and the sound played on its last occurrence.
	 */
	public final void setSoundAt(int index, Sound s)
	{
		// The wild sound plays when count is index - 1, e.g. index 3 plays s on the third match.
		total = index;
		wildSound = s;
	}

	/**
	 * Indexed by reel index. Holds the symbol source taken from each reel while queueing, and null
	 * once restored.
	 */
	private Vector queue = new Vector();

	public void setQueueing(boolean flag)
	{
		queueing = flag;
	}

	@Override
	public void onSpinEnd(AbstractReel reel)
	{
		super.onSpinEnd(reel);

		if (reel instanceof SpinReel)
		{
			// Only reels with a pending entry are restored.
			if (queue.size() > reel.getReelIndex()
					&& queue.get(reel.getReelIndex()) != null)
			{
				// restore pending symbolsource
				((SpinReel) reel).setDisplay(
					(Sound) queue.get(reel.getReelIndex()),
					player2,
					((SpinReel) reel).getDisplaySpeed());
	
				queue.set(reel.getReelIndex(), null);
	
				// clear the queue once every entry has been restored
				boolean b = true;
				for (int i = 0; i < queue.size(); i++)
					if (queue.get(i) != null)
					{
						b = false;
						break;
					}
	
				// When every entry is null the vector shrinks to empty, so the next spin starts
				// with a fresh queue.
				if (b)
					queue.setSize(0);
			}
		}
	}
	
	@Override
	protected void playOnSymbol(AbstractReel reel, char symbol, int reelIndex)
	{
		super.playOnSymbol(reel, symbol, reelIndex);
		
		if (this.queueing && reel instanceof SpinReel)
		{
			// keep the symbol source until the reel has finished
			if (queue.size() <= reel.getReelIndex())
				queue.setSize(reel.getReelIndex() + 1);
	
			// The source is saved before setDisplay(null) clears it, so onSpinEnd can put it back.
			if (queue.get(reel.getReelIndex()) == null)
				queue.set(reel.getReelIndex(), ((SpinReel) reel).getSymbolSource());
			((SpinReel) reel).setDisplay(
				null,
				player2,
				((SpinReel) reel).getDisplaySpeed());
		}
	}
}

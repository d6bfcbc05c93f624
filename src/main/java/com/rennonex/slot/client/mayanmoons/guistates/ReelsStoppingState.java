/*
 * On reel stop, gives each reel a sun listener and allows the bonus whenever the accumulated spin
 * has lines. A listener is added to each reel only if none is attached yet, and only when the spin
 * isn't purely losing. The sun arrival video is executed directly just once per instance.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;

import java.util.Vector;

public class ReelsStoppingState extends com.rennonex.slot.client.gui.state.ReelsStoppingState
{
	/**
	 * Never reset in this class, so the direct video run happens at most once for the life of this
	 * state object.
	 */
	boolean sunVideoPlayed = false;
	public ReelsStoppingState(GameView gui)
	{
		super(gui);
	}

	protected void onEnter(SlotEvent e)
	{
		// The base stopping logic runs first, and the sun setup follows.
		super.onEnter(e);
		
		SpinState spinState = getSlot().getAccumulator();
		
		if (!spinState.isOnlyLosing() && spinState.hasLines())
		{
			PlaybackContext ctx = getGui().getSettings();
	
			for (int i = 0; i < getReels().getChildCount(); i++)
			{
				AbstractReel reel = (AbstractReel) getReels().getChild(i);
				
				// Attach the sun listener to each reel only once
				Vector listeners = reel.getListeners();
				// Reels keep their listeners between spins, so without this scan each stop would
				// stack another SymbolActionListener.
				boolean actionListenerFound = false;
				for (int j = 0; j < listeners.size(); j++)
					if (listeners.get(j) instanceof SymbolActionListener)
						actionListenerFound = true;
				
	
				if (!actionListenerFound)
					reel.addListener(new SymbolActionListener(this, 
							ctx.getResourceManager().getVideo("video/sun_arrival_000eba0a391f8e31.flv"), 
							ctx.getSoundPlayer(), ctx.getResourceManager().getSound("audio/feature_sun.mp3"), 
							ctx.getResourceManager().getLoadedImage("symbols/sun.png")));
			}
		}
		
		MayanMoonsSlotLogic slotLogic = (MayanMoonsSlotLogic) getSlot();
		if ( spinState.hasLines() )
		{
			// Set on every entry with lines, even when the spin is only losing and no listener was
			// added.
			slotLogic.setAllowBonus(true);

			if ( !sunVideoPlayed )
			{
				getGui().getSettings().getResourceManager().getVideo("video/sun_arrival_000eba0a391f8e31.flv").execute();
				sunVideoPlayed = true;
			}
		}

	}

	public String toString()
	{
		return "MayanMoonsGuiStateReelsStopping (" + getStateId() + ")";
	}
}

/*
 * Listens to a reel while it stops, playing a sound on each winning 'S' symbol and starting the
 * sun video over the sun tile once the reel ends. When the spin ends, it finds the first child
 * whose image texture is the sun symbol, checks with the slot logic that this cell is a current
 * hit, and plays a timeline node at that cell's layout position.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.gui.components.reels.ReelListener;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

class SymbolActionListener
implements ReelListener
{
	ReelsStoppingState reelsStoppingState;
	Action sunVideo;
	SoundPlayer audioChannel;
	Sound sound;
	Texture symbol;

	public SymbolActionListener(ReelsStoppingState owner, Action video, SoundPlayer channel, Sound audio, Texture symbol)
	{
		reelsStoppingState = owner;
		sunVideo = video;
		audioChannel = channel;
		sound = audio;
		this.symbol = symbol;
	}

	/**
	 * Compares textures by reference and returns the first matching child index, or -1 when none
	 * matches.
	 */
	int indexOfSymbol(AbstractReel reel, Texture symbol)
	{
		for (int i = 0; i < reel.getChildCount(); i++)
			if (getSymbolAt(reel, i) == symbol)
				return i;
		return -1;
	}
	
	Texture getSymbolAt(AbstractReel reel, int index)
	{
		// Returns null for an out-of-range index, a null child or a non-ImageTile child, so
		// indexOfSymbol simply skips such children.
		return ((index >= 0) && (index < reel.getChildCount()) && (reel.getChild(index) != null) && (reel.getChild(index) instanceof ImageTile)) ? ((ImageTile)reel.getChild(index)).getSource() : null;
	}
	
	MayanMoonsFeatureScreen getMoonsScreen()
	{
		return (MayanMoonsFeatureScreen) reelsStoppingState.getGui();
	}
	
	MayanMoonsSlotLogic getMoonsModel()
	{
		return (MayanMoonsSlotLogic) reelsStoppingState.getSlot();
	}
	
	public void onSpinStart(AbstractReel reel)
	{	
	}

	public void onSymbol(AbstractReel reel, char s, int pos)
	{
		// The sound plays for each 'S' reported at a position that is a current hit.
		if (s == 'S')
			if (getMoonsModel().isCurrentHit(reel.getReelIndex(), pos))
				audioChannel.play(sound);
	}

	public void onSpinEnd(AbstractReel reel)
	{
		ReelGeometry layout = getMoonsScreen().getLayout();
		
		SpinState spinState = getMoonsModel().getAccumulator();
		
		// Uses the same win condition as the stopping state, so a losing spin never shows the sun
		// video.
		if (!spinState.isOnlyLosing() && spinState.hasLines())
		{
			// Only the first sun tile on the reel is considered; a second one on the same reel
			// gets no video.
			int symbolIndex = indexOfSymbol(reel, symbol);
	
			// Example: a sun at child 2 of reel 3 that is a hit plays at anchor(3), boundary(2).
			if (symbolIndex >= 0)
				if (getMoonsModel().isCurrentHit(reel.getReelIndex(), symbolIndex))
					new TimelineNode(
							getMoonsScreen().getFirstMoonLayer(), 
							layout.getAnchor(reel.getReelIndex()), 
							layout.getBoundary(symbolIndex), 
							layout.offset, layout.margin, sunVideo, 1, 0).play();
		}
	}
}

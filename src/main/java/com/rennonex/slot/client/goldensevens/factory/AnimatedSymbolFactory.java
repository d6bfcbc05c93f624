/*
 * Builds win-highlight presenters for reel patterns from the highlight layouts and timings held by
 * the SymbolHighlightMap superclass. Each presenter is a PulsingSymbol. createView looks up the
 * layout by the pattern's symbol and count, creates its element, picks the win time, and chooses a
 * constructor depending on whether a sound is given. Scale factors and cycle duration are set
 * through chained setters before any view is created. They are copied into each presenter only
 * when scaling is configured.
 */
package com.rennonex.slot.client.goldensevens.factory;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.goldensevens.animation.PulsingSymbol;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.winpresentation.HighlightWinPresenter;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;

public class AnimatedSymbolFactory extends SymbolHighlightMap
{
	private double scaleX;
	private double scaleY;
	private int cycleDuration;

	/**
	 * Protected constructor; callers outside the package obtain instances through create4.
	 */
	protected AnimatedSymbolFactory()
	{}

	public static AnimatedSymbolFactory create4()
	{
		return new AnimatedSymbolFactory();
	}
	
	public AnimatedSymbolFactory setScale(double scaleX, double scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		return this;
	}
	
	public AnimatedSymbolFactory setCycleDuration(int cycleDuration)
	{
		this.cycleDuration = cycleDuration;
		return this;
	}
	
	@Override
	public HighlightWinPresenter createView(Container parent,
			ReelPattern pattern, Sound sound, AbstractLineContainer behavior,
			boolean small, NumberFormatter formatter, PlaybackContext playback)
	{
		// Only configured symbol and count pairs produce a presenter. GoldenSevensDecorator
		// configures just '7' with count 15, so every other pattern returns null.
		BaseLayout ctx = (BaseLayout)getHighlights().get(pattern.symbol, pattern.count);
		if(ctx == null)
			return null;
		Container result = (Container)ctx.createElement(parent, playback);
		HighlightWinPresenter hl = null;
		
		// Slots 0, 1, 3 and 4 go to the rolldown, rollup, steps and holddown parameters. Slot 2 is
		// the win time, and slot 5 replaces it outside small mode unless it is -1.
		int[] timings = getTimings(pattern.symbol, pattern.count);
		int duration = timings[2];
		// outside small mode an alternative win time may be configured
		if(!small)
		{
			if(timings[5] != -1)
				duration = timings[5];
		}
		
		// Without a sound the presenter is built without a sound player.
		if(sound == null)
		{
			hl = new PulsingSymbol(playback.getTimer(), timings[0], timings[1], duration, timings[3], timings[4], behavior, result, formatter);
		}
		else
		{
			hl = new PulsingSymbol(playback.getTimer(),behavior, result, sound, playback.getSoundPlayer(), timings[0], timings[1], duration, timings[3], timings[4], formatter);
		}
		
		// Scaling counts as configured if either factor is nonzero, and then the cycle duration
		// must be nonzero. For example, 1.0 and 0.8 with 500 pass the check.
		if((scaleX != 0.0) || (scaleY != 0.0))
		{
			((PulsingSymbol)hl).setScale(scaleX, scaleY);
			Check.check(cycleDuration != 0, "scale cycle duration mustn't be 0 if scaling should occur!");
			((PulsingSymbol)hl).setCycleDuration(cycleDuration);
		}
		
		return hl;
	}
	
}

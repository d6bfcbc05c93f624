/*
 * Shows a highlighted win the same way as its superclass, and also starts a ping-pong scale
 * animation on one child layer. The factory sets the scale factors and cycle duration before start
 * runs. start first lets the superclass build the presentation, then looks under the reels for the
 * widget with id PULSE_TYPE. A layout opts in by giving that id to a scalable child, as the
 * jackpot animation in GoldenSevensDecorator does.
 */
package com.rennonex.slot.client.goldensevens.animation;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.winpresentation.HighlightWinPresenter;
import com.rennonex.animation2.PingPongAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PointMover;
import com.rennonex.ui.widget.ScalarTarget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

public class PulsingSymbol extends HighlightWinPresenter
{
	
	/**
	 * Stored as a double but set from an int; passed to the animator as its cycle length.
	 */
	private double cycleDuration;
	private double scaleX;
	private double scaleY;
	
	/**
	 * Allocated once, when the class is initialised. Layouts tag a layer with this id and start
	 * finds it again by the same id.
	 */
	public final static int PULSE_TYPE = Widget.newId();

	
	public PulsingSymbol(TimedTaskQueue timer, int rolldown, int rollup, int wintime, int steps, int holddown, AbstractLineContainer behavior, Container baseImage, NumberFormatter numbers)
	{
		super(timer, rolldown, rollup, wintime, steps, holddown, behavior, baseImage, numbers);
	}

	public PulsingSymbol(TimedTaskQueue timer, AbstractLineContainer behavior, Container baseImage, Sound episodeplayed, SoundPlayer player, int rolldown, int rollup, int wintime, int steps, int holddown, NumberFormatter numbers)
	{
		super(timer, behavior, baseImage, episodeplayed, player, rolldown, rollup, wintime, steps, holddown, numbers);
	}
	
	public void setScale(double sx, double sy)
	{
		scaleX = sx;
		scaleY = sy;
	}
	
	public void setCycleDuration(int cycleDuration)
	{
		this.cycleDuration = cycleDuration; 
	}
	
	@Override
	public void start(ReelPattern pattern, CellPositions cells)
	{
		super.start(pattern, cells);
		
		Widget pulsingSymbolLayer = getReels().findById(PULSE_TYPE);
		
		// Returns silently when no tagged layer exists or it cannot be scaled, so the win still
		// shows, just without pulsing.
		if((pulsingSymbolLayer == null) || !(pulsingSymbolLayer instanceof ScalarTarget))
			return;
		// move the pivot to the centre before scaling
		double mx = Math.ceil(pulsingSymbolLayer.getWidth() / 2);
		double my = Math.ceil(pulsingSymbolLayer.getHeight() / 2);
		((PointMover)pulsingSymbolLayer).moveTo(mx, my);
		// Uses whatever scale and duration the setters stored before start was called.
		final PingPongAnimator animation = new PingPongAnimator(getContext(), (ScalarTarget)pulsingSymbolLayer, 0, cycleDuration, scaleX, scaleY);
		animation.start();
	}
}

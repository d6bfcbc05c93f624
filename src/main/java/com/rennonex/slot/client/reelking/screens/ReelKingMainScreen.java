/*
 * Sets up the ReelKing game view. The constructor passes its collaborators to GameView and creates
 * a ReelKingReelManager for this view. createPresenter assembles a ReelStopper from components
 * looked up by id on the view. registerStates adds the ReelKing states to the event bus after the
 * base states. A static applet reference, set through setApplet, is shared by every instance and
 * read by isAppletReady, while isSpinAllowed returns false whatever it is given.
 */
package com.rennonex.slot.client.reelking.screens;

import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.reelking.ReelKingReelManager;
import com.rennonex.slot.client.reelking.ReelKingSlotApplet;
import com.rennonex.slot.client.reelking.screens.states.ReelKingAutoplayState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingBetState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingCollectState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingFreeSpinState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingPlayState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingPreSpinState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingSpinState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingStartState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingSymbolRefreshState;
import com.rennonex.slot.client.reelking.screens.states.ReelKingWinState;
import com.rennonex.slot.client.reelking.spin.ReelStopper;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Game view for this slot. It registers the ReelKing state chain in registerStates() and builds a
 * ReelStopper as the win presenter.
 */
public class ReelKingMainScreen extends GameView {
	/**
	 * Static, so one applet is shared by all instances; it stays null until setApplet is called,
	 * and isAppletReady treats null as ready.
	 */
	private static ReelKingSlotApplet applet = null;
	public ReelKingMainScreen(SpinState2 _state, HandlerChain _chain, Container _container, TimedTaskQueue _queue, GuiStateManager _manager, SlotEventDispatcher _dispatcher, PlaybackContext _sound, NumberFormatter _formatter) {
		super(_state, _chain, _container, _queue, _manager, _dispatcher, _sound, _formatter);
		// The manager is built with this view but not kept in a field; the states below reach a
		// manager through ReelKingReelManager.getInstance().
		new ReelKingReelManager(this);
	}

	public static boolean isAppletReady() {
		// True when no applet has been set or when the set applet reports ready; false only when
		// an applet exists and is not ready.
		return (applet == null || applet.isReady() == true)?true:false;
	}

	@Override
	protected WinStep createPresenter(ReelPattern[] _winPatterns, int _runningTotal, boolean _showRunningTotal) {
		// The component registered under componentIdWinLabel must be an AbstractLineContainer, or
		// the cast throws ClassCastException.
		AbstractLineContainer components = (AbstractLineContainer) getComponents().findById(componentIdWinLabel);
		
		// The presenter gets the counters grid, the reel board, the text provider, the sound
		// player and two sounds loaded by path through the resource manager; _showRunningTotal is
		// handed on as its running-total flag.
		return new ReelStopper(getDisplay(), 272, components, (ReelGrid) getComponents().findById(componentIdCounters), (AbstractGrid) getComponents().findById(componentIdReelBoard),
				getTextProvider(), _showRunningTotal, getSettings().getSoundPlayer(), getSettings().getResourceManager().getSound("sound/pop3_late.mp3"), getSettings().getResourceManager().getSound("sound/fx5ching.mp3"));
	}

	@Override
	public void registerStates() {
		// Base states are registered first, then the ReelKing states below are added in the order
		// written.
		super.registerStates();
		
		//hook up reelking state chain
		getEventBus().addState(new ReelKingSpinState(this));
		getEventBus().addState(new ReelKingBetState(this));
		getEventBus().addState(new ReelKingSymbolRefreshState(this));
		getEventBus().addState(new ReelKingFreeSpinState(this));
		getEventBus().addState(new ReelKingWinState(this));
		
		getEventBus().addState(new ReelKingPreSpinState(this));
		getEventBus().addState(new ReelKingStartState(this));
		getEventBus().addState(new ReelKingPlayState(this));
		getEventBus().addState(new ReelKingCollectState(this));
		getEventBus().addState(new ReelKingPreSpinState(this));
		
		getEventBus().addState(new ReelKingAutoplayState(this));
	}

	public void setApplet(ReelKingSlotApplet _applet) {
		// Writes the static field, so the applet set through any instance is the one every
		// isAppletReady call sees.
		applet = _applet;
	}

	@Override
	protected boolean isSpinAllowed(ReelPattern[] _winPatterns, boolean _showRunningTotal) {
		// Returns false for every pattern array and flag value.
		return false;
	}

}

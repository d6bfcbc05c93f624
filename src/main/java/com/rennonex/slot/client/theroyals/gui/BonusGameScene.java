/*
 * A game view that adds this game's GUI states, win presenter and reel controller to the generic
 * GameView. The constructor creates a TheRoyalsReelController, and later code reaches it through
 * TheRoyalsReelController.getInstance() rather than through a field. A static reference to the
 * applet, set with setClient, lets SpinStateHandler call BonusGameScene.isClientReady without
 * holding a view. checkSpinCompletion reads the reel controller's pending bets and respin flag to
 * decide whether to skip wins, animate or present wins.
 */
package com.rennonex.slot.client.theroyals.gui;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.theroyals.TheRoyalsClient;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateBeforeSpin;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateInit;
import com.rennonex.slot.client.theroyals.gui.state.GuiStatePlayIntro;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateSpin;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateStart;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateWaitForSpin;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateWinDisplay;
import com.rennonex.slot.client.theroyals.gui.state.GuiStateCheckResults;
import com.rennonex.slot.client.theroyals.gui.winpresentation.WinPresenter;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.ReelPattern;

public class BonusGameScene extends GameView {	
	/**
	 * The field is static, so every BonusGameScene and the static isClientReady share it, and each
	 * call to setClient overwrites it.
	 */
	private static TheRoyalsClient client = null;

	public BonusGameScene(SpinState2 spinState, HandlerChain handlerChain, Container container,
				TimedTaskQueue taskQueue, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher,
				PlaybackContext playback, NumberFormatter formatter)  {
		super(spinState, handlerChain, container, taskQueue, guiStateManager, slotEventDispatcher, playback, formatter);
		
		// The new controller is not stored here; getFeatureController and checkSpinCompletion
		// fetch it through getInstance.
		new TheRoyalsReelController(this);
	}
	
	public static boolean isClientReady() {
		// Returns true while no applet has been set; once one is set, the result is that applet's
		// isReplayBlocked value. SpinStateHandler drops visualization steps while this returns
		// true.
		return client == null || client.isReplayBlocked();
	}	

	@Override
	protected WinStep createPresenter(ReelPattern[] vectGsp, int nWheelIndex, boolean multiplyBy5) {
		// Each of the three components is looked up by id and cast, and each cast assumes the view
		// holds a component of that type under that id.
		AbstractLineContainer winLabel = (AbstractLineContainer) this.getComponents().findById(GameView.componentIdWinLabel);
		ReelGrid reelCounters = (ReelGrid)this.getComponents().findById(GameView.componentIdCounters);
		AbstractGrid reelBoard = (AbstractGrid)this.getComponents().findById(GameView.componentIdReelBoard);

		// The two sounds must already be loaded. TheRoyalsClient.onPreload requests both of
		// them.
		return new WinPresenter(this.getDisplay(), 272,
					winLabel, reelCounters, reelBoard, this.getTextProvider(),
					multiplyBy5, getSettings().getSoundPlayer(), 
					this.getSettings().getResourceManager().getLoadedSound("sounds/pop3.mp3"),
					this.getSettings().getResourceManager().getLoadedSound("sounds/fx5ching.mp3")
		);
	}

	@Override
	public void registerStates() {
		super.registerStates();
		
		// These states are added after the base states registered by super.registerStates.
		getEventBus().addState(new GuiStateInit(this));
		getEventBus().addState(new GuiStateBeforeSpin(this));
		getEventBus().addState(new GuiStateWinDisplay(this));
		getEventBus().addState(new GuiStateSpin(this));
		getEventBus().addState(new GuiStateCheckResults(this));
		getEventBus().addState(new GuiStateStart(this));
		getEventBus().addState(new GuiStateWaitForSpin(this));
		getEventBus().addState(new GuiStatePlayIntro(this));
		getEventBus().addState(new GuiStateCheckResults(this));
	}

	public void setClient(TheRoyalsClient client) {
		BonusGameScene.client = client;
	}

	@Override
	protected boolean isSpinAllowed(ReelPattern[] vectGsp, boolean multiplyBy5) {
		return false;
	}

	public void checkSpinCompletion() {
		// Is there a round in progress
		TheRoyalsReelController rmr = TheRoyalsReelController.getInstance();

		// Example: with no pending bets and the reels running, wins are skipped. With pending
		// bets, a payout of 5 and the reels stopped, the counters are updated and then animation
		// starts if there is no respin, or win presentation of the pending bets starts if there is
		// one.
		if (!rmr.hasPendingBets()) {
			if (this.getReelController().isRunning())
				this.getReelController().skipWins();
		}
		else {
			// With pending bets, a payout of 0 or reels still running does nothing, so a round
			// still in progress is left alone.
			if (this.getGameState().getTotalPayout(true) > 0 && !this.getReelController().isRunning()) {
				updateCounters();

				if (!rmr.hasRespin())
					setAnimating(true);
				else
					startWinPresentation(rmr.getPendingBets(), true);
			}
		}
	}

	TheRoyalsReelController getFeatureController() {
		return TheRoyalsReelController.getInstance();
	}
}

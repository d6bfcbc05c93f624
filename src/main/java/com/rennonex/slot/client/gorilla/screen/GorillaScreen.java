/*
 * Builds the Gorilla slot screen on top of GameView: it registers six game-specific states, lazily
 * creates the GorillaReels win switcher, runs the reel spin ambience sound and toggles the
 * free-games widgets. The states call back into the screen. The reels-spinning state starts the
 * sound through playReelSpinSound, and the before-spin state arms a safety timeout through
 * startSpinTimeout. Win animations, every state change and the timeout task end the sound through
 * stopReelSpin. The sound player, clip, playing flag and the single spinTimeoutTask are shared by
 * these methods, and each method that touches the timeout cancels it first, so at most one is
 * queued.
 */
package com.rennonex.slot.client.gorilla.screen;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gorilla.screen.reels.GorillaReels;
import com.rennonex.slot.client.gorilla.screen.state.GorillaStateBeforeSpin;
import com.rennonex.slot.client.gorilla.screen.state.GorillaStateInit;
import com.rennonex.slot.client.gorilla.screen.state.GorillaStatePaytableOpen;
import com.rennonex.slot.client.gorilla.screen.state.GorillaStatePaytableOpening;
import com.rennonex.slot.client.gorilla.screen.state.GorillaStateReelsSpinning;
import com.rennonex.slot.client.gorilla.screen.state.GorillaStateWinAnimations;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.state.GuiValueUpdater;
import com.rennonex.slot.client.gui.winpresentation.WinSwitcher;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

public class GorillaScreen extends GameView {

	/**
	 * GorillaScreen component ids.
	 */
	
	public static final int baseBetPanel = Widget.newId();
	public static final int freeGamesPanel = Widget.newId();
	public static final int freeGamesLabel = Widget.newId();
	public static final int betPanel = Widget.newId();
	public static final int autoplayButton = Widget.newId();
	public static final int freeGamesBonusPanel = Widget.newId();

	/**
	 * The sound of reels spinning.
	 */
	private SoundPlayer spinSound;
	/**
	 * Loaded lazily together with the player in playReelSpinSound and nulled by
	 * releaseSoundHandles, so it is null until the first spin and again after disposal.
	 */
	private Sound spinSoundClip;

	/**
	 * Specifies whether the reel spin sound is playing.
	 */
	private boolean spinSoundPlaying;
	
	/**
	 * Reel animation implementation.
	 */
	private GorillaReels reels = null;

	/**
	 * One instance is kept so that cancel can find whatever startSpinTimeout queued; when it runs
	 * it calls stopReelSpin(2000).
	 */
	private DelayedScreenAction spinTimeoutTask = new DelayedScreenAction(this);
	
	public GorillaScreen(SpinState2 spinState, HandlerChain handlers, Container appContainer, TimedTaskQueue display,
			GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {
		super(spinState, handlers, appContainer, display, guiStateManager, slotEventDispatcher, playbackContext, numberFormatter);
	}

	@Override
	public void registerStates() {
		// Base states are registered first, then the six Gorilla states are added to the same
		// event bus.
		super.registerStates();
		{
			getEventBus().addState(new GorillaStateBeforeSpin(this));
			getEventBus().addState(new GorillaStateInit(this));
			getEventBus().addState(new GorillaStatePaytableOpen(this));
			getEventBus().addState(new GorillaStatePaytableOpening(this));
			getEventBus().addState(new GorillaStateReelsSpinning(this));
			getEventBus().addState(new GorillaStateWinAnimations(this));
		}

	}

	/**
	 * Turn off the reel spin sound.
	 * @param delay
	 */
	public void stopReelSpin(int delay) {
		// Cancelling first stops a queued safety timeout from firing after the sound has already
		// been ended.
		getDisplay().cancel(spinTimeoutTask, false);
		// Nothing happens when no player has been loaded or it reports not playing; otherwise the
		// clip goes to playOnce with the given delay and the flag is cleared so the next spin can
		// start it again.
		if (spinSound!=null && spinSound.isPlaying()) {
			spinSound.playOnce(spinSoundClip, delay);
			spinSoundPlaying = false;
		}
	}
	
	/**
	 * The second argument goes straight to setHidden, so true hides the widget; an id without a
	 * live widget is ignored.
	 */
	public final void setComponentEnabled(int id, boolean hidden) {
		Widget w = getComponents().findById(id);
		if (w.isAlive(w)) {
			w.setHidden(hidden);
		}
	}
	
	@Override
	public void onStateChanged(boolean wasSpinning, boolean isSpinning) {
		// Both flags are ignored: any spin-state change ends the spin sound with a zero delay.
		stopReelSpin(0);
	}
	
	public void refreshFreeGamesDisplay() {
		AutoFitLabel freeGames = (AutoFitLabel) getComponents()
				.findById(freeGamesLabel);
		if (Widget.isAlive(freeGames)) {
			int numFreeGames = 0;
			// The triple negation acts as a single one, so the count is read only when the
			// accumulator has no lines or all of them are winning; otherwise it stays 0.
			boolean non_free_game = !!!getGameState().getAccumulator().hasLines() || getGameState().getAccumulator().isAllWinning();
			if(non_free_game) {
				numFreeGames = getGameState().getAccumulator().getTotalLines();
			}
			// Example: a count of 0 puts 10 in place of #0 and a count of 3 puts 5, both showing
			// the bet controls and hiding the two free-games panels; a count of 12 clears the
			// label, hides the label, base bet panel, bet panel and autoplay button, and shows
			// both free-games panels.
			final int big_bonus_thr = 11;
			boolean small_bf = numFreeGames < big_bonus_thr;
			if (small_bf) {
				freeGames.setText(MiscUtil.replaceFirstOf(getSettings().expand("${gr_free_games}"), "#0", numFreeGames < 1 ? "" + 2*5 : "" + 5));
			} else {
				freeGames.setText("");
			}
			setComponentEnabled(freeGamesLabel, !small_bf);
			setComponentEnabled(baseBetPanel, !small_bf);
			setComponentEnabled(betPanel, !small_bf);
			setComponentEnabled(autoplayButton, !small_bf);
			setComponentEnabled(freeGamesPanel, small_bf);
			setComponentEnabled(freeGamesBonusPanel, small_bf);
		}
	}

	@Override
	public void dispose() {
		// Reels are reset and dropped before the base dispose, so a later getReelController call
		// builds new ones.
		if(reels != null) {
			reels.reset();
			reels = null;
		}
		// This also cancels any pending safety timeout, so the task cannot run against a disposed
		// screen.
		releaseSoundHandles();
		super.dispose();
	}

	public void playReelSpinSound() {
		getDisplay().cancel(spinTimeoutTask, false);
		// The first call after construction or after releaseSoundHandles loads the player and clip
		// and resets the playing flag.
		if (spinSound == null) {
			spinSound = getSettings().getSoundPlayer();
			spinSoundClip = getSettings().getResourceManager().getLoadedSound("sound/reelspin_ambience.mp3");
			spinSoundPlaying = false;
		}
		// The start branch needs isPlaying() to be true, the flag to be false, and the accumulator
		// to have no lines or only winning ones.
		if (spinSound.isPlaying()) {
			// start the sound if it isn't yet playing:
			if (!spinSoundPlaying && (!getGameState().getAccumulator()
					.hasLines() || getGameState().getAccumulator().isAllWinning())) {
				spinSoundPlaying = true;
				spinSound.playOnce(spinSoundClip);
				if (!this.isActive()) {
					spinSound.playRange(spinSoundClip, 50.0, 59573.0, 7384.0);
				}
			}
		}
		// Each call made while the flag is set and the screen is active plays the clip once more.
		if (spinSoundPlaying && isActive()) {
			spinSound.playOnce(spinSoundClip);
		}
	}

	
	public void releaseSoundHandles() {
		// Nulling both makes the next playReelSpinSound reload them; spinSoundPlaying is left
		// unchanged.
		spinSound = null;
		spinSoundClip = null;
		getDisplay().cancel(spinTimeoutTask, false);
	}


	public void startSpinTimeout() {
		// safety timeout that stops the reel spin sound:
		getDisplay().cancel(spinTimeoutTask, false);
		// The delay is 15 * 1000 = 15000; when it expires the task calls stopReelSpin(2000).
		getDisplay().scheduleAfter(spinTimeoutTask, 15 * 1000);
	}

	@Override
	public WinSwitcher getReelController() {
		// The reels are built once and cached. The component registered as componentIdReelBoard
		// must be an AbstractGrid, and createSpinState() is passed as the win presenter factory.
		if (reels == null) {
			AbstractGrid grid = (AbstractGrid)getComponents().findById(componentIdReelBoard);
			CellPositions[] cellPositions = getGameState().getReelSetup().getCellPositions();

			reels = new GorillaReels(getDisplay(), getLayout(), cellPositions,
								grid, createSpinState());
			GuiValueUpdater gui = new GuiValueUpdater(reels, getButtonPanel(), getGameState()
					.getWinStats());
			// The updater is attached only when the reels are created, so repeated calls add no
			// duplicate listeners.
			reels.addStartListener(gui);
		}
		return reels;
	}

}

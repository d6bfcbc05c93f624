/*
 * Reels screen for this game that adds a wild-reel animation on top of the shared game view. It
 * registers game-specific states that empty the wild-reel container when spinning, gambling or the
 * paytable begin. Before the normal win presentation, it plays a video over each reel that
 * ReelPatterns marks as a bonus reel. The container is found by WILD_REEL_KEY in the component
 * tree, so a component with that id must exist for getWildReel to return one.
 */
package com.rennonex.slot.client.katana.gui;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.katana.KatanaGame;
import com.rennonex.slot.client.katana.gui.state.KatanaGambleLostState;
import com.rennonex.slot.client.katana.gui.state.KatanaGambleOpeningState;
import com.rennonex.slot.client.katana.gui.state.KatanaPaytableOpeningState;
import com.rennonex.slot.client.katana.gui.state.KatanaReelsSpinningState;
import com.rennonex.slot.client.katana.gui.state.KatanaReelsStoppingState;
import com.rennonex.slot.client.katana.reels.ReelPatterns;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.AttachedNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;

public class KatanaReelsScreen extends GameView {

	/**
	 * Widget.newId() runs once at class load, so every screen instance shares this id.
	 */
	public static final int WILD_REEL_KEY = Widget.newId();

	public KatanaReelsScreen(SpinState2 game, HandlerChain skin, Container gui,
			TimedTaskQueue time, GuiStateManager fsm,
			SlotEventDispatcher eventDispatcher, PlaybackContext engine,
			NumberFormatter numFormatter) {
		super(game, skin, gui, time, fsm, eventDispatcher, engine, numFormatter);
	}
	
	@Override
	public void registerStates() {
		super.registerStates();
		
		getEventBus().addState(new KatanaGambleOpeningState(this));
		getEventBus().addState(new KatanaGambleLostState(this));
		getEventBus().addState(new KatanaPaytableOpeningState(this));
		getEventBus().addState(new KatanaReelsSpinningState(this));
		getEventBus().addState(new KatanaReelsStoppingState(this));
	}

	@Override
	public void startWinPresentation(ReelPattern[] patterns, boolean withTransition) {
		SpinState accState = getGameState().getAccumulator();
		// This is the same condition KatanaGame.getReelSet uses, so the video plays only when the
		// reel set includes the wild symbols. It is started before super begins the win
		// presentation.
		if ( !accState.isOnlyLosing() && accState.hasLines() && getGame().isWildEnabled())
			showWildReelAnimation();
		super.startWinPresentation(patterns, withTransition);
	}

	KatanaGame getGame() {
		return (KatanaGame) getGameState();
	}


	public Container getWildReel() {
		return (Container) getComponents().findById(WILD_REEL_KEY);
	}

	void showWildReelAnimation() {
		// bonusReels is given the reel set with wilds already added. The long-or-short choice
		// below counts scatter reels on the plain configured set instead.
		boolean[] showReels = ReelPatterns.bonusReels(getGameState().getReelSet(), getGameState().getReelStops(), getGameState()
				.getWinArray());
		TimelineNode anim = null;
		for (int i = 0; i < showReels.length; i++) {
			if (showReels[i]) {
				int x = getLayout().getAnchor(i);
				int y = getLayout().getBoundary(0);
				// The first marked reel creates the timeline node that owns the video. Later reels
				// attach to it through AttachedNode, so a single play call below is enough.
				if (anim == null) {
					
					// More than three scatter reels picks the long video, and three or fewer pick
					// the short one. For example, four scatter reels give the long clip.
					boolean longAnimation = ReelPatterns.countScatterReels(getGameState().getReelSetup().getReel(getGameState().getVariantIndex()), getGameState().getReelStops(), getGameState()
					.getWinArray()) > 3;
					
					anim = new TimelineNode(getWildReel(), x, y, getLayout().offset, getLayout().margin * getLayout().step, getSettings().getResourceManager().getVideo(
							longAnimation ? "video/wild_reel_long_dksjfhdsfen.flv" : "video/wild_reel_short_qwemnbfdzu.flv"), 0,0);
				} else {
					new AttachedNode(getWildReel(), x, y, anim);
				}
			}
		}
		// anim stays null when no reel is marked, so nothing plays.
		if (anim != null)
			anim.play();
	}

}

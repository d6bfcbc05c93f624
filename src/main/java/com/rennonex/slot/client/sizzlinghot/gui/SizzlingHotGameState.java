/*
 * Game view for Sizzling Hot. It registers its own GUI states and plays a looping frame animation
 * inside the container found under SIZZLING_VIEW_ID when a win is large enough. The win-animation
 * and gamble-decision states call startGamble once the reels have stopped. The collect and
 * gamble-opening states call resetGamble on entry, so gambleAnimation holds at most one animator,
 * and it is stopped before the view leaves the win.
 */
package com.rennonex.slot.client.sizzlinghot.gui;

import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.sizzlinghot.gui.state.SizzlingHotCollectWinState;
import com.rennonex.slot.client.sizzlinghot.gui.state.SizzlingHotDecideGambleState;
import com.rennonex.slot.client.sizzlinghot.gui.state.SizzlingHotGambleScreenOpeningState;
import com.rennonex.slot.client.sizzlinghot.gui.state.SizzlingHotWinAnimationsState;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotLogoSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;

public class SizzlingHotGameState extends GameView {

	/**
	 * Widget id shared with the decorators. The skins create or select a container under it, and
	 * getGambleSymbol looks it up at runtime.
	 */
	public static final int SIZZLING_VIEW_ID = Widget.newId();

	/**
	 * Current animator, or null when none has been started or resetGamble has dropped it.
	 */
	private FrameAnimator gambleAnimation;

	public SizzlingHotGameState(SpinState2 state, HandlerChain skin, Container rootView, TimedTaskQueue queue1, GuiStateManager guiState1, SlotEventDispatcher dispatcher1, PlaybackContext sequencer, NumberFormatter numberFormatter) {
		super(state, skin, rootView, queue1, guiState1, dispatcher1, sequencer, numberFormatter);
	}

	private Container getGambleSymbol() {
		return (Container) getComponents().findById(SIZZLING_VIEW_ID);
	}

	@Override
	public void registerStates() {
		// Base states are registered first, then the Sizzling Hot states for win animations,
		// gamble decision, collect and gamble-screen opening.
		super.registerStates();		
		getEventBus().addState(new SizzlingHotWinAnimationsState(this));
		getEventBus().addState(new SizzlingHotDecideGambleState(this));
		getEventBus().addState(new SizzlingHotCollectWinState(this));
		getEventBus().addState(new SizzlingHotGambleScreenOpeningState(this));
		getEventBus().addState(new SizzlingHotCollectWinState(this));
	}

	SizzlingHotLogoSkin getSkin2() {
		return (SizzlingHotLogoSkin) getSkin();
	}

	public void resetGamble() {
		// An active animator is stopped before its reference is dropped. After that, the
		// container's children are cleared, but only while the container is still attached.
		if (gambleAnimation != null) {
			if (gambleAnimation.isActive())
				gambleAnimation.stop();
			
			gambleAnimation = null;
		}
		
		Container m = getGambleSymbol();
		if (m != null && m.isAttached())
			m.removeAll();
	}

	/**
	 * Runs its guards in turn and returns quietly on the first failure: payout threshold, attached
	 * container, logo skin type, a non-null image descriptor and a loaded texture. Example for the
	 * threshold: 5 coins on 10 lines needs a total payout of at least 5 × 10 × 100 = 5000.
	 */
	public void startGamble() {
		// only plays when the payout reaches the total bet times 100
		if (getGameState().getTotalPayout(false) < getGameState().getCoinCount() * getGameState().getLineCount() * 100)
			return;
		
		Container m = getGambleSymbol();
		if (m == null || !m.isAttached())
			return;

		if (getSkin() instanceof SizzlingHotLogoSkin == false)
			return;
		
		ImageDescriptor video = getSkin2().buildButtonBase();
		if (video == null)
			return;

		Texture t1 = video.load(getSettings().getResourceManager());
		if (t1 == null)
			return;
		
		// resetGamble runs only after every guard has passed, so a failed start leaves any running
		// animation untouched.
		resetGamble();
		gambleAnimation = new FrameAnimator(getSettings().getTimer(), m, t1, 120, true, false);

		Widget logo = getComponents().findById(DecoratorThinClientConsole.logoId);
		// When the thin-client console logo exists and is attached, ShowGuiTask listeners toggle
		// it at the animation's start and again at its end.
		if (logo != null && logo.isAttached()) {
			gambleAnimation.addStartListener(new ShowGuiTask(logo));
			gambleAnimation.addEndListener(new ShowGuiTask(logo, false));
		}
		gambleAnimation.start();
	}

}

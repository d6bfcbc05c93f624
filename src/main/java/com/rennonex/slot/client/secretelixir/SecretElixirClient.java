/*
 * Slot client for this game. It supplies the game-specific controller and view, adds lobby
 * decorators, and assembles the skin handler chain from manager properties, a request parameter
 * and feature flags. onSkinApplied adds two base decorators first, then appends the optional ones
 * in a fixed order. onPreload loads highlight assets from the video skin, then requests the
 * multiplier images and four sounds from the resource provider.
 */
package com.rennonex.slot.client.secretelixir;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.secretelixir.gui.BonusReelsGame;
import com.rennonex.slot.client.secretelixir.feature.MultiplierImages;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirDecorator;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirDecoratorHTML5;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirDecoratorSlotConsoleOnly;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirLobbyFrameDecorator;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirLobbySkin;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirMobileAppDecorator;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirSmallLogoDecorator;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirVideoSkin;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class SecretElixirClient extends ClientSlotApplet {

	/**
	 * The controller is a SecretElixirGame, which also puts the free games start state in its
	 * action queue.
	 */
	@Override
	protected SlotController createSlotController(ClientCallbacks phoneIntegration, SpinState2 state, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher) {
		return new SecretElixirGame(phoneIntegration, state, guiStateManager, slotEventDispatcher);
	}

	@Override
	protected GameView createGameView(final SpinState2 state, final HandlerChain chain, Container desk, TimedTaskQueue timer,
			final GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher, PlaybackContext ctx, NumberFormatter formatter) {
		// The view is a BonusReelsGame, built from the same arguments passed on unchanged.
		return new BonusReelsGame(state, chain, desk, timer, guiStateManager, slotEventDispatcher, ctx, formatter);
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext lobby) {
		super.applyLobbyContext(lobby);
		// The frame decorator is added only when the html5 property parses to exactly 1. Any other
		// value leaves just the rules added by super.
		if (IntParser.parseInt(getManager().getProperty("html5")) == 1) {
			lobby.addRule(new SecretElixirLobbyFrameDecorator(400100));
		}
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 lobby) {
		super.applyLobbyFrame(lobby);
		// Added after super has applied its own modifiers.
		lobby.addModifier(new SecretElixirLobbySkin());
	}
	
	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain handler) {
		handler.addHandler(new NovoSlotDecorator());
		handler.addHandler(new SecretElixirDecorator());
		// The console-only decorator needs all three checks to pass: bigbutton not 1, the mobile
		// feature off, and onebutton not 1. The HTML5 decorator is tried only when one of them
		// fails. So with html5=1 on a console where all three pass, the HTML5 decorator is not
		// added.
		if ((IntParser.parseInt(getManager().getProperty("bigbutton")) != 1) && (!isFeatureEnabled("mobile")) && (IntParser.parseInt(getManager().getProperty("onebutton")) != 1)) {
			handler.addHandler(new SecretElixirDecoratorSlotConsoleOnly());
		} else if (IntParser.parseInt(getManager().getProperty("html5")) == 1) {
			handler.addHandler(new SecretElixirDecoratorHTML5(400100));
		}
		if (isFeatureEnabled("skyvegas")) {
			handler.addHandler(new SkyVegasConsoleDecorator());
		}
		// getParam defaults to "0", so this decorator is added only when the parameter is exactly
		// "1".
		if (getParam("blurredreel","0").equals("1")) {
			handler.addHandler(new DecoratorVideoAsBlurredSpinningReel());
		}
		// Unlike the feature flag tested above, this reads the mobile manager property. The checks
		// from here on are independent, so mobile=1 and smalllogo=1 add both decorators, mobile
		// first.
		if (IntParser.parseInt(getManager().getProperty("mobile")) == 1) {
			handler.addHandler(new SecretElixirMobileAppDecorator());
		}		
		if (IntParser.parseInt(getManager().getProperty("smalllogo")) == 1) {
			handler.addHandler(new SecretElixirSmallLogoDecorator());
		}		
	}


	@Override
	protected void onPreload() {
		super.onPreload();

		final ResourceProvider res = getManager().getResourceManager();
		// The cast needs checkTimedRealityCheck to return a SecretElixirVideoSkin; any other type
		// throws ClassCastException here.
		SecretElixirVideoSkin skin = (SecretElixirVideoSkin) checkTimedRealityCheck();
		skin.buildSymbolHighlight().load(getManager());
		skin.buildFeatureSymbolHighlight().load(getManager());
		
		for (int i = 0; i < MultiplierImages.PATHS.length; ++i) {
			// Each path is requested with arguments 1, 1 and false, and the returned image is
			// discarded.
			res.getImage(MultiplierImages.PATHS[i], 1, 1, false);
		}

		res.getSound("audio/multiplier_small.mp3");
		res.getSound("audio/multiplier_medium.mp3");
		res.getSound("audio/multiplier_large.mp3");
		res.getSound("audio/jump.mp3");
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.3";
	}
	
	@Override
	protected HandlerChain sendBalanceUpdate() {
		return new SecretElixirVideoSkin();
	}
	
}

/*
 * Boots this slot game's client. It supplies a game view whose reel-stopping state plays teaser
 * sounds, stacks the game's skin decorators onto the handler chain and adds a lobby skin. Each
 * override extends a hook of ClientSlotApplet. When the thinclient feature is enabled, the lobby
 * context, lobby frame and skin hooks each add their own thin-client skins after their own work.
 * The mobile and small-logo decorators are chosen from manager properties at skin time.
 */
package com.rennonex.slot.client.fruitsensation;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.fruitsensation.gui.ReelsGuiState;
import com.rennonex.slot.client.fruitsensation.skin.FruitSensationDecorator;
import com.rennonex.slot.client.fruitsensation.skin.FruitSensationLobbySkin;
import com.rennonex.slot.client.fruitsensation.skin.FruitSensationSmallLogoDecorator;
import com.rennonex.slot.client.fruitsensation.skin.MobileFruitSensationDecorator;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class FruitSensationClient extends ClientSlotApplet {

	@Override
	protected GameView createGameView(SpinState2 spinState, HandlerChain skin, Container container, TimedTaskQueue taskQ, GuiStateManager stateManager, SlotEventDispatcher eventDispatcher, PlaybackContext context, NumberFormatter numberFormatter) {
		// ReelsGuiState keeps the inherited states and adds the game's own reel-stopping state.
		// All constructor arguments pass through unchanged.
		return new ReelsGuiState(spinState, skin, container, taskQ, stateManager, eventDispatcher, context, numberFormatter);
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext context) {
		super.applyLobbyContext(context);
		// The same thinclient check is repeated in each hook, so every hook adds its own set of
		// thin-client skins.
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addLobbySkins(context, this, showBetLimitDialog(), getBounds());
		}
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 lobby) {
		super.applyLobbyFrame(lobby);
		// The game's lobby skin is added after the inherited frame setup and before any
		// thin-client screen skins.
		lobby.addModifier(new FruitSensationLobbySkin());
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(lobby, this, showBetLimitDialog());
		}
	}
	
	@Override
	protected int getGameId() {
		return 54;
	}
	
	@Override
	protected void onSkinApplied(HandlerChain handler) {
		// Decorators are added in a fixed order: the shared slot decorator, this game's decorator,
		// then thin-client, mobile and small-logo decorators as their switches allow.
		handler.addHandler(new NovoSlotDecorator());
		handler.addHandler(new FruitSensationDecorator());
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addSlotDecorators(handler, this, showBetLimitDialog(), getBounds());
		}
		// Only a property value that IntParser turns into 1 adds the mobile decorator; any other
		// parsed value skips it.
		if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
			handler.addHandler(new MobileFruitSensationDecorator());
		}
		int smalllogo = IntParser.parse(getManager().getProperty("smalllogo"));
		if (smalllogo == 1) {
			handler.addHandler(new FruitSensationSmallLogoDecorator());
		}
	}
	
	@Override
	protected boolean isSupportedOption(String feature) {
		// Adds thinclient to the inherited supported options; every other name is answered by the
		// superclass.
		if (feature.equals("thinclient")) {
			return true;
		}
		return super.isSupportedOption(feature);
	}
	
	@Override
	protected void onPreload() {
		super.onPreload();
		// ReelsStoppingState fetches these three paths with getLoadedSound, so they are requested
		// here during preload.
		ResourceProvider resourceManager = getManager().getResourceManager();
		// load the teaser sounds used while the reels stop
		resourceManager.getSound("audio/spinteaser.mp3");
		resourceManager.getSound("audio/teaser_big.mp3");
		resourceManager.getSound("audio/teaser_small.mp3");
	}

	@Override
	protected String isBigButton() {
		return "1.0.2";
	}
	
}

/*
 * Supplies the Pharaoh's Tomb controller and view to the shared slot applet, and assembles the
 * skin modifiers and handler decorators each setup needs. The two factory methods hand back
 * game-specific subclasses built from the same arguments the base class passes in. The lobby and
 * skin hooks first let the base class add its own modifiers, then add game ones chosen by the
 * "thinclient" and "mobile" feature flags and by the html5, onebutton, mobilepaytable and
 * smalllogo settings. isSupportedOption reports "thinclient" as supported, which is the key the
 * other hooks test through isFeatureEnabled.
 */
package com.rennonex.slot.client.pharaohstomb;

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
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.slot.client.pharaohstomb.skin.PharaohsTombMobileAppPaytableDecorator;
import com.rennonex.slot.client.pharaohstomb.skin.PharaohsTombPanelDecorator;
import com.rennonex.slot.client.pharaohstomb.skin.PharaohsTombRoomDecorator;
import com.rennonex.slot.client.pharaohstomb.skin.PharaohsTombSlotDecorator;
import com.rennonex.slot.client.pharaohstomb.skin.PharaohsTombSlotHTML5Decorator;
import com.rennonex.slot.client.pharaohstomb.skin.PharaohsTombSmallLogoDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class PharaohsTombSlotApplet extends ClientSlotApplet {

	@Override
	protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 gameState, GuiStateManager manager, SlotEventDispatcher dispatcher) {
		// The controller gets exactly the callbacks, state, manager and dispatcher the base class
		// provides; its extra button-state handling lives in PharaohsTombSlotGame.
		return new PharaohsTombSlotGame(callbacks, gameState, manager, dispatcher);
	}

	@Override
	protected GameView createGameView(SpinState2 gameState, HandlerChain handlers, Container parent, TimedTaskQueue queue, GuiStateManager manager, SlotEventDispatcher dispatcher, PlaybackContext context, NumberFormatter formatter) {
		// All eight collaborators pass through unchanged, so the view shares the same game state,
		// queue and dispatcher as the controller.
		return new PharaohsTombGame(gameState, handlers, parent, queue, manager, dispatcher, context, formatter);
	}
	//thin client specific
	@Override
	protected void applyLobbyContext(LobbyContext lobbyContext) {
		// The base modifiers are added first, so the thin client lobby skins are registered after
		// them.
		super.applyLobbyContext(lobbyContext);

		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addLobbySkins(lobbyContext, this, showBetLimitDialog(),
					getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 lobbyContext2) {
		super.applyLobbyFrame(lobbyContext2);

		// The room decorator is added in every setup, before any thin client screen skins.
		lobbyContext2.addModifier(new PharaohsTombRoomDecorator());
		
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(lobbyContext2, this, showBetLimitDialog());
		}
    	// Here html5 is read from the applet parameter, defaulting to "0" and matching only the
    	// exact string "1". In onSkinApplied it is read from the manager property instead, so the
    	// two checks can disagree.
    	if (getParam("html5", "0").equals("1") || IntParser.parse(getManager().getProperty("onebutton"))==1) {
    		lobbyContext2.addModifier(new PharaohsTombPanelDecorator());
    	}
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain handlerChain) {
		// Handlers are added in order. The Novo decorator always comes first, followed by exactly
		// one of the two slot decorators.
		handlerChain.addHandler(new NovoSlotDecorator());
    	if (IntParser.parse(getManager().getProperty("html5"))==1 || IntParser.parse(getManager().getProperty("onebutton"))==1) {
    		handlerChain.addHandler(new PharaohsTombSlotHTML5Decorator());
    	} else {
    		handlerChain.addHandler(new PharaohsTombSlotDecorator());
    	}
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addSlotDecorators(handlerChain, this, showBetLimitDialog(), getBounds());
		}
		// The mobile paytable decorator is added once when any of its four conditions holds. For
		// example, html5=1 alone is enough even when "mobile" is off.
		if (IntParser.parse(getManager().getProperty("mobilepaytable"))==1 || isFeatureEnabled("mobile") ||
    		IntParser.parse(getManager().getProperty("html5"))==1 || IntParser.parse(getManager().getProperty("onebutton"))==1
			) {
    		handlerChain.addHandler(new PharaohsTombMobileAppPaytableDecorator());
		}
    	// Only a smalllogo value that parses to 1 adds the logo decorator, and it is always added
    	// last.
    	if (IntParser.parse(getManager().getProperty("smalllogo"))==1) {
    		handlerChain.addHandler(new PharaohsTombSmallLogoDecorator());
    	}
	}	

	@Override
	protected boolean isSupportedOption(String feature) {
		// Only "thinclient" is accepted here; every other option is left to the base class.
		if (feature.equals("thinclient")) {
			return true;
		} else {
			return super.isSupportedOption(feature);
		}
	}

	@Override
	protected String isBigButton() {
		return "1.0.0";
	}

}

/*
 * Slot client for UltraHot that supplies the game view, lobby rules and screen modifiers, and
 * builds the slot handler chain from manager permissions, properties and parameters. The lobby and
 * frame hooks call the superclass first, then add thin-client setup only when thinclient is
 * allowed. The client itself is passed as the StringLookup that ThinClientSkinSetup reads its
 * settings from.
 */
package com.rennonex.slot.client.ultrahot;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.slot.client.ultrahot.game.UltraHotGame;
import com.rennonex.slot.client.ultrahot.skin.UltraHotDecorator;
import com.rennonex.slot.client.ultrahot.skin.UltraHotDecoratorHTML5;
import com.rennonex.slot.client.ultrahot.skin.UltraHotDecoratorThinClientIce2015;
import com.rennonex.slot.client.ultrahot.skin.UltraHotHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.ultrahot.skin.UltraHotLobbyDecorator;
import com.rennonex.slot.client.ultrahot.skin.UltraHotMobileGambleDecorator;
import com.rennonex.slot.client.ultrahot.skin.UltraHotSkyVegasDecorator;
import com.rennonex.slot.client.ultrahot.skin.UltraHotSmallLogoDecorator;
import com.rennonex.slot.client.ultrahot.skin.UltraHotThinClientDecorator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class UltraHotClient extends ClientSlotApplet {
	

	@Override
	protected GameView createGameView(SpinState2 spinState, HandlerChain handlerChain, Container container,
			TimedTaskQueue timedTaskQueue, GuiStateManager guiStateManager, SlotEventDispatcher eventDispatcher,
			PlaybackContext playbackContext, NumberFormatter numberFormatter) {
		return new UltraHotGame(spinState, handlerChain, container, timedTaskQueue, guiStateManager, eventDispatcher, playbackContext, numberFormatter);
	}

	@Override
	protected void applyLobbyContext(LobbyContext lc) {
		super.applyLobbyContext(lc);
		if(getManager().isAllowed("thinclient")) {
			// This client passes showBetLimitDialog() as the dynScreens flag, here and in the
			// other two setup calls.
			ThinClientSkinSetup.addLobbySkins(lc, this, showBetLimitDialog(), getBounds());
		}
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 lc2) {
		super.applyLobbyFrame(lc2);
		// UltraHotLobbyDecorator is added in every configuration, before any thin-client screen
		// modifier.
		lc2.addModifier(new UltraHotLobbyDecorator());
		if(getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(lc2, this, showBetLimitDialog());
		}
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	/**
	 * Handlers are added in a fixed sequence. The Novo and UltraHot base decorators come first,
	 * then optional ones for mobile gamble, sounds, readability, thin client, Sky Vegas and small
	 * logo.
	 */
	@Override
	protected void onSkinApplied(HandlerChain hc) {	
		hc.addHandler(new NovoSlotDecorator());
		hc.addHandler(new UltraHotDecorator());
		if(IntParser.parseInt(getManager().getProperty("mobilegamble")) == 1 || getManager().isAllowed("mobile")) {
			hc.addHandler(new UltraHotMobileGambleDecorator());
		}
		// html5=1 turns on both the fewer-sounds and the HTML5 decorators. The reducedsounds and
		// improvedreadability parameters each turn on only one; for example, reducedsounds=1 alone
		// adds just the fewer-sounds decorator.
		if(IntParser.parseInt(getManager().getProperty("html5")) == 1 || getParam("reducedsounds", "0").equals("1")) {
			hc.addHandler(new UltraHotHTML5FewerSoundsDecorator(300000));
		}	
		if(IntParser.parseInt(getManager().getProperty("html5")) == 1 || getParam("improvedreadability", "0").equals("1")) {
			hc.addHandler(new UltraHotDecoratorHTML5(400100));
		}
		if(getManager().isAllowed("thinclient")) {
			// The generic thin-client decorators go before UltraHotThinClientDecorator. A manager
			// property logoontopscreen=1 then adds the Ice2015 decorator after both.
			ThinClientSkinSetup.addSlotDecorators(hc, this, showBetLimitDialog(), getBounds());
			hc.addHandler(new UltraHotThinClientDecorator());
			if(IntParser.parseInt(getManager().getProperty("logoontopscreen")) == 1) {
				hc.addHandler(new UltraHotDecoratorThinClientIce2015());
			}
		}	
		
		if(getManager().isAllowed("skyvegas")) {
			hc.addHandler(new SkyVegasConsoleDecorator());
			hc.addHandler(new UltraHotSkyVegasDecorator());
		}
		
		if(IntParser.parseInt(getManager().getProperty("smalllogo")) == 1) {
			hc.addHandler(new UltraHotSmallLogoDecorator());
		}
	}

	@Override
	protected boolean isSupportedOption(String name) {
		// thinclient is accepted here on top of whatever options the superclass supports.
		if(name.equals("thinclient")) {
			return true;
		} else {
			return super.isSupportedOption(name);
		}
	}

	@Override
	protected void onPreload() {
		// Runs the superclass preload first, then requests one sound and one image from the
		// resource manager.
		super.onPreload();
		getManager().getResourceManager().getSound("sounds/flourish.mp3");
		getManager().getResourceManager().getImage("x-2.png", 1, 1, false);
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.2";
	}

}

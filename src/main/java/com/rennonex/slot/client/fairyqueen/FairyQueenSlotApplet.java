/*
 * Applet entry point for this slot game. Its factory overrides supply the game controller and the
 * screen. Its lobby and skin hooks assemble decorators from launch parameters, manager properties
 * and enabled features. Static tables map reel symbol characters to short names and image files.
 * Three static methods return fixed view component ids, and the state classes use the first of
 * them to find the container that holds the gold-layer tile.
 */
package com.rennonex.slot.client.fairyqueen;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenBigButtonDecorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenDecorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenHTML5ConsoleDecorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenHTML5Decorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.fairyqueen.skin.LobbyFrameDecorator;
import com.rennonex.slot.client.fairyqueen.skin.LobbyRoomDecorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenMobileAppDecorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenSmallLogoDecorator;
import com.rennonex.slot.client.fairyqueen.skin.FairyQueenThinClientDecorator;
import com.rennonex.slot.client.fairyqueen.state.FairyQueenScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorOld;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;

public class FairyQueenSlotApplet extends ClientSlotApplet {

	/**
	 * These are parallel tables: entry i of each of the four arrays describes the same symbol, so
	 * all four must keep the same length (13) and the same order. The digits '1' and '9' appear
	 * unchanged in both key arrays.
	 */
	public static final char[] symbolKeys = {'W', 'M', 'P', 'G', 'D', 'T', 'F', 'A', 'K', 'Q', 'J', '1', '9'};
	public static final char[] symbolKeysLower = {'w', 'm', 'p', 'g', 'd', 't', 'f', 'a', 'k', 'q', 'j', '1', '9'};
	
	public static final String symbolNames[] = {"w", "m", "p", "g", "d", "t", "f", "a", "k", "q", "j", "1", "9"};
	public static final String symbolImages[] = {"w_gold.png", "m_gold.jpg", "p_gold.jpg", "g_gold.jpg", "d_gold.jpg", "t_gold.jpg", "f_gold.jpg",
										  "a_gold.jpg", "k_gold.jpg", "q_gold.jpg", "j_gold.jpg", "ten_gold.jpg", "nine_gold.jpg"};
	
	/**
	 * Searches the upper-case keys first and then the lower-case keys, and both lead to the same
	 * name index. Example: 'k' misses the first loop and matches index 8 of the lower array,
	 * giving "k". Any unlisted character returns null.
	 */
	public static String getSymbolName(char symbol) {
		for (int i = 0; i < symbolKeys.length; i++) {
			if (symbolKeys[i] == symbol) {
				return symbolNames[i];
			}
		}
		for (int i = 0; i < symbolKeysLower.length; i++) {
			if (symbolKeysLower[i] == symbol) {
				return symbolNames[i];
			}
		}
		return null;
	}
	
	/**
	 * Uses the same two-pass lookup as getSymbolName, but returns an entry from the image table.
	 * Example: '1' matches index 11 in the first loop and gives "ten_gold.jpg". Unknown characters
	 * give null.
	 */
	public static String getSymbolImage(char symbol) {
		for (int i = 0; i < symbolKeys.length; i++) {
			if (symbolKeys[i] == symbol) {
				return symbolImages[i];
			}
		}
		for (int i = 0; i < symbolKeysLower.length; i++) {
			if (symbolKeysLower[i] == symbol) {
				return symbolImages[i];
			}
		}
		return null;
	}
	
	/**
	 * Returns a fixed component id. The state classes pass it to findById to reach the container
	 * that holds the tile tagged goldTag.
	 */
	public static final int showMaxWinDialog() {
		return GameView.componentIdEight;
	}
	
	public static final int showAutoRebuy() {
		return GameView.componentIdSeventeen;
	}
	
	public static final int formatSessionSummary() {
		return GameView.componentIdTwelve;
	}

	@Override
	protected SlotController createSlotController(ClientCallbacks cc,
			SpinState2 state, GuiStateManager gsm,
			SlotEventDispatcher seb) {
		return new FairyQueenGame(cc, state,
								gsm, seb);
	}

	/**
	 * Returns a FairyQueenScreen. The state classes cast the view to this type to get layer
	 * textures, to highlight reel symbols and to replace expanding symbols.
	 */
	@Override
	protected GameView createGameView(SpinState2 state,
			HandlerChain effectHandlers, Container root,
			TimedTaskQueue queue, GuiStateManager gsm,
			SlotEventDispatcher eventBus, PlaybackContext ps,
			NumberFormatter nf) {
		return new FairyQueenScreen(state, effectHandlers,
									root, queue, gsm, eventBus,
									ps, nf);
	}


	@Override
	protected void applyLobbyContext(LobbyContext lobby) {
		super.applyLobbyContext(lobby);
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addLobbySkins(lobby, this,
					showBetLimitDialog(), getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 lobby) {
		super.applyLobbyFrame(lobby);
		lobby.addModifier(new LobbyRoomDecorator());
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(lobby, this, showBetLimitDialog());
		}
		if (getParam("html5", "0").equals("1") ||
				getParam("reducedgraphics", "0").equals("1")) {
			lobby.addModifier(new LobbyFrameDecorator());
		}
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain handler) {
		handler.addHandler(new NovoSlotDecoratorOld());
		if (getParam("html5", "0").equals("1") ||
				getParam("reducedgraphics", "0").equals("1")) {
			handler.addHandler(new FairyQueenHTML5Decorator());
		} else {
			handler.addHandler(new FairyQueenDecorator());
		}
		if ((getParam("html5", "0").equals("1"))) {
			handler.addHandler(new FairyQueenHTML5ConsoleDecorator(400100));
		}
		// This test reads the manager's html5 property, not the launch parameter. Because
		// usingwebaudio defaults to "1", fewer sounds apply only when that property parses to 1,
		// when usingwebaudio is "0", or when reducedsounds is "1".
		if (IntParser.parse(getManager().getProperty("html5")) == 1 ||
				getParam("usingwebaudio", "1").equals("0") || 
				getParam("reducedsounds", "0").equals("1")) {
			handler.addHandler(new FairyQueenHTML5FewerSoundsDecorator(400100));
		}
		// For thin clients, the shared thin-client decorators are appended before this game's own
		// thin-client decorator.
		if (isFeatureEnabled("thinclient")) {
			ThinClientSkinSetup.addSlotDecorators(handler, this, showBetLimitDialog(), getBounds());
			handler.addHandler(new FairyQueenThinClientDecorator());
		}
		if (getManager().isAllowed("skyvegas")) {
			handler.addHandler(new SkyVegasConsoleDecorator());
		}
		// Big buttons come from the bigbutton parameter, the mobile feature or reduced graphics.
		// The separate mobile-app decorator checks the mobile launch parameter, not the feature.
		if (getParam("bigbutton", "0").equals("1") ||
				isFeatureEnabled("mobile") ||
				getParam("reducedgraphics", "0").equals("1")) {
			handler.addHandler(new FairyQueenBigButtonDecorator());
		}
		if (getParam("mobile", "0").equals("1")) {
			handler.addHandler(new FairyQueenMobileAppDecorator());
		}
		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
			handler.addHandler(new FairyQueenSmallLogoDecorator());
		}
	}
	
	@Override
	protected boolean isSupportedOption(String feature) {
		if (feature.equals("thinclient")) {
			return true;
		}
		return super.isSupportedOption(feature);
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.6";
	}

}

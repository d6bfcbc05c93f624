/*
 * Applet entry point that supplies this game's parts to the generic slot applet through override
 * hooks. It creates the game's controller and reel view, adds lobby and screen skins, and builds
 * the decorator chain. Which decorators join the chain depends on three inputs: features the
 * manager allows, manager properties parsed as integers, and applet parameters compared as
 * strings. The hooks hand their results back to the superclass, so the order in which they run is
 * set there.
 */
package com.rennonex.slot.client.lordoftheocean;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanDecorator;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanDecoratorBigFeatureBanner;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanDecoratorHTML5;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanMobileAppPaytableDecorator;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanMobileDecorator;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanPlayingCardDecorator;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanSmallLogoDecorator;
import com.rennonex.slot.client.lordoftheocean.skin.RoomDecorator;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.core2.IntParser;

/**
 * Main applet that handles start up, initialises all data required and loads the game.
 */
public class LordOfTheOceanSlotApplet extends ClientSlotApplet {
	@Override
	protected String isBigButton()
	{
		return "1.0.2";
	}
	
	/**
	 * Returns the game's own controller, so that the game's FreeGamesStartState is registered in
	 * the action queue.
	 */
	@Override
	protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 spinState,
			GuiStateManager stateManager, SlotEventDispatcher dispatcher) {
		return new LordOfTheOceanGameState(callbacks, spinState, stateManager, dispatcher);
	}

	@Override
	protected GameView createGameView(SpinState2 spinState, HandlerChain chain,
			Container root, TimedTaskQueue timedQueue,
			GuiStateManager guiStateManager, SlotEventDispatcher eventDispatcher,
			PlaybackContext playback, NumberFormatter fontContext) {
		// Every argument passes through unchanged; the returned view adds the game's
		// expanding-symbol and scatter win presentation.
		return new LordOfTheOceanReelGame(spinState, chain,
				root, timedQueue,
				guiStateManager, eventDispatcher,
				playback, fontContext);
	}

	@Override
	protected void applyLobbyContext(LobbyContext ctx) {
		// The superclass modifiers are applied first, and the thin client lobby skins follow them
		// only when that feature is allowed.
		super.applyLobbyContext(ctx);

		if (getManager().isAllowed("thinclient"))
			ThinClientSkinSetup.addLobbySkins(ctx, this, showBetLimitDialog(), getBounds());
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 ctx2) {
		super.applyLobbyFrame(ctx2);

		// RoomDecorator is added in every case, after the superclass frame modifiers. Thin client
		// screen skins can follow it.
		ctx2.addModifier(new RoomDecorator());

		if (getManager().isAllowed("thinclient"))
			ThinClientSkinSetup.addScreenSkins(ctx2, this, showBetLimitDialog());
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain chain) {
		// Handlers are appended in the order written, so these two unconditional decorators always
		// come before the optional ones below.
		chain.addHandler(new NovoSlotDecorator());
		chain.addHandler(new LordOfTheOceanDecorator());

		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addSlotDecorators(chain, this, showBetLimitDialog(), getBounds());
		}

		if (getManager().isAllowed("playingcards")) {
			chain.addHandler(new LordOfTheOceanPlayingCardDecorator());
		}

		if (getManager().isAllowed("skyvegas")) {
			chain.addHandler(new SkyVegasConsoleDecorator());
		}

		// An absent parameter takes the default "0", so only an explicit value of exactly "1" adds
		// the banner. Any other text, such as "true", leaves it out.
		if (getParam("bigbanner", "0").equals("1")) {
			chain.addHandler(new LordOfTheOceanDecoratorBigFeatureBanner(
					getBounds(), Integer.MAX_VALUE));
		}

		if (getParam("blurredreel", "0").equals("1"))
			chain.addHandler(new DecoratorVideoAsBlurredSpinningReel());

		// This check is met either by the "mobilepaytable" property parsing to 1 or by the
		// "mobile" feature being allowed. It is separate from the "mobile" property test further
		// down, so a mobile build can add both mobile decorators.
		if (IntParser.parse(getManager().getProperty("mobilepaytable")) == 1
			|| getManager().isAllowed("mobile"))
		{
			chain.addHandler(new LordOfTheOceanMobileAppPaytableDecorator());
		}

		// Any one of three triggers adds the reduced-sound decorator. Because "usingwebaudio"
		// defaults to "1", that parameter triggers it only when it is passed explicitly as "0".
		if (IntParser.parse(getManager().getProperty("html5")) == 1
			|| getParam("usingwebaudio", "1").equals("0")
			|| getParam("reducedsounds", "0").equals("1"))
		{
			chain.addHandler(new LordOfTheOceanHTML5FewerSoundsDecorator(400100));
		}

		// The "html5" property also satisfies the sound check above, so when it is 1 both HTML5
		// decorators are added, in this order.
		if (IntParser.parse(getManager().getProperty("html5")) == 1
			|| getParam("reducedgraphics", "0").equals("1"))
		{
			chain.addHandler(new LordOfTheOceanDecoratorHTML5(400100));
		}

		if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
			chain.addHandler(new LordOfTheOceanMobileDecorator());
		}

		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
			chain.addHandler(new LordOfTheOceanSmallLogoDecorator());
		}
	}



	@Override
	protected boolean isSupportedOption(String feature) {
		// Only "thinclient" and "lordoftheocean" are answered here. Every other feature name is
		// left to the superclass, and the comparison is case-sensitive.
		return (feature.equals("thinclient") || feature.equals("lordoftheocean"))
				? true
				: super.isSupportedOption(feature);
	}
}

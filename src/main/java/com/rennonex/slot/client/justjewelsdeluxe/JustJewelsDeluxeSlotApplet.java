/*
 * Configures the slot applet: it creates the game screen, adds lobby and frame skins, and builds
 * the decorator chain from manager flags and an applet parameter. Thin-client skins and decorators
 * are added only when the manager allows "thinclient". Decorators are added in a fixed order, and
 * the flags that are read decide which optional ones join the chain.
 */
package com.rennonex.slot.client.justjewelsdeluxe;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.justjewelsdeluxe.screen.JustJewelsDeluxeGameScreen;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDecoratorHTML5;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDeluxeDecorator;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDeluxeDecoratorThinClientIce2015;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDeluxeRoomDecorator;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDeluxeSmallLogoDecorator;
import com.rennonex.slot.client.justjewelsdeluxe.skin.JustJewelsDeluxeThinClientDecorator;
import com.rennonex.slot.client.justjewelsdeluxe.skin.MobileJustJewelsDeluxeDecorator;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.core2.IntParser;

/**
 * Applet of the Just Jewels Deluxe slot.
 * 
 */
public class JustJewelsDeluxeSlotApplet extends ClientSlotApplet {

	@Override
	protected GameView createGameView(SpinState2 spinState, HandlerChain chain, Container root,
			TimedTaskQueue slowTaskQueue, GuiStateManager guiSM, SlotEventDispatcher eventDispatcher,
			PlaybackContext settings, NumberFormatter numberFormatter) {
		// All arguments go unchanged into the custom game screen.
		return new JustJewelsDeluxeGameScreen(spinState, chain, root, slowTaskQueue, guiSM, eventDispatcher, settings, numberFormatter);
	}

	@Override
	protected void applyLobbyContext(LobbyContext lobbyContext) {
		// The base lobby setup runs first; thin-client lobby skins are added after it only when
		// allowed.
		super.applyLobbyContext(lobbyContext);
    	if (getManager().isAllowed("thinclient")) {
    		ThinClientSkinSetup.addLobbySkins(lobbyContext, this, showBetLimitDialog(), getBounds());
    	}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 modifierContext) {
		super.applyLobbyFrame(modifierContext);
		// The room decorator is added every time, before any thin-client screen skins.
		modifierContext.addModifier(new JustJewelsDeluxeRoomDecorator());
    	if (getManager().isAllowed("thinclient")) {
    		ThinClientSkinSetup.addScreenSkins(modifierContext, this, showBetLimitDialog());
    	}
	}

	@Override
	protected int getGameId() {
		// Always returns the fixed game id 54.
		return 54;
	}

	@Override
	protected String isBigButton() {
		// Always returns the fixed string "1.0.1".
		return "1.0.1";
	}

	@Override
	protected void onSkinApplied(final HandlerChain decorators) {
		// The Novo and game decorators are always added first; the optional ones that follow are
		// added in the order the checks run.
		decorators.addHandler(new NovoSlotDecorator());
		decorators.addHandler(new JustJewelsDeluxeDecorator());
    	if (getManager().isAllowed("thinclient")) {
    		ThinClientSkinSetup.addSlotDecorators(decorators, this, showBetLimitDialog(), getBounds());
    		decorators.addHandler(new JustJewelsDeluxeThinClientDecorator());
    		// The Ice 2015 decorator is added only inside the thin-client branch, and only when
    		// "logoontopscreen" parses to 1.
    		if (IntParser.parse(getManager().getProperty("logoontopscreen")) == 1) {
    			decorators.addHandler(new JustJewelsDeluxeDecoratorThinClientIce2015());
    		}
    	}
    	// The "blurredreel" parameter defaults to "0", so the blurred reel decorator is added only
    	// when it is set to exactly "1".
    	if (this.getParam("blurredreel", "0").equals("1")) {
			decorators.addHandler(new DecoratorVideoAsBlurredSpinningReel());
		}
    	// Either flag parsing to 1 is enough to add the html5 decorator, which is given priority
    	// 400000.
    	if (IntParser.parse(getManager().getProperty("html5")) == 1 || IntParser.parse(getManager().getProperty("improvedreadability")) == 1) {
			decorators.addHandler(new JustJewelsDecoratorHTML5(400000));
		}
    	// Each of the mobile and small logo decorators has its own flag, and both can be added
    	// together.
    	if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
    		decorators.addHandler(new MobileJustJewelsDeluxeDecorator());
    	}
    	if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
    		decorators.addHandler(new JustJewelsDeluxeSmallLogoDecorator());
		}
	}

	/**
	 * The features "thinclient" and "justjewels" are always enabled.
	 */
	@Override
	protected boolean isSupportedOption(String feature) {
	    // The feature must not be null, since equals is called on it; names other than these two
	    // are passed to the base class.
	    if (feature.equals("thinclient") || feature.equals("justjewels")) {
	        return true;
	    } else {
	        return super.isSupportedOption(feature);
	    }
	}
}

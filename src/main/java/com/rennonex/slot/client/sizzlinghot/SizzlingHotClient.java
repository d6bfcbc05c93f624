/*
 * Configures the Sizzling Hot slot client on top of the shared slot applet. It supplies the game
 * view, registers lobby and screen modifiers, builds the handler chain of skin decorators from
 * launch parameters and manager properties, and picks the logo skin. The thinclient parameter
 * switches on the thin-client skins in all three setup hooks, and only its presence matters, not
 * its value. Decorators are appended to the chain in a fixed order: shared, then game, then
 * thin-client, then the optional ones.
 */
package com.rennonex.slot.client.sizzlinghot;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.slot.client.sizzlinghot.skin.MobileSizzlingHotDecorator;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotAnimatedLogoSkin;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotBackgroundSkin;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotDecorator;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotDecoratorThinClient;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotDecoratorThinClientIce2015;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotDecoratorWithoutGameLogo;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotLogoSkin;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotNoLogoSkin;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotOneButtonDecorator;
import com.rennonex.slot.client.sizzlinghot.skin.SizzlingHotSmallLogoDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.core2.IntParser;

public class SizzlingHotClient extends ClientSlotApplet {
	@Override
	protected GameView createGameView(SpinState2 state, HandlerChain skin, Container rootView, TimedTaskQueue queue1, GuiStateManager guiState1, SlotEventDispatcher dispatcher1, PlaybackContext sequencer, NumberFormatter numberFormatter) {
		// Returns the game-specific view, which registers the Sizzling Hot GUI states and drives
		// the gamble animation. Every argument is passed through unchanged.
		return new SizzlingHotGameState(state, skin, rootView, queue1, guiState1, dispatcher1, sequencer, numberFormatter);
	}

	@Override
	protected void applyLobbyContext(LobbyContext ctx) {
		super.applyLobbyContext(ctx);
		
		// The default is null, so any value of the thinclient parameter enables the thin-client
		// lobby skins.
		if (getParam("thinclient", null) != null) {
			ThinClientSkinSetup.addLobbySkins(ctx, this, showBetLimitDialog(), getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 ctx) {
		super.applyLobbyFrame(ctx);
		// The background skin is added for every client. The thin-client screen skins are added
		// after it.
		ctx.addModifier(new SizzlingHotBackgroundSkin());
		
		if (getParam("thinclient", null) != null) {
			ThinClientSkinSetup.addScreenSkins(ctx, this, showBetLimitDialog());
		}
	}

	@Override
	protected int getGameId() {
		// Fixed identifier that the base applet receives for this game.
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain c) {
		// The shared Novo decorator is added before the game decorator. Every conditional
		// decorator below is appended after both.
		c.addHandler(new NovoSlotDecorator());
		c.addHandler(new SizzlingHotDecorator());
		
		if (getParam("thinclient", null) != null) {
			// The thin-client slot decorators go in before SizzlingHotDecoratorThinClient. That
			// decorator selects the container child that SizzlingHotDecorator added earlier in the
			// chain.
			ThinClientSkinSetup.addSlotDecorators(c, this, showBetLimitDialog(), getBounds());
			c.addHandler(new SizzlingHotDecoratorThinClient());

			// Each manager-property check in this method adds its decorator only when the parsed
			// value equals exactly 1.
			if (IntParser.parse(getManager().getProperty("buttonpanel")) == 1)
				c.addHandler(new SizzlingHotDecoratorWithoutGameLogo());

			if (IntParser.parse(getManager().getProperty("logoontopscreen")) == 1)
				c.addHandler(new SizzlingHotDecoratorThinClientIce2015());
		}
		
		// Any one of three conditions adds the reduced-sound decorator: html5 is 1, the
		// usingwebaudio parameter is explicitly "0", or reducedsounds is 1. When usingwebaudio is
		// absent it defaults to "1", so that parameter alone never triggers the decorator.
		if (IntParser.parse(getManager().getProperty("html5")) == 1 || getParam("usingwebaudio", "1").equals("0") || IntParser.parse(getManager().getProperty("reducedsounds")) == 1)
			c.addHandler(new SizzlingHotHTML5FewerSoundsDecorator(400100));
		
		if (IntParser.parse(getManager().getProperty("onebutton")) == 1)
			c.addHandler(new SizzlingHotOneButtonDecorator(300000));
		
		if (IntParser.parse(getManager().getProperty("mobile")) == 1)
			c.addHandler(new MobileSizzlingHotDecorator());

		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1)
			c.addHandler(new SizzlingHotSmallLogoDecorator());
	}
	
	@Override
	protected boolean isSupportedOption(String featureId) {
		// Accepts the thinclient and sizzlinghot feature ids and passes every other id to the base
		// applet. A null featureId throws here, before the base applet is asked.
		if (featureId.equals("thinclient"))
			return true;
		
		if (featureId.equals("sizzlinghot"))
			return true;
		
		return super.isSupportedOption(featureId);
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.2";
	}

	@Override
	protected HandlerChain sendBalanceUpdate() {
		// smalllogo is checked before starvegas, so with both set the animated logo skin is
		// returned. With neither set, the standard logo skin is used.
		// SizzlingHotGameState.startGamble does nothing unless the view's skin is a
		// SizzlingHotLogoSkin.
		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1)
			return new SizzlingHotAnimatedLogoSkin();

		if (getParam("starvegas", null) != null)
			return new SizzlingHotNoLogoSkin();
		
		return new SizzlingHotLogoSkin();
	}

}

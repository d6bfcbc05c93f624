/*
 * Sets up the shared slot client for one game. It builds the game view, adds lobby and screen
 * skins, and stacks decorators onto the handler chain according to manager permissions, properties
 * and applet parameters. Each override extends a ClientSlotApplet hook, and the lobby hooks call
 * the base version first. Every "thinclient" branch runs only when the manager allows that
 * feature, and isSupportedOption also reports it as supported.
 */
package com.rennonex.slot.client.dazzlingdiamonds;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsDecorator;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsHTML5Decorator;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsLobbyDecorator;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsMobileAppDecorator;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsOneButtonDecorator;
import com.rennonex.slot.client.dazzlingdiamonds.skin.DazzlingDiamondsSmallLogoDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;

/**
 * Specific implementation of SlotApplet for DazzlingDiamondsSlot.
 */
public class DazzlingDiamondsSlotApplet extends ClientSlotApplet {
	
	@Override
	protected GameView createGameView(SpinState2 aSpinState,
                                    HandlerChain aDecorator,
                                    Container aScaleContainer,
                                    TimedTaskQueue aRenderingQueue,
                                    GuiStateManager aGuiStateManager,
                                    SlotEventDispatcher aSlotEventDispatcher,
                                    PlaybackContext aPlaybackContext,
                                    NumberFormatter aNumberFormatter) {
		// Passes every argument through unchanged and in the same order, so the game view is the
		// only game-specific object built here.
		return new DazzlingDiamondsGame(aSpinState,
				aDecorator,
				aScaleContainer,
				aRenderingQueue,
				aGuiStateManager,
				aSlotEventDispatcher,
				aPlaybackContext,
				aNumberFormatter);

	}

	@Override
	protected void applyLobbyContext(LobbyContext aContext) {
        // The base setup runs first, so any thin-client lobby skins are added after the defaults.
        super.applyLobbyContext(aContext);
        if (getManager().isAllowed("thinclient"))
	        ThinClientSkinSetup.addLobbySkins(aContext,this,showBetLimitDialog(),getBounds());
    }
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 aContext) {
		super.applyLobbyFrame(aContext);
		// The game's lobby decorator is added before any thin-client screen skins.
		aContext.addModifier(new DazzlingDiamondsLobbyDecorator());
		if (getManager().isAllowed("thinclient"))
	        ThinClientSkinSetup.addScreenSkins(aContext,this,showBetLimitDialog());
	}

	@Override
	protected int getGameId() {
		// Fixed value handed to the base class and the same on every call.
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain aDecorator) {
		// Handlers go in a fixed order: the shared NovoSlotDecorator, then the game decorator,
		// then thin-client decorators, then the optional ones below.
		aDecorator.addHandler(new NovoSlotDecorator());
		aDecorator.addHandler(new DazzlingDiamondsDecorator());
		if (getManager().isAllowed("thinclient"))
	        ThinClientSkinSetup.addSlotDecorators(aDecorator,this,showBetLimitDialog(),getBounds());
		// The HTML5 decorator is added when either test holds. For example, html5 parsing to 0
		// with reducedgraphics "1" still adds it. A missing reducedgraphics parameter defaults to
		// "0", so it counts as off.
		if ((IntParser.parse(getManager().getProperty("html5"))==1)||(getParam("reducedgraphics", "0").equals("1")))
			aDecorator.addHandler(new DazzlingDiamondsHTML5Decorator(400001));
		// Each remaining property is checked on its own, so the mobile, small-logo and one-button
		// decorators can all be added together.
		if (IntParser.parse(getManager().getProperty("mobile"))==1)
			aDecorator.addHandler(new DazzlingDiamondsMobileAppDecorator());
		if (IntParser.parse(getManager().getProperty("smalllogo"))==1)
			aDecorator.addHandler(new DazzlingDiamondsSmallLogoDecorator());
		if (IntParser.parse(getManager().getProperty("onebutton"))==1)
			aDecorator.addHandler(new DazzlingDiamondsOneButtonDecorator());
	}

	@Override
	protected boolean isSupportedOption(String aFeatureId) {
		// A null id throws NullPointerException here. Any id other than "thinclient" gets the
		// inherited answer.
		if (aFeatureId.equals("thinclient")) return true;
		return super.isSupportedOption(aFeatureId);
	}

	@Override
	protected String isBigButton() {
		return "1.0.1";
	}
}

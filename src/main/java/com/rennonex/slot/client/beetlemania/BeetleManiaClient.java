/*
 * Sets up the slot client for one game. It builds the game's controller and reel view and layers
 * skin handlers and lobby modifiers based on the manager's allowed options and numeric properties.
 * It also answers which options are supported. Each of these methods overrides a ClientSlotApplet
 * hook. The ones that call super first keep the base behaviour and then add to it. The order of
 * the addHandler calls in onSkinApplied sets the order in which decorators sit in the chain.
 */
package com.rennonex.slot.client.beetlemania;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.beetlemania.gui.BeetleManiaReels;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaImprovedReadabilityDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaLobbyDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaMobileAppDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaOneButtonDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaReducedSoundsDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaSmallLogoDecorator;
import com.rennonex.slot.client.beetlemania.skin.BeetleManiaThinClientDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class BeetleManiaClient extends ClientSlotApplet {
    @Override
    protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 spinState, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher) {
        // BeetleManiaGame keeps the base controller's commands and adds this game's select state
        // to its action queue.
        return new BeetleManiaGame(callbacks, spinState, guiStateManager, slotEventDispatcher);
    }

    @Override
    protected GameView createGameView(SpinState2 spinState2, HandlerChain handlerChain, Container screen, TimedTaskQueue timedTaskQueue, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {
        return new BeetleManiaReels(spinState2, handlerChain, screen, timedTaskQueue, guiStateManager, slotEventDispatcher, playbackContext, numberFormatter);
    }

    @Override
    protected void applyLobbyContext(LobbyContext lobbyContext1) {
        super.applyLobbyContext(lobbyContext1);
        // Thin-client lobby skins are added only when the manager allows "thinclient". Without it,
        // only the base lobby setup applies.
        if (this.getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addLobbySkins(lobbyContext1, this, this.showBetLimitDialog(), this.getBounds());
        }

    }

    @Override
    protected void applyLobbyFrame(LobbyContext2 lobbyContext) {
        super.applyLobbyFrame(lobbyContext);
        // The game's lobby decorator is added unconditionally, after the base frame modifiers and
        // before any thin-client screen skins.
        lobbyContext.addModifier(new BeetleManiaLobbyDecorator());
        if (this.getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addScreenSkins(lobbyContext, this, this.showBetLimitDialog());
        }

    }

    @Override
    protected int getGameId() {
        return 54;
    }

    @Override
    protected void onSkinApplied(HandlerChain chain) {
        // The generic Novo decorator goes in first and the game decorator second, so later
        // handlers, including the option-driven ones below, come after both in the chain.
        chain.addHandler(new NovoSlotDecorator());
        chain.addHandler(new BeetleManiaDecorator());
        if (this.getManager().isAllowed("thinclient")) {
            // The shared thin-client slot decorators are added before the game's own thin-client
            // decorator.
            ThinClientSkinSetup.addSlotDecorators(chain, this, this.showBetLimitDialog(), this.getBounds());
            chain.addHandler(new BeetleManiaThinClientDecorator());
        }

        if (this.getManager().isAllowed("skyvegas")) {
            chain.addHandler(new SkyVegasConsoleDecorator());
        }

        // Each flag property is parsed with IntParser, and only a parsed value of exactly 1 adds
        // the decorator. A parsed 0 or 2 leaves it out. The flags are checked independently, so
        // several can be active together.
        if (IntParser.parse(this.getManager().getProperty("mobile")) == 1) {
            chain.addHandler(new BeetleManiaMobileAppDecorator());
        }

        if (IntParser.parse(this.getManager().getProperty("smalllogo")) == 1) {
            chain.addHandler(new BeetleManiaSmallLogoDecorator());
        }

        if (IntParser.parse(this.getManager().getProperty("reducedsounds")) == 1) {
            chain.addHandler(new BeetleManiaReducedSoundsDecorator());
        }

        if (IntParser.parse(this.getManager().getProperty("improvedreadability")) == 1) {
            chain.addHandler(new BeetleManiaImprovedReadabilityDecorator());
        }

        if (IntParser.parse(this.getManager().getProperty("onebutton")) == 1) {
            chain.addHandler(new BeetleManiaOneButtonDecorator());
        }

    }

    @Override
    protected boolean isSupportedOption(String feature) {
        // "thinclient" and "beetlemania" are always reported as supported, and every other name is
        // deferred to the base. For example, "skyvegas" goes to super. A null feature throws
        // NullPointerException at equals.
        return !feature.equals("thinclient") && !feature.equals("beetlemania") ? super.isSupportedOption(feature) : true;
    }

    @Override
    protected String isBigButton() {
        return "1.0.1";
    }
}

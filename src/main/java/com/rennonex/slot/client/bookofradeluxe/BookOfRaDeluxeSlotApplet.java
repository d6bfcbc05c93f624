/*
 * Entry applet that wires the game together. It creates the game-specific controller and reel
 * view, adds lobby and screen modifiers, and builds the skin handler chain from manager
 * properties, permissions and applet parameters. The base ClientSlotApplet calls each of these
 * overrides, and the controller and view are both handed a GuiStateManager and a
 * SlotEventDispatcher. Thin-client skins are added in three hooks, each gated by the same
 * "thinclient" permission.
 */
package com.rennonex.slot.client.bookofradeluxe;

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
import com.rennonex.slot.client.bookofradeluxe.reels.BookOfRaDeluxeReelsView;
import com.rennonex.slot.client.bookofradeluxe.skin.BoofOfRaDeluxeDecoratorBigFeatureBanner;
import com.rennonex.slot.client.bookofradeluxe.skin.BookOfRaDeluxeDecorator;
import com.rennonex.slot.client.bookofradeluxe.skin.BookOfRaDeluxeHTML5Decorator;
import com.rennonex.slot.client.bookofradeluxe.skin.BookOfRaDeluxeHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.bookofradeluxe.skin.BookOfRaDeluxeRoomDecorator;
import com.rennonex.slot.client.bookofradeluxe.skin.BookOfRaDeluxeSmallLogoDecorator;
import com.rennonex.slot.client.bookofradeluxe.skin.BookOfRaPlayingCardDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.core2.IntParser;

public class BookOfRaDeluxeSlotApplet extends ClientSlotApplet {
    @Override
    protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 paymentState, GuiStateManager guiManager, SlotEventDispatcher eventDispatcher) {
        // Nothing else is configured here. The free-games behaviour comes from the controller's
        // own registerCommands and dispose overrides.
        BookOfRaDeluxeGameState gameState = new BookOfRaDeluxeGameState(callbacks, paymentState, guiManager, eventDispatcher);
        return gameState;
    }

    /**
     * Create the correct GUI component
     */
    @Override
    protected GameView createGameView(SpinState2 spinState, HandlerChain handlers, final Container c, TimedTaskQueue timedTaskQueue, GuiStateManager guiManager, SlotEventDispatcher eventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {
        return new BookOfRaDeluxeReelsView(spinState, handlers, c, timedTaskQueue, guiManager, eventDispatcher, playbackContext, numberFormatter);
    }

    @Override
    protected void applyLobbyContext(LobbyContext lobbyContext) {
        super.applyLobbyContext(lobbyContext);

        // Thin-client lobby skins are added only after the base lobby setup, and only when the
        // manager permits "thinclient". Otherwise the context stays as the base class left it.
        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addLobbySkins(lobbyContext, this, showBetLimitDialog(), getBounds());
        }

    }

    @Override
    protected void applyLobbyFrame(LobbyContext2 lobbyContext2) {
        super.applyLobbyFrame(lobbyContext2);
        // The room decorator is added for every frame regardless of permissions, before any
        // thin-client screen skins.
        lobbyContext2.addModifier(new BookOfRaDeluxeRoomDecorator());

        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addScreenSkins(lobbyContext2, this, showBetLimitDialog());
        }

    }


    @Override
    protected int getGameId() {
        return 54;
    }

    @Override
    protected void onSkinApplied(HandlerChain handlerChain) {
        // Handlers are added in this order: the two base decorators first, then each optional one
        // whose condition holds. Later handlers therefore follow earlier ones in the chain.
        handlerChain.addHandler(new NovoSlotDecorator());
        handlerChain.addHandler(new BookOfRaDeluxeDecorator());

        // The reduced-graphics decorator applies when the manager's "html5" property parses to 1,
        // or when "reducedgraphics" is exactly "1". That parameter defaults to "0", so the
        // decorator is off when it is absent.
        if (IntParser.parse(getManager().getProperty("html5")) == 1
                || getParam("reducedgraphics", "0").equals("1")) {
            handlerChain.addHandler(new BookOfRaDeluxeHTML5Decorator());
        }

        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addSlotDecorators(handlerChain, this, showBetLimitDialog(), getBounds());
        }

        if (getManager().isAllowed("skyvegas")) {
            handlerChain.addHandler(new SkyVegasConsoleDecorator());
        }
        if (getManager().isAllowed("playingcards")) {
            handlerChain.addHandler(new BookOfRaPlayingCardDecorator());
        }

        if (getParam("bigbanner", "0").equals("1")) {
            // The applet bounds and Integer.MAX_VALUE are passed straight to the banner decorator.
            handlerChain.addHandler(new BoofOfRaDeluxeDecoratorBigFeatureBanner(getBounds(),
                    Integer.MAX_VALUE));
        }

        if (getParam("blurredreel", "0").equals("1")) {
            handlerChain.addHandler(new DecoratorVideoAsBlurredSpinningReel());
        }

        // There are three ways to get the fewer-sounds decorator: html5 is 1, "usingwebaudio" is
        // explicitly "0", or "reducedsounds" is "1". Because usingwebaudio defaults to "1",
        // leaving it out keeps full sounds, while usingwebaudio=0 on its own is enough.
        if (IntParser.parse(getManager().getProperty("html5")) == 1
                || getParam("usingwebaudio", "1").equals("0")
                || getParam("reducedsounds", "0").equals("1")) {
            handlerChain.addHandler(new BookOfRaDeluxeHTML5FewerSoundsDecorator(400100));
        }

        if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
            handlerChain.addHandler(new BookOfRaDeluxeSmallLogoDecorator());
        }
    }


    @Override
    protected boolean isSupportedOption(String feature) {
        // Both names are accepted before delegating, so they count as supported whatever the base
        // class says. The feature must be non-null, because equals is called on it.
        if (feature.equals("thinclient") || feature.equals("bookofra")) {
            return true;
        }
        return super.isSupportedOption(feature);
    }


    @Override
    protected String isBigButton() {
        return "1.0.2";
    }

}

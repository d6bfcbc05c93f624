/*
 * Wires this game into the shared slot applet. Its factory methods supply the game's controller,
 * spin state and main screen. Its skin hooks add decorators according to permissions and manager
 * properties. It also preloads the game's videos, images and sounds. The base class decides when
 * each override runs.
 */
package com.rennonex.slot.client.reelking;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.reelking.screens.ReelKingMainScreen;
import com.rennonex.slot.client.reelking.skin.ReelKingHTML5AudioTagFeatureDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingHTML5CommonFeatureDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingMobileDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingMobileFeatureDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingRoomDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingSkin;
import com.rennonex.slot.client.reelking.skin.ReelKingSlotDecorator;
import com.rennonex.slot.client.reelking.skin.ReelKingSmallLogoDecorator;
import com.rennonex.slot.client.reelking.skin.ReelkingImprovedReadabilityDecorator;
import com.rennonex.slot.client.reelking.skin.ReelkingOneButtonDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core2.IntParser;

public class ReelKingSlotApplet extends ClientSlotApplet {

    /**
     * Factory hook that returns the game-specific controller, which registers the bonus, gamble
     * and guarded states.
     */
    @Override
    protected SlotController createSlotController(ClientCallbacks clientCallbacks, SpinState2 spinState, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher) {
        return new ReelKingGame(clientCallbacks, spinState, guiStateManager, slotEventDispatcher);
    }

    /**
     * The ReelKingGameState made here is the object the bonus and gamble actions later cast
     * getGame() to.
     */
    @Override
    protected SpinState2 createSpinState(SlotContext context) {
        return new ReelKingGameState(context);
    }

    @Override
    protected GameView createGameView(
		SpinState2 spinState, 
		HandlerChain handlerChain, 
		Container container, 
		TimedTaskQueue timedTaskQueue, 
		GuiStateManager guiStateManager, 
		SlotEventDispatcher eventDispatcher, 
		PlaybackContext context, 
		NumberFormatter numberFormatter) {
		// All constructor arguments are passed through unchanged from the base class's call.
		ReelKingMainScreen reelKingMainScreen = new ReelKingMainScreen(
			spinState, 
			handlerChain, 
			container, 
			timedTaskQueue, 
			guiStateManager, 
			eventDispatcher, 
			context, 
			numberFormatter);
		// The screen gets a back-reference to the applet before it is handed to the base class.
		reelKingMainScreen.setApplet(this);
		return reelKingMainScreen;
    }

    /**
     * Lobby skins for the thin client are added only when the manager allows "thinclient". The
     * same permission gates the screen skins and slot decorators below.
     */
    @Override
    protected void applyLobbyContext(LobbyContext lobbyContext) {
        super.applyLobbyContext(lobbyContext);
        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addLobbySkins(lobbyContext, this, showBetLimitDialog(), getBounds());
        }
    }

    /**
     * The room decorator is added on every run, and the thin-client screen skins only when
     * permitted.
     */
    @Override
    protected void applyLobbyFrame(LobbyContext2 lobbyContext2) {
        super.applyLobbyFrame(lobbyContext2);
        lobbyContext2.addModifier(new ReelKingRoomDecorator());
        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addScreenSkins(lobbyContext2, this, showBetLimitDialog());
        }
    }

    @Override
    protected int getGameId() {
        return 54;
    }

    /**
     * Handlers are added in the order written. The novo and game decorators always come first, and
     * each later one depends on its own condition.
     */
    @Override
    protected void onSkinApplied(HandlerChain handlerChain) {
        handlerChain.addHandler(new NovoSlotDecorator());
        handlerChain.addHandler(new ReelKingSlotDecorator());
        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addSlotDecorators(handlerChain, this, showBetLimitDialog(), getBounds());
        }
        if (getManager().isAllowed("skyvegas")) {
            handlerChain.addHandler(new SkyVegasConsoleDecorator());
        }
        // Either a "mobilepaytable" property that parses to 1 or the "mobile" permission adds both
        // mobile decorators together.
        if (IntParser.parseInt(getManager().getProperty("mobilepaytable")) == 1 || getManager().isAllowed("mobile")) {
            handlerChain.addHandler(new ReelKingMobileDecorator());
            handlerChain.addHandler(new ReelKingMobileFeatureDecorator());
        }
        // Either the "html5" or the "improvedreadability" property parsing to 1 is enough to add
        // this decorator.
        if (IntParser.parseInt(getManager().getProperty("html5")) == 1 || IntParser.parseInt(getManager().getProperty("improvedreadability")) == 1) {
            handlerChain.addHandler(new ReelkingImprovedReadabilityDecorator(400100));
        }
        if (IntParser.parseInt(getManager().getProperty("onebutton")) == 1) {
            handlerChain.addHandler(new ReelkingOneButtonDecorator(400100));
        }
        // The common feature decorator needs "html5" or "reducedsounds" to parse to 1.
        if (IntParser.parseInt(getManager().getProperty("html5")) == 1 || IntParser.parseInt(getManager().getProperty("reducedsounds")) == 1) {
            handlerChain.addHandler(new ReelKingHTML5CommonFeatureDecorator());
            // The audio-tag decorator is added only when the "usingwebaudio" lookup parses to 0,
            // and only inside the branch above.
            if (IntParser.parseInt(lookup("usingwebaudio")) == 0) {
                handlerChain.addHandler(new ReelKingHTML5AudioTagFeatureDecorator());
            }
        }
        // The default "0" means a missing "blurredreel" parameter leaves the blurred-reel
        // decorator off; only the exact string "1" enables it.
        if (getParam("blurredreel", "0").equals("1")) {
            handlerChain.addHandler(new DecoratorVideoAsBlurredSpinningReel());
        }
        if (IntParser.parseInt(getManager().getProperty("smalllogo")) == 1) {
            handlerChain.addHandler(new ReelKingSmallLogoDecorator());
        }
    }

    /**
     * "thinclient" and "reelking" are always reported as supported. Every other feature name is
     * left to the base class.
     */
    @Override
    protected boolean isSupportedOption(String feature) {
        return !feature.equals("thinclient") && !feature.equals("reelking") ? super.isSupportedOption(feature) : true;
    }

    /**
     * The base preload runs first, then this game's own resources are requested.
     */
    @Override
    protected void onPreload() {
        super.onPreload();
        // Preload the game's videos, images and sounds.
        ResourceProvider sr = getManager().getResourceManager();
        sr.getVideo("game/video/banner_c.flv");
        sr.getVideo("game/video/banner_o.flv");
        sr.getVideo("game/video/coin1.flv");
        sr.getVideo("game/video/coin2.flv");
        sr.getVideo("game/video/coin3.flv");
        sr.getVideo("game/video/coin4.flv");
        sr.getVideo("game/video/kingmoviebegin.flv");
        sr.getImage("game/banner.png", 1, 1, false);
        sr.getImage("game/reelking.png", 1, 1, false);
        sr.getImage("game/kingmovielastframe.png", 1, 1, false);
        sr.getImage("game/winscore.jpg", 1, 1, false);
        sr.getImage("game/reelkingspin.png", 6, 1, false);
        // Unlike the other image requests, this one passes two extra dimensions.
        sr.getImage("game/reel.png", 1, 18, false, 231, 162);
        sr.getImage("game/kingreels.jpg", 3, 6, true);
        getManager().getResourceManager().getSound("sound/0.mp3");
        getManager().getResourceManager().getSound("sound/1.mp3");
        getManager().getResourceManager().getSound("sound/2.mp3");
        getManager().getResourceManager().getSound("sound/3.mp3");
        getManager().getResourceManager().getSound("sound/4.mp3");
        getManager().getResourceManager().getSound("sound/pop3_late.mp3");
        getManager().getResourceManager().getSound("sound/fx5.mp3");
        getManager().getResourceManager().getSound("sound/fx5ching.mp3");
        getManager().getResourceManager().getSound("sound/pop3.mp3");
        getManager().getResourceManager().getSound("sound/reelintro.mp3");
        getManager().getResourceManager().getSound("sound/reeloutro.mp3");
        getManager().getResourceManager().getSound("sound/rstop.mp3");
        getManager().getResourceManager().getSound("sound/scrolls.mp3");
        getManager().getResourceManager().getSound("sound/vibeslong.mp3");
    }

    /**
     * Returns a fixed string to the base class.
     */
    @Override
    protected String isBigButton() {
        return "1.0.0";
    }

    /**
     * Constructs and returns a fresh ReelKingSkin as the HandlerChain.
     */
    @Override
    protected HandlerChain sendBalanceUpdate() {
        return new ReelKingSkin();
    }
}

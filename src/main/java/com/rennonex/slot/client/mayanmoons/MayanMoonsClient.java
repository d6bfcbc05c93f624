/*
 * Plugs the Mayan Moons game into the generic slot applet by overriding its factory and setup
 * hooks. The controller, spin logic and feature screen created here are the game-specific classes,
 * so each later layer receives them instead of the defaults. The lobby, frame and skin hooks first
 * run or extend the base setup, then append game decorators, and add thin-client skins only when
 * the manager allows that option. The preload hook requests the feature's image, videos, sounds
 * and font before play.
 */
package com.rennonex.slot.client.mayanmoons;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsDecorator;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsGameDecorator;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsHighlightDecorator;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsImprovedReadabilityDecorator;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsMobileAppDecorator;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsReducedSoundsDecorator;
import com.rennonex.slot.client.mayanmoons.skin.MayanMoonsSmallLogoDecorator;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class MayanMoonsClient extends ClientSlotApplet {

	/**
	 * Exact count of active lines that MayanMoonsSlotLogic.isFreeSpinsWon compares against; as a
	 * mutable static, changing it affects every game instance in the same class loader.
	 */
	public static int freeSpinTrigger = 15;
	public static int animationDelay = 400;
	
	@Override
	protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 game, GuiStateManager manager,
		SlotEventDispatcher eventDispatcher) {
		// The returned controller registers the Mayan Moons free-game and paytable states on top
		// of the base commands.
		return new MayanMoonsGame(callbacks, game, manager, eventDispatcher);
	}
	
	@Override
	protected SpinState2 createSpinState(SlotContext context) {
		// MayanMoonsFreeGamesBeforeSpinState casts its game object to MayanMoonsSlotLogic, so the
		// type created here must stay in step with that cast.
		return new MayanMoonsSlotLogic(context);
	}

	@Override
	protected GameView createGameView(SpinState2 game, HandlerChain skin, Container queue, TimedTaskQueue guiQueue,
		GuiStateManager manager, SlotEventDispatcher eventDispatcher, PlaybackContext playbackContext,
		NumberFormatter formatter) {
		return new MayanMoonsFeatureScreen(game, skin, queue, guiQueue, manager, eventDispatcher, playbackContext,
			formatter);
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext lobbyContext) {
		// Base rules are added first, so the highlight decorator and thin-client skins come after
		// them.
		super.applyLobbyContext(lobbyContext);
		lobbyContext.addRule(new MayanMoonsHighlightDecorator());
	
        // This option is reported as supported by isSupportedOption below, so only the manager's
        // permission decides whether thin-client skins are added.
        if(getManager().isAllowed("thinclient")){
            ThinClientSkinSetup.addLobbySkins(lobbyContext, this, showBetLimitDialog(), getBounds());
        }
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 lobbyContext) {
		super.applyLobbyFrame(lobbyContext);
		lobbyContext.addModifier(new MayanMoonsGameDecorator());
		
        if(getManager().isAllowed("thinclient")){
            ThinClientSkinSetup.addScreenSkins(lobbyContext, this, showBetLimitDialog());
        }
	}
	
	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain skin) {
		// Handlers are appended in a fixed order: dynamic screens and the game decorator first,
		// thin-client handlers next, then each optional handler last.
		skin.addHandler(new NovoSlotDecoratorDynScreens());
		skin.addHandler(new MayanMoonsDecorator());
		
        if(getManager().isAllowed("thinclient")){
            ThinClientSkinSetup.addSlotDecorators(skin, this, showBetLimitDialog(), getBounds());
        }
        
		// Each optional handler is added only when its manager property parses to exactly 1; any
		// other parsed value leaves it out, and the four checks are independent, so several can be
		// combined.
		if(IntParser.parse(getManager().getProperty("reducedsounds")) == 1) {
			skin.addHandler(new MayanMoonsReducedSoundsDecorator());
		}
		if(IntParser.parse(getManager().getProperty("mobile")) == 1) {
			skin.addHandler(new MayanMoonsMobileAppDecorator());
		}
		if(IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
			skin.addHandler(new MayanMoonsSmallLogoDecorator());
		}
		if(IntParser.parse(getManager().getProperty("improvedreadability")) == 1) {
			skin.addHandler(new MayanMoonsImprovedReadabilityDecorator());
		}
	}
	
    // setting "thinclient" enabled per default. 
    @Override
    protected boolean isSupportedOption(String feature) { 
        // Any other feature name falls through to the base answer; a null feature throws here
        // because equals is called on it.
        return feature.equals("thinclient") ? true : super.isSupportedOption(feature);
    }

    @Override
    protected boolean showBetLimitDialog() {
        // Always true, so every thin-client setup call in this class receives the bet-limit dialog
        // flag as enabled.
        return true;
    }

    @Override
    protected void onPreload() {
    	super.onPreload();
    	// These calls only warm the resource manager; their return values are ignored.
    	ResourceProvider resources = getManager().getResourceManager();
    	resources.getImage("symbols/sun_moon_combination.jpg", 1, 1, false);
    	resources.getVideo("video/sun_arrival_000eba0a391f8e31.flv");
    	resources.getVideo("video/moon_transform_31c4da3413cd833e.flv");
    	resources.getVideo("video/moon_25ba74127ab1c8d6.flv");
    	resources.getSound("audio/feature_moon.mp3");
    	resources.getSound("audio/feature_sun.mp3");
    	resources.getSound("audio/feature_bonus.mp3");
    	resources.loadFont(FontFace.GLOUCESTER_MT_EXTRA_CONDENSED.getName(), false, false);
    }
        
    @Override
    protected String isBigButton () {
		return "1.0.0";
    }

}

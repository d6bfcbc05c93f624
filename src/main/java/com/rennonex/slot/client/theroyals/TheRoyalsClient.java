/*
 * Sets up the slot applet for this game. It supplies the game's own controller, spin state and
 * view, then adds lobby, screen and slot decorators to the shared skin chains. The base applet
 * calls the factory methods, which return TheRoyalsScene, TheRoyalsGameData and a BonusGameScene
 * that is given a reference back to this applet. Which decorators are added depends on the
 * manager's permissions and properties at launch. onPreload requests the videos, images and sounds
 * that the view and the win presenter later fetch as already loaded.
 */
package com.rennonex.slot.client.theroyals;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsLobbyBackgroundDecorator;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsLobbyFrameDecorator;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsMobileAppDecorator;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsSlotDecorator;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsSmallLogoDecorator;
import com.rennonex.slot.client.theroyals.decorator.TheRoyalsTabletAppDecorator;
import com.rennonex.slot.client.theroyals.gui.BonusGameScene;
import com.rennonex.slot.client.theroyals.skin.TheRoyalsSkin;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class TheRoyalsClient extends ClientSlotApplet {

	@Override
	protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 state, GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher) {
		// The scene adds this game's spin and collect handlers on top of the commands registered
		// by the base controller.
		return new TheRoyalsScene(callbacks, state, guiStateManager, slotEventDispatcher);
	}

	@Override
	protected SpinState2 createSpinState(SlotContext gameContext) {
		// The base applet holds this object as a SpinState2, but SpinStateHandler.getGameData
		// casts it back to TheRoyalsGameData, so this factory must keep returning that type.
		return new TheRoyalsGameData(gameContext);
	}

	@Override
	protected GameView createGameView(SpinState2 spinState, HandlerChain handlerChain, Container container, TimedTaskQueue taskQueue,
			GuiStateManager guiStateManager, SlotEventDispatcher slotEventDispatcher, PlaybackContext playbackContext, NumberFormatter formatter) {
		BonusGameScene scene = new BonusGameScene(spinState, handlerChain, container, taskQueue, guiStateManager, slotEventDispatcher, playbackContext, formatter);
		// setClient stores the applet in a static field of BonusGameScene, which
		// BonusGameScene.isClientReady reads; if several views are created, the last one set is
		// the one used.
		scene.setClient(this);
		return scene;
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext lobby) {
		// The base lobby rules are applied before the frame decorator is added, so this game's
		// rule is added after them.
		super.applyLobbyContext(lobby);
		lobby.addRule(new TheRoyalsLobbyFrameDecorator());
		// Thin-client lobby skins are added only when the manager allows the thinclient option,
		// which isSupportedOption below also accepts.
		if ( this.getManager().isAllowed("thinclient") )
			ThinClientSkinSetup.addLobbySkins(lobby,this,showBetLimitDialog(),getBounds());
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 lobby) {
		super.applyLobbyFrame(lobby);
		// This follows the same pattern as applyLobbyContext, for the screen-level lobby: base
		// modifiers first, then the background decorator, then thin-client skins if they are
		// allowed.
		lobby.addModifier(new TheRoyalsLobbyBackgroundDecorator());
		if ( this.getManager().isAllowed("thinclient") )
			ThinClientSkinSetup.addScreenSkins(lobby,this,showBetLimitDialog());		
	}

	@Override
	protected int getGameId() {
		return 54;
	}
	
	@Override
	protected void onSkinApplied(HandlerChain handlerChain) {
		// Handlers are added in a fixed order: the generic Novo decorator, this game's slot
		// decorator, the thin-client decorators, then the device and logo decorators.
		handlerChain.addHandler(new NovoSlotDecorator());
		handlerChain.addHandler(new TheRoyalsSlotDecorator());
		if ( this.getManager().isAllowed("thinclient") )
			ThinClientSkinSetup.addSlotDecorators(handlerChain,this,showBetLimitDialog(),getBounds());
		// Example: mobile=1 with bigpaytable=0 adds both the mobile and the tablet decorator, and
		// mobile=1 with bigpaytable=1 adds only the mobile one. Any other mobile value adds
		// neither.
		if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
			handlerChain.addHandler(new TheRoyalsMobileAppDecorator());
			if (IntParser.parse(getManager().getProperty("bigpaytable")) == 0)
				handlerChain.addHandler(new TheRoyalsTabletAppDecorator());
		}
		// The small-logo decorator does not depend on the mobile branch and is added whenever
		// smalllogo parses to 1.
		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1)
			handlerChain.addHandler(new TheRoyalsSmallLogoDecorator());
	}

	@Override
	protected boolean isSupportedOption(String s) {
		// The comparison is exact and case-sensitive, and any other option string is decided by
		// the base applet.
		if ( s.equals("thinclient") || s.equals("reelking") )
			return true;
		return super.isSupportedOption(s);
	}
	
	@Override
	protected void onPreload() {
		// Base preloading runs first, so the shared assets are requested before this game's own.
		super.onPreload();
		// Every request below only names an asset path, and the returned values are discarded.
		final ResourceProvider resourceProvider = this.getManager().getResourceManager();
		
		resourceProvider.getVideo("videos/banner_closing_5a5c900d5c3695a3.flv");
		resourceProvider.getVideo("videos/banner_opening_3a450dbd7a0d26bb.flv");
		resourceProvider.getVideo("videos/coin1_293db4661efd3f5d.flv");
		resourceProvider.getVideo("videos/coin2_048101af725493ef.flv");
		resourceProvider.getVideo("videos/coin3_694cf197667476c5.flv");
		resourceProvider.getVideo("videos/coin4_6cbcc5386b63fd2c.flv");
		resourceProvider.getVideo("videos/king_opening_41e30a4511538149.flv");
		resourceProvider.getVideo("videos/queen_opening_22725f704fb665f2.flv");
		resourceProvider.getVideo("videos/jack_opening_23053f29177c1d39.flv");
		
		resourceProvider.getImage("game/banner.png", 1, 1, false);
		resourceProvider.getImage("game/king.png", 1, 1, false);
		resourceProvider.getImage("game/queen.png", 1, 1, false);
		resourceProvider.getImage("game/jack.png", 1, 1, false);
		
		resourceProvider.getImage("game/movielastframe.png", 1, 1, false);
		resourceProvider.getImage("game/winscore.jpg", 1, 1, false);
		
		resourceProvider.getVideo("videos/king_spin_02ca432f29133608.flv");
		resourceProvider.getVideo("videos/queen_spin_627254321612531e.flv");
		resourceProvider.getVideo("videos/jack_spin_6dbaac5b1ec4222d.flv");

		resourceProvider.getImage("game/reel.png", 1, 18, false,231,162);
		resourceProvider.getImage("game/reels.png", 3, 6, false);
		
		// Preload sounds
		this.getManager().getResourceManager().getSound("sounds/0.mp3");
		// BonusGameScene.createPresenter fetches pop3.mp3 and fx5ching.mp3 from this list with
		// getLoadedSound, so it depends on both being requested here.
		this.getManager().getResourceManager().getSound("sounds/1.mp3");
		this.getManager().getResourceManager().getSound("sounds/2.mp3");
		this.getManager().getResourceManager().getSound("sounds/3.mp3");
		this.getManager().getResourceManager().getSound("sounds/4.mp3");
		this.getManager().getResourceManager().getSound("sounds/pop3_late.mp3");
		this.getManager().getResourceManager().getSound("sounds/fx5.mp3");
		this.getManager().getResourceManager().getSound("sounds/fx5ching.mp3");
		this.getManager().getResourceManager().getSound("sounds/hrpsilpb.mp3");
		this.getManager().getResourceManager().getSound("sounds/losera.mp3");
		this.getManager().getResourceManager().getSound("sounds/pop3.mp3");
		this.getManager().getResourceManager().getSound("sounds/reelintro.mp3");
		this.getManager().getResourceManager().getSound("sounds/reeloutro.mp3");
		this.getManager().getResourceManager().getSound("sounds/rkstop.mp3");
		this.getManager().getResourceManager().getSound("sounds/rstop.mp3");
		this.getManager().getResourceManager().getSound("sounds/scrolls.mp3");
		this.getManager().getResourceManager().getSound("sounds/vibeslong.mp3");
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.0";
	}
	
	@Override
	protected HandlerChain sendBalanceUpdate() {
		return new TheRoyalsSkin();
	}
}

/*
 * Builds the client for this slot game. createGameView supplies the MegaJokerWinSound view, and
 * the two lobby hooks add the game's lobby decorator plus thin-client skins when "thinclient" is
 * allowed. onSkinApplied assembles the handler chain of skin decorators from manager permissions
 * and properties; each property toggle counts as on only when IntParser.parse of it yields exactly
 * 1. onPreload extends the base preload by requesting the win sounds that MegaJokerWinSound later
 * fetches by file name.
 */
package com.rennonex.slot.client.megajoker;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.megajoker.skin.MegaJokerDecorator;
import com.rennonex.slot.client.megajoker.skin.MegaJokerDecoratorReducedSounds;
import com.rennonex.slot.client.megajoker.skin.MegaJokerDecoratorShowClock;
import com.rennonex.slot.client.megajoker.skin.MegaJokerDecoratorThinClientIce2015;
import com.rennonex.slot.client.megajoker.skin.MegaJokerLobbyDecorator;
import com.rennonex.slot.client.megajoker.skin.MegaJokerMobilePaytableDecorator;
import com.rennonex.slot.client.megajoker.skin.MegaJokerOneButtonDecorator;
import com.rennonex.slot.client.megajoker.skin.MegaJokerSmallLogoDecorator;
import com.rennonex.slot.client.megajoker.skin.MegaJokerThinClientDecorator;
import com.rennonex.slot.client.megajoker.winsound.MegaJokerWinSound;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class MegaJokerClient extends ClientSlotApplet {

	@Override
	protected GameView createGameView(SpinState2 spinState2, HandlerChain decorator, Container container, TimedTaskQueue taskQueue, GuiStateManager guiStateManager, SlotEventDispatcher eventDispatcher, PlaybackContext playback, NumberFormatter formatter) {
		// Returns the subclass whose getCoverageAt swaps in symbol-specific final win sounds;
		// every constructor argument is handed through unchanged.
		return new MegaJokerWinSound(spinState2, decorator, container, taskQueue, guiStateManager, eventDispatcher, playback, formatter);
	}

	@Override
	protected void applyLobbyContext(LobbyContext lobbyContext) {
		// The base setup runs first, so the thin-client lobby skins are added after whatever it
		// installed.
		super.applyLobbyContext(lobbyContext);
		if (getManager().isAllowed("thinclient")) {
			// Passes showBetLimitDialog(), which is always true in this class, together with the
			// applet bounds.
			ThinClientSkinSetup.addLobbySkins(lobbyContext, this, showBetLimitDialog(), getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 lobby) {
		super.applyLobbyFrame(lobby);
		// The game's lobby decorator is added after the base frame setup and before any
		// thin-client screen skins.
		lobby.addModifier(new MegaJokerLobbyDecorator());
		
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(lobby, this, showBetLimitDialog());
		}
	}

	@Override
	protected int getGameId() {
		// Fixed identifier of this game, returned as is.
		return 54;
	}

	/**
	 * Adds the decorators to the handler chain.
	 */
	@Override
	protected void onSkinApplied(HandlerChain decorator) {
		// Handlers are added in a fixed order: these two unconditionally, every later one only
		// when its permission or property is set.
		decorator.addHandler(new NovoSlotDecoratorDynScreens());
		decorator.addHandler(new MegaJokerDecorator());

		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addSlotDecorators(decorator, this, showBetLimitDialog(), getBounds());
			decorator.addHandler(new MegaJokerThinClientDecorator());
			// "logoontopscreen" is read only inside the thin-client branch, so without that
			// permission it has no effect.
			if (IntParser.parse(this.getManager().getProperty("logoontopscreen")) == 1) {
				decorator.addHandler(new MegaJokerDecoratorThinClientIce2015());
			}
		}

		// Added when either the property equals 1 or the "mobile" permission is granted; both
		// being true still adds it only once.
		if (IntParser.parse(this.getManager().getProperty("mobilepaytable")) == 1
				|| this.getManager().isAllowed("mobile")) {
			decorator.addHandler(new MegaJokerMobilePaytableDecorator());
		}
		
		if (IntParser.parse(this.getManager().getProperty("html5")) == 1
				|| IntParser.parse(this.getManager().getProperty("reducedsounds")) == 1) { 
			// Either "html5" or "reducedsounds" equal to 1 enables it; the number is handed to the
			// PassThroughSkin constructor as given.
			decorator.addHandler(new MegaJokerDecoratorReducedSounds(400000));
		}
		
		if (IntParser.parse(this.getManager().getProperty("showclock")) == 1) {
			decorator.addHandler(new MegaJokerDecoratorShowClock(400001));
		}		
		
		if (IntParser.parse(this.getManager().getProperty("onebutton")) == 1) {
			decorator.addHandler(new MegaJokerOneButtonDecorator(400100));
		}		
		
		if (IntParser.parse(this.getManager().getProperty("smalllogo")) == 1) {
			decorator.addHandler(new MegaJokerSmallLogoDecorator());
		}
	}

	@Override
	protected boolean isSupportedOption(String feature) {
    	// "thinclient" is always reported as supported here; every other name falls back to the
    	// base implementation.
    	if (feature.equals("thinclient")) {
    		return true;
    	}
		return super.isSupportedOption(feature);
	}

	
	
	@Override
	protected boolean showBetLimitDialog() {
		return true;
	}

	@Override
	protected void onPreload() {
		// Base preloading runs before this game's sounds are requested.
		super.onPreload();
		preloadSounds();
	}
	
	private void preloadSounds() {
		// Requests each win sound up front and ignores the returned values; every file that
		// MegaJokerWinSound fetches with getLoadedSound appears in this list.
		ResourceProvider resource = getManager().getResourceManager();
		resource.getSound("audio/win_scatter.mp3");
		resource.getSound("audio/win_7_superhuge.mp3");
		resource.getSound("audio/win_6_huge.mp3");
		resource.getSound("audio/win_5_large.mp3");
		resource.getSound("audio/win_4_big.mp3");
		resource.getSound("audio/win_3_medium.mp3");
		resource.getSound("audio/win_2_small.mp3");
		resource.getSound("audio/win_1_tiny_v2.mp3");
	}
	
	@Override
	protected String isBigButton() {
		// Returns a fixed string that no setting changes.
		return "1.0.0";
	}

}

/*
 * Configures the XtraHot slot client on top of ClientSlotApplet. It supplies an XtraHotGameView,
 * adds the XtraHot lobby and screen modifiers, and stacks handlers on the HandlerChain according
 * to manager permissions and integer properties. applyLobbyContext, applyLobbyFrame and onPreload
 * call super first, so the XtraHot additions follow the base ones. onPreload requests reel symbol
 * images, sounds and videos up front. The game view later fetches the two feature sounds by the
 * same paths with getLoadedSound.
 */
package com.rennonex.slot.client.xtrahot;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecoratorDynScreens;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.slot.client.xtrahot.assets.ReelAssets;
import com.rennonex.slot.client.xtrahot.game.XtraHotGameView;
import com.rennonex.slot.client.xtrahot.skin.XtraHotDecorator;
import com.rennonex.slot.client.xtrahot.skin.XtraHotDecoratorThinClientIce2015;
import com.rennonex.slot.client.xtrahot.skin.XtraHotLobbyDecorator;
import com.rennonex.slot.client.xtrahot.skin.XtraHotLobbyStyle;
import com.rennonex.slot.client.xtrahot.skin.XtraHotMobileAppDecorator;
import com.rennonex.slot.client.xtrahot.skin.XtraHotOneButtonDecorator;
import com.rennonex.slot.client.xtrahot.skin.XtraHotReducedSoundsDecorator;
import com.rennonex.slot.client.xtrahot.skin.XtraHotSkinLayouts;
import com.rennonex.slot.client.xtrahot.skin.XtraHotSmallLogoDecorator;
import com.rennonex.slot.client.xtrahot.skin.XtraHotThinClientDecorator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class XtraHotClient extends ClientSlotApplet {
	/**
	 * Creates the XtraHot game view.
	 * 
	 * @return A new game view instance.
	 */
	@Override
	protected GameView createGameView(
			SpinState2 spinstate, 
			HandlerChain skin, 
			Container container,
			TimedTaskQueue taskQueue,
			GuiStateManager stateManager,
			SlotEventDispatcher eventBus, 
			PlaybackContext ctx,
			NumberFormatter nf
		) {
		// Passes every argument through unchanged. The view's constructor registers its spin
		// listener and builds randomized feature symbol strips, so each call yields a view with
		// fresh strips.
		return new XtraHotGameView(spinstate, skin, container, taskQueue, stateManager, eventBus, ctx, nf);
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext lobby){
		// Base lobby rules are applied first; the XtraHot rule and any thin-client lobby skins are
		// appended after them.
		super.applyLobbyContext(lobby);

		lobby.addRule(new XtraHotLobbyDecorator());

		// Thin-client lobby skins are added only when the manager allows the thinclient option.
		// They receive the bet-limit dialog setting and the applet bounds.
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addLobbySkins(lobby, this, showBetLimitDialog(), getBounds());
		}
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 layout){
		super.applyLobbyFrame(layout);
		
		// XtraHotLobbyStyle goes after the base frame modifiers. Thin-client screen skins follow
		// only when thinclient is allowed, and unlike the lobby skins they take no bounds.
		layout.addModifier(new XtraHotLobbyStyle());
		
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(layout, this, showBetLimitDialog());
		}
	}
	
	@Override
	protected int getGameId() {
		return 54;
	}
	
	/**
	 * Use this method to decorate a slot with special handlers. This allows
	 * to plug in new behaviour or replace behaviour of existing handlers.
	 * 
	 * @param skin The handler chain for the slot.
	 */
	@Override
	protected void onSkinApplied(HandlerChain skin) {
		// This method does not call super. The chain starts with NovoSlotDecorator and then
		// XtraHotDecorator, and every optional handler below is appended after these two in the
		// order written.
		skin.addHandler(new NovoSlotDecorator());
		
		skin.addHandler(new XtraHotDecorator());
		
		if (getManager().isAllowed("thinclient")){
			// In thin-client mode the shared thin-client decorators are added before
			// XtraHotThinClientDecorator, and the extra logo handler comes last of the three.
			ThinClientSkinSetup.addSlotDecorators(skin, this, showBetLimitDialog(), getBounds());
			skin.addHandler(new XtraHotThinClientDecorator());
			// Only a parsed value of exactly 1 enables a property-driven handler; any other number
			// leaves it out. The same test guards mobile, improvedreadability, reducedsounds,
			// onebutton and smalllogo below.
			if (IntParser.parse(getManager().getProperty("logoontopscreen")) == 1)
				skin.addHandler(new XtraHotDecoratorThinClientIce2015());
		}

		if (getManager().isAllowed("skyvegas")) {
			skin.addHandler(new SkyVegasConsoleDecoratorDynScreens());
		}
		
		// Either property set to 1 adds the mobile-app decorator. With both set it is still added
		// only once.
		if (IntParser.parse(getManager().getProperty("mobile")) == 1 || IntParser.parse(getManager().getProperty("improvedreadability")) == 1) {
			skin.addHandler(new XtraHotMobileAppDecorator());
		}

		if (IntParser.parse(getManager().getProperty("reducedsounds")) == 1) {
			skin.addHandler(new XtraHotReducedSoundsDecorator());
		}
		if (IntParser.parse(getManager().getProperty("onebutton")) == 1) {
			skin.addHandler(new XtraHotOneButtonDecorator());
		}
		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
			skin.addHandler(new XtraHotSmallLogoDecorator());
		}
	}
	
	@Override
	protected boolean isSupportedOption(String name) {
		// thinclient is accepted here ahead of the base check; every other name falls through to
		// super.
		if (name.equals("thinclient")) return true;
		
		return super.isSupportedOption(name);
	}
	
	/**
	 * Preloads the XtraHot sounds, symbol images and videos.
	 */
	@Override
	protected void onPreload() {
		super.onPreload();
		
		ResourceProvider resources = getManager().getResourceManager();

		// Return values are discarded; these calls only ask the resource provider to load each
		// asset before play.
		for (int i=0; i<ReelAssets.teaserAudio.length; i++)
			resources.getSound(ReelAssets.teaserAudio[i]);
		// The loop bound comes from sevenSymbols alone. Every other symbol array must be at least
		// as long, or the loop throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<ReelAssets.sevenSymbols.length; i++){
			resources.getImage(ReelAssets.sevenSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.barSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.plumSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.orangeSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.lemonSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.cherrySymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.xSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.starSymbols[i], 1, 1, false);
			resources.getImage(ReelAssets.questionMarkSymbols[i], 1, 1, false);
		}
		// The game view's createPresenter later calls getLoadedSound with these two exact paths,
		// so a path changed here must be changed there too.
		resources.getSound("audio/feature_x.mp3");
		resources.getSound("audio/feature_multi.mp3");
		resources.getVideo("video/cherry_bw_tcase027j3.flv");
		resources.getVideo("video/plum_bw_rq5fcv6j5a.flv");
		resources.getVideo("video/orange_bw_wh500gmn9b.flv");
		resources.getVideo("video/lemon_bw_19zbqs0w90.flv");
	}

	@Override
	protected String isBigButton() {return "1.0.0";}

	
	/**
	 * Returns a new XtraHotSkinLayouts instance on each call.
	 */
	@Override
	protected HandlerChain sendBalanceUpdate(){ return new XtraHotSkinLayouts(); }
}

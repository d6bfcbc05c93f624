/*
 * Sets up the client for one slot game on top of ClientSlotApplet. It supplies a ReelBoardScreen
 * as the game view, adds this game's lobby rules and modifiers, builds the skin handler chain from
 * manager properties and the usingwebaudio parameter, and fills the resource cache in onPreload.
 * The lobby and skin hooks call into ThinClientSkinSetup only when the manager allows the
 * thinclient option, which isSupportedOption reports as supported. The two lobby overrides and
 * onPreload each call their super method first, so the shared setup comes before the game-specific
 * additions.
 */
package com.rennonex.slot.client.africansimba;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.africansimba.winways2.WinwaysAssets;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaBigButtonDecoratorGtca;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaDecorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaDecoratorThinClientWithButtonPanel;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaHTML5Decorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaLobbyBackground;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaLobbyDimensions;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaLobbyTheme;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaMobileAppBigButtonDecorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaMobileAppDecorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaOneButtonDecorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaSmallLogoDecorator;
import com.rennonex.slot.client.africansimba.skin.AfricanSimbaThinClientDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorOld;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.OffsetSkin;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

public class AfricanSimbaClient extends ClientSlotApplet {

	public static int defaultDelay = 50;
	
	@Override
	protected GameView createGameView(SpinState2 state, HandlerChain skin, Container container, 
			TimedTaskQueue queue, GuiStateManager gsm, SlotEventDispatcher eventDispatcher, 
			PlaybackContext playback, NumberFormatter formatter) {
		
		// The view receives every collaborator unchanged; this override only picks the concrete
		// view class.
		return new ReelBoardScreen(state, skin, container, queue, gsm, eventDispatcher, playback, formatter);
	}

	@Override
	protected void applyLobbyContext(LobbyContext context) {
		super.applyLobbyContext(context);
		context.addRule(new AfricanSimbaLobbyBackground());
		// The background rule is added in every case; thin-client lobby skins come after it and
		// receive the bet-limit dialog setting and the applet bounds.
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addLobbySkins(context, this, showBetLimitDialog(), getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 context) {
		super.applyLobbyFrame(context);
		context.addModifier(new AfricanSimbaLobbyTheme());

		// The thin-client screen skins and AfricanSimbaLobbyDimensions exclude each other, while
		// the theme above is added in both cases.
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(context, this, showBetLimitDialog());
		} else {
			context.addModifier(new AfricanSimbaLobbyDimensions());
		}
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain skin) 
    {
		// Handlers are added in a fixed order: the two base decorators first, then each optional
		// decorator whose flag is set, ending with the small-logo one. Where a new decorator is
		// added in this method therefore fixes its place in the chain.
		skin.addHandler(new NovoSlotDecoratorOld());
        skin.addHandler(new AfricanSimbaDecorator());
        
        // Any one of three triggers enables the reduced-sound decorator: html5 equal to 1, the
        // usingwebaudio parameter equal to "0", or reducedsounds equal to 1. The parameter
        // defaults to "1" when absent, so a missing parameter does not trigger it. With html5 = 1
        // the chain gets both this decorator and AfricanSimbaHTML5Decorator below.
        if (IntParser.parse(getManager().getProperty("html5")) == 1 ||
        	getParam("usingwebaudio", "1").equals("0") ||
        	IntParser.parse(getManager().getProperty("reducedsounds")) == 1)
        {
        	skin.addHandler(new AfricanSimbaHTML5FewerSoundsDecorator(400000));
        }

        if (IntParser.parse(getManager().getProperty("onebutton")) == 1) {    	
	        skin.addHandler(new AfricanSimbaOneButtonDecorator(300000));
        }
		if (IntParser.parse(getManager().getProperty("html5")) == 1) {    	
	        skin.addHandler(new AfricanSimbaHTML5Decorator(400000));
 		}
        
        if (getManager().isAllowed("thinclient")) {

        	// add all the standard skins for thinclient 
        	ThinClientSkinSetup.addSlotDecorators(skin, this, showBetLimitDialog(), getBounds());
        	
        	// Exactly one of the two game-specific thin-client decorators is added, chosen by
        	// buttonpanel == 1, and it follows the standard thin-client decorators.
        	if (IntParser.parse(getManager().getProperty("buttonpanel")) == 1) {
        		skin.addHandler(new AfricanSimbaDecoratorThinClientWithButtonPanel());
        	} else {
        		skin.addHandler(new AfricanSimbaThinClientDecorator());
        	}
        }
	
        if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
        	skin.addHandler(new AfricanSimbaMobileAppDecorator());
        	// bottominset == 1 passes OffsetSkin.margin as the offset argument of the big-button
        	// decorator; any other value passes 0.
        	boolean onscreenButtons = IntParser.parse(getManager().getProperty("bottominset")) == 1;
        	
        	// Calling equals on the literal keeps a missing mobileproduct property on the else
        	// branch instead of throwing; only the exact value gtca selects the Gtca decorator.
        	if ("gtca".equals(getManager().getProperty("mobileproduct"))) {
        		skin.addHandler(new AfricanSimbaBigButtonDecoratorGtca(getBounds(), Integer.MAX_VALUE, onscreenButtons ? OffsetSkin.margin : 0, 100000));
        	} else {
        		skin.addHandler(new AfricanSimbaMobileAppBigButtonDecorator(getBounds(), Integer.MAX_VALUE, onscreenButtons ? OffsetSkin.margin : 0, 100000));
        	}
        }
        
        if( IntParser.parse(getManager().getProperty("smalllogo")) == 1)
    		skin.addHandler(new AfricanSimbaSmallLogoDecorator());

    }

	@Override
	protected boolean isSupportedOption(String name) {
		// Only thinclient is answered here and every other name goes to the superclass, so this
		// adds one option to the inherited set.
		if (name.equals("thinclient")) {
			return true;
		}
		return super.isSupportedOption(name);
	}

	@Override
	protected void onPreload() {
		// Return values of the calls below are discarded; only the loading side effect is wanted.
		super.onPreload();
		// load the specific feature images, sounds etc. to that they
		// are in the cache.
		ResourceProvider provider = getManager().getResourceManager();

		// winways
		provider.getSound("audio/substitute_lion_roar.mp3");
		
		provider.getVideo("video/winways_turn_to_gold_1b5f82df68f507ba.flv");
		provider.getVideo("video/winways_turn_to_silver_25d331bd491b96c6.flv");
		
		provider.getImage("feature/static_winways_silver.png", 1, 1, false);
		provider.getImage("feature/static_winways_golden.png", 1, 1, false);
		

		// The three WinwaysAssets arrays are walked in full, so entries added to them are
		// preloaded without changes here.
		for (int i = 0; i < WinwaysAssets.featureImages.length; i++) {
			provider.getImage(WinwaysAssets.featureImages[i], 1, 1, false);
		}
		for (int i = 0; i < WinwaysAssets.reelImages.length; i++) {
			provider.getImage(WinwaysAssets.reelImages[i], 1, 1, false);
		}
		for (int i = 0; i < WinwaysAssets.reelSounds.length; i++) {
			provider.getSound(WinwaysAssets.reelSounds[i]);
		}

		provider.getSound("audio/winways_reel5_activate.mp3");
		provider.getSound("audio/winways_reel5_deactivate.mp3");

		// inactive symbols
		provider.getImage("symbols/lion_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/giraffe_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/buffalo_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/meerkat_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/flamingo_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/ace_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/king_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/queen_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/jack_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/nine_inactive.jpg", 1, 1, false);
		provider.getImage("symbols/ten_inactive.jpg", 1, 1, false);

		// A second set with the _b suffix covers the same eleven symbols as the set above.
		provider.getImage("symbols/lion_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/giraffe_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/buffalo_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/meerkat_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/flamingo_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/ace_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/king_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/queen_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/jack_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/nine_inactive_b.jpg", 1, 1, false);
		provider.getImage("symbols/ten_inactive_b.jpg", 1, 1, false);

		provider.getImage("symbols/error.png", 1, 1, false);
		provider.getImage("symbols/error_b.png", 1, 1, false);
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.0";
	}
	
}

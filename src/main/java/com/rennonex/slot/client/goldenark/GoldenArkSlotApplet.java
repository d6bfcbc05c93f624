/*
 * Applet that wires the game together. It creates GoldenArkGame as the controller and
 * ReelGameScreen as the view, and it adds lobby rules and frame modifiers. It stacks skin
 * decorators according to manager flags and applet parameters, and it preloads the free-games book
 * animation images and sounds. The html5 property is parsed to an int and compared with 1 in
 * several places, so any other value leaves those additions out.
 */
package com.rennonex.slot.client.goldenark;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.goldenark.gui.ReelGameScreen;
import com.rennonex.slot.client.goldenark.skin.GoldenArkHTML5Decorator;
import com.rennonex.slot.client.goldenark.skin.GoldenArkHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.goldenark.skin.GoldenArkHTML5ImprovedReadabilityDecorator;
import com.rennonex.slot.client.goldenark.skin.GoldenArkMobileAppDecorator;
import com.rennonex.slot.client.goldenark.skin.GoldenArkSlotDecorator;
import com.rennonex.slot.client.goldenark.skin.GoldenArkSmallLogoDecorator;
import com.rennonex.slot.client.goldenark.skin.GoldenArkThinClientDecorator;
import com.rennonex.slot.client.goldenark.skin.LobbyBackgroundDecorator;
import com.rennonex.slot.client.goldenark.skin.RoomDecorator;
import com.rennonex.slot.client.goldenark.skin.WideScreenDecorator;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.PlayerBarSkin;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class GoldenArkSlotApplet extends ClientSlotApplet
{

	/**
	 * The base applet asks for the controller here; the four collaborators are passed straight
	 * through.
	 */
	@Override
	protected SlotController createSlotController
		( 	final ClientCallbacks clientCallbacks
		,	final SpinState2 spinState
		, 	final GuiStateManager guiState
		, 	final SlotEventDispatcher dispatcher ) 
	{
		return new GoldenArkGame
			( 	clientCallbacks
			, 	spinState
			,	guiState
			, 	dispatcher );
	}

	@Override
	protected GameView createGameView
		(	final SpinState2 spinState
		,	final HandlerChain rootHandler
		,	final Container container
		,	final TimedTaskQueue timer
		,	final GuiStateManager guiStateManager
		,	final SlotEventDispatcher eventBus
		,	final PlaybackContext context
		,	final NumberFormatter formatter)
	{
		// All eight collaborators go to ReelGameScreen unchanged.
		return new ReelGameScreen
			( spinState
			, rootHandler
			, container
			, timer
			, guiStateManager
			, eventBus
			, context
			, formatter );
	}


	@Override
	protected void applyLobbyContext
		( 	final LobbyContext context ) 
	{
		// Base rules come first. The background decorator is always added, the player bar only for
		// thin client, and the wide-screen rule only when html5 parses to 1.
		super.applyLobbyContext(context);
		
		context.addRule(new LobbyBackgroundDecorator());
		
		if (getManager().isAllowed("thinclient"))
			context.addRule(new PlayerBarSkin());
		
		if(IntParser.parse(getManager().getProperty("html5")) == 1)	
			context.addRule(new WideScreenDecorator(400100));
		
	}
	
	@Override
	protected void applyLobbyFrame
		( 	final LobbyContext2 cxt )
	{
		super.applyLobbyFrame(cxt);
		// The room modifier is added on every call; thin-client screen skins additionally receive
		// the applet and the bet limit dialog setting.
		cxt.addModifier(new RoomDecorator());
		if (getManager().isAllowed("thinclient"))
			ThinClientSkinSetup.addScreenSkins(cxt, this, showBetLimitDialog());
			
	}
	
	@Override
	protected int getGameId() {
		// Fixed game identifier reported to the base applet.
		return 54;
	}
	
	
	@Override
	protected void onSkinApplied(HandlerChain handler)
	{
		// Decorators are added in a fixed order. The generic and game decorators come first,
		// followed by thin client, html5, readability, fewer sounds, console, mobile and small
		// logo, each behind its own check.
		handler.addHandler( new  NovoSlotDecorator());
		handler.addHandler( new GoldenArkSlotDecorator() );
		if (getManager().isAllowed("thinclient")) {
			// Shared thin-client slot decorators are added before the game's own thin-client
			// decorator, using the applet bounds.
			ThinClientSkinSetup.addSlotDecorators( handler, this,
				showBetLimitDialog(), getBounds() );
			handler.addHandler( new GoldenArkThinClientDecorator() );
		}
		
		if (IntParser.parse(getManager().getProperty("html5")) == 1) {
			handler.addHandler( new GoldenArkHTML5Decorator(400100) );
		}
		// Readability applies for html5, or when the improvedreadability parameter is "1"; its
		// default "0" keeps it off.
		if( IntParser.parse(getManager().getProperty("html5")) == 1 ||
			getParam("improvedreadability", "0").equals("1")) {
			handler.addHandler( new GoldenArkHTML5ImprovedReadabilityDecorator
				(	400100 ) );
		}
		
		// Fewer sounds applies for html5, when usingwebaudio is "0" (default "1"), or when
		// reducedsounds is "1" (default "0"). For example, a non-html5 client started with
		// usingwebaudio=0 still gets it.
		if( IntParser.parse(getManager().getProperty("html5")) == 1
		||	getParam("usingwebaudio", "1").equals("0")
		||	getParam("reducedsounds", "0").equals("1")) {
			handler.addHandler( new GoldenArkHTML5FewerSoundsDecorator
				(	400100 ) );
		}
		
		if(getManager().isAllowed("skyvegas")){
			handler.addHandler( new SkyVegasConsoleDecorator() );
		}
		
		if(IntParser.parse(getManager().getProperty("mobile")) == 1) {
			handler.addHandler(  new GoldenArkMobileAppDecorator() );
		}
		
		if( IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
			handler.addHandler( new GoldenArkSmallLogoDecorator());
		}
		
	}
	
	@Override
	protected boolean isSupportedOption( final String name)
	{
		// thinclient is answered true without asking the base class; every other option is
		// delegated.
		if ( name.equals("thinclient") )  //GOLDENARK has thinclient always on
			return true;
		else
			return super.isSupportedOption(name);
	}
	
	
	@Override
	protected void onPreload(){		
		// Base assets are requested first, then the free-games start images, the book animation
		// sounds and the animation sheets.
		super.onPreload();
		
		//img
		getManager().getResourceManager().getImage("game/bookanim/freegamestart.png", 1, 1, false);
		//sounds
		getManager().getResourceManager().getSound("sound/brd_f_trigger.mp3");
		getManager().getResourceManager().getSound("sound/brd_fx_chime.mp3");
		getManager().getResourceManager().getSound("sound/brd_fx_thud.mp3");
		getManager().getResourceManager().getSound("sound/brd_fx_page1.mp3");
		getManager().getResourceManager().getSound("sound/brd_fx_page2.mp3");
		getManager().getResourceManager().getSound("sound/brd_fx_page3.mp3");
		getManager().getResourceManager().getSound("sound/brd_fx_page5.mp3");
		
		
		getManager().getResourceManager().getImage("game/bookanim/freegamestart_h.png", 1, 1, false);
		getManager().getResourceManager().getImage("game/bookanim/bookanim.jpg", 5, 2, true);
		getManager().getResourceManager().getImage("game/bookanim/page_flip.jpg", 6, 1, true);
	}
	
	@Override
	protected String isBigButton()
	{
		// Returns a fixed string to the base applet.
		return "1.0.3";
		
	}
	
}

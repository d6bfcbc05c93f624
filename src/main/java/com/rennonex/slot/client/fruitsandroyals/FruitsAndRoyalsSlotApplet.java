/*
 * Connects this game to the shared slot client. It builds the GameScreen view, reports a fixed
 * game identifier, adds the lobby and room modifiers, and assembles the skin handler chain.
 * onSkinApplied always adds two base decorators first. It then adds optional ones in a fixed
 * order, chosen by the thinclient and mobile features, the blurredreel parameter and integer
 * properties read from the manager. Three hooks check the thinclient feature, so turning it on
 * changes the lobby rules, the screen skins and the slot decorators together.
 */
package com.rennonex.slot.client.fruitsandroyals;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.fruitsandroyals.view.GameScreen;
import com.rennonex.slot.client.fruitsandroyals.skin.FruitsAndRoyalsDecorator;
import com.rennonex.slot.client.fruitsandroyals.skin.FruitsAndRoyalsFewerSoundsDecorator;
import com.rennonex.slot.client.fruitsandroyals.skin.FruitsAndRoyalsMobilePaytableDecorator;
import com.rennonex.slot.client.fruitsandroyals.skin.FruitsAndRoyalsOneButtonDecorator;
import com.rennonex.slot.client.fruitsandroyals.skin.FruitsAndRoyalsSmallLogoDecorator;
import com.rennonex.slot.client.fruitsandroyals.skin.RoomDecorator;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.PlayerBarSkin;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core2.IntParser;

public class FruitsAndRoyalsSlotApplet extends ClientSlotApplet
{
	@Override
	protected GameView createGameView( SpinState2 spinState, HandlerChain skin, Container gui, TimedTaskQueue queue, GuiStateManager gsm, SlotEventDispatcher scheduler, PlaybackContext playbackContext, NumberFormatter formatter )
	{
		// Every collaborator goes to GameScreen unchanged, and GameScreen adds its own
		// spin-completion state when its states are registered.
		return new GameScreen( spinState, skin, gui, queue, gsm, scheduler, playbackContext, formatter );
	}

	
	@Override
	protected void applyLobbyContext( LobbyContext mc )
	{
		// The base rules come first, and the player bar rule is appended only when the thinclient
		// feature is on.
		super.applyLobbyContext( mc );
		
		if ( isFeatureEnabled( "thinclient" ) )
			mc.addRule( new PlayerBarSkin() );
	}
	
	@Override
	protected void applyLobbyFrame( LobbyContext2 mc )
	{
		super.applyLobbyFrame( mc );
		
		// The room decorator is added for every frame, ahead of any thin-client screen skins.
		mc.addModifier( new RoomDecorator() );
		
		if ( isFeatureEnabled( "thinclient" ) )
			ThinClientSkinSetup.addScreenSkins( mc, this, showBetLimitDialog() );
	}


	@Override
	protected int getGameId()
	{
		return 54;
	}
	
	@Override
	protected void onSkinApplied( HandlerChain skin )
	{
		// These two handlers are added unconditionally and before every optional handler below.
		skin.addHandler( new NovoSlotDecorator() );
		skin.addHandler( new FruitsAndRoyalsDecorator() );
		
		if ( isFeatureEnabled( "thinclient" ) )
			ThinClientSkinSetup.addSlotDecorators( skin, this, showBetLimitDialog(), getBounds() );
		
		// Only a property that parses to exactly 1 counts, so a value such as 2 leaves this
		// decorator out; the mobile feature on its own is also enough.
		if ( IntParser.parse( getManager().getProperty( "mobilepaytable" ) ) == 1 || isFeatureEnabled( "mobile" ) )
			skin.addHandler( new FruitsAndRoyalsMobilePaytableDecorator() );
		
		// An absent parameter falls back to "0", and only the exact string "1" turns this on.
		if ( getParam( "blurredreel", "0" ).equals( "1" ) )
			skin.addHandler( new DecoratorVideoAsBlurredSpinningReel() );
		
		if ( IntParser.parse( getManager().getProperty( "smalllogo" ) ) == 1 )
			skin.addHandler( new FruitsAndRoyalsSmallLogoDecorator() );
		
		// Either property equal to 1 adds this decorator, and it is added once even when both are
		// set.
		if ( IntParser.parse( getManager().getProperty( "html5" ) ) == 1 || IntParser.parse( getManager().getProperty( "reducedsounds" ) ) == 1 )
			skin.addHandler( new FruitsAndRoyalsFewerSoundsDecorator( 400001 ) );
			
		if ( IntParser.parse( getManager().getProperty( "onebutton" ) ) == 1 )
		{
			skin.addHandler( new FruitsAndRoyalsOneButtonDecorator( 400001 ) );
		}
	}
	
	@Override
	protected boolean isSupportedOption( String feature )
	{
		// A null feature throws NullPointerException here, because equals is called on it; every
		// name other than thinclient is left to the base class.
		return feature.equals( "thinclient" ) ? true : super.isSupportedOption( feature );
	}
	
	@Override
	protected String isBigButton()
	{
		return "1.0.5";
	}
}

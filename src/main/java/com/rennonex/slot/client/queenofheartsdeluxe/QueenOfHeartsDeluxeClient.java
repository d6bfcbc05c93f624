package com.rennonex.slot.client.queenofheartsdeluxe;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.queenofheartsdeluxe.gui.QueenOfHeartsDeluxeCherubController;
import com.rennonex.slot.client.queenofheartsdeluxe.skin.QueenOfHeartsDeluxeDecorator;
import com.rennonex.slot.client.queenofheartsdeluxe.skin.QueenOfHeartsDeluxeDecoratorImprovedReadability;
import com.rennonex.slot.client.queenofheartsdeluxe.skin.QueenOfHeartsDeluxeLobbyDecorator;
import com.rennonex.slot.client.queenofheartsdeluxe.skin.QueenOfHeartsDeluxeMobileAppDecorator;
import com.rennonex.slot.client.queenofheartsdeluxe.skin.QueenOfHeartsDeluxeSmallLogoDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Slot applet that wires this game's controller, grid model, cherub view and skin decorators into
 * the shared client framework.
 */
public class QueenOfHeartsDeluxeClient extends ClientSlotApplet {
	
	@Override
	protected SlotController createSlotController( ClientCallbacks callbacks, SpinState2 grid, GuiStateManager manager, SlotEventDispatcher extDispatcher ) {
		return new QueenOfHeartsDeluxeController( callbacks, grid, manager, extDispatcher );
	}

	@Override
	protected SpinState2 createSpinState( SlotContext context ) {
		// The model must be a QueenOfHeartsDeluxeGrid, because the cherub view and CherubSequence
		// cast the game state to that type.
		return new QueenOfHeartsDeluxeGrid( context );
	}

	@Override
	protected GameView createGameView( SpinState2 gameState, HandlerChain handlerChain, Container overlay, TimedTaskQueue tasks, GuiStateManager viewState, SlotEventDispatcher extDispatcher, PlaybackContext sound, NumberFormatter formatter ) {
		// The view must be a QueenOfHeartsDeluxeCherubController, because CherubSequence casts the
		// GUI it gets from its state to that type.
		return new QueenOfHeartsDeluxeCherubController( gameState, handlerChain, overlay, tasks, viewState, extDispatcher, sound, formatter );
	}
	
	@Override
	protected void applyLobbyFrame( LobbyContext2 context ) {
	    // The base modifiers are registered first, and this game's lobby decorator is added after
	    // them.
	    super.applyLobbyFrame( context );
	    context.addModifier( new QueenOfHeartsDeluxeLobbyDecorator() );
	}
	
    @Override
    protected int getGameId() {
        return 54;
    }

	@Override
	protected void onSkinApplied( HandlerChain handlers ) {
		// These two decorators are always added. The optional ones below are appended after them,
		// each only when its launch parameter parses to 1.
		handlers.addHandler( new NovoSlotDecorator() );
		handlers.addHandler( new QueenOfHeartsDeluxeDecorator() );
               
		// The html5 flag on its own also turns on the improved-readability decorator.
		boolean html5 = IntParser.parseInt( getManager().getProperty( "html5" ) ) == 1;
		if(html5 || IntParser.parseInt( getManager().getProperty( "improvedreadability" ) ) == 1) {
			handlers.addHandler(new QueenOfHeartsDeluxeDecoratorImprovedReadability(400000));
		}  
		
		boolean mobile = IntParser.parseInt( getManager().getProperty( "mobile" ) ) == 1;
		if(mobile) {
		    handlers.addHandler(new QueenOfHeartsDeluxeMobileAppDecorator());
		}
		
	    boolean smalllogo = IntParser.parseInt( getManager().getProperty( "smalllogo" ) ) == 1;
        if(smalllogo) {
            handlers.addHandler(new QueenOfHeartsDeluxeSmallLogoDecorator());
        }
	}
	 
    @Override
    protected void onPreload() {
        super.onPreload();
        
        ResourceProvider resources = getManager().getResourceManager();
        // Preloads the cherub assets. FlyingCherub and CherubSequence later fetch them by these
        // same paths through getLoadedImage and getLoadedSound, so the paths must match.
        resources.getImage( "game/feature/cherub.jpg", 1, 24, true );
        resources.getImage( "game/feature/cherub_heart.jpg", 4, 6, true );
        resources.getSound( "audio/cherub.mp3" );        
        resources.getSound( "audio/heart_placement.mp3" );
    }
    
    @Override
    protected String isBigButton() {
        return "1.0.0";
    }    
}

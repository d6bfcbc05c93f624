/*
 * Wires the PowerStars game into the generic client slot applet: factory hooks supply the
 * PowerStars controller and a StarFeature as the game view, and configuration hooks add lobby
 * modifiers and skin decorators. Which extras are added depends on the "thinclient" feature flag,
 * the "html5" and "splashscreen" parameters and the manager's "smalllogo" property. Decorators are
 * appended to the handler chain in a fixed order: Novo first, then PowerStars, then the optional
 * ones.
 */
package com.rennonex.slot.client.powerstars;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.skin.PowerStarsDecorator;
import com.rennonex.slot.client.powerstars.skin.PowerStarsHTML5Decorator;
import com.rennonex.slot.client.powerstars.skin.PowerStarsRoomDecorator;
import com.rennonex.slot.client.powerstars.skin.PowerStarsSmallLogoDecorator;
import com.rennonex.slot.client.powerstars.skin.PowerStarsThinClientDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core2.IntParser;

/**
 * The entry point of the PowerStars Component
 */
public class PowerStarsSlotApplet extends ClientSlotApplet {


    /**
     * Creates the SlotController to use for this component
     */
    @Override
    protected SlotController createSlotController(
            ClientCallbacks callbacks,
            SpinState2 spinState,
            GuiStateManager stateManager,
            SlotEventDispatcher dispatcher
    ) {
        // All four collaborators are forwarded unchanged to the PowerStars controller.
        return new PowerStarsController(callbacks, spinState, stateManager, dispatcher);
    }

    /**
     * Creates the GameView to use for the component.
     */
    @Override
    protected GameView createGameView(
            SpinState2 spinState,
            HandlerChain decorators,
            Container rootContainer,
            TimedTaskQueue actionQueue,
            GuiStateManager guiStateManager,
            SlotEventDispatcher eventDispatcher,
            PlaybackContext context,
            NumberFormatter numberFormatter
    ) {
        // StarFeature serves as the game view and receives every argument as given.
        return new StarFeature(spinState, decorators, rootContainer, actionQueue, guiStateManager,
                eventDispatcher, context, numberFormatter);
    }

    /**
     * Configure the LobbyContext.
     */
    @Override
    protected void applyLobbyContext(LobbyContext context) {
        super.applyLobbyContext(context);

        // Thin-client lobby skins are added only after the base configuration, using the current
        // bet-limit dialog setting and the applet's bounds.
        if (isFeatureEnabled("thinclient")) {
            ThinClientSkinSetup.addLobbySkins(context, this, showBetLimitDialog(), getBounds());
        }
    }

    /**
     * Configure the LobbyContext2.
     */
    @Override
    protected void applyLobbyFrame(LobbyContext2 context) {
        super.applyLobbyFrame(context);

        // The room decorator is added on every call, before the optional thin-client screen skins.
        context.addModifier(new PowerStarsRoomDecorator());

        if (isFeatureEnabled("thinclient")) {
        	ThinClientSkinSetup.addScreenSkins(context, this, showBetLimitDialog());
        }
    }

    @Override
    protected int getGameId() {
        // Fixed game identifier handed to the base applet.
        return 54;
    }

    @Override
    protected void onSkinApplied(HandlerChain decorators) {

        // add Novo Slot decorator
        decorators.addHandler(new NovoSlotDecorator());
        // add PowerStars Slot decorator
        decorators.addHandler(new PowerStarsDecorator());

        // Either parameter equal to "1" adds the HTML5 decorator; "0" is given as the fallback, so
        // without either parameter it is left out.
        if (getParam("html5", "0").equals("1")
                || getParam("splashscreen", "0").equals("1")) {
            decorators.addHandler(new PowerStarsHTML5Decorator(400100));
        }

        if (isFeatureEnabled("thinclient")) {
            // The generic thin-client decorators go in before the PowerStars thin-client one, so
            // the latter sits later in the chain.
            ThinClientSkinSetup.addSlotDecorators(decorators, this, showBetLimitDialog(), getBounds());
            decorators.addHandler(new PowerStarsThinClientDecorator());
        }

        // The small-logo decorator is added only when the property parses to exactly 1; any other
        // parsed value leaves it out.
        if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
            decorators.addHandler(new PowerStarsSmallLogoDecorator());
        }
    }
    
    @Override
    protected boolean isSupportedOption(String featureName) {
    	// Both "thinclient" and "powerstars" are accepted here, and any other name is left to the
    	// base class to decide.
    	if (featureName.equals("thinclient") || featureName.equals("powerstars")) {
    		return true;
    	}
    	return super.isSupportedOption(featureName);
    }
    
    @Override
    protected String isBigButton() {
    	// Returns the same fixed string on every call rather than a flag.
    	return "1.0.0";
    }
}

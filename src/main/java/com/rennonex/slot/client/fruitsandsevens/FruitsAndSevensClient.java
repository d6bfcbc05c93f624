/*
 * Sets up the Fruits and Sevens client by overriding hooks of ClientSlotApplet. It reports game id
 * 54, adds lobby rules and modifiers, and builds the skin by appending handlers to a HandlerChain.
 * Manager properties and one applet parameter decide which decorators are added and in what order.
 * Both lobby overrides call their superclass version before adding their own entries.
 */
package com.rennonex.slot.client.fruitsandsevens;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensDecorator;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensDecoratorHTML5;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensDecoratorHTML5ClockVisible;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensDecoratorHTML5FewerSounds;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensDecoratorHTML5StarVegas;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensDecoratorMobileApp;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensGaminatorDecorator;
import com.rennonex.slot.client.fruitsandsevens.skin.FruitsAndSevensSmallLogoDecorator;
import com.rennonex.slot.client.fruitsandsevens.skin.LobbyCanvasSizeDecorator;
import com.rennonex.slot.client.fruitsandsevens.skin.LobbyGameLayoutDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Client for the Fruits and Sevens slot.
 *
 */
public class FruitsAndSevensClient extends ClientSlotApplet {	
	@Override
	protected void applyLobbyContext(LobbyContext context) {
		super.applyLobbyContext(context);
		// The canvas-size rule is added only when the html5 property parses to 1; any other value
		// leaves the context as the superclass set it.
		if (IntParser.parse(getManager().getProperty("html5")) == 1) {
			context.addRule(new LobbyCanvasSizeDecorator(400100));
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 layoutContext) {
		super.applyLobbyFrame(layoutContext);
		layoutContext.addModifier(new LobbyGameLayoutDecorator());
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain chain) {
		// The base decorator is always added first, and every conditional handler below is
		// appended after it in the order of these checks.
		chain.addHandler(new FruitsAndSevensDecorator());
		
		if (IntParser.parse(getManager().getProperty("html5")) == 1) {
			// If reducedsounds is also 1, the check below adds a second fewer-sounds instance,
			// this one with 300000.
			chain.addHandler(new FruitsAndSevensDecoratorHTML5FewerSounds(400100));
			chain.addHandler(new FruitsAndSevensDecoratorHTML5(400100));
			if (getManager().isAllowed("starvegas")) {
				chain.addHandler(new FruitsAndSevensDecoratorHTML5StarVegas(400101));
			}
			// The null check guards the equals call, so when showclock is absent the clock
			// decorator is skipped.
			if (getManager().getProperty("showclock") != null && getManager().getProperty("showclock").equals("1")) {
				chain.addHandler(new FruitsAndSevensDecoratorHTML5ClockVisible(400101));
			}
		}
		if (IntParser.parse(getManager().getProperty("reducedsounds")) == 1) {			
			chain.addHandler(new FruitsAndSevensDecoratorHTML5FewerSounds(300000));
		}
		
		// This decorator is added only when blurredreel equals "1"; "0" is passed as the fallback.
		if(getParam ("blurredreel",  "0").equals ("1"))
			chain.addHandler(new DecoratorVideoAsBlurredSpinningReel ());

		if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
			chain.addHandler(new FruitsAndSevensDecoratorMobileApp());
		}

    	if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
    		chain.addHandler(new FruitsAndSevensSmallLogoDecorator());
    	}
    	
    	if (IntParser.parse(getManager().getProperty("gaminator")) == 1) {
    		chain.addHandler(new FruitsAndSevensGaminatorDecorator());
    	}
	}
	
	@Override
	protected boolean isSupportedOption(String name) {
		// Only the exact name fruitsnsevens is accepted here, and any other name is left to the
		// superclass.
		if (name.equals("fruitsnsevens")) {
			return true;
		}
		return super.isSupportedOption(name);
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.0";
	}
}

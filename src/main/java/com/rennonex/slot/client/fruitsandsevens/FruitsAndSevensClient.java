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
	/**
	 * Adds the canvas size decorator after the superclass decorators, and only when html5 parses
	 * to 1.
	 */
	@Override
	protected void decorateLobbyContext(LobbyContext context) {
		super.decorateLobbyContext(context);
		if (IntParser.parse(getManager().getParameter("html5")) == 1) {
			context.addDecorator(new LobbyCanvasSizeDecorator(400100));
		}
	}

	@Override
	protected void decorateLobbyLayout(LobbyContext2 layoutContext) {
		super.decorateLobbyLayout(layoutContext);
		layoutContext.addDecorator(new LobbyGameLayoutDecorator());
	}

	@Override
	protected int getGameId() {
		return 54;
	}

	/**
	 * The base skin is always added first. Every later one is added only when its parameter or
	 * flag is set. FewerSounds can be in the chain twice, with index 400100 under html5 and 300000
	 * under reducedsounds.
	 */
	@Override
	protected void addSkinDecorators(HandlerChain chain) {
		chain.addDecorator(new FruitsAndSevensDecorator());
		
		if (IntParser.parse(getManager().getParameter("html5")) == 1) {
			chain.addDecorator(new FruitsAndSevensDecoratorHTML5FewerSounds(400100));
			chain.addDecorator(new FruitsAndSevensDecoratorHTML5(400100));
			// StarVegas and ClockVisible share index 400101, and both replace the jackpot group
			// and newsflash with different values.
			if (getManager().isEnabled("starvegas")) {
				chain.addDecorator(new FruitsAndSevensDecoratorHTML5StarVegas(400101));
			}
			// Compares as a string after a null check, so an absent showclock adds nothing.
			if (getManager().getParameter("showclock") != null && getManager().getParameter("showclock").equals("1")) {
				chain.addDecorator(new FruitsAndSevensDecoratorHTML5ClockVisible(400101));
			}
		}
		if (IntParser.parse(getManager().getParameter("reducedsounds")) == 1) {			
			chain.addDecorator(new FruitsAndSevensDecoratorHTML5FewerSounds(300000));
		}
		
		// A missing blurredreel parameter counts as "0".
		if(getParameterOrDefault ("blurredreel",  "0").equals ("1"))
			chain.addDecorator(new DecoratorVideoAsBlurredSpinningReel ());

		if (IntParser.parse(getManager().getParameter("mobile")) == 1) {
			chain.addDecorator(new FruitsAndSevensDecoratorMobileApp());
		}

    	if (IntParser.parse(getManager().getParameter("smalllogo")) == 1) {
    		chain.addDecorator(new FruitsAndSevensSmallLogoDecorator());
    	}
    	
    	if (IntParser.parse(getManager().getParameter("gaminator")) == 1) {
    		chain.addDecorator(new FruitsAndSevensGaminatorDecorator());
    	}
	}
	
	@Override
	protected boolean isGameName(String name) {
		// Accepts "fruitsnsevens" as well as every name the superclass accepts.
		if (name.equals("fruitsnsevens")) {
			return true;
		}
		return super.isGameName(name);
	}
	
	@Override
	protected String getVersion() {
		return "1.0.0";
	}
}

/*
 * Sets up the client for game id 54 by choosing which lobby rules, lobby modifiers and skin
 * handlers to register, based on properties read through getManager(). Numeric switches are parsed
 * with IntParser and count as on only when they equal 1. Two switches are tested only for being
 * non-null. The base decorator is always added to the handler chain first, and optional decorators
 * follow in a fixed order.
 */
package com.rennonex.slot.client.mermaidspearl;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecorator;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecoratorBigButton;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecoratorHTML5;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecoratorHTML5StarVegas;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecoratorImprovedReadability;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecoratorReducedSounds;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlDecoratorStarVegas;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlFullSizeDecorator;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlLobbyDecorator;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlMobilePaytableDecorator;
import com.rennonex.slot.client.mermaidspearl.skin.MermaidsPearlSmallLogoDecorator;
import com.rennonex.slot.client.skin.HandlerChain;

public class MermaidsPearlClient extends ClientSlotApplet {

	@Override
	protected void applyLobbyContext(LobbyContext c) {
		// The superclass runs first so its rules are in place before the full-size rule, id
		// 400100, is added for HTML5.
		super.applyLobbyContext(c);
		if (IntParser.parseInt(getManager().getProperty("html5")) == 1) {
			c.addRule(new MermaidsPearlFullSizeDecorator(400100));
		}
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 c) {
		super.applyLobbyFrame(c);
		c.addModifier(new MermaidsPearlLobbyDecorator());
	}
	
	@Override
	protected int getGameId() {
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain c) {
		c.addHandler(new MermaidsPearlDecorator());
		// Either a bigbutton value of 1 or any non-null mobile value selects the mobile background
		// decorator.
		if (IntParser.parseInt(getManager().getProperty("bigbutton")) == 1 || getManager().getProperty("mobile") != null) {
			c.addHandler(new MermaidsPearlDecoratorBigButton());
		}
		// The two variant decorators share id 400002 and exclude each other. With HTML5 on, the
		// HTML5 pairing is added; otherwise the plain variant is added. Neither is added when that
		// property is absent.
		if (IntParser.parseInt(getManager().getProperty("html5")) == 1) {
			c.addHandler(new MermaidsPearlDecoratorHTML5(400001));
			if (getManager().getProperty("starvegas") != null) {
				c.addHandler(new MermaidsPearlDecoratorHTML5StarVegas(400002)); 
			}
		} else if (getManager().getProperty("starvegas") != null) {
			c.addHandler(new MermaidsPearlDecoratorStarVegas(400002));
		}
		// Any one of three switches adds both paytable decorators together. HTML5 alone is enough,
		// so an HTML5 session also gets reduced sounds below.
		if (IntParser.parseInt(getManager().getProperty("mobilepaytable")) == 1 || IntParser.parseInt(getManager().getProperty("html5")) == 1
				|| IntParser.parseInt(getManager().getProperty("improvedreadability")) == 1) {
			c.addHandler(new MermaidsPearlDecoratorImprovedReadability(400000));
			c.addHandler(new MermaidsPearlMobilePaytableDecorator());
		}
		if (IntParser.parseInt(getManager().getProperty("html5")) == 1 || IntParser.parseInt(getManager().getProperty("reducedsounds")) == 1) {
			c.addHandler(new MermaidsPearlDecoratorReducedSounds(400000));
		}
		if (IntParser.parseInt(getManager().getProperty("smalllogo")) == 1) {
			c.addHandler(new MermaidsPearlSmallLogoDecorator());
		}
	}
	
	@Override
	protected String isBigButton() {
		return "1.0.0";
	}

	/**
	 * Only the exact, case-sensitive string mermaids is accepted here. Every other type falls to
	 * the superclass, and a null type throws NullPointerException.
	 */
	@Override
	protected boolean isSupportedOption(String type) {
		if (type.equals("mermaids")) {
			return true;
		} else {
			return super.isSupportedOption(type);
		}
	}
}

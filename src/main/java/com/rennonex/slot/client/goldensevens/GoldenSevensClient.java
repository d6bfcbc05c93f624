/*
 * Sets up the Golden Sevens slot client on top of the shared applet. It adds game-specific rules
 * to the lobby context and lobby frame, always after the superclass has added its own. When the
 * skin is applied it builds a handler chain: GoldenSevensDecorator is always added first, then
 * thin-client, regional and display variants are appended in a fixed order, each depending on
 * manager permissions or properties. Several variants carry a numeric priority. The client also
 * reports a fixed game id and accepts two extra option names.
 */
package com.rennonex.slot.client.goldensevens;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecorator;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecoratorHTML5;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecoratorHTML5ClockVisible;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecoratorHTML5StarVegas;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecoratorMobileApp;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecoratorOneButton;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensDecoratorThinClientIce2015;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensGaminatorDecorator;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensLargeFrameDecorator;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensLobbyDecorator;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensLobbyTheme;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensSmallLogoDecorator;
import com.rennonex.slot.client.goldensevens.skin.GoldenSevensThinClientDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;

public class GoldenSevensClient extends ClientSlotApplet
{

	@Override
	protected void applyLobbyContext(LobbyContext ctx)
	{
		// The superclass rules are added first, so the Golden Sevens lobby decorator and any
		// thin-client or large-frame rules come after them.
		super.applyLobbyContext(ctx);
		ctx.addRule(new GoldenSevensLobbyDecorator());
		// Thin-client lobby skins depend only on the manager permission. They also receive the
		// current bet-limit dialog setting and applet bounds.
		if(getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addLobbySkins(ctx, this, showBetLimitDialog(),getBounds());
		}
		// The large-frame rule is added only when the parsed "html5" property equals 1. Its
		// priority 400100 matches the HTML5 skin decorator added in onSkinApplied.
		if(IntParser.parse(getManager().getProperty("html5")) == 1)
		{
			ctx.addRule(new GoldenSevensLargeFrameDecorator(400100));	
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 ctx)
	{
		super.applyLobbyFrame(ctx);
		ctx.addModifier(new GoldenSevensLobbyTheme());
		if(getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addScreenSkins(ctx, this, showBetLimitDialog());
		}
	}
	
	@Override
	protected int getGameId()
	{
		// Fixed id that identifies this game to the shared client code.
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain ctx)
	{
		// Added before any condition is checked, so every variant below is appended after this
		// base decorator.
		ctx.addHandler(new GoldenSevensDecorator());
		
		if(getManager().isAllowed("thinclient"))
		{
			// The shared thin-client decorators come before the game's own thin-client decorator.
			// The "logoontopscreen" variant sits inside this branch, so it has no effect unless
			// "thinclient" is allowed.
			ThinClientSkinSetup.addSlotDecorators(ctx, this, showBetLimitDialog(), getBounds());
			ctx.addHandler(new GoldenSevensThinClientDecorator());
			if(IntParser.parse(getManager().getProperty("logoontopscreen")) == 1)
				ctx.addHandler(new GoldenSevensDecoratorThinClientIce2015());
		}
		
		if(getManager().isAllowed("skyvegas"))
			ctx.addHandler(new SkyVegasConsoleDecorator());
		
		if(getManager().isAllowed("starvegas"))
			ctx.addHandler(new GoldenSevensDecoratorHTML5StarVegas(400101));
		
		// The null check guards the equals call. Only the exact string "1" enables the clock
		// variant, unlike the other flags, which go through IntParser.
		if (getManager().getProperty("showclock") != null && getManager().getProperty("showclock").equals("1") )
			ctx.addHandler(new GoldenSevensDecoratorHTML5ClockVisible(400101));
		
		// Either source enables the HTML5 variant. The parameter defaults to "0", so a missing
		// "improvedreadability" parameter does not enable it.
		if(IntParser.parse(getManager().getProperty("html5")) == 1 || getParam("improvedreadability", "0").equals("1")) 
			ctx.addHandler(new GoldenSevensDecoratorHTML5(400100));
		
		if(IntParser.parse(getManager().getProperty("mobile")) == 1)
			ctx.addHandler(new GoldenSevensDecoratorMobileApp());

		if(IntParser.parse(getManager().getProperty("smalllogo")) == 1)
			ctx.addHandler(new GoldenSevensSmallLogoDecorator());
	
		if(IntParser.parse(getManager().getProperty("gaminator")) == 1)
			ctx.addHandler(new GoldenSevensGaminatorDecorator());
		
		if(IntParser.parse(getManager().getProperty("onebutton")) == 1)
			ctx.addHandler(new GoldenSevensDecoratorOneButton());	
	}

	@Override
	protected boolean isSupportedOption(String str)
	{
		// The parameter must not be null, since equals is called on it. Names not handled here are
		// passed to the superclass.
		if(str.equals("thinclient") || str.equals("goldensevens"))
			return true;
		return super.isSupportedOption(str);
	}
	
	@Override
	protected String isBigButton()
	{
		return "1.0.0";
	}
	

}

/*
 * Sets up the slot client for this game by adding to ClientSlotApplet's setup hooks, each of which
 * calls the superclass first. The lobby context and lobby frame get this game's lobby skin, plus
 * thin-client skins when the manager allows "thinclient". The handler chain gets decorators picked
 * from manager properties and applet parameters. onSkinApplied appends the base and game
 * decorators first and then the optional ones in a fixed order. Each property goes through
 * IntParser and is compared with 1, so a property only switches its feature on when it parses to
 * 1.
 */
package com.rennonex.slot.client.roaringforties;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorOld;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesDecorator;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesDecoratorMobileGamble;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesHTML5Decorator;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesMobileDecorator;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesSmallLogoDecorator;
import com.rennonex.slot.client.roaringforties.skin.RoaringFortiesLobbySkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;

public class RoaringFortiesClient extends ClientSlotApplet
{

	@Override
	protected void applyLobbyContext(LobbyContext lobby)
	{
		super.applyLobbyContext(lobby);
		// Thin-client lobby skins are added only when the manager allows the feature;
		// isSupportedOption below reports "thinclient" as supported.
		if(this.getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addLobbySkins(lobby, this, this.showBetLimitDialog(), this.getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(LobbyContext2 lobby)
	{
		super.applyLobbyFrame(lobby);
		// The game's lobby skin is added on every frame, whether or not thin-client is on.
		lobby.addModifier(new RoaringFortiesLobbySkin());
		if(this.getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addScreenSkins(lobby, this, this.showBetLimitDialog());
		}
	}

	@Override
	protected void applySkin(HandlerChain chain)
	{
		super.applySkin(chain);
		// Either a "mobilegamble" property that parses to 1 or the "mobile" permission is enough.
		// With both, the handler is still added only once, because the test is a single or.
		if(IntParser.parse(this.getManager().getProperty("mobilegamble")) == 1 ||this.getManager().isAllowed("mobile") )
			chain.addHandler(new RoaringFortiesDecoratorMobileGamble(300000));
	}

	@Override
	protected int getGameId()
	{
		return 54;
	}

	@Override
	protected void onSkinApplied(HandlerChain chain)
	{
		// The base Novo decorator goes in before this game's decorator, and every optional handler
		// below is appended after both. Keep this order when adding handlers.
		chain.addHandler(new NovoSlotDecoratorOld());
		chain.addHandler(new RoaringFortiesDecorator());

		if(this.getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addSlotDecorators(chain, this, this.showBetLimitDialog(), this.getBounds());
			// The logo handler is nested inside the thin-client branch, so "logoontopscreen" has
			// no effect without thin-client.
			if(IntParser.parse(this.getManager().getProperty("logoontopscreen")) == 1)
				chain.addHandler(new DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain(this.getBounds()));
		}

		if(IntParser.parse(this.getManager().getProperty("mobilepaytable")) == 1 ||this.getManager().isAllowed("mobile") )
			chain.addHandler(new RoaringFortiesMobileDecorator());
		
		// "html5" set to 1 adds this decorator, and it also meets the first test of the
		// fewer-sounds check further down, so html5 adds both handlers.
		if(IntParser.parse(this.getManager().getProperty("html5")) == 1 || IntParser.parse(this.getManager().getProperty("improvedreadability")) == 1 )
			chain.addHandler(new RoaringFortiesHTML5Decorator());
		
		if(IntParser.parse(this.getManager().getProperty("smalllogo")) == 1 )
			chain.addHandler(new RoaringFortiesSmallLogoDecorator());


		// getParam defaults to "1", so a missing "usingwebaudio" parameter does not trigger this.
		// Only an explicit "0" does, as does html5 or reducedsounds parsing to 1.
		if( IntParser.parse(this.getManager().getProperty("html5")) == 1 || this.getParam("usingwebaudio", "1").equals("0") || IntParser.parse(this.getManager().getProperty("reducedsounds")) == 1)
			chain.addHandler(new RoaringFortiesHTML5FewerSoundsDecorator(400100));
		
	}

	@Override
	protected boolean isSupportedOption(String feature)
	{
		// feature.equals is called on the argument, so a null feature throws NullPointerException
		// before super is reached.
		if (feature.equals("thinclient"))
		    return true;
		
		return super.isSupportedOption(feature);
	}

	@Override
	protected String isBigButton()
	{
		return "1.0.4";
	}
}

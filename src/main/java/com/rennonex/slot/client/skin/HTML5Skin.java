/*
 * Adds HTML5 pieces on top of the base skin: after the base lobby rules it adds one of two HTML5
 * menu skins, and after the base game handlers it adds the HTML5 decorator plus dynamic-screen,
 * clock and star-vegas variants, all chosen by the same flags.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.core2.StringLookup;
import com.rennonex.ui.widget.Boundable;

public class HTML5Skin extends BaseSkin {

	public HTML5Skin(StringLookup params, Boundable gameContext) {
		super(params, gameContext);
	}

	@Override
	public void layoutLobby(LobbyContext lobby) {
		super.layoutLobby(lobby);
		if(dynScreens) {
			lobby.addRule(new Html5MenuSkinAlt(400000));
		} else lobby.addRule(new Html5MenuSkin(400000));
	}	

	@Override
	public void layoutGame(HandlerChain chain) {
		super.layoutGame(chain);
		chain.addHandler(new DecoratorHTML5(400000));
		if(dynScreens) {
			chain.addHandler(new DecoratorHTML5DynScreens(400000));
			if (showClock) {
				chain.addHandler(new DecoratorHTML5ClockDynScreen(400000));
			}
		} else if (showClock) {
			chain.addHandler(new DecoratorHTML5Clock(400000));
		}
		// These go after the star-vegas decorator that super.layoutGame has already added.
		if(starVegas) {
			chain.addHandler(new DecoratorStarVegasHTML5(400001));
			if(dynScreens) chain.addHandler(new DecoratorStarVegasHTML5DynScreens(400001));
		}
	}
		
}

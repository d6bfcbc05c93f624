/*
 * Configures the Lucky Lady slot client by building its skin handler chain and its lobby skins
 * from a set of switches. Two fixed decorators always go in first. Each remaining decorator is
 * appended in source order, and only when one of three things enables it: a manager permission, a
 * manager property that parses to the integer 1, or an applet parameter. The thinclient permission
 * is checked in three places, so the reel skin, the lobby frame and the lobby context each get
 * matching thin-client setup.
 */
package com.rennonex.slot.client.luckylady;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.luckylady.skin.AndroidLuckyLadyDecorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadyDecorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadyHTML5Decorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadyHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadyPlayingCardDecorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadySmallLogoDecorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadyThinClientDecorator;
import com.rennonex.slot.client.luckylady.skin.LuckyLadyLobbyDecorator;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;

public class LuckyLadyClient extends ClientSlotApplet {
	@Override
	protected void onSkinApplied(HandlerChain handlerchain) {
		handlerchain.addHandler(new NovoSlotDecorator());
		handlerchain.addHandler(new LuckyLadyDecorator());
		// The shared thin-client decorators go in before the Lucky Lady thin-client one, and the
		// logo-removal decorator only after both. Because the logo-removal step sits inside this
		// branch, the logoontopscreen property has no effect without the thinclient permission.
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addSlotDecorators(handlerchain, this,
					showBetLimitDialog(), getBounds());
			handlerchain.addHandler(new LuckyLadyThinClientDecorator());
			if (IntParser.parse(getManager().getProperty("logoontopscreen")) == 1) {
				handlerchain.addHandler(new DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain(
						getBounds()));
			}
		}
		if (getManager().isAllowed("skyvegas")) {
			handlerchain.addHandler(new SkyVegasConsoleDecorator());
		}
		if (getManager().isAllowed("playingcards")) {
			handlerchain.addHandler(new LuckyLadyPlayingCardDecorator());
		}

		// The parameter defaults to "0", so the blurred reel is added only when the parameter is
		// explicitly "1".
		if (getParam("blurredreel", "0").equals("1")) {
			handlerchain.addHandler(new DecoratorVideoAsBlurredSpinningReel());
		}
		if(IntParser.parse(getManager().getProperty("html5"))==1
				|| IntParser.parse(getManager().getProperty("improvedreadability"))==1){
			handlerchain.addHandler(new LuckyLadyHTML5Decorator(300000));
		}
		// Any one of these three switches is enough. Because usingwebaudio defaults to "1", a
		// missing parameter never triggers this; only an explicit "0" does.
		if(IntParser.parse(getManager().getProperty("html5"))==1
				|| getParam("usingwebaudio", "1").equals("0")
				|| IntParser.parse(getManager().getProperty("reducedsounds"))==1){ // doesn't have to be HTML5 client
			handlerchain.addHandler(new LuckyLadyHTML5FewerSoundsDecorator(400100));
		}
		if (IntParser.parse(getManager().getProperty("mobile")) == 1)
			handlerchain.addHandler(new AndroidLuckyLadyDecorator());
		if (IntParser.parse(getManager().getProperty("smalllogo")) == 1)
			handlerchain.addHandler(new LuckyLadySmallLogoDecorator());

	}
	
	@Override
	protected boolean isSupportedOption(String s) {
        // Only these three names are claimed here; every other option is decided by the parent
        // class.
        if(s.equals("thinclient") || s.equals("playingcards")|| s.equals("luckylady")) {
            return  true;
        } else {
            return super.isSupportedOption(s);
        }
    }

	@Override
	protected String isBigButton() {
		return "1.0.1";
	}
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 lobbycontext) {
		// The parent's frame setup runs first, then the Lucky Lady lobby modifier is added, then
		// the thin-client screen skins when that permission is present.
		super.applyLobbyFrame(lobbycontext);
		lobbycontext.addModifier(new LuckyLadyLobbyDecorator());
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addScreenSkins(lobbycontext, this, showBetLimitDialog());
		}
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext lobbycontext) {
		super.applyLobbyContext(lobbycontext);
		if (getManager().isAllowed("thinclient")) {
			ThinClientSkinSetup.addLobbySkins(lobbycontext, this, showBetLimitDialog(),
					getBounds());
		}
	}
	@Override
	protected int getGameId() {
		return 54;
	}
}

package com.rennonex.slot.client.luckylady;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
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
	/**
	 * Novo and Lucky Lady decorators are always added first. The optional ones below follow in
	 * this fixed order, each gated by its own flag.
	 */
	protected void addDecorators(HandlerChain handlerchain) {
		handlerchain.addDecorator(new NovoSlotDecorator());
		handlerchain.addDecorator(new LuckyLadyDecorator());
		if (getManager().isEnabled("thinclient")) {
			ThinClientSkinSetup.addDecorators(handlerchain, this,
					showBetLimitDialog(), getBounds());
			handlerchain.addDecorator(new LuckyLadyThinClientDecorator());
			// This sits inside the thin client branch, so logo removal applies only there, and
			// only when the value parses to exactly 1.
			if (IntParser.parse(getManager().getValue("logoontopscreen")) == 1) {
				handlerchain.addDecorator(new DecoratorThinClientIce2015RemoveLogoOnTopScreenAgain(
						getBounds()));
			}
		}
		if (getManager().isEnabled("skyvegas")) {
			handlerchain.addDecorator(new SkyVegasConsoleDecorator());
		}
		if (getManager().isEnabled("playingcards")) {
			handlerchain.addDecorator(new LuckyLadyPlayingCardDecorator());
		}

		// The default "0" means a missing parameter leaves the blurred reel off. Only the exact
		// string "1" turns it on.
		if (getParam("blurredreel", "0").equals("1")) {
			handlerchain.addDecorator(new DecoratorVideoAsBlurredSpinningReel());
		}
		if(IntParser.parse(getManager().getValue("html5"))==1
				|| IntParser.parse(getManager().getValue("improvedreadability"))==1){
			handlerchain.addDecorator(new LuckyLadyHTML5Decorator(300000));
		}
		// The usingwebaudio parameter defaults to "1", so it triggers fewer sounds only when it is
		// explicitly "0".
		if(IntParser.parse(getManager().getValue("html5"))==1
				|| getParam("usingwebaudio", "1").equals("0")
				|| IntParser.parse(getManager().getValue("reducedsounds"))==1){ // doesn't have to be HTML5 client
			handlerchain.addDecorator(new LuckyLadyHTML5FewerSoundsDecorator(400100));
		}
		if (IntParser.parse(getManager().getValue("smalllogo")) == 1)
			handlerchain.addDecorator(new LuckyLadySmallLogoDecorator());

	}
	
	protected boolean isSupportedSkin(String s) {
        // The argument must be non-null, because equals is called on it. Any other name is left to
        // the superclass.
        if(s.equals("thinclient") || s.equals("playingcards")|| s.equals("luckylady")) {
            return  true;
        } else {
            return super.isSupportedSkin(s);
        }
    }

	@Override
	protected String isBigButton() {
		return "1.0.1";
	}
	
	@Override
	protected void addLobbyDecorators(LobbyContext2 lobbycontext) {
		// The superclass lobby decorators go in before the Lucky Lady one.
		super.addLobbyDecorators(lobbycontext);
		lobbycontext.addDecorator(new LuckyLadyLobbyDecorator());
		if (getManager().isEnabled("thinclient")) {
			ThinClientSkinSetup.addLobbyDecorators(lobbycontext, this, showBetLimitDialog());
		}
	}
	
	protected void configureLobbyContext(LobbyContext lobbycontext) {
		super.configureLobbyContext(lobbycontext);
		if (getManager().isEnabled("thinclient")) {
			ThinClientSkinSetup.configureLobbyContext(lobbycontext, this, showBetLimitDialog(),
					getBounds());
		}
	}
	@Override
	protected int getGameId() {
		return 54;
	}
}

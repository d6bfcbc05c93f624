/*
 * Client applet for the Mystic Secrets slot. It supplies MysticSecretsReelSet as the spin state
 * and MysticSecretsGame as the view. It fills the lobby and in-game handler chains from manager
 * properties, client parameters and allowed options. The lobby hooks add a wide rule for html5 and
 * thin-client skins when that option is allowed. onSkinApplied picks among several mobile,
 * console, sound, thin-client and logo decorators. Thin-client support is also reported by
 * isSupportedOption, and a wild reel video is requested at preload.
 */
package com.rennonex.slot.client.mysticsecrets;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.mysticsecrets.game.MysticSecretsGame;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecorator;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecoratorHTML5;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecoratorMobileAppPaytable;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecoratorMobileConsoleOnly;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecoratorMobileGamble;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecoratorSlotConsoleOnly;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsDecoratorThinClientIce2015;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsImprovedReadabilityDecorator;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsSmallLogoDecorator;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsThinClientDecorator;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsThinClientDecoratorNoBlurredSymbols;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsLobbyDecorator;
import com.rennonex.slot.client.mysticsecrets.skin.MysticSecretsWideDecorator;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;

public class MysticSecretsClient extends ClientSlotApplet {

    @Override
    protected SpinState2 createSpinState(SlotContext context) {
        // The reel set returned here rewrites runs of three 'S' symbols whenever its accumulator
        // allows it.
        return new MysticSecretsReelSet(context);
    }

    @Override
    protected GameView createGameView(SpinState2 model, HandlerChain skin, Container panel, TimedTaskQueue queue, GuiStateManager gui, SlotEventDispatcher dispatcher, PlaybackContext mediaLibrary, NumberFormatter formatter) {
        return new MysticSecretsGame(model, skin, panel, queue, gui, dispatcher, mediaLibrary, formatter);
    }

    @Override
    protected void applyLobbyContext(LobbyContext lobby) {
        // The base rules are added before the game-specific ones below.
        super.applyLobbyContext(lobby);

        // Only a property that parses to exactly 1 adds the wide rule, at priority 400100.
        if (IntParser.parse(getManager().getProperty("html5")) == 1)
        {
            lobby.addRule(new MysticSecretsWideDecorator(400100));
        }

        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addLobbySkins(lobby, this, showBetLimitDialog(), getBounds());
        }
    }

    @Override
    protected void applyLobbyFrame(LobbyContext2 lobby) {
        super.applyLobbyFrame(lobby);
        // The lobby decorator is always added, ahead of any thin-client screen skins.
        lobby.addModifier(new MysticSecretsLobbyDecorator());
        if (getManager().isAllowed("thinclient")) {
            ThinClientSkinSetup.addScreenSkins(lobby, this, showBetLimitDialog());
        }
    }

    @Override
    protected int getGameId() {
        return 0x36;
    }

    /**
     * Game-specific skin setup, driven by the client parameters.
     * Handlers added later may override features of earlier ones.
     */
    @Override
    protected void onSkinApplied(HandlerChain chain) {
        // These two always come first, so every handler added conditionally sits after them.
        chain.addHandler(new NovoSlotDecorator());
        chain.addHandler(new MysticSecretsDecorator());

        if (IntParser.parse(getManager().getProperty("improvedreadability")) == 1) {
            chain.addHandler(new MysticSecretsImprovedReadabilityDecorator(400100));
        }
        // With big button or mobile, html5 = 1 selects the HTML5 decorator, and anything else
        // selects the console-only decorator built from the applet bounds. Otherwise the slot
        // console decorator is added unless onebutton is 1. For example, bigbutton 0, not mobile
        // and onebutton 1 add no console decorator at all.
        if (IntParser.parse(getManager().getProperty("bigbutton")) == 1 || getManager().isAllowed("mobile")) {
            if (IntParser.parse(getManager().getProperty("html5")) == 1) {
                chain.addHandler(new MysticSecretsDecoratorHTML5(400100));
            } else {
                chain.addHandler(new MysticSecretsDecoratorMobileConsoleOnly(getBounds()));
            }
        } else {
            if (IntParser.parse(getManager().getProperty("onebutton")) != 1) {
                chain.addHandler(new MysticSecretsDecoratorSlotConsoleOnly());
            }
        }

        // The mobile gamble decorator uses priority 300000, unlike the 400100 used by the other
        // prioritised handlers here.
        if (IntParser.parse(getManager().getProperty("mobilegamble")) == 1 || getManager().isAllowed("mobile")) {
            chain.addHandler(new MysticSecretsDecoratorMobileGamble(300000));
        }

        if (IntParser.parse(getManager().getProperty("mobilepaytable")) == 1) {
            chain.addHandler(new MysticSecretsDecoratorMobileAppPaytable(400100));
        }

        // Three triggers add this decorator: html5 = 1, usingwebaudio = "0" (default "1"), or
        // reducedsounds = "1" (default "0"). If both parameters are absent, only html5 can add it.
        if (IntParser.parse(getManager().getProperty("html5")) == 1 || (getParam("usingwebaudio", "1").equals("0") ||(getParam("reducedsounds", "0").equals("1")))) {
            chain.addHandler(new MysticSecretsHTML5FewerSoundsDecorator(400100));
        }

        if (getManager().isAllowed("thinclient")) {
            // The shared thin-client decorators go in before the game's own thin-client decorator.
            ThinClientSkinSetup.addSlotDecorators(chain, this, showBetLimitDialog(), getBounds());
            chain.addHandler(new MysticSecretsThinClientDecorator());

            if (IntParser.parse(getManager().getProperty("logoontopscreen")) == 1)
                chain.addHandler(new MysticSecretsDecoratorThinClientIce2015());

            String reelrunwithblurredsymbols = getManager().getProperty("reelrunshowblurredsymbols");
            // A missing property (null) or the values "TRUE" or "1" in any case add nothing, while
            // a value such as "0" adds the no-blurred-symbols decorator.
            if (reelrunwithblurredsymbols != null
                && !MiscUtil.equalsIgnoreCase(reelrunwithblurredsymbols, "true")
                && !MiscUtil.equalsIgnoreCase(reelrunwithblurredsymbols, "1")) {
               // blurred symbols stay on unless the parameter is given with a value other than "true" or "1"
               chain.addHandler(new MysticSecretsThinClientDecoratorNoBlurredSymbols());
           }
        }

        // The blurred-reel decorator is independent of the thin-client branch and is added
        // whenever the parameter is "1".
        if (getParam("blurredreel", "0").equals("1")) {
            chain.addHandler(new DecoratorVideoAsBlurredSpinningReel());
        }

        // The small-logo decorator is added last of all the handlers.
        if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
            chain.addHandler(new MysticSecretsSmallLogoDecorator());
        }
    }

    @Override
    protected boolean isSupportedOption(String feature) {
        // "thinclient" is reported as supported no matter what the superclass says; any other
        // feature defers to it.
        if (feature.equals("thinclient")) {
            return true;
        }
        return super.isSupportedOption(feature);
    }

    @Override
    protected void onPreload() {
        // The base preload runs before the game video is requested.
        super.onPreload();

        // Preload the wild reel loop video
        getManager().getResourceManager().getVideo("video/wild_reel_loop_2ebca12d4204441b.flv");
    }

    @Override
    protected String isBigButton()
    {
        return "1.0.2";
    }

}

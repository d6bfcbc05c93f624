/*
 * Plugs the Dolphin's Pearl game into the slot applet framework by supplying its game state, its
 * screen and its skin decorators. The framework calls the factory methods to build a
 * DolphinsPearlGame and a DolphinsPearlScreen, and the state classes later cast back to both
 * types. Lobby and skin hooks each call the base version first and then add Dolphin's Pearl
 * handlers. The manager's properties and the applet parameters decide which optional decorators
 * join the chain.
 */
package com.rennonex.slot.client.dolphinspearl;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.dolphinspearl.gui.DolphinsPearlScreen;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlDecorator;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlDecoratorHTML5;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlDecoratorOneButton;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlDecoratorThinClientIce2015;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlLobbyDecorator;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlSmallLogoDecorator;
import com.rennonex.slot.client.dolphinspearl.skin.DolphinsPearlThinClientDecorator;
import com.rennonex.slot.client.dolphinspearl.skin.MobileDolphinsPearlDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.DecoratorVideoAsBlurredSpinningReel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class DolphinsPearlClient extends ClientSlotApplet {

    /**
     * The state classes cast getSlot() to DolphinsPearlGame, so this factory must keep returning
     * that type or those casts fail.
     */
    @Override
    protected SpinState2 createSpinState(SlotContext context) {
        return new DolphinsPearlGame(context);
    }

    /**
     * The state classes cast getGui() to DolphinsPearlScreen, so this factory must keep returning
     * that type.
     */
    @Override
    protected GameView createGameView(SpinState2 spinState2, HandlerChain handlerChain, Container container, TimedTaskQueue timedTaskQueue, GuiStateManager manager, SlotEventDispatcher dispatcher, PlaybackContext context, NumberFormatter numberFormatter) {
        return new DolphinsPearlScreen(spinState2, handlerChain, container, timedTaskQueue, manager, dispatcher, context, numberFormatter);
    }

    @Override
    protected void applyLobbyContext(LobbyContext lobbyContext) {
        super.applyLobbyContext(lobbyContext);

        // Thin-client lobby skins are added only when the manager allows the "thinclient" option,
        // and only after the base lobby setup has run.
        if (getManager().isAllowed("thinclient"))
            ThinClientSkinSetup.addLobbySkins(lobbyContext, this, this.showBetLimitDialog(), this.getBounds());
    }

    @Override
    protected void applyLobbyFrame(LobbyContext2 aLobbyContext2) {
        super.applyLobbyFrame(aLobbyContext2);
        // The lobby decorator is always added, and it goes after whatever the base frame setup
        // registered; thin-client screen skins follow only when allowed.
        aLobbyContext2.addModifier(new DolphinsPearlLobbyDecorator());
        if (getManager().isAllowed("thinclient"))
            ThinClientSkinSetup.addScreenSkins(aLobbyContext2, this, this.showBetLimitDialog());
    }

    @Override
    protected int getGameId() {
        return 54;
    }

    @Override
    protected void onSkinApplied(HandlerChain decoratorChain) {
        // Handlers are appended in call order, so the two base decorators always come first and
        // each optional handler below follows in the order written.
        decoratorChain.addHandler(new NovoSlotDecorator());
        decoratorChain.addHandler(new DolphinsPearlDecorator());

        if (getManager().isAllowed("thinclient")) {
            // The shared thin-client decorators go before the game's own thin-client decorator;
            // the ice variant joins only when "logoontopscreen" parses to 1.
            ThinClientSkinSetup.addSlotDecorators(decoratorChain, this, showBetLimitDialog(), getBounds());
            decoratorChain.addHandler(new DolphinsPearlThinClientDecorator());
            if (IntParser.parse(getManager().getProperty("logoontopscreen"))==1) {
                decoratorChain.addHandler(new DolphinsPearlDecoratorThinClientIce2015());
            }
        }

        // The parameter defaults to "0", so a missing "blurredreel" leaves the blurred reel
        // decorator out.
        if (getParam("blurredreel", "0").equals("1")) {
            decoratorChain.addHandler(new DecoratorVideoAsBlurredSpinningReel());
        }

        if (IntParser.parse(getManager().getProperty("html5"))==1) {
            decoratorChain.addHandler(new DolphinsPearlDecoratorHTML5(400001));
        }

        // Any one of three conditions adds the reduced-sound decorator. With html5=1 it is added
        // along with the HTML5 decorator above. With html5=0, reducedsounds=0 and no
        // "usingwebaudio" parameter, the default "1" fails the "0" test and nothing is added.
        if ((IntParser.parse(getManager().getProperty("html5"))==1)
                || (getParam("usingwebaudio", "1").equals("0"))
                || (IntParser.parse(getManager().getProperty("reducedsounds"))==1)) {
            decoratorChain.addHandler(new DolphinsPearlHTML5FewerSoundsDecorator(400100));
        }

        if (IntParser.parse(getManager().getProperty("onebutton"))==1) {
            decoratorChain.addHandler(new DolphinsPearlDecoratorOneButton(400001));
        }

        // The mobile, one-button and small-logo decorators each depend on their own property equal
        // to 1 and can all be present together.
        if (IntParser.parse(getManager().getProperty("mobile"))==1) {
            decoratorChain.addHandler(new MobileDolphinsPearlDecorator());
        }

        if (IntParser.parse(getManager().getProperty("smalllogo"))==1) {
            decoratorChain.addHandler(new DolphinsPearlSmallLogoDecorator());
        }
    }

    @Override
    protected boolean isSupportedOption(String name) {
        // Accepts "thinclient" and "dolphinspearl" here and passes every other name to the base
        // class; name must not be null, because equals is called on it.
        if (name.equals("thinclient")) {
            return true;
        }
        if (name.equals("dolphinspearl")) {
            return true;
        }
        return super.isSupportedOption(name);
    }

    @Override
    protected String isBigButton() {
        // Returns the same fixed string on every call, whatever the state.
        return "1.0.0";
    }

}

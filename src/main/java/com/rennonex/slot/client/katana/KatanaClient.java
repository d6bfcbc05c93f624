/*
 * Plugs this game into the shared slot applet. It supplies the game's spin state and reels screen,
 * and registers its lobby rules and modifiers. It also assembles the skin's handler chain from
 * fixed handlers plus optional ones chosen by manager properties and applet parameters. Both lobby
 * hooks call super first, so the game's entries are added after the base ones.
 */
package com.rennonex.slot.client.katana;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;
import com.rennonex.slot.client.katana.skin.KatanaDecorator;
import com.rennonex.slot.client.katana.skin.KatanaHTML5ImprovedReadabilityDecorator;
import com.rennonex.slot.client.katana.skin.KatanaLayoutDecorator;
import com.rennonex.slot.client.katana.skin.KatanaLobbyDecorator;
import com.rennonex.slot.client.katana.skin.KatanaMobileAppDecorator;
import com.rennonex.slot.client.katana.skin.KatanaSmallLogoDecorator;
import com.rennonex.slot.client.katana.skin.KatanaTransparentDecorator;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class KatanaClient extends ClientSlotApplet {

    @Override
    protected SpinState2 createSpinState(SlotContext context) {
        // Returns KatanaGame so the reels screen and its states can cast the spin state to reach
        // the wild-reel flag.
        return new KatanaGame(context);
    }

    @Override
    protected GameView createGameView(
        SpinState2 gameState,
        HandlerChain skin,
        Container gui,
        TimedTaskQueue queue,
        GuiStateManager stateManager,
        SlotEventDispatcher dispatcher,
        PlaybackContext table,
        NumberFormatter num) {
        return new KatanaReelsScreen(gameState, skin, gui, queue, stateManager, dispatcher, table, num);
    }

    @Override
    protected void applyLobbyContext(LobbyContext context) {
        super.applyLobbyContext(context);
        context.addRule(new KatanaTransparentDecorator());

    }

    @Override
    protected void applyLobbyFrame(LobbyContext2 context) {
        super.applyLobbyFrame(context);
        context.addModifier(new KatanaLobbyDecorator());
        // The layout modifier is added when either the html5 or the onebutton parameter is exactly
        // "1". Both default to "0" when absent, so any other value, such as "true", leaves it out.
        if (getParam("html5", "0").equals("1") || getParam("onebutton", "0").equals("1"))
            context.addModifier(new KatanaLayoutDecorator());

    }

    @Override
    protected int getGameId() {
        return 54;
    }

    @Override
    protected void onSkinApplied(HandlerChain skin) {
        // Handlers are added in a fixed order: the shared slot decorator, then the game decorator,
        // then each optional handler whose condition holds.
        skin.addHandler(new NovoSlotDecorator());
        skin.addHandler(new KatanaDecorator());
        if (getManager().isAllowed("skyvegas")) {
            skin.addHandler(new SkyVegasConsoleDecorator());
        }
        // Each property is parsed with IntParser and compared to 1. Either html5 or
        // improvedreadability enables the readability handler, and it is added only once when both
        // are set.
        if (IntParser.parse(getManager().getProperty("html5")) == 1 || IntParser.parse(getManager().getProperty("improvedreadability")) == 1) {
            skin.addHandler(new KatanaHTML5ImprovedReadabilityDecorator());
        }
        if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
            skin.addHandler(new KatanaMobileAppDecorator());
        }
        if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
            skin.addHandler(new KatanaSmallLogoDecorator());
        }

    }
    
    @Override
    protected String isBigButton() {
        return "1.0.0";
    }
}

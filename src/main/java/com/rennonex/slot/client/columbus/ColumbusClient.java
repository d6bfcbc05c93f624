/*
 * Configures the Columbus slot client on top of the shared applet base. It supplies a SymbolMapper
 * as the spin state and a ColumbusGameScreen as the view, and it picks the skin decorators to
 * attach. Those choices depend on the "html5" parameter, on manager properties parsed as integers,
 * on a manager permission and on the "thinclient" feature flag. The base class calls these
 * overrides, and the class keeps no fields of its own.
 */
package com.rennonex.slot.client.columbus;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.columbus.gui.ColumbusGameScreen;
import com.rennonex.slot.client.columbus.skin.ColumbusDecorator;
import com.rennonex.slot.client.columbus.skin.ColumbusHTML5Decorator;
import com.rennonex.slot.client.columbus.skin.ColumbusImprovedReadabilityDecorator;
import com.rennonex.slot.client.columbus.skin.ColumbusMobileAppDecorator;
import com.rennonex.slot.client.columbus.skin.ColumbusReducedSoundsDecorator;
import com.rennonex.slot.client.columbus.skin.ColumbusSmallLogoDecorator;
import com.rennonex.slot.client.columbus.skin.ColumbusThinClientDecorator;
import com.rennonex.slot.client.columbus.skin.RoomSkinDecorator;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class ColumbusClient extends ClientSlotApplet {

    @Override
    protected SpinState2 createSpinState(SlotContext context) {
        // Because this returns a SymbolMapper, every reel set read from the spin state goes
        // through its X/Y remapping.
        return new SymbolMapper(context);
    }

    @Override
    protected GameView createGameView(SpinState2 cmp, HandlerChain handlerChain, Container root, TimedTaskQueue taskQueue, GuiStateManager guiStateManager,
            SlotEventDispatcher eventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {

        return new ColumbusGameScreen(cmp, handlerChain, root, taskQueue, guiStateManager, eventDispatcher, playbackContext, numberFormatter);
    }

    @Override
    protected void applyLobbyContext(LobbyContext lobby) {
        super.applyLobbyContext(lobby);

        // Thin-client lobby skins are added only when that feature is enabled, and only after the
        // base class has applied its own context.
        if (isFeatureEnabled("thinclient"))ThinClientSkinSetup.addLobbySkins(lobby, this, showBetLimitDialog(), getBounds());
    }

    @Override
    protected void applyLobbyFrame(LobbyContext2 lobby) {
        super.applyLobbyFrame(lobby);

        // RoomSkinDecorator is added on every call whatever the feature flags are, while
        // thin-client screen skins follow only when that feature is enabled.
        lobby.addModifier(new RoomSkinDecorator());

        if (isFeatureEnabled("thinclient")) ThinClientSkinSetup.addScreenSkins(lobby, this, showBetLimitDialog());

    }

    @Override
    protected int getGameId() {
        return 54;
    }

    @Override
    protected void onSkinApplied(HandlerChain handlers) {
        // The Novo and Columbus decorators are always added first, and each optional decorator
        // below is appended after them.
        handlers.addHandler(new NovoSlotDecorator());
        handlers.addHandler(new ColumbusDecorator());

        // The html5 parameter defaults to "0", so only an explicit "1" adds the HTML5 decorator.
        if (getParam("html5", "0").equals("1")) {
            handlers.addHandler(new ColumbusHTML5Decorator());
        }
        // Reduced sounds is forced on for html5; otherwise the manager property "reducedsounds"
        // must parse to 1. Improved readability below follows the same rule with its own property.
        if (getParam("html5", "0").equals("1") || IntParser.parseInt(getManager().getProperty("reducedsounds")) == 1) {
            handlers.addHandler(new ColumbusReducedSoundsDecorator());
        }
        if (getParam("html5", "0").equals("1") || IntParser.parseInt(getManager().getProperty("improvedreadability")) == 1) {
            handlers.addHandler(new ColumbusImprovedReadabilityDecorator());
        }


        if ((isFeatureEnabled("thinclient"))) {
            // Add skin handlers for thin client:
            ThinClientSkinSetup.addSlotDecorators(handlers, this, showBetLimitDialog(), getBounds());
            // The Columbus thin-client decorator is appended after the shared thin-client
            // decorators, which receive the same bet-limit flag and bounds as the lobby skins.
            handlers.addHandler(new ColumbusThinClientDecorator());
        }
        // The Sky Vegas console decorator depends on a permission check rather than on a property
        // value.
        if (getManager().isAllowed("skyvegas")) {
            handlers.addHandler(new SkyVegasConsoleDecorator());
        }
        // The mobile and small-logo decorators are each enabled on their own, when their manager
        // property parses to 1.
        if (IntParser.parseInt(getManager().getProperty("mobile")) == 1) {
            handlers.addHandler(new ColumbusMobileAppDecorator());
        }
        if (IntParser.parseInt(getManager().getProperty("smalllogo")) == 1) {
            handlers.addHandler(new ColumbusSmallLogoDecorator());
        }
    }

    @Override
    protected boolean isSupportedOption(String tag) {
        // Accepts "thinclient", "columbus" and "skyvegas" here, and any other tag is answered by
        // the base class.
        return tag.equals("thinclient") || tag.equals("columbus") || tag.equals("skyvegas") ? true : super
                .isSupportedOption(tag);
    }

    @Override
    protected String isBigButton() {
        return "1.0.1";
    }


}

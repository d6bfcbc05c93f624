/*
 * Game view for Columbus that adds two free-game states and rewrites special-symbol win patterns
 * before handing wins to the reel controller. Each SpecialSymbol pattern is rebuilt as a
 * SymbolFinder whose symbol list is SymbolMapper's six replacement codes, so its win positions are
 * matched against those codes.
 */
package com.rennonex.slot.client.columbus.gui;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.columbus.SymbolMapper;
import com.rennonex.slot.client.columbus.gui.setup.WildXySetup;
import com.rennonex.slot.client.columbus.gui.setup.WildXxSetup;
import com.rennonex.slot.client.columbus.matching.SymbolFinder;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class ColumbusGameScreen extends GameView {
    public ColumbusGameScreen(SpinState2 cmp, HandlerChain handlerChain, Container root, TimedTaskQueue taskQueue, GuiStateManager guiStateManager,
            SlotEventDispatcher eventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {
        super(cmp, handlerChain, root, taskQueue, guiStateManager, eventDispatcher, playbackContext, numberFormatter);
    }

    @Override
    public void registerStates() {
        super.registerStates();
        // The base states are registered first, and then the free-games start and end subclasses
        // for Columbus are added.
        getEventBus().addState(new WildXySetup(this));
        getEventBus().addState(new WildXxSetup(this));
    }

    @Override
    public void startWinPresentation(ReelPattern[] paylines, boolean showAnimation) {

        int patternCount = paylines.length;

        // A new array is built, so the caller's paylines array is not written to; it keeps the
        // same length and order.
        ReelPattern[] patterns = new ReelPattern[patternCount];

        for (int i = 0; i < patternCount; i++) {
            // Any SpecialSymbol, including one that is already a SymbolFinder, is copied field by
            // field into a fresh SymbolFinder.
            if (paylines[i] instanceof SpecialSymbol) {
                SpecialSymbol symbol = (SpecialSymbol) paylines[i];

                SymbolFinder finder =
                        new SymbolFinder(symbol.symbol, symbol.startIndex, symbol.count, symbol.consecutive, symbol.freeSpins, symbol.multiplier,
                                symbol.cash, symbol.games);
                // Without this call the finder has no symbol list to match against.
                finder.setSymbols(SymbolMapper.symbolCodes);

                patterns[i] = finder;
            }
            else {
                patterns[i] = paylines[i];
            }
        }

        // The layout is set from the paytable and the sound player before the wins start.
        getReelController().setLayout(getPaytable(), getSettings().getSoundPlayer());

        // insertExtraSymbols receives the converted patterns, and the wins use the game state's
        // reel stops and reel set.
        getReelController().startWins(insertExtraSymbols(patterns), getGameState().getReelStops(), getGameState().getReelSet(),
                showAnimation);
    }
}

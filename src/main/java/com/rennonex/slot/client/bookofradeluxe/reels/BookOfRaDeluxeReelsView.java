/*
 * Reel view that adds the expanding special symbol to the common slot game view. A variant index
 * from the game state picks one of nine special symbols through symbolForIndex. When every win in
 * a presentation carries that symbol, the sound, payline index and final sound lookups take the
 * special-symbol path, and the last win is mapped to a regular symbol for its paytable sound. Book
 * ('B') wins are rebuilt as new SpecialSymbol objects before presentation, and updateCounters
 * routes through handleSoundToggle, which either expands the symbol or clears the overlay.
 */
package com.rennonex.slot.client.bookofradeluxe.reels;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.ExpandingSymbolsState;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.FreeGamesStartState;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.FreeGamesStartWithoutAnimationState;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.GuiStateCollectWin;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.GuiStateFreeGamesEnd;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.GuiStateFreeGamesMore;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.GuiStateSpinEnd;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.ReelsSpinningState;
import com.rennonex.slot.client.bookofradeluxe.expandingsymbols.ReelsStoppingState;
import com.rennonex.slot.client.bookofradeluxe.highlight.WinHighlightPresenter;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.core.log.Check;

public class BookOfRaDeluxeReelsView extends GameView {

    /**
     * Both ids are taken from Widget.newId once, when the class is initialized, and every instance
     * shares them.
     */
    public static final int SPECIAL_REEL_ID = Widget.newId();
    public static final int WILD_REEL_ID = Widget.newId();
    /**
     * Parallel arrays: mappedSymbols[i] pairs with replacementSymbols[i], so 'Z' maps to 'P' and
     * 'D' maps to '1'. The order of mappedSymbols matches what symbolForIndex returns for indexes
     * 2 to 10.
     */
    private char[] mappedSymbols = new char[]{'Z', 'Y', 'X', 'I', 'H', 'G', 'F', 'E', 'D'};
    private char[] replacementSymbols = new char[]{'P', 'M', 'S', 'C', 'A', 'K', 'Q', 'J', '1'};
    /**
     * Passed to ExpandingSymbolsState.expandSymbolOnReels. It is cleared by disableSounds or when
     * no special win exists, and set back to true after each expansion, so it silences at most the
     * next expansion.
     */
    private boolean soundsEnabled = true;

    public BookOfRaDeluxeReelsView(SpinState2 game, HandlerChain skin, final Container c, TimedTaskQueue timedTaskQueue, GuiStateManager guiManager, SlotEventDispatcher eventDispatcher, PlaybackContext playbackContext, NumberFormatter numberFormatter) {
        super(game, skin, c, timedTaskQueue, guiManager, eventDispatcher, playbackContext, numberFormatter);
    }

    /**
     * Indexes 2 to 10 map to 'Z' through 'D' in mappedSymbols order, and any other index,
     * negatives included, yields 'u'. For example, index 4 gives i - 2 = 2, which returns 'X'.
     */
    public static char symbolForIndex(int i) {
        char symbol = 'u';

        switch (i - 2) {
            case 0:
                symbol = 'Z';
                break;
            case 1:
                symbol = 'Y';
                break;
            case 2:
                symbol = 'X';
                break;
            case 3:
                symbol = 'I';
                break;
            case 4:
                symbol = 'H';
                break;
            case 5:
                symbol = 'G';
                break;
            case 6:
                symbol = 'F';
                break;
            case 7:
                symbol = 'E';
                break;
            case 8:
                symbol = 'D';
                break;
        }
        return symbol;
    }

    private void logDebug(Object o) {
        Check.debug((Object) o.toString());
    }


    /**
     * Compares each win with the symbol for the current variant index. An empty array returns
     * true, because the loop never runs.
     */
    private boolean allWinsMatchSymbol(ReelPattern[] wins) {
        for (int reelPattern = 0; reelPattern < wins.length; reelPattern++) {
            if (wins[reelPattern].symbol != currentSymbol())
                return false;
        }
        return true;
    }

    private char currentSymbol() {
        return symbolForIndex(currentIndex());
    }

    private int currentIndex() {
        return getGameState().getVariantIndex();
    }


    @Override
    protected Sound getCoverageAt(ReelPattern[] wins, int coverageIndex) {
        logDebug("determineFinalWinSound(SingleWins[" + wins.length + "], " + coverageIndex + ")");
        Sound windSound = null;

        // Only the last index (or a later one) of an all-special presentation gets a sound: a
        // paytable lookup by the current symbol and the first win's count. Every other case
        // returns null. With three wins, index 2 gets the lookup and indexes 0 and 1 get null.
        if (allWinsMatchSymbol(wins) && coverageIndex >= wins.length - 1) {
            logDebug("returning final special sym sound!");
            windSound = getPaytable().lookupSymbol(currentSymbol(), wins[0].count);
        } else if (allWinsMatchSymbol(wins)) {
            logDebug("NO -> winindex!");
        }

        return windSound;
    }

    @Override
    protected WinStep createPresenter(ReelPattern[] wins, int expectedWin, boolean showCombined) {
        WinStep presenter;
        // Only book wins in the combined view with a count other than 2 take this path. The entry
        // must be a SpecialSymbol, and it is replaced in the caller's array by a copy built from
        // its fields with 0 as the second argument and a false flag.
        if (wins[expectedWin].symbol == 'B' && showCombined && wins[expectedWin].count != 2) {
            SpecialSymbol special = (SpecialSymbol) wins[expectedWin];
            wins[expectedWin] = new SpecialSymbol('B', 0, special.startIndex, false, special.freeSpins, special.multiplier, special.cash, special.games);

            // The three components are looked up by id and cast, so each must exist with the
            // expected type before a book presentation starts.
            AbstractLineContainer lineContainer = (AbstractLineContainer) getComponents().findById(componentIdWinLabel);
            AbstractGrid grid = (AbstractGrid) getComponents().findById(componentIdReelBoard);
            ReelGrid reelGrid = (ReelGrid) getComponents().findById(componentIdCounters);

            Sound sound = findCoverageAt(wins, expectedWin);
            presenter = new WinHighlightPresenter(getDisplay(), lineContainer, sound, getSettings().getSoundPlayer(), getTextProvider(), grid, reelGrid);
        } else {
            presenter = super.createPresenter(wins, expectedWin, showCombined);
        }

        return presenter;
    }

    /**
     * Registers the game specific states in addition to the default ones
     */
    @Override
    public void registerStates() {
        // Base states are registered first, then the game states. ExpandingSymbolsState gets the
        // mapped symbols and the thud sound, and the more and end free-game states share the same
        // mapped symbol array.
        super.registerStates();

        getEventBus().addState(new ExpandingSymbolsState(this, mappedSymbols, getSettings().getResourceManager().getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_thud.mp3"), getSettings().getSoundPlayer(), 500));
        getEventBus().addState(new ReelsStoppingState(this));
        getEventBus().addState(new ReelsSpinningState(this));
        getEventBus().addState(new GuiStateSpinEnd(this));
        getEventBus().addState(new GuiStateCollectWin(this));
        getEventBus().addState(new FreeGamesStartState(this));
        getEventBus().addState(new FreeGamesStartWithoutAnimationState(this));
        getEventBus().addState(new GuiStateFreeGamesMore(this, mappedSymbols));
        getEventBus().addState(new GuiStateFreeGamesEnd(this, mappedSymbols));
    }


    /**
     * Expands the special symbol on the reels if the current result has a win for it,
     * otherwise clears the overlay and updates the counters as usual.
     */
    public void handleSoundToggle(boolean load) {
        // Searches the game's current win array for a win on any mapped symbol. Whether one is
        // found decides between clearing the overlay and expanding the symbol.
        ReelPattern specialSymbolWin = ExpandingSymbolsState.findWinForSymbol(getGameState().getWinArray(), mappedSymbols);

        if (specialSymbolWin == null) {
            soundsEnabled = false;
            ExpandingSymbolsState.clearWinOverlay(this);
            // Calls the base implementation directly, because this class's updateCounters calls
            // back into this method; going through the override would loop.
            super.updateCounters();
        } else {
            // The current soundsEnabled value is passed before the flag is reset to true. So an
            // earlier disableSounds call, or an earlier call that found no special win, silences
            // only this expansion.
            ExpandingSymbolsState.expandSymbolOnReels(specialSymbolWin.symbol, this, soundsEnabled, load);
            soundsEnabled = true;
        }

    }

    @Override
    public void startWinPresentation(final ReelPattern[] wins, boolean showCombined) {

        ReelPattern specialSymbolWin = ExpandingSymbolsState.findWinForSymbol(getGameState().getWinArray(), mappedSymbols);


        // In a non-combined presentation, a final book win with a count above 2 is replaced in
        // place by a SpecialSymbol that keeps its count, with 0 as the third argument and a true
        // flag.
        if (wins.length != 0 && wins[wins.length - 1].symbol == 'B' && !showCombined && wins[wins.length - 1].count > 2) {

            SpecialSymbol special = (SpecialSymbol) wins[wins.length - 1];
            wins[wins.length - 1] = new SpecialSymbol('B', special.count, 0, true, special.freeSpins, special.multiplier, special.cash,
                    special.games);

        }
        // Combined presentations with a special-symbol win go to the expansion path. Everything
        // else, including the rebuilt book case above, uses the base presentation.
        if (specialSymbolWin != null && showCombined) {
            ExpandingSymbolsState.startWinExpansion(specialSymbolWin, this, showCombined);
        } else {
            super.startWinPresentation(wins, showCombined);
        }

    }


    @Override
    protected Sound findCoverageAt(final ReelPattern[] wins, int coverageIndex) {

        logDebug("determineWinSound(SingleWins[" + wins.length + "], " + coverageIndex + ")");

        Sound windSound = null;

        // Mixed presentations use the base sound. In an all-special presentation, every win before
        // the last gets the chime and the last gets a paytable sound.
        if (!allWinsMatchSymbol(wins)) {
            windSound = super.findCoverageAt(wins, coverageIndex);
        } else if (coverageIndex < wins.length - 1) {
            windSound = getSettings().getResourceManager().getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_chime.mp3");
        } else if (coverageIndex == wins.length - 1) {

            char specialSymbol = wins[coverageIndex].symbol;

            // Map the special symbol to the regular symbol whose sound is used
            for (int i = 0; i < replacementSymbols.length; i++) {
                if (specialSymbol == mappedSymbols[i]) {
                    specialSymbol = replacementSymbols[i];
                    break;
                }
            }

            windSound = getPaytable().lookupSymbol(specialSymbol, wins[coverageIndex].count);
        }

        return windSound;
    }

    @Override
    protected int getPaylineIndex(ReelPattern[] wins, int coverageIndex) {

        if (!allWinsMatchSymbol(wins)) {
            return super.getPaylineIndex(wins, coverageIndex);
        }

        // In all-special presentations every win but the last reports 200 and the last reports -1.
        // Mixed presentations defer to the base class.
        return (coverageIndex < wins.length - 1) ? 200 : -1;

    }

    public void disableSounds() {
        soundsEnabled = false;
    }

    @Override
    public void updateCounters() {
        // Counter updates always pass load as false, and they go through the special-symbol check
        // instead of straight to the base counters.
        handleSoundToggle(false);
    }

}

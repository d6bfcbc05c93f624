/*
 * A GUI state that shows a spin's wins and then spreads one symbol from a fixed set over the
 * reels, one cell at a time, before handing over to the expanded-win presentation. On entry it
 * picks the first win whose symbol is in the set and presents the other wins. It also registers a
 * CancelableExpandStep with the reel controller, and each run of that step calls advanceExpansion.
 * That method moves phase from 0 (waiting) to 1 (one cell replaced per scheduled step) to 2
 * (expanded win started), and a later run in phase 2 ends the state through endExpansion. onLeave
 * can jump ahead by replacing all remaining cells at once and setting finishPending, which
 * endExpansion honours. The static helpers work out which cells to replace and split the full win
 * into per-line cash and game steps.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.bookofradeluxe.BookOfRaDeluxeSymbol;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

/**
 * A GUI state that handles the expanding symbols animations.
 */
public class ExpandingSymbolsState
        extends GuiState {
    /**
     * A runnable that advances the expansion by one step.
     */
    private CancelableExpandStep stepTask;

    /**
     * A runnable that makes the expand animation finish.
     */
    private CancelableUpdateTask finishTask;

    /**
     * The symbols that may expand.
     */
    private final char symbols[];

    /**
     * The sound to use.
     */
    private final Sound completion;

    /**
     * The sound player.
     */
    private final SoundPlayer completionListener;

    /**
     * The step delay.
     */
    private int stepDelay;

    /**
     * The index of the symbol to animate.
     */
    private int symbolIndex;

    /**
     * Tracks state completion.
     */
    private boolean exitRequested;

    /**
     * The positions to animate.
     */
    private CellPositions expansionPositions;

    /**
     * The positions of the winning combination.
     */
    private CellPositions spreadPositions;

    /**
     * The index of the current cell position in a reel.
     */
    private int positionIndex;

    /**
     * The winning combination.
     */
    private ReelPattern win;

    /**
     * Tracks if the win animation still has to be started after a cancellation.
     */
    private boolean finishPending;

    /**
     * The stage of the state.
     */
    private int phase;

    /**
     * The symbol array is copied element by element, so later changes to the caller's array do not
     * change which symbols can expand. stepDelay is the pause between two cell replacements in
     * phase 1.
     */
    public ExpandingSymbolsState(GameView game, final char symbol[], final Sound completion, final SoundPlayer completionListener, final int delay) {
        super(game);
        this.symbols = new char[symbol.length];
        for (int i = 0; i < symbol.length; i++) {
            this.symbols[i] = symbol[i];
        }
        this.completion = completion;
        this.completionListener = completionListener;
        this.stepDelay = delay;
        this.exitRequested = false;
    }

    /**
     * Value of a win, with its games counted at the given amount each.
     *
     * @param win ReelPattern
     * @param amount int
     * @return double
     */
    static double winValueForCount(final ReelPattern win, final int amount) {
        // Games are valued at amount each and added to the cash. For example, cash 50, games 3 and
        // amount 10 give 80. A null win is worth 0.0.
        return win == null ? 0.0 : (win.cash + (win.games * amount));
    }

    /**
     * @return the animation type fitting the current game mode
     */
    public static int pickAnimationType(final GameView game) {
        final int mode;

        // The checks run in order, so free games take precedence over bonus, and bonus over
        // gamble.
        if (game.getGameState().getAccumulator().hasLines()) {
            mode = AnimationType.FREE_GAMES;
        } else if (game.getGameState().isBonus()) {
            mode = AnimationType.BONUS;
        } else {
            // The gamble type also needs a bet other than 13; otherwise the default type is used.
            if (game.getGameState().getReelEngine().isGambleAvailable() && game.getGameState().getBet() != 13) {
                mode = AnimationType.GAMBLE_WIN;
            } else {
                mode = AnimationType.STATE_DEFAULT;
            }
        }
        return mode;
    }

    /**
     * @param symbol
     * @param forSymbol
     * @return the index of forSymbol in symbol, or -1
     */
    private static int indexOfSymbol(final char symbol[], final char forSymbol) {
        // This is a linear scan, so with duplicate entries the first index is returned.
        for (int i = 0; i < symbol.length; i++) {
            if (symbol[i] == forSymbol) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param wins
     * @param symbol
     * @return the win of the first of the given symbols that has one, or null
     */
    public static ReelPattern findWinForSymbol(final ReelPattern wins[], final char symbol[]) {
        ReelPattern forWin;
        final int si;

        // si belongs to the first win, in win order, whose symbol is in the list. The loop below
        // therefore finds that same win again, and the check cannot fail.
        si = indexOfWinSymbol(wins, symbol);
        if (si != -1) {
            forWin = null;
            for (int i = 0; i < wins.length; i++) {
                if (wins[i].symbol == symbol[si]) {
                    forWin = wins[i];
                    break;
                }
            }
            Check.check(forWin != null, "win is null");
            return forWin;

        }
        return null;
    }

    /**
     * Payline positions whose cell does not show the given symbol.
     *
     * @param forSymbol
     * @return CellPositions
     */
    public static CellPositions getNonMatchingPositions(final GameView guiState, final char forSymbol) {
        final Vector cx;
        final Vector cy;

        final int stops[];
        final ReelSet reelSet;

        final CellPositions win;

        final int sx[];
        final int sy[];

        stops = guiState.getGameState().getReelStops();
        reelSet = guiState.getGameState().getReelSet();

        cx = new Vector();
        cy = new Vector();

        win = guiState.getGameState().getPositions();

        for (int i = 0; i < win.size(); i++) {
            // Each payline cell is tested on its own (count 1, starting at its row), so a cell is
            // collected only when its own visible symbol differs from forSymbol.
            if (!symbolMatchesAt(forSymbol, win.getColumn(i), 1, win.getRow(i), stops, reelSet)) {
                cx.add(new Integer(win.getColumn(i)));
                cy.add(new Integer(win.getRow(i)));
            }
        }

        // The two Vectors hold boxed Integers and always have the same size, because each
        // collected cell adds one entry to both.
        sx = new int[cx.size()];
        sy = new int[cy.size()];
        for (int i = 0; i < sx.length; i++) {
            sx[i] = ((Integer) cx.elementAt(i)).intValue();
            sy[i] = ((Integer) cy.elementAt(i)).intValue();
        }

        return new CellPositions(sx, sy);
    }

    /**
     * @param symbol
     * @param gameView
     * @param animate
     * @param reelSpin
     */
    public static void expandSymbolOnReels(final char symbol, final GameView gameView, final boolean animate, final boolean reelSpin) {
        final ReelGrid reels;

        reels = (ReelGrid) gameView.getComponents().findById(GameView.componentIdCounters);

        // The replaced cells come from positions computed before the spin, so they match the
        // current stops.
        if (animate) {
            reels.setIdleEffect(new ColorTransform(33, 33, 33, 0, 33, 33, 33, 0, 33, 33, 33, 0));
        }

        final int[] stops = gameView.getGameState().getReelStops();
        final ReelSet reelSet = gameView.getGameState().getReelSet();
        final CellPositions positions = getExpandPositions(gameView, symbol);
        // With reelSpin only the cells not showing the symbol are passed to spin; otherwise an
        // empty position set is passed.
        reels.spin(stops, reelSet, reelSpin ? getNonMatchingPositions(gameView, symbol) : new CellPositions());
        if (animate) {
            for (int i = 0; i < positions.size(); i++) {
                reels.replaceSymbol(positions.getColumn(i), positions.getRow(i), symbol);
            }
        }
    }

    /**
     * @param win the winning result
     */
    public static void startWinExpansion(final ReelPattern win, final GameView gameView, final boolean reelSpin) {
        final PaylineWin ew[];
        final ReelPattern allWins[];
        final PaylineWin last;
        final char symbol[][];

        // There is one step per line count. The line count must be at least one, because
        // allWins.length - 2 indexes the last step and would otherwise be -1.
        ew = createExpandingWins(win, gameView.getGameState().getLineCount(), gameView.getGameState().getWinStats().getBetCount());
        allWins = new ReelPattern[ew.length + 1];
        System.arraycopy(ew, 0, allWins, 0, ew.length);
        last = (PaylineWin) allWins[allWins.length - 2];
        // An extra entry repeats the last step's symbol, reel index, start, count, free spins and
        // multiplier, with zero for the final two arguments.
        allWins[allWins.length - 1] = new BookOfRaDeluxeSymbol(last.symbol, last.reelIndex, last.startIndex, last.count, last.freeSpins, last.multiplier,
                                                               0.0, 0);

        // Every cell of a column that shows the win symbol is filled with it. new
        // int[symbol.length] gives one zero stop per column of that grid.
        symbol = fillExpandedSymbols(win.symbol, gameView);

        gameView.getReelController().startWins(allWins, new int[symbol.length], new ReelSet(symbol), reelSpin);
    }

    /**
     * Check if exp symbol is shown on a reel within the given rows
     * @param expSymbol char
     * @param x int reel
     * @param count int number of rows
     * @param y int first row
     * @param stops int[]
     * @param reelSet ReelSet
     * @return boolean
     */
    private static boolean symbolMatchesAt(final char expSymbol, final int x, final int count, final int y, final int stops[], final ReelSet reelSet) {
        // Row indices wrap around the reel. With stops[x] 18, a reel length of 20, y 0 and count
        // 3, the entries 18, 19 and 0 are checked.
        for (int i = y; i < y + count; i++) {
            if (reelSet.symbolAt(x, (stops[x] + i) % reelSet.reelLength(x)) == expSymbol) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get the part of the full win reached after the given step, as cash and games
     *
     * @param fullWin ReelPattern
     * @param curStep int
     * @param totalSteps int
     * @param betCount int
     * @return double[]
     */
    static double[] calcExpandSteps(final ReelPattern fullWin, final int curStep, final int totalSteps, final int betCount) {
        final double[] result = new double[2];
        // result[0] is the cumulative share of the full value after curStep + 1 of totalSteps.
        // result[1], the games, starts at zero.
        result[0] = (winValueForCount(fullWin, betCount) * (curStep + 1)) / (double) totalSteps;
        // While the value still exceeds both the win's cash and betCount, and games remain,
        // betCount of value is turned into one game. Example with cash 50, games 3, betCount 10
        // and four steps, so the full value is 80: step 0 gives 20 and step 1 gives 40, both with
        // no games. Step 2 gives 60, which becomes 50 with 1 game. Step 3 gives 80, which becomes
        // 50 with 3 games. A betCount of 0 skips the loop.
        while (betCount > 0 && result[0] > fullWin.cash && result[0] > betCount && fullWin.games > result[1]) {
            result[1]++;
            result[0] -= betCount;
        }
        return result;
    }

    /**
     * Create expansion steps
     * @param fullWin ReelPattern
     * @param count int
     * @param betCount int
     * @return PaylineWin[]
     */
    static PaylineWin[] createExpandingWins(final ReelPattern fullWin, final int count, final int betCount) {
        final PaylineWin[] result;
        double[] value;
        double[] prevValue;

        result = new PaylineWin[count];

        prevValue = new double[2];
        for (int i = 0; i < result.length; i++) {
            value = calcExpandSteps(fullWin, i, result.length, betCount);
            // Each entry carries the step index and the difference between this step's cumulative
            // cash and games and the previous step's, so the entries add up to the last step's
            // totals. In the example above the steps carry 20, 20, 10 and 0 cash and 0, 0, 1 and 2
            // games. A count of zero gives an empty array.
            result[i] = new PaylineWin(
                                        fullWin.symbol,
                                        i,
                                        0,
                                        fullWin.count,
                                        0,
                                        0d,
                                        (value[0] - prevValue[0]),
                                        (int) (value[1] - prevValue[1]));
            // prevValue starts at zero, so the first step carries its whole cumulative value.
            prevValue = value;
        }

        return result;
    }

    /**
     * @param symbol
     * @param game
     * @return the visible symbols, with each reel showing the symbol filled with it
     */
    private static char[][] fillExpandedSymbols(final char symbol, final GameView game) {
        final char cs[][];
        // The grid holds geometry.step visible cells per column, read from the current stops.
        cs = CellPositions.buildSymbolGrid(game.getGameState().getReelStops(), game.getGameState().getReelSet(), game.getSkin().getReelGrid().build().step);

        // Each column that shows the symbol anywhere is overwritten with it entirely. For example,
        // A, X, B becomes X, X, X when X expands, while columns without X stay as they are.
        for (int i = 0; i < cs.length; i++) {
            boolean filled;

            filled = false;
            for (int j = 0; j < cs[i].length; j++) {
                if (cs[i][j] == symbol) {
                    filled = true;
                    break;

                }
            }
            if (filled) {
                for (int j = 0; j < cs[i].length; j++) {
                    cs[i][j] = symbol;
                }
            }
        }
        return cs;
    }

    /**
     * Get the index in symbol of the first win's symbol found there
     * @param wins ReelPattern[]
     * @param symbol char[]
     * @return int
     */
    public static int indexOfWinSymbol(final ReelPattern[] wins, final char[] symbol) {
        int si;
        // Wins are scanned in their own order, not in the order of symbol. With symbol A, B and
        // wins for B then A, the result is 1.
        for (int i = 0; i < wins.length; i++) {
            si = indexOfSymbol(symbol, wins[i].symbol);
            if (si != -1) {
                return si;
            }
        }
        return -1;
    }

    /**
     * Get the positions that should be animated if the given symbol is expanding.
     * @param forSymbol char
     * @return CellPositions
     */
    public static CellPositions getExpandPositions(final GameView guiState, final char forSymbol) {
        final Vector cx, cy;
        final int[] stops;
        final int[] sx, sy;
        final ReelGeometry geometry;
        final ReelSet reelSet;
        final int reelCount;
        stops = guiState.getGameState().getReelStops();
        reelSet = guiState.getGameState().getReelSet();
        geometry = guiState.getSkin().getReelGrid().build();
        reelCount = guiState.getGameState().getReelSet().reelCount();
        cx = new Vector();
        cy = new Vector();
        // A reel qualifies when any of its visible rows 0 to step - 1 shows the symbol. All of its
        // visible rows are then added, reel by reel and top to bottom, and expandNextSymbol walks
        // them in that order.
        for (int i = 0; i < reelCount; i++) {
            if (symbolMatchesAt(forSymbol, i, geometry.step, 0, stops, reelSet)) {
                for (int j = 0; j < geometry.step; j++) {
                    cx.add(new Integer(i));
                    cy.add(new Integer(j));
                }
            }
        }
        sx = new int[cx.size()];
        sy = new int[cy.size()];
        for (int i = 0; i < sx.length; i++) {
            sx[i] = ((Integer) cx.elementAt(i)).intValue();
            sy[i] = ((Integer) cy.elementAt(i)).intValue();
        }
        return new CellPositions(sx, sy);
    }

    /**
     * @param guiState
     */
    public static void clearWinOverlay(final GameView guiState) {
        final ReelGrid gridComponent;
        gridComponent = (ReelGrid) guiState.getComponents().findById(GameView.componentIdCounters);
        // This removes the idle effect that expandSymbolOnReels and startExpanding set.
        gridComponent.setIdleEffect((ColorTransform) null);
    }

    /**
     * Start the animation
     *
     * @param immediate boolean
     */
    private void startExpanding(final boolean immediate) {
        final int[] stops;
        final ReelSet reelSet;
        final ReelGrid reels;
        // Running win animations are stopped before the reels are redrawn. Without an expanding
        // symbol the state ends at once.
        getGui().getReelController().skipWins();
        if (symbolIndex == -1) {
            endExpansion();
        } else {
            getGui().getStatusController().setFastMode(true);
            reels = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
            // This sets the idle effect that onExit and clearWinOverlay remove again.
            reels.setIdleEffect(new ColorTransform(33, 33, 33, 0, 33, 33, 33, 0, 33, 33, 33, 0));
            stops = getGui().getGameState().getReelStops();
            reelSet = getGui().getGameState().getReelSet();
            positionIndex = 0;
            expansionPositions = getExpandPositions(getGui(), this.symbols[symbolIndex]);
            // The reels are redrawn at the current stops with an empty position set before any
            // cell is replaced.
            reels.spin(stops, reelSet, new CellPositions());
            // The win is looked up the same way onEnter chose symbolIndex, from
            // getSlot().getWinArray() and the same symbols.
            win = findWinForSymbol(getSlot().getWinArray(), this.symbols);
            char symbols[][];

            // spreadPositions are the cells of that win on the current grid. They get the symbol
            // at once, and expandNextSymbol later skips them.
            symbols = CellPositions.buildSymbolGrid(getSlot().getReelStops(), getSlot().getReelSet(), getGui().getLayout().step);
            spreadPositions = win.getWinPositions(symbols, getSlot().getReelSetup().getCellPositions());
            for (int i = 0; i < spreadPositions.size(); i++) {
                reels.replaceSymbol(spreadPositions.getColumn(i), spreadPositions.getRow(i), this.symbols[symbolIndex]);
            }

            // The first step runs after a delay of 1000. It goes through stepTask, so a cancelled
            // task turns it into a no-op.
            getGui().getDisplay().scheduleAfter(stepTask, 1000);
        }
    }

    /**
     * Expand the next position
     *
     * @param immediate boolean
     *
     * @return boolean
     */
    private boolean expandNextSymbol(final boolean immediate) {
        int nx, ny;
        final ReelGrid reels;

        // positionIndex is the cursor into expansionPositions, and advanceExpansion increments it
        // after each call.
        nx = expansionPositions.getColumn(positionIndex);
        ny = expansionPositions.getRow(positionIndex);

        // Cells already set as part of the win are skipped, but the index never moves past the
        // last position. This lets the check below still find that last cell in spreadPositions
        // and report that nothing was replaced.
        while (spreadPositions.contains(nx, ny) && positionIndex < expansionPositions.size() - 1) {
            positionIndex++;
            nx = expansionPositions.getColumn(positionIndex);
            ny = expansionPositions.getRow(positionIndex);
        }

        // The symbol is written only into a cell outside the win. The result is true only then,
        // and advanceExpansion uses it to pick the delay. The sound plays only when immediate is
        // true and both the sound and the player are set.
        if (positionIndex < expansionPositions.size()) {
            if (!spreadPositions.contains(nx, ny)) {
                reels = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
                reels.replaceSymbol(nx, ny, this.symbols[this.symbolIndex]);

                if (immediate && this.completionListener != null && this.completion != null) {
                    this.completionListener.play(this.completion);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * finishWinAnimation
     *
     * @param immediate boolean
     */
    private void finishWinAnimation(final boolean immediate) {
        // Without a win the state ends with no expanded-win presentation. immediate is passed on
        // as the reelSpin argument of startWinExpansion.
        if (win == null) {
            Check.check(this.win != null, "win is null");
            endExpansion();
        } else {
            getGui().getButtonPanel().setMessage("");
            startWinExpansion(win, getGui(), immediate);
        }
    }

    /**
     * Enters the state: shows the remaining wins and prepares the expansion tasks.
     */
    @Override
    protected void onEnter(final SlotEvent e) {
        final ReelPattern[] wins;
        ReelPattern setWins[];
        GameView guiState;
        ReelPattern[] gameWins;
        int animationsPlayed;
        Sound sound;
        // Every entry resets the phase and both flags, so a repeated entry starts again from phase
        // 0.
        this.phase = 0;
        this.finishPending = false;
        this.exitRequested = false;

        ((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel)).setScatterWinsShown(false);
        getGui().getButtonPanel().setTotalWinAnimated(0.0, true);

        wins = getSlot().getWinArray();

        this.symbolIndex = indexOfWinSymbol(wins, this.symbols);

        // With symbol mappings and no expanding symbol, the speed is the smallest mapped index
        // over the sounds of all wins. Any win without a sound or mapping forces -1. A result of 0
        // or less turns plain fast mode on, 1 to 99 sets that speed, and 100 or more leaves fast
        // mode unchanged. For example, indices 7 and 3 give speed 3.
        if (getGui().getStatusController().hasSymbolMappings() && this.symbolIndex < 0) {
            guiState = getGui();
            gameWins = guiState.getGameState().getWinArray();

            animationsPlayed = -1;
            for (int i = 0; i < gameWins.length; i++) {
                sound = guiState.findCoverage(gameWins[i]);
                if (sound == null) {
                    animationsPlayed = -1;
                    break;
                } else {
                    final int count;
                    count = getGui().getStatusController().findSymbolIndex(sound);
                    if (count < 0) {
                        animationsPlayed = -1;
                        break;
                    }
                    if (animationsPlayed == -1 || count < animationsPlayed) {
                        animationsPlayed = count;
                    }
                }
            }

            if (animationsPlayed <= 0) {
                getGui().getStatusController().setFastMode(true);
            } else if (animationsPlayed < 100) {
                getGui().getStatusController().setFastModeSpeed(true, animationsPlayed);
            }
        } else {
            getGui().getStatusController().setFastMode(true);
        }

        // Without an expanding symbol every win is presented and the message is cleared.
        if (this.symbolIndex == -1) {
            getGui().getButtonPanel().setMessage("");
            setWins = wins;
        } else {
            // Sized for at least one win with the expanding symbol; the array is trimmed below
            // when more such wins are left out.
            setWins = new ReelPattern[wins.length - 1];
            int setIndex;
            setIndex = 0;
            for (int i = 0; i < wins.length; i++) {
                if (wins[i].symbol != this.symbols[this.symbolIndex]) {
                    setWins[setIndex++] = wins[i];
                }
            }
            if (setIndex < setWins.length) {
                final ReelPattern trimmed[] = new ReelPattern[setIndex];
                System.arraycopy(setWins, 0, trimmed, 0, setIndex);
                setWins = trimmed;
            }
            // The console message is cleared only when some other win is left to show.
            if (setWins.length != 0) {
                getGui().getButtonPanel().setMessage("");
            }
        }
        // The remaining wins are presented first; the expansion itself waits for stepTask.
        getGui().startWinPresentation(setWins, false);

        // stepTask first runs as a stop listener of the reel controller, and later runs come from
        // scheduleAfter in startExpanding and advanceExpansion. onExit, and the first branch of
        // onLeave, remove the listener again.
        this.stepTask = new CancelableExpandStep(this);
        getGui().getReelController().addStopListener(this.stepTask);
        this.finishTask = new CancelableUpdateTask(this);

        // The button panel item is refreshed with the type pickAnimationType chooses, but only
        // while the reel engine is visible.
        if (getSlot().getReelEngine().isVisible()) {
            getGui().getButtonPanel().refreshItem(pickAnimationType(getGui()));
        }

        SpinState spin = getSlot().getAccumulator();

        if (spin.isFlagged() && spin.hasLines() && !spin.isOnlyLosing()) {
            getGui().getButtonPanel().refreshState();
        }
    }

    /**
     * @see com.rennonex.slot.client.gui.state.GuiState#onExit()
     */
    @Override
    protected void onExit() {
        this.exitRequested = false;
        this.finishPending = false;

        // The total win shown is set back from the game state's total payout, replacing the 0.0
        // set in onEnter.
        getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);
        ((ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).setIdleEffect((ColorTransform) null);
        // The listener is removed and both tasks are cancelled and dropped, so no pending run
        // reaches advanceExpansion after exit.
        getGui().getReelController().removeStopListener(this.stepTask);

        if (getGui().getGameState().getActiveSymbolCount() > 0) {
            getGui().getReelController().skipWins();
        }

        if (this.stepTask != null) {
            this.stepTask.cancel();
            this.stepTask = null;
        }

        if (this.finishTask != null) {
            this.finishTask.cancel();
            this.finishTask = null;
        }

        getGui().getStatusController().setFastMode(false);
    }

    /**
     * advanceExpansion
     */
    void advanceExpansion() {
        int animationsPlayedCount;
        // This is the same speed rule as in onEnter, but it depends only on the completion sound.
        // A null sound leaves -1 and so turns plain fast mode on.
        if (getGui().getStatusController().hasSymbolMappings()) {
            animationsPlayedCount = -1;
            if (this.completion != null) {
                animationsPlayedCount = getGui().getStatusController().findSymbolIndex(this.completion);
            }
            if (animationsPlayedCount <= 0) {
                getGui().getStatusController().setFastMode(true);
            } else if (animationsPlayedCount < 100) {
                getGui().getStatusController().setFastModeSpeed(true, animationsPlayedCount);
            }
        } else {
            getGui().getStatusController().setFastMode(true);
        }

        // Phase 0 starts the expansion and phase 1 replaces one cell per run. Every other case,
        // including having no expanding symbol, ends the state.
        if (this.symbolIndex != -1 && this.phase == 0) {
            this.phase = 1;
            startExpanding(false);
        } else if (this.symbolIndex != -1 && this.phase == 1) {
            getGui().getReelController().skipWins();

            if (this.positionIndex < this.expansionPositions.size()) {
                final boolean played;
                played = expandNextSymbol(true);
                this.positionIndex++;
                // A replaced cell waits the full stepDelay and a skipped one a quarter of it
                // through the shift. For example, 400 gives 400 or 100.
                getGui().getDisplay().scheduleAfter(this.stepTask, played ? this.stepDelay : (this.stepDelay >> 2));
            } else {
                // After the last position, phase 2 starts the expanded-win presentation, and the
                // next run lands in the final branch.
                this.positionIndex = 0;
                this.phase = 2;
                finishWinAnimation(false);
            }
        } else {
            getGui().getStatusController().setFastMode(false);
            endExpansion();
        }
    }

    /**
     * endExpansion
     */
    void endExpansion() {
        // finishPending is set to true only by onLeave after it has replaced every cell. The
        // expanded win is therefore started here with reelSpin true before the state event is
        // posted.
        if (this.finishPending) {
            this.finishPending = false;
            finishWinAnimation(true);
        }
        postStateEvent();
    }

    /**
     * Return the id of this state
     */
    @Override
    public int getStateId() {
        return WinAnimationsState.ID;
    }

    /**
     * Actual transition.
     */
    @Override
    protected final void onLeave() {
        // This branch covers a state with nothing left to expand: no expanding symbol, phase 2, or
        // no symbols. Its first call only detaches stepTask and schedules finishTask after 10; a
        // second call cancels finishTask and ends the state at once.
        if (this.symbolIndex == -1 || (this.phase != 0 && this.phase != 1) || this.symbols == null || getExpandPositions(getGui(), this.symbols[this.symbolIndex]) == null) {
            if (!this.exitRequested) {
                this.exitRequested = true;
                getGui().getReelController().removeStopListener(this.stepTask);
                getGui().getReelController().skipWins();
                getGui().getSettings().getTimer().scheduleAfter(this.finishTask, 10);
            } else {
                if (this.finishTask != null) {
                    this.finishTask.cancel();
                    this.finishTask = null;
                }
                endExpansion();
            }
        } else {
            if (getGui().getReelController().isRunning()) {
                getGui().getReelController().skipWins();
            }
            // In phase 0 the step task is cancelled before startExpanding, so the step that
            // startExpanding schedules with it does nothing.
            if (this.phase == 0) {
                if (this.stepTask != null) {
                    this.stepTask.cancel();
                }
                startExpanding(true);
            }

            // Every remaining cell is replaced in one pass without sound. finishPending makes
            // endExpansion start the expanded win, and phase 2 sends any later step to the ending
            // branch.
            for (this.positionIndex = 0; this.positionIndex < this.expansionPositions.size(); this.positionIndex++) {
                expandNextSymbol(false);
            }
            this.finishPending = true;
            this.phase = 2;
            getGui().getSettings().getTimer().scheduleAfter(this.finishTask, 10);
        }
    }

    /**
     * String representation.
     *
     * @return String
     */
    @Override
    public String toString() {
        return "BookOfRaDeluxeGuiStateWinAnimationsExpandingSymbols (" + getStateId() + ")";
    }
}

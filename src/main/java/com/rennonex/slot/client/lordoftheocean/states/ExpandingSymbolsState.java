/*
 * Runs the win presentation for a spin in which a win carries one of the given expanding symbols.
 * On entry the regular wins are presented without those of the expanding symbol. An ExpandTicker
 * registered with the reel controller then calls tick, which moves phase from 0 (not started) to
 * 1, where each scheduled tick replaces one more cell of every reel that shows the symbol. In
 * phase 2 the symbol's own win is played on a grid whose matching reels are filled with it, and
 * the state event is posted after that. onLeave finishes all steps at once and schedules
 * finishTask, while onExit cancels the ticker and the task and restores the win total and fast
 * mode. The static helpers compute cell sets, split a win's payout into animation entries and
 * paint expanded symbols, and they need no instance.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.StateEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.lordoftheocean.LordOfTheOceanSymbol;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

public class ExpandingSymbolsState extends GuiState {

    /**
     * Copies symbols element by element, so later changes to the caller's array do not change
     * which symbols expand. delay is the base gap between expansion steps, and a null sound or
     * player only makes the steps silent.
     */
    public ExpandingSymbolsState(GameView client, char[] symbols, Sound winAction, SoundPlayer soundListener, int delay) {
        super(client);
        this.symbols = new char[symbols.length];
        for (int i = 0; i < symbols.length; i++) {
            this.symbols[i] = symbols[i];
        }
        this.winSound = winAction;
        this.soundListener = soundListener;
        stepDelay = delay;
        exitRequested = false;
    }

    /**
     * A null pattern pays 0. Otherwise the result is cash plus games times step, so cash 50, games
     * 2 and step 10 give 70.
     */
    static double payoutFor(ReelPattern w, int step) {
        return w == null ? 0 : w.cash + w.games * step;
    }

    /**
     * The tests are ordered and the first match wins, so a spin whose accumulator has lines gets
     * FREE_GAMES even when it is also a bonus. Gamble is chosen only when no earlier test matched.
     */
    public static int selectWinAnimation(GameView gui) {
        if (gui.getGameState().getAccumulator().hasLines())
            return AnimationType.FREE_GAMES;
        else if (gui.getGameState().isBonus())
            return AnimationType.BONUS;
        else if (gui.getGameState().getReelEngine().isGambleAvailable() &&
        		gui.getGameState().getBet() != 13)
            return AnimationType.GAMBLE_WIN;
        return AnimationType.STATE_DEFAULT;
    }

    /**
     * Linear search that returns the first index holding symbol, or -1.
     */
    private static int indexOfSymbol(char[] symbols, char symbol) {
        for (int i = 0; i < symbols.length; i++) {
            if (symbols[i] == symbol)
                return i;
        }
        return -1;
    }

    /**
     * idx comes from the first win whose symbol is in symbols, and earlier wins hold no such
     * symbol, so the loop returns that same first matching win.
     */
    public static ReelPattern findWin(ReelPattern[] wins, char[] symbols) {
        int idx = indexOfWinSymbol(wins, symbols);
        if (idx != -1) {
            ReelPattern win = null;
            for (int i = 0; i < wins.length; i++) {
                if (wins[i].symbol == symbols[idx]) {
                    win = wins[i];
                    break;
                }
            }
            // This guard cannot fail here, because idx was found from a symbol taken from wins
            // itself.
            Check.check(win != null, "win is null");
            return win;
        }
        return null;
    }

    /**
     * Keeps each game-state position whose own cell does not show scatter. Columns and rows are
     * collected in two parallel Vectors and then unboxed into the arrays that CellPositions takes.
     */
    public static CellPositions getUnmatchedCells(GameView gui, char scatter) {
        Vector cols = new Vector();
        Vector rows = new Vector();
        int[] stops = gui.getGameState().getReelStops();
        ReelSet reels = gui.getGameState().getReelSet();
        CellPositions cp = gui.getGameState().getPositions();
        for (int i = 0; i < cp.size(); i++) {
        	// A count of 1 checks only the cell's own row, read at stop plus row, wrapping around
        	// the reel length.
        	if(!hasSymbolInRange(scatter, cp.getColumn(i), 1, cp.getRow(i), stops, reels)) {
	                cols.add(new Integer(cp.getColumn(i)));
	                rows.add(new Integer(cp.getRow(i)));
	            }
        }
        int[] cols1 = new int[cols.size()];
        int[] rows1 = new int[rows.size()];
        for (int i = 0; i < cols1.length; i++) {
            cols1[i] = ((Integer)cols.elementAt(i)).intValue();
            rows1[i] = ((Integer)rows.elementAt(i)).intValue();
        }
        return new CellPositions(cols1, rows1);
    }

    /**
     * Spins the counters grid, leaving out unmatched cells when drawUnmatched is set. With
     * findCells it repaints the visible grid and then puts symbol on every row of each reel that
     * shows it. The cell set is computed even when findCells is false.
     */
    public static void paintExpandedSymbol(char symbol, GameView gui, boolean findCells, boolean drawUnmatched) {
        ReelGrid counters = (ReelGrid) gui.getComponents().findById(GameView.componentIdCounters);
        int[] stops = gui.getGameState().getReelStops();
        ReelSet reels = gui.getGameState().getReelSet();
        CellPositions cells = getSymbolCells(gui, symbol);
        CellPositions unmatched = drawUnmatched ? getUnmatchedCells(gui, symbol) : new CellPositions();

        counters.spin(stops, reels, unmatched);

        if (findCells) {
            char[][] symbolGrid = CellPositions.buildSymbolGrid(gui.getGameState().getReelStops(),
                    gui.getGameState().getReelSet(), gui.getLayout().step);

            // The decoded grid is written first so that the expanded cells written next overwrite
            // it. Reversing the loops would hide the expansion.
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 3; j++) {
                    counters.replaceSymbol(i, j, LordOfTheOceanReelGame.decodeSymbol(symbolGrid[i][j]));
                }
            }
            for (int i = 0; i < cells.size(); i++) {
                counters.replaceSymbol(cells.getColumn(i), cells.getRow(i), symbol);
            }
        }
    }

    /**
     * Builds the payout entries for win, appends one more entry, and starts them on reels rebuilt
     * from the expanded grid, so the matching reels are shown filled with the symbol.
     */
    public static void playWinAnimation(ReelPattern win, GameView gui, boolean slowMotion) {
        PaylineWin[] animations = buildWinAnimations(win, gui.getGameState().getLineCount(),
                gui.getGameState().getWinStats().getBetCount());
        ReelPattern[] wins = new ReelPattern[animations.length + 1];
        System.arraycopy(animations, 0, wins, 0, animations.length);

        // Copies the last payout entry into a LordOfTheOceanSymbol whose final two arguments are
        // 0. The array therefore ends with that entry repeated.
        PaylineWin last = (PaylineWin) wins[wins.length - 2];
        wins[wins.length - 1] =
        	new LordOfTheOceanSymbol(last.symbol, last.reelIndex, last.startIndex, last.count, last.freeSpins, last.multiplier, 0, 0);
        char[][] symbolGrid = expandSymbol(win.symbol, gui);
        // Each column of the expanded grid gets a zero stop, so the reels show the grid exactly as
        // expandSymbol built it.
        gui.getReelController().startWins(wins, new int[symbolGrid.length], new ReelSet(symbolGrid), slowMotion);
    }

    /**
     * Scans count rows from start and wraps with a modulo. With reel length 20, stop 19, start 0
     * and count 3, it reads positions 19, 0 and 1.
     */
    private static boolean hasSymbolInRange(char symbol, int reel, int count, int start, int[] stops, ReelSet reels) {
        for (int i = start; i < start + count; i++) {
            if (reels.symbolAt(reel, (stops[reel] + i) % reels.reelLength(reel)) == symbol)
                return true;
        }
        return false;
    }

    /**
     * result[0] is the payout share reached after reel, and result[1] is how many games were split
     * out of it. The loop moves stepCount from amount to games while the amount stays above cash
     * and above stepCount and games remain. Example: cash 50, games 2, step 10, 5 reels, reel 4
     * gives 70, then 60 and 1, then 50 and 2, and stops at [50, 2]. Reel 1 gives [28, 0].
     */
    static double[] computeExpansion(ReelPattern win, int reel, int reelCount, int stepCount) {
        double[] result = new double[2];
        result[0] = payoutFor(win, stepCount) * (reel + 1) / reelCount;
        while (stepCount > 0
                && result[0] > win.cash && result[0] > stepCount && win.games > result[1]) {
            result[1]++;
            result[0] -= stepCount;
        }
        return result;
    }

    /**
     * Each entry gets the difference between consecutive cumulative values, so the entries add up
     * to the final share. With the same numbers the amounts are 14, 14, 14, 4 and 4, and the last
     * two add one game each.
     */
    static PaylineWin[] buildWinAnimations(ReelPattern win, int reelCount, int stepCount) {
        PaylineWin[] result = new PaylineWin[reelCount];
        double[] prev = new double[2];
        for (int i = 0; i < result.length; i++) {
            double[] next = computeExpansion(win, i, reelCount, stepCount);
            result[i] = new PaylineWin(win.symbol, i, 0, win.count, 0, 0, next[0] - prev[0], (int) (next[1] - prev[1]));
            prev = next;
        }
        return result;
    }

    /**
     * Every column of the visible grid that holds symbol anywhere is overwritten completely with
     * it. Columns without the symbol keep their cells.
     */
    private static char[][] expandSymbol(char symbol, GameView gui) {
        char[][] symbols = CellPositions.buildSymbolGrid(gui.getGameState().getReelStops(),
                gui.getGameState().getReelSet(),
                gui.getSkin().getReelGrid().build().step);
        for (int i = 0; i < symbols.length; i++) {
            boolean hasScatter = false;
            for (int j = 0; j < symbols[i].length; j++) {
                if (symbols[i][j] == symbol) {
                    hasScatter = true;
                    break;
                }
            }
            if (hasScatter) {
                for (int j = 0; j < symbols[i].length; j++) {
                    symbols[i][j] = symbol;
                }
            }
        }
        return symbols;
    }

    /**
     * The order of wins has priority: the first win whose symbol is listed decides, and its
     * position in symbols is returned, or -1 if no win matches.
     */
    public static int indexOfWinSymbol(ReelPattern[] wins, char[] symbols) {
        for (int i = 0; i < wins.length; i++) {
            int idx = indexOfSymbol(symbols, wins[i].symbol);
            if (idx != -1) return idx;
        }
        return -1;
    }

    /**
     * For each reel that shows symbol in its visible rows, every visible row of that reel is
     * added. Reels come in order and rows run from top to bottom, and this order is the order in
     * which tick expands cells.
     */
    public static CellPositions getSymbolCells(GameView gui, char symbol) {
        int[] stops = gui.getGameState().getReelStops();
        ReelSet reels = gui.getGameState().getReelSet();
        ReelGeometry geometry = gui.getSkin().getReelGrid().build();
        int reelCount = gui.getGameState().getReelSet().reelCount();
        Vector cols = new Vector();
        Vector rows = new Vector();
        for (int j = 0; j < reelCount; j++) {
            if (hasSymbolInRange(symbol, j, geometry.step, 0, stops, reels)) {
            	for (int i = 0; i < geometry.step; i++) {
                    cols.add(new Integer(j));
                    rows.add(new Integer(i));
                }
            }
        }
        int[] cols1 = new int[cols.size()];
        int[] rows1 = new int[rows.size()];
        for (int i = 0; i < cols1.length; i++) {
            cols1[i] = ((Integer)cols.elementAt(i)).intValue();
            rows1[i] = ((Integer)rows.elementAt(i)).intValue();
        }
        return new CellPositions(cols1, rows1);
    }

    /**
     * Clears the idle effect only when the view, its components and an attached counters grid
     * exist; otherwise it does nothing.
     */
    public static void clearReelListener(GameView gui) {
        if (gui != null && gui.getComponents() != null) {
            ReelGrid counters = (ReelGrid) gui.getComponents().findById(GameView.componentIdCounters);
            if (counters != null && counters.isAttached()) {
                counters.setIdleEffect((ColorTransform)null);
            }
        }
    }

    /**
     * With no expanding win it ends at once. Otherwise it resets the step counter and paints the
     * grid with the symbol's winning cells already replaced, then schedules the first tick after a
     * delay of 1000.
     */
    private void startExpansion(boolean forceSound) {
        getGui().getReelController().reset();
        if (winSymbolIndex == -1) {
            endWinAnimation();
        } else {
            getGui().getStatusController().setFastMode(true);
            ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
            int[] stops = getGui().getGameState().getReelStops();
            ReelSet reels = getGui().getGameState().getReelSet();

            expandStep = 0;
            expandCells = getSymbolCells(getGui(), symbols[winSymbolIndex]);
            // An empty cell set means no cell is left out of the spin.
            counters.spin(stops, reels, new CellPositions());

            winData = findWin(getSlot().getWinArray(), symbols);
            char[][] symbols = CellPositions.buildSymbolGrid(
                    getSlot().getReelStops(), getSlot().getReelSet(),
                    getGui().getLayout().step);
            // These are the cells that already show the winning symbol, and expandNextStep skips
            // them.
            expandedCells = winData.getWinPositions(
                    symbols, getSlot().getReelSetup().getCellPositions());

            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 3; j++) {
                    counters.replaceSymbol(i, j, LordOfTheOceanReelGame.decodeSymbol(symbols[i][j]));
                }
            }
            for (int i = 0; i < expandedCells.size(); i++) {
                counters.replaceSymbol(expandedCells.getColumn(i), expandedCells.getRow(i), this.symbols[winSymbolIndex]);
            }
            // The same ticker object is reused for every step, so cancelling it stops the whole
            // sequence.
            getGui().getDisplay().scheduleAfter(ticker, 1000);
        }
    }

    /**
     * Precondition: expandStep is below the size of expandCells. Already expanded cells are
     * skipped by moving expandStep forward, and the caller increments it again afterwards.
     * Example: with cells (1,0), (1,1), (1,2) and (1,0) already expanded, step 0 moves to 1 and
     * replaces (1,1).
     */
    private boolean expandNextStep(boolean withSound) {
        int col = expandCells.getColumn(expandStep);
        int row = expandCells.getRow(expandStep);
        // The loop stops at the last index, so if that cell is already expanded nothing is
        // replaced and false is returned.
        while (expandedCells.contains(col, row) && expandStep < expandCells.size() - 1) {
            expandStep++;
            col = expandCells.getColumn(expandStep);
            row = expandCells.getRow(expandStep);
        }
        boolean expanded = false;
        if (expandStep < expandCells.size() && !expandedCells.contains(col, row)) {
            ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
            counters.replaceSymbol(col, row, symbols[winSymbolIndex]);
            expanded = true;
            if (withSound && soundListener != null && winSound != null) {
                soundListener.play(winSound);
            }
        }
        return expanded;
    }

    /**
     * The flag is passed on as slowMotion. msg stays empty and only clears the button panel
     * message.
     */
    private void showWinResult(boolean noWait) {
        String msg = "";
        if (winData == null) {
            Check.check(winData != null, "win is null");
            endWinAnimation();
        } else {
        	getGui().getButtonPanel().setMessage(msg);
            playWinAnimation(winData, getGui(), noWait);
        }
    }

    /**
     * phase and both flags are reset on every entry, because the state object may be entered
     * again.
     */
    @Override
    protected void onEnter(SlotEvent event) {
        phase = 0;
        finishPending = false;
        exitRequested = false;

        AbstractLineContainer winLabel = (AbstractLineContainer) getGui().getComponents()
                .findById(GameView.componentIdWinLabel);
        winLabel.setHidden(false);
        getGui().getButtonPanel().setTotalWinAnimated(0.00, true);

        ReelPattern[] wins = getSlot().getWinArray();
        winSymbolIndex = indexOfWinSymbol(wins, symbols);
        // msLeft becomes the smallest lookup result over all wins' sounds. A win without a sound,
        // or with a negative lookup, sets it to -1, which turns fast mode fully on.
        if (getGui().getStatusController().hasSymbolMappings() && winSymbolIndex < 0) {
            int msLeft = -1;
            GameView gui = getGui();
            ReelPattern[] wins2 = gui.getGameState().getWinArray();
            for (int i = 0; i < wins2.length; i++) {
                Sound sound = gui.findCoverage(wins2[i]);
                if (sound != null) {
                    int remaining = getGui().getStatusController().findSymbolIndex(sound);
                    if (remaining >= 0) {
                        if (msLeft == -1 || remaining < msLeft) {
                            msLeft = remaining;
                        }
                    } else {
                        msLeft = -1;
                        break;
                    }
                } else {
                    msLeft = -1;
                    break;
                }
            }
            // At 0 or below, fast mode is switched on. Between 1 and 99 it runs at that speed, and
            // at 100 or more it is left as it is.
            if (msLeft <= 0) {
                getGui().getStatusController().setFastMode(true);
            } else if (msLeft < 100) {
                getGui().getStatusController().setFastModeSpeed(true, msLeft);
            }
        } else {
            getGui().getStatusController().setFastMode(true);
        }

        if (winSymbolIndex == -1) {
            String msg = "";
            getGui().getButtonPanel().setMessage(msg);
        } else {
            // At least one win carries the expanding symbol; such wins are left out of the
            // regular win display, and the array is trimmed when more than one is left out.
            ReelPattern[] wins2 = new ReelPattern[wins.length - 1];
            int j = 0;
            // Drops every win on the expanding symbol. j counts the wins that are kept.
            for (int i = 0; i < wins.length; i++) {
                if (wins[i].symbol != symbols[winSymbolIndex]) {
                    wins2[j] = wins[i];
                    j++;
                }
            }
            if (j < wins2.length) {
                ReelPattern[] trimmed = new ReelPattern[j];
                System.arraycopy(wins2, 0, trimmed, 0, j);
                wins2 = trimmed;
            }
            if (wins2.length != 0) {
                String msg = "";
                getGui().getButtonPanel().setMessage(msg);
            }
            wins = wins2;
        }
        // With an expanding win this shows only the other wins, and the expanding symbol's win
        // waits for phase 2.
        getGui().startWinPresentation(wins, false);

        // A new ticker and task are made on each entry. The ticker hears the reel controller stop
        // and then calls tick.
        ticker = new ExpandTicker(this);
        getGui().getReelController().addStopListener(ticker);
        finishTask = new CancellableStateTask(this);
        if (getSlot().getReelEngine().isVisible()) {
            final ConsolePanel panel = getGui().getButtonPanel();
            SpinState spinState = getSlot().getAccumulator();
            // An unflagged spin, or one without accumulated lines, shows the animation chosen by
            // selectWinAnimation. A flagged spin with lines refreshes the panel state unless it
            // only lost, in which case NORMAL is shown.
            if (!spinState.isFlagged() || !spinState.hasLines()) {
                getGui().getButtonPanel().refreshItem(selectWinAnimation(getGui()));
            } else if (!spinState.isOnlyLosing()) {
                panel.refreshState();
            } else {
                panel.refreshItem(AnimationType.NORMAL);
            }
        }
    }

    @Override
    protected void onExit() {
        exitRequested = false;
        finishPending = false;
        // Shows the full payout regardless of how far the animation got.
        getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true), true);
        ReelGrid counters = (ReelGrid) getGui().getComponents()
                .findById(GameView.componentIdCounters);
        counters.setIdleEffect((ColorTransform)null);
        getGui().getReelController().removeStopListener(ticker);

        if (getGui().getGameState().getActiveSymbolCount() > 0) {
            getGui().getReelController().skipWins();
        }
        // The ticker is cancelled as well as unregistered, because it may still be scheduled on
        // the display.
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        if (finishTask != null) {
            finishTask.cancel();
            finishTask = null;
        }
        getGui().getStatusController().setFastMode(false);
    }

    /**
     * Every tick first sets fast mode from the step sound's lookup, using the same thresholds as
     * onEnter, and then advances phase.
     */
    void tick() {
        if (getGui().getStatusController().hasSymbolMappings()) {
            int msLeft = winSound != null
                    ? getGui().getStatusController().findSymbolIndex(winSound) : -1;
            if (msLeft <= 0) {
                getGui().getStatusController().setFastMode(true);
            } else if (msLeft < 100) {
                getGui().getStatusController().setFastModeSpeed(true, msLeft);
            }
        } else {
            getGui().getStatusController().setFastMode(true);
        }

        if (winSymbolIndex != -1 && phase == 0) {
            phase = 1;
            startExpansion(false);
        } else if (winSymbolIndex != -1 && phase == 1) {
            // Resetting the controller drops the ticker as stop listener, which is why it is added
            // again before phase 2.
            getGui().getReelController().reset();
            if (expandStep < expandCells.size()) {
                boolean wasExpanded = expandNextStep(true);
                expandStep++;
                // A step that replaced nothing waits a quarter of the delay, so a delay of 200
                // becomes 50.
                getGui().getDisplay().scheduleAfter(ticker, wasExpanded ? stepDelay : stepDelay >> 2);
            } else {
                expandStep = 0;
                phase = 2;
                // The ticker again hears the win animation's end (the reset of each step dropped it): phase 2 ends there.
                getGui().getReelController().addStopListener(ticker);
                showWinResult(false);
            }
        } else {
            // This is reached in phase 2 after the win animation, or on any tick when there is no
            // expanding win.
            getGui().getStatusController().setFastMode(false);
            endWinAnimation();
        }
    }

    /**
     * When finishPending is set, the deferred win animation is played once (the flag is cleared
     * first) before the state event is posted.
     */
    void endWinAnimation() {
        if (finishPending) {
            finishPending = false;
            showWinResult(true);
        }
        postStateEvent();
    }

    @Override
    public int getStateId() {
        return WinAnimationsState.ID;
    }

    /** The symbols that may expand. */
    private final char[] symbols;
    /**
     * Index into symbols of the expanding symbol that won, or -1 when no win carries one. It is
     * set in onEnter.
     */
    private int winSymbolIndex;
    /** Plays the step sound. */
    private final SoundPlayer soundListener;
    /** The sound to be played on each step. */
    private final Sound winSound;
    /** Positions of the symbols we will be expanding. */
    private CellPositions expandCells;
    /** Positions of the cells occupied by the winning symbols. */
    private CellPositions expandedCells;
    /** Delay between expansion steps. */
    private int stepDelay;
    /** Runs the next animation step. */
    private ExpandTicker ticker;
    /** Scheduled when the state is left early. */
    private CancellableStateTask finishTask;
    /** Indicates the phase of the winTicker.
     * 0 - not started, 1 - expanding symbols, 2 - win animation */
    private int phase;
    /** The current step in the expansion. */
    private int expandStep;
    /** Indicates that the exit of the state was requested. */
    private boolean exitRequested;
    /** The win animation still has to be started when the state ends. */
    private boolean finishPending;
    /** The win of the expanding symbol. */
	private ReelPattern winData;

    @Override
    public String toString() {
        return "GuiStateWinAnimationsExpandingSymbols (" + getStateId() + ")";
    }

    /**
     * Leaving in phase 2, or with no expanding win, takes two calls. The first stops the
     * presentation and schedules finishTask, and the second cancels the task and ends. Otherwise
     * the expansion is completed at once.
     */
    @Override
    protected final void onLeave() {
        if (winSymbolIndex == -1 || (phase != 0 && phase != 1) ||
                symbols == null || getSymbolCells(getGui(), symbols[winSymbolIndex]) == null) {
            if (!exitRequested) {
                exitRequested = true;
                getGui().getReelController().removeStopListener(ticker);
                getGui().getReelController().skipWins();
                getGui().getSettings().getTimer().scheduleAfter(finishTask, 10);
            } else {
                if (finishTask != null) {
                    finishTask.cancel();
                    finishTask = null;
                }
                endWinAnimation();
            }
        } else {
            if (getGui().getReelController().isRunning()) {
                getGui().getReelController().reset();
            }
            // In phase 0 the ticker is cancelled before startExpansion schedules it, so that run
            // does nothing.
            if (phase == 0) {
                if (ticker != null)
                    ticker.cancel();
                startExpansion(true);
            }
            // Replaces every remaining cell without sound. finishPending then makes
            // endWinAnimation play the symbol's win.
            expandStep = 0;
            while (expandStep < expandCells.size()) {
                expandNextStep(false);
                expandStep++;
            }
            finishPending = true;
            phase = 2;
            getGui().getSettings().getTimer().scheduleAfter(finishTask, 10);
        }
    }

}

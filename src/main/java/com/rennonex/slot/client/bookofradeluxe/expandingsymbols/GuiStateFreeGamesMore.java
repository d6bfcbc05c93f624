/*
 * Shows the screen for extra free games won during a bonus. The message fills in the winning and
 * total line counts, the extra background and the more-games overlay are shown, and the winning
 * symbol's cells are marked on the counter grid as in GuiStateFreeGamesEnd. Leaving goes through a
 * FreeGamesMoreTask whose advance posts the state event. onEnter either queues that task behind a
 * line presentation, schedules it through startBonusTransition, or advances at once. onExit and
 * onLeave both cancel the task, and onExit also rebuilds the reel area from the skin's to-load
 * elements.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.core2.MiscUtil;

public class GuiStateFreeGamesMore extends GuiState {
    public static final int STATE_ID = ClientStateMachine.newStateId();
    /**
     * A new task is created on each entry and held so that onExit, onLeave and a re-entry can
     * cancel it on the display.
     */
    protected FreeGamesMoreTask bonusTask;
    private final char[] symbols;

    @Override
    public int getStateId() {
        return com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore.STATE_ID;
    }

    public GuiStateFreeGamesMore(GameView gameView, char[] symbols) {
        super(gameView);
        // Copied element by element; a null array throws here.
        this.symbols = new char[symbols.length];

        for (int i = 0; i < symbols.length; i++) {
            this.symbols[i] = symbols[i];
        }

    }

    /**
     * Highlights the expanded positions of the winning symbol on the counter grid.
     */
    private void highlightBonusSymbols() {
        // Follows the same steps as the end screen: filter and respin the counter grid, write the
        // win cells, then walk the expanded cells, skipping covered ones and returning when the
        // last one is covered.
        ReelPattern[] winArray = this.getSlot().getWinArray();
        int symbolIndex = ExpandingSymbolsState.indexOfWinSymbol(winArray, this.symbols);

        if (this.symbols != null && symbolIndex > -1) {
            char winSymbol = this.symbols[symbolIndex];

            if (ExpandingSymbolsState.getExpandPositions(this.getGui(), winSymbol) != null) {
                ReelGrid counterGrid = (ReelGrid) this.getGui().getComponents().findById(GameView.componentIdCounters);
                ColorTransform colorFilter = new ColorTransform(33, 33, 33, 0, 33, 33, 33, 0, 33, 33, 33, 0);
                counterGrid.setIdleEffect(colorFilter);

                int[] reelStops = this.getGui().getGameState().getReelStops();
                ReelSet reelSet = this.getGui().getGameState().getReelSet();
                CellPositions expandedWinningPositions = ExpandingSymbolsState.getExpandPositions(this.getGui(), winSymbol);

                counterGrid.spin(reelStops, reelSet, new CellPositions());

                CellPositions effectivePositions = ExpandingSymbolsState.findWinForSymbol(this.getSlot().getWinArray(), this.symbols).getWinPositions(CellPositions.buildSymbolGrid(this.getSlot().getReelStops(), this.getSlot().getReelSet(), this.getGui().getLayout().step), this.getSlot().getReelSetup().getCellPositions());

                for (int positionIndex = 0; positionIndex < effectivePositions.size(); positionIndex++) {
                    counterGrid.replaceSymbol(effectivePositions.getColumn(positionIndex), effectivePositions.getRow(positionIndex), winSymbol);
                }

                for (int expandedPositionIndex = 0; expandedPositionIndex < expandedWinningPositions.size(); expandedPositionIndex++) {
                    int column = expandedWinningPositions.getColumn(expandedPositionIndex);
                    int row = expandedWinningPositions.getRow(expandedPositionIndex);

                    // Example: expanded cells (1,0),(1,1),(1,2) with win cell (1,1): index 0 is
                    // written, the for loop moves to 1, the while skips to 2, and (1,2) is
                    // written.
                    while (effectivePositions.contains(column, row) && expandedPositionIndex < expandedWinningPositions.size() - 1) {
                        expandedPositionIndex++;

                        column = expandedWinningPositions.getColumn(expandedPositionIndex);
                        row = expandedWinningPositions.getRow(expandedPositionIndex);
                    }

                    if (expandedPositionIndex >= expandedWinningPositions.size() || effectivePositions.contains(column, row)) {
                        return;
                    }

                    counterGrid = (ReelGrid) this.getGui().getComponents().findById(GameView.componentIdCounters);
                    counterGrid.replaceSymbol(column, row, winSymbol);
                }
            }
        }
    }

    @Override
    protected void onEnter(SlotEvent event) {
        SpinState2 gameState = this.getGui().getGameState();

        if (gameState.getReelEngine().isAutoStart()) {
            this.getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES);
        }

        if (gameState.getActiveSymbolCount() > 0) {
            if (!this.getGui().getReelController().isRunning()) {
                this.getGui().setAnimating(true);
            }
        }

        String bonusText = this.getGui().getSettings().expand("${console_bonusgametext}");
        // Placeholders #0 and #1 take the winning and total line counts, each through
        // replaceFirstOf.
        String replaceText = MiscUtil.replaceFirstOf(bonusText, "#0", "" + this.getGui().getGameState().getAccumulator().getWinningLines());
        replaceText = MiscUtil.replaceFirstOf(replaceText, "#1", "" + this.getGui().getGameState().getAccumulator().getTotalLines());

        this.getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        this.getGui().getButtonPanel().setMessage(replaceText);
        this.getGui().getButtonPanel().setCredits(this.getSlot().getMultiplier());

        Container container = (Container) this.getGui().getComponents().findById(GameView.componentIdThree);
        container.removeAll();
        // The extra background replaces container three's content.
        this.getGui().getSkin().getExtraBackground().createElement(container, this.getGui().getSettings());

        container = (Container) this.getGui().getComponents().findById(GameView.componentIdEleven);
        Check.check(this.getGui().getSkin().buildFreeSpinsMoreOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
        CounterPanel counterPanel = (CounterPanel) this.getGui().getSkin().buildFreeSpinsMoreOverlay().createElement(container, this.getGui().getSettings());
        counterPanel.setFormatter(this.getGui().getTextProvider());
        // The overlay count is the accumulator's active lines, and no payout is set on it.
        counterPanel.setCount(this.getGui().getGameState().getAccumulator().getActiveLines());

        this.highlightBonusSymbols();

        LabelEvent labelEvent = new LabelEvent(SlotEvent.WRAPPER, "GAME_MODE", "BONUS_GAME");
        this.getGui().getEventQueue().dispatch(labelEvent);

        // A task left from an earlier entry is cancelled before it is replaced, so two advances
        // are not scheduled.
        if (this.bonusTask != null) {
            this.getGui().getDisplay().cancel(this.bonusTask, false);
        }

        this.bonusTask = new FreeGamesMoreTask(this);
        ReelStopController statusController = this.getGui().getStatusController();

        // There are three exits: a queued line presentation turns on fast mode and runs the task
        // after it; auto advance with a positive total win schedules the task through
        // startBonusTransition; otherwise the state advances immediately.
        if (statusController.isLineQueued()) {
            statusController.setFastMode(true);
            statusController.runWhenLine(this.bonusTask);
        } else if (this.hasAutoAdvance() && statusController.getTotalWin() > 0) {
            this.startBonusTransition();
        } else {
            this.advance();
        }
    }

    @Override
    protected void onExit() {
        // Cancels the task and, only when a line is queued, turns fast mode back off and clears
        // the line queue, undoing the first branch of onEnter.
        this.getGui().getDisplay().cancel(this.bonusTask, false);
        ReelStopController statusController = this.getGui().getStatusController();

        if (statusController.isLineQueued()) {
            statusController.setFastMode(false);
            statusController.clearLineQueue();
        }

        // The reel area is rebuilt from the skin's to-load elements and the slot's reel set, stops
        // and positions, with the highlight grid bound to the new symbol grid.
        Container container = (Container) this.getGui().getComponents().findById(GameView.componentIdSix);
        container.removeAll();
        MeterComponent meterComponent = (MeterComponent) ((Container) this.getGui().getSkin().getReelsToLoad().createElement(container, this.getGui().getSettings())).findById(GameView.componentIdFourteen);
        meterComponent.setReelSet(this.getSlot().getReelSet(), this.getSlot().getReelStops());
        meterComponent.setHidden(false);
        container = (Container) this.getGui().getComponents().findById(GameView.componentIdSeven);
        container.removeAll();
        ReelGrid grid = (ReelGrid) this.getGui().getSkin().getSymbolsToLoad().createElement(container, this.getGui().getSettings());
        grid.spin(this.getSlot().getReelStops(), this.getSlot().getReelSet(), this.getSlot().getPositions());
        container = (Container) this.getGui().getComponents().findById(GameView.componentIdEight);
        container.removeAll();
        AbstractGrid highlightGrid = (AbstractGrid) this.getGui().getSkin().getHighlightsToLoad().createElement(container, this.getGui().getSettings());
        highlightGrid.setParentGrid(grid);

        // Unlike the end screen, reset runs only while the controller is running.
        if (this.getGui().getReelController().isRunning()) {
            // Stopped first, as it would go on with the new grid.
            this.getGui().getReelController().skipWins();
            this.getGui().getReelController().reset();
        }

        this.getGui().getReelController().setSymbolHighlight(highlightGrid);
        AbstractLineContainer lineContainer = (AbstractLineContainer) this.getGui().getComponents().findById(GameView.componentIdWinLabel);
        lineContainer.setAllLineWinsVisible(false);
        lineContainer.setShowLineWinFrames(false);
        Widget.destroy((Container) this.getGui().getComponents().findById(GameView.componentIdSeventeen));
    }


    protected boolean hasAutoAdvance() {
        // Unlike GuiStateFreeGamesEnd.isAutoAdvance, a flagged accumulator is enough without
        // checking isEnabled; auto start and a ready result are still required.
        return (!this.getSlot().isStoppable() || this.getSlot().getAccumulator().isFlagged()) && this.getSlot().getReelEngine().isAutoStart() && this.getSlot().isResultReady();
    }

    protected void startBonusTransition() {
        // Refreshes the buttons, then schedules the task with the status controller's total win as
        // the scheduleAfter argument.
        this.getGui().getButtonPanel().refreshState();
        this.getGui().getDisplay().scheduleAfter(this.bonusTask, this.getGui().getStatusController().getTotalWin());
    }

    protected void advance() {
        this.postStateEvent();
    }

    @Override
    protected void onLeave() {
        // Cancels the task and clears the line queue without resetting fast mode, then posts the
        // state event.
        this.getGui().getDisplay().cancel(this.bonusTask, false);
        ReelStopController statusController = this.getGui().getStatusController();
        statusController.clearLineQueue();
        this.postStateEvent();
    }

    public String toString() {
        return "GuiStateFreeGamesMore (" + this.getStateId() + ")";
    }
}

/*
 * Shows the screen that closes a run of free games. It swaps in the base background, builds the
 * end overlay with the accumulated line count and payout, and marks on the counter grid where the
 * winning symbol landed and expanded. Finishing is handed to the ReelStopController as a
 * StateDoneRunner, queued either behind the highlight or behind the bonus, depending on the size
 * of the payout. onExit clears those queues and rebuilds the meter, symbol and highlight grids
 * from the game state, while onLeave only clears the queues and posts the state event.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.StakeChangeDetector;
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
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class GuiStateFreeGamesEnd extends GuiState {
    /**
     * Assigned once, when the class is initialised, by ClientStateMachine.newStateId.
     */
    public static final int STATE_ID = ClientStateMachine.newStateId();
    private final char[] symbols;
    private final StakeChangeDetector paylineChecker;

    @Override
    public int getStateId() {
        // Returns the STATE_ID of the like-named class in the gui.state package, not the field
        // declared above.
        return com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd.STATE_ID;
    }

    public GuiStateFreeGamesEnd(GameView gameView, char[] symbols) {
        super(gameView);
        // Copied element by element, so later changes to the caller's array do not alter which
        // symbols this state checks; a null array throws here.
        this.symbols = new char[symbols.length];

        for (int i = 0; i < symbols.length; i++) {
            this.symbols[i] = symbols[i];
        }

        // Its hasChanged result decides in onEnter whether the overlay drops decimals.
        this.paylineChecker = new StakeChangeDetector(gameView.getGameState(), gameView.isOmitCents());
    }

    /**
     * Highlights the expanded positions of the winning symbol on the counter grid.
     */
    private void highlightWinningSymbols() {
        // Finds which of this state's symbols won; a negative index leaves the counter grid
        // untouched.
        ReelPattern[] winArray = this.getSlot().getWinArray();
        int symbolIndex = ExpandingSymbolsState.indexOfWinSymbol(winArray, this.symbols);

        if (this.symbols != null && symbolIndex > -1) {
            char winSymbol = this.symbols[symbolIndex];

            if (ExpandingSymbolsState.getExpandPositions(this.getGui(), winSymbol) != null) {
                ReelGrid counterGrid = (ReelGrid) this.getGui().getComponents().findById(GameView.componentIdCounters);
                // The counter grid gets an idle colour filter and is respun to the current stops
                // before any cell is replaced.
                ColorTransform colorFilter = new ColorTransform(33, 33, 33, 0, 33, 33, 33, 0, 33, 33, 33, 0);
                counterGrid.setIdleEffect(colorFilter);

                int[] reelStops = this.getGui().getGameState().getReelStops();
                ReelSet reelSet = this.getGui().getGameState().getReelSet();
                CellPositions expandedWinningPositions = ExpandingSymbolsState.getExpandPositions(this.getGui(), winSymbol);

                counterGrid.spin(reelStops, reelSet, new CellPositions());

                // These are the cells that make up the actual win: the win found for these
                // symbols, read against a grid built from the slot's stops, reel set and layout
                // step.
                CellPositions effectivePositions = ExpandingSymbolsState.findWinForSymbol(this.getSlot().getWinArray(), this.symbols).getWinPositions(CellPositions.buildSymbolGrid(this.getSlot().getReelStops(), this.getSlot().getReelSet(), this.getGui().getLayout().step), this.getSlot().getReelSetup().getCellPositions());

                // Win cells are written first, and the loop below writes only expanded cells
                // outside this set.
                for (int positionIndex = 0; positionIndex < effectivePositions.size(); positionIndex++) {
                    counterGrid.replaceSymbol(effectivePositions.getColumn(positionIndex), effectivePositions.getRow(positionIndex), winSymbol);
                }

                // The inner while skips expanded cells that are already written. Example: expanded
                // (0,0),(0,1),(0,2) with win cells (0,0),(0,1): index 0 is covered, the while
                // moves on to 2, and (0,2) is replaced. If (0,2) were also a win cell, the while
                // stops at the last index and the method returns there.
                for (int expandedPositionIndex = 0; expandedPositionIndex < expandedWinningPositions.size(); expandedPositionIndex++) {
                    int column = expandedWinningPositions.getColumn(expandedPositionIndex);
                    int row = expandedWinningPositions.getRow(expandedPositionIndex);

                    while (effectivePositions.contains(column, row) && expandedPositionIndex < expandedWinningPositions.size() - 1) {
                        expandedPositionIndex++;

                        column = expandedWinningPositions.getColumn(expandedPositionIndex);
                        row = expandedWinningPositions.getRow(expandedPositionIndex);
                    }

                    // Reached only at the last index when that cell is covered, so returning ends
                    // the method with nothing left to write.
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

        // With auto start on, the end animation depends on whether the game state is a bonus.
        if (gameState.getReelEngine().isAutoStart()) {
            if (gameState.isBonus()) {
                this.getGui().getButtonPanel().refreshItem(AnimationType.BONUS_END);
            } else {
                this.getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES_END);
            }
        }

        // Animation is switched on only when symbols are active and the reel controller is not
        // already running.
        if (gameState.getActiveSymbolCount() > 0) {
            if (!this.getGui().getReelController().isRunning()) {
                this.getGui().setAnimating(true);
            }
        }

        this.getGui().refreshDisplay();

        this.getGui().getButtonPanel().setWinCaptionVisible(false);
        this.getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        this.getGui().getButtonPanel().setMessage(this.getGui().getSettings().expand("${console_beforespintext}"));
        this.getGui().getButtonPanel().setCredits(this.getSlot().getMultiplier());

        // Replaces the content of container three with the skin's base background.
        Container container = (Container) this.getGui().getComponents().findById(GameView.componentIdThree);
        container.removeAll();
        this.getGui().getSkin().getBackground().createElement(container, this.getGui().getSettings());

        container = (Container) this.getGui().getComponents().findById(GameView.componentIdEleven);
        // The check fails when the skin's end overlay is not a FreeGameStartEndDescriptor; the
        // overlay is then built again for the cast below.
        Check.check(this.getGui().getSkin().buildFreeSpinsEndOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
        CounterPanel counterPanel = (CounterPanel) this.getGui().getSkin().buildFreeSpinsEndOverlay().createElement(container, this.getGui().getSettings());
        counterPanel.setFormatter(this.getGui().getTextProvider());

        // When the detector reports a change, amounts on the overlay show no decimals.
        if (this.paylineChecker.hasChanged()) {
            counterPanel.setDecimals(MoneyFormat.POLICY_OMIT_ALWAYS);
        }

        counterPanel.setCount(this.getGui().getGameState().getAccumulator().getWinningLines());
        counterPanel.setValue(this.getGui().getGameState().getAccumulator().getPayout());

        this.highlightWinningSymbols();

        LabelEvent labelEvent = new LabelEvent(SlotEvent.WRAPPER, "GAME_MODE", "READY");
        this.getGui().getEventQueue().dispatch(labelEvent);

        ReelStopController statusController = this.getGui().getStatusController();
        statusController.stopCurrentReel();

        // This is the big-win test: the payout must exceed ten times coins times lines. With 1
        // coin on 10 lines the limit is 100, so a payout of 150 waits for the highlight while 100
        // waits for the bonus queue; either way, a StateDoneRunner for this state is queued.
        if (this.getGui().getGameState().getAccumulator().getPayout() > this.getGui().getGameState().getCoinCount() * 10 * this.getGui().getGameState().getLineCount()) {
            statusController.runWhenHighlighted(new StateDoneRunner(this));
        } else {
            statusController.runWhenBonus(new StateDoneRunner(this));
        }

        if (this.isAutoAdvance()) {
            this.getGui().getButtonPanel().refreshState();
        }
    }

    @Override
    protected void onExit() {
        this.getGui().updateMeter();
        ReelStopController statusController = this.getGui().getStatusController();
        // Both queues are cleared, so a StateDoneRunner queued in onEnter is dropped once the
        // state is exited.
        statusController.clearBonusQueue();
        statusController.clearHighlightQueue();

        SpinState2 gameState = this.getGui().getGameState();
        // Rebuilds the reel area from the game state: a meter component showing the reel set and
        // stops, a symbol grid spun to the stops and positions, and a highlight grid bound to that
        // grid.
        Container container = (Container) this.getGui().getComponents().findById(GameView.componentIdSix);
        container.removeAll();
        MeterComponent meterComponent = (MeterComponent) ((Container) this.getGui().getSkin().getReels().createElement(container, this.getGui().getSettings())).findById(GameView.componentIdFourteen);
        meterComponent.setReelSet(gameState.getReelSet(), gameState.getReelStops());
        meterComponent.setHidden(false);
        container = (Container) this.getGui().getComponents().findById(GameView.componentIdSeven);
        container.removeAll();
        ReelGrid grid = (ReelGrid) this.getGui().getSkin().getSymbols().createElement(container, this.getGui().getSettings());
        grid.spin(gameState.getReelStops(), gameState.getReelSet(), gameState.getPositions());
        container = (Container) this.getGui().getComponents().findById(GameView.componentIdEight);
        container.removeAll();
        AbstractGrid highlightGrid = (AbstractGrid) this.getGui().getSkin().getHighlights().createElement(container, this.getGui().getSettings());
        highlightGrid.setParentGrid(grid);
        // A win presentation still running from the last free game is stopped first: it would go on with the new grid.
        if (this.getGui().getReelController().isRunning())
            this.getGui().getReelController().skipWins();
        this.getGui().getReelController().reset();
        this.getGui().getReelController().setSymbolHighlight(highlightGrid);
        AbstractLineContainer lineContainer = (AbstractLineContainer) this.getGui().getComponents().findById(GameView.componentIdWinLabel);
        lineContainer.setAllLineWinsVisible(false);
        lineContainer.setShowLineWinFrames(false);
        Widget.destroy((Container) this.getGui().getComponents().findById(GameView.componentIdSeventeen));
    }

    @Override
    protected void onLeave() {
        // Clears the queues as onExit does, but leaves the display as it is and posts the state
        // event at once.
        ReelStopController statusController = this.getGui().getStatusController();
        statusController.clearBonusQueue();
        statusController.clearHighlightQueue();
        this.postStateEvent();
    }

    /**
     * True when stopping is off, or when the accumulator is flagged but not enabled; in both cases
     * auto start must be on and the result ready. Because && binds tighter than ||, the flag pair
     * forms one alternative.
     */
    protected boolean isAutoAdvance() {
        return (!this.getSlot().isStoppable() || this.getSlot().getAccumulator().isFlagged() && !this.getSlot().getAccumulator().isEnabled()) && this.getSlot().getReelEngine().isAutoStart() && this.getSlot().isResultReady();
    }

    public String toString() {
        return "GuiStateFreeGamesEnd (" + this.getStateId() + ")";
    }
}

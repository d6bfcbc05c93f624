/*
 * Runs the free games expanding symbol. onEnter finds the expanding symbol among the wins, starts
 * the win presentation with every other pattern and registers an ExpandingSymbolsTask as reel stop
 * listener. Each run of that task calls advance: phase 0 prepares the counters grid and draws the
 * symbol on cells the win already covers, phase 1 replaces one more cell per call and reschedules
 * the task, and phase 2 plays the symbol's win animation. onLeave can cut this short by expanding
 * every remaining cell at once, and finish posts the state event.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.goldenark.gui.ReelGameScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.WinAnimationsState;

/**
 * Expands a winning symbol over the reels during free games before its win animation is played.
 */
public class ExpandingSymbolsState extends GuiState {
  public static int getExpansions() {
    return expansions;
  }

  /**
   * Static, so all instances share it; the constructor, onEnter and onLeave set it to zero.
   */
  private static int expansions;

  /**
   * 0 before the expansion starts, 1 while cells expand one by one, 2 once expansion is complete.
   */
  private int phase;

  private ExpandingSymbolsTask updateTask;

  private DelayedStateTask expandTask;

  /**
   * Index of the expanding symbol in symbols, or -1 when no win uses one, in which case advance
   * goes straight to finish.
   */
  private int symbolIndex;
  private CellPositions expandSequence;
  /**
   * Cells the win pattern already covers; expandStep skips them, and the set is empty when no win
   * pattern is found.
   */
  private CellPositions expandedSequence;
  private int stepIndex;
  private ReelPattern winSymbol;
  /**
   * Set when onLeave expanded all cells at once, so finish plays the win animation as aborted
   * before posting.
   */
  private boolean pendingFinish;

  // the symbols that can expand;
  private final char[] symbols;
  private final Sound callback; // played when a cell is expanded
  private final SoundPlayer expandCallback;
  /**
   * Milliseconds between phase 1 steps; a step that replaced no cell waits a quarter of it.
   */
  private int delay;

  public ExpandingSymbolsState(GameView gui,
                               char[] symbols,
                               Sound callback,
                               SoundPlayer expandCallback,
                               int delay) {
    super(gui);
    this.symbols = new char[symbols.length];
    for (int i = 0; i < symbols.length; i++) {
      this.symbols[i] = symbols[i];
    }
    this.callback = callback;
    this.expandCallback = expandCallback;
    this.delay = delay;
    stopRequested = false;
    resetExpansions();

  }

  /**
   * The first onLeave with nothing left to expand sets it and schedules expandTask; a later
   * onLeave then cancels expandTask and finishes.
   */
  private boolean stopRequested;

  private void startExpansion(boolean fat) {
    getGui().getReelController().skipWins();

    if (symbolIndex == -1) {
      finish();
      return;
    }

    ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
    counters.setIdleEffect(new ColorTransform(
        0x21, 0x21, 0x21, 0,
        0x21, 0x21, 0x21, 0,
        0x21, 0x21, 0x21, 0));

    int[] oldSymbols = getGui().getGameState().getReelStops();
    ReelSet reelsInfo = getGui().getGameState().getReelSet();

    stepIndex = 0;
    expandSequence = ( (ReelGameScreen)
        getGui() )
            .getBonusPositions(getGui(), symbols[symbolIndex]);

    counters
        .spin(oldSymbols, reelsInfo, new CellPositions()
            );

    winSymbol = ( (ReelGameScreen) getGui() ).findWinForSymbols(getSlot().getWinArray(),
        symbols);
    char[][] counterSymbols = CellPositions
        .buildSymbolGrid(getSlot().getReelStops(),
            getSlot().getReelSet(),
            getGui().getSkin().getReelGrid().build().step);

    // With no win pattern every cell of the expand sequence is replaced step by step.
    expandedSequence = winSymbol == null ? new CellPositions() :
        winSymbol.getWinPositions(counterSymbols, getSlot().getReelSetup().getCellPositions());

    // draw the expanding symbol on all cells that are already covered by the win
    for (int i = 0; i < expandedSequence.size(); i++) {
      counters
          .replaceSymbol(expandedSequence.getColumn(i), expandedSequence.getRow(i),
              symbols[symbolIndex] );
    }

    getGui().getDisplay().scheduleAfter(updateTask, 1000);


  }

  public static void resetExpansions() {

    expansions = 0;
  }

  /**
   * Replaces the next uncovered cell from stepIndex and returns whether it did; callers keep
   * stepIndex below the sequence size, and the skip loop stops at the last index. Example: with
   * three cells and the first two covered it moves to index 2 and replaces that cell, or returns
   * false if it is covered too.
   */
  private boolean expandStep(boolean display) {
    int x = expandSequence.getColumn(stepIndex);
    int y = expandSequence.getRow(stepIndex);
    // skip the cells that are already expanded
    while ( (expandedSequence.contains(x, y)) &&
        (stepIndex < (expandSequence.size() - 1))) {
      stepIndex++;
      x = expandSequence.getColumn(stepIndex);
      y = expandSequence.getRow(stepIndex);
    }
    if ( (stepIndex < expandSequence.size()) &&
        (!expandedSequence.contains(x, y))) {
      ( (ReelGrid)
          getGui().getComponents()
              .findById(GameView.componentIdCounters) )
          .replaceSymbol(x, y, symbols[symbolIndex]);

      // Sound plays only for steps run from advance; onLeave passes false, so the bulk expansion
      // is silent.
      if ( (display) && (expandCallback != null) && (callback != null)) {
        expandCallback.play(callback);
      }
      return true;
    }
    return false;
  }

  /**
   * Free games panel when the accumulator has lines, otherwise the bonus panel in a bonus,
   * otherwise the gamble win panel when gamble is offered and the bet is not 13, otherwise the
   * default.
   */
  public int getWinPanelId(GameView gui) {
    return gui.getGameState().getAccumulator().hasLines() ?
        AnimationType.FREE_GAMES :
        gui.getGameState().isBonus() ? AnimationType.BONUS :
            ( (gui.getGameState().getReelEngine().isGambleAvailable()) &&
                (gui.getGameState().getBet() != 13)) ? AnimationType.GAMBLE_WIN :
                AnimationType.STATE_DEFAULT;
  }

  @Override
  protected void onEnter(SlotEvent p_event) {

    phase = 0;
    pendingFinish = false;
    stopRequested = false;
    resetExpansions();

    ( (AbstractLineContainer)
        getGui().getComponents().findById(GameView.componentIdWinLabel) ).setHidden(true);

    getGui().getButtonPanel().setMessage("");
    getGui().getButtonPanel().setTotalWinAnimated(0.0,
        true);

    ReelPattern[] pattern = getSlot().getWinArray();
    symbolIndex =
        ( (ReelGameScreen)
            getGui() ).findSymbolIndex(
            pattern, symbols);

    // we'll fill a new pattern array with everything but that symbol
    if (symbolIndex != -1) {

      // Sized for at least one pattern of the expanding symbol; trimmed below when more than one
      // is left out.
      ReelPattern[] reloop = new ReelPattern[pattern.length - 1];
      int k = 0;
      for (int i = 0; i < pattern.length; i++) {
        if (pattern[i].symbol != symbols[symbolIndex]) {
          reloop[k++] = pattern[i];
        }

      }
      // Example: 5 patterns with 2 of the symbol make reloop 4 long, k ends at 3 and the array is
      // trimmed to 3.
      if (k < reloop.length) {
        ReelPattern[] trimmed = new ReelPattern[k];
        System.arraycopy(reloop, 0, trimmed, 0, k);
        reloop = trimmed;
      }

      pattern = reloop;

    }
    getGui().startWinPresentation(pattern, false);

    // updateTask serves as both stop listener and scheduled runnable, so cancelling it stops both
    // paths.
    updateTask = new ExpandingSymbolsTask(this);
    getGui().getReelController().addStopListener(updateTask);
    expandTask = new DelayedStateTask(this);

    if (getSlot().getReelEngine().isVisible()) {
      getGui().getButtonPanel().refreshItem(getWinPanelId(getGui()));
    }
    getGui().getStatusController().setFastMode(true);
    SpinState spinState = getSlot().getAccumulator();
    // With lines, the panel goes to the default item when every line wins and otherwise refreshes
    // its state.
    if (spinState.hasLines()) {
      if (!spinState.hasLines() || spinState.isAllWinning()) {
        if (spinState.isAllWinning()) {
          getGui().getButtonPanel().refreshItem(AnimationType.STATE_DEFAULT);
        }
      } else {
        getGui().getButtonPanel().refreshState();
      }
    }
  }

  @Override
  protected void onExit() {
    stopRequested = false;
    pendingFinish = false;
    getGui().getButtonPanel().setTotalWinAnimated(getGui().getGameState().getTotalPayout(true),
        true);

    ( (ReelGrid)
        getGui().getComponents().findById(GameView.componentIdCounters) )
        .setIdleEffect((ColorTransform) null);
    getGui().getReelController().removeStopListener(updateTask);

    if (getGui().getGameState().getActiveSymbolCount() > 0) {
      getGui().getReelController().skipWins();
    }

    // Cancelling only sets a flag, so runs already scheduled on the display or timer then do
    // nothing.
    if (updateTask != null) {
      updateTask.cancel();
      updateTask = null;
    }
    if (expandTask != null) {
      expandTask.cancel();
      expandTask = null;
    }

    getGui().getStatusController().setFastMode(false);
  }

  // Phase 0 starts the expansion, phase 1 expands one cell per call, then the win animation follows.
  void advance() {

    if ( (symbolIndex != -1) && (phase == 0)) {
      phase = 1;
      startExpansion(false);
    } else if ( (symbolIndex != -1) && (phase == 1)) {
      getGui().getReelController().skipWins();
      // Example: with delay 400 a step that replaced a cell waits 400 ms and one that did not
      // waits 100 ms, as delay >> 2 is a quarter.
      if (stepIndex < expandSequence.size()) {
        boolean needsdelay = expandStep(true);

        // Incremented after expandStep because that call may already have moved stepIndex past
        // covered cells.
        stepIndex++;
        getGui().getDisplay()
            .scheduleAfter(updateTask,
                needsdelay ?
                    delay : (delay >> 2));
      } else {

        stepIndex = 0;
        phase = 2;

        finishWin(false);

      }
    } else {
      finish();
    }

  }

  private void finishWin(boolean abortedByUser) {
    if (winSymbol == null) {
      Check.check(winSymbol != null, "win is null");
      finish();
    } else {
      ( (ReelGameScreen)
          getGui() ).playWinAnimation(winSymbol,
          getGui(), abortedByUser);
    }
  }

  void finish() {

    // Cleared before finishWin so the aborted win animation plays at most once.
    if (pendingFinish) {
      pendingFinish = false;

      finishWin(true);
    }

    postStateEvent();

  }

  @Override
  public int getStateId() {
    return WinAnimationsState.ID;
  }

  @Override
  protected final void onLeave() {

    expansions = 0;

    // In phase 0 the update task is cancelled before startExpansion, so the run that call
    // schedules does nothing and only the loop below expands the cells.
    if ( (symbolIndex != -1) && ( (phase == 0) || (phase == 1)) && (symbols != null)) {

      // expand all remaining cells at once and then finish with the win animation
      char c = symbols[symbolIndex];
      CellPositions
          positions =
          ( (ReelGameScreen)
              getGui() ).getBonusPositions(getGui(),
              c);
      // The positions are only checked for null; with null the stop request path below is used
      // instead.
      if (positions != null) {
        if (getGui().getReelController().isRunning()) {
          getGui().getReelController().skipWins();
        }
        if (phase == 0) {
          if (updateTask != null) {
            updateTask.cancel();
          }
          startExpansion(true);
        }

        stepIndex = 0;
        while (stepIndex < expandSequence.size()) {
          expandStep(false);
          stepIndex++;
        }
        pendingFinish = true;
        phase = 2;

        getGui().getSettings().getTimer().scheduleAfter(expandTask, 10);
        return;

      }
    }
    if (!stopRequested) {
      stopRequested = true;
      getGui().getReelController().removeStopListener(updateTask);
      getGui().getReelController().skipWins();
      getGui().getSettings().getTimer().scheduleAfter(expandTask, 10);
      return;

    }
    if (expandTask != null) {
      expandTask.cancel();
      expandTask = null;
    }
    finish();
  }

  @Override
  public String toString() {
    return "GuiStateWinAnimationsExpandingSymbols (" + getStateId() + ")";
  }



}

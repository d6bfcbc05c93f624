/*
 * Drives the reel stop of a free game. Entering highlights the wins, fires the book symbol
 * animation for each 'B' pattern, registers StopReelsTask on the reels meter and applies the
 * stops, then shows the bonus text at once or after the stop delay. The meter calls StopReelsTask
 * when it ends, which reaches prepareStop and posts the state event. Leaving applies the final
 * result; exiting removes the listener, reveals the reels, hides the counters grid and makes sure
 * the bonus text has been shown.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.goldenark.gui.ReelGameScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.highlight.HighlightGroup;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;

public class ReelsStoppingState extends GuiState {
  private MeterComponent reels;

  private Runnable reelsTask;
  private BonusTextTask bonusTask;

  public ReelsStoppingState(GameView gui) {
    super(gui);
  }

  /**
   * Depth-first search for the first SymbolGrid cell with an action for animation ('B', 6). A
   * nested HighlightGroup that yields null lets the search go on with the siblings after it.
   */
  private Action findBookSymbolView( AbstractGrid reelBoard) {

    // Anything that is not a HighlightGroup yields null, as does a group with no matching cell.
    if (reelBoard instanceof HighlightGroup) {
      for (int c = 0; c < ( (HighlightGroup) reelBoard).getChildCount(); ++c) {
        Widget cell = ( (HighlightGroup) reelBoard).getChild(c);
        if (cell instanceof SymbolGrid) {
          final SymbolGrid rcell = (SymbolGrid) cell;
          Action
              o =
              rcell.getSymbolDef('B', 6)
                  .stage;
          if (o != null) {
            return o;
          }

        } else if (cell instanceof HighlightGroup) {

          Action found = findBookSymbolView((HighlightGroup) cell);
          if (found != null) {
            return found;
          }
        }

      }
    }
    return null;


  }

  @Override
  protected void onEnter(SlotEvent event) {
    int initialDelay = 0;
    ReelPattern[] pattern = getSlot().getWinArray();

    getGui().highlightWins(getSlot().getWinArray());

    getGui().highlightWins(pattern);
    // The search restarts from the reel board for each 'B' pattern, so each such pattern executes
    // the first action the search finds.
    for (int i = 0; i < pattern.length; i++) {
      if (pattern[i].symbol == 'B') {
        Action
            o =
            findBookSymbolView(
                (AbstractGrid) getGui().getComponents()
                    .findById(GameView.componentIdReelBoard));
        if (o != null) {
          o.execute();
        }
      }
    }
    // The meter reference is kept between entries and looked up again only when missing or
    // detached from the view.
    if (reels == null || !reels.isAttached()) {
// The reference is null or stale... get it from the view
      reels = (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
    }
    reelsTask = new StopReelsTask(this);
    reels.addEndListener(reelsTask);

    // In a bonus the result is set directly and the delay stays 0; otherwise applyStops returns
    // the delay used for the bonus text.
    if (getGui().getGameState().isBonus()) {
      reels
          .applyResult(getSlot().getReelStops(), getSlot().getReelSet());
    } else {
      initialDelay = reels.applyStops(getSlot().getReelStops(), getSlot().getReelSet());
    }

    // The bonus text is shown only when the panel's credit value is non-zero.
    if (getGui().getButtonPanel().getCreditValue() != 0.0) {
      bonusTask = new BonusTextTask(getGui());
      if (initialDelay == 0) {
        bonusTask.runNow();
      } else {
        getGui().getDisplay().scheduleAfter(bonusTask, initialDelay);
      }
    }

    getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);
  }

  @Override
  protected void onExit() {
    Check.check(reels.isAttached(), "Reels were destroyed while stopping");

    reels.removeEndListener(reelsTask);
    reelsTask = null;

    reels.setHidden(false);

    ( (ReelGameScreen) getGui()).onReelStopped(true);
    ( (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).setHidden(true);


    // If the scheduled text task has not fired yet it runs here; runNow marks it cancelled, so the
    // later scheduled run does nothing.
    if (bonusTask != null) {
      bonusTask.runNow();
    }
    bonusTask = null;
  }

  public void prepareStop() {
    postStateEvent();
  }


  @Override
  public int getStateId() {
    return com.rennonex.slot.client.gui.state.ReelsStoppingState.stateId;
  }

  @Override
  protected void onLeave() {
    reels
        .applyResult(getSlot().getReelStops(), getSlot().getReelSet());
    getGui().getButtonPanel().refreshState();
  }

  @Override
  public String toString() {
    return "GuiStateReelsStopping (" + getStateId() + ")";
  }

}

/*
 * Reels stopping state. On entry it highlights the wins, runs the bonus symbol's action for each
 * 'B' win, registers a stop callback on the meter, and stops the reels: with a delay from
 * applyStops in the base game, or at once through applyResult in a bonus. When the credit value is
 * nonzero, a ShowBonusText runs right away or after that delay, and again on exit. finishReelStop
 * posts the state event, and onLeave forces the result onto the meter. onExit unregisters the
 * callback, hides the meter, turns reel sounds back on and shows the counters.
 */
package com.rennonex.slot.client.bookofradeluxe.expandingsymbols;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.bookofradeluxe.reels.BookOfRaDeluxeReelsView;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.highlight.HighlightGroup;
import com.rennonex.slot.client.gui.components.highlight.HighlightLabel;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.ui.widget.Action;
import com.rennonex.ui.widget.Widget;

public class ReelsStoppingState extends GuiState
{
  /**
   * this gui state's unique id
   */
  public final static int STATE_ID = ClientStateMachine.newStateId();

  protected MeterComponent meter;

  /**
   * callback to the meter
   */
  private Runnable stopCallback;

  private ShowBonusText bonusText;

  public ReelsStoppingState(GameView gui)
  {
    super(gui);
  }

  /**
   * Depth-first search for the action of the 'B' symbol definition. A nested
   * HighlightGroup ends the search only if it yields an action.
   */
  private Action findBonusSymbol(AbstractGrid comp)
  {
    Action bonusSymbol = null;
    // Any grid that is not a HighlightGroup yields null.
    if (comp instanceof HighlightGroup)
    {
      for (int i = 0; i < ((HighlightGroup) comp).getChildCount(); ++i)
      {
        Widget obj = ((HighlightGroup) comp).getChild(i);
        if (obj instanceof SymbolGrid)
        {
          SymbolGrid grid = (SymbolGrid) obj;
          // A SymbolGrid without a 'B' definition, or whose definition has no stage, does not stop
          // the search.
          HighlightLabel def = grid.getSymbolDef('B', 6);
          if (def != null && def.stage != null)
          {
            bonusSymbol = def.stage;
            break;
          }
        }
        else if (obj instanceof HighlightGroup)
        {
          bonusSymbol = findBonusSymbol((HighlightGroup) obj);
          if (bonusSymbol != null)
          {
            break;
          }
        }
      }
    }
    return bonusSymbol;
  }

  /**
   * Creates the callback that is registered with the meter.
   * 
   * @param state
   *          the state the callback belongs to.
   * @return the callback.
   */
  public static Runnable createStopCallback(ReelsStoppingState state)
  {
    return new ExpandingWinDelay(state);
  }

  @Override
  protected void onEnter(SlotEvent event)
  {
    // highlight
    int delay = 0;
    ReelPattern[] wins = getSlot().getWinArray();
    getGui().highlightWins(wins);

    for (int i = 0; i < wins.length; ++i)
    {
      // The action runs once per 'B' win, so two 'B' lines run it twice.
      if (wins[i].symbol == 'B')
      {
        AbstractGrid grid =
            (AbstractGrid) getGui().getComponents().findById(GameView.componentIdReelBoard);
        Action act = findBonusSymbol(grid);
        if (act != null)
        {
          act.execute();
        }
      }
    }

    // Looked up again when null or detached, for example after the meter element is recreated
    // under componentIdSix.
    if (meter == null || !meter.isAttached())
    {
      meter =
          (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
    }

    // create delay callback
    stopCallback = createStopCallback(this);

    // Registered before the stops are applied; onExit removes this same instance.
    meter.addEndListener(stopCallback);

    if (getGui().getGameState().isBonus())
    {
      meter.applyResult(
          getSlot().getReelStops(),
          getSlot().getReelSet());
    }
    else
    {
      // Only the base game path sets delay; in a bonus it stays 0, so the bonus text runs at once.
      delay =
          meter.applyStops(
              getSlot().getReelStops(),
              getSlot().getReelSet());
    }
    if (getGui().getButtonPanel().getCreditValue() != 0.0)
    {
      bonusText = new ShowBonusText(getGui());
      if (delay == 0)
      {
        bonusText.runOnce();
      }
      else
      {
        getGui().getDisplay().scheduleAfter(bonusText, delay);
      }
    }
    getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(),
        true);
  }

  @Override
  protected void onExit()
  {
    Check.check(meter.isAttached(), "Reels were destroyed while stopping");

    meter.removeEndListener(stopCallback);
    stopCallback = null;

    meter.setHidden(true);

    // turn reel sounds back on
    BookOfRaDeluxeReelsView gui = (BookOfRaDeluxeReelsView) getGui();
    gui.handleSoundToggle(true);

    ((ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters)).setHidden(false);

    // Runs the bonus text once more on exit whenever onEnter created one.
    if (bonusText != null)
    {
      bonusText.runOnce();
    }

    bonusText = null;
  }

  public void finishReelStop()
  {
    postStateEvent();
  }

  @Override
  public int getStateId()
  {
    // Returns the id of the base ReelsStoppingState class, not the STATE_ID declared here.
    return com.rennonex.slot.client.gui.state.ReelsStoppingState.stateId;
  }

  @Override
  protected void onLeave()
  {
    // stop any animations immediately
    meter.applyResult(
        getSlot().getReelStops(),
        getSlot().getReelSet());
    getGui().getButtonPanel().refreshState();
  }

  @Override
  public String toString()
  {
    return "GuiStateReelsStopping (" + getStateId() + ")";
  }
}

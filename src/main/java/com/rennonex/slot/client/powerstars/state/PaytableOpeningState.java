/*
 * Pay table opening state for the star game: after the base class entry it cuts short wins on
 * reels still running, resolves the spin and hides the collect hint. It then attaches the star
 * highlight to the display, or in summary mode starts it directly.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.reel.StarReelController;
import com.rennonex.slot.client.powerstars.skin.PowerStarsDecorator;

/**
 * State for opening the pay table
 */
public class PaytableOpeningState extends com.rennonex.slot.client.gui.state.PaytableOpeningState
{
  public PaytableOpeningState(GameView gui)
  {
    super(gui);
  }

  @Override
  protected void onEnter(SlotEvent event)
  {
    super.onEnter(event);
    
    // stop reels if still stopping
    if (getGui().getReelController().isRunning())
    {
      // Wins are skipped only while the reel controller runs, and the bonus container and symbol
      // sprites are cleared only when that container is found in the component tree.
      getGui().getReelController().skipWins();
      Container blip = (Container) getGui().getComponents().findById(PowerStarsDecorator.bonusSymbolThree);
      if (blip != null)
      {
        blip.setHidden(true);
        ((StarFeature) getGui()).clearSymbolSprites();
      }
    }
    // hide collect hint
    ((StarFeature) getGui()).updateCollectHint(false);
    // resolve the spin
    ((StarFeature) getGui()).resolveSpin(getGui(), true, true, true, false, false, true);
    // add the highlight to the display
    StarReelController highlight = ((StarFeature) getGui()).getHighlight();
    getGui().getDisplay().addCallback(highlight);
    // In summary mode the highlight is detached right after being added and is started directly
    // with false instead of being driven by the display.
    if (((PayTable)getGui().getComponents().findById(GameView.componentIdMeter)).isSummaryMode())
    {
      getGui().getDisplay().removeCallback(highlight);
      highlight.start(false);
    }
  }

  @Override
  public String toString()
  {
    return "PowerStarsGuiStatePaytableOpening (" + getStateId() + ")";
  }
}

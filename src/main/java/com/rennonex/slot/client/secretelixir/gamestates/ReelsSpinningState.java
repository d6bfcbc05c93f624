/*
 * Extends the base reels-spinning state for the bonus game: before each slot event is handled by
 * the base class, the embossed layer of the BonusReelsGame is emptied.
 */
package com.rennonex.slot.client.secretelixir.gamestates;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.secretelixir.gui.BonusReelsGame;

public class ReelsSpinningState extends com.rennonex.slot.client.gui.state.ReelsSpinningState
{
    public ReelsSpinningState(GameView gui)
    {
        super(gui);
    }

    @Override
    protected void onSlotEvent(SlotEvent event)
    {
        Container multiplierLayer = ((BonusReelsGame) getGui()).getEmbossedLayer();
        if (multiplierLayer != null)
            multiplierLayer.removeAll();
        super.onSlotEvent( event );
        
        // Afterwards, when the accumulator has lines and a positive payout, the
        // componentIdFourteen meter gets the bonus symbol grid and the current reel stops.
        if(getSlot().getAccumulator().hasLines() && getSlot().getAccumulator().getPayout() > 0)
        	((MeterComponent)getGui().getComponents().findById(GameView.componentIdFourteen)).setReelSet( ((BonusReelsGame) getGui()).buildSymbolGrid(), getSlot().getReelStops() );
    }

    @Override
    public String toString()
    {
        return "SecretElixirGuiStateReelsSpinning (" + getStateId() + ")";
    }
}

/*
 * PowerStars gamble-screen-open state: before the base class's onEnter it skips any win display
 * the reel controller is still running. It also sets the loop sound from the accumulator, turning
 * it on only when the accumulator has lines and is flagged.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateGambleScreenOpen;
import com.rennonex.slot.client.powerstars.feature.StarFeature;

/**
 * PowerStars gui state gamble screen open
 */
public class GambleScreenOpenGuiState extends GuiStateGambleScreenOpen {
    public GambleScreenOpenGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        if (getGui().getReelController().isRunning())
            getGui().getReelController().skipWins();

        ((StarFeature)getGui()).setLoopSound(getSlot().getAccumulator().hasLines() && getSlot().getAccumulator().isFlagged());

        super.onEnter(event);
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateGambleScreenOpen (" + getStateId() + ")";
    }
}

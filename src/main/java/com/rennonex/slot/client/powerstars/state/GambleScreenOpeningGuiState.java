/*
 * PowerStars gamble-screen-opening state: the loop sound is turned off before the base entry and
 * restored on exit from the accumulator's lines and flag. In between, a running reel controller
 * has its wins skipped, and the container with id bonusSymbolThree is hidden along with the
 * feature's symbol sprites. After that the collect hint is hidden and resolveSpin is called.
 */
package com.rennonex.slot.client.powerstars.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GambleScreenOpeningState;
import com.rennonex.slot.client.powerstars.feature.StarFeature;
import com.rennonex.slot.client.powerstars.skin.PowerStarsDecorator;
import com.rennonex.ui.widget.Container;

/**
 * PowerStars gui state gamble screen opening
 */
public class GambleScreenOpeningGuiState extends GambleScreenOpeningState {
    public GambleScreenOpeningGuiState(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ((StarFeature) getGui()).setLoopSound(false);

        super.onEnter(event);

        if (getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
            Container symbol4 = (Container)getGui().getComponents().findById(PowerStarsDecorator.bonusSymbolThree);
            // The lookup can return null; then neither the hide nor the sprite clearing happens.
            if (symbol4 != null) {
                symbol4.setHidden(true);
                ((StarFeature)getGui()).clearSymbolSprites();
            }
        }
        ((StarFeature)getGui()).updateCollectHint(false);
        ((StarFeature)getGui()).resolveSpin(getGui(), true, true, true, false, false, true);
    }

    @Override
    protected void onExit() {
        ((StarFeature) getGui()).setLoopSound(getSlot().getAccumulator().hasLines() && getSlot().getAccumulator().isFlagged());

        super.onExit();
    }

    @Override
    public String toString() {
        return "PowerStarsGuiStateGambleScreenOpening (" + getStateId() + ")";
    }
}

/*
 * Rebuilds the same two bonus panels when free games end, this time from the skin's plain symbol
 * and highlight factories rather than the to-load ones. It clears components seven and eight,
 * links the new highlight grid to the new reel grid, then gives it to the reel controller before
 * the base end behaviour runs.
 */
package com.rennonex.slot.client.dolphinspearl.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.ui.widget.Container;

public class BonusPanelSetup extends GuiStateFreeGamesEnd {

    public BonusPanelSetup(GameView ctx) {
        super(ctx);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        Container freeGamesBonusVisible = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
        // Removing the old children first keeps this panel to one reel grid, whatever the start
        // state left behind.
        freeGamesBonusVisible.removeAll();
        ReelGrid otherReelsMainBonusInactive = (ReelGrid)  getGui().getSkin().getSymbols()
                .createElement(freeGamesBonusVisible, getGui().getSettings());
        getGui().updateCounters();
        Container freeGamesBonusInactive = (Container) getGui().getComponents().findById(GameView.componentIdEight);
        freeGamesBonusInactive.removeAll();
        AbstractGrid otherReelsBonusSingleActive = (AbstractGrid) getGui().getSkin().getHighlights()
                .createElement(freeGamesBonusInactive, getGui().getSettings());
        otherReelsBonusSingleActive.setParentGrid(otherReelsMainBonusInactive);
        // When the reels are still running, pending wins are skipped first; the new highlight grid
        // is set in both cases.
        if (getGui().getReelController().isRunning())
            getGui().getReelController().skipWins();
        getGui().getReelController().setSymbolHighlight(otherReelsBonusSingleActive);

        super.onEnter(e);
    }
}

/*
 * Rebuilds the free-games bonus panels when free games start, then runs the base start behaviour.
 * It fills component seven with a fresh reel grid from the skin's symbols-to-load factory and
 * component eight with a highlight grid tied to that reel grid. It then hands the highlight grid
 * to the reel controller. The panels must exist before super.onEnter runs, because that call comes
 * last.
 */
package com.rennonex.slot.client.dolphinspearl.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.ui.widget.Container;

public class BonusPanelAltSetup extends GuiStateFreeGamesStart {

    public BonusPanelAltSetup(GameView ctx) {
        super(ctx);
    }

    @Override
    protected void onEnter(SlotEvent e) {
        Container freeGamesBonusVisible = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
        // Clearing the container first keeps grids from a previous entry from piling up beside the
        // new one.
        freeGamesBonusVisible.removeAll();
        ReelGrid otherReelsMainBonusVisible = (ReelGrid)  getGui().getSkin().getSymbolsToLoad()
                .createElement(freeGamesBonusVisible, getGui().getSettings());
        getGui().updateCounters();
        Container freeGamesBonusActive = (Container) getGui().getComponents().findById(GameView.componentIdEight);
        freeGamesBonusActive.removeAll();
        AbstractGrid otherReelsBonusSingleActive = (AbstractGrid) getGui().getSkin().getHighlightsToLoad()
                .createElement(freeGamesBonusActive, getGui().getSettings());
        // The highlight grid is parented to the reel grid created a few lines above, so both
        // panels match the same reels.
        otherReelsBonusSingleActive.setParentGrid(otherReelsMainBonusVisible);
        // Pending wins are skipped only while the reels are running, before the new highlight grid
        // takes over.
        if (getGui().getReelController().isRunning())
            getGui().getReelController().skipWins();
        getGui().getReelController().setSymbolHighlight(otherReelsBonusSingleActive);

        super.onEnter(e);
    }
}

/*
 * Free-games-start state that maps both placeholder symbols to Y on reels 0 to 3. It rebuilds the
 * symbol grid and highlight frame from the skin's to-load elements and resets the reel controller,
 * and it runs the base start handling last.
 */
package com.rennonex.slot.client.columbus.gui.setup;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.ui.widget.Container;

public class WildXySetup extends GuiStateFreeGamesStart {
    public WildXySetup(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        // map both placeholder symbols to Y on the first four reels
        for (int i = 0; i < 4; i++) {
            // This is the opposite of WildXxSetup, which maps both placeholders to X on the same
            // four reels.
            getGui().getGameState().setSymbolMapping(i, 'X', 'Y');
            getGui().getGameState().setSymbolMapping(i, 'Y', 'Y');
        }

        Container background_0 = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
        background_0.removeAll();
        // Unlike WildXxSetup, the grid and the highlights here are built from getSymbolsToLoad and
        // getHighlightsToLoad.
        ReelGrid grid = (ReelGrid) getGui().getSkin().getSymbolsToLoad().createElement(background_0, getGui().getSettings());
        getGui().updateCounters();
        Container reelsFrame_0 = (Container) getGui().getComponents().findById(GameView.componentIdEight);
        reelsFrame_0.removeAll();
        AbstractGrid reelsFrame = (AbstractGrid) getGui().getSkin().getHighlightsToLoad().createElement(reelsFrame_0, getGui().getSettings());

        // Linking needs the grid created above, so these two steps cannot be swapped.
        reelsFrame.setParentGrid(grid);

        if (getGui().getReelController().isRunning())
            getGui().getReelController().skipWins();
        // Wins are skipped only while the controller is running, but the reset and the new
        // highlight frame apply in every case.
        getGui().getReelController().reset();
        getGui().getReelController().setSymbolHighlight(reelsFrame);

        // The base start handling runs last, after the new reels are in place.
        super.onEnter(event);
    }
}

/*
 * End state of the free games. It queues two end voice-over sounds on the status controller before
 * the inherited entry logic runs, then shows the lower panel.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.ui.widget.Container;

public class FreeGameEndState extends GuiStateFreeGamesEnd {
    
    public FreeGameEndState(GameView m) {
        super(m);
    }
    
    @Override
    protected void onEnter(SlotEvent slotEvent) {
        
        // In HTML5 mode both slots get the same short end sound of variant 1. Otherwise the
        // variant index, clamped to 1 through 6, picks a short and a long file. For example, index
        // 0 gives 1 and index 9 gives 6.
        if (((PharaohsTombGame) this.getGui()).isHtml5Mode()) {
            this.getGui().getStatusController().addBonusSymbol(this.getGui().getSettings().getResourceManager().getSound("sound/f_end_short_1.mp3"));
            this.getGui().getStatusController().addHighlightSymbol(this.getGui().getSettings().getResourceManager().getSound("sound/f_end_short_1.mp3"));
        }
        else {
            // set end voice over
            int i = Math.max(
                    1,
                    Math.min(6,
                            this.getGui().getGameState().getVariantIndex()));
            this.getGui().getStatusController().addBonusSymbol(this.getGui().getSettings().getResourceManager().getSound("sound/f_end_short_"+i+".mp3"));
            this.getGui().getStatusController().addHighlightSymbol(this.getGui().getSettings().getResourceManager().getSound("sound/f_end_long_"+i+".mp3"));
        }
        
        super.onEnter(slotEvent);

        // show lower panel
        ((Container) this.getGui().getComponents().findById(GameView.componentIdEleven)).setHidden(false);
    }

}

/*
 * Extends the generic free-games-end state: after the normal entry, the dimmed counter grid shows
 * the bonus symbol on winning and bonus positions. The marking repeats the steps of
 * FreeGamesMoreState's highlightWins, using a copy of the symbols passed in.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.goldenark.gui.ReelGameScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd;
import com.rennonex.ui.widget.ColorTransform;

public class PaylineHighlightState extends GuiStateFreeGamesEnd {
    private final char[] symbols;

    public PaylineHighlightState(GameView gui, char[] symbols) {
        super(gui);
        // Copying detaches the stored symbols from the caller's array.
        this.symbols = new char[symbols.length];
        for(int i =0; i < symbols.length; i++) {
            this.symbols[i] = symbols[i];
        }
    }

    @Override
    protected void onEnter(SlotEvent e) {
        super.onEnter(e);
        // Runs after super.onEnter, so the marking is drawn on top of whatever the base entry set
        // up.
        this.highlightWins();
    }

    private void highlightWins() {
        ReelPattern[] pattern =this.getSlot().getWinArray();
        int wincol=((ReelGameScreen)getGui()).findSymbolIndex(pattern, symbols);
        // Returns with no change when none of the symbols appears in the win array, or when the
        // game has no bonus positions for the one found.
        if (symbols == null || wincol<=-1 || ((ReelGameScreen)getGui()).getBonusPositions(getGui(),this.symbols[wincol])==null) {
            return;
        }
        // dim the grid and refill it with the last reel stops
        ReelGrid reelGrid = (ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
        reelGrid.setIdleEffect(new ColorTransform(33,33,33,0,33,33,33,0,33,33,33,0));
        final int[] reelPositions=getGui().getGameState().getReelStops();
        final ReelSet reelSet=getGui().getGameState().getReelSet();
        final CellPositions sv = ((ReelGameScreen)getGui()).getBonusPositions(this.getGui(),this.symbols[wincol]);
        // The grid is refilled with empty cell positions before any symbol is written over it.
        reelGrid.spin(reelPositions, reelSet, new CellPositions());
        final CellPositions winPositions = ((ReelGameScreen)getGui()).findWinForSymbols(this.getSlot().getWinArray(), symbols).getWinPositions(CellPositions.buildSymbolGrid(this.getSlot().getReelStops(), this.getSlot().getReelSet(), getGui().getLayout().step), getSlot().getReelSetup().getCellPositions());
        // show the symbol on all winning positions
        for(int j=0; j<winPositions.size(); j++) {
            reelGrid.replaceSymbol(winPositions.getColumn(j), winPositions.getRow(j), this.symbols[wincol]);
        }
        // show the symbol on the remaining bonus positions
        for(int i=0; i < sv.size(); i++) {
            int x=sv.getColumn(i);
            int y=sv.getRow(i);
            // Bonus positions already marked as wins are skipped. If the last bonus position is a
            // win, the inner loop stops at that index and the check below breaks out.
            while(winPositions.contains(x, y) && i < sv.size()-1) {
                i++;
                x=sv.getColumn(i);
                y=sv.getRow(i);
            }
            if(i >= sv.size() || winPositions.contains(x,y)) {
                break;
            }
            reelGrid=(ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
            reelGrid.replaceSymbol(x, y, this.symbols[wincol]);
        }
    }
}

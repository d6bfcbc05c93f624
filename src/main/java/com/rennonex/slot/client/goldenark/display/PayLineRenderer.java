/*
 * Before the inherited win presentation starts, every listed cell is switched to symbol 6 on the
 * primary grid layer. When a secondary layer was given, that layer's cell is shown as well. The
 * same pattern and positions then go to the inherited start, so it runs over the changed grid.
 */
package com.rennonex.slot.client.goldenark.display;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.Sound;

public class PayLineRenderer extends WinPresentation {

    private final AbstractGrid primaryLayer;
    private final ReelGrid secondaryLayer;

    public PayLineRenderer(TimedTaskQueue consoleEvents, AbstractLineContainer reelDelegate, Sound winSoundPlayer, SoundPlayer soundPlayer,
            NumberFormatter moneyFormat, AbstractGrid primaryLayer, ReelGrid secondaryLayer) {
        super(consoleEvents, reelDelegate, winSoundPlayer, soundPlayer, moneyFormat);
        this.primaryLayer = primaryLayer;
        this.secondaryLayer = secondaryLayer;
    }

    @Override
    public void start(ReelPattern reelPattern, CellPositions cellPositions) {

        // Cells are read by index, with column and row taken together. An empty position list
        // skips the loop and goes straight to the inherited start.
        for (int i=0; i<cellPositions.size(); i++) {

            /* remove symbol from the primary layer, unhide the cell of the secondary layer and place symbol 6 */
            primaryLayer.removeSymbol(cellPositions.getColumn(i), cellPositions.getRow(i));
            // The secondary layer is optional: with null, only the primary layer changes.
            if (secondaryLayer != null) {
                secondaryLayer.getCell(cellPositions.getColumn(i), cellPositions.getRow(i)).setHidden(false);
            }

            primaryLayer.placeSymbol(cellPositions.getColumn(i), cellPositions.getRow(i), 6);
        }

        // Called last, so the inherited presentation already sees symbol 6 in every listed cell.
        super.start(reelPattern, cellPositions);
    }
}

/*
 * Marks every winning cell before the inherited win presentation runs. For each position in the
 * given CellPositions it swaps the highlighter grid's symbol for the value 6 and hides the
 * matching overlay cell when an overlay exists. It then passes both arguments on to
 * WinPresentation.start.
 */
package com.rennonex.slot.client.bookofradeluxe.highlight;

import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.winpresentation.WinPresentation;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Enable highlighting of all winlines.
 */
public class WinHighlightPresenter extends WinPresentation {

    private final AbstractGrid highlighter;
    /**
     * May be null; start checks for this before hiding cells, so the presenter also works without
     * an overlay grid.
     */
    private final ReelGrid overlay;

    public WinHighlightPresenter(TimedTaskQueue queue, AbstractLineContainer winlines,
                                 Sound delay, SoundPlayer archive,
                                 NumberFormatter noDialogs, AbstractGrid highlighter,
                                 ReelGrid overlay) {
        super(queue, winlines, delay, archive, noDialogs);
        this.highlighter = highlighter;
        this.overlay = overlay;
    }

    @Override
    public void start(ReelPattern simpleFacade, CellPositions winlines) {
        // Column i and row i together address one cell, so a size of 3 touches three cells.
        for (int i = 0; i < winlines.size(); i++) {
            highlighter.removeSymbol(winlines.getColumn(i), winlines.getRow(i));
            if (overlay != null)
                overlay.getCell(winlines.getColumn(i), winlines.getRow(i)).setHidden(true);
            highlighter.placeSymbol(winlines.getColumn(i), winlines.getRow(i), 6);
        }
        // Runs after the loop, so the base presentation starts with every listed cell already
        // changed.
        super.start(simpleFacade, winlines);
    }

}

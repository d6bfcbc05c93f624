package com.rennonex.slot.client.bookofradeluxe.highlight;

import com.rennonex.engine.ui.dialog.DialogPolicy;
import com.rennonex.engine.ui.runtime.Archive;
import com.rennonex.engine.ui.runtime.Delay;
import com.rennonex.engine.ui.runtime.TaskQueue;
import com.rennonex.slot.client.SimpleFacade;
import com.rennonex.slot.client.Winlines;
import com.rennonex.slot.client.gui.components.highlight.SymbolHighlighter;
import com.rennonex.slot.client.gui.components.Overlay;
import com.rennonex.slot.client.gui.components.WinlineView;
import com.rennonex.slot.client.gui.presenter.WinPresenter;

/**
 * Enable highlighting of all winlines.
 */
public class WinHighlightPresenter extends WinPresenter {

    private final SymbolHighlighter highlighter;
    private final Overlay overlay;

    public WinHighlightPresenter(TaskQueue queue, WinlineView winlines,
                                 Delay delay, Archive archive,
                                 DialogPolicy noDialogs, SymbolHighlighter highlighter,
                                 Overlay overlay) {
        super(queue, winlines, delay, archive, noDialogs);
        this.highlighter = highlighter;
        this.overlay = overlay;
    }

    @Override
    public void showWins(SimpleFacade simpleFacade, Winlines winlines) {
        // For each position the order is stop, hide the overlay symbol, then start, and the base
        // presenter runs only after every position is set up.
        for (int i = 0; i < winlines.size(); i++) {
            highlighter.stopHighlight(winlines.getReel(i), winlines.getRow(i));
            // The overlay is optional. When it is null, only the highlighter is used.
            if (overlay != null)
                overlay.getSymbol(winlines.getReel(i), winlines.getRow(i)).setVisible(false);
            highlighter.startHighlight(winlines.getReel(i), winlines.getRow(i), 6);
        }
        // The base presenter runs last, so its win display starts with all highlights already
        // running.
        super.showWins(simpleFacade, winlines);
    }

}

/*
 * Declares view callbacks for placing a symbol by reel, row and offset, taking a formatter,
 * applying a pay line and clearing state.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.slot.client.PayLine;

public interface ViewHandler {
    void placeSymbol(int reel, int row, double offset);

    void onItemChanged(NumberFormatter formatter);

    void applySkin(PayLine payLine);

    int getLineCount();

    char getKeyChar();

    void clearState();
}

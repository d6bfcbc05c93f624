package com.rennonex.slot.client.bookofradeluxe;

import com.rennonex.slot.client.PaylineWin;

/**
 * Game symbol type. It adds nothing to PaylineWin and passes every argument through unchanged.
 */
public class BookOfRaDeluxeSymbol extends PaylineWin {
    public BookOfRaDeluxeSymbol(char symbol, int reel, int row, int width, int height, double fPixelOffX, double fPixelOffY, int channelId) {
        super(symbol, reel, row, width, height, fPixelOffX, fPixelOffY, channelId);
    }
}

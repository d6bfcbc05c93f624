package com.rennonex.slot.client.lordoftheocean;

import com.rennonex.slot.client.PaylineWin;

/**
 * Reel symbol of this slot machine; all behaviour comes from the parent.
 */
public class LordOfTheOceanSymbol extends PaylineWin
{

    /**
     * All arguments are passed to PaylineWin unchanged.
     */
    public LordOfTheOceanSymbol(char newSymbol, int newReelIndex, int newSymbolIndex, int newCenterX, int newCenterY, double newWidth,
            double newHeight, int newReelLength)
    {
        super(newSymbol, newReelIndex, newSymbolIndex, newCenterX, newCenterY, newWidth, newHeight, newReelLength);
    }
}

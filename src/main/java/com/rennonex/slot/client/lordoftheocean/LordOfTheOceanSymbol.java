package com.rennonex.slot.client.lordoftheocean;

import com.rennonex.slot.client.ReelSymbol;

/**
 * Reel symbol of this slot machine; all behaviour comes from the parent.
 */
public class LordOfTheOceanSymbol extends ReelSymbol
{

    /**
     * All arguments are passed to ReelSymbol unchanged.
     */
    public LordOfTheOceanSymbol(char newSymbol, int newReelIndex, int newSymbolIndex, int newCenterX, int newCenterY, double newWidth,
            double newHeight, int newReelLength)
    {
        super(newSymbol, newReelIndex, newSymbolIndex, newCenterX, newCenterY, newWidth, newHeight, newReelLength);
    }
}

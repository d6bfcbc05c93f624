/*
 * Win that carries only a cash value, a games count and a label, with a blank symbol and no cells.
 */
package com.rennonex.slot.client;

public class SingleMultiplierWin extends ReelPattern
{
    public SingleMultiplierWin(double multiplier, int additionalGamblings, String name)
    {
        super(' ', 0, 0, 0, 0, multiplier, additionalGamblings, name);
    }

    @Override
    public ReelPattern withSymbol(char symbol)
    {
        // The symbol argument is ignored; the copy keeps cash, games and label.
        return new SingleMultiplierWin(cash, games, getLabel());
    }

    @Override
    public CellPositions getWinPositions(char[][] stopGrid, CellPositions[] paytable)
    {
        return new CellPositions(new int[0], new int[0]);
    }
    
    @Override
    public String toString()
    {        
        return "SingleMultiplierWin[cash: " + cash + " games: " + games + " | " + getLabel() + "]";
    }
}

/*
 * Pattern on one reel line with the placeholder symbol 'X' and every payout value zero; startIndex
 * defaults to 0.
 */
package com.rennonex.slot.client;

public class Label extends PaylineWin
{
    public Label(int reelIndex, int count)
    {
        super('X', reelIndex, 0, count, 0, 0, 0, 0);
    }
    
    public Label(int reelIndex, int startIndex, int count)
    {
        super('X', reelIndex, startIndex, count, 0, 0, 0, 0);
    }
}

/*
 * A SpecialSymbol with every payout value zero, no label and no canned positions.
 */
package com.rennonex.slot.client;

public class SimpleWaysEvaluatorBase extends SpecialSymbol
{
    public SimpleWaysEvaluatorBase(char symbol, int startIndex, int count, boolean consecutive)
    {
        super(symbol, startIndex, count, consecutive, 0, 0.0d, 0.0d, 0);
    }
}

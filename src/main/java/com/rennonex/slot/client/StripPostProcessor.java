package com.rennonex.slot.client;

/**
 * Called by {@link ReelStripBuilder#buildStrip()} to transform the built strip.
 */
public abstract class StripPostProcessor {

    /**
     * take a symbol array and return another
     * 
     * @param stripSymbols  array of symbols containing a reel strip
     * @param startIndex    symbol index in the given strip where the pre
     *                      symbols start
     * @param postDelay_end index following the stop symbols region start
     * 
     * @return the transformed array
     */
    public abstract char[] transform(char[] stripSymbols, int startIndex,
                                     int postDelay_end);
}

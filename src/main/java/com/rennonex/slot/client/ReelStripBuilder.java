package com.rennonex.slot.client;

import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.gui.ReelGeometry;
import java.util.Enumeration;
import java.util.Vector;

/**
 * @brief class to build the symbol array of one reel strip
 * 
 * @see ClusterRules
 * @see StripPostProcessor
 */
public class ReelStripBuilder {

    private final static Logger log = Check.getChannel("slot.client");

    private int offset;
    private char[] symbols;
    private char[] stripSymbols;
    private int startIndex;
    private ReelGeometry layout;
    private int delayCount;
    private StripPostProcessor postProcessor;
    private char[] output;
    private ClusterRules rules;

    /**
     * fill the range \c start to \c start+count with \c symbol
     * 
     * @param start  array index to start
     * @param count  number of elements to fill
     * @param symbol symbol ot fill in
     */
    private void fillRange(int start, int count, char symbol) {
        for (int i = start; i < start + count; i++) {
            // Indices outside the array wrap around the circular strip.
            output[(i % output.length + output.length) % output.length] = symbol;
        }
    }

    /**
     * check if \c chars[] contains character \c c
     * 
     * @param c     character to search for
     * @param chars sequence to search in
     * 
     * @return \c true if \c chars[] contains character \c c
     */
    private boolean contains(char c, char[] chars) {
        boolean foundFlag = false;
        for (int i = 0; i < chars.length; i++) {
            if (c == chars[i]) {
                foundFlag = true;
                break;
            }
        }
        return foundFlag;
    }

    /**
     * check the range \c pos1 to \c pos1 + \c range in \c output if it contains
     * \c symbol
     * 
     * @param pos1     start position, can be negative (will be handled like
     *                 array[array.length+pos1])
     * @param symbol   character to search for
     * @param range    number of symbols to search
     * @param expandLeft if \c true, check symbols [pos-range, pos+range-1]
     * 
     * @return \c true if \c symbol is found
     */
    private boolean hasSymbolNearby(int pos1, char symbol, int range, boolean expandLeft) {
        boolean foundFlag = false;
        for (int pos = pos1 - (expandLeft ? range : 0); pos < pos1 + range; pos++) {
            // Wraps negative or overflowing positions around the strip, which is valid for pos
            // down to -output.length.
            if (output[(output.length + pos) % output.length] == symbol) {
		foundFlag = true;
		break;
	    }
        }
        return foundFlag;
    }

    /**
     * fill \c length symbols starting at output[pos] with symbols taken from
     * the cluster rules, so that the filled clusters satisfy the ClusterRules
     * 
     * @param pos         position to start filling
     * @param length      number of symbols to fill
     * @param alreadyUsed symbols that must not be used for filling
     * @param minPos      lowest array position for filling
     * @return \c true if search was successful
     */
    private boolean searchFill(int pos, int length, char[] alreadyUsed, int minPos) {
        boolean foundFlag = false;
        // Hashtable key order is not defined, so when several symbols fit, which one is chosen
        // depends on hashing. Only the first character of each key is used.
        Enumeration e = rules.getMinClusters().keys();
        Vector v = new Vector();

        //
        // look for a symbol whose cluster can fill the whole range
        //

        while (e.hasMoreElements() && (!foundFlag)) {
            String key = (String) e.nextElement();

            if (!contains(key.charAt(0), alreadyUsed) &&
                    (((Integer) rules.getMinClusters().get(key)).intValue() <= length)) {
                boolean delayOK = true;
                int delay;
                // Every key in the min-cluster table needs a delay entry, or unboxing throws.
                if (((delay = (Integer) rules.getDelays().get(key)) != 0) &&
                        hasSymbolNearby(pos, key.charAt(0), delay, true)) {
                    delayOK = false;
                }
                if (delayOK) {
                    // the symbol fits completely if its maximum cluster size
                    // covers the whole length
                    if (((Integer) rules.getMaxClusters().get(key)).intValue() >= length) {
                        // it is guaranteed that this symbol can be
                        // filled in
                        fillRange(pos, length, key.charAt(0));
                        foundFlag = true;
                    } else {
                        // store key for later processing
                        v.add(key);
                    }
                }
            }
        }
        if (!foundFlag) {
            // if there is at least one symbol cluster that might be
            // filled in at this position
            if (v.size() > 0) {
                // fill one symbol cluster at this position
                char symbol = ((String) v.get(0)).charAt(0);
                int clusterSize =
                            (Integer) rules.getMaxClusters().get(IntParser.charToString(symbol));
                fillRange(pos, clusterSize, symbol);

                // check recursively if the remaining length can be filled
                // with the other symbols (if required)
                alreadyUsed[alreadyUsed.length - 1] = symbol;
                foundFlag = searchFill((pos + clusterSize) % output.length,
                                        length - clusterSize, alreadyUsed, minPos);
            } else {
                // last resort: backtrack over the preceding run of identical
                // symbols and retry with the extended range
                char[] used = new char[alreadyUsed.length + 1];
                for (int i = 0; i < alreadyUsed.length; i++) {
                    used[i] = alreadyUsed[i];
                }
                used[alreadyUsed.length] = output[pos];
                int backCounter = countRunBefore(pos);
                // Backtracking stops at minPos, so regions before it stay untouched.
                if (pos - backCounter >= minPos) {
                    foundFlag = searchFill((pos - backCounter) % output.length,
                                            backCounter + length, used, minPos);
                }
            }
        }
        return foundFlag;
    }

    /**
     * count number of identical symbols in the run ending at \c output[pos]
     * 
     * @param pos position at which to start
     * 
     * @return number of symbols identical to \c output[pos] up to and
     *         including \c pos
     */
    private int countRunBefore(int pos) {
        char c = output[pos];
        int count = 0;
        // Stops at index 0 and does not wrap to the end of the array.
        while ((pos >= 0) && (output[pos] == c)) {
            count++;
            pos--;
        }
        return count;
    }

    /**
     * Set the number of delay symbols placed after the stop symbols.
     * 
     * @param pre number of delay symbols
     */
    public void setDelayCount(int pre) {
        delayCount = pre;
    }

    /**
     * set the rules for consecutive symbol clusters
     * 
     * @see ClusterRules
     * @param rules_ a set of rules for consecutive symbol clusters
     */
    public void setRules(ClusterRules rules_) {
        rules = rules_;
    }

    /**
     * Set the reel geometry used to compute the number of symbols needed for
     * the strip.
     * 
     * @param layout_ geometry of the visible reel area
     */
    public void setLayout(ReelGeometry layout_) {
        layout = layout_;
    }

    /**
     * set the symbol vocabulary
     * 
     * @param symbols_ list of symbols in this reel
     */
    public void setSymbols(char[] symbols_) {
        symbols = symbols_;
    }

    /**
     * create the array of char holding all symbols for this reel strip. the char
     * array contains the pre symbols preceded by the delay symbols needed to
     * satisfy the cluster rules, padding symbols from the strip symbols, the
     * reel stop symbols and a post-delay region filled according to the
     * cluster rules. A post processor, if present, transforms the result.
     * 
     * @see #setDelayCount
     * @see #setLayout
     * @see #setOffset
     * @see #setSymbols
     * @see #setStripSymbols
     * @see #setStartIndex
     * @see #setRules
     * 
     * @return the array of char containing the reel strip characters
     */
    public char[] buildStrip() {

        // how many symbols are needed at least for the strip
        int neededSymbols = (layout.step + 1) * 2 +					// pre,visual,visual,post
                            delayCount + 		// post-delay
                            1;

        // Rounds up to the next multiple of symbols.length that is strictly greater than
        // neededSymbols. For example, with step 3 and delayCount 2, neededSymbols is 4*2+2+1 = 11,
        // and 5 symbols give (11/5+1)*5 = 15. This keeps deltaLen at 1 or more.
        int strLen = (((neededSymbols / symbols.length + 1) * symbols.length));

        output = new char[strLen];

        // using offset, calculate the index for the missing pre symbols
        int preSymbolIndex = (symbols.length * layout.margin - (offset % (symbols.length * layout.margin))) / layout.margin % symbols.length;
        // Same mapping as preSymbolIndex, but taken over the output length, so it yields the
        // output position where the pre symbols start.
        int outIndex = (output.length * layout.margin - (offset % (output.length * layout.margin))) / layout.margin % output.length;

        // fill missing pre-symbols and delay symbols preceeding
        int delaysToFill = 1;
        char next = symbols[preSymbolIndex % symbols.length];
        char cur = symbols[preSymbolIndex % symbols.length];
        int maxClusterSize = 0;
        int runbeforepresymbols = 0;
        if (rules != null) {
            int minClusterSize =
                    rules.getMinClusters().containsKey(IntParser.charToString(cur)) ?
                            (Integer) rules.getMinClusters().get(IntParser.charToString(cur)) : 1;
            maxClusterSize =
                    rules.getMaxClusters().containsKey(IntParser.charToString(cur)) ?
			    (Integer) rules.getMaxClusters().get(IntParser.charToString(cur)) : 1;

            // Counts how many symbols from preSymbolIndex onward equal cur, capped at
            // rules.getSize().
            for (int i = 0; (i < rules.getSize()) && (next == symbols[(preSymbolIndex + i) % symbols.length]); i++) {
                runbeforepresymbols++;
            }

            // For example, with minClusterSize 3 and a run of 1, two delay symbols are placed
            // before the pre symbols. A run longer than the minimum needs only one.
            if (runbeforepresymbols > minClusterSize) {
                delaysToFill = 1;
            } else {
                delaysToFill =
                        Math.max(1, minClusterSize - runbeforepresymbols);
            }

            if (log.logInfo && delaysToFill > delayCount) {
                log.info("too few delaysymbols (" + delayCount + ") for adding " + delaysToFill +
                      " symbols to fit minClusterSize of " +
                      minClusterSize + " for symbol " + next);
            }
        }

        int delayFill = delaysToFill;


        // Writes delayFill + step + 2 symbols. Negative i lands before outIndex, and adding
        // output.length keeps the index non-negative before the modulo.
        for (int i = -delayFill; i < layout.step + 2; i++) {
            output[(outIndex + i + output.length) % output.length] =
		symbols[(preSymbolIndex + i + symbols.length) % symbols.length];
        }

        // ready after presymbols and delay symbols
        int previousPresymbolEnd = outIndex + (layout.step + 2);

        // fill virtual beginning of delay cluster (another chunk of symbols)
        int startIndex_ = startIndex;
        // Filler count for the space left over by rounding strLen up. It is always at least 1.
        int deltaLen = strLen - neededSymbols;
        for (int i = 0; i < deltaLen; i++) {
            output[(previousPresymbolEnd + i + output.length) % output.length] =
                    stripSymbols[((startIndex_ - 1 - deltaLen + i) % stripSymbols.length + stripSymbols.length) % stripSymbols.length];
        }

        // ready with follow up chunk region
        int followUpChunkEnd = previousPresymbolEnd + deltaLen;

        // fill in the stop symbols together with one symbol before and after them
        for (int i = -1; i < layout.step + 1; i++) {
            // Writes step + 2 strip symbols: one before the stop window, the window itself, and
            // one after.
            output[(followUpChunkEnd + i + 1) % output.length] =
                    stripSymbols[(startIndex_ + i + stripSymbols.length) % stripSymbols.length];
        }

        int outIndex2 = followUpChunkEnd + (layout.step + 2);
        int startIndex3 = startIndex_ + (layout.step + 1);

        int group = 0;	// number of identical consecutive symbols

        // fill at maximum #delays symbols in a row, if clustersize fits
        char lastSymbol = stripSymbols[startIndex3 % stripSymbols.length];
        char lastSymbol2 = stripSymbols[startIndex3 % stripSymbols.length];
        boolean unsolved = true;

        int i = 0;

        // the delay symbols left after the ones added before the pre symbols
        // are filled here
        for (; i < delayCount - delaysToFill; i++) {
            // fill in symbol from stripSymbol
            char curChar = stripSymbols[(startIndex3 + i) % stripSymbols.length];

            // calculate the number of identical symbols
            if (curChar == lastSymbol2)
                group++;
            else
                group = 1;


            // fill them up
            if (rules != null && unsolved) {

                // Set when the plain strip symbol would break a cluster rule. The remaining
                // positions are then filled by lookup symbols or by searchFill instead.
                boolean fillLookupSymbolFlag = false;

                // if one of those situations are reached, fill look up symbols
                // before else use strip symbols

                /** min cluster size of the current strip symbol */
                int minClusterSize =
                        (Integer) rules.getMinClusters().get(IntParser.charToString(curChar));

                int delaySize =
                        (Integer) rules.getDelays().get(IntParser.charToString(curChar));

                // number of symbols still to be filled after the current one
                int lookUpToBeFilled = delayCount - delaysToFill - (i + 1);

                // the strip symbol continues the pre-symbol cluster, which
                // would then exceed maxClusterSize
                if (curChar == cur &&
                        group + lookUpToBeFilled + runbeforepresymbols + delaysToFill
                                > maxClusterSize &&
                        minClusterSize >= group + lookUpToBeFilled) {
                    fillLookupSymbolFlag = true;
                }

                // if there is another symbol that has to followed and the
                // minclustersize cannot be a fulfilled
                if (curChar != cur && minClusterSize > group + lookUpToBeFilled) {
                    fillLookupSymbolFlag = true;
                }

                // last symbol, the pre-symbol cluster would exceed
                // maxClusterSize
                if (lookUpToBeFilled == 0 && curChar == cur &&
                        (group + lookUpToBeFilled + runbeforepresymbols + delaysToFill) > maxClusterSize) {
                    fillLookupSymbolFlag = true;
                }

                // check if the current strip symbol cannot follow the current
                // look up symbol due to a delay constraint
                if (delaySize > 0 && // there is a delay for pre-defined variable after the current look up symbol
                        hasSymbolNearby((outIndex2 + i) % output.length, // check surrounding array where the delay would fall
                                        curChar, // after this symbol
                                        delaySize,
                                        false)) { // to check the following area
                    fillLookupSymbolFlag = true;
                }


                if (fillLookupSymbolFlag) {
                    if ((curChar != cur) &&
                            (runbeforepresymbols + delaysToFill + group + lookUpToBeFilled <= maxClusterSize))
                    {
                        // Fills all remaining positions with cur, so the loop ends here.
                        fillRange((outIndex2 + i) % output.length, // put at array position
                                lookUpToBeFilled + 1, // for delay rest + 1 lookup symbols
                                cur);
                        break;
                    } else {
                        // cluster rules cannot be followed with lookup symbols;
                        // let searchFill solve this
                        if (!searchFill((outIndex2 + i) % output.length,
                                        lookUpToBeFilled + 1,
                                        new char[]{cur, curChar},
                                        outIndex2 % output.length))
                        {
                            if (log.logInfo) log.info("No solution found - fill delay symbols without considering min/maxcluster size,...");
                            // From here on the rules are no longer checked and strip symbols are
                            // copied as they are, starting again at the beginning of the region.
                            unsolved = false;
                            i = -1;
                            group = 0;
                            lastSymbol2 = lastSymbol;
                            continue;
                        } else {
                            break;		// first solution has been found
                        }
                    }
                }
            }

            output[(outIndex2 + i) % output.length] = curChar;
            lastSymbol2 = curChar;

        }

        if (postProcessor != null) {
            // Passes the start of the pre symbols and the position just after the padding region.
            output =
                    postProcessor.transform(output,
			outIndex % output.length,
			(followUpChunkEnd + 1) % output.length);
        }
        return output;
    }

    /**
     * set the position to start with to calculate the symbol frame visible to
     * the player
     * 
     * @param offset_ offset from the reel start
     */
    public void setOffset(int offset_) {
        offset = offset_;
    }

    /**
     * set the strip symbols for this reel
     * 
     * @param stripSymbols_ symbols of the reel strip
     */
    public void setStripSymbols(char[] stripSymbols_) {
        stripSymbols = stripSymbols_;
    }

    /**
     * set the index to start the strip building for this reel
     * 
     * @param startIndex_ (must be .ge. 0)
     */
    public void setStartIndex(int startIndex_) {
        startIndex = startIndex_;
    }
}

/*
 * Reports, reel by reel, whether a scatter 'X' or the three-part 'U','M','V' symbol sits under the
 * stop position. highestRow limits which reels are checked, and wrap keeps each looked-up position
 * inside that reel's strip. The count and has helpers build on the boolean array from
 * scatterReels.
 */
package com.rennonex.slot.client.katana.reels;

import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpecialSymbol;

public class ReelPatterns {

  /**
   * Folds a position past the end of the strip back to its start: on a reel of length 20, stop 19
   * plus offset 2 gives 21 % 20 = 1.
   */
  public static int wrap(int reelPosition, ReelSet reelSet, int reelNumber) {
    return reelPosition % reelSet.reelLength(reelNumber);
  }

  /**
   * Largest count among non-special patterns, or -1 when the array is empty or holds only
   * SpecialSymbol entries, in which case scatterReels and bonusReels mark no reel.
   */
  public static int highestRow(ReelPattern[] patterns) {
    int result = -1;
    for (int i = 0; i < patterns.length; ++i) {
      if (patterns[i] instanceof SpecialSymbol) continue; // pattern is special symbol
      if (patterns[i].count > result) result = patterns[i].count;
    }
    return result;
  }

  public static boolean[] scatterReels(ReelSet reelSet, int[] stopPositions, ReelPattern[] patterns) {
    int scatterRows = highestRow(patterns);
    boolean[] result = new boolean[reelSet.reelCount()];
    for (int i = 0; i < result.length; ++i) {
      result[i] = false;
      // The reel index is compared with the largest pattern count, so a count of 3 examines reels
      // 0 to 2 only.
      if (i >= scatterRows) continue; // reel beyond the longest pattern
      // look for 'X' in the three positions from the stop
      for (int j = 0; j < 3; ++j) {
        char symbol = reelSet.symbolAt(i, wrap(stopPositions[i] + j, reelSet, i));
        if (symbol == 'X') {
          result[i] = true;
          break;
        }
      }
    }
    return result;
  }

  /**
   * A reel qualifies only when its stop shows 'U' and the next two wrapped positions show 'M' then
   * 'V'; any mismatch leaves it false.
   */
  public static boolean[] bonusReels(ReelSet reelSet, int[] stopPositions, ReelPattern[] patterns) {
    int bonusRows = highestRow(patterns);
    boolean[] result = new boolean[reelSet.reelCount()];
    for (int i = 0; i < result.length; ++i) {
      result[i] = false;
      if (i >= bonusRows) continue; // reel beyond the longest pattern
      int position = stopPositions[i];
      // check for the top part of the full-reel symbol
      char symbol = reelSet.symbolAt(i, wrap(position, reelSet, i));
      if (symbol != 'U') continue;
      // check for its middle and bottom parts
      symbol = reelSet.symbolAt(i, wrap(position + 1, reelSet, i));
      if (symbol != 'M') continue;
      symbol = reelSet.symbolAt(i, wrap(position + 2, reelSet, i));
      if (symbol != 'V') continue;
      result[i] = true;
    }
    return result;
  }

  /**
   * Counts the true entries from scatterReels; hasScatterReels only tests whether that count is
   * above zero.
   */
  public static int countScatterReels(ReelSet reelSet, int[] stopPositions, ReelPattern[] patterns) {
    int tens = 0;
    boolean[] scatter = scatterReels(reelSet, stopPositions, patterns);
    for (int i = 0; i < scatter.length; ++i) {
      if (scatter[i]) ++tens;
    }
    return tens;
  }

  public static boolean hasScatterReels(ReelSet reelSet, int[] stopPositions, ReelPattern[] patterns) {
    int tens = countScatterReels(reelSet, stopPositions, patterns);
    return (tens > 0);
  }
}

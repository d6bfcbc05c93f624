/*
 * Orders mixed values by type first, Integer before String before Double before everything else,
 * then by value within Integer, String and Double. Any two values of other types, null included,
 * compare equal.
 */
package com.rennonex.core2;

import java.util.Comparator;

public class MixedTypeComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // Stays -1 for every pairing where a's type ranks below b's.
        int compare = -1;
        if (a instanceof Integer) {
            if (b instanceof Integer) {
                int vA = (Integer) a,
                        vB = (Integer) b;
                compare = vA < vB ? -1 : (vA > vB ? 1 : 0);
            }
        } else if (a instanceof String) {
            if (b instanceof String) {
                compare = ((String) a).compareTo((String) b);
            } else if (b instanceof Integer) {
                compare = 1;
            }
        } else if (a instanceof Double) {
            if (b instanceof Double) {
                double vA = (Double) a,
                        vB = (Double) b;
                // A NaN on either side fails both tests and compares equal to any Double.
                compare = vA < vB ? -1 : (vA > vB ? 1 : 0);
            } else if (b instanceof Integer || b instanceof String) {
                // A Double sorts after an Integer or a String.
                compare = 1;
            }
        } else {
            compare = b instanceof String || b instanceof Integer || b instanceof Double ? 1 : 0;
        }
        return compare;
    }
}

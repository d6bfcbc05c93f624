package com.rennonex.slot.client;

import com.rennonex.core.log.Check;
import java.util.Vector;

/**
 * The payline model. Read-only.
 */
public final class PayLineSet {

    /**
     * All the paylines.
     */
    private final PayLine[] lines;


    /**
     * Build a PayLineSet instance from a vector. The vector is not needed afterwards.
     *
     * @param existing The vector; elements other than {@link PayLine} are left out and {@link Check#report} is called.
     * @param checkType Not used.
     */
    private PayLineSet(Vector existing, boolean checkType) {
        if (existing == null) {
            Check.fail("Vector is null");
            // A null vector gives an empty set after the report.
            lines = new PayLine[0];
        } else {
            lines = new PayLine[existing.size()];
            for (int i = 0; i < lines.length; i++) {
                Object obj = existing.get(i);
                // A non-PayLine element is reported and leaves null at its index. The size still
                // counts it, so get can return null.
                if (obj instanceof PayLine == false) {
                    Check.fail("Illegal element in Vector " + obj);
                } else {
                    lines[i] = (PayLine) obj;
                }
            }
        }
    }


    public static PayLineSet fromVector(Vector paylines) {
        return new PayLineSet(paylines, true);
    }


    public int size() {
        return lines.length;
    }


    public PayLine get(int payline) {
        // No range check; an index out of range throws ArrayIndexOutOfBoundsException.
        return lines[payline];
    }


    /**
     * Returns a copy of the array, but the PayLine objects are shared.
     */
    public PayLine[] toArray() {
        PayLine[] clone = new PayLine[lines.length];
        System.arraycopy(lines, 0, clone, 0, lines.length);
        return clone;
    }
}

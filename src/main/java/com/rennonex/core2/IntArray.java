/*
 * Immutable holder for int values, copied from an int array or built from a Vector of Integer
 * elements through fromVector. toArray hands out a fresh copy, so callers never reach the stored
 * array.
 */
package com.rennonex.core2;

import com.rennonex.core.log.Check;
import java.util.Vector;

public class IntArray {
    private final int[] values;

    private IntArray(Vector v, boolean dummy) {
        if (v == null) {
            Check.fail("Vector is null");
            values = new int[0];
            return;
        }
        values = new int[v.size()];
        for (int i = 0; i < values.length; i++) {
            // A null or non-Integer element is reported through Check.fail; if that call returns,
            // the slot keeps its default 0.
            Object o = v.get(i);
            if (o instanceof Integer) {
                values[i] = (Integer) o;
            } else
                Check.fail("Illegal element in Vector " + o);
        }
    }

    public IntArray(int[] a) {
        if (a == null) {
            Check.fail("int array is null");
            values = new int[0];
            return;
        }
        values = new int[a.length];
        System.arraycopy(a, 0, values, 0, a.length);
    }

    public static IntArray fromVector(Vector v) {
        return new IntArray(v, true);
    }

    public int size() {
        return values.length;
    }

    public int get(int i) {
        return values[i];
    }

    public int[] toArray() {
        int[] res = new int[values.length];
        System.arraycopy(values, 0, res, 0, values.length);
        return res;
    }

    /**
     * Joins the values with comma and space inside brackets, so {1, 2, 3} becomes [1, 2, 3] and an
     * empty array gives [].
     */
    public String toString() {
        String res = (values.length > 0 ? "[" + values[0] : "[");
        for (int i = 1; i < values.length; i++) {
            res += ", " + values[i];
        }
        res += "]";
        return res;
    }
}

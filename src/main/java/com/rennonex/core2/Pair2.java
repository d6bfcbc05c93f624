/*
 * Immutable pair of any object with a Double, exposed as public final fields.
 */
package com.rennonex.core2;

public class Pair2 {
    public final Double second;
    public final Object first;

    public Pair2(Object first, Double second) {
        this.first = first;
        this.second = second;
    }

}

/*
 * Hands out increasing int ids from a static counter that starts at 10000.
 */
package com.rennonex.mvc;

public class IdGenerator {
    private static int nextValue = 10000;

    public static final int nextId() {
        return nextValue++;
    }
}

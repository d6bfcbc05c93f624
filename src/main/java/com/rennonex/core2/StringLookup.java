/*
 * Declares a single operation that maps one string to another.
 */
package com.rennonex.core2;

public interface StringLookup {
    String lookup(String item);
}

/*
 * A single-method supplier of a String value.
 */
package com.rennonex.android.named;

public interface StringSource {
    String get();
}

/*
 * Declares a single no-argument completion callback, complete.
 */
package com.rennonex.core2;

public interface Completable {
    void complete();
}

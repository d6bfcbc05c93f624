/*
 * Contract for reading and writing integer pair values by id.
 */
package com.rennonex.mvc.callback;

import com.rennonex.mvc.FlagStore;

public interface ExtendedCallback extends FlagStore {
    int getPairValue(int id);

    void setPairValue(int id, int value);
}

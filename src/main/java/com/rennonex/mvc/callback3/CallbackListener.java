/*
 * Callback contract that receives an integer message together with a string parameter.
 */
package com.rennonex.mvc.callback3;

import com.rennonex.mvc.FlagStore;

public interface CallbackListener extends FlagStore
{
    void dispatch(int message, String parameter);

}

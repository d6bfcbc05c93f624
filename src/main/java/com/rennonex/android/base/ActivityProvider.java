/*
 * A single-method source that supplies an Activity on request.
 */
package com.rennonex.android.base;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}

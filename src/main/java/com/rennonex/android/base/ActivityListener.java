/*
 * A single-method callback that is handed an Activity.
 */
package com.rennonex.android.base;

import android.app.Activity;

public interface ActivityListener {
    void onActivitySet(Activity activity);
}

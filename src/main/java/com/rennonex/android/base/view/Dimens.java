/*
 * Converts dp to whole pixels with the display density, rounded; for example, 10 dp at density 1.5
 * gives 15.
 */
package com.rennonex.android.base.view;

import android.content.Context;
import android.util.TypedValue;

public class Dimens {
    public static int dpToPixels(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}

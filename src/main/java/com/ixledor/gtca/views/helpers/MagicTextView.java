/*
 * A plain TextView subclass whose three constructors pass their arguments unchanged to the
 * matching TextView constructors and add no behavior of their own.
 */
package com.ixledor.gtca.views.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for the coin shop's offer amounts.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

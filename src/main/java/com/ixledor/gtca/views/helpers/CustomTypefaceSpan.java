package com.ixledor.gtca.views.helpers;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that sets a typeface and shifts the baseline by a fraction of the ascent.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private float ascentScale;

    /**
     * Creates a span that applies a typeface to text. The baseline is shifted by the scaled
     * ascent to suit the different ascent of the new typeface.
     *
     * @param family The font family for this typeface.  Examples include
     *               "monospace", "serif", and "sans-serif".
     * @param type   The typeface to be used to draw the spanned text.
     * @param ascent Factor applied to the ascent to compute the baseline shift.
     */
    public CustomTypefaceSpan(String family, Typeface type, float ascent) {
        super(family);
        typeface = type;
        ascentScale = ascent;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
        // ascent() is negative, so a positive scale raises the text: ascent -40 with scale 0.1
        // shifts by -4 px.
        ds.baselineShift += (int) (ds.ascent() * ascentScale);
    }

    @Override
    public void updateMeasureState(TextPaint measureState) {
    	applyTypeface(measureState, typeface);
    	// Measuring gets the same shift as drawing, so layout matches what is drawn.
    	measureState.baselineShift += (int) (measureState.ascent() * ascentScale);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Style bits the current paint had but the new typeface lacks are simulated with fake bold
        // and skew.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }
}

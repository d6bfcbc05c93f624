package com.ixledor.gtca.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that will resize its text size to fill available space of the
 * layout. This should be used when its layout_height is fixed and not
 * wrap_content. Watches changes of text size, layout size and visibility. When
 * the text does not fit, its size is reduced down to the minimum text size.
 * The algorithm first measures the text height. To cap the font size, call
 * setMaxTextSize() in px.
 */
public class ResizableTextView extends TextView {
    // Default values
    private static final int DEFAULT_MIN_TEXT_SIZE = 8;

    /**
     * Content sizes in pixels, excluding padding.
     */
    private int contentHeight;

    private int contentWidth;

    // Attributes
    private boolean needsRefit = false;

    /**
     * Field initializers run after the TextView constructor returns, so these values replace
     * anything the overridden methods wrote during super(); the constructor then reads the size
     * again.
     */
    private float defaultTextSize = -1f;

    /**
     * A value of 0 or less means no upper cap.
     */
    private float maxTextSize = 0.0f;

    /**
     * Compared with pixel sizes, so this floor is 8 px.
     */
    private float minTextSize = DEFAULT_MIN_TEXT_SIZE;

    private float lineSpacingMultiplier = 1.0f;

    private float lineSpacingExtra = 0.0f;

    private boolean measured;

    /**
     * Always in pixels; stays 0 while the TextView constructor runs, which makes fitText return
     * early then.
     */
    private float currentTextSize;

    public ResizableTextView(Context context) {
        this(context, null);
    }

    public ResizableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        currentTextSize = getTextSize();
        defaultTextSize = currentTextSize;
        measured = false;
    }

    /**
     * Set the lower text size limit and invalidate the view
     *
     * @param minTextSize
     */
    public void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * Return lower text size limit
     *
     * @return
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    public void measureAndFit() {
        contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        fitText(contentWidth, contentHeight);
    }

    /**
     * Set the upper text size limit and invalidate the view
     *
     * @param maxTextSize
     */
    public void setMaxTextSize(final float maxTextSize) {
        this.maxTextSize = maxTextSize;
        requestLayout();
        invalidate();
    }

    /**
     * Return upper text size limit
     *
     * @return
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Measures the text height.
     *
     * @param source
     *            the text that will be measured
     * @param paint
     *            the base paint
     * @param recWidth
     *            the width boundary
     * @param size
     *            the text size to set (in pixels)
     * @return the measured text height
     */
    private int measureTextHeight(final CharSequence source, TextPaint paint, final int recWidth, final float size) {

        // Measuring on a copy leaves the view's own paint size unchanged.
        paint = new TextPaint(paint);
        paint.setTextSize(size);

        // Define a static layout instance to measure the text size
        final StaticLayout measuredLayout = new StaticLayout(source, paint, recWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, true);

        return measuredLayout.getHeight();
    }

    public void resetMaxTextSize() {
        // Makes the current size the cap for the next fit; a size of 0 leaves everything
        // unchanged.
        if (currentTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            maxTextSize = currentTextSize;
        }
    }

    public void fitText(final int width, final int height) {
        final CharSequence text = getText();

        // No text, no room or no known size leaves the text size unchanged.
        if ((text == null) || (text.length() == 0) || (height <= 0) || (width <= 0) || (currentTextSize == 0)) {
            return;
        }

        final TextPaint textPaint = getPaint();
        final float currentTextSize = textPaint.getTextSize();

        float targetTextSize = currentTextSize;
        if (maxTextSize > 0) {
            targetTextSize = Math.min(this.currentTextSize, maxTextSize);
        } else {
            targetTextSize = this.currentTextSize;
        }

        int textHeight = measureTextHeight(text, textPaint, width, targetTextSize);

        // Steps down 1 px at a time, never below minTextSize; starting at 30 px with a fit at 24
        // px costs 7 measurements.
        while (textHeight > height && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 1, minTextSize);
            textHeight = measureTextHeight(text, textPaint, width, targetTextSize);
        }

        // If even the minimum overflows, the size is left unchanged instead of being set to the
        // minimum.
        if (targetTextSize == minTextSize && textHeight > height) {
            return;
        }

        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);

        // Re-applies the stored spacing so rendering matches the spacing used in measurement.
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        needsRefit = false;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (changed || needsRefit) {
            // Content size is captured on the first qualifying layout and again after a size
            // change; other layouts reuse the last values.
            if (!measured) {
                contentWidth = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
                contentHeight = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();
                measured = true;
            }
            fitText(contentWidth, contentHeight);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (w != oldw || h != oldh) {
            // The refit itself happens in the next onLayout.
            needsRefit = true;
            measured = false;
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        needsRefit = true;
        resetMaxTextSize();
        // Before the first layout width and height are 0, so this fit returns early and onLayout
        // does it later.
        measureAndFit();
    }

    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        needsRefit = false;
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        // Stored so measureTextHeight lays out lines with the same spacing as the view.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    /**
     * This overload takes sp, but getTextSize returns pixels, so currentTextSize is always in
     * pixels.
     */
    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
        currentTextSize = getTextSize();
        if (defaultTextSize < 0) {
            defaultTextSize = currentTextSize;
        }
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        currentTextSize = getTextSize();
        if (defaultTextSize < 0) {
            defaultTextSize = currentTextSize;
        }
    }
}

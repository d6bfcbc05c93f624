/*
 * A custom view that draws a ribbon image with a bonus label such as "+25% XP!". featureType picks
 * between the XP and MaxBet ribbons, and setFeatureFactor builds the label. onSizeChanged scales
 * the chosen ribbon to 90% of the view width and sets the text size to half the ribbon height.
 * setFeatureType must be called before setFeatureFactor, because both the label and the image are
 * chosen from it.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixledor.slots.R;
import com.ixledor.gtca.views.helpers.Fonts;

/**
 * A drawable that resembles a ribbon.
 *
 * It shows either an XP bonus or a MaxBet bonus in percent.
 */
public class FeaturedBadge extends View {

    /**
     * Decoded once and shared by every instance; each instance scales its own copy into
     * currentBadge.
     */
    private static Bitmap xpBadgeBitmap;
    private static Bitmap maxbetBadgeBitmap;
    private String featureLabel;
    private String featureType;
    private TextPaint textPaint;

    private int viewWidth;
    private int viewHeight;

    private Bitmap currentBadge;

    public FeaturedBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBadgeImages(context);
    }

    /**
     * Takes height before width. The source is scaled to exactly the given size, so its aspect
     * ratio is kept only if the caller computed the size from it.
     */
    private Bitmap scaleBitmap(Bitmap source, int newHeight, int newWidth) {
        int width = source.getWidth();
        int height = source.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
    }

    private void loadBadgeImages(Context context) {
        if (xpBadgeBitmap == null) {
            xpBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ribbon_featured_xp);
        }
        if (maxbetBadgeBitmap == null) {
            maxbetBadgeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ribbon_featured_maxbet);
        }
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Typeface type = Fonts.loadTypeface(context, Fonts.fontGearedBold);
        textPaint.setTypeface(type);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.LEFT);

        viewWidth = 0;
        viewHeight = 0;
    }

    public void selectBadgeImage() {
        if ("xp".equals(featureType)) {
            currentBadge = FeaturedBadge.xpBadgeBitmap;
        } else if ("maxbet".equals(featureType)) {
            currentBadge = FeaturedBadge.maxbetBadgeBitmap;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // rescale the badge to the last known size before drawing
        if (viewWidth != 0 && viewHeight != 0) {
            onSizeChanged(viewWidth, viewHeight, 0, 0);
        }

        super.onDraw(canvas);

        if (currentBadge != null) {
            canvas.drawBitmap(currentBadge, 0, 0, null);
        }

        if (textPaint != null && currentBadge != null) {
            // The text is centred horizontally on the ribbon, with its baseline at 55% of the
            // ribbon height. The centring depends on the CENTER alignment set in onSizeChanged.
            float x = currentBadge.getWidth() / 2f;
            float y = currentBadge.getHeight() * 0.55f;
            if (featureLabel != null) {
                canvas.drawText(featureLabel, x, y, textPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // Resets currentBadge to the unscaled shared source, so repeated calls from onDraw scale
        // from the original and not from an already scaled copy.
        selectBadgeImage();

        if (w > 0 && h > 0) {

            // get aspect ratio
            float aspectRatio = (float) currentBadge.getHeight() / (float) currentBadge.getWidth();

            // Example: a 200 px wide view with a 100 by 40 ribbon gives an aspect of 0.4, a 180 by
            // 72 ribbon and 36 px text.
            float bgWidth = (float) w * 0.9f;
            float bgHeight = bgWidth * aspectRatio;

            textPaint.setTextSize(bgHeight * 0.50f);

            currentBadge = scaleBitmap(currentBadge, (int) bgHeight, (int) bgWidth);

            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /**
     * Updates the content of the banner based on bonus type and boost factor
     */
    public void setFeatureFactor(double boostFactor) {
        // Converts the multiplier to a whole percentage by truncation: 1.25 gives 25 and 1.5 gives
        // 50. Any other type leaves the previous label in place.
        int featureBonus = (int) (100 * (boostFactor - 1));

        if ("xp".equals(featureType)) {
            featureLabel = "+" + Integer.toString(featureBonus) + "% XP!";
        } else if ("maxbet".equals(featureType)) {
            featureLabel = "+" + Integer.toString(featureBonus) + "% MaxBet!";
        }

        selectBadgeImage();
        // Redraws with the new label, and requestLayout asks for a new layout pass.
        invalidate();
        requestLayout();
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }
}

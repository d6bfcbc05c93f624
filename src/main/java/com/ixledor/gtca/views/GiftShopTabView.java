/*
 * A tab that draws a border image in one of two states. When unselected it stretches the bottom
 * strip across the right half and centres the centre piece. When selected it draws the mirrored
 * images, with the strip across the left half. The mirrored copies are made once, when the view is
 * built, and select and deselect redraw only when the state actually changes.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixledor.slots.R;

public class GiftShopTabView extends View {

    Bitmap centerTab;
    Bitmap bottomTab;

    Bitmap flippedCenterTab;
    Bitmap flippedBottomTab;

    boolean selected;

    public GiftShopTabView(Context context, AttributeSet attrs) {
        super(context,attrs);
        loadTabImages();
    }

    private Bitmap flipHorizontally(Bitmap source) {

        Matrix m = new Matrix();
        // Mirrors around the vertical axis; createBitmap shifts the result back into positive
        // coordinates.
        m.preScale(-1, 1);
        Bitmap dst = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, false);
        return dst;
    }

    private void drawCentered(Bitmap bmp, Canvas canvas, Rect clip) {
        Rect src = fullBounds(bmp);
        // Centring uses integer halving: a 300 px view and a 41 px bitmap give a left edge of 150
        // - 20 = 130. The bitmap is drawn at its own size from the top.
        float cx = clip.centerX() - bmp.getWidth()/2;
        Rect dst = new Rect((int)cx, 0, bmp.getWidth() + (int)cx, bmp.getHeight());
        canvas.drawBitmap(bmp, src, dst, null);
    }

    private Rect fullBounds(Bitmap bmp) {
        return new Rect(0,0, bmp.getWidth(), bmp.getHeight());
    }

    private void loadTabImages() {
        centerTab = BitmapFactory.decodeResource(getResources(), R.drawable.pop_up_tabborder_center);
        flippedCenterTab = flipHorizontally(centerTab);
        bottomTab = BitmapFactory.decodeResource(getResources(), R.drawable.pop_up_tabborder_bottom);
        flippedBottomTab = flipHorizontally(bottomTab);
    }

    public void select() {
        if (!selected) {
            selected = true;
            invalidate();
        }
    }

    public void deselect() {
        if (selected) {
            selected = false;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect clip = canvas.getClipBounds();
        // The horizontal bounds are set to the full view width so the centre is that of the whole
        // tab, not of a partly redrawn region.
        clip.left = 0;
        clip.right = getWidth();

        Rect dst;
        Rect src;

        int cx = clip.centerX();

        if (selected) {
            src = fullBounds(flippedBottomTab);
            dst = new Rect(0, 0, cx, clip.bottom);
            canvas.drawBitmap(flippedBottomTab, src, dst, null);
            drawCentered(flippedCenterTab, canvas, clip);
        } else {
            src = fullBounds(bottomTab);
            dst = new Rect(cx, 0, clip.right, clip.bottom);
            canvas.drawBitmap(bottomTab, src, dst, null);
            drawCentered(centerTab, canvas, clip);
        }
    }
}

/*
 * Base for drawing backends: subclasses supply the texture, text, polygon, point, line and rect
 * primitives, and this class builds nine-patches from nine drawTexture calls, creates fonts, and
 * keeps a stack of pooled matrices. pushScaled and pushState each take the next pooled matrix,
 * hand it to the canvas's multiplyTransform and return it; restoreState takes back the most recent
 * one and sets it as the canvas transform, so pushes and restores must nest in pairs. pushClip and
 * popState go straight to the canvas and leave that stack alone.
 */
package com.rennonex.ui.widget;

import android.graphics.Paint;

import com.rennonex.android.renderer.ogles20.GLCanvas;
import com.rennonex.core.RenderTarget;
import com.rennonex.core.TextStyle;
import com.rennonex.core.matrix.IdentityMatrix;

import java.util.ArrayList;

public abstract class Renderer {

    /**
     * Made on the first getSharedPaint call; every caller gets this one Paint, so a setting
     * changed by one caller is seen by all.
     */
    private static Paint sharedPaint;

    public static Paint getSharedPaint() {

        if (Renderer.sharedPaint == null) {
            Renderer.sharedPaint = new Paint();
            Renderer.sharedPaint.setFilterBitmap(true);
            Renderer.sharedPaint.setAntiAlias(false);
            Renderer.sharedPaint.setDither(true);
        }

        return Renderer.sharedPaint;
    }

    /**
     * Grows 50 at a time and never shrinks; entries below stackDepth are handed out.
     */
    protected ArrayList<IdentityMatrix> matrixPool = new ArrayList<>();
    protected float scale = 1.0f;
    private int stackDepth;
    private GLCanvas renderer;
    
    private void fillPool() {
        // sucessively increase pool size by 50
        for (int i = 0; i < 50; i++) {
            matrixPool.add(new IdentityMatrix());
        }
    }

    public NoOpAction drawNinePatch(final Canvas2 canvas, final NoOpAction action,
            final Texture bitmap, final int sx, final int sy, final int sw, final int sh,
            final int dx, final int dy, final int dw, final int dh, final int left, final int centerWidth, final int right, final int top, final int centerHeight, final int bottom, final ColorTransform addColor, final int alpha) {
        // Source size of the stretched middle: sw 30 with left 8 and right 8 leaves 14 source
        // pixels, drawn into centerWidth destination pixels.
        final int width1 = sw - left - right;
        final int height1 = sh - top - bottom;
        // Order: top-left, top, top-right, right, bottom-right, bottom, bottom-left, left, center;
        // corners are copied at source size. The right column starts at dx + dw - right, so pieces
        // meet only when dw equals left + centerWidth + right, e.g. dw 100 with 8-pixel edges
        // needs centerWidth 84, and likewise dh for the rows.
        drawTexture(canvas, action, bitmap, dx, dy, left, top, sx, sy, left, top, addColor, null, alpha, null);
        drawTexture(canvas, action, bitmap, dx + left, dy, centerWidth, top, sx + left, sy, width1, top, addColor, null, alpha, null);
        drawTexture(canvas, action, bitmap, dx + dw - right, dy, right, top, sx + sw - right, sy, right, top, addColor, null, alpha,
                null);
        drawTexture(canvas, action, bitmap, dx + dw - right, dy + top, right, centerHeight, sx + sw - right, sy + top, right, height1,
                addColor, null, alpha, null);
        drawTexture(canvas, action, bitmap, dx + dw - right, dy + dh - bottom, right, bottom, sx + sw - right, sy + sh - bottom, right, bottom,
                addColor, null, alpha, null);
        drawTexture(canvas, action, bitmap, dx + left, dy + dh - bottom, centerWidth, bottom, sx + left, sy + sh - bottom, width1, bottom,
                addColor, null, alpha, null);
        drawTexture(canvas, action, bitmap, dx, dy + dh - bottom, left, bottom, sx, sy + sh - bottom, left, bottom, addColor, null, alpha,
                null);
        drawTexture(canvas, action, bitmap, dx, dy + top, left, centerHeight, sx, sy + top, left, height1, addColor, null, alpha, null);
        drawTexture(canvas, action, bitmap, dx + left, dy + top, centerWidth, centerHeight, sx + left, sy + top, width1, height1, addColor,
                null, alpha, null);

        // The nine results are not kept; the caller gets back the action it passed in.
        return action;
    }

    public abstract NoOpAction drawTexture(Canvas2 g, NoOpAction action, Texture bmp, int dx, int dy, int dw,
            int dh, int sx, int sy, int sw, int sh, ColorTransform ct, ColorTransform bitmapOffset, int alpha, Toggle pat);

    public abstract NoOpAction drawTextureTransformed(Canvas2 g, NoOpAction action, Texture bmp, int dx, int dy, int sw,
            int sh, ColorTransform ct, int alpha, double[] matrix, Toggle pat);

    public NoOpAction drawText(Canvas2 g, NoOpAction action, String str, int x, int y, int width, int height,
            TextMeasurer tm, ColorValue color, ColorTransform ct, int align, int borderWidth, ColorValue border, int xPrintOffset, int yPrintOffset, ColorValue xPrintColor, Gradient gradient, int maxChars) {

        // ct, xPrintOffset, yPrintOffset and xPrintColor are not passed on, and bln1 is always
        // false here.
        drawGlText(g, str, x, y, width, height, tm, color, align, false, borderWidth, border, gradient, maxChars);

        return action;
    }

    public abstract void drawGlText(Canvas2 g, String str, int x, int y, int width, int height,
            TextMeasurer tm, ColorValue color, int align, boolean bln1, int borderWdith, ColorValue border, Gradient gradient, int maxChars);

    public abstract NoOpAction drawPolygon(Canvas2 g, NoOpAction action, double[] indices, ColorValue[] colors,
            double[] texcoords, double texWidth, double texHeight, double[] texture, ColorTransform ct, int alpha);

    public abstract NoOpAction drawPoints(Canvas2 g, NoOpAction action, double[] indices, ColorValue[] colors,
            double[] texcoords, double texWidth, double texHeight, double[] texture, ColorTransform ct, int alpha);

    public abstract void drawRect(Canvas2 g, int x, int y, int width, int height, ColorValue color, int alpha);

    public void setScale(final float val) {
        scale = val;
    }

    public abstract void begin(Canvas2 canvas2);

    public abstract void drawLines(Canvas2 canvas2, Object shape, ColorValue color, int frame, int x, int y, double[] offset,
            int alpha);

    /**
     * Takes back the matrix of the last pushScaled or pushState and sets it on the canvas.
     * Each call must pair with one of those, or stackDepth goes below zero and the pool lookup
     * throws.
     */
    public void restoreState(final Canvas2 canvas2, final Object originalClip) {
        canvas2.setTransform(releaseMatrix());
    }

    /**
     * Only hands origin to setState; the matrix stack is untouched.
     */
    public void popState(final Canvas2 canvas2, final Object origin) {
        canvas2.setState(origin);
    }

    public boolean isReadyFor(final Canvas2 canvas2) {
        return canvas2.isReady();
    }

    protected IdentityMatrix acquireMatrix() {
        // The pool is topped up when depth reaches its size: with 50 entries the 51st nested push
        // adds 50 more, so index 50 exists.
        if (stackDepth >= matrixPool.size()) {
            fillPool();
        }
        return matrixPool.get(stackDepth++);
    }

    protected IdentityMatrix releaseMatrix() {
        // The entry stays in the pool and is handed out again by the next acquire.
        return matrixPool.get(--stackDepth);
    }

    public RenderTarget getRenderer() {
        // Null until setRenderer is called.
        return renderer;
    }

    public Object pushScaled(final Canvas2 canvas2, final double scaleX, final double scaleY, final double originX, final double originY) {
        // mat is handed to multiplyTransform before the new size and position are set. restoreState
        // later sets it back.
        IdentityMatrix mat = acquireMatrix();
        canvas2.multiplyTransform(mat);
        canvas2.setSize(scaleX, scaleY);
        canvas2.setPosition(originX, originY);
        return mat;
    }
    
    public Object pushClip(final Canvas2 canvas2, final int frameX, final int frameY, final int width, final int height) {
        // Takes no pooled matrix, so it needs no restoreState.
        return canvas2.createRegion(frameX, frameY, width, height);
    }

    public Object pushState(final Canvas2 canvas2, final double[] matrix) {
        IdentityMatrix mat = acquireMatrix();
        canvas2.multiplyTransform(mat);
        // The given matrix is multiplied in after mat has gone to multiplyTransform; pair this
        // with restoreState.
        canvas2.multiplyMatrix(matrix);
        return mat;
    }

    public abstract Object createData(int[] pixels, int scale);

    /**
     * Reports false for every measurer.
     */
    public static boolean isSupported(TextMeasurer tm) { return false; }

    public void setRenderer(GLCanvas canvas) {
        this.renderer = canvas;
    }

    public void reset() {}

    // Style: 0 plain, 1 bold, 2 italic, 3 bold italic.
    public final TextMeasurer createFont(final String fontName, final boolean isBold, final boolean isItalic, final int size) {
        // isBold and isItalic both true give 3; isItalic alone gives 2.
        int type = 0;
        if (isBold) {
            type = isItalic ? 3 : 1;
        } else if (isItalic) {
            type = 2;
        }

        return new TextMeasurer(new TextStyle(fontName, type, size));
    }
}

/*
 * Abstract drawing surface that Renderer and Texture draw through: transforms, clip regions, state
 * objects, image and texture blits, and frame completion. Only flush has a body, and it does
 * nothing.
 */
package com.rennonex.ui.widget;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rennonex.core.ImageBuffer;
import com.rennonex.core.RenderTarget;
import com.rennonex.core.matrix.IdentityMatrix;
import com.rennonex.core.bitmap.ImageBufferMarker;

public abstract class Canvas2 extends RenderTarget {

    public abstract void setTransform(IdentityMatrix matrix);

    public abstract void drawImage(ImageBuffer image, int destination, int y, ImageBufferMarker pac);

    public abstract void drawTexture(Texture source, Rect s, RectF d, Paint paint);

    public abstract void setState(Object state);

    public abstract IdentityMatrix multiplyTransform(IdentityMatrix mat);

    public abstract void multiplyMatrix(double[] matrix);

    /**
     * Renderer.pushClip hands back whatever this returns, unchanged.
     */
    public abstract Object createRegion(int frameX, int frameY, int width, int height);

    public void flush() {}

    /**
     * Texture.convertToPng calls this after drawing into a buffer and before reading its pixels.
     */
    public abstract void endFrame();

    public abstract boolean isReady();
}

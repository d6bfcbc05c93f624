/*
 * Draws text through TextRenderer and GlBitmapRenderer onto WidthCanvas, which keeps only where
 * the last texture landed, and checks that size and position in layout units. Native graphics mode
 * lets Paint measure the text, so the widths are not zero.
 */
package com.rennonex.android.renderer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.rennonex.android.renderer.ogles20.GlBitmapRenderer;
import com.rennonex.core.ImageBuffer;
import com.rennonex.core.TextStyle;
import com.rennonex.core.bitmap.ImageBufferMarker;
import com.rennonex.core.matrix.IdentityMatrix;
import com.rennonex.ui.widget.Canvas2;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Cached text images are drawn back in layout units, whatever zoom they were rasterized at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRendererTest {

    /** Keeps the width and left edge of the last texture drawn. */
    static class WidthCanvas extends Canvas2 {
        /**
         * Width of the destination rectangle of the last drawTexture call, in the units the
         * renderer draws in.
         */
        float width;
        float left;

        /**
         * Only drawTexture records anything; the other overrides do nothing, so the renderers can
         * run without a real canvas.
         */
        public void drawTexture(Texture source, Rect s, RectF d, Paint paint) { width = d.width(); left = d.left; }
        public void setTransform(IdentityMatrix matrix) {}
        public void drawImage(ImageBuffer image, int destination, int y, ImageBufferMarker pac) {}
        public void setState(Object state) {}
        public IdentityMatrix multiplyTransform(IdentityMatrix mat) { return null; }
        public void multiplyMatrix(double[] matrix) {}
        public Object createRegion(int frameX, int frameY, int width, int height) { return null; }
        public void endFrame() {}
        public boolean isReady() { return true; }
        public void setSize(double width, double height) {}
        public void drawRect(int x, int y, int w, int h, int col) {}
        public void setPosition(double startX, double startY) {}
        public void drawPath(IntRect rect, boolean closed) {}
        public void fillRect(int x, int y, int w, int h, boolean c) {}
    }

    @Test
    public void theSameTextDrawnAtAnotherZoomKeepsItsSize() {
        TextRenderer renderer = new TextRenderer();
        TextMeasurer font = new TextMeasurer(new TextStyle(Typeface.DEFAULT, 40));
        WidthCanvas canvas = new WidthCanvas();
        renderer.drawText2(canvas, "Hello", 0, 0, -1, 0, font, ColorValue.WHITE, 255, false, 0, null, null, 0, 1f, new Paint());
        float atZoom1 = canvas.width;
        // The second draw differs only in the zoom argument, 2f instead of 1f; the image
        // rasterized at that zoom must still be drawn at the first draw's width, within 2 units.
        renderer.drawText2(canvas, "Hello", 0, 0, -1, 0, font, ColorValue.WHITE, 255, false, 0, null, null, 0, 2f, new Paint());
        assertEquals(atZoom1, canvas.width, 2);
    }

    @Test
    public void aLabelsCenterAlignmentReachesTheGlTextRenderer() {
        GlBitmapRenderer renderer = new GlBitmapRenderer() {
            // createTexture returns the bitmap wrapped in a plain ImageBuffer, so the texture that
            // reaches drawTexture comes from this override.
            @Override
            protected ImageBuffer createTexture(Bitmap bmp) {
                return new ImageBuffer(bmp);
            }
        };
        TextMeasurer font = new TextMeasurer(new TextStyle(Typeface.DEFAULT, 40));
        WidthCanvas canvas = new WidthCanvas();
        // TextLabel passes its horizontal alignment (1, centered) in the height argument.
        renderer.drawText(canvas, "Hi", 0, 0, 400, 1, font, ColorValue.WHITE, 255, false, 0, null, null, 0, 1f, new Paint());
        // Centered in a width of 400 from x 0, the text's left edge is 200 minus half its drawn
        // width: text 60 wide starts at 170.
        assertEquals(200 - canvas.width / 2, canvas.left, 2);
    }
}

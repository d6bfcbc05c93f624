package com.rennonex.android.renderer.ogles20;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.rennonex.android.renderer.TextRenderer;
import com.rennonex.core.ImageBuffer;
import com.rennonex.gl.texture.TextureManager;
import com.rennonex.ui.widget.Canvas2;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Gradient;
import com.rennonex.ui.widget.TextMeasurer;

/**
 * The cached text renderer with its glyph images uploaded as GL textures, drawn through a
 * GLCanvas on the GL thread.
 */
public class GlBitmapRenderer extends TextRenderer {

    @Override
    protected ImageBuffer createTexture(Bitmap bmp) {
        return TextureManager.uploadBitmap(new GlTexture(bmp.getWidth(), bmp.getHeight()), bmp, true, false);
    }

    /**
     * Aligned in the width from x as height says (0 left, 1 center, 2 right; TextLabel passes its
     * horizontal alignment there), with the baseline at y; a width of -1 keeps the text's own width.
     */
    public void drawText(Canvas2 canvas, String text, int x, int y, int width, int height, TextMeasurer tm,
            ColorValue color, int alpha, boolean outline, int outlineWidth, ColorValue outlineColor,
            Gradient gradient, int maxChars, float zoom, Paint paint) {
        drawText2(canvas, text, x, y, width, height, tm, color, alpha, outline, outlineWidth, outlineColor, gradient, 0, zoom, paint);
    }
}

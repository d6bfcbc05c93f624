/*
 * Implements the widget Renderer drawing calls on a GLCanvas. Textured draws convert source
 * coordinates from the texture's logical size into pixels of its backing image and pass them to
 * drawImageRegion with a pooled Paint. The NoOpAction a call returns is handed back by the caller
 * on the next call: drawPolygon returns its triangle buffers so a later call can skip
 * triangulation, while the other calls return the previous action, or null when nothing was drawn.
 * createData keeps line coordinates as the int array drawLines reads.
 */
package com.rennonex.android.renderer.ogles20;

import android.graphics.Paint;
import android.graphics.Rect;

import com.rennonex.android.renderer.PaintPool;
import com.rennonex.math.Triangulator;
import com.rennonex.math.Vec2;
import com.rennonex.ui.widget.Canvas2;
import com.rennonex.ui.widget.ClippedBitmap;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Gradient;
import com.rennonex.ui.widget.NoOpAction;
import com.rennonex.ui.widget.Renderer;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Toggle;

public class OglesRenderer extends Renderer {
    /**
     * Triangle-expanded positions and colors from drawPolygon, carried as a NoOpAction so the
     * caller can hand them back.
     */
    private static class BufferData extends NoOpAction {
        public float[] xs;
        public float[] ys;
        public float[] colors;

        public BufferData(float[] xs, float[] ys, float[] colors) {
            this.xs = xs;
            this.ys = ys;
            this.colors = colors;
        }
    }

    /**
     * Shared paint passed to the text renderer.
     */
    private Paint          paint        = getSharedPaint();
    /**
     * Created on the first text draw and dropped by reset.
     */
    private GlBitmapRenderer textRenderer = null;


    /**
     * Returns null when the texture is null, alpha is 0 or below, the base has no image, or a
     * destination or scaled source size is empty; otherwise returns previousAction unchanged.
     */
    @Override
    public NoOpAction drawTexture(Canvas2 canvas, NoOpAction previousAction, Texture texture, int dx, int dy, int dw, int dh, int sourceX, int sourceY, int sourceW, int sourceH, ColorTransform colorTransform, ColorTransform colorTransform2, int alpha, Toggle toggle) {
        Texture t  = null;

        if (texture == null) {
            return null;
        }

        if (alpha <= 0) {
            // pretty cheap not to draw fully transparent stuff
            return null;
        }

        GLCanvas glCanvas = (GLCanvas) canvas;
        if (glCanvas != null) {
            ClippedBitmap bc = null;
            // A clipped bitmap draws from its base texture, offset by its bounds within that
            // image.
            if (texture instanceof ClippedBitmap) {
                bc = (ClippedBitmap) texture;
                t = bc.getBase();
            }
            else {
                t = texture;
            }

            if (t != null  &&  t.image != null) {
                int x, y, width, height;
                int uvx, uvy, uvw, uvh;
                Paint paint;

                int texWidth  = t.getWidth();
                int texHeight = t.getHeight();
                int atlasW = t.image.getWidth();
                int atlasH = t.image.getHeight();
                x = dx;
                y = dy;
                width  = dw;
                height = dh;
                // Scales logical texture units to image pixels with integer division: texture
                // width 100, image width 200, sourceX 10 and sourceW 50 give uvx 20 and uvw 100.
                uvx = sourceX * atlasW / texWidth;
                uvy = sourceY * atlasH / texHeight;
                uvw = atlasW * sourceW / texWidth;
                uvh = atlasH * sourceH / texHeight;

                if (bc != null) {
                    Rect rect = bc.getBounds();
                    uvx += rect.left;
                    uvy += rect.top;
                }

                if (alpha > 0  &&  width > 0  &&  height > 0  &&  uvw > 0  &&  uvh > 0) {
                    paint = PaintPool.obtain();
                    // Alpha goes in the top byte over white, so the paint carries only opacity.
                    paint.setColor((alpha  <<  24) | 0xFFFFFF);

                    ColorTransform ct;
                    if (colorTransform != null) {
                        ct = colorTransform;
                    }
                    else {
                        ct = colorTransform2;
                    }

                    // When both transforms are given they are composed; otherwise whichever one is
                    // non-null, or null, is used.
                    if (colorTransform != null  &&  colorTransform2 != null) {
                        ct = colorTransform.compose(colorTransform2);
                    }

                    glCanvas.drawImageRegion(t.image, x, y, x+width, y+height, uvx, uvy, uvx + uvw, uvy + uvh, ct, paint);
                    // Releases the paint obtained above; the two calls stay paired.
                    PaintPool.releaseOne();
                }
                else {
                    previousAction = null;
                }
            }
            else {
                previousAction = null;
            }
        }
        return  previousAction;
    }


    /**
     * Draws at the origin of the current canvas state, sampling a width by height region starting
     * at offx, offy at one-to-one scale; pushState and popState keep state changes local. Returns
     * previousAction whatever drawTexture returns.
     */
    @Override
    public NoOpAction drawTextureTransformed(Canvas2 canvas, NoOpAction previousAction, Texture texture, int offx,  int offy,  int width,  int height, ColorTransform colorTransform, int alpha, double[] transform, Toggle toggle) {
        if (texture == null) {
            return previousAction;
        }

        if (texture.image == null) {
            return previousAction;
        }

        if (alpha <= 0) {
            // pretty cheap not to draw fully transparent stuff
            return previousAction;
        }

        GLCanvas glCanvas = (GLCanvas)canvas;

        glCanvas.pushState();

        drawTexture(canvas, previousAction, texture, 0, 0, width, height, offx, offy, width, height, colorTransform, null, alpha, toggle);

        glCanvas.popState();

        return previousAction;
    }


    @Override
    public NoOpAction drawPolygon(Canvas2 canvas, NoOpAction previousAction, double[] coords, com.rennonex.ui.widget.ColorValue[] colors, double[] u, double x, double y, double[] texMat, ColorTransform colorTransform, int alpha) {
        if (alpha > 0) {
            // pretty cheap not to draw fully transparent stuff
            BufferData buffers;

            // A null action means the buffers are built now; otherwise the earlier BufferData is
            // reused and coords and colors are not read, so callers must hand back only the action
            // from the same polygon.
            if (previousAction == null) {
                Vec2[] polygon;
                short[] indices;
                int i, e;

                // coords holds x,y pairs, so 8 values make a 4-point polygon.
                e = coords.length / 2;
                polygon = new Vec2[e];
                for(i = 0; i < e; i++) {
                    polygon[i] = new Vec2(coords[i*2+0], coords[i*2+1]);
                }
                indices = Triangulator.triangulate(polygon);

                // Positions are expanded per index, one entry per triangle corner: a quad
                // triangulated into 6 indices becomes 6 entries.
                e = indices.length;
                float[] xs = new float[e];
                float[] ys = new float[e];
                float[] c = null;
                for(i = 0; i < e; i++) {
                    Vec2 polygonPoint = polygon[indices[i]];
                    xs[i] = (float)polygonPoint.x;
                    ys[i] = (float)polygonPoint.y;
                }

                if (colors != null) {
                    int j = 0;
                    // One color per polygon point is expanded per corner like the positions; any
                    // other count is copied as given.
                    boolean perVertex = colors.length == polygon.length;
                    e = perVertex ? indices.length : colors.length;
                    c = new float[e * 4];
                    for(i = 0; i < e; i++) {
                        int rgba = colors[perVertex ? indices[i] : i].argb;
                        // Bytes are stored from the highest down, each scaled to 0 to 1:
                        // 0xFF808080 gives 1.0, 0.502, 0.502, 0.502.
                        c[j++] = ((rgba >> 24) & 255) / 255.0f;
                        c[j++] = ((rgba >> 16) & 255) / 255.0f;
                        c[j++] = ((rgba >> 8) & 255) / 255.0f;
                        c[j++] = ((rgba  ) & 255) / 255.0f;
                    }
                }

                buffers = new BufferData(xs, ys, c);
            }
            else {
                buffers = (BufferData) previousAction;
            }

            GLCanvas glCanvas = (GLCanvas) canvas;
            glCanvas.pushState();
            glCanvas.setPosition((float) x, (float) y);
            if (texMat != null) {
                glCanvas.multiplyMatrix(texMat);
            }
            // A single color is applied as the flat color; otherwise white is passed and
            // per-vertex colors come from the buffers.
            int rgba = (colors != null  &&  colors.length == 1) ? colors[0].argb : 0xFFFFFFFF;
            glCanvas.drawTrianglesTextured(buffers.xs, buffers.ys, colorTransform, rgba, alpha, buffers.colors);
            glCanvas.popState();

            previousAction = buffers;
        }

        return previousAction;
    }


    /**
     * Reads colors[0], so at least one color is required.
     */
    @Override
    public NoOpAction drawPoints(Canvas2 canvas, NoOpAction previousAction, double[] coords, com.rennonex.ui.widget.ColorValue[] colors, double[] pointSizes, double x0, double y0, double[] texMat, ColorTransform colorTransform, int alpha) {
        if (alpha > 0) {
            float[] xs;
            float[] ys;
            int i, e;

            e = coords.length / 2;
            xs = new float[e];
            ys = new float[e];
            for(i = 0; i < e; i++) {
                // Points are offset by x0, y0 here rather than through canvas state.
                xs[i] = (float)(coords[i*2+0] + x0);
                ys[i] = (float)(coords[i*2+1] + y0);
            }

            int rgb_    = colors[0].argb;
            int rgb     = rgb_     & 0xFFFFFF;
            int alpha2_ = rgb_ >> 24;
            int alpha2  = alpha2_ & 255;
            // Mixes the two alphas by shifting right 8, dividing by 256, so 255 and 255 give 254.
            int alpha_  = (alpha * alpha2) >> 8;
            int mixedAlpha = alpha_ & 255;
            int rgba    = (mixedAlpha << 24) | rgb;

            GLCanvas glCanvas = (GLCanvas) canvas;
            glCanvas.drawTriangles(xs, ys, rgba);
        }

        return previousAction;
    }


    /**
     * Returns the coordinates unchanged; drawLines casts this value back to int[].
     */
    @Override
    public Object createData(int[] coords, int depth) {
        return coords;
    }


    @Override
    public void reset() {
        super.reset();

        // The next text draw creates a new text renderer.
        textRenderer = null;
    }


    @Override
    public void begin(Canvas2 canvas) {
    }

    @Override
    public void drawRect(Canvas2 canvas, int x1, int y1, int x2, int y2, com.rennonex.ui.widget.ColorValue color, int alpha) {
        // Only color.argb reaches the canvas; alpha decides just whether to draw.
        if (alpha > 0) {
            // pretty cheap not to draw fully transparent stuff
            GLCanvas glCanvas = (GLCanvas) canvas;
            if (glCanvas != null) {
                glCanvas.drawRect2(x1, y1, x2, y2, color.argb);
            }
        }
    }


    @Override
    public void drawLines(Canvas2 canvas, Object coords, com.rennonex.ui.widget.ColorValue color, int lineMode, int x, int y, double[] transform, int alpha) {
        // draw a segment between each pair of consecutive points
        int[] line = (int[]) coords;
        int i, e;
        int p = 0;
        // Six values, three points, give two segments; p steps by 2 so each segment starts where
        // the last ended, and each is drawn with drawRect using its endpoints as corners.
        for(i = 0, e = line.length / 2 - 1; i < e; i++)
        {
            canvas.drawRect(x+line[p], y+line[p+1], x+line[p+2], y+line[p+3], color.argb);
            p += 2;
        }
    }


    @Override
    public void drawGlText(Canvas2            canvas,
                           String             text,
                           int          width,
                           int          height,
                           int                 wrapping,
                           int                  bold,
                           TextMeasurer                tm,
                           ColorValue           color,
                           int          alpha,
                           boolean                 align,
                           int                  flags,
                           ColorValue       strokeColor,
                           Gradient                  gradient,
                           int              which)
    {
        // Created lazily and reused until reset.
        if (textRenderer == null) {
            textRenderer = new GlBitmapRenderer();
        }
        if (alpha > 0) {
            // pretty cheap not to draw fully transparent stuff
            textRenderer.drawText(canvas, text, width, height, wrapping, bold, tm, color, alpha, align, flags, strokeColor, gradient, which, scale, paint);
        }
    }
}

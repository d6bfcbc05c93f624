/*
 * Wraps an ImageBuffer with a logical size, integer scale factors and a flag for large images.
 * width and height are logical units that getWidth and getHeight multiply by the scale, while
 * sourceWidth and sourceHeight hold the buffer's pixel size. loadImage stores a buffer, running it
 * through convertToPng first when jpeg is set, derives any unset logical size from pixels and
 * scale, and marks the size known; unload recycles the buffer and clears that mark.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.ImageBuffer;
import com.rennonex.core.bitmap.ArgbImageBuffer;
import com.rennonex.core.log.android.Logger;

public class Texture
{
    public String path;
    public ColorTransform frame;
    public boolean jpeg;
    /**
     * Both scales start at 1; loadImage divides by them when deriving a size.
     */
    public int scaleX;
    public int scaleY;
    public ImageBuffer image;
    private boolean sizeKnown;
    private boolean large;
    public int width;
    public int height;
    public ImageBuffer imageHolder;
    public int sourceWidth;
    public int sourceHeight;

    private void updateLarge(final int fullWidth, final int fullHeight)
    {
        // Large needs the area and both sides: 600x300 reaches 180000 but its 300 side is too
        // short, while 450x400 passes.
        final int SMALL_AREA = 180000;
        final int SMALL_SIDE = 335;
        large = (fullWidth * fullHeight) >= SMALL_AREA && fullWidth >= SMALL_SIDE && fullHeight >= SMALL_SIDE;
    }

    // Merges the color data of the upper half with the alpha data taken from
    // the lower half of the image.
    public static ImageBuffer convertToPng(ImageBuffer input)
    {
        Logger.info("No JPEG should be converted!");

        if (input == null)
        {
            Logger.info("Original image not available!");
            return null;
        }

        final int width = input.widthOf(null);
        // Each half is half the input height, rounded down: a 101-row input gives 50-row halves
        // and its last row is never read.
        final int height = input.heightOf(null) / 2;

        final int[] rgb = new int[width];
        final int[] alpha = new int[width];

        ArgbImageBuffer pack = null;
        ArgbImageBuffer alphaAware = null;

        try
        {
            pack = new ArgbImageBuffer(width, height * 2, ArgbImageBuffer.ARGB_CONFIG);
            alphaAware = new ArgbImageBuffer(width, height, ArgbImageBuffer.ARGB_CONFIG);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            alphaAware = null;
        }

        if (pack != null && alphaAware != null)
        {
            final Canvas2 graphics = pack.getRenderData();
            if (graphics != null)
            {
                graphics.drawImage(input, 0, 0, null);
                graphics.endFrame();

                for (int y = 0; y < height; y++)
                {
                    pack.getPixels(0, y, width, 1, rgb, 0, width);
                    pack.getPixels(0, height + y, width, 1, alpha, 0, width);

                    for (int x = 0; x < width; x++)
                    {
                        // Keeps the upper pixel's RGB and moves the lower pixel's red byte into
                        // alpha: upper 0xFF112233 with lower 0xFF800000 gives 0x80112233.
                        rgb[x] = (rgb[x] & 0x00FFFFFF) | ((alpha[x] & 0x00FF0000) << 8);
                    }

                    alphaAware.setPixels(0, y, width, 1, rgb, 0, width);
                }

                // Replaced only when the buffer gave a drawing surface; otherwise the input is
                // returned as is.
                input = alphaAware;
            }
        }

        if (pack != null)
        {
            pack.recycle();
        }

        return input;
    }

    public int getWidth()
    {
        return width * scaleX;
    }

    public int getHeight()
    {
        return height * scaleY;
    }

    public int getSourceWidth()
    {
        return width;
    }

    public int getSourceHeight()
    {
        return height;
    }

    public int getScaleX()
    {
        return scaleX;
    }

    public int getScaleY()
    {
        return scaleY;
    }

    void clearFrame()
    {
        imageHolder = null;
        frame = null;
    }

    public void setImage(final ImageBuffer image)
    {
        this.image = image;
        // A null image gives zero sizes; the logical size is reset to the pixel size whatever the
        // scale, and sizeKnown is left as it was.
        sourceWidth = image != null? this.image.widthOf(null): 0;
        sourceHeight = image != null? this.image.heightOf(null): 0;
        width = sourceWidth;
        height = sourceHeight;
        updateLarge(sourceWidth, sourceHeight);
    }

    public ClippedBitmap createRegion(final int frameX, final int frameY, final int width, final int height)
    {
        return new ClippedBitmap(this, frameX, frameY, width, height);
    }

    boolean loadImage(final ImageBuffer bitmap)
    {
        if (jpeg)
        {
            image = convertToPng(bitmap);
        }
        else
        {
            image = bitmap;
        }

        // Sizes come from the stored buffer, so a converted 100x200 JPEG records 100x100.
        sourceWidth = this.image != null? this.image.widthOf(null): 0;
        sourceHeight = this.image != null? this.image.heightOf(null): 0;

        // Only an unset size (below 1) is derived: 200 pixels at scaleX 2 gives width 100; a width
        // already set is kept.
        if (width < 1)
        {
            width = sourceWidth / scaleX;
        }

        if (height < 1)
        {
            height = sourceHeight / scaleY;
        }

        updateLarge(sourceWidth, sourceHeight);
        sizeKnown = true;
        return true;
    }

    public void recycleImage()
    {
        if (image != null)
        {
            image.recycle();
            clearFrame();
        }
    }

    public void unload()
    {
        recycleImage();
        // isSizeKnown reports false until the next loadImage.
        sizeKnown = false;
    }

    public boolean hasImage()
    {
        return image != null;
    }

    public boolean isSizeKnown()
    {
        return sizeKnown;
    }

    public boolean isLarge()
    {
        return large;
    }

    public Texture(final ImageBuffer image)
    {
        this();
        setImage(image);
    }

    Texture()
    {
        sizeKnown = false;
        large = false;
        path = null;
        jpeg = false;
        scaleX = 1;
        scaleY = 1;

        image = null;
        width = 0;
        height = 0;

        imageHolder = null;
        frame = null;
        sourceWidth = 0;
        sourceHeight = 0;
    }

    Texture(final int w, final int h)
    {
        this();
        image = null;
        sourceWidth = w;
        sourceHeight = h;
        width = w;
        height = h;
        updateLarge(sourceWidth, sourceHeight);
    }
}

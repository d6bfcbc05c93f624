/*
 * Describes an image skin element and turns it into a CellLayout widget. Fluent setters record the
 * image file, insets, alpha, size overrides and position. createElement resolves the size against
 * the parent and loads the texture through the context's resource manager. applyTo copies only the
 * explicitly set size and position values onto another descriptor of the same class. setImage must
 * run before createElement or load, because both check that an image source exists.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.CellLayout;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;

/**
 * Skin description of an image.
 */
public final class ImageDescriptor3 extends Descriptor2 implements Applicable {
    protected ImageDescriptor imageSource;
    /**
     * -1 marks an inset as unset; each inset is passed unchanged to CellLayout.setMargins.
     */
    protected int insetLeft = -1;
    protected int insetTop = -1;
    protected int insetRight = -1;
    protected int insetBottom = -1;
    protected int cropLeft;
    protected int cropTop;
    protected int cropRight;
    protected int cropBottom;
    private int alpha;
    /**
     * If true, the image is scaled to fit the destination size.
     */
    protected boolean scaleToFit;
    /**
     * If true, the position is copied in applyTo.
     */
    protected boolean hasSize;

    /**
     * Width and height overrides start at -1 so createElement fills the parent. Crop values also
     * start at -1, and alpha starts at 255 (fully opaque) until set.
     */
    protected ImageDescriptor3() {
        this.overrideWidth = -1;
        this.overrideHeight = -1;
        this.cropLeft = -1;
        this.cropTop = -1;
        this.cropRight = -1;
        this.cropBottom = -1;
        this.alpha = 255;
        this.scaleToFit = false;
        this.hasSize = false;
    }

    public static ImageDescriptor3 create() {
        return new ImageDescriptor3();
    }

    public ImageDescriptor3 setId(final int angle) {
        this.angle = angle;
        return this;
    }

    /**
     * Stores the pair into posX/posY and sets hasSize, which is the only condition under which
     * applyTo copies posX/posY to another descriptor.
     */
    public ImageDescriptor3 setSize(final int width, final int height) {
        this.hasSize = true;
        this.posX = width;
        this.posY = height;
        return this;
    }

    public ImageDescriptor3 setInsets(final int left, final int top, final int right,
            final int bottom) {
        this.insetLeft = left;
        this.insetTop = top;
        this.insetRight = right;
        this.insetBottom = bottom;
        return this;
    }

    /**
     * A null descriptor restores the default 255 rather than keeping the previous value.
     */
    public ImageDescriptor3 setAlpha(final AlphaDescriptor value) {
        if (value == null) {
            this.alpha = 255;
        }
        else {
            this.alpha = value.getAlpha();
        }
        return this;
    }

    public ImageDescriptor3 setImage(final String file) {
        Check.check(file != null, "file is null");
        // Each call replaces the image source with a new descriptor for the given file name.
        this.imageSource = ImageDescriptor.create().setFileName(file);
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#createElement(Container,
     *      PlaybackContext)
     */
    @Override
    public Widget createElement(final Container parent, final PlaybackContext context) {
        // With no override the widget reaches the parent's far edge: a 320-wide parent and posX 20
        // give a width of 300. An explicit override, even 0, is used as given.
        final int width0;
        if (this.overrideWidth == -1) {
            width0 = parent.getWidth() - this.posX;
        }
        else {
            width0 = this.overrideWidth;
        }
        final int height0;
        if (this.overrideHeight == -1) {
            height0 = parent.getHeight() - this.posY;
        }
        else {
            height0 = this.overrideHeight;
        }
        Check.check(this.imageSource != null, "image is not set");
        // The texture is loaded before the layout is built; it is handed over through setLayout
        // only after margins, flag, crop and alpha are set.
        final Texture image = this.imageSource.load(context.getResourceManager());
        final CellLayout result = new CellLayout(parent, this.posX, this.posY, width0,
                height0);
        result.setMargins(this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        result.setFlag(this.scaleToFit);
        result.setCell(this.cropLeft, this.cropTop, this.cropRight, this.cropBottom);
        result.setValue(this.alpha);
        result.setLayout(image);
        result.setTag(this.angle);
        return result;
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#load(PlaybackContext)
     */
    @Override
    public void load(final PlaybackContext context) {
        Check.check(this.imageSource != null, "image is not set");
        this.imageSource.draw(context.getResourceManager());
    }

    /**
     * Sets overrideWidth and overrideHeight, which createElement uses instead of the
     * parent-derived size; passing -1 restores the parent-derived size.
     */
    public ImageDescriptor3 setPosition(final int width, final int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Applicable#applyTo(com.rennonex.ui.descriptor.Descriptor2)
     */
    @Override
    public void applyTo(final Descriptor2 x) {
        // The type test is kept in succ and tested again after Check, so the cast only runs on an
        // ImageDescriptor3 whatever Check does on failure. Only overrides other than -1, and
        // positions marked by hasSize, are copied, so unset values leave the target's own values
        // in place.
        final boolean succ = x instanceof ImageDescriptor3;
        Check.check(succ, "Descriptor is no DStretchImage");
        if (succ) {
            final ImageDescriptor3 y = (ImageDescriptor3) x;
            if (this.overrideWidth != -1) {
                y.overrideWidth = this.overrideWidth;
            }
            if (this.overrideHeight != -1) {
                y.overrideHeight = this.overrideHeight;
            }
            if (this.hasSize) {
                y.posX = this.posX;
                y.posY = this.posY;
            }
        }
    }
}

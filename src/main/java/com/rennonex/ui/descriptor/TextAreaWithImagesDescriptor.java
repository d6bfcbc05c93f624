/*
 * Describes a text area whose text may contain image placeholders and builds a TaggedText widget
 * from it. Besides the inherited text settings, it keeps five parallel vectors indexed by image
 * number: the image descriptors, plus each image's optional left, top, width and height.
 * createElement follows the same defaulting and right-to-left alignment rules as the plain text
 * area. It then loads every set image into a texture vector of the same length and hands it, with
 * the four bound vectors, to the widget. load draws each set image through the resource manager,
 * and applyTo copies the inherited settings, the prefix and the image vectors onto another
 * descriptor of this class.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.PositionListener;
import com.rennonex.ui.widget.TaggedText;
import com.rennonex.ui.widget.TextMeasurer;

import java.util.Vector;

/**
 * Skin description of a text area with images.
 */
public final class TextAreaWithImagesDescriptor extends AbstractTextAreaDescriptor implements Applicable {
    /**
     * The prefix of the text fragments which are replaced by an image.
     * I.e. in text like <code>sample text#i0#i1 some more text</code> two image place holders marked with
     * <code>#i0</code> and <code>#i1</code> are in it.
     * The number after the prefix is the zero based index into {@link #images}.
     */
    private String imagePrefix = "#i";
    /** All images to replace text. */
    private Vector images = new Vector();
    /** The positions of the images. */
    private Vector imageLeft = new Vector();
    /**
     * Like the other bound vectors, each entry is an Integer or null, and null is stored whenever
     * no bounds were given for that image number.
     */
    private Vector imageTop = new Vector();
    /** The image widths. */
    private Vector imageWidth = new Vector();
    /** The image heights. */
    private Vector imageHeight = new Vector();

    protected TextAreaWithImagesDescriptor() {
    }

    public static TextAreaWithImagesDescriptor create() {
        return new TextAreaWithImagesDescriptor();
    }

    /**
     * Sets an image of the area.
     * @param imageNumber the number of the image in the text. The image number of '#i0' is zero.
     */
    public TextAreaWithImagesDescriptor setImage(final int imageNumber, final ImageDescriptor image) {
        // All five vectors grow together so every image number has a slot in each. Growing to
        // imageNumber + 1 leaves skipped numbers as null: setImage(2, img) on empty vectors gives
        // size 3, with slots 0 and 1 null.
        if (this.images.size() <= imageNumber) {
            this.images.setSize(imageNumber + 1);
            this.imageLeft.setSize(imageNumber + 1);
            this.imageTop.setSize(imageNumber + 1);
            this.imageWidth.setSize(imageNumber + 1);
            this.imageHeight.setSize(imageNumber + 1);
        }
        this.images.set(imageNumber, image);
        // Bounds are cleared here, so a number first placed with setImageBounds loses its position
        // and size when it is set again through this method.
        this.imageLeft.set(imageNumber, null);
        this.imageTop.set(imageNumber, null);
        this.imageWidth.set(imageNumber, null);
        this.imageHeight.set(imageNumber, null);
        return this;
    }

    /**
     * Sets an image with its position and a width and height of 0.
     */
    public TextAreaWithImagesDescriptor setImage(final int imageNumber, final ImageDescriptor image, final int left, final int top) {
        return setImageBounds(imageNumber, image, left, top, 0, 0);
    }

    /**
     * Sets an image with its position and size.
     */
    public TextAreaWithImagesDescriptor setImageBounds(final int imageNumber, final ImageDescriptor image, final int left, final int top, final int width, final int height) {
        if (this.images.size() <= imageNumber) {
            this.images.setSize(imageNumber + 1);
            this.imageLeft.setSize(imageNumber + 1);
            this.imageTop.setSize(imageNumber + 1);
            this.imageWidth.setSize(imageNumber + 1);
            this.imageHeight.setSize(imageNumber + 1);
        }
        this.images.set(imageNumber, image);
        // Bounds are stored only for a non-null image. Passing null removes the image and clears
        // its bounds, but the vectors keep their grown length.
        if (image != null) {
            this.imageLeft.set(imageNumber, new Integer(left));
            this.imageTop.set(imageNumber, new Integer(top));
            this.imageWidth.set(imageNumber, new Integer(width));
            this.imageHeight.set(imageNumber, new Integer(height));
        }
        else {
            this.imageLeft.set(imageNumber, null);
            this.imageTop.set(imageNumber, null);
            this.imageWidth.set(imageNumber, null);
            this.imageHeight.set(imageNumber, null);
        }
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#createElement(com.rennonex.ui.widget.Container,
     *      com.rennonex.ui.widget.PlaybackContext)
     */
    @Override
    public Widget createElement(final Container parent, final PlaybackContext context) {
        // Unset overrides (-1) stretch the area to the parent edge; for example, parent width 400
        // and posX 50 give 350.
        int width0 = this.overrideWidth;
        if (this.overrideWidth == -1) {
            width0 = parent.getWidth() - this.posX;
        }
        int height0 = this.overrideHeight;
        if (this.overrideHeight == -1) {
            height0 = parent.getHeight() - this.posY;
        }
        final TextMeasurer style = this.font == null ? FontDescriptor.create().setFont(FontFace.VERDANA).setSize(100).toFont(context.getResourceManager())
                : this.font.toFont(context.getResourceManager());
        final ColorValue textColor = this.textColor == null ? ColorValue.GRAY : this.textColor;
        final HAlign hAlign0 = this.alignH == null ? HAlign.LEFT : this.alignH;
        final VAlign vAlign = this.alignV == null ? VAlign.TOP : this.alignV;
        final HAlign hAlign;
        // Note: RTL direction only applies for wrapped textareas!!!
        if (this.wrap && context.isRtl()) {
            if (hAlign0 == HAlign.LEFT) {
                hAlign = HAlign.RIGHT;
            }
            else if (hAlign0 == HAlign.RIGHT) {
                hAlign = HAlign.LEFT;
            }
            else {
                hAlign = hAlign0;
            }
        }
        else {
            hAlign = hAlign0;
        }
        // TaggedText receives context.isRtl() regardless of wrap, while the alignment swap above
        // only happens for wrapped areas.
        final TaggedText result = new TaggedText(parent, this.posX, this.posY, width0, height0, style, textColor, hAlign, vAlign,
                context.isRtl());
        result.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        // -1 keeps the widget's own line spacing.
        if (this.lineSpacing != -1) {
            result.setSpacing(this.lineSpacing);
        }
        final Descriptor2 childDescriptor = this.getChild();
        if (childDescriptor != null) {
            final Widget child = childDescriptor.createElement(result.getContentView(), context);
            // Only a PositionListener child is told the resolved width and height; other children
            // just get created inside the content view.
            if (child instanceof PositionListener) {
                // Let the child know the area's size.
                ((PositionListener) child).onPositionChanged(width0, height0);
            }
        }
        if (this.thickness > 0) {
            result.setGap(this.thickness, this.outlineColor);
        }
        result.setFixedWidth(this.flag);
        if (this.hasShadow) {
            result.setOffset(this.shadowX, this.shadowY, this.shadowColor);
        }
        if (this.text == null) {
            result.setText("");
        } else {
            result.setText(context.expand(this.text));
        }
        if ("1".equals(context.getProperty("showtextborders"))) {
            result.setOverlay(true);
        }
        result.setTag(this.angle);
        if (this.alpha == -1) {
            result.setValue(255);
        }
        else {
            result.setValue(this.alpha);
        }
        result.setHidden(this.hidden);
        // Check reports a null prefix before it is handed to the widget, which uses it to find
        // placeholders such as "#i0" in the expanded text.
        Check.check(this.imagePrefix != null, "The text-to-image-replacement code prefix mustn't be null.");
        result.setPrefix(this.imagePrefix);
        // With no images, setData is skipped entirely and the widget receives no image data.
        if (!this.images.isEmpty()) {
            // A fresh texture vector is built on each call with the same size as images, so each
            // texture sits at the same index as its bounds, and null descriptors leave null
            // textures. The four bound vectors are passed as they are, so the widget and this
            // descriptor refer to the same Vector instances.
            final Vector imgs = new Vector();
            imgs.setSize(images.size());
            for (int i = 0; i < images.size(); ++i) {
                if (images.elementAt(i) != null) {
                    imgs.setElementAt(((ImageDescriptor)images.elementAt(i)).load(context.getResourceManager()), i);
                }
            }
            result.setData(imgs, imageLeft, imageTop, imageWidth, imageHeight);
        }
        return result;
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#load(PlaybackContext)
     */
    @Override
    public void load(final PlaybackContext context) {
        // The inherited load runs first. Then each non-null image descriptor is drawn with the
        // context's resource manager, skipping the null gaps left by growing the vectors.
        super.load(context);
        for (int i = 0; i < images.size(); ++i) {
            if (images.elementAt(i) != null) {
                ((ImageDescriptor)images.elementAt(i)).draw(context.getResourceManager());
            }
        }
    }

    public TextAreaWithImagesDescriptor setShadow3(final int x, final int y, final ColorDescriptor color) {
        this.setShadow(x, y, color);
        return this;
    }

    public TextAreaWithImagesDescriptor setBorder(final int size, final ColorDescriptor color) {
        this.setOutline(size, color);
        return this;
    }

    public TextAreaWithImagesDescriptor setAlignment(final HAlign value) {
        this.setAlignH(value);
        return this;
    }

    public TextAreaWithImagesDescriptor setVerticalAlignment(final VAlign y) {
        this.setAlignV(y);
        return this;
    }

    public TextAreaWithImagesDescriptor setColor(final ColorDescriptor color) {
        this.setTextColor(color);
        return this;
    }

    public TextAreaWithImagesDescriptor setFont3(final FontDescriptor fontDescriptor) {
        this.setFont(fontDescriptor);
        return this;
    }

    public TextAreaWithImagesDescriptor setText4(final String t) {
        this.setText(t);
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Applicable#applyTo(com.rennonex.ui.descriptor.Descriptor2)
     */
    @Override
    public void applyTo(final Descriptor2 x) {
        // Inherited text settings are copied before the type check, as in the other text area
        // descriptors.
        if (x instanceof AbstractTextAreaDescriptor) {
            this.copyTo((AbstractTextAreaDescriptor) x);
        }
        final boolean s = x instanceof TextAreaWithImagesDescriptor;
        Check.check(s, "Descriptor is no DTextAreaWithImages");
        if (s) {
            final TextAreaWithImagesDescriptor y = (TextAreaWithImagesDescriptor) x;
            if (imagePrefix != null) {
                y.imagePrefix = this.imagePrefix;
            }
            // The target receives references to this descriptor's vectors rather than copies.
            // Later setImage or setImageBounds calls on either descriptor therefore change the
            // images of both. An empty image list leaves the target's images unchanged.
            if (!this.images.isEmpty()) {
                y.images = this.images;
                y.imageLeft = this.imageLeft;
                y.imageTop = this.imageTop;
                y.imageWidth = this.imageWidth;
                y.imageHeight = this.imageHeight;
            }
        }
    }

    /**
     * Writes the inherited angle field, which createElement passes to setTag.
     */
    public TextAreaWithImagesDescriptor setAngle2(int angle0) {
        angle = angle0;
        return this;
    }

    /**
     * Forwards the pair to the inherited setSize.
     */
    public TextAreaWithImagesDescriptor setPosition(int width0, int height0) {
        this.setSize(width0, height0);
        return this;
    }

    public TextAreaWithImagesDescriptor setLineSpacing3(int spacing0) {
        this.setLineSpacing(spacing0);
        return this;
    }

    public TextAreaWithImagesDescriptor setPosition3(int x0, int y0) {
        this.setOffset(x0, y0);
        return this;
    }
}

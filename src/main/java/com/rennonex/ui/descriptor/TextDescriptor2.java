/*
 * Describes a single text label and builds a TextLabel from it. Fluent setters fill nullable
 * fields or -1 markers. createElement replaces each unset field with a default before constructing
 * the label: white background, black border color, left/top alignment, empty text, zero border
 * thickness and a Verdana font of size 100. applyTo copies only the fields this descriptor has set
 * onto another TextDescriptor2, so a partial descriptor can be layered over a complete one.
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
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;

/**
 * Skin description of a text label.
 */
public final class TextDescriptor2 extends Descriptor2 implements Applicable {
    /**
     * If null, a default color is used.
     */
    protected ColorValue backgroundColor;
    /**
     * If null, no outline is drawn.
     */
    protected ColorValue borderColor;
    /**
     * The color the shadow is drawn in.
     */
    protected ColorValue shadowColor;
    /**
     * The text to draw, optional.
     */
    protected String text;
    /**
     * The horizontal text alignment inside the text area.
     */
    protected HAlign alignment;
    /**
     * The vertical text alignment inside the text area.
     */
    protected VAlign verticalAlignment;
    /**
     * The font in which to draw the text.
     */
    protected FontDescriptor font;
    /**
     * Thickness of the outline, -1 if not set.
     */
    protected int borderWidth;
    /**
     * If true, the position is copied in applyTo.
     */
    private boolean hasBorder;
    /**
     * If true sets a shadow.
     */
    protected boolean hasShadow;
    /**
     * The x offset of the shadow.
     */
    protected int shadowX;
    /**
     * The y offset of the shadow.
     */
    protected int shadowY;
    /**
     * Gates the copy of textAlpha in applyTo.
     */
    private boolean hasAlpha;

    /**
     * createElement applies this alpha only when it is non-null; otherwise the label keeps its own
     * value.
     */
    private AlphaDescriptor textAlpha;

    protected TextDescriptor2() {
        this.backgroundColor = null;
        this.borderColor = null;
        this.shadowColor = null;
        this.alignment = null;
        this.verticalAlignment = null;
        this.font = null;
        // -1 marks the border width as unset, and createElement turns it into a thickness of 0.
        this.borderWidth = -1;
        this.hasBorder = false;
        this.shadowX = 0;
        this.shadowY = 0;
    }

    public static TextDescriptor2 create() {
        return new TextDescriptor2();
    }

    public TextDescriptor2 setId(final int angle) {
        this.angle = angle;
        return this;
    }

    /**
     * Stores the pair into posX/posY and sets hasBorder, the flag applyTo checks before copying
     * posX and posY.
     */
    public TextDescriptor2 setSize(final int width, final int height) {
        this.hasBorder = true;
        this.posX = width;
        this.posY = height;
        return this;
    }

    /**
     * hasShadow is set even when the shadow is then cleared, so applyTo still copies the cleared
     * values. A null color or offsets of (0, 0) both reset the shadow: setShadow(0, 0, c) leaves
     * shadowColor null and no shadow is drawn, while setShadow(2, 3, c) keeps the offsets and the
     * color.
     */
    public TextDescriptor2 setShadow(final int x, final int y, final ColorDescriptor color) {
        this.hasShadow = true;
        this.shadowX = x;
        this.shadowY = y;
        if ((color == null) || ((this.shadowX == 0) && (this.shadowY == 0))) {
            this.shadowColor = null;
            this.shadowX = 0;
            this.shadowY = 0;
        }
        else {
            this.shadowColor = color.getColor();
        }

        return this;
    }

    public TextDescriptor2 setBorder(final int width, final ColorDescriptor color) {
        this.borderWidth = width;
        // A positive width without a color is reported. A null color then resets the width to -1
        // and clears the color, so the border counts as unset whatever width was given.
        Check.check((this.borderWidth < 1) || (color != null), "tickness is greater than 0 but color is null");
        if (color != null) {
            this.borderColor = color.getColor();
        }
        else {
            this.borderColor = null;
            this.borderWidth = -1;
        }
        return this;
    }

    public TextDescriptor2 setAlignment(final HAlign value) {
        this.alignment = value;
        return this;
    }

    public TextDescriptor2 setVerticalAlignment(final VAlign value) {
        this.verticalAlignment = value;
        return this;
    }

    /**
     * Null clears any previously set color, so createElement falls back to white.
     */
    public TextDescriptor2 setBackgroundColor(final ColorDescriptor value) {
        if (value == null) {
            this.backgroundColor = null;
        }
        else {
            this.backgroundColor = value.getColor();
        }
        return this;
    }

    public TextDescriptor2 setFont(final FontDescriptor value) {
        this.font = value;
        return this;
    }

    public TextDescriptor2 setText(final String value) {
        this.text = value;
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#createElement(Container,
     *      PlaybackContext)
     */
    @Override
    public Widget createElement(final Container parent, final PlaybackContext context) {
        final ColorValue bg;
        if (this.backgroundColor == null) {
            bg = ColorValue.WHITE;
        }
        else {
            bg = this.backgroundColor;
        }
        final ColorValue bord;
        if (this.borderColor == null) {
            bord = ColorValue.BLACK;
        }
        else {
            bord = this.borderColor;
        }
        final HAlign align;
        if (this.alignment == null) {
            align = HAlign.LEFT;
        }
        else {
            align = this.alignment;
        }
        final VAlign valign;
        if (this.verticalAlignment == null) {
            valign = VAlign.TOP;
        }
        else {
            valign = this.verticalAlignment;
        }
        final String text;
        if (this.text == null) {
            text = "";
        }
        else {
            // Only non-null text goes through the context's expansion; null text shows as an empty
            // label.
            text = context.expand(this.text);
        }
        final int tickValue;
        if (this.borderWidth == -1) {
            tickValue = 0;
        }
        else {
            tickValue = this.borderWidth;
        }
        final TextMeasurer style;
        if (this.font == null) {
            style = FontDescriptor.create().setFont(FontFace.VERDANA).setSize(100).toFont(context.getResourceManager());
        }
        else {
            style = this.font.toFont(context.getResourceManager());
        }
        // The two alignments are merged into one flag value via toFlags. The label is placed at
        // posX/posY and given no width or height.
        final TextLabel result = new TextLabel(parent, this.posX, this.posY, align.toFlags(valign), text, style, bg);
        // Border thickness and color are passed through setShadow. With no border set, the
        // thickness is 0 and the color is black.
        result.setShadow(tickValue, bord);
        // This relies on setShadow having cleared shadowColor for a null color or zero offsets, so
        // no offset is set in those cases.
        if (this.shadowColor != null) {
            result.setOffset(this.shadowX, this.shadowY, this.shadowColor);
        }
        if (this.textAlpha != null) {
            result.setValue(this.textAlpha.getAlpha());
        }
        result.setTag(this.angle);
        return result;
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#load(PlaybackContext)
     */
    @Override
    public void load(final PlaybackContext context) {
        // Only a set font is applied to the resource manager; the default Verdana font is built in
        // createElement instead.
        if (this.font != null) {
            this.font.apply(context.getResourceManager());
        }
    }

    /**
     * @see com.rennonex.ui.descriptor.Applicable#applyTo(com.rennonex.ui.descriptor.Descriptor2)
     */
    @Override
    public void applyTo(final Descriptor2 x) {
        final boolean succ = x instanceof TextDescriptor2;
        Check.check(succ, "Descriptor is no DText");
        if (succ) {
            final TextDescriptor2 y = (TextDescriptor2) x;
            // Every copy is guarded, so unset values (-1, null, false flags) leave the target's
            // own value in place.
            if (this.overrideWidth != -1) {
                y.overrideWidth = this.overrideWidth;
            }
            if (this.overrideHeight != -1) {
                y.overrideHeight = this.overrideHeight;
            }
            if (this.hasBorder) {
                y.posX = this.posX;
                y.posY = this.posY;
            }
            if (this.font != null) {
                y.font = this.font;
            }
            if (this.backgroundColor != null) {
                y.backgroundColor = this.backgroundColor;
            }
            if (this.text != null) {
                y.text = this.text;
            }
            if (this.alignment != null) {
                y.alignment = this.alignment;
            }
            if (this.verticalAlignment != null) {
                y.verticalAlignment = this.verticalAlignment;
            }
            // Width and color travel together, since setBorder keeps them consistent; a width of
            // -1 means neither is copied.
            if (this.borderWidth != -1) {
                y.borderWidth = this.borderWidth;
                y.borderColor = this.borderColor;
            }
            // Offsets and color are copied as one unit whenever hasShadow is set, including a
            // shadow that was cleared to (0, 0) with a null color.
            if (this.hasShadow) {
                y.shadowX = this.shadowX;
                y.shadowY = this.shadowY;
                y.shadowColor = this.shadowColor;
            }
            if (this.hasAlpha) {
                y.textAlpha = this.textAlpha;
            }
        }
    }
}

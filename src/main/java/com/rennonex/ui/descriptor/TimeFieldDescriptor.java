/*
 * Describes a time display that uses the shared text area settings and builds a TimedWidget bound
 * to the context's timer. createElement resolves size, font, color and alignment as the text area
 * descriptors do, and creates any child inside the widget's content view. It then applies outline,
 * shadow, text, overlay, tag, alpha and visibility. Unlike the text area, it sets no line spacing,
 * fixed width or background. applyTo copies the inherited settings onto any text area descriptor
 * and reports targets that are not time fields.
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
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedWidget;

/**
 * Skin description of a time field.
 */
public final class TimeFieldDescriptor extends AbstractTextAreaDescriptor implements Applicable {
    /**
     * Passed as the last TimedWidget constructor argument; it starts false.
     */
    private boolean showSeconds = false;

    protected TimeFieldDescriptor() {
    }

    public static TimeFieldDescriptor create() {
        return new TimeFieldDescriptor();
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#createElement(com.rennonex.ui.widget.Container,
     *      com.rennonex.ui.widget.PlaybackContext)
     */
    @Override
    public Widget createElement(final Container parent, final PlaybackContext context) {
        // -1 overrides stretch the field to the parent edge; for example, parent width 200 and
        // posX 30 give 170.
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
        // The widget is driven by the context's timer. A constant false is passed ahead of
        // showSeconds.
        final TimedWidget result = new TimedWidget(parent, context.getTimer(), this.posX, this.posY, width0, height0, style, textColor, hAlign, vAlign,
                false,
                this.showSeconds);
        result.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        final Descriptor2 childDescriptor = this.getChild();
        if (childDescriptor != null) {
            final Widget child = childDescriptor.createElement(result.getContentView(), context);
            // Only a PositionListener child is told the resolved width and height used for the
            // widget.
            if (child instanceof PositionListener) {
                // Let the child know the area's size.
                ((PositionListener) child).onPositionChanged(width0, height0);
            }
        }
        // An outline is set only for a positive thickness.
        if (this.thickness > 0) {
            result.setGap(this.thickness, this.outlineColor);
        }
        if (this.hasShadow) {
            result.setOffset(this.shadowX, this.shadowY, this.shadowColor);
        }
        // Null text becomes an empty string; otherwise the context expands the text first.
        if (this.text == null) {
            result.setText("");
        } else {
            result.setText(context.expand(this.text));
        }
        // The overlay is enabled only when the context property equals "1" exactly.
        if ("1".equals(context.getProperty("showtextborders"))) {
            result.setOverlay(true);
        }
        result.setTag(this.angle);
        // -1 means no alpha was set and gives full opacity 255.
        if (this.alpha == -1) {
            result.setValue(255);
        }
        else {
            result.setValue(this.alpha);
        }
        result.setHidden(this.hidden);
        return result;
    }

    public TimeFieldDescriptor setInsets(final int left, final int top, final int right, final int bottom) {
        this.setPadding(left, top, right, bottom);
        return this;
    }

    public TimeFieldDescriptor setAlignment(final HAlign value) {
        this.setAlignH(value);
        return this;
    }

    public TimeFieldDescriptor setVerticalAlignment(final VAlign y) {
        this.setAlignV(y);
        return this;
    }

    public TimeFieldDescriptor setColor(final ColorDescriptor color) {
        this.setTextColor(color);
        return this;
    }

    public TimeFieldDescriptor setFont3(final FontDescriptor fontDescriptor) {
        this.setFont(fontDescriptor);
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Applicable#applyTo(com.rennonex.ui.descriptor.Descriptor2)
     */
    @Override
    public void applyTo(final Descriptor2 x) {
        // Inherited settings are copied onto any text area descriptor before Check reports a
        // target that is not a TimeFieldDescriptor.
        if (x instanceof AbstractTextAreaDescriptor) {
            this.copyTo((AbstractTextAreaDescriptor) x);
        }
        Check.check(x instanceof TimeFieldDescriptor, "Descriptor is no DTimeField");
    }

    /**
     * Writes the inherited angle field, which createElement passes to setTag.
     */
    public TimeFieldDescriptor setAngle2(int angle0) {
        angle = angle0;
        return this;
    }

    /**
     * Forwards the pair to the inherited setSize.
     */
    public TimeFieldDescriptor setPosition(int width0, int height0) {
        this.setSize(width0, height0);
        return this;
    }

    /**
     * Forwards the pair to the inherited setOffset.
     */
    public TimeFieldDescriptor setPosition3(int x0, int y0) {
        this.setOffset(x0, y0);
        return this;
    }

    public TimeFieldDescriptor setWrap2(boolean value) {
        this.setWrap(value);
        return this;
    }
}

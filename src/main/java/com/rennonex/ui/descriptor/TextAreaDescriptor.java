/*
 * Describes a text area skin element and builds a SpacedLabel from it, with most state inherited
 * from AbstractTextAreaDescriptor. createElement resolves each unset value to a default: Verdana
 * at size 100, gray, left/top alignment and alpha 255. It mirrors horizontal alignment for wrapped
 * text in right-to-left contexts, creates any child descriptor inside the label's content view,
 * and expands the text through the context. The many set wrappers and covariant overrides forward
 * to the inherited setters and return this typed as TextAreaDescriptor, so calls can be chained.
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
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.TextMeasurer;

/**
 * Skin description of a text area.
 */
public final class TextAreaDescriptor extends AbstractTextAreaDescriptor implements Applicable {
    protected TextAreaDescriptor() {
    }

    public static TextAreaDescriptor create() {
        return new TextAreaDescriptor();
    }

    /**
     * @see com.rennonex.ui.descriptor.Descriptor2#createElement(com.rennonex.ui.widget.Container,
     *      com.rennonex.ui.widget.PlaybackContext)
     */
    @Override
    public Widget createElement(final Container parent, final PlaybackContext context) {
        // -1 in either override means the area stretches from its position to the parent's edge;
        // for a parent 240 high and posY 40, the height is 200.
        int width0 = this.overrideWidth;
        if (this.overrideWidth == -1) {
            width0 = parent.getWidth() - this.posX;
        }
        int height0 = this.overrideHeight;
        if (this.overrideHeight == -1) {
            height0 = parent.getHeight() - this.posY;
        }
        // Without a font descriptor, a Verdana font of size 100 is built through the resource
        // manager on every call.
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
        final SpacedLabel result = new SpacedLabel(parent, this.posX, this.posY, width0, height0, style, textColor, hAlign, vAlign);
        result.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        // Only a positive font spacing is applied; 0 or less leaves the label's preferred width
        // untouched.
        if (this.font != null && this.font.spacing > 0) {
            result.setPreferredWidth(this.font.spacing);
        }
        // -1 is the unset marker, so in that case the label keeps its own spacing.
        if (this.lineSpacing != -1) {
            result.setSpacing(this.lineSpacing);
        }
        final Descriptor2 childDescriptor = this.getChild();
        if (childDescriptor != null) {
            final Widget child = childDescriptor.createElement(result.getContentView(), context);
            // The child is built inside the label's content view. Only children implementing
            // PositionListener receive the resolved width and height, the same values given to the
            // SpacedLabel.
            if (child instanceof PositionListener) {
                // Let the child know the area's size.
                ((PositionListener) child).onPositionChanged(width0, height0);
            }
        }
        // An outline is set only for a positive thickness, so 0 and negative values leave it off.
        if (this.thickness > 0) {
            result.setGap(this.thickness, this.outlineColor);
        }
        result.setFixedWidth(this.flag);
        if (this.hasShadow) {
            result.setOffset(this.shadowX, this.shadowY, this.shadowColor);
        }
        if (this.hasBackground) {
            result.setGradient(this.background2);
        }
        // Null text becomes an empty string; otherwise the context expands the text before it is
        // shown.
        if (this.text == null) {
            result.setText("");
        } else {
            result.setText(context.expand(this.text));
        }
        // The overlay is switched on only when the context property is exactly "1"; a missing
        // property or any other value leaves it off.
        if ("1".equals(context.getProperty("showtextborders"))) {
            result.setOverlay(true);
        }
        result.setTag(this.angle);
        // -1 means no alpha was set and yields full opacity 255.
        if (this.alpha == -1) {
            result.setValue(255);
        }
        else {
            result.setValue(this.alpha);
        }
        result.setHidden(this.hidden);
        return result;
    }

    public TextAreaDescriptor setInsets(final int left, final int top, final int right, final int bottom) {
        this.setPadding(left, top, right, bottom);
        return this;
    }

    public TextAreaDescriptor setBorder(final int size, final ColorDescriptor color) {
        this.setOutline(size, color);
        return this;
    }

    public TextAreaDescriptor setShadow2(final int x, final int y, final ColorDescriptor color) {
        this.setShadow(x, y, color);
        return this;
    }

    public TextAreaDescriptor setAlignment(final HAlign value) {
        this.setAlignH(value);
        return this;
    }

    public TextAreaDescriptor setVerticalAlignment(final VAlign y) {
        this.setAlignV(y);
        return this;
    }

    public TextAreaDescriptor setColor(final ColorDescriptor color) {
        this.setTextColor(color);
        return this;
    }

    public TextAreaDescriptor setFont2(final FontDescriptor fontDescriptor) {
        this.setFont(fontDescriptor);
        return this;
    }

    public TextAreaDescriptor setAlpha2(final AlphaDescriptor alpha0) {
        this.setAlpha(alpha0);
        return this;
    }

    public TextAreaDescriptor setText3(final String t) {
        this.setText(t);
        return this;
    }

    /**
     * @see com.rennonex.ui.descriptor.Applicable#applyTo(com.rennonex.ui.descriptor.Descriptor2)
     */
    @Override
    public void applyTo(final Descriptor2 x) {
        // Inherited fields are copied onto any AbstractTextAreaDescriptor before the type check. A
        // target of a sibling class therefore still receives them, even though Check then reports
        // it.
        if (x instanceof AbstractTextAreaDescriptor) {
            this.copyTo((AbstractTextAreaDescriptor) x);
        }
        Check.check(x instanceof TextAreaDescriptor, "Descriptor is no DTextArea");
    }

    /**
     * Writes the inherited angle field, which createElement passes to setTag.
     */
    public TextAreaDescriptor setId(int angle0) {
        angle = angle0;
        return this;
    }

    public TextAreaDescriptor setSize6(int width0, int height0) {
        this.setSize(width0, height0);
        return this;
    }

    public TextAreaDescriptor setLineSpacing2(int spacing0) {
        this.setLineSpacing(spacing0);
        return this;
    }

    public TextAreaDescriptor setPosition2(int x0, int y0) {
        this.setOffset(x0, y0);
        return this;
    }

    public TextAreaDescriptor setEnabled2(boolean value) {
        this.setEnabled(value);
        return this;
    }

    public TextAreaDescriptor setFlag2(boolean value) {
        this.setFlag(value);
        return this;
    }

    public TextAreaDescriptor setWrap2(boolean value) {
        this.setWrap(value);
        return this;
    }

	/**
	 * These overrides only narrow the return type to TextAreaDescriptor, so chained calls keep
	 * access to this class's own setters.
	 */
	@Override
	public TextAreaDescriptor setText(String text) {
		super.setText(text);
		return this;
	}

	@Override
	public TextAreaDescriptor setFont(FontDescriptor font) {
		super.setFont(font);
		return this;
	}

	@Override
	public TextAreaDescriptor setAlpha(AlphaDescriptor alpha) {
		super.setAlpha(alpha);
		return this;
	}

	@Override
	public TextAreaDescriptor setLineSpacing(int lineSpacing) {
		super.setLineSpacing(lineSpacing);
		return this;
	}

	@Override
	public TextAreaDescriptor setWrap(boolean wrap) {
		super.setWrap(wrap);
		return this;
	}

	@Override
	public TextAreaDescriptor setFlag(boolean flag) {
		super.setFlag(flag);
		return this;
	}

	@Override
	public TextAreaDescriptor setShadow(int x, int y, ColorDescriptor color) {
		super.setShadow(x, y, color);
		return this;
	}
}

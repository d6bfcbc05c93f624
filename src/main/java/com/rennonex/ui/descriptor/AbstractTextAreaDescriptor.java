/*
 * Holds the text-area settings that a subclass builds up through its setters, and overlays them
 * onto another descriptor in copyTo. In copyTo, null, -1 or a false has-flag marks a setting as
 * unset, so the target keeps its own value for it. load applies the configured font, or a default
 * Verdana of size 100 when none is set, and then loads only the first child. Setters that return
 * the descriptor can be chained.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Gradient;
import com.rennonex.ui.widget.PlaybackContext;

abstract class AbstractTextAreaDescriptor extends BaseLayout
{
	protected ColorValue	textColor		= null;
	protected boolean		wrap			= true;
	protected String		text			= null;
	/**
	 * -1 marks the spacing as unset, and copyTo then skips it.
	 */
	protected int			lineSpacing		= -1;
	protected FontDescriptor font			= null;
	protected HAlign		alignH			= null;
	protected VAlign		alignV			= null;
	/**
	 * -1 means no outline has been configured. setOutline stores 0 when it gets no color, and
	 * copyTo still copies that 0.
	 */
	protected int			thickness		= -1;
	protected ColorValue	outlineColor;
	protected boolean		hasPadding		= false;
	/**
	 * These values are carried over only when hasPadding is set, and setPadding always overwrites
	 * all four together.
	 */
	protected int			paddingLeft		= 5;
	protected int			paddingTop		= 5;
	protected int			paddingRight	= 3;
	protected int			paddingBottom	= 3;
	protected boolean		hasFlag2		= false;
	protected boolean		flag			= false;
	protected int			alpha			= -1;
	protected boolean		hasShadow;
	protected int			shadowX;
	protected int			shadowY;
	protected ColorValue	shadowColor;
	protected boolean		hasBackground;
	protected Gradient		background2;
	protected boolean		hasWrap			= false;

protected AbstractTextAreaDescriptor()
{}

/**
 * Returns the first child, or null when there are none. Any further children are ignored here and
 * in load.
 */
protected Descriptor2 getChild()
{
	return children.size() > 0 ? (Descriptor2)children.elementAt(0) : null;
}

protected void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom)
{
	hasPadding = true;
	this.paddingLeft = paddingLeft;
	this.paddingTop = paddingTop;
	this.paddingRight = paddingRight;
	this.paddingBottom = paddingBottom;
}

/**
 * With a null color the offsets are reset to 0, but hasShadow stays true and shadowColor keeps its
 * earlier value. So setShadow(2, 3, null) still leaves a shadow at 0,0, which copyTo copies.
 */
protected AbstractTextAreaDescriptor setShadow(int x, int y, ColorDescriptor color)
{
	hasShadow = true;
	shadowX = x;
	shadowY = y;
	if (color != null)
	{
		shadowColor = color.getColor();
	}
	else
	{
		shadowX = 0;
		shadowY = 0;
	}
	return this;
}

protected void setOutline(int thickness, ColorDescriptor color)
{
	this.thickness = thickness;
	// A positive thickness needs a color. After the check, a null color forces the thickness to 0.
	Check.check(thickness < 1 || color != null, "thickness is greater than 0 but color is null");
	if (color != null)
	{
		outlineColor = color.getColor();
	}
	else
	{
		this.thickness = 0;
	}
}

protected void setAlignH(HAlign alignH)
{
	this.alignH = alignH;
}

protected void setAlignV(VAlign alignV)
{
	this.alignV = alignV;
}

@Override
protected void copyTo(BaseLayout layout)
{
	super.copyTo(layout);
	boolean isType = layout instanceof AbstractTextAreaDescriptor;
	Check.check(isType, "Descriptor is no AbstractDTextArea");
	if (isType)
	{
		AbstractTextAreaDescriptor textArea = (AbstractTextAreaDescriptor)layout;

		// Each block below copies a setting only when it is set here. A source with only its text
		// set changes nothing on the target but the text.
		if (font != null)
		{
			textArea.font = font;
		}
		// A non-empty child list replaces the target's whole list with the same child objects. An
		// empty list leaves the target's children as they are.
		if (children.size() != 0)
		{
			textArea.children.clear();
			for (int i = 0; i < children.size(); i++)
			{
				textArea.children.add(children.get(i));
			}
		}
		if (textColor != null)
		{
			textArea.textColor = textColor;
		}
		if (lineSpacing != -1)
		{
			textArea.lineSpacing = lineSpacing;
		}
		if (text != null)
		{
			textArea.text = text;
		}
		if (alignH != null)
		{
			textArea.alignH = alignH;
		}
		if (alignV != null)
		{
			textArea.alignV = alignV;
		}
		// The outline color travels with the thickness, so a thickness of 0 from setOutline with a
		// null color also carries outlineColor over as it stands.
		if (thickness != -1)
		{
			textArea.thickness = thickness;
			textArea.outlineColor = outlineColor;
		}
		if (hasPadding)
		{
			textArea.hasPadding = true;
			textArea.paddingLeft = paddingLeft;
			textArea.paddingTop = paddingTop;
			textArea.paddingRight = paddingRight;
			textArea.paddingBottom = paddingBottom;
		}
		if (hasFlag2)
		{
			textArea.hasFlag2 = true;
			textArea.flag = flag;
		}
		if (alpha != -1)
		{
			textArea.alpha = alpha;
		}
		if (hasShadow)
		{
			textArea.hasShadow = true;
			textArea.shadowColor = shadowColor;
			textArea.shadowX = shadowX;
			textArea.shadowY = shadowY;
		}
		if (hasBackground)
		{
			textArea.hasBackground = true;
			textArea.background2 = background2;
		}
		// wrap defaults to true, so it is copied only after an explicit setWrap, including
		// setWrap(true).
		if (hasWrap)
		{
			textArea.wrap = wrap;
		}
	}
}

protected void setTextColor(ColorDescriptor color)
{
	// A null descriptor clears the color, and copyTo then skips it.
	if (color == null)
		textColor = null;
	else
		textColor = color.getColor();
}

protected AbstractTextAreaDescriptor setFont(FontDescriptor font)
{
	this.font = font;
	return this;
}

protected AbstractTextAreaDescriptor setAlpha(AlphaDescriptor alpha)
{
	// A null argument leaves the earlier value, so -1 can stay as the unset marker.
	if (alpha != null)
	{
		this.alpha = alpha.getAlpha();
	}
	return this;
}

@Override
public void load(PlaybackContext context)
{
	super.load(context);
	// The default font is applied to the resource manager but not stored, so font stays null and
	// copyTo will not pass it on.
	if (font == null)
	{
		FontDescriptor.create().setFont(FontFace.VERDANA).setSize(100).apply(context.getResourceManager());
	}
	else
	{
		font.apply(context.getResourceManager());
	}

	Descriptor2 child = getChild();
	if (child != null)
	{
		child.load(context);
	}
}

protected AbstractTextAreaDescriptor setText(String text)
{
	this.text = text;
	return this;
}

protected AbstractTextAreaDescriptor setLineSpacing(int lineSpacing)
{
	this.lineSpacing = lineSpacing;
	return this;
}

protected AbstractTextAreaDescriptor setWrap(boolean wrap)
{
	hasWrap = true;
	this.wrap = wrap;
	return this;
}

/**
 * Marks the flag as set, so copyTo carries it even when it is false.
 */
protected AbstractTextAreaDescriptor setFlag(boolean flag)
{
	hasFlag2 = true;
	this.flag = flag;
	return this;
}
}

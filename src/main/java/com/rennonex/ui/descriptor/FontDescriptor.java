/*
 * Collects a font face, size and bold or italic style and hands them to a ResourceProvider. apply
 * loads the font by face and style, while toFont fetches a measurer that also uses the size. A
 * face must be set before either call.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TextMeasurer;

public final class FontDescriptor extends AbstractDescriptor
{
	protected FontFace	font;
	protected boolean	bold;
	protected boolean	italic;
	/**
	 * The size is passed to the provider only in toFont.
	 */
	protected int		size;
	protected int		spacing;

protected FontDescriptor()
{}

public static FontDescriptor create()
{
	return new FontDescriptor();
}

public FontDescriptor setSize(int size)
{
	this.size = size;
	return this;
}

public FontDescriptor setFont(FontFace fontname)
{
	font = fontname;
	return this;
}

public TextMeasurer toFont(ResourceProvider provider)
{
	Check.check(font != null, "fontname is null");
	boolean b = bold;
	FontFace name = font;
	// DEFAULT_BUTTON_FONT is requested as ARIAL in bold. apply maps it the same way, so the font loaded there
	// matches the one fetched here.
	if (font == FontFace.DEFAULT_BUTTON_FONT)
	{
		name = FontFace.ARIAL;
		b = true;
	}
	// The face name, style and size come from this descriptor; the two zeros are passed as fixed
	// values.
	return provider.getFont(name.getName(), b, italic, 0, size, 0);
}

/**
 * bold and italic can only be switched on, since no setter clears them.
 */
public FontDescriptor setBold()
{
	bold = true;
	return this;
}

public void apply(ResourceProvider provider)
{
	boolean b = bold;
	FontFace name = font;
	Check.check(font != null, "fontname is null");
	if (font == FontFace.DEFAULT_BUTTON_FONT)
	{
		name = FontFace.ARIAL;
		b = true;
	}
	// The face is remapped here exactly as in toFont, so the font loaded here has the same name
	// and style that toFont later requests.
	provider.loadFont(name.getName(), b, italic);
}

public FontDescriptor setItalic()
{
	italic = true;
	return this;
}

@Override
public String toString()
{
	StringBuilder builder = new StringBuilder();

	builder.append("Font name: ");
	builder.append(font);
	builder.append(", bold: ");
	builder.append(bold ? "1" : "0");
	builder.append(", italic: ");
	builder.append(italic ? "1" : "0");
	builder.append(", size: ");
	builder.append(size);
	builder.append(", spacing: ");
	builder.append(spacing);

	return builder.toString();
}
}

/*
 * Wraps one ColorValue, chosen by an RGB int, three components, a hex string or a named constant.
 * Each setter replaces the earlier color, and getColor returns null until one has run. equals
 * compares the wrapped colors and treats two unset descriptors as equal.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core2.IntParser;
import com.rennonex.ui.widget.ColorValue;

public final class ColorDescriptor extends AbstractDescriptor
{
	protected ColorValue	color;

//-----------------------------------------------------------------------------

protected ColorDescriptor()
{}

public static ColorDescriptor create()
{
	return new ColorDescriptor();
}

//-----------------------------------------------------------------------------

public ColorDescriptor setRgb(int rgb)
{
	// The whole int goes to ColorValue unchanged.
	color = new ColorValue(rgb);
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setRgbComponents(int r, int g, int b)
{
	// Each component is passed to ColorValue separately, and ColorValue combines them.
	color = new ColorValue(r, g, b);
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setHex(String hex)
{
	// IntParser.parseHex turns the text into an int, which is then wrapped as in setRgb.
	color = new ColorValue(IntParser.parseHex(hex));
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setBlack()
{
	// The named setters reuse the shared ColorValue constants instead of building new values.
	color = ColorValue.BLACK;
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setWhite()
{
	color = ColorValue.WHITE;
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setGreen()
{
	color = ColorValue.GREEN;
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setGray()
{
	color = ColorValue.GRAY;
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setBlue()
{
	color = ColorValue.BLUE;
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setYellow()
{
	color = ColorValue.YELLOW;
	return this;
}

//-----------------------------------------------------------------------------

public ColorDescriptor setRed()
{
	color = ColorValue.RED;
	return this;
}

//-----------------------------------------------------------------------------

public ColorValue getColor()
{
	return color;
}

//-----------------------------------------------------------------------------

@Override
public boolean equals(Object obj)
{
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	if (!(obj instanceof ColorDescriptor))
		return false;
	ColorDescriptor other = (ColorDescriptor)obj;
	// Null matches only null; otherwise ColorValue.equals decides.
	if (color == null)
	{
		if (other.color != null)
			return false;
	}
	else if (!color.equals(other.color))
		return false;
	return true;
}

}

/*
 * Holds one alpha value in 0 to 255, starting at opaque 255, and each setter clamps it into that
 * range; equals compares only this value.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;

public final class AlphaDescriptor
{
	protected int	alpha	= 255;

protected AlphaDescriptor()
{}

public static AlphaDescriptor create()
{
	return new AlphaDescriptor();
}

public AlphaDescriptor setAlpha(int value)
{
	// Out-of-range input is clamped: 300 becomes 255 and -5 becomes 0.
	if (value > 255)
	{
		alpha = 255;
	}
	else if (value < 0)
	{
		alpha = 0;
	}
	else
	{
		alpha = value;
	}
	return this;
}

public AlphaDescriptor setOpaque()
{
	alpha = 255;
	return this;
}

public AlphaDescriptor setAlphaPercent(int percent)
{
	if (percent > 100)
	{
		alpha = 255;
	}
	else if (percent < 0)
	{
		alpha = 0;
	}
	else
	{
		// Integer division truncates, so 50 percent gives 12750 / 100 = 127.
		alpha = (percent * 255) / 100;
	}
	Check.check(alpha >= 0 && alpha <= 255, "alphavalue not in range");
	return this;
}

public int getAlpha()
{
	return alpha;
}

@Override
public boolean equals(Object obj)
{
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	if (!(obj instanceof AlphaDescriptor))
		return false;
	AlphaDescriptor other = (AlphaDescriptor)obj;
	if (alpha != other.alpha)
		return false;
	return true;
}

}

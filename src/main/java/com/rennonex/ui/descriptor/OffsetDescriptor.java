/*
 * Holds an optional width and height override, each -1 when unset. applyTo writes only the set
 * ones into a descriptor's overrideWidth and overrideHeight.
 */
package com.rennonex.ui.descriptor;

public class OffsetDescriptor implements Applicable
{
	protected int	offsetX	= -1;
	protected int	offsetY	= -1;


protected OffsetDescriptor()
{

}

public static OffsetDescriptor create()
{
	return new OffsetDescriptor();
}

public OffsetDescriptor setOffsetX(int x)
{
	offsetX = x;
	return this;
}

public OffsetDescriptor setOffset(int x, int y)
{
	offsetX = x;
	offsetY = y;
	return this;
}

public OffsetDescriptor setOffsetY(int y)
{
	offsetY = y;
	return this;
}

@Override
public void applyTo(Descriptor2 des)
{
	// setOffset(-1, 20) changes only overrideHeight.
	if (offsetX != -1)
		des.overrideWidth = offsetX;
	if (offsetY != -1)
		des.overrideHeight = offsetY;
}
}

/*
 * Holds one ColorTransform built from channel scales and offsets. Each setter replaces the earlier
 * transform, and getTransform returns null until one has run. equals compares the transforms with
 * equalsTransform and treats two unset descriptors as equal.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.ColorTransform;

public final class TransformDescriptor extends AbstractDescriptor
{
	protected ColorTransform transform;

protected TransformDescriptor()
{}

public static TransformDescriptor create()
{
	return new TransformDescriptor();
}

public TransformDescriptor setUniform(int scale)
{
	transform = new ColorTransform(scale);
	return this;
}

public TransformDescriptor setPair(int scale, int offset)
{
	transform = new ColorTransform(scale, offset);
	return this;
}

public TransformDescriptor setTriple(int redScale, int greenScale, int blueScale)
{
	// Each channel gets its own scale, and every offset is 0.
	transform = new ColorTransform(redScale, 0, greenScale, 0, blueScale, 0);
	return this;
}

public TransformDescriptor setAll(int redScale, int redOffset, int greenScale, int greenOffset, int blueScale, int blueOffset)
{
	transform = new ColorTransform(redScale, redOffset, greenScale, greenOffset, blueScale, blueOffset);
	return this;
}

public ColorTransform getTransform()
{
	return transform;
}

@Override
public boolean equals(Object obj)
{
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	if (!(obj instanceof TransformDescriptor))
		return false;
	TransformDescriptor other = (TransformDescriptor)obj;
	// Null matches only null; otherwise equalsTransform decides.
	if (transform == null)
	{
		if (other.transform != null)
			return false;
	}
	else if (!transform.equalsTransform(other.transform))
		return false;
	return true;
}
}

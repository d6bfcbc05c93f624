/*
 * Maps row indices to LayoutKind states for a button's image rows. The array length decides the
 * row count, and null gaps leave a row's state unset.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.e.a.styles.LayoutKind;

import java.util.Vector;

public final class ImageArrayDescriptor extends AbstractDescriptor
{
	private Vector	images	= new Vector();

protected ImageArrayDescriptor()
{}

public static ImageArrayDescriptor create()
{
	return new ImageArrayDescriptor();
}

public ImageArrayDescriptor setImageAt(int index, LayoutKind state)
{
	// The vector grows to fit the index and fills any gaps with null: setImageAt(2, s) on an empty
	// array gives [null, null, s].
	if (images.size() <= index)
		images.setSize(index + 1);
	images.setElementAt(state, index);
	return this;
}

public LayoutKind[] getImages()
{
	// Builds a fresh array on each call, so changing the result does not touch the descriptor.
	int n = images.size();
	LayoutKind[] res = new LayoutKind[n];
	for (int i = 0; i < n; i++)
	{
		res[i] = (LayoutKind)images.elementAt(i);
	}
	return res;
}

@Override
public boolean equals(Object obj)
{
	if (this == obj)
		return true;
	if (obj == null)
		return false;
	if (!(obj instanceof ImageArrayDescriptor))
		return false;
	ImageArrayDescriptor other = (ImageArrayDescriptor)obj;
	if (images == null)
	{
		if (other.images != null)
			return false;
	}
	else if (!images.equals(other.images))
		return false;
	return true;
}

}

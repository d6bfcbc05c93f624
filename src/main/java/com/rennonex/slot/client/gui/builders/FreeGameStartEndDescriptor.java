/*
 * Builds a CounterPanel at the configured position and fills it with the widgets of its child
 * descriptors, in the order they were added. Width and height fall back to the space left in the
 * parent when no dimension was set, and the layer value becomes the panel's tag. load forwards
 * preloading to each child, and applyTo copies this layout onto another descriptor of the same
 * type.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public final class FreeGameStartEndDescriptor extends BaseLayout implements Applicable
{
	protected FreeGameStartEndDescriptor()
	{
		// -1 marks a dimension as unset; createElement then uses the parent's remaining space.
		overrideWidth = -1;
		overrideHeight = -1;
	}

	public static FreeGameStartEndDescriptor create()
	{
		return new FreeGameStartEndDescriptor();
	}

	@Override
	public Widget createElement( Container _parent, PlaybackContext _pcontext )
	{
		int w = overrideWidth, h = overrideHeight;

		// Example: a parent width of 800 and a posX of 100 give w = 700, so the panel reaches the
		// parent's right edge.
		if (overrideWidth == -1)
		{
			w = _parent.getWidth() - posX;
		}
		if (overrideHeight == -1)
		{
			h = _parent.getHeight() - posY;
		}

		CounterPanel panel = new CounterPanel(_parent, posX, posY, w, h);
		// Children are created after the panel exists, so each one is attached to the panel rather
		// than to _parent.
		for ( int i = 0; i < children.size(); ++i )
		{
			((Descriptor2) children.elementAt(i)).createElement( panel, _pcontext );
		}

		panel.setTag(angle);
		return panel;
	}

	@Override
	public void load( PlaybackContext _pcontext )
	{
		int count = children.size();
		for ( int i = 0; i < count; ++i )
			((Descriptor2) children.elementAt( i )).load( _pcontext );
	}

	public FreeGameStartEndDescriptor withChild( Descriptor2 _child )
	{
		children.addElement( _child );
		return this;
	}

	public FreeGameStartEndDescriptor setLayer( int _z )
	{
		// The layer is kept in the inherited angle field and applied as the panel's tag.
		angle = _z;
		return this;
	}

	@Override
	public void applyTo( Descriptor2 _other )
	{
		boolean match = _other instanceof FreeGameStartEndDescriptor;
		Check.check(match, "Descriptor is no DFreeGameStartEndScreen");

		// The copy runs only for a matching type, so a mismatch reported by Check does not go on
		// to a failed cast.
		if (match)
			copyTo((FreeGameStartEndDescriptor) _other);
	}

	public FreeGameStartEndDescriptor setPosition( int _x, int _y )
	{
		posX = _x;
		posY = _y;
		return this;
	}

	public FreeGameStartEndDescriptor setDimensions( int _width, int _height )
	{
		overrideWidth = _width;
		overrideHeight = _height;
		return this;
	}

}

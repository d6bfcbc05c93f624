package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.Polygon;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * Changes the shape of a {@link StatefulGroup}.
 */
class ShapeUpdater implements Runnable
{

	/**
	 * The associated {@link StatefulGroup} object to manipulate.  May be null.
	 */
	final StatefulGroup target;

	/**
	 * {@code true} for the 50 pixel wide shape, {@code false} for the 270 pixel wide shape.
	 */
	final boolean wide;


	/**
	 * Creates an update for the shape of the target object.
	 *
	 * @param forTarget  the object to update
	 * @param wide  {@code true} for the 50 pixel wide shape, {@code false} for the 270 pixel wide shape
	 */
	ShapeUpdater( StatefulGroup forTarget, boolean wide )
	{
		// A null target is allowed; run then does nothing.
		this.target = forTarget;
		this.wide = wide;
	}


	/**
	 * Creates the shape for the given mode.
	 *
	 * @param wide  {@code true} for the 50 pixel wide shape, {@code false} for the 270 pixel wide shape
	 * @return the shape
	 */
	static final Polygon createShape( boolean wide )
	{
		// A new polygon per call, so targets never share a shape object.
		final Polygon poly = new Polygon();

		// x,y pairs of a rectangle: wide gives 50 by 60, otherwise 270 by 60.
		if ( wide )
			poly.setVertices( new int[] { 0, 0, 50, 0, 50, 60, 0, 60 } );
		else
			poly.setVertices( new int[] { 0, 0, 270, 0, 270, 60, 0, 60 } );

		return poly;
	}


	@Override
	public void run()
	{
		// Does nothing for a null or detached target.
		if ( this.target != null && this.target.isAttached() )
			this.target.setLayout( createShape( this.wide ) );
	}
}

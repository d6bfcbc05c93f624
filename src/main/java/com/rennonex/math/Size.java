package com.rennonex.math;

/**
 * Width and height, based on int-precision.
 */
public class Size
{
	/**
	 * Vertical size of an object.
	 */
	public int height;
	/**
	 * Horizontal size of an object.
	 */
	public int width;

	/**
	 * Create a new size of {0,0}.
	 */
	public Size()
	{
		height = 0;
		width = 0;
	}

	/**
	 * Create a new size of {width, height}.
	 *
	 * @param width Horizontal size.
	 * @param height Vertical size.
	 */
	public Size( int width, int height )
	{
		this.width = width;
		this.height = height;
	}

	/**
	 * Equal only when the other object is exactly a Size, not a subclass, and both fields match.
	 */
	@Override public boolean equals( Object o )
	{
		if( this == o ) { return true; }
		if( o == null || getClass() != o.getClass() ) { return false; }

		final Size size = (Size) o;

		if( width != size.width ) { return false; }
		return height == size.height;
	}

	@Override public int hashCode()
	{
		// Combines width then height with multiplier 31, the same fields equals compares.
		int result = width;
		result = 31 * result + height;
		return result;
	}
	@Override public String toString()
	{
		return "Size{" +
		       "width=" + width +
		       ", height=" + height +
		       '}';
	}

}

/*
 * Stores an axis-aligned rectangle by its four edges as floats and can grow or shrink it about its
 * center.
 */
package com.rennonex.math;

/**
 * Rectangle with float-based precision.
 */
public class RectF2
{
	public float left, top, right, bottom;

	public RectF2()
	{
	}

	public RectF2( float left, float top, float right, float bottom )
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public final float width()
	{
		return right - left;
	}

	/**
	 * Scale the bounds by the given amount.
	 * Scaling is relative to the center of the rectangle.
	 *
	 * @param s Scale factor.
	 */
	public void scale( float s )
	{
		// A factor of 1 returns early and skips the rounding that recentering would add. Example:
		// (0,0,4,2) with s=2 has center (2,1) and becomes (-2,-1,6,3). A negative s swaps left
		// with right and top with bottom.
		if( s == 1 )
		{
			return;
		}

		float w = width();
		float h = height();
		float cx = left + w / 2f;
		float cy = top + h / 2f;

		// apply
		w *= s;
		h *= s;
		left = cx - w / 2f;
		top = cy - h / 2f;
		right = cx + w / 2f;
		bottom = cy + h / 2f;
	}

	public final float height()
	{
		return bottom - top;
	}

	@Override public boolean equals( Object o )
	{
		if( this == o ) { return true; }
		if( o == null || getClass() != o.getClass() ) { return false; }

		final RectF2 rectF2 = (RectF2) o;

		// The float != comparison makes NaN edges unequal even to themselves, while -0.0 and +0.0
		// count as equal.
		if( left != rectF2.left ) { return false; }
		if( top != rectF2.top ) { return false; }
		if( right != rectF2.right ) { return false; }
		return bottom == rectF2.bottom;
	}

	@Override public int hashCode()
	{
		// -0.0f also compares equal to +0.0f here, so both zeros hash to 0, which agrees with
		// equals.
		int result = ( left != +0.0f ? Float.floatToIntBits( left ) : 0 );
		result = 31 * result + ( top != +0.0f ? Float.floatToIntBits( top ) : 0 );
		result = 31 * result + ( right != +0.0f ? Float.floatToIntBits( right ) : 0 );
		result = 31 * result + ( bottom != +0.0f ? Float.floatToIntBits( bottom ) : 0 );
		return result;
	}

	@Override public String toString()
	{
		return "RectF(" + left + ", " + top + ", " + right + ", " + bottom + ")";
	}

}

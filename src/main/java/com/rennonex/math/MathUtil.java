package com.rennonex.math;

@SuppressWarnings( "all" )
public class MathUtil
{
	/**
	 * Gives where value lies between u and v as a fraction: u maps to 0, v to 1. Equal u and v
	 * yield infinity or NaN.
	 */
	public static double inverseLerp( double u, double v, double value )
	{
		return ( value - u ) / ( v - u );
	}

	/**
	 * Wraps a value to fit into the range [rangeMin, rangeMax).
	 * If the range is empty or negative, rangeMin is returned.
	 *
	 * @param value Value to wrap.
	 * @param rangeMin Inclusive lower bound of the range.
	 * @param rangeMax Exclusive upper bound of the range.
	 * @return The wrapped value.
	 */
	public static int wrap( int value, final int rangeMin, final int rangeMax )
	{
		final int rangeDiff = rangeMax - rangeMin;
		if( rangeDiff > 0 )
		{
			// Java's % keeps the dividend's sign, so negatives need the add below; wrap(-1, 0, 5):
			// -1 % 5 = -1, plus 5 gives 4.
			value = ( value - rangeMin ) % rangeDiff;
			if( value < 0 )
			{
				value += rangeDiff;
			}
			value += rangeMin;
			return value;
		}
		return rangeMin;
	}

}

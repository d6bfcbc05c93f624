/*
 * Holds a four-component double vector with named unit and negated-unit constants, linear
 * interpolation and value-based equality. A static pool of twenty instances and an index into it
 * are set up when the class loads. Each constructor, set and lerp raise the private dirty flag
 * after changing the components.
 */
package com.rennonex.math;

/**
 * 4-component math vector.
 * Provides a large set of operations that can be performed on a vector.
 */
@SuppressWarnings( "all" )
public class Vec4
{
	public static final Vec4 ZERO = new Vec4( 0, 0, 0, 0 );
	public static final Vec4 UNIT_X = new Vec4( 1, 0, 0, 0 );
	public static final Vec4 UNIT_Y = new Vec4( 0, 1, 0, 0 );
	public static final Vec4 UNIT_Z = new Vec4( 0, 0, 1, 0 );
	public static final Vec4 UNIT_W = new Vec4( 0, 0, 0, 1 );
	public static final Vec4 NEG_X = new Vec4( -1, 0, 0, 0 );
	public static final Vec4 NEG_Y = new Vec4( 0, -1, 0, 0 );
	public static final Vec4 NEG_Z = new Vec4( 0, 0, -1, 0 );
	public static final Vec4 NEG_W = new Vec4( 0, 0, 0, -1 );

	public static Vec4[] createPool( int initialSize )
	{
		// Fills every slot with a new zero vector. A negative size throws
		// NegativeArraySizeException.
		Vec4[] pool = new Vec4[ initialSize ];
		for( int i = 0; i < initialSize; i++ )
		{
			pool[ i ] = new Vec4();
		}
		return pool;
	}

	private static Vec4[] pool = createPool( 20 );
	private static int poolIndex = 0;


	public double x, y, z, w;


	public Vec4()
	{
		x = 0;
		y = 0;
		z = 0;
		w = 0;

		// dirty and spare are declared below without initializers, so the values set here are the
		// ones that hold.
		dirty = true;
		spare = 0;
	}

	public Vec4( double x, double y, double z, double w )
	{
		set( x, y, z, w );
	}

	public void set( double x, double y, double z, double w )
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;

		dirty = true;
	}

	public void lerp( Vec4 a, Vec4 b, final double t )
	{
		// The results go into locals first, so a or b may be this vector. Example: x values 0 and
		// 10 with t=0.25 give 0*0.75+10*0.25 = 2.5.
		final double nt = 1 - t;
		double cx = a.x * nt + b.x * t;
		double cy = a.y * nt + b.y * t;
		double cz = a.z * nt + b.z * t;
		double cw = a.w * nt + b.w * t;
		x = cx;
		y = cy;
		z = cz;
		w = cw;
		dirty = true;
	}

	@Override
	public boolean equals( Object o )
	{
		if( this == o ) return true;
		if( o == null || getClass() != o.getClass() ) return false;

		Vec4 vec4 = (Vec4) o;

		// Only the four components are compared; dirty and spare are ignored. Double.compare
		// treats NaN as equal to NaN and -0.0 as unequal to 0.0, which matches the bit-based
		// hashCode.
		if( Double.compare( vec4.w, w ) != 0 ) return false;
		if( Double.compare( vec4.x, x ) != 0 ) return false;
		if( Double.compare( vec4.y, y ) != 0 ) return false;
		if( Double.compare( vec4.z, z ) != 0 ) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		int result;
		long temp;
		temp = Double.doubleToLongBits( x );
		result = (int) ( temp ^ ( temp >>> 32 ) );
		temp = Double.doubleToLongBits( y );
		result = 31 * result + (int) ( temp ^ ( temp >>> 32 ) );
		temp = Double.doubleToLongBits( z );
		result = 31 * result + (int) ( temp ^ ( temp >>> 32 ) );
		temp = Double.doubleToLongBits( w );
		result = 31 * result + (int) ( temp ^ ( temp >>> 32 ) );
		return result;
	}

	@Override
	public String toString()
	{
		return "Vec4{" +
		       "x=" + x +
		       ", y=" + y +
		       ", z=" + z +
		       ", w=" + w +
		       '}';
	}

	private boolean dirty;
	private double spare;
}

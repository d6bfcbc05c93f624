package com.rennonex.math;

/**
 * 2-component math vector.
 * Provides a large set of operations that can be performed on a vector.
 */
public class Vec2 implements Cloneable
{
	/**
	 * Pool of temporary instances.
	 * Every acquireTemp() or acquireCopy() must be matched by exactly one releaseTemp().
	 */
	private static final int TEMP_POOL_SIZE = 50;
	private static Vec2[] pool = new Vec2[ TEMP_POOL_SIZE ];
	static
	{
		// Fills all TEMP_POOL_SIZE slots; the literal 50 here and in acquireTemp must stay equal
		// to it.
		for( int i = 0; i < 50; i++ )
		{
			pool[ i ] = new Vec2();
		}
	}
	private static int tempCount = 0;

	/**
	 * Public, non-final and mutable; changing one alters it for all users, including
	 * Matrix23.setIdentity.
	 */
	public static Vec2 ZERO = new Vec2( 0, 0 );
	public static Vec2 UNIT_X = new Vec2( 1, 0 );
	public static Vec2 UNIT_Y = new Vec2( 0, 1 );
	public static Vec2 NEG_X = new Vec2( -1, 0 );
	public static Vec2 NEG_Y = new Vec2( 0, -1 );

	/**
	 * Frees up several temporary objects from the pool.
	 *
	 * @param i Number of temporary objects to release.
	 */
	public static void releaseTemps( int i )
	{
		for( int j = 0; j < i; j++ )
		{
			releaseTemp();
		}
	}

	/**
	 * Acquires a temporary reference from the pool.
	 * Its content is left as the previous user left it.
	 */
	public static Vec2 acquireTemp()
	{
		if( tempCount >= 50 )
			throw new IllegalArgumentException( "ERROR> maximum number of temp objects exceeded. increased pool size." );
		// Not reset, unlike Matrix23.acquireTemp; use acquireCopy or set() before reading.
		return pool[ tempCount++ ];
	}

	public static Vec2 acquireCopy( Vec2 initialContent )
	{
		final Vec2 temp = acquireTemp();
		temp.set( initialContent );
		return temp;
	}

	/**
	 * Releases one temp object.
	 * If successful, this reduces the temp object count by one.
	 */
	public static void releaseTemp()
	{
		// Releases by count only, so a temp must not be used after the release that frees its
		// slot.
		tempCount--;
		if( tempCount < 0 )
			throw new IllegalArgumentException( "ERROR> there were more 'freeTemp's than 'getTemp's." );
	}

	// ===========================================
	// Instance
	// ===========================================

	public double x, y;

	public Vec2()
	{
		x = 0;
		y = 0;
	}

	public Vec2( double x, double y )
	{
		set( x, y );
	}

	public Vec2( Vec2 source )
	{
		set( source );
	}

	public double lengthSquared()
	{
		return x * x + y * y;
	}

	public void set( double x, double y )
	{
		this.x = x;
		this.y = y;
	}

	public void set( Vec2 source )
	{
		x = source.x;
		y = source.y;
	}

	public void min( Vec2 a, Vec2 b )
	{
		x = Math.min( a.x, b.x );
		y = Math.min( a.y, b.y );
	}

	/**
	 * Computes into locals first so a or b may be this. t = 0 gives a, t = 1 gives b; other t
	 * extrapolate.
	 */
	public void lerp( Vec2 a, Vec2 b, final double t )
	{
		final double nt = 1 - t;
		double cx = a.x * nt + b.x * t;
		double cy = a.y * nt + b.y * t;
		x = cx;
		y = cy;
	}

	public Vec2 copy()
	{
		return new Vec2( x, y );
	}

	public void add( double x, double y )
	{
		this.x += x;
		this.y += y;
	}

	public void subtract( Vec2 rhs )
	{
		x -= rhs.x;
		y -= rhs.y;
	}

	public void max( Vec2 a, Vec2 b )
	{
		x = Math.max( a.x, b.x );
		y = Math.max( a.y, b.y );
	}

	/**
	 * Gets the orientation of this point to the given line.
	 *
	 * @param lineA The first point on the line.
	 * @param lineB The second point on the line.
	 * @return :
	 * <pre>
	 *      > 0  point is on the right side (accounting y-inverted coordinate systems)<br>
	 *      = 0  point lies exactly on the line<br>
	 *      < 0  point is on the left side
	 * </pre>
	 */
	public int orientation( Vec2 lineA, Vec2 lineB )
	{
		// Sign of the cross product (lineB - lineA) x (this - lineA). lineA (0,0), lineB (1,0),
		// point (0,1): 1*1 - 0*0 = 1, so +1.
		return (int) Math.signum( ( ( lineB.x - lineA.x ) * ( y - lineA.y ) - ( lineB.y - lineA.y ) * ( x - lineA.x ) ) );
	}

	public void scale( double sx, double sy )
	{
		x *= sx;
		y *= sy;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override public boolean equals( Object o )
	{
		if( this == o ) { return true; }
		if( o == null || getClass() != o.getClass() ) { return false; }

		final Vec2 vector = (Vec2) o;

		// Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the
		// bit-based hashCode.
		if( Double.compare( vector.x, x ) != 0 ) { return false; }
		return Double.compare( vector.y, y ) == 0;
	}

	@Override public int hashCode()
	{
		long temp = Double.doubleToLongBits( x );
		int result = (int) ( temp ^ ( temp >>> 32 ) );
		temp = Double.doubleToLongBits( y );
		result = 31 * result + (int) ( temp ^ ( temp >>> 32 ) );
		return result;
	}

	@Override public String toString()
	{
		return "Vec2{" + "x=" + x + ", y=" + y + '}';
	}

}

/*
 * Holds a 2D affine transform as two basis columns plus a translation, with the implied last row 0
 * 0 1. Builder composes rotations, scales and translations by multiplying each new step onto the
 * left of its running matrix, so the steps act on points in call order. Short-lived matrices come
 * from a static pool of ten, handed out and taken back in stack order through acquireTemp and
 * releaseTemp. The pool counter is shared by every caller, so each acquire needs exactly one
 * matching release.
 */
package com.rennonex.math;

import com.rennonex.graphics.transform.Matrix;

/**
 * 2D transformation/transform matrix.
 * 3x3 matrix to facilitate translation (vector add).
 * The last row is assumed to be (0 0 1) (0x 0y 1w).
 */
public class Matrix23 implements Matrix
{
	/**
	 * Made by the default constructor, so it starts as the identity.
	 */
	public static final Matrix23 IDENTITY = new Matrix23();

	private static Matrix23[] pool = new Matrix23[ 10 ];
	static
	{
		for( int i = 0; i < 10; i++ )
		{
			pool[ i ] = new Matrix23();
		}
	}
	/**
	 * Number of pool entries handed out. acquireTemp gives out pool[tempCount], and releaseTemp
	 * steps back by one, so a release frees the most recent acquisition.
	 */
	private static int tempCount = 0;

	/**
	 * The linear part is stored by columns: axisX is the image of (1,0) and axisY the image of
	 * (0,1), and translation is added afterwards. The defaults give the identity.
	 */
	public Vec2 axisX = new Vec2( Vec2.UNIT_X ),
	            axisY = new Vec2( Vec2.UNIT_Y ),
	            translation = new Vec2();

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		Matrix23 matrix = new Matrix23();

		/**
		 * Multiplies m by the current matrix into a pooled temp and copies the result back,
		 * because setProduct cannot write into one of its own operands. Example: scale(2,2) then
		 * translate(3,0) sends (1,0) to (2,0) and then to (5,0).
		 */
		private void apply( Matrix23 m )
		{
			Matrix23 tmp = acquireTemp();
			tmp.setProduct( m, matrix );
			matrix.copyFrom( tmp );
			releaseTemp();
		}

		public Builder rotate( double rad )
		{
			// The step matrix and the product inside apply hold two pool slots at once. Both are
			// released before returning, so the count ends where it began.
			Matrix23 temp = Matrix23.acquireTemp();
			temp.setRotation( rad );
			apply( temp );
			releaseTemp();
			return this;
		}

		public Builder scale( double x, double y )
		{
			Matrix23 temp = Matrix23.acquireTemp();
			temp.setScale( x, y );
			apply( temp );
			releaseTemp();
			return this;
		}

		public Matrix23 build()
		{
			// Returns the builder's own instance, not a copy, so later calls on this builder also
			// change the returned matrix.
			return matrix;
		}

		public Builder translate( double x, double y )
		{
			Matrix23 temp = Matrix23.acquireTemp();
			temp.setTranslation( x, y );
			apply( temp );
			releaseTemp();
			return this;
		}
	}

	public static Matrix23 acquireTemp()
	{
		// Throws once ten temps are outstanding. Each matrix handed out is reset to identity
		// first.
		if( tempCount >= 10 )
			throw new IllegalArgumentException( "ERROR> maximum number of temp objects exceeded. increased pool size." );
		Matrix23 mat = pool[ tempCount++ ];
		mat.setIdentity();
		return mat;
	}

	public static void releaseTemp()
	{
		// The count is decremented before the check, so an extra release leaves it negative when
		// it throws.
		tempCount--;
		if( tempCount < 0 )
			throw new IllegalArgumentException( "ERROR> there were more 'freeTemp's than 'getTemp's." );
	}

	// ===========================================
	// Instance
	// ===========================================

	public void setIdentity()
	{
		axisX.set( Vec2.UNIT_X );
		axisY.set( Vec2.UNIT_Y );
		translation.set( 0, 0 );
	}

	public void setRotation( double angleRad )
	{
		setRotationVector( Math.cos( angleRad ), Math.sin( angleRad ) );
	}

	public void setTranslation( double x, double y )
	{
		translation.set( x, y );
	}


	public void copyFrom( Matrix23 rhs )
	{
		axisX.set( rhs.axisX );
		axisY.set( rhs.axisY );
		translation.set( rhs.translation );
	}

	public void setProduct( Matrix23 lhs, Matrix23 rhs )
	{
		// Computes lhs times rhs, so rhs acts on a point first. The target must not be lhs or rhs,
		// because axisX.x is overwritten before later lines read lhs.axisX.x and rhs.axisX.x.
		axisX.x = lhs.axisX.x * rhs.axisX.x + lhs.axisY.x * rhs.axisX.y;
		axisY.x = lhs.axisX.x * rhs.axisY.x + lhs.axisY.x * rhs.axisY.y;
		translation.x = lhs.axisX.x * rhs.translation.x + lhs.axisY.x * rhs.translation.y + lhs.translation.x;

		axisX.y = lhs.axisX.y * rhs.axisX.x + lhs.axisY.y * rhs.axisX.y;
		axisY.y = lhs.axisX.y * rhs.axisY.x + lhs.axisY.y * rhs.axisY.y;
		translation.y = lhs.axisX.y * rhs.translation.x + lhs.axisY.y * rhs.translation.y + lhs.translation.y;
	}

	@Override
	public void toArray( double[] values )
	{
		// A 6-element array gets the columns in order: axisX, axisY, then translation. A 9-element
		// array gets the full 3x3 matrix row by row, including the implied last row. Any other
		// length is left untouched.
		if( values.length == 6 )
		{
			values[ 0 ] = axisX.x;
			values[ 1 ] = axisX.y;
			values[ 2 ] = axisY.x;
			values[ 3 ] = axisY.y;
			values[ 4 ] = translation.x;
			values[ 5 ] = translation.y;
		}
		else if( values.length == 9 )
		{
			values[ 0 ] = axisX.x;
			values[ 1 ] = axisY.x;
			values[ 2 ] = translation.x;

			values[ 3 ] = axisX.y;
			values[ 4 ] = axisY.y;
			values[ 5 ] = translation.y;

			values[ 6 ] = 0;
			values[ 7 ] = 0;
			values[ 8 ] = 1;
		}
	}

	public void setRotationVector( double cosT, double sinT )
	{
		// The columns (cos, sin) and (-sin, cos) turn counterclockwise when y points up. For a
		// quarter turn they are (0,1) and (-1,0), which send (1,0) to (0,1). Translation is reset
		// to zero.
		axisX.x = cosT;
		axisX.y = sinT;
		axisY.x = -sinT;
		axisY.y = cosT;
		translation.set( 0, 0 );
	}

	public void setScale( double x, double y )
	{
		// Only the linear part is replaced, and translation keeps its current value. The Builder's
		// temps come from acquireTemp already at identity, so their translation is zero.
		axisX.set( x, 0 );
		axisY.set( 0, y );
	}

	@Override
	public boolean equals( Object o )
	{
		if( this == o ) { return true; }
		if( o == null || getClass() != o.getClass() ) { return false; }

		Matrix23 matrix23 = (Matrix23) o;

		if( !axisX.equals( matrix23.axisX ) ) { return false; }
		if( !axisY.equals( matrix23.axisY ) ) { return false; }
		if( !translation.equals( matrix23.translation ) ) { return false; }

		return true;
	}

	@Override
	public int hashCode()
	{
		int result = axisX.hashCode();
		result = 31 * result + axisY.hashCode();
		result = 31 * result + translation.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		return "Matrix23{" +
		       "ax=" + axisX +
		       ", ay=" + axisY +
		       ", trn=" + translation +
		       '}';
	}

}

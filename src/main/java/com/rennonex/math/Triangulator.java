package com.rennonex.math;

/**
 * Triangulates a simple polygon by best-effort.
 */
public class Triangulator
{
	/**
	 * Removes a value at a certain index of a short array.
	 *
	 * @param array Array from which an element should be removed.
	 * @param idx  Index of the element to remove.
	 * @param length Number of elements of the array that actually contain any data.
	 * @return Length after this element has been removed.
	 */
	private static int removeAt( short[] array, int idx, int length )
	{
		// Shifts the tail left over idx; when idx is the last live slot nothing moves. Slots past
		// the new length keep stale values.
		if( length - idx - 1 > 0 )
		{
			System.arraycopy( array, idx + 1, array, idx, length - idx - 1 );
		}
		return length - 1;
	}

	/**
	 * Determines if a given triangle contains a specific point.
	 *
	 * @return true If the point is inside the triangle.
	 */
	private static boolean pointInTriangle( Vec2[] vertices, int winding, Vec2 point )
	{
		// Inside only when the point lies strictly on the winding side of all three edges; a point
		// on an edge gives 0 and counts as outside.
		boolean allMatch = true;
		for( int ix = 0; ix < 3; ix++ )
		{
			int edgeWinding = point.orientation( vertices[ ( ix + 0 ) % 3 ], vertices[ ( ix + 1 ) % 3 ] );
			if( edgeWinding != winding )
			{
				allMatch = false;
				break;
			}
		}
		return allMatch;
	}

	/**
	 * Creates a list of indices that make up triangles of a polygon.
	 *
	 * @param vertices Vertex data of the polygon
	 * @return List of indices that define a triangle.
	 */
	public static short[] triangulate( Vec2[] vertices )
	{
		// An n-vertex polygon yields at most n - 2 triangles of three indices each; collinear
		// vertices are dropped and lower that count.
		int numVerts = vertices.length;
		int numTris = numVerts - 2;
		final int emptyScope = -1;
		short[] triIndex = new short[ numTris * 3 ];
		// Indices of vertices not yet clipped; numVerts is its live length and shrinks on each
		// removal.
		short[] triStackIndices = new short[ numVerts ];
		for( int ix = 0; ix < numVerts; ix++ )
		{
			triStackIndices[ ix ] = (short) ix;
		}

		int vertexIx = 0;
		int ix = 0;
		Vec2[] scopedVertices_Temp = new Vec2[ 3 ];

		// expected winding order of the polygon
		final boolean polyFacesUp;
		if( windingOrder( vertices ) == 1 ) { polyFacesUp = false; }
		else { polyFacesUp = true; }

		int prevV = emptyScope;
		boolean lastTriWasConvex = false;

		// every emitted triangle takes three index slots
		while( ix / 3 < numTris )
		{
			// check if new loop-scope has entered, but last triangle failed
			if( vertexIx < prevV )
			{
				if( !lastTriWasConvex )
				{
					// a full pass over the remaining vertices found no new triangle
					break;
				}
				// mark last triangle as failed until proven successful
				lastTriWasConvex = false;
			}

			// Turn sign of vertexIx, +1, +2, taken as the third vertex's orientation against the
			// first edge; indices wrap with % numVerts.
			int currentWinding = vertices[ triStackIndices[ ( vertexIx + 2 ) % numVerts ] ]
					.orientation( vertices[ triStackIndices[ ( vertexIx + 0 ) % numVerts ] ],
							vertices[ triStackIndices[ ( vertexIx + 1 ) % numVerts ] ] );

			// check orientation for the current triangle
			boolean matches_ccw = ( ( currentWinding == 1 ) == polyFacesUp );
			boolean m_TriangleCollinear = ( currentWinding == 0 );

			// A zero turn means the middle vertex lies on its neighbours' line; it is dropped
			// without emitting a triangle.
			if( m_TriangleCollinear )
			{
				numTris--;
				int remainingVerts = removeAt( triStackIndices, ( vertexIx + 1 ) % numVerts, numVerts ); // removed linear vertex
				if( numTris == 0 ) { break; }

				int nextIx = ( vertexIx + 1 ) % numVerts;
				numVerts = remainingVerts;
				prevV = vertexIx;
				vertexIx = nextIx;
				continue;
			}
			else if( !matches_ccw )
			{
				// try next in list
				prevV = vertexIx;
				vertexIx = ( vertexIx + 1 ) % numVerts;
				continue;
			}
			else
			{
				// check if other vertices are inside.
				scopedVertices_Temp[ 0 ] = vertices[ triStackIndices[ ( vertexIx + 0 ) % numVerts ] ];
				scopedVertices_Temp[ 1 ] = vertices[ triStackIndices[ ( vertexIx + 1 ) % numVerts ] ];
				scopedVertices_Temp[ 2 ] = vertices[ triStackIndices[ ( vertexIx + 2 ) % numVerts ] ];

				boolean anyPointInside = false;
				// Tests the numVerts - 3 vertices outside this candidate; any inside would make
				// the triangle overlap the polygon.
				for( int currentPointIx = 0; currentPointIx < numVerts - 3; currentPointIx++ )
				{
					Vec2 currentPoint = vertices[ triStackIndices[ ( ( vertexIx + currentPointIx + 3 ) % numVerts ) ] ];

					if( pointInTriangle( scopedVertices_Temp, polyFacesUp ? 1 : -1, currentPoint ) )
					{
						anyPointInside = true;
						break;
					}
				}

				// if yes, forward to next vertex iteration
				if( anyPointInside )
				{
					prevV = vertexIx;
					vertexIx = ( vertexIx + 1 ) % numVerts;
					continue;
				}
			}

			lastTriWasConvex = true;

			triIndex[ ix++ ] = triStackIndices[ ( vertexIx + 0 ) % numVerts ]; // t1
			triIndex[ ix++ ] = triStackIndices[ ( vertexIx + 1 ) % numVerts ]; // t2
			triIndex[ ix++ ] = triStackIndices[ ( vertexIx + 2 ) % numVerts ]; // t3

			if( ix / 3 == numTris )
			{
				break;
			}

			// The middle vertex is the ear tip; removing it makes vertexIx and the old vertexIx +
			// 2 adjacent.
			numVerts = removeAt( triStackIndices, ( vertexIx + 1 ) % numVerts, numVerts ); // removed triangle vertex

			// stay on the same vertex and check the triangle that follows the removed one
			prevV = vertexIx;
		}

		// Trims unused slots so the length is always three times the emitted triangle count.
		if( ix != triIndex.length )
		{
			short[] tempIndices = new short[ ix ];
			System.arraycopy( triIndex, 0, tempIndices, 0, ix );
			triIndex = tempIndices;
		}
		return triIndex;
	}

	/**
	 * Starts at the lowest vertex, whose turn gives the polygon's direction; returns 1 on a
	 * negative turn, else 0, and 0 when all are collinear.
	 */
	private static int windingOrder( Vec2[] vertices )
	{
		final int numVs = vertices.length;
		final int lowestVertex = findLowestIndex( vertices );
		for( int ix = 0; ix < numVs; ix++ )
		{
			final int startIndex = lowestVertex + numVs - 1 + ix;
			final int c1 = vertices[ startIndex % numVs ].orientation( vertices[ ( startIndex + 1 ) % numVs ], vertices[ ( startIndex + 2 ) % numVs ] );
			if( c1 == 0 )
			{
				continue;
			}
			return c1 <= 0 ? 1 : 0;
		}
		return 0;
	}

	/**
	 * Strict < keeps the first of several vertices sharing the smallest y; returns -1 for an empty
	 * array.
	 */
	private static int findLowestIndex( Vec2[] vertices )
	{
		final int numVs = vertices.length;
		double lowestY = Double.MAX_VALUE;
		int lowestIndex = -1;
		for( int ix = 0; ix < numVs; ix++ )
		{
			if( vertices[ ix ].y < lowestY )
			{
				lowestIndex = ix;
				lowestY = vertices[ ix ].y;
			}
		}
		return lowestIndex;
	}

}

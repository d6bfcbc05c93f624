/*
 * Clips drawable quads and polygons against a ClipRegion. clipRect sends rectangle regions to an
 * axis-aligned crop that also shrinks texture coordinates by the same fraction, and sends other
 * regions to clipPolygon, which cuts the polygon against each region edge in turn. The vertex
 * lists, the scratch quad and the Vec2 temps are static and shared, so the code is not reentrant,
 * and a list returned by clipPolygon is overwritten by the next call.
 */
package com.rennonex.android.renderer;

import android.graphics.RectF;

import com.rennonex.math.Vec2;

import java.util.ArrayList;

public class PolygonClipper
{
	/**
	 * Four vertices built on first use of the polygon path and refilled on each call, so building
	 * the quad allocates nothing.
	 */
	private static Vertex2D[] scratchPoints;

	/**
	 * Ping-pong buffers for clipPolygon: one holds the current polygon, the other receives the
	 * result of clipping it against the next edge.
	 */
	private static final ArrayList<Vertex2D> listA = new ArrayList<Vertex2D>();
	private static final ArrayList<Vertex2D> listB = new ArrayList<Vertex2D>();

	/**
	 * Returns the clipped vertices, or null when nothing of the rect survives.
	 */
	public static ArrayList<Vertex2D> clipRect(ClipRegion region, RectF rect, RectF texRect)
	{
		ArrayList<Vertex2D> result;
		if (region.isRect()){
			
			result = clipRectSafe(region,rect,texRect);
			
		} else {
			if (scratchPoints == null)
			{
				scratchPoints = new Vertex2D[4];
				for (int i = 0; i < 4; ++i)
				{
					scratchPoints[i] = new Vertex2D();
				}
			}
		
			scratchPoints[0].setPosition(rect.left, rect.top);
			scratchPoints[1].setPosition(rect.right, rect.top);
			scratchPoints[2].setPosition(rect.right, rect.bottom);
			scratchPoints[3].setPosition(rect.left, rect.bottom);
		
			// UVs are written only when texRect is given; otherwise the scratch vertices keep
			// whatever UVs they last held.
			if (texRect != null)
			{
				scratchPoints[0].setUv(texRect.left, texRect.top);
				scratchPoints[1].setUv(texRect.right, texRect.top);
				scratchPoints[2].setUv(texRect.right, texRect.bottom);
				scratchPoints[3].setUv(texRect.left, texRect.bottom);
			}
		
		
			result = PolygonClipper.clipPolygon(region, scratchPoints);
		}
		
		return result;
	}

	/**
	 * 
	 * Clip a polygon using the Sutherland-Hodgeman algorithm.
	 * 
	 * The returned list is reused, so treat the return value as temporary. It stays valid at least until the next
	 * call to this routine. Returns null if fewer than 3 vertices remain.
	 * 
	 */
	public static ArrayList<Vertex2D> clipPolygon(ClipRegion region, Vertex2D[] polygon)
	{
		int polygonCount = polygon.length;

		// Fewer than three vertices is not a polygon, so nothing is clipped.
		if (polygonCount < 3)
		{
			return null;
		}

		// Reserves room up front, since clipping against one edge can add intersection points and
		// the output may outgrow the input.
		listA.ensureCapacity(polygonCount * 2);
		listB.ensureCapacity(polygonCount * 2);

		ArrayList<Vertex2D> a = listA; // "input" from previous iteration
		ArrayList<Vertex2D> b = listB; // "result"/"output" from previous iteration

		a.clear();
		for (int i = 0; i < polygonCount; ++i)
		{
			a.add(polygon[i]);
		}

		// A rect region keeps no points, so its four edges come from its bounds through setEdge.
		int points = region.getPointCount();
		if (region.isRect()){
			points = 4;
		}
				
		Vec2 toEdgeSegA = Vec2.acquireTemp();
		Vec2 toEdgeSegB = Vec2.acquireTemp();

		int edge;
		// for each edge
		for (edge = 0; edge < points; ++edge)
		{
			// get the end points of the edge
			
			if ( region.isRect()){
				setEdge(edge,region.getBounds(), toEdgeSegA, toEdgeSegB);
			} else {
				// Polygon edge i runs from point i to point i+1, wrapping so the last edge closes
				// back to point 0.
				toEdgeSegA.set(region.getPoint(edge));
				toEdgeSegB.set(region.getPoint((edge+1)%points));
			}
					
			b.clear();

			int oldCount = a.size();
			// Starting from the last vertex makes the first pair (last, first), the closing side
			// of the polygon.
			Vertex2D prev = a.get(oldCount - 1);
			Vertex2D current;
			Vertex2D cropped = null;

			// With zero, a vertex lying exactly on the edge line counts as inside, so points on a
			// shared edge are kept rather than cut.
			int boundaryEpsilon = 0;
			
			// for each vertex
			for (int newOldIndex = 0; newOldIndex < oldCount; ++newOldIndex)
			{
				current = a.get(newOldIndex);

				int p0ClipResult = prev.p.orientation(toEdgeSegA, toEdgeSegB);
				int p1ClipResult = current.p.orientation(toEdgeSegA, toEdgeSegB);
	
				// A vertex is inside when its orientation against the edge is 1 or 0. Both inside
				// keeps current; outside to inside adds the crossing point and then current;
				// inside to outside adds only the crossing point; both outside adds nothing.
				boolean p0Outside = !(p0ClipResult == 1 || p0ClipResult == boundaryEpsilon);
			
				boolean p1Outside = !(p1ClipResult == 1 || p1ClipResult == boundaryEpsilon);
									
				if (!p1Outside)
				{
					if (p0Outside)
					{
						// p0 out, p1 in
						cropped = new Vertex2D();
						// Crossing points get new Vertex2D objects; kept vertices are the caller's
						// input objects, placed in the list as they are.
						cropped.interpolateIntersection(prev, current, toEdgeSegA, toEdgeSegB);
						addIfDistinct(b, cropped);
					}
					addIfDistinct(b, current);
					
	
				} else {				
					if (!p0Outside)
					{
						// p0 in, p1 out
						cropped = new Vertex2D();
						cropped.interpolateIntersection(prev, current, toEdgeSegA, toEdgeSegB);
						addIfDistinct(b, cropped);
					}					
				}			
				
				prev = current;

			}
			// Once an edge leaves no vertices, later edges cannot bring any back, so the loop
			// stops; a is not swapped, b stays empty and null is returned below.
			if (b.size() == 0)
			{
				// everything clipped
				break;
			}
			else
			{
				// swap a and b
				ArrayList<Vertex2D> tmp = a;
				a = b;
				b = tmp;
			}
		}

		// edge reaches points only when the loop ran to the end, and after the final swap the
		// newest result sits in a.
		if (edge >= points)
		{
			// all edges processed: the last result is in a
			b = a;
		}

		Vec2.releaseTemps(2);

		// return null if the result is not a polygon
		if (b.size() < 3)
		{
			b = null;
		}

		return b;
	}

	/**
	 * Edges go top, right, bottom, left, each starting where the previous one ended, so the rect
	 * is walked as a closed loop in the same corner order as the quads built in clipRect.
	 */
	private static void setEdge(int i, RectF rect, Vec2 a, Vec2 b)
	{
		switch (i)
		{
		case 0:
			a.set(rect.left, rect.top);
			b.set(rect.right, rect.top);
			break;
		case 1:
			a.set(rect.right, rect.top);
			b.set(rect.right, rect.bottom);
			break;
		case 2:
			a.set(rect.right, rect.bottom);
			b.set(rect.left, rect.bottom);
			break;
		case 3:
			a.set(rect.left, rect.bottom);
			b.set(rect.left, rect.top);
			break;
		default:
			throw new RuntimeException("Illegal edge number");
		}

	}

	/**
	 * Drops a vertex equal to the last one added, such as a crossing point that coincides with a
	 * kept vertex; only the immediately preceding vertex is compared, not the first.
	 */
	private static void addIfDistinct(ArrayList<Vertex2D> poly, Vertex2D v)
	{
		int count = poly.size();

		boolean toClose = count > 0 && poly.get(count - 1).equals(v);

		if (!toClose)
		{
			poly.add(v);
		}
	}
	
	/**
	 * Crops rect to bounds in place and trims uv by the same fraction per side. Returns false,
	 * leaving both untouched, when rect lies wholly outside bounds; otherwise returns true, even
	 * when a rect that only touches an edge ends up with zero width or height.
	 */
	public static boolean clipRectInPlace(RectF rect, RectF uv, RectF bounds)
	{
		boolean result = true;
				
		if ( rect.left > bounds.right ) return false;
		if ( rect.right < bounds.left ) return false;
		if ( rect.top > bounds.bottom ) return false;
		if ( rect.bottom < bounds.top ) return false;
	
		if (!bounds.contains(rect) ){
										// crop from left
			if (rect.left < bounds.left){
				if (uv != null){
					// Sides are cropped in turn, each against the already shrunk rect and uv.
					// Example: rect 0..100, bounds 25..75, uv 0..1: the left crop gives uv.left
					// 0.25 and rect.left 25; the right crop then uses widths 75 and 0.75, so
					// uv.right loses 0.75*(25/75) = 0.25 and becomes 0.75.
					uv.left +=  uv.width() * ((bounds.left - rect.left) / rect.width()); 				
				}
				rect.left = bounds.left;				
			}
			
										// crop from right
			if (rect.right > bounds.right){
				if (uv != null){
					uv.right -=  uv.width() * ((rect.right - bounds.right) / rect.width()); 												
				}
				rect.right = bounds.right;
			}
			
										// crop from top
			if (rect.top < bounds.top){
				if (uv != null){
					uv.top +=  uv.height() * ((bounds.top - rect.top) / rect.height());
				}
				
				rect.top = bounds.top;				
			}
			
										// crop from bottom
			if (rect.bottom > bounds.bottom){
				
				if (uv != null){
					uv.bottom -=  uv.height() * ((rect.bottom - bounds.bottom) / rect.height());
				}
				rect.bottom = bounds.bottom;
			}
		}				
			
		return result;
	}	
	
	
	/**
	 * Clip a rect to a clip region that is also a rect.
	 * Pass null for uv if no source texture coordinates need to be cropped.
	 */
	public static boolean clipRectToRegion(RectF rect, RectF uv, ClipRegion region)
	{
		// Polygon regions have no single rect to crop against, hence the exception.
		if ( !region.isRect() ) throw new RuntimeException("clipRect can only be called on axis aligned clip regions");
		return clipRectInPlace(rect, uv, region.getBounds());		
	}

	
	/**
	 * Returns a new four-vertex quad in corner order top-left, top-right, bottom-right,
	 * bottom-left, or null when the rect is rejected.
	 */
	private static ArrayList<Vertex2D> clipRectSafe(ClipRegion region, RectF rect, RectF uv)
	{
		ArrayList<Vertex2D> result = null;
		
		if ( !region.isRect() ){
			
			// clipRect calls this method only for rect regions, so this branch reaches clipRect's
			// polygon path and does not come back here.
			result = clipRect(region, rect, uv);
			
		} else {
			
			if ( clipRectInPlace(rect, uv, region.getBounds()) ){
				result = new ArrayList<Vertex2D>();
				
				for ( int i = 0 ; i < 4 ; i++ ){
					result.add( new Vertex2D() );
				}
				
				result.get(0).setPosition(rect.left, rect.top);
				result.get(1).setPosition(rect.right, rect.top);
				result.get(2).setPosition(rect.right, rect.bottom);
				result.get(3).setPosition(rect.left, rect.bottom);
				
				if (uv != null){
					result.get(0).setUv(uv.left, uv.top);
					result.get(1).setUv(uv.right, uv.top);
					result.get(2).setUv(uv.right, uv.bottom);
					result.get(3).setUv(uv.left, uv.bottom);					
				}
			}			
		}
		
		return result;
	}
	
}

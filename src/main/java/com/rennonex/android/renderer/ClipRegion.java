package com.rennonex.android.renderer;

import android.graphics.RectF;
import android.opengl.Matrix;

import com.rennonex.math.Vec2;

import java.util.ArrayList;

/**
 * An axis aligned rectangle is kept only in bounds, with points empty. Any other shape is kept
 * only in points, with bounds zeroed. Every method relies on isRect() to pick which one is live.
 */
public class ClipRegion
{
	static private ClipRegion[] pool;
	static private int poolIndex;
	
	static {
		pool = new ClipRegion[10];
		for (int i = 0; i < 10; i++){
			pool[i] = new ClipRegion();
		}
		poolIndex = 0;
	}
	

	private boolean axisAligned;
	private RectF bounds;
	private ArrayList<Vec2> points;

	/**
	 * Per-instance scratch vectors, so transform allocates nothing per point.
	 */
	float[] inVec = new float[4];
	float[] outVec = new float[4];

	public ClipRegion()
	{
		points = new ArrayList<Vec2>();
		bounds = new RectF();
	}
	
	
	/**
	 * Detect whether the region is an axis aligned rectangle; min and max
	 * are computed from the points if not given
	 */
	private void updateBounds(Vec2 min, Vec2 max)
	{
		// With no extremes given, they are computed from the points using two pooled temps, which
		// are released at the end.
		boolean autoAxisAligned = (min == null || max == null);

		if (autoAxisAligned)
		{
			min = Vec2.acquireTemp();
			min.set(Float.MAX_VALUE, Float.MAX_VALUE);
			max = Vec2.acquireTemp();
			max.set(-Float.MAX_VALUE, -Float.MAX_VALUE);

			for (Vec2 p : points)
			{
				min.min(min, p);
				max.max(max, p);
			}
		}

		int minXcount = 0;
		int minYcount = 0;

		int maxXcount = 0;
		int maxYcount = 0;

		for (Vec2 p : points)
		{
			if (p.x == min.x)
			{
				++minXcount;
			}
			if (p.y == min.y)
			{
				++minYcount;
			}
			if (p.x == max.x)
			{
				++maxXcount;
			}
			if (p.y == max.y)
			{
				++maxYcount;
			}
		}

		// A rectangle has exactly two corners on each extreme x and y. A 45 degree rotated square
		// has only one, so it stays a polygon. Comparisons are exact float equality.
		axisAligned = minXcount == 2 && maxXcount == 2 && minYcount == 2 && maxYcount == 2;

		if (autoAxisAligned)
		{
			Vec2.releaseTemps(2);
		}
	}

	public Vec2 getPoint(int index)
	{		
		return points.get(index);
	}
	
	public void scale(double sx, double sy)
	{
		if ( axisAligned ){
			// Only left and top are scaled, and right and bottom are rebuilt from the scaled size.
			// For example, left 10 and right 30 with sx 2 gives left 20 and right 60.
			float w = (float)(bounds.width() * sx);
			float h = (float)(bounds.height() * sy);
			bounds.left *= sx;
			bounds.top *= sy;
			bounds.right = w + bounds.left;
			bounds.bottom = h + bounds.top;

		} else {
			for( Vec2 p : points )
			{		
				p.scale(sx,sy);
			}		
		}
	}
	
	public void setRect(int l, int t, int r, int b)
	{
		// A rect lives only in bounds, so stale polygon points must go.
		points.clear();
		axisAligned = true;
		bounds.set(l,t,r,b);		
	}
	
	public void clipTo(RectF clip)
	{
		if (!isRect()){
			throw new RuntimeException("unsupported operation");
		}
		// If there is no overlap, RectF.intersect returns false and leaves bounds unchanged.
		bounds.intersect(clip);		
	}
	
	
	public void copyFrom(ClipRegion other)
	{	
		points.clear();
		
		if (other.isRect()){
			bounds.set(other.bounds);
		} else {
			bounds.set(0,0,0,0);
			// The points are copied, so moving them leaves the other region's points in place.
			for (Vec2 v: other.points){
				points.add(new Vec2(v));
			}
		}
		
		axisAligned = other.axisAligned;
	}
	
	public void transform(final float[] matrix)
	{			
		// A rect becomes four points first so that rotations and shears can be applied. If the
		// result is still axis aligned, it collapses back to bounds below. A polygon keeps its points.
		if (isRect()) rectToPoints();
	
		Vec2 min = Vec2.acquireTemp();
		min.set(Float.MAX_VALUE, Float.MAX_VALUE);
		Vec2 max = Vec2.acquireTemp();
		max.set(-Float.MAX_VALUE, -Float.MAX_VALUE);

		// transform polygon points and calculate min/max values
		for( Vec2 p : points )
		{
			inVec[0] = (float)p.x;
			inVec[1] = (float)p.y;
			inVec[2] = 0;
			// w = 1 so the matrix's translation is applied to the point.
			inVec[3] = 1;
			
			Matrix.multiplyMV(outVec, 0, matrix, 0, inVec, 0 );
			p.set(outVec[0], outVec[1]);
						
			min.min(min, p);
			max.max(max, p);
		}
		
		// The extremes are passed in so updateBounds acquires no extra temps. This keeps
		// releaseTemps(2) below balanced with the two acquires here.
		updateBounds(min,max);
		
		if (axisAligned){
			bounds.set((float)min.x,(float)min.y,(float)max.x,(float)max.y);					
			points.clear();
		}
		
		Vec2.releaseTemps(2);
		
	}

	public boolean isEmpty()
	{
		if (!isRect()){
			throw new RuntimeException();
		}
		
		return bounds.width() == 0 || bounds.height() == 0;
	}
	
	/***
	 * return true if the given bounds intersect this region
	 */
	public boolean intersects(double left, double top, double right, double bottom)
	{
		if ( isRect()){
			// RectF.intersects needs positive overlap, so regions that only share an edge do not
			// intersect.
			return bounds.intersects((float)left,(float)top,(float)right,(float)bottom);
		} else {
			// Polygons are tested by their bounding box, so true can mean only the box overlaps.
			// The obtain must be paired with freeTemp.
			RectF temp = com.rennonex.android.base.gfx.RectF.obtain();
			getBoundsInto(temp);
			boolean res = temp.intersects((float)left, (float)top,(float)right, (float)bottom);
			com.rennonex.android.base.gfx.RectF.freeTemp();
			return res;	
		}
	}


	public int getPointCount()
	{		
		return points.size();
	}


	public void translate(double dx, double dy)
	{		
		if (axisAligned){
			bounds.offset((float)dx, (float)dy);			
		} else {
			for( Vec2 p : points )
			{
				p.add(dx,dy);			
			}		
		}
	}
	
	/**
	 * Get bounds of the shape's points. Warning: in case of an axis aligned rectangle the points are empty,
	 * use getBounds to retrieve the bounds of axis aligned rectangles in that case
	 */
	public void getBoundsInto(RectF rect)
	{	
		rect.left = Float.MAX_VALUE;
		rect.top = Float.MAX_VALUE;
		rect.right = -Float.MAX_VALUE;
		rect.bottom = -Float.MAX_VALUE;
	
		// With no points the result stays inverted (MAX/-MAX), so it intersects nothing.
		for(Vec2 p : points)
		{
			if (p.x < rect.left) rect.left = (float)p.x;
			if (p.y < rect.top) rect.top = (float)p.y;
			if (p.x > rect.right) rect.right = (float)p.x;
			if (p.y > rect.bottom) rect.bottom = (float)p.y;
		}
	}

	public boolean isRect()
	{
		return axisAligned;
	}
	
	public RectF getBounds()
	{				
		return bounds;
	}
	
	private void rectToPoints()
	{
		// clear existing points
		points.clear();

		// make points from the rect
		points.add( new Vec2(bounds.left, bounds.top) );
		// Corners go TL, TR, BR, BL, the same order setEdge walks a rect region.
		points.add( new Vec2(bounds.right, bounds.top) );
		points.add( new Vec2(bounds.right, bounds.bottom) );
		points.add( new Vec2(bounds.left, bounds.bottom) );

		// reset the rect
		bounds.set(0,0,0,0);
	}

}

/*
 * Holds one 2D vertex: a position, a texture coordinate, a color, and bit flags that record which
 * of uv and color carry data. interpolateIntersection places the vertex where the edge from v1 to
 * v2 crosses the line through p1 and p2. It then blends uv and color by how far along that edge
 * the crossing lies, and copies v1's flags.
 */
package com.rennonex.android.renderer;

import com.rennonex.math.Vec2;
import com.rennonex.math.Vec4;

public class Vertex2D {
	
	public Vec2 p;
	public Vec2 uv;
	public Vec4 color;

	/**
	 * These are distinct bits in flags. setUv sets HAS_UVS, and hasUv and hasColor test the bits
	 * with a nonzero mask check.
	 */
	private static final int HAS_COLOR = 0x0002;
	private static final int HAS_UVS = 0x0004;
	
	private int flags;

	public Vertex2D() {
		reset();
	}
	
	/**
	 * Allocates new vectors rather than mutating the old ones, so a caller still holding the
	 * previous p, uv or color keeps its values. Clearing flags marks neither uv nor color as set.
	 */
	public void reset() {
		p = new Vec2();
		uv = new Vec2();
		color = new Vec4();
		flags = 0;
	}
	
	public void setPosition(double x, double y) {
		p.set(x, y);
	}

	/**
	 * Calculates intersection between line v1v2 and line p1p2, stores it as this vertex's position
	 * and interpolates color & uv values from vertex 1 and vertex 2.
	 * Does nothing if the lines are parallel.
	 */
	public void interpolateIntersection(Vertex2D v1, Vertex2D v2, Vec2 p1, Vec2 p2) {
		double x1 = v1.p.x, y1 = v1.p.y, x2 = v2.p.x, y2 = v2.p.y, x3 = p1.x, y3 = p1.y, x4 = p2.x, y4 = p2.y;
		// d is the cross product of the two direction vectors. When d is zero the lines are
		// parallel, and nothing on the vertex changes. Example: v1=(0,0), v2=(2,0), p1=(1,-1),
		// p2=(1,1) gives d=(-2)(-2)-0=4, xi=4/4=1 and yi=0, so the crossing is (1,0).
		double d = (x1 - x2)*(y3 - y4) - (y1 - y2)*(x3 - x4);
		if(d != 0.0) {
			double xi = ((x3 - x4)*(x1*y2 - y1*x2) - (x1 - x2)*(x3*y4 - y3*x4)) / d;
			double yi = ((x1*y2 - x2*y1)*(y3 - y4) - (y1 - y2)*(x3*y4 - y3*x4)) / d;
			
			p.set(xi, yi);
			Vec2 xv = Vec2.acquireCopy(p), v2v = Vec2.acquireCopy(v2.p);
			
			xv.subtract(v1.p); v2v.subtract(v1.p);
			double alpha = 0.0;
			// alpha is the fraction from v1 toward v2, found by dividing along the edge's
			// larger-magnitude axis so a tiny component never becomes the divisor. In the example,
			// xv=(1,0) and v2v=(2,0), so alpha=0.5. If v1 and v2 coincide, alpha stays 0 and v1's
			// values are taken.
			if(v2v.lengthSquared() > 0.0) {
				if(Math.abs(v2v.x) > Math.abs(v2v.y)) {
					alpha = xv.x / v2v.x;
				} else {
					alpha = xv.y / v2v.y;
				}
			}
			// Hands back the two temporaries taken by the two acquireCopy calls above.
			Vec2.releaseTemps(2);

			// Only v1's flags decide which attributes are blended. v2's flags are never consulted,
			// and v1's flags become this vertex's flags.
			if(v1.hasUv())
				this.uv.lerp(v1.uv, v2.uv, alpha);
			if(v1.hasColor())
				this.color.lerp(v1.color, v2.color, alpha);
			
			this.flags = v1.flags;
		}
	}
	
	public void setUv(double u, double v) {
		flags |= HAS_UVS;
		uv.set(u, v);
	}
	
	public boolean hasUv() {
		return (flags & HAS_UVS) > 0;
	}
	
	public boolean hasColor() {
		return (flags & HAS_COLOR) > 0;
	}
	
	public int getFlags() {
		return flags;
	}
	
	/**
	 * Compares flags and all three vectors, treating two null uv or two null color values as
	 * equal. hashCode mixes the same fields, so equal vertices hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof Vertex2D) {
			final Vertex2D v = (Vertex2D) o;
			return flags == v.flags
					&& p.equals(v.p)
					&& (uv == null && v.uv == null || uv != null && uv.equals(v.uv))
					&& (color == null && v.color == null || color != null && color.equals(v.color));
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		int hashCode = 17 + flags;
		hashCode = 37*hashCode + p.hashCode();
		
		if(color != null)
			hashCode = 37*hashCode + color.hashCode();
		
		if(uv != null)
			hashCode = 37*hashCode + uv.hashCode();
			
		return hashCode;
	}
	
	public String toString() {
		return String.format("Vertex2D: pos=%f/%f,  uv=%f/%f, color=%f/%f/%f/%f, uvused=%d, colorused=%d", 
				p.x,
				p.y,
				uv.x,
				uv.y,
				color.x,
				color.y,
				color.z,
				color.w,
				hasUv()?1:0,
				hasColor()?1:0);
	}


}

package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.Polygon;

public class PolygonDescriptor {

	protected PolygonDescriptor() {

	}

	public static PolygonDescriptor create() {
		return new PolygonDescriptor();
	}

	/**
	 * 
	 * @param scaleX  the x scale of the polygon
	 * @param scaleY  the y scale of the polygon
	 * @return this
	 */
	public PolygonDescriptor setScale(double scaleX, double scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		return this;
	}

	protected double scaleX;
	protected double scaleY;

	protected int[] points = null;

	/**
	 * 
	 * @param points the points of the polygon
	 * @return this
	 */
	public PolygonDescriptor setPoints(int[] points) {
		this.points = points;
		return this;
	}

	/**
	 * 
	 * @return a polygon based on the properties set via setters of this descriptor
	 */
	public Polygon toPolygon() {
		// Points are x,y pairs, so an odd length makes the y access throw. A scale of 0 or less
		// leaves that axis unchanged. With scaleX 1.5, an x of 7 becomes 10. The results overwrite
		// the array given to setPoints.
		if (points != null)
			for (int i = 0; i < points.length; i += 2) {
				if (scaleX > 0.0)
					points[i] = (int) (points[i] * scaleX);
				if (scaleY > 0.0)
					points[i + 1] = (int) (points[i + 1] * scaleY);
			}
		Polygon p = new Polygon();
		p.setVertices(points);
		return p;
	}

}

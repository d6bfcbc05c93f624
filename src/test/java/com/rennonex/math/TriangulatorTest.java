package com.rennonex.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Path2D;
import org.junit.Test;

/** The renderer fills polygons with these triangles: they must cover the polygon exactly, in either winding. */
public class TriangulatorTest {

    private static Vec2[] polygon(double[] xy, boolean reversed) {
        int n = xy.length / 2;
        Vec2[] v = new Vec2[n];
        for (int i = 0; i < n; i++) {
            int j = reversed ? n - 1 - i : i;
            v[i] = new Vec2(xy[2 * j], xy[2 * j + 1]);
        }
        return v;
    }

    private static double area(Vec2 a, Vec2 b, Vec2 c) {
        return Math.abs((b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)) / 2;
    }

    private static void assertCovers(Vec2[] v, double polygonArea, int triangles) {
        short[] idx = Triangulator.triangulate(v);
        assertEquals(triangles * 3, idx.length);
        Path2D.Double shape = new Path2D.Double();
        shape.moveTo(v[0].x, v[0].y);
        for (int i = 1; i < v.length; i++) shape.lineTo(v[i].x, v[i].y);
        shape.closePath();
        double sum = 0;
        for (int t = 0; t < idx.length; t += 3) {
            Vec2 a = v[idx[t]], b = v[idx[t + 1]], c = v[idx[t + 2]];
            sum += area(a, b, c);
            // each triangle lies inside the polygon (its centroid does, and no triangle overlaps another: areas add up)
            assertTrue(shape.contains((a.x + b.x + c.x) / 3, (a.y + b.y + c.y) / 3));
        }
        assertEquals(polygonArea, sum, 1e-9);
    }

    @Test
    public void concavePolygonIsCoveredExactlyInBothWindings() {
        // an arrow head: the vertex (2,1) points inwards
        double[] arrow = {0, 0, 2, 1, 4, 0, 2, 4};
        assertCovers(polygon(arrow, false), 6, 2);
        assertCovers(polygon(arrow, true), 6, 2);
        double[] ell = {0, 0, 3, 0, 3, 1, 1, 1, 1, 3, 0, 3};
        assertCovers(polygon(ell, false), 5, 4);
        assertCovers(polygon(ell, true), 5, 4);
    }

    @Test
    public void collinearVerticesAreDropped() {
        // a square with an extra point in the middle of its bottom edge
        assertCovers(polygon(new double[] {0, 0, 1, 0, 2, 0, 2, 2, 0, 2}, false), 4, 2);
    }
}

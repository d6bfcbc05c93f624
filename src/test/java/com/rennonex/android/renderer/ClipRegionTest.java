/*
 * Rotates a 100 by 100 clip, copies it and moves the copy, checking that the copy keeps four
 * corners and that the original does not move with it.
 */
package com.rennonex.android.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clip of a rotated widget: GLCanvas pushes it with copyFrom and transforms it by each child's inverse matrix. */
@RunWith(RobolectricTestRunner.class)
public class ClipRegionTest {

    @Test
    public void aRotatedClipKeepsItsCornersThroughAPushedTransform() {
        ClipRegion rotated = new ClipRegion();
        rotated.setRect(0, 0, 100, 100);
        float[] matrix = new float[16];
        Matrix.setRotateM(matrix, 0, 45, 0, 0, 1);
        rotated.transform(matrix);
        assertFalse(rotated.isRect());

        ClipRegion pushed = new ClipRegion();
        pushed.copyFrom(rotated);
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, 5, 7, 0);
        pushed.transform(matrix);

        assertEquals(4, pushed.getPointCount());
        // Corner 1, (100, 0), rotated 45 degrees lands at (100·cos 45, 100·sin 45) = (70.71,
        // 70.71); the translation then adds 5 and 7.
        assertEquals(5 + 70.71, pushed.getPoint(1).x, 0.01);
        assertEquals(7 + 70.71, pushed.getPoint(1).y, 0.01);
        // The original still reads 70.71, so transforming the copy left it untouched.
        assertEquals(70.71, rotated.getPoint(1).x, 0.01);
        assertEquals(0.0, rotated.getPoint(0).x, 0.01);
    }
}

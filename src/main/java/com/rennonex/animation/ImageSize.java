/*
 * Mutable pair of pixel dimensions, filled from a drawable's intrinsic width and height.
 */
package com.rennonex.animation;

public class ImageSize {
	public int width, height;
}

/*
 * Drawing contract animations use: load an image by name to get an integer id, query its size, and
 * draw it plainly or with rotation, scale and alpha.
 */
package com.rennonex.animation;

public interface Renderer {
	int loadImage(String name);
	ImageSize getImageSize(int image);
	void drawImage(int image, double x, double y, double width, double height, double alpha);
	void drawImageTransformed(int id, double x, double y, double width, double height, double rotation, double scaleX, double scaleY, double alpha);
}

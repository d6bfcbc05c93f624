/*
 * Holds the position, size, scale, rotation, opacity and frame of one animated sprite box as plain
 * fields, which tweens read and write through the getters and setters.
 */
package com.rennonex.animation.layer.row;

/** An animated sprite box: the target that tweens move, scale, rotate and fade. */
public class RowAnimation {
	private double x, y, width, height;
	/**
	 * Starts at scale 1 and alpha 1, with rotation and frame at 0.
	 */
	private double scaleX = 1, scaleY = 1, rotation, alpha = 1, frame;

	public RowAnimation(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getWidth() { return width; }
	public double getHeight() { return height; }
	/**
	 * Returns scaleX only. A SCALE tween reads this and writes both axes through setScale, so a
	 * differing scaleY is replaced.
	 */
	public double getScale() { return scaleX; }
	public double getRotation() { return rotation; }
	public double getAlpha() { return alpha; }
	public double getFrame() { return frame; }

	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setWidth(double width) { this.width = width; }
	public void setHeight(double height) { this.height = height; }
	public void setScaleX(double scaleX) { this.scaleX = scaleX; }
	public void setScaleY(double scaleY) { this.scaleY = scaleY; }
	public void setScale(double scale) { this.scaleX = scale; this.scaleY = scale; }
	public void setRotation(double rotation) { this.rotation = rotation; }
	public void setAlpha(double alpha) { this.alpha = alpha; }
	public void setFrame(double frame) { this.frame = frame; }
}

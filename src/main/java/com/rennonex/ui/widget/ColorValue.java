/*
 * Holds one color as a packed 32-bit ARGB int, with alpha in the top byte followed by red, green
 * and blue, and unpacks each channel on request.
 */
package com.rennonex.ui.widget;

public class ColorValue extends android.graphics.Color
{
	public static final ColorValue TRANSPARENT = new ColorValue(0, 0, 0, 0);
	public static final ColorValue ORANGE = new ColorValue(255, 200, 0);

	public static final ColorValue WHITE  = new ColorValue(0xFFFFFFFF);
	public static final ColorValue GRAY   = new ColorValue(android.graphics.Color.GRAY);
	public static final ColorValue SILVER = new ColorValue(192, 192, 192);
	public static final ColorValue MAGENTA= new ColorValue(255, 0, 255);
	public static final ColorValue BLUE   = new ColorValue(android.graphics.Color.BLUE);
	public static final ColorValue BLACK  = new ColorValue(android.graphics.Color.BLACK);
	public static final ColorValue CYAN   = new ColorValue(android.graphics.Color.CYAN);
	public static final ColorValue GREEN  = new ColorValue(android.graphics.Color.GREEN);
	public static final ColorValue RED    = new ColorValue(0xFFFF0000);
	public static final ColorValue YELLOW = new ColorValue(0xFFFFFF00);
	public static final ColorValue PINK   = new ColorValue(255, 100, 255);

	/**
	 * The field is public and mutable; every constructor and getter uses the layout 0xAARRGGBB.
	 */
	public int argb;

	public ColorValue (int argb_)
	{
		argb = argb_;
	}

	/**
	 * Alpha defaults to 255, fully opaque.
	 */
	public ColorValue (int rgb_red, int rgb_green, int rgb_blue)
	{
		this (rgb_red, rgb_green, rgb_blue, 255);
	}

	/**
	 * Each argument is masked to its low 8 bits before shifting, so 256 becomes 0 and -1 becomes
	 * 255.
	 */
	public ColorValue (int rgb_red, int rgb_green, int rgb_blue, int alpha_)
	{
		argb = ((alpha_ & 255) << 24) | (rgb_red & 255) << 16 | (rgb_green & 255) << 8 | (rgb_blue & 255) << 0;
	}

	public int getRed()
	{
		return (argb & 0x00FF0000) >> 16;
	}
	public int getGreen()
	{
		return (argb & 0x0000FF00) >> 8;
	}
	public int getBlue()
	{
		return (argb & 0x000000FF);
	}
	public int getAlpha()
	{
		// The unsigned shift keeps the result in 0..255; a signed shift would make any alpha of
		// 128 or more negative.
		return (argb & 0xff000000) >>> 24;
	}
}

/*
 * Three fixed instances, compared by identity, turn a horizontal alignment into an x shift or,
 * together with a VAlign, a bit mask.
 */
package com.rennonex.e.a.styles;

/**
 * Style enumerator for horizontal aligns for text phrases.
 */
public class HAlign {
	public static final HAlign LEFT  				= new HAlign("left");
	public static final HAlign CENTER  				= new HAlign("hcenter");
	public static final HAlign RIGHT  				= new HAlign("right");
	// private member
	private String name;
	// constructor
	private HAlign(String name){
		this.name = name;
	}
	/**
	 * x 100 and width 30 give 85 for CENTER, 70 for RIGHT and 100 for LEFT.
	 */
	public int align(int x, int width)
	{
		if(this == CENTER)
			x -= width / 2;
		else if(this == RIGHT)
			x -= width;
		return x;
	}
	/**
	 * Bits 1 and 2 mark horizontal CENTER and RIGHT, bits 4 and 8 vertical CENTER and BOTTOM, so
	 * RIGHT with BOTTOM gives 10.
	 */
	public int toFlags(VAlign valign)
	{
		int hflags = 0;
		if(this == HAlign.CENTER)
			hflags |= 1;
		else if(this == HAlign.RIGHT)
			hflags |= 2;

		if(valign == VAlign.CENTER)
			hflags |= 4;
		else if(valign == VAlign.BOTTOM)
			hflags |= 8;
		return hflags;
	}
	@Override
	public String toString() {
		return name;
	}
}

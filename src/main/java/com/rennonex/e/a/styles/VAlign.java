/*
 * Three fixed instances, compared by identity, turn a vertical alignment into a y shift or,
 * together with an HAlign, the same bit mask HAlign.toFlags builds.
 */
package com.rennonex.e.a.styles;

/**
 * Style enumerator for vertical aligns for text phrases.
 */
public class VAlign {
	public static final VAlign TOP  				= new VAlign("top");
	public static final VAlign CENTER	  			= new VAlign("vcenter");
	public static final VAlign BOTTOM 				= new VAlign("bottom");
	// private portion
	private String name;
	// constructor
	private VAlign(String name){
		this.name = name;
	}
	/**
	 * y 50 and height 21 give 40 for CENTER, since integer division drops the half, 29 for BOTTOM
	 * and 50 for TOP.
	 */
	public int align(int y, int height)
	{
		if(this == CENTER)
			y -= height / 2;
		else if(this == BOTTOM)
			y -= height;
		return y;
	}
	/**
	 * Mirrors HAlign.toFlags with the roles swapped, so both give the same value for a given pair;
	 * a null halign adds no bit.
	 */
	public int toFlags(HAlign halign)
	{
		int vflags = 0;
		if(halign == HAlign.CENTER)
			vflags |= 1;
		else if(halign == HAlign.RIGHT)
			vflags |= 2;
		
		if(this == VAlign.CENTER)
			vflags |= 4;
		else if(this == VAlign.BOTTOM)
			vflags |= 8;
		return vflags;
	}
	@Override
	public String toString() {
		return name;
	}
}

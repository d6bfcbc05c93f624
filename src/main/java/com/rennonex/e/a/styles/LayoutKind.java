package com.rennonex.e.a.styles;

/**
 * Layout kind constants, each identified by an integer value.
 */
public class LayoutKind {
	public static final LayoutKind ZERO 			= new LayoutKind(0);
	public static final LayoutKind ONE 				= new LayoutKind(1);
	public static final LayoutKind TWO 				= new LayoutKind(2);
	public static final LayoutKind THREE 			= new LayoutKind(3);

	private int value;
	/**
	 * The constructor is package-private, so only this package creates kinds; without an equals
	 * override, equality is identity.
	 */
	LayoutKind(int value){ this.value = value; }
	public int getValue(){ return this.value; };
}

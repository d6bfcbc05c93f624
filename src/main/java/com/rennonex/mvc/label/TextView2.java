/*
 * Accepts a string value through its single setText method.
 */
package com.rennonex.mvc.label;

public  interface TextView2 {
	public void setText(String value);
}

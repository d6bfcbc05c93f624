/*
 * Keeps one static String for the whole process; it is null until setValue is first called.
 */
package com.ixledor.slots;

public class SharedValue {
	private static String value;

	public static String getValue(){
		return value;
	}

	public static void setValue(String newValue){
		value = newValue;
	}
}

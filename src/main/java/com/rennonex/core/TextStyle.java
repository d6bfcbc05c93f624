/*
 * Font description pairing an Android Typeface with a size. Equality and hashing use only family,
 * style and size, never the typeface.
 */
package com.rennonex.core;

import android.graphics.Typeface;

public class TextStyle {
	/**************** VARAIBLES********************/
	/*** Android fields ***/
	Typeface typeface;
	
	/*** Common fields ***/
	private float size;

	/*** additional fields ***/
	String family;
	private int style = 0;
	
	
	/***************** CONSTRUCTORS **************************/
	public TextStyle() {
		typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		size = 8.0f;
	}

	/**
	 * Family stays null and style stays 0, so two such styles of equal size compare equal even
	 * with different typefaces.
	 */
	public TextStyle(Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}

	public TextStyle(String family, int style, float size) {
		// Clears the italic bit before creating the typeface and before storing style. For
		// example, BOLD_ITALIC (3) becomes BOLD (1), so the result equals a bold style.
		style &= ~Typeface.ITALIC; //no italic
		
		this.typeface = Typeface.create(family, style);
		this.size = size;
		this.family = family;
		this.style = style;
	}

	/******************* METHODS *************************************/
	public float getSize() {
		return size;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}
	
	public boolean equals(Object obj) {
		boolean result = false;
		
		if (obj instanceof TextStyle) {
			TextStyle ts = (TextStyle) obj;
			
			if (this.size == ts.size 
			 && this.style == ts.style
			 && (this.family == null ? ts.family == null : this.family.equals(ts.family))) {
				result = true;
			}
		}
		return result;
	}

	public int hashCode() {
		int prime = 37;
		int result = 17;

		result = prime * result + (this.family == null ? 0 : this.family.hashCode());
		result = prime * result + style;
		result = prime * result + Float.floatToIntBits(size);

		return result;
	}

	public String toString() {
		return family + "::" + style + "::" + size;
	}
}

/*
 * Declares lookups of display text by key, one also taking placeholder parameters.
 */
package com.rennonex.mvc.text;

import java.util.Hashtable;

public interface TextProvider {
	
	String translate(String textKey);
	
	String translateKey(String textKey);

	String translateWith(String textKey, Hashtable params);
}

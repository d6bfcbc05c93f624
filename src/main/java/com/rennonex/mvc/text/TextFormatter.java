/*
 * Fills bracketed placeholders in a text from a parameter table, or marks a missing text with its
 * key.
 */
package com.rennonex.mvc.text;

import java.util.Enumeration;
import java.util.Hashtable;

public class TextFormatter {

    public static String format(String text, Hashtable params, String key) {
        if (text == null) {
            text = "NOT FOUND: " + key;
        }
        else if (params != null) {
            for (Enumeration e = params.keys(); e.hasMoreElements();) {
                String key_ = (String) e.nextElement();
                // Keys and values must be Strings because both are cast; e.g. [n] with n mapped to
                // "3" becomes 3.
                text = text.replace("[" + key_ + "]", (params.get(key_) == null) ? "null" : (String) params.get(key_));
            }
        }
        return text;
    }
}

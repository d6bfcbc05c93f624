package com.rennonex.util;

public class Strings {

	/**
	 * Joins the entries with glue in between; returns "" for a null or empty list.
	 */
	public static String join(String glue, String[] list) {
		String result = "";
		if (list != null && list.length != 0) {
			int return_strlen = list.length;
			StringBuilder bld = new StringBuilder();
			int i = 0;
			// Glue goes only between entries: {"a","b","c"} with "," gives "a,b,c". A null entry
			// adds "null".
			for (String p : list) {
				bld.append(p);
				++i;
				if (i < return_strlen)
					bld.append(glue);
			}
	
			result = bld.toString();
		}
	
		return result;
	}
}

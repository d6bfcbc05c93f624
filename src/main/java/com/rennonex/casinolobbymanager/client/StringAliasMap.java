/*
 * Two-way map between original strings and aliases; a lookup in either direction returns its
 * argument unchanged when no mapping exists.
 */
package com.rennonex.casinolobbymanager.client;

import java.util.Hashtable;

class StringAliasMap {
	private Hashtable originalToAlias = new Hashtable();
	private Hashtable aliasToOriginal = new Hashtable();

	String getAlias( String original ) {
		String alias = (String)originalToAlias.get(original );
		return (alias==null) ? original : alias;
	}

	void register( String original, String aliased ) {
		// Empty strings are skipped, so neither table ever holds an empty key.
		if (original.length()<=0 || aliased.length()<=0) return;
		originalToAlias.put(original, aliased);
		aliasToOriginal.put(aliased, original);
	}
	
	String getOriginal( String aliased ) {
		String original = (String)aliasToOriginal.get(aliased);
		return (original==null) ? aliased : original;
	}
}

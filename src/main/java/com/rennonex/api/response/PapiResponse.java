/*
 * Base for PAPI replies: it wraps the parsed JSON table and fills errorMessage. The error check
 * runs before the parser is set to the full table, so subclasses start with ht as their data
 * source.
 */
package com.rennonex.api.response;

import com.rennonex.core2.Json;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;
import com.rennonex.k.endpoints.Papi;

import java.util.Hashtable;

public class PapiResponse extends ParsedResponse {
	public String errorMessage;

	public PapiResponse(Hashtable ht, int code) {
		super(ht, code);
		if (ht != null) {
			validateData();
		}
		setData(ht);
	}

	// called by the constructor
	private void validateData() {
		// Checks in order: the "type" string when an "error" entry exists, then the serialized
		// "errors" table, then a placeholder chosen by whether the normalized status is 0.
		if (getHashtableChecked("error") != null)
			errorMessage = getString("type");
		else if (!isMissing("errors"))
			errorMessage = Json.serialize(getHashtable("errors"));
		else if (Papi.normalizeStatus(resultCode) != 0)
			errorMessage = "Error without message -> This shouldn't happen!";
		else
			errorMessage = "No Papi error description available";
	}

	// //////////////////////////////////////////////////
	public static final ResponseFactory FACTORY = new ResponseFactory() {
													@Override
													public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
														return new PapiResponse(ht, code);
													}
												};
}

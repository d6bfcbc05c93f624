/*
 * Splits a batch reply into per-request results held in parallel arrays, where bodies[i] and
 * statusCodes[i] belong to the i-th entry of "responses". Each body arrives as JSON text and is
 * parsed again. Callers read results by index through getCount, getBody and getStatus.
 */
package com.rennonex.api.response;

import com.rennonex.core2.Json;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;
import com.rennonex.k.endpoints.Papi;

import java.util.Hashtable;
import java.util.Vector;

// contains the individual responses of a batch
public class BatchResponse extends PapiResponse {
	private int count;
	private Hashtable[] bodies;
	private int[] statusCodes;

	public BatchResponse(Hashtable ht, int code) {
		super(ht, code);
		if (ht != null) {
			setData(ht);
			if (!isMissing("responses")) {
				Vector responses = getVector("responses");
				if (responses != null && responses.size() > 0) {
					count = responses.size();
					bodies = new Hashtable[count];
					statusCodes = new int[count];					
					for (int i = 0; i < responses.size(); i++) {
						// Before each entry the parser goes back to the outer table, then moves to
						// the entry itself to read "status" and "body".
						setData(ht);
						Hashtable response = (Hashtable)responses.get(i);						
						setData(response); // sub-keys: "status" and "body"						
						int status = Papi.normalizeStatus(getInt("status"));
						Hashtable body = null;
						if (!isMissing("body")) {
							Object o = Json.parse(response.get("body").toString());
							if (o instanceof Hashtable)
								body = (Hashtable) o;
							else {
								// A body whose JSON is not an object, e.g. 42, becomes {value=42},
								// so every present body is a Hashtable.
								body = new Hashtable();
								body.put("value", o);
							}						
						}
						bodies[i] = body;
						statusCodes[i] = status;
					}
				}
			}
		}
	}

	public int getCount() {
		return count;
	}
	
	/**
	 * An out-of-range index gives null here and 0 from getStatus instead of throwing; an entry
	 * without "body" also gives null.
	 */
	public Hashtable getBody(int index) {
		if (index >= 0 && index < count)
			return bodies[index];
		else
			return null;
	}
	
	public int getStatus(int index) {
		if (index >= 0 && index < count)
			return statusCodes[index];
		else
			return 0;
	}
	
	// //////////////////////////////////////////////////
	public static final ResponseFactory FACTORY = new ResponseFactory() {
		@Override
		public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
			return new BatchResponse(ht, code);
		}
	};
}

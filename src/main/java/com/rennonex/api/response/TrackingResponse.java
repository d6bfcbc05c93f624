/*
 * Reads a tracking reply in one of two forms: a plain boolean under "value", or a "tracking" table
 * that describes the event.
 */
package com.rennonex.api.response;

import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseFactory;

import java.util.Hashtable;

public class TrackingResponse extends PapiResponse {
	public boolean tracked;
	public BehaviorEvent event;

	public TrackingResponse(Hashtable ht, int code) {
		super(ht, code);

		if (ht != null) {
			setData(ht);
			if (!isMissing("value"))
				tracked = getBoolean("value");
			else {
				event = new BehaviorEvent();
				// A missing "tracking" table, or one without "action", yields an error event with
				// sent false. Otherwise the event gets the action and sent true, with its other
				// fields left null.
				if (isMissing("tracking"))
					event = BehaviorEvent.createErrorEvent();
				else {
					setData(getHashtable("tracking", (Hashtable) null));
					if (isMissing("action"))
						event = BehaviorEvent.createErrorEvent();
					else {
						event.action = getString("action");
						event.sent = Boolean.TRUE;
					}
				}
			}
		}
	}

	// //////////////////////////////////////////////////
	public static final ResponseFactory FACTORY	= new ResponseFactory() {
														@Override
														public ParsedResponse createResponse(Hashtable ht, Hashtable headers, int code) {
															return new TrackingResponse(ht, code);
														}
													};
}

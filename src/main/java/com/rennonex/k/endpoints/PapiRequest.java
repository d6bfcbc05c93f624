/*
 * Turns a raw PAPI HTTP result into a typed response and passes it on unless a retry is started.
 * onResult normalizes the status and parses the body through the builder's response factory. It
 * then adds server or transport errors, attaches the builder to the response, and delivers only
 * when tryRetry returns true.
 */
package com.rennonex.k.endpoints;

import com.rennonex.core2.ErrorState;
import com.rennonex.core2.Json;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.RequestController;
import com.rennonex.http.ResponseListener;
import com.rennonex.papi.request.RequestBuilder;

import java.util.Hashtable;

public class PapiRequest extends RequestController implements ResponseListener {
	protected static Logger	 LOG		   = Check.getChannel("PAPI");
	protected ErrorState	 errorLog	   = new ErrorState();

	private RequestBuilder	 builder;
	private ParsedResponse	 response	  = null;
	private ErrorState		 errors;

	public PapiRequest(RequestBuilder b) {
		super(b._responseHandler, b._responseFactory, b._errorHandler, LOG);

		builder = b;
	}

	/**
	 * Non-object JSON such as true is wrapped as {value=true}, the form that readers of "value"
	 * like TrackingResponse expect.
	 */
	private void parseResponse(String data, int status) {
		Hashtable ht = null;
		Object o = Json.parse(data);

		if (o instanceof Hashtable)
			ht = (Hashtable) o;
		else if (o != null) {
			// wrap a non-object JSON value under the key "value"
			final Object parsed = o;
			ht = new Hashtable() {
				{
					put("value", parsed);
				}
			};
		}
		if (ht != null) {
			response = responseFactory.createResponse(ht, null, status);
			errors = response.status;
		}
		else {
			errors.setStatus(-1003, "JSON deserialization failed for: " + data);
			LOG.error(errors.description);
		}
		// This empty fallback keeps onResult from dereferencing null after a parse failure.
		if (response == null)
			response = new ParsedResponse(null, status);
	}

	@Override
	public void onResult(String data, Hashtable headers, int status) {
		// Each result starts with a fresh error state; a successful parse replaces it with the
		// response's own status.
		errors = new ErrorState();

		status = Papi.normalizeStatus(status);

		parseResponse(data, status);

		// Client error codes are left to the parsed response; only server codes and other
		// unexpected codes add an error here. Status 555 is recorded but skips the banner.
		if (status != 0 && !Papi.isClientErrorCode(status)) {
			if (Papi.isServerErrorCode(status)) {
				errors.setStatus(status, "Server down or in maintenance: " + status);
				if (status != 555 && LOG.logInfo) {
					LOG.error("######################### 500 Ocurred #########################");
					LOG.error("###          Report the request above to platogo            ###");
					LOG.error("###############################################################");
				}
			}
			else {
				errors.setStatus(-1004, "UrlRequester returned status code: " + status);
			}
			LOG.error(errors.description);
		}

		response.data2 = builder;

		if (Papi.getInstance().tryRetry(response))
			deliverResponse(response, errors);
	}

}

// Stand-in for the Facebook SDK's GraphResponse: carries no data, only the request error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return null;
    }

    public FacebookRequestError getError() {
        return error;
    }
}

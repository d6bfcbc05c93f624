// Stand-in for the Facebook SDK's GraphRequest (Graph API call): the service is not reachable, so every request completes with an error.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public void executeAsync() {
        if (callback != null)
            callback.onCompleted(new GraphResponse(new FacebookRequestError()));
    }
}

// Stand-in for the Facebook SDK's GraphRequest (Graph API call): answers from the stand-in's own small data, on the main thread after the call as the
// real one does: /me/invitable_friends (with a token granting user_friends) lists the stand-in user's friends who do not play; other paths, or no
// such token, complete with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    /** The stand-in user's invitable friends: id, first name, last name. */
    static final String[][] INVITABLE_FRIENDS = {
            {"200001", "Ann", "Archer"}, {"200002", "Ben", "Baker"}, {"200003", "Cleo", "Carter"}, {"200004", "Dan", "Dixon"}};

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    public void executeAsync() {
        final GraphResponse response = execute();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null || accessToken.isExpired() || !"/me/invitable_friends".equals(graphPath)
                || !accessToken.getPermissions().contains("user_friends"))
            return new GraphResponse(null, new FacebookRequestError());
        int limit = parameters != null && parameters.getString("limit") != null ? Integer.parseInt(parameters.getString("limit")) : 25;
        try {
            JSONArray data = new JSONArray();
            for (int i = 0; i < INVITABLE_FRIENDS.length && i < limit; i++) {
                String[] f = INVITABLE_FRIENDS[i];
                JSONObject picture = new JSONObject().put("data", new JSONObject().put("url", ""));
                data.put(new JSONObject().put("id", f[0]).put("first_name", f[1]).put("last_name", f[2]).put("picture", picture));
            }
            return new GraphResponse(new JSONObject().put("data", data), null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError());
        }
    }
}

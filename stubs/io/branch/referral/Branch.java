// Stand-in for the Branch deep-link service SDK: a session start hands the app the opening link's own parameters (its query, e.g.
// ?target=link_bonus&value=KEY) as the referring parameters; without a link, or with one that has no query, they are empty.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static Branch getInstance(Context context) {
        if (instance == null)
            instance = new Branch();
        return instance;
    }

    // The application's hook: sets up the instance.
    public static Branch getAutoInstance(Context context) {
        return getInstance(context);
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            if (data != null && data.isHierarchical())
                for (String name : data.getQueryParameterNames())
                    params.put(name, data.getQueryParameter(name));
        } catch (JSONException e) {
            if (callback != null)
                callback.onInitFinished(null, new BranchError(e.getMessage()));
            return false;
        }
        if (callback != null)
            callback.onInitFinished(params, null);
        return true;
    }
}

// Stand-in for the Branch deep-link service SDK: not connected, so every session start reports an error and no referring link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    // getInstance
    public static Branch a(Context context) {
        if (instance == null)
            instance = new Branch();
        return instance;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (callback != null)
            callback.onInitFinished(null, new BranchError("Branch service not available"));
        return false;
    }
}

// Stand-in for the Branch deep-link service SDK's application hook (obfuscated name kept): sets up the Branch instance.
package io.branch.referral;

import android.content.Context;

public class d_2 {
    // getAutoInstance
    public static Branch a(Context context) {
        return Branch.a(context);
    }
}

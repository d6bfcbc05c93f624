// Stand-in for Google Play services' ConnectionResult: the outcome of a failed connection attempt.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SERVICE_MISSING = 1;
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}

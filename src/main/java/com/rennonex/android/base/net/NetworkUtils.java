/*
 * Reports which kind of network the device is connected to right now, and builds or splits URL
 * paths. getNetworkType asks ConnectivityManager for the active network and checks Wi-Fi further
 * through WifiManager, while getBaseUrl and joinPath only work on strings and share no state.
 */
package com.rennonex.android.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils {

    public static enum NetworkType {
        MOBILE, WIFI, OTHER, NONE
    }

    /**
     * Returns the type of the currently connected network.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
        if (activeNet == null) {
            return NetworkType.NONE;
        }
        if (activeNet.getState() != NetworkInfo.State.CONNECTED) {
            return NetworkType.NONE;
        }
        switch (activeNet.getType()) {
        case ConnectivityManager.TYPE_WIFI:
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi is reported only when the radio is enabled and an SSID is known; otherwise the
            // result is NONE, not OTHER.
            if (wm.isWifiEnabled() && wm.getConnectionInfo().getSSID() != null) {
                return NetworkType.WIFI;
            }
            return NetworkType.NONE;
        case ConnectivityManager.TYPE_MOBILE:
            return NetworkType.MOBILE;
        default:
            return NetworkType.OTHER;
        }
    }

    /**
     * Returns the base URL of an URL, i.e. URL without last path component.
     * 
     * @param urlString the URL string
     * @return the base URL or <code>null</code> if any exception occurred
     */
    public static String getBaseUrl(String urlString) {
        String baseUrl;
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        File urlFile = new File(url.getPath());
        String parent = urlFile.getParent();
        baseUrl = url.getProtocol() + "://" + url.getAuthority() + (parent != null ? parent : "");
        return baseUrl;
    }

    public static String joinPath(String[] path) {
        StringBuilder pathSb = new StringBuilder();
        for (String part : path) {
            int pathSbLength = pathSb.length();
            // A slash is added only when neither side has one, so {"a", "b"} and {"a/", "b"} both
            // give a/b.
            if (pathSbLength > 0 && pathSb.charAt(pathSbLength - 1) != '/' && !part.startsWith("/")) {
                pathSb.append('/');
            }
            pathSb.append(part);
        }
        return pathSb.toString();
    }
}

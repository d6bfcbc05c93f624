/*
 * Answers device questions on Android from the Context given at construction: a stored
 * installation id, the screen's pixel size, physical diagonal, size class, aspect ratio and
 * density bucket, and the build's model and OS version strings. Pixel values are read again from
 * the default display's metrics on every call, while the size class and density come from the
 * context's resources. Only the installation id is kept between calls, in AndroidConfig under a
 * single key.
 */
package com.rennonex.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.rennonex.android.base.AndroidConfig;
import com.rennonex.android.base.market.MarketIdProvider;
import com.rennonex.math.Size;

/**
 * Class implementation of DeviceInfoSource interface
 *
 */
public class DeviceInfo implements DeviceInfoSource {

    Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    @Override
    public String getInstallationId() {
        // The first call builds an id from MarketIdProvider and stores it, and later calls read
        // the stored value, so the id stays the same from call to call.
        if (AndroidConfig.hasKey("random_installation_id")) {
            return AndroidConfig.getString("random_installation_id", null);
        } else {
            String installationId = new MarketIdProvider(context).getId().toString();
            AndroidConfig.setString("random_installation_id", installationId);
            return installationId;
        }
    }

    @Override
    public double getScreenDiagonal() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // An int pixel count divided by the float dpi gives a float number of inches per axis, and
        // the diagonal follows by Pythagoras: 1080 by 1920 pixels at 480 dpi gives 2.25 and 4
        // inches, so sqrt(5.0625 + 16) is about 4.59.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(y + x);
        return screenInches;
    }

    public Size getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        Size size = new Size(dm.widthPixels, dm.heightPixels);
        return size;
    }

    public int getScreenWidth() {
        Size size = getScreenSize();
        return size.width;
    }

    public int getScreenHeight() {
        Size size = getScreenSize();
        return size.height;
    }

    public String getPlatform() {
        return "android";
    }

    /**
     * The masked size is compared with at least large, so both the large and xlarge classes pass.
     */
    public Boolean isLargeScreen() {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public Boolean isNormalScreen() {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    /**
     * True for small, normal and an undefined size class, so a normal screen makes both this and
     * isNormalScreen true.
     */
    public Boolean isSmallScreen() {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isWideScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The result depends on orientation: portrait 1080 by 1920 gives 0.5625 and fails, while
        // landscape 1920 by 1080 gives about 1.78 and passes the 1.6 bound.
        return ((double) dm.widthPixels / (double) dm.heightPixels) >= 16. / 10.;
    }

    public String getDeviceModel() {
        return Build.MANUFACTURER.toUpperCase() + " " + Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The screen size class as the package manifest names it: small, normal, large or xlarge. */
    public String getScreenSizeName() {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // An undefined size class falls through to small.
        return size >= Configuration.SCREENLAYOUT_SIZE_XLARGE ? "xlarge"
                : size == Configuration.SCREENLAYOUT_SIZE_LARGE ? "large"
                : size == Configuration.SCREENLAYOUT_SIZE_NORMAL ? "normal" : "small";
    }

    public int getDensityDpi() {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** The density bucket as the package manifest names it: ldpi, mdpi, hdpi, xhdpi, xxhdpi or xxxhdpi. */
    public String getDensityName() {
        int dpi = getDensityDpi();
        // Each bound is inclusive, so 420 dpi is above 320 and at most 480 and is named xxhdpi.
        return dpi <= DisplayMetrics.DENSITY_LOW ? "ldpi" : dpi <= DisplayMetrics.DENSITY_MEDIUM ? "mdpi"
                : dpi <= DisplayMetrics.DENSITY_HIGH ? "hdpi" : dpi <= DisplayMetrics.DENSITY_XHIGH ? "xhdpi"
                : dpi <= DisplayMetrics.DENSITY_XXHIGH ? "xxhdpi" : "xxxhdpi";
    }

    public Object getScreenSizeInfo() {

        return getScreenSize();
    }

    @Override
    public boolean isDesktop() {
        return false;
    }
}

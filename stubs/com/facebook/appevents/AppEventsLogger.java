// Stand-in for the Facebook SDK's AppEventsLogger (analytics service): not connected, events go nowhere.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context) {
    }

    public void logEvent(String eventName) {
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
    }
}

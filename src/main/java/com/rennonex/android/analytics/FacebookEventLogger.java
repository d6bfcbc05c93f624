/*
 * Forwards two analytics event ids to the Facebook app-events logger: a first mobile deposit is
 * logged as a wishlist-add event, and a purchase as a purchase of one USD. setActivity has to run
 * before onStart, because onStart builds the logger from the stored Activity. onStop reports app
 * activation through that Activity's application context.
 */
package com.rennonex.android.analytics;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Handles facebook-specific events: number of first deposits and sales.
 */
public class FacebookEventLogger implements AnalyticsListener {
    private AppEventsLogger logger;
    private Activity activity;

    @Override
    public void onStart()
    {
        logger = AppEventsLogger.newLogger(activity);
    }

    @Override
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEvent(String id)
    {
        // Ids other than these two are ignored.
        if (id.equals("firstmobiledeposit"))
        {
            logger.logEvent("fb_mobile_add_to_wishlist");
        }
        else if (id.equals("purchase"))
        {
            logger.logPurchase(BigDecimal.ONE, Currency.getInstance("USD"));
        }
    }

    @Override
    public void onStop()
    {
        AppEventsLogger.activateApp(activity.getApplicationContext());
    }
}

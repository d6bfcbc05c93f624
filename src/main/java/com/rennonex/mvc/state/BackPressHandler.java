package com.rennonex.mvc.state;

import android.app.Activity;
import android.widget.Toast;

/**
 * Handles the back press follwoing a common pattern:
 * First time shows a message and ignores.
 * A second press within five seconds finishes the activity.
 */
public class BackPressHandler implements BackListener {

    private long lastPressTime;

    private boolean firstPress = true;
    private int messageResId;
    private Activity activity;

    /**
     * message is a string resource id, shown as a long toast.
     */
    public BackPressHandler(int message) {
        messageResId = message;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when a second press within 5000 ms finishes the activity. setActivity must
     * be called before the first press.
     */
    @Override
    public boolean onBack(int state) {
        long currentTime = System.currentTimeMillis();
        if (!firstPress) {
            // A press more than 5000 ms after the toast counts as a first press again.
            if (currentTime - lastPressTime > 5000) {
                firstPress = true;
            }
            else {
                activity.finish();
                return true;
            }
        }
        if (firstPress) {
            firstPress = false;
            lastPressTime = currentTime;
            Toast.makeText(activity, messageResId, Toast.LENGTH_LONG).show();
        }
        return false;
    }
}

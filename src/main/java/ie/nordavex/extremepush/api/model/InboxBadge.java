package ie.nordavex.extremepush.api.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Bus event telling the activity that asked for the badge that the unread count changed; an
 * empty activity reference means no change.
 */
public class InboxBadge {

    public final WeakReference<Activity> activityRef;

    public InboxBadge(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }
}

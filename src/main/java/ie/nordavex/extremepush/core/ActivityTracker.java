/*
 * Tracks which activities are started and which are resumed in two lists, and notifies registered
 * listeners at the transitions. The first-activity callbacks fire when a list is empty before an
 * add. The last-activity callbacks fire when a list is empty after a remove. Callers report
 * start/resume and pause/stop for each activity as pairs. A pause or stop for an activity that was
 * never added still fires the last-activity callback if the list is empty afterwards.
 */
package ie.nordavex.extremepush.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {

    public interface ActivityListener {
        // Generally - on the first activity
        public void onFirstActivityResumed(Activity current);

        // Generally - on the last activity
        public void onLastActivityPaused(Activity current);

        // Generally - on the first activity
        public void onFirstActivityStarted(Activity current);

        // Generally - on the last activity
        public void onLastActivityStopped(Activity current);
    }

    /**
     * Created on the first getInstance call, with no locking around the null check.
     */
    private static ActivityTracker instance;
    private List<Activity> resumedActivities = new ArrayList<>();
    private List<Activity> startedActivities = new ArrayList<>();

    private List<ActivityListener> listeners =  new ArrayList<>();

    private ActivityTracker() {}

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public void activityStarted(Activity activity) {
        // Checked before the add, so listeners hear only the step from zero to one started
        // activity; later starts are just recorded.
        if (startedActivities.isEmpty()) {
            for (ActivityListener listener : listeners) {
                listener.onFirstActivityStarted(activity);
            }
        }
        startedActivities.add(activity);
    }

    public void activityResumed(Activity activity) {
        if (resumedActivities.isEmpty()) {
            for (ActivityListener listener : listeners) {
                listener.onFirstActivityResumed(activity);
            }
        }
        resumedActivities.add(activity);
    }

    public void activityPaused(Activity activity) {
        // List.remove drops only the first equal entry, so an activity resumed twice must be
        // paused twice before the list empties and listeners are told.
        resumedActivities.remove(activity);
        if (resumedActivities.isEmpty()) {
            for (ActivityListener listener : listeners) {
                listener.onLastActivityPaused(activity);
            }
        }
    }

    public void activityStopped(Activity activity) {
        startedActivities.remove(activity);
        if (startedActivities.isEmpty()) {
            for (ActivityListener listener : listeners) {
                listener.onLastActivityStopped(activity);
            }
        }
    }
}

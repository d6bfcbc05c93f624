/*
 * Queues in-app messages and shows them one at a time as PopupDialogs on the currently attached
 * activity. enqueue adds a task and tries to run it. A task shows its popup only when an activity
 * is attached; otherwise it goes back to the head of the queue. popupInProgress holds back further
 * popups until a CloseInAppEvent arrives. detachPopup and attachActivity carry a still-showing
 * popup's message across an activity change and re-create it with retainPopup set.
 */
package ie.nordavex.extremepush.core;

import android.app.Activity;
import android.util.Pair;

import com.squareup.otto.Subscribe;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.api.model.events.CloseInAppEvent;
import ie.nordavex.extremepush.ui.PopupDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class PopupManager {
	/**
	 * Static, so it is shared by all instances; detachPopup sets it from the dialog's state and
	 * attachActivity clears it.
	 */
	public static boolean popupShowing;

    private ArrayList<Pair<WeakReference<Activity>, PopupDialog>> activePopups = new ArrayList<>();
    private WeakReference<Activity> currentActivity;
    private boolean popupInProgress;
    private LinkedList<PopupTask> pendingQueue = new LinkedList<>();
    private PushMessage pendingMessage;

    private abstract class PopupTask {
        public void run() {
        }
    }

    private class QueuedPopup extends PopupTask {
        protected PushMessage message;

        public QueuedPopup(PushMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Without an attached activity, the polled task goes back to the head of the queue
            // and popupInProgress stays false until attachActivity runs it.
            Activity activity = currentActivity == null ? null : currentActivity.get();
            if (activity != null) {
                showPopup(activity, message);
                // Set after the popup is created, so showNextQueued polls nothing more until
                // handleCloseInApp clears it.
                popupInProgress = true;
            } else {
                pendingQueue.addFirst(this);
            }
        }
    }

    private void showPopup(Activity activity, PushMessage message) {
        createPopup(activity, message, false);
    }

    private void createPopup(Activity activity, PushMessage message, boolean retainPopup) {
        // The list is replaced, not appended to, so only the most recent popup is tracked and
        // takePopupFor can find at most that one.
        activePopups = new ArrayList<>();
        PopupDialog popup = PopupDialog.create(activity, message, retainPopup);
        activePopups.add(new Pair<>(new WeakReference<>(activity), popup));
    }

    private void showNextQueued() {
        // Runs at most one task per call; the queue moves only through enqueue, attachActivity and
        // close events.
        if (!popupInProgress)
        {
            PopupTask nextTask = pendingQueue.poll();
            if ( nextTask != null )
            {
                nextTask.run();
            }
        }
    }

    private PopupDialog takePopupFor(Activity activity) {
		Pair<WeakReference<Activity>, PopupDialog> popup = null;
		for (Pair<WeakReference<Activity>, PopupDialog> apopup:activePopups) {
			// Matches on the weak reference's referent with equals; a cleared reference yields
			// null and never matches. activity must be non-null.
			if (activity.equals(apopup.first.get())) {
				popup = apopup;
				break;
			}
		}

		PopupDialog dialogToRemove = null;
        if (popup != null) {
			activePopups.remove(popup);
			dialogToRemove = popup.second;
		}
        return dialogToRemove;
    }

    public void reset() {
        popupInProgress = false;
		// currentActivity is null until attachActivity first runs, so reset must come after it.
		currentActivity.clear();
    }

    public void detachPopup(Activity activity) {
		final PopupDialog dialog = takePopupFor(activity);
        if (dialog != null) {
            // Records whether the dialog is still visible. If it is, PopupDialog.currentMessage is
            // kept so the next attachActivity can rebuild it.
            popupShowing = dialog.isPopupShowing();
            if (popupShowing) {
                pendingMessage = PopupDialog.currentMessage;
            }
        }
    }

    public void enqueue(PushMessage message) {
        pendingQueue.offer(new QueuedPopup(message));
        showNextQueued();
    }

    public void attachActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (popupShowing) {
            popupShowing = false;
            if ( pendingMessage != null ) {
                // Set before the restored popup is created, so the showNextQueued call below
                // leaves the queue alone while it is open.
                popupInProgress = true;
                createPopup(activity, pendingMessage, true);
                pendingMessage = null;
            }
        }

        showNextQueued();
    }

    @Subscribe
    public void handleCloseInApp(CloseInAppEvent closeInAppEvent) {
        popupInProgress = false;
        showNextQueued();
    }
}

/*
 * Turns an inbox badge reply into EventBus posts: a changed, non-empty unread count is stored and
 * the badge bound to the requesting activity is posted, while failures, empty replies, unparsable
 * counts and unchanged counts post a badge with an empty activity reference to clear it.
 */
package ie.nordavex.extremepush.handler;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.api.model.InboxBadge;
import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;

import java.lang.ref.WeakReference;

class InboxBadgeHandler extends LogResponseHandler {

    private WeakReference<Context> contextRef;
    private InboxBadge inboxBadge;
    private static final String TAG = InboxBadgeHandler.class.getSimpleName();

    public InboxBadgeHandler(Context context, WeakReference<Activity> activityRef) {
        super(TAG, "Failed to retrieve inboxBadge: ");
        this.contextRef = new WeakReference<>(context);
        this.inboxBadge = new InboxBadge(activityRef);
    }

    private void clearBadge() {
        EventBus.getBus().post(new InboxBadge(new WeakReference<Activity>(null)));
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
        clearBadge();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s) {
        Context context = contextRef.get();
        Logger.log(TAG, "Caught response: " + s);
        // When the context has been collected nothing is posted at all, not even a clear.
        if (context != null) {
            if (TextUtils.isEmpty(s)) {
                clearBadge();
            } else {
                String unreadCount = ResponseParser.parseBadge(s);
                String lastBadge = String.valueOf(PushPreferences.getInboxBadge(context));
                // Example: stored badge 3 and parsed "3" post a clear, not the badge; parsed "5"
                // stores 5 and posts the badge. The stored value is compared as a string.
                if (!TextUtils.isEmpty(unreadCount) && !TextUtils.equals(lastBadge, unreadCount)) {
                    PushPreferences.setInboxBadge(unreadCount, context);
                    EventBus.getBus().post(inboxBadge);
                } else {
                    clearBadge();
                }
            }
        }
    }
}

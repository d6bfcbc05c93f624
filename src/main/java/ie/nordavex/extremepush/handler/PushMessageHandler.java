/*
 * Handles a successful HTTP response that carries push messages. It parses the response and then,
 * for each push, either broadcasts it locally or shows a notification. In-app pushes that have a
 * URL are always broadcast. Other pushes are broadcast only when the stored preferences report
 * both activity state and immediate processing; otherwise they become notifications. The context
 * is held weakly, so nothing is shown or sent once it has been collected.
 */
package ie.nordavex.extremepush.handler;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.api.model.ResponseMessage;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.NotificationHelper;
import ie.nordavex.extremepush.core.PushPreferences;

import java.lang.ref.WeakReference;

/**
 * Handle push message.
 *
 */
final class PushMessageHandler extends SuccessLogHandler {
    private static final String TAG = PushMessageHandler.class.getSimpleName();
    private WeakReference<Context> contextRef;

    public PushMessageHandler(Context context, String successMessage, String failureMessage) {
        super(successMessage, failureMessage);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        Logger.log(TAG, "Received message:" + responseString);

        // A null result means the JSON was malformed or lacked code or message, and the response
        // is then ignored.
        ResponseMessage responseMessage = ResponseParser.parseResponseMessage(responseString, contextRef);

        if (responseMessage != null) {
            Context context = contextRef.get();
            // The context may have been reclaimed since construction; in that case all parsed
            // messages are dropped without any notice.
            if (context == null) {
                return;
            }
            // For multiple push messages
            for (PushMessage pushMessage : responseMessage.getPushMessages()) {
                // show notification or broadcast depending on app state - if activity is opened or not
                if (TextUtils.equals(pushMessage.um, "inapp") && !TextUtils.isEmpty(pushMessage.url)) {
                    // Both broadcast branches send the same action and extra key, so a receiver
                    // cannot tell from the intent which rule chose it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("ie.nordavex.extremepush.action_message")
                                    .putExtra("ie.nordavex.extremepush.GCMIntenService.extras_push_message", pushMessage));
                } else if (PushPreferences.isActivityState(context) && PushPreferences.isImmediatePushProcessing(context)) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(
                            new Intent("ie.nordavex.extremepush.action_message")
                                    .putExtra("ie.nordavex.extremepush.GCMIntenService.extras_push_message", pushMessage));
                } else {
                    // The null argument is passed as the third parameter of the helper for every
                    // notification shown here.
                    NotificationHelper.showNotification(context, pushMessage, null);
                }
            }
        }
    }
}

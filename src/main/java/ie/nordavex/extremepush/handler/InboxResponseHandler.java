/*
 * Parses an inbox reply into HTML and posts it as an InboxMessage on the EventBus, posting a
 * message with null content to clear the inbox on failure or when parsing yields nothing.
 */
package ie.nordavex.extremepush.handler;

import android.content.Context;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.api.model.InboxMessage;
import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.core.Logger;

import java.lang.ref.WeakReference;

class InboxResponseHandler extends LogResponseHandler {

    private WeakReference<Context> contextRef;

    public InboxResponseHandler(Context context) {
        super("InboxResponseHandler", "Failed to retrieve inbox: ");
        this.contextRef = new WeakReference<Context>(context);
    }

    private void clearInbox() {
        EventBus.getBus().post(new InboxMessage(null));
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        super.onFailure(i, headers, s, throwable);
        clearInbox();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String s) {
        Context context = contextRef.get();
        Logger.log("InboxResponseHandler", "Caught response: " + s);
        if (context != null) {
            // An empty body, like a collected context, posts nothing at all, unlike the
            // empty-parse case below, which posts a clear.
            if (!TextUtils.isEmpty(s)) {
                String message = ResponseParser.parseHtml(s, context);
                if (!TextUtils.isEmpty(message)) {
                    EventBus.getBus().post(new InboxMessage(message));
                } else {
                    clearInbox();
                }
            }
        }
    }
}

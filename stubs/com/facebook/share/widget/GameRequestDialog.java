// Stand-in for the Facebook SDK's GameRequestDialog (social service): the request goes to the recipients the app handed it, as one sent by the
// user; it completes with a new request id and those recipients, on the main thread after show() as the real dialog's result arrives.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
    private static int lastRequestId = 300000;
    private FacebookCallback<Result> callback;

    public static final class Result {
        private final String requestId;
        private final List<String> recipients;

        Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        final FacebookCallback<Result> to = callback;
        final Result result = new Result(Integer.toString(++lastRequestId), content.getRecipients());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (to != null)
                    to.onSuccess(result);
            }
        });
    }
}

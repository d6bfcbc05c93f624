// Stand-in for the Facebook SDK's GameRequestDialog (social service): the dialog cannot be shown, so it reports cancel.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {
    private FacebookCallback<Result> callback;

    public static final class Result {
        private String requestId;
        private List<String> recipients;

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
        if (callback != null)
            callback.onCancel();
    }
}

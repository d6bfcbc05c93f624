package ie.nordavex.extremepush.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.webkit.WebView;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.api.model.events.CloseInAppEvent;
import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.handler.ConnectionManager;

/**
 * An in-app push: its page in a dialog over the activity. Closing it posts CloseInAppEvent. A
 * popup carried over to a new activity (retainPopup) replaces the old one and is not reported
 * again.
 */
public class PopupDialog {

    public static PushMessage currentMessage;
    private static PopupDialog showing;
    private final Dialog dialog;

    private PopupDialog(Activity activity, PushMessage message) {
        WebView webView = new WebView(activity);
        webView.loadUrl(message.url);
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(webView);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                currentMessage = null;
                EventBus.getBus().post(new CloseInAppEvent());
            }
        });
        dialog.show();
    }

    public static PopupDialog create(Activity activity, PushMessage message, boolean retainPopup) {
        // A destroyed activity's window is already gone with it.
        if (showing != null && !showing.dialog.getOwnerActivity().isDestroyed()) {
            showing.dialog.dismiss();
        }
        if (!retainPopup) {
            ConnectionManager.getInstance().hitAction(activity, message.pushActionId, null);
        }
        currentMessage = message;
        showing = new PopupDialog(activity, message);
        return showing;
    }

    public boolean isPopupShowing() {
        return dialog.isShowing();
    }
}

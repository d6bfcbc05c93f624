package ie.nordavex.extremepush.handler;

import android.content.Context;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.TextHttpResponseHandler;

import ie.nordavex.extremepush.core.PushPreferences;

import java.lang.ref.WeakReference;

/**
 * Proxy response handler to avoid leaking context. It keeps only a weak reference to the given
 * context and skips clearing the stored device id if the context is gone.
 *
 */
public class SafeResponseHandler extends TextHttpResponseHandler {
    private final WeakReference<Context> contextRef;
    private final TextHttpResponseHandler handler;

    public SafeResponseHandler(Context context, TextHttpResponseHandler handler) {
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
    }

    @Override
    public boolean getUseSynchronousMode() {
        // Callbacks are not run synchronously on the request thread.
        return false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        // 901: device is no longer valid on the server
        if (ResponseParser.parseCode(response) == 901) {
            // Connections are disabled even when the context is gone. Only clearing the stored id
            // needs the context.
            ConnectionManager.getInstance().setEnabled(false);
            Context context = contextRef.get();
            if (context != null) {
                PushPreferences.setServerDeviceId(context, "");
            }
        }
        // The wrapped handler is always called, after the 901 handling.
        handler.onFailure(statusCode, headers, response, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        handler.onSuccess(statusCode, headers, response);
    }
}

/*
 * Base for loopj text response handlers that logs every failed request under the given tag,
 * leaving onSuccess to subclasses.
 */
package ie.nordavex.extremepush.handler;

import cz.msebera.android.httpclient.Header;

import com.loopj.android.http.TextHttpResponseHandler;

import ie.nordavex.extremepush.core.Logger;

public abstract class LogResponseHandler extends TextHttpResponseHandler {

    private final String messagePrefix;
    protected final String tag;

    public LogResponseHandler(final String tag, final String messagePrefix) {
        this.messagePrefix = messagePrefix;
        this.tag = tag;
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String responseString,
            final Throwable throwable) {
        // The message is the prefix, the raw response body, a semicolon and newline, then the
        // throwable's message.
        Logger.log(tag, messagePrefix + responseString + ";\n" + throwable.getMessage());
    }
}

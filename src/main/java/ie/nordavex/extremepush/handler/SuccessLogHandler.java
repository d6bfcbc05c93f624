/*
 * Logs a successful response as "Success: " followed by the body, under the tag given at
 * construction. Failures use the inherited prefix-based log.
 */
package ie.nordavex.extremepush.handler;

import cz.msebera.android.httpclient.Header;

import ie.nordavex.extremepush.core.Logger;

public class SuccessLogHandler extends LogResponseHandler {

    public SuccessLogHandler(final String tag, final String messagePrefix) {
        super(tag, messagePrefix);
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers,
            final String responseString) {
        Logger.log(tag, "Success: " + responseString);
    }
}

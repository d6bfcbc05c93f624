package ie.nordavex.extremepush;

import ie.nordavex.extremepush.api.model.PushMessage;

/**
 * Receives the pushes that reach the app while it is in front, and the one it was opened from.
 */
public interface PushListener {
    void onPushReceived(PushMessage message);
}

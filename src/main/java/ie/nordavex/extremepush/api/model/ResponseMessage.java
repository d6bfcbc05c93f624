/*
 * Immutable holder of a server reply's code, message and push list; the list reference is stored
 * and returned as given, not copied.
 */
package ie.nordavex.extremepush.api.model;

import java.util.List;

/**
 * A server reply of the form {"code", "message", "pushes": [...]}.
 */
public class ResponseMessage {

    public final String code;
    public final String message;
    private final List<PushMessage> pushMessages;

    public ResponseMessage(String code, String message, List<PushMessage> pushMessages) {
        this.code = code;
        this.message = message;
        this.pushMessages = pushMessages;
    }

    public List<PushMessage> getPushMessages() {
        return pushMessages;
    }
}

package ie.nordavex.extremepush.api.model;

/**
 * Bus event carrying the fetched inbox HTML, or null when there is none.
 */
public class InboxMessage {

    public final String html;

    public InboxMessage(String html) {
        this.html = html;
    }
}

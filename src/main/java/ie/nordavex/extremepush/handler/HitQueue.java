/*
 * Batching contract: enqueue adds one name/value entry, enqueueAll returns a whole batch, and
 * FlushMode selects the implementation.
 */
package ie.nordavex.extremepush.handler;

import java.util.List;

public interface HitQueue<T> {

    public enum FlushMode {
        VISIBILITY, MANUAL, INSTANT
    }

    public void enqueue(String name, String value);

    public void enqueueAll(List<T> data);

}

/*
 * Abstract source that builds one item from an id and data, and delivers item batches.
 */
package ie.nordavex.extremepush.handler;

import java.util.List;

abstract class ItemProvider<T> {
	public abstract void deliver(List<T> items);

	public abstract T fetch(String id, String data);

}

/*
 * Only buffers items in a TrimmedFileLog and never delivers them. Single items are built by the
 * ItemProvider's fetch from the argument and random id, and lists are added as given.
 */
package ie.nordavex.extremepush.handler;

import java.util.List;

class PlainCachingListener<T> implements HitQueue<T> {

    private final TrimmedFileLog<T> cache;
    private final ItemProvider<T> storage;

    public PlainCachingListener(final TrimmedFileLog<T> cache, final ItemProvider<T> storage) {
        this.cache = cache;
        this.storage = storage;
    }

    @Override
    public void enqueue(final String itemArgument, final String randomId) {
        cache.add(storage.fetch(itemArgument, randomId));
    }

    @Override
    public void enqueueAll(final List<T> items) {
        cache.addAll(items);
    }
}

/*
 * Buffers items in a TrimmedFileLog and hands the whole buffer to an ItemProvider. It flushes on
 * each single enqueue and whenever the app's first activity starts or its last activity stops. The
 * constructor registers with the ActivityTracker singleton so that those lifecycle callbacks
 * arrive. Lists passed to enqueueAll are only buffered.
 */
package ie.nordavex.extremepush.handler;

import android.app.Activity;

import ie.nordavex.extremepush.core.ActivityTracker;

import java.util.List;

class ActivityCachingListener<T> implements HitQueue<T>, ActivityTracker.ActivityListener {

    private final TrimmedFileLog<T> cache;
    private final ItemProvider<T> storage;

    public ActivityCachingListener(final TrimmedFileLog<T> cache, final ItemProvider<T> storage) {
        ActivityTracker.getInstance().addListener(this);
        this.cache = cache;
        this.storage = storage;
    }

    @Override
    public void enqueue(final String itemArgument, final String randomId) {
        // The fetched item joins whatever is already buffered, so one call delivers all pending
        // items and then empties the buffer.
        cache.add(storage.fetch(itemArgument, randomId));
        storage.deliver(cache.getItems());
        cache.clear();
    }

    @Override
    public void enqueueAll(final List<T> items) {
        cache.addAll(items);
    }

    @Override
    public void onFirstActivityResumed(final Activity activity) {
    }

    @Override
    public void onLastActivityPaused(final Activity activity) {
    }

    @Override
    public void onFirstActivityStarted(final Activity activity) {
        storage.deliver(cache.getItems());
        cache.clear();
    }

    @Override
    public void onLastActivityStopped(final Activity activity) {
        storage.deliver(cache.getItems());
        cache.clear();
    }
}

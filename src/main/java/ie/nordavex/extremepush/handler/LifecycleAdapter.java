/*
 * Buffers items in a log and hands them to a provider once the app leaves the foreground. Single
 * enqueues are built by the provider's fetch, while batches go straight into the log. Both the
 * last-pause and last-stop callbacks deliver the log's current items and then clear it.
 */
package ie.nordavex.extremepush.handler;

import android.app.Activity;

import ie.nordavex.extremepush.core.ActivityTracker;

import java.util.List;

class LifecycleAdapter<T> implements HitQueue<T>, ActivityTracker.ActivityListener {
    private final ItemProvider<T> provider;
    private final TrimmedFileLog<T> view;

    public LifecycleAdapter(TrimmedFileLog<T> view, ItemProvider<T> provider) {
        // Registers with the shared tracker so that the pause and stop callbacks reach this
        // instance.
        ActivityTracker.getInstance().addListener(this);
        this.view = view;
        this.provider = provider;
    }

    @Override
    public void enqueue(String id, String data) {
        view.add(provider.fetch(id, data));
    }

    @Override
    public void enqueueAll(List<T> items) {
        view.addAll(items);
    }

    @Override @SuppressWarnings("EmptyMethod")
    public void onFirstActivityResumed(Activity activity) {
    }

    @Override @SuppressWarnings("EmptyMethod")
    public void onFirstActivityStarted(Activity activity) {
    }

    // flush queued items when the app leaves the foreground
    @Override
    public void onLastActivityPaused(Activity activity) {
        provider.deliver(view.getItems());
        view.clear();
    }

    @Override
    public void onLastActivityStopped(Activity activity) {
        // Runs after the pause flush, so it delivers only items added since then, which may be
        // none.
        provider.deliver(view.getItems());
        view.clear();
    }
}

/*
 * Builds the tag and impression batching queues, each backed by its own JSON file log in the app's
 * files directory and capped at the given size. An ItemProvider turns a name/value pair into an
 * item stamped with the current time in whole seconds, and hands a flushed batch to
 * ConnectionManager, which queues the upload. The flush mode selects the HitQueue implementation.
 */
package ie.nordavex.extremepush.handler;

import ie.nordavex.extremepush.api.model.ImpressionItem;
import ie.nordavex.extremepush.api.model.TagItem;

import java.io.File;
import java.util.List;

class QueueFactory {

    /**
     * connectionManager.getContext() must already be set, which ConnectionManager.init does before
     * calling here.
     */
    public static HitQueue createTagQueue(final ConnectionManager connectionManager, HitQueue.FlushMode flushMode, final int tagsMaxSize){
        final TrimmedFileLog<TagItem> tagsLog = new TrimmedFileLog<>(new File(connectionManager.getContext().getFilesDir(), "tags_log.txt"), tagsMaxSize, TagItem.class);
        ItemProvider<TagItem> tagsProvider = new ItemProvider<TagItem>() {
            @Override
            public void deliver(List<TagItem> tags) {
                // Empty batches are dropped so no request is queued for them.
                if (!tags.isEmpty()) {
                    connectionManager.hitTags(tags);
                }
            }

            @Override
            public TagItem fetch(String name, String value) {
                return createTag(name, value);
            }

            private TagItem createTag(String name, String value) {
                return new TagItem(System.currentTimeMillis() / 1000, name, value);
            }

        };
        // MANUAL and INSTANT map to their own implementations; VISIBILITY, having no case, falls
        // through to LifecycleAdapter.
        switch (flushMode) {
            case MANUAL:
                return new PlainCachingListener<>(tagsLog, tagsProvider);
            case INSTANT:
                return new ActivityCachingListener<>(tagsLog, tagsProvider);
        }
        return new LifecycleAdapter(tagsLog, tagsProvider);
    }

    /**
     * Same construction as createTagQueue, with tagsMaxSize capping the impressions file and
     * batches going to hitImpressions.
     */
    public static HitQueue createImpressionQueue(final ConnectionManager connectionManager, HitQueue.FlushMode flushMode, final int tagsMaxSize){
        final TrimmedFileLog<ImpressionItem> impressionsLog = new TrimmedFileLog<>(new File(connectionManager.getContext().getFilesDir(), "imps_log.txt"), tagsMaxSize, ImpressionItem.class);

        ItemProvider<ImpressionItem> impressionsProvider = new ItemProvider<ImpressionItem>() {
            @Override
            public void deliver(List<ImpressionItem> impressions) {
                if (!impressions.isEmpty()) {
                    connectionManager.hitImpressions(impressions);
                }
            }

            @Override
            public ImpressionItem fetch(String name, String value) {
                return createImpression(name, value);
            }

            private ImpressionItem createImpression(String name, String value) {
                return new ImpressionItem(System.currentTimeMillis() / 1000, name, value);
            }

        };
        switch (flushMode) {
            case MANUAL:
                return new PlainCachingListener<>(impressionsLog, impressionsProvider);
            case INSTANT:
                return new ActivityCachingListener<>(impressionsLog, impressionsProvider);
        }
        return new LifecycleAdapter(impressionsLog, impressionsProvider);
    }

}

package com.rennonex.mvc.list;

/**
 * Supplies list data to the views.
 */
public interface ListDataSource {
    /**
     * Retrieves the item count of a list.
     * @param viewFlag the id of the calling view
     * @param key Key of the list.
     */
    int getCount(int viewFlag, String key);

    /**
     * Retrieves an item at the specified index.
     * @param viewFlag the id of the calling view
     * @param index The index to retrieve.
     * @param key The data key to look in.
     * @return The requested object.
     */
    Object getItem(int viewFlag, int index, String key);
}

/*
 * Declares how list screens obtain their adapters: a pager adapter that splits a keyed list into
 * pages, and a list adapter over a key that can be limited to an index range given by startIndex
 * and endIndex.
 */
package com.rennonex.mvc.list;

import android.support.v4.view.PagerAdapter;
import android.widget.Adapter;

import com.rennonex.mvc.component.GenericViewBinder;

/**
 * Creates the pager and list adapters used by list views.
 */
public interface AdapterFactory {
    PagerAdapter createPagerAdapter(final int stateType, final String listKey, final StateProvider stateProvider, final ListDataSource dataSource, final GenericViewBinder clickListener);

    Adapter createListAdapter(final int stateType, final String listKey, final StateProvider stateProvider, ListDataSource dataSource, final int startIndex, final int endIndex);
}

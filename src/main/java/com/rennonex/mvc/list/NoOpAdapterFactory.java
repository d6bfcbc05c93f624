/*
 * Implements AdapterFactory by returning null from both methods. Callers therefore get no adapter
 * unless a subclass, such as DefaultAdapterFactory, overrides them.
 */
package com.rennonex.mvc.list;

import android.support.v4.view.PagerAdapter;
import android.widget.Adapter;

import com.rennonex.mvc.component.GenericViewBinder;

public class NoOpAdapterFactory implements AdapterFactory {
    @Override
    public PagerAdapter createPagerAdapter(int stateType, String listKey, StateProvider stateProvider, ListDataSource dataSource, GenericViewBinder clickListener) {
        // Callers receive null and must cope with having no pager adapter.
        return null;
    }

    @Override
    public Adapter createListAdapter(int stateType, String listKey, StateProvider stateProvider, ListDataSource dataSource, int startIndex, int endIndex) {
        return null;
    }
}

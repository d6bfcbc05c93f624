/*
 * Builds Android adapters whose views are created in code, using the activity returned by an
 * ActivityProvider. The pager adapter splits the keyed list into pages of 8 items. Each page is a
 * ListView whose adapter comes from createListAdapter, limited to that page's index range, and its
 * item clicks go through PagedAdapter. A list row is a plain text row coloured by selection when
 * no StateProvider is given. Otherwise it is an empty horizontal LinearLayout that
 * MvcAdapter.bindView fills with a state's views.
 */
package com.rennonex.mvc.list;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;

/**
 * ActivityProvider is required for generating the views.
 */
public class DefaultAdapterFactory extends NoOpAdapterFactory {
    /**
     * The provider is asked for the current activity each time an adapter is created, not when
     * this factory is built.
     */
    private ActivityProvider activityProvider;

    public DefaultAdapterFactory(ActivityProvider host) {
        activityProvider = host;
    }

    @Override
    public PagerAdapter createPagerAdapter(final int stateType, final String listKey, final StateProvider stateProvider, final ListDataSource dataSource, final GenericViewBinder clickListener) {
        // Captured once per pager adapter, so every page it later instantiates uses this same
        // activity.
        final Activity activity = activityProvider.getActivity();

        // 8 is the page size passed to PagedAdapter. It must match the 8 used in instantiateItem,
        // or the click offsets computed by PagedAdapter would not line up with the rows a page
        // shows.
        return new PagedAdapter(stateType, listKey, stateProvider, dataSource, clickListener, 8) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout root = new LinearLayout(activity);

                ListView list = new ListView(activity);
                list.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Example: with 20 items, page 2 starts at 16 and its limit is min(24, 20) = 20,
                // so the last page shows 4 items.
                int itemLimit = Math.min((position + 1) * 8, dataSource.getCount(stateType, listKey));
                // The cast holds because createListAdapter here returns an MvcAdapter, which is a
                // BaseAdapter and so a ListAdapter.
                ListAdapter subPage = (ListAdapter) createListAdapter(stateType, listKey,
                        stateProvider, dataSource, position * 8, itemLimit);

                list.setAdapter(subPage);
                root.addView(list);
                // Makes the PagedAdapter the list's item click listener, which adds currentPage *
                // 8 to the clicked row position.
                registerClickListener(list);

                // The same root is added to the pager and returned as the page key, which matches
                // the identity check in isViewFromObject and the removal in destroyItem.
                container.addView(root);
                return root;
            }
        };
    }

    @Override
    public Adapter createListAdapter(final int stateType, final String listKey, final StateProvider stateProvider, ListDataSource dataSource, final int startIndex, final int endIndex) {
        ListDataSource dataSource1 = dataSource;
        // With no data source given, the shared DefaultListProvider singleton is used.
        if(dataSource1 == null) {
            dataSource1 = DefaultListProvider.getInstance();
        }
        final Activity activity = activityProvider.getActivity();

        MvcAdapter listAdapter = new MvcAdapter(stateType, listKey, stateProvider, dataSource1) {
            @Override
            public View getView(int position, View convert, ViewGroup parent) {
                View view;
                // Uses the stateProvider parameter captured by the anonymous class. Without a
                // provider the row shows the item's toString, so the data source must return a
                // non-null item for every position in range.
                if(stateProvider == null) {
                    String text = getItem(position).toString();

                    // The convert view is ignored, so every call builds a new row.
                    LinearLayout root = new LinearLayout(activity);

                    TextView itemText = new TextView(activity);
                    itemText.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                    itemText.setText(text);
                    root.addView(itemText);
                    if(isItemSelected(position)) {
                        int opaqueBlue = 0xff0000ff;
                        root.setBackgroundColor(opaqueBlue);
                    }
                    else {
                        // A transparent background is set for unselected rows.
                        root.setBackgroundColor(0x00000000);
                    }
                    view = root;
                }
                else {
                    LinearLayout root = new LinearLayout(activity);
                    root.setOrientation(LinearLayout.HORIZONTAL);
                    // ListView expects AbsListView.LayoutParams on its child rows.
                    root.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view = root;
                    // bindView may attach a state's views into this empty root. It skips position
                    // 0 while the parent MvcListView or MvcGridView is measuring.
                    bindView(view, position, parent);
                }
                return view;
            }
        };

        // support loading a sublist
        if(startIndex >= 0 && endIndex >= 0) {
            // Also sets the data key, to the same listKey already given to the constructor.
            listAdapter.setRange(listKey, startIndex, endIndex);
        }

        return listAdapter;
    }
}

/*
 * A PagerAdapter that splits a keyed list into pages of pageSize items and also listens for page
 * changes and item clicks. Subclasses build each page in instantiateItem and call
 * registerClickListener on the page's list or grid. Clicks are then passed to the
 * GenericViewBinder with the row turned into an absolute index, using the page last reported by
 * onPageSelected. For that to work it must be set as the ViewPager's page change listener.
 */
package com.rennonex.mvc.list;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.rennonex.mvc.component.GenericViewBinder;

public class PagedAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
    private final String dataKey;
    private final StateProvider stateProvider;
    private final ListDataSource dataSource;
    private final GenericViewBinder itemClickListener;
    private final int stateType;
    private final int pageSize;

    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    private int currentPage;

    public PagedAdapter(int stateType, String dataKey, StateProvider stateProvider, ListDataSource dataSource, GenericViewBinder clickDelegate, int pageSize) {
        this.pageSize = pageSize;
        this.stateType = stateType;
        this.dataKey = dataKey;
        this.stateProvider = stateProvider;
        this.dataSource = dataSource;
        itemClickListener = clickDelegate;
    }

    protected void registerClickListener(View view) {
        if(view instanceof ListView) {
            ((ListView) view).setOnItemClickListener(this);
        }
        else if(view instanceof GridView) {
            ((GridView) view).setOnItemClickListener(this);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Expects the object from instantiateItem to be a ViewGroup added directly to the
        // container.
        container.removeView((ViewGroup) object);
    }

    @Override
    public int getCount() {
        // Divides as float, then rounds up. Example: 20 items with pageSize 8 gives 2.5, so 3
        // pages; 0 items gives 0 pages.
        return (int) Math.ceil((float) dataSource.getCount(stateType, dataKey) / pageSize);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // The tag carries stateType so the receiving binder can tell which list the click came
        // from.
        parent.setTag(stateType);
        // Example: page 2, row 3, pageSize 8 gives absolute index 19.
        itemClickListener.onItemClick(parent, view, currentPage *pageSize + i, l);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        currentPage = page;
    }
}

/*
 * Pages a game list in a ViewPager, one GameListPage per page. The page count comes from
 * GameListView.getPageCount, with the last known count used when that is zero or less. The page
 * array is rebuilt only when the count changes. Once the container has a non-zero size, each page
 * gets that size and fills from the default list provider, and this repeats when the size or the
 * data set changes.
 */
package com.ixledor.gtca.lists;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ixledor.gtca.lobby.GameListController;
import com.ixledor.gtca.views.GameListPage;
import com.ixledor.gtca.views.GameListView;
import com.rennonex.mvc.list.DefaultListProvider;
import com.rennonex.mvc.list.SelectionListener;

public class GamePagerAdapter extends PagerAdapter {

	private int itemCount;
	private GameListPage[] pages;
	private Activity activity;
	/**
	 * Set when a layout listener is registered, so at most one is added. It is never cleared, and
	 * that listener re-checks the size on every global layout.
	 */
	private boolean layoutPending;
	private int lastWidth;
	private int lastHeight;
	private SelectionListener items;

	public GamePagerAdapter(Activity activity, SelectionListener items) {
		this.activity = activity;
		this.itemCount = 0;
		this.items = items;
	}

	private void rebuildPages() {
		int count = getCount();
		// An unchanged count keeps the existing pages, so repeated instantiateItem calls reuse
		// them; a change replaces all pages with count new ones indexed 0 to count-1.
		if (count != itemCount) {
			itemCount = count;
			pages = new GameListPage[count];
			for (int i = 0; i < count; i++) {
				pages[i] = new GameListPage(activity, i);
			}
		}
	}

	private void runWhenLaidOut(final ViewGroup group) {
		if (group.getWidth() != 0 && group.getHeight() != 0) {
			onGroupSized(group);
		} else if (!layoutPending) {
			layoutPending = true;
			ViewTreeObserver observer = group.getViewTreeObserver();
			if (observer.isAlive()) {
				observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						onGroupSized(group);
					}
				});
			}
		}
	}

	private void refreshPages() {
		for (int i = 0; i < pages.length; i++) {
			pages[i].setParentSize(lastWidth, lastHeight);
			pages[i].update(DefaultListProvider.getInstance(),
					GameListController.GAMES_LIST_ID, "games", items);
		}
	}

	private void onGroupSized(ViewGroup group) {
		// Pages refresh only when the size actually changed, so layout passes at the same size do
		// nothing.
		if (lastWidth != group.getWidth() || lastHeight != group.getHeight()) {
			lastWidth = group.getWidth();
			lastHeight = group.getHeight();
			refreshPages();
		}
	}

	public void refreshPage(int index) {
		if (pages != null) {
			pages[index].animateCellsIn();
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		int pageCount = GameListView.getPageCount(activity);
		// For example, if getPageCount returns 0 before it can measure, itemCount (initially 0) is
		// used instead.
		return pageCount > 0 ? pageCount : itemCount;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {
		rebuildPages();
		final GameListPage item = pages == null ? null : pages[position];
		if (item != null) {
			container.addView(item);
			runWhenLaidOut(container);
		}
		return item;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		// A page in the current array keeps its index. Objects from a replaced array get
		// POSITION_NONE, so the pager drops them.
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] == object) {
					return i;
				}
			}
		}
		return POSITION_NONE;
	}

	@Override
	public void notifyDataSetChanged() {
		// Pages are rebuilt before the superclass notifies the pager, so getCount and
		// getItemPosition see the new array.
		rebuildPages();
		super.notifyDataSetChanged();
		if (pages != null) {
			refreshPages();
		}
	}
}

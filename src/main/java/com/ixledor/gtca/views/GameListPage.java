/*
 * Lays out one page of a game grid in a FrameLayout and keeps its cells bound to a list data
 * source. The constructor fixes the page's range of absolute game indexes, and setParentSize
 * records the space available. update builds and animates the cells once that size is known, and
 * after that only rebinds them. A size change clears the children and marks the page unbuilt, so
 * the next update rebuilds it.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.SelectionListener;

public class GameListPage extends FrameLayout {
	private int pageIndex;
	private int firstGameIndex, lastGameIndex;
	private Activity activity;
	private GameListItemView[] cells;
	private int parentWidth, parentHeight;
	private boolean initialized;

	public GameListPage(Activity activity, int pageIndex) {
		super(activity);
		this.activity = activity;
		this.pageIndex = pageIndex;
		// Example: 8 games per page, page 2 and getNumGames 20 give first 16 and last 24, clamped
		// to 20, so only 4 of the 8 cell slots are used.
		firstGameIndex = getNumGamesPerPage() * pageIndex;
		lastGameIndex = firstGameIndex + getNumGamesPerPage();
		if (lastGameIndex > getNumGames())
			lastGameIndex = getNumGames();
		cells = new GameListItemView[getNumGamesPerPage()];
	}

	/**
	 * Returns null for every index, so callers always read the game from the data source.
	 */
	private Game getGameAt(int index) {

		int numGames = getNumGames();

		if (index == (lastGameIndex - 1) && lastGameIndex == numGames) {
			if (ModelRegistry.getSession().isShowComingSoon()) {
			}
		}
		return null;
	}

	private void refreshCells(ListDataSource dataSource, int section, String sectionKey) {
		for (int i = firstGameIndex; i < lastGameIndex; i++) {
			Game game = getGameAt(i);
			if (game == null) {
				if (dataSource.getCount(section, sectionKey) <= i)
					continue;
				game = (Game) dataSource.getItem(section, i, sectionKey);
			}
			
			GameListItemView view = cells[(i - firstGameIndex)];
			if (view == null)
				continue;
			view.bind(game);
		}
	}

	private int cellSize(int height) {
		// Cells are square and sized so the rows fill 95% of the height; for example, height 600
		// with 2 rows gives 285.
		return (int) ((0.95f * height) / getNumRows());
	}

	private void buildCells(ListDataSource dataSource, int section, String sectionKey, SelectionListener listener) {
		// Nothing is built without a size, and initialized stays false, so the next update tries
		// again.
		if (parentWidth == 0 || parentHeight == 0) {
			Logger.info("[LOGINFLOW] ViewGamesListPage -> initialize but parent dimensions not set yet");
			return;
		}
		Logger.info("[LOGINFLOW] ViewGamesListPage -> initialize");
		int cellsize = cellSize(parentHeight);
		// Reserves two cell widths of side space and splits the rest into gaps between columns,
		// with a floor of zero. For example, width 2000, cell 285 and 4 columns give
		// (2000-1140-570)/3 = 96, so hstrip is 381 and xOffset is 286; height 600 with 2 rows
		// gives yOffset 15.
		int hgap = (parentWidth - (getNumColumns() * cellsize) - (cellsize * 2)) / (getNumColumns() - 1);
		if (hgap < 0)
			hgap = 0;
		int hstrip = cellsize + hgap;
		int xOffset = (parentWidth - (getNumColumns() * cellsize) - (hgap * (getNumColumns() - 1)))/2;
		int yOffset = (parentHeight - (getNumRows() * cellsize)) /2;

		int column = 0;
		int row = 0;

		for (int i = firstGameIndex; i < lastGameIndex; i++) {

			Game game = getGameAt(i);
			if (game == null) {
				if (dataSource.getCount(section, sectionKey) <= i)
					continue;
				game = (Game) dataSource.getItem(section, i, sectionKey);
			}
			
			GameListItemView view = new GameListItemView(activity, game, this, cellSize(parentHeight), i, listener);
			View v = view.getView();

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
			// Cells are placed by left and top margins. A skipped game does not advance the column
			// or row, so the next cell takes its place.
			lp.setMargins(xOffset + (hstrip * column), yOffset + (cellsize * row), 0, 0);
			v.setLayoutParams(lp);
			addView(v);
			cells[(i - firstGameIndex)] = view;

			column++;
			if (column >= getNumColumns()) {
				column = 0;
				row++;
			}
		}

		initialized = true;
	}

	public void animateCellsIn() {
		float displayWidth = ViewHelper.getDisplayWidth(activity);
		float translationXDistance = displayWidth * 0.03f;
		
		for (int i = firstGameIndex; i < lastGameIndex; i++) {
			GameListItemView view = cells[(i - firstGameIndex)];
			if (view != null) {
				View v = view.getView();
				v.setAlpha(0);
				v.setTranslationX(translationXDistance);

				// The start delay uses the absolute game index, so on page 2 with 8 games per page
				// the first cell waits 640 ms.
				v.animate().setDuration(500).setStartDelay(i * 40).alpha(1).translationX(0).start();
			}
		}
	}
	
	public void setParentSize(int width, int height) {
		// The first call only stores the size; a later call with a different size clears the
		// children and forces a rebuild.
		if (parentWidth != 0) {
			if (width != parentWidth || height != parentHeight) {
				removeAllViews();
				initialized = false;
				this.parentWidth = width;
				this.parentHeight = height;
			}
		} else {
			this.parentWidth = width;
			this.parentHeight = height;
		}
	}
	
	public void update(ListDataSource dataSource, int section, String sectionKey, SelectionListener listener) {
		if (!initialized) {
			buildCells(dataSource, section, sectionKey, listener);
			animateCellsIn();
		} else
			refreshCells(dataSource, section, sectionKey);
	}
	
	public int getNumColumns() {
		return 4;
	}
	
	public int getNumGames() {
		Game[] games = ModelRegistry.getSession().getGames();
		// One more than the length of the session's game array, or 0 when the array is null.
		return games != null ? games.length + 1 : 0;
	}
	
	public int getNumGamesPerPage() {
		return activity.getResources().getInteger(R.integer.GameListItemsCount);
	}
	
	public int getNumRows() {
		return (activity.getResources().getInteger(R.integer.GameListItemsCount)) / 4;
	}
}

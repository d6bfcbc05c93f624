package com.ixledor.gtca.lists;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.BasePopupView;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.MvcAdapter;
import com.rennonex.mvc.list.NoOpAdapterFactory;
import com.rennonex.mvc.list.SelectionListener;
import com.rennonex.mvc.list.StateProvider;

/**
 * Factory class for received gifts list
 */
public class ReceivedGiftListFactory extends NoOpAdapterFactory {

	private ActivityProvider host;
	private SelectionListener listItemFactory;


	/**
	 * Each spec pairs a typeface with a view id inside listitem_receivedgift. These fonts are
	 * applied only when a row is first inflated.
	 */
	private static Fonts.FontSpec[] giftRowBindings = new Fonts.FontSpec[]{
			new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.giftButtonCollect),
			new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.giftButtonResend),
			new Fonts.FontSpec(Fonts.fontItalic, R.id.giftResendText),
			new Fonts.FontSpec(Fonts.fontItalic, R.id.giftDescriptionText),
			new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.giftDescriptionCoins),
	};

	/**
	 * Create gift list factory
	 *
	 * @param host            host activity
	 * @param selectionEvents selection listener
	 */
	public ReceivedGiftListFactory(ActivityProvider host, SelectionListener selectionEvents) {
		this.host = host;
		this.listItemFactory = selectionEvents;
	}

	/**
	 * Create adapter for given list view type
	 *
	 * @param viewType view type
	 * @param listKey  data key
	 * @return created adapter
	 */
	@Override
	public Adapter createListAdapter(int viewType, String listKey, StateProvider stateProvider, ListDataSource dataSource, int additionalData, int additionalData1) {
		// The two trailing int arguments are ignored. Every adapter gets this factory's own
		// selection listener.
		Adapter adapter = new ReceivedGiftAdapter(viewType, listKey, dataSource, listItemFactory, stateProvider);
		return adapter;
	}

	/**
	 * Adapter for Received gifts list
	 */
	private class ReceivedGiftAdapter extends MvcAdapter {

		private Activity activity;

		/**
		 * Create adapter
		 *
		 * @param viewType      view type code
		 * @param key           data key
		 * @param dataSource    data source
		 * @param listItemFactory selection handler
		 * @param stateProvider state provider
		 */
		public ReceivedGiftAdapter(int viewType, String key, ListDataSource dataSource, SelectionListener listItemFactory, StateProvider stateProvider) {
			setDataKey(key);
			this.viewType = viewType;
			this.dataSource = dataSource;
			// This writes the outer factory field, so all adapters built by this factory share
			// whichever listener was passed last.
			ReceivedGiftListFactory.this.listItemFactory = listItemFactory;
			this.activity = host.getActivity();
			this.stateProvider = stateProvider;
		}

		/**
		 * Get view for given view and position
		 *
		 * @param position    position
		 * @param convertView convert view
		 * @param parent      parent view
		 * @return item view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReceivedGiftHolder holder;
			// Fonts and button colours are set only on first inflation. Recycled rows keep them,
			// so anything that varies per item must be set below this block.
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(R.layout.listitem_receivedgift, parent, false);
				holder = new ReceivedGiftHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.creditContainer = (LinearLayout) convertView.findViewById(R.id.creditContainer);
				convertView.setTag(holder);
				Fonts.applyTypefaceSpecs(activity, (ViewGroup) convertView, giftRowBindings);
				View button = convertView.findViewById(R.id.giftButtonCollect);
				BasePopupView.applyButtonStyle(MenuTile.TileColor.RED, button, activity);
				button = convertView.findViewById(R.id.giftButtonResend);
				BasePopupView.applyButtonStyle(MenuTile.TileColor.GREEN, button, activity);

			} else {
				holder = (ReceivedGiftHolder) convertView.getTag();
			}

			// Only "gift" and "invite" items use the sender's avatar, so for those types userInfo
			// must be present. Every other type shows the bundled image.
			BonusInfo model = (BonusInfo) getItem(position);
			if ("gift".equals(model.type) || "invite".equals(model.type)) {
				GameShell.displayImage(model.userInfo.pictureUrl, holder.avatar);
			} else {
				// fall back to a bundled drawable
				String url = "drawable://2130837728";
				GameShell.displayImage(url, holder.avatar);
			}

			// bindView must run before the coins view's visibility is read, because binding
			// decides whether coins are shown. The container is set to GONE rather than INVISIBLE
			// so that it takes no space.
			bindView(convertView, position, parent);
			View creditView = convertView.findViewById(R.id.giftDescriptionCoins);
			holder.creditContainer.setVisibility(creditView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);


			return convertView;
		}

		/**
		 * Holder for gift item
		 */
		private class ReceivedGiftHolder {
			public ImageView avatar;
			public LinearLayout creditContainer;
		}
	}
}

/*
 * Builds adapters that show a capped row of selected friend avatars. The factory gives each
 * adapter the host's activity, data key and data source, then sets its view type. The adapter
 * limits its count to maxVisibleItems. When more friends are selected than fit, the last visible
 * slot becomes a red tile showing how many friends it stands for. maxVisibleItems starts at 9 and
 * is replaced by an integer resource each time a row is freshly inflated, so the cap can change
 * after the first getCount call.
 */
package com.ixledor.gtca.lists;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.MvcAdapter;
import com.rennonex.mvc.list.NoOpAdapterFactory;
import com.rennonex.mvc.list.StateProvider;

/**
 * Factory class for friends list adapter
 * 
 */
public class SelectedFriendsListFactory extends NoOpAdapterFactory {

	/**
	 * Cap on visible slots, read by both getCount and getView and overwritten from resources on
	 * each fresh inflate.
	 */
	private int maxVisibleItems = 9;
	
	private ActivityProvider host;
	
	/**
	 * Create friends list adapter factory
	 *
	 * @param host host activity
	 */
	public SelectedFriendsListFactory(ActivityProvider host) {
		super();
		this.host = host;
	}

	/**
	 * Create adapter for given layout ID
	 * 
	 * @param viewType      layout type
	 * @param listKey       data key
	 * @param dataSource    data source
	 * @return the created adapter
	 */
	@Override
	public Adapter createListAdapter(int viewType, String listKey, StateProvider stateProvider, ListDataSource dataSource,
		int itemContentRef, int additionalDetails) {
		SelectedFriendsAdapter adapter = new SelectedFriendsAdapter(listKey, dataSource);
		// viewType is set after construction because the constructor takes only the key and data
		// source; every data source lookup in the adapter passes it along.
		adapter.applyViewType(viewType);
		return adapter;
	}
	
	/**
	 * Holder for selected friend item
	 */
	public class SelectedFriendHolder {
		public ImageView avatar;
		public ImageView border;
		public TextView moreFriendsText;
		public TextView plusLabel;
		public LinearLayout moreContainer;
	}

	/**
	 * Adapter for friends list
	 * 
	 */
	final private class SelectedFriendsAdapter extends MvcAdapter {

		private Activity activity;
		
		public SelectedFriendsAdapter(String key, ListDataSource dataSource) {
			setDataKey(key);
			this.dataSource = dataSource;
			this.activity = host.getActivity();
		}

		private void applyViewType(int type) {
			this.viewType = type;
		}

		@Override
		public int getCount() {
			// Clamps the data source size: with 15 friends and a cap of 9 the list shows 9 rows,
			// and with 4 friends it shows 4.
			int count = super.getCount();
			if (count >= maxVisibleItems) {
				count = maxVisibleItems;
			}
			return count;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SelectedFriendHolder holder;
			
			if (convertView != null) {
				holder = (SelectedFriendHolder)convertView.getTag();
			} else {
				convertView = activity.getLayoutInflater().inflate(R.layout.listitem_selectedfriendslist, parent, false);
				holder = new SelectedFriendHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatarSelectedFriend);
				holder.border = (ImageView) convertView.findViewById(R.id.borderSelectedFriend);
				holder.moreFriendsText = (TextView) convertView.findViewById(R.id.moreFriends);
				holder.moreContainer = (LinearLayout) convertView.findViewById(R.id.moreFriendsContainer);
				holder.plusLabel = (TextView) convertView.findViewById(R.id.moreFriendsPlus);
				// Reloads the cap from resources, so getCount calls made before the first inflate
				// use the default of 9.
				maxVisibleItems = activity.getResources().getInteger(R.integer.selected_friends_max_number_items);
				convertView.setTag(holder);
				Fonts.applyTypefaceToView(activity, holder.moreFriendsText, Fonts.fontItalic);

			}

			final Friend model = (Friend) dataSource.getItem(viewType, position, dataKey);
			if (dataSource.getCount(viewType, dataKey) >= maxVisibleItems) {
				// super.getCount() is the unclamped total. For example, 12 friends with a cap of 9
				// gives diff 3, so slot 8 shows "4", covering itself plus the 3 hidden friends.
				// With exactly 9 friends diff is 0, and the last slot shows an avatar.
				int diff = super.getCount() - maxVisibleItems;
				// replace last image with red selection
				if (position == maxVisibleItems - 1 && diff > 0) {
					holder.avatar.setImageResource(R.drawable.panel_bg_red);
					holder.moreContainer.setVisibility(View.VISIBLE);
					holder.moreFriendsText.setVisibility(View.VISIBLE);
					holder.moreFriendsText.setText(String.valueOf(diff + 1));
					return convertView;
				}
			}
			
			// A recycled row may still carry the overflow tile, so its views are hidden again
			// before the avatar is loaded.
			holder.moreContainer.setVisibility(View.GONE);
			holder.moreFriendsText.setVisibility(View.GONE);
			GameShell.displayImage(model.pictureUrl, holder.avatar);
			return convertView;
		}
	}
}

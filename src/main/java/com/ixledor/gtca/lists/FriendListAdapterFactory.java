/*
 * Supplies the adapter for friend-list rows, where each row shows a friend's first name, picture
 * and three numbers, and the picture frame layout is visible only on the first row. A row is
 * inflated once, its child views are cached in a holder kept as the view's tag, and fonts are
 * applied at that time. A recycled view only rebinds data from the data source.
 */
package com.ixledor.gtca.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class FriendListAdapterFactory extends NoOpAdapterFactory {

	/**
	 * Kept so that each new adapter can look up the current activity.
	 */
	private ActivityProvider activityProvider;

	public FriendListAdapterFactory(ActivityProvider activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public Adapter createListAdapter(int viewTypeId, String listId,
			StateProvider stateProvider, ListDataSource dataSource, int firstVisiblePosition, int lastVisiblePosition) {
		return new FriendListAdapter(viewTypeId, listId, dataSource);
	}

	private final class FriendListAdapter extends MvcAdapter  {
		
		private Activity activity;

		public FriendListAdapter(int viewTypeId, String listId, ListDataSource dataSource) {
			setDataKey(listId);
			// These inherited MvcAdapter fields are what getView reads to fetch the row's Friend.
			this.viewType = viewTypeId;
			this.dataKey = listId;
			this.dataSource = dataSource;
			// The activity is captured once per adapter and used for inflating rows and loading
			// fonts.
			this.activity = activityProvider.getActivity();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			FriendListViewHolder friendListViewHolder;
			View v;
			// A recycled view already carries its holder and fonts, so only new views are inflated
			// and styled.
			if(convertView != null) {
				v = convertView;
				friendListViewHolder = (FriendListViewHolder) v.getTag();
			} else {
				LayoutInflater inflater = activity.getLayoutInflater();
				v = inflater.inflate(R.layout.listitem_friendlist, parent, false);
				friendListViewHolder = new FriendListViewHolder();
				friendListViewHolder.nameView = (TextView) v.findViewById(R.id.name);
				friendListViewHolder.avatarView = (ImageView) v.findViewById(R.id.avatarFriend);
				friendListViewHolder.levelView = (TextView) v.findViewById(R.id.textUserLevel);
				friendListViewHolder.winsView = (TextView) v.findViewById(R.id.userWins);
				friendListViewHolder.pictureLayout = (FrameLayout) v.findViewById(R.id.friendPicLayout);
				friendListViewHolder.positionView = (TextView) v.findViewById(R.id.textPosition);
				friendListViewHolder.positionBubble = (FrameLayout) v.findViewById(R.id.textPositionBubble);
				v.setTag(friendListViewHolder);
				Fonts.applyTypefaceToView(activity, friendListViewHolder.levelView,
						Fonts.fontBlackItalic);
				Fonts.applyTypefaceToView(activity, friendListViewHolder.nameView,
						Fonts.fontItalic);
				Fonts.applyTypefaceToView(activity, friendListViewHolder.positionView,
						Fonts.fontBlackItalic);
				Fonts.applyTypefaceToView(activity, friendListViewHolder.winsView,
						Fonts.fontItalic);
				Fonts.applyTypefaceById(activity, friendListViewHolder.pictureLayout, R.id.textLeader,
						Fonts.fontBlackItalic);
			}
			
			Friend friend = (Friend) dataSource.getItem(viewType, position, dataKey);
			
			// Bindings follow the code, not the view names: levelView shows gamesPlayed,
			// positionView shows level padded with spaces, and winsView shows score.
			friendListViewHolder.nameView.setText(friend.firstName);
			friendListViewHolder.levelView.setText(friend.gamesPlayed + "");
			friendListViewHolder.positionView.setText(" " + friend.level + " ");
			friendListViewHolder.winsView.setText(friend.score + "");
			
			GameShell.displayImage(friend.pictureUrl, friendListViewHolder.avatarView);
			
			// Only row 0 shows the picture frame. INVISIBLE rather than GONE keeps the row layout
			// the same, and the visibility is set on every bind because a recycled view may have
			// been row 0.
			int pictureLayoutVisibility = position == 0 ? View.VISIBLE
					: View.INVISIBLE;
			friendListViewHolder.pictureLayout.setVisibility(pictureLayoutVisibility);
			// The position text and bubble are set visible on every bind.
			friendListViewHolder.positionView.setVisibility(View.VISIBLE);
			friendListViewHolder.positionBubble.setVisibility(View.VISIBLE);
			return v;
		}
	}

	/**
	 * Cached child views of one friend row, filled when the row is inflated.
	 */
	public class FriendListViewHolder {
		public TextView nameView;
		public ImageView avatarView;
		public TextView levelView;
		public TextView winsView;
		public FrameLayout pictureLayout;
		public TextView positionView;
		public FrameLayout positionBubble;
	}
}

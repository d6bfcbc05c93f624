/*
 * Supplies the adapter for invite-friends rows, each inflated with name and last-name views, a
 * picture and a checkbox. On each bind the friend's picture is loaded, and when a state provider
 * is present, the controller for that position is attached to the row view if it is a
 * GenericViewBinder. A row is inflated once, with its child views cached in a holder kept as the
 * tag.
 */
package com.ixledor.gtca.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.MvcAdapter;
import com.rennonex.mvc.list.NoOpAdapterFactory;
import com.rennonex.mvc.list.StateProvider;
import com.rennonex.mvc.component.GenericViewBinder;

public class InviteFriendsAdapterFactory extends NoOpAdapterFactory {

	private ActivityProvider activityProvider;
	/**
	 * The most recently created adapter; each createListAdapter call replaces it.
	 */
	private FriendInviteAdapter adapter;
	
	public InviteFriendsAdapterFactory(ActivityProvider activityProvider) {
		this.activityProvider = activityProvider;
	}

	@Override
	public Adapter createListAdapter(int viewTypeId, String listId,
			StateProvider stateProvider, ListDataSource dataSource, int firstVisiblePosition, int lastVisiblePosition) {
		adapter = new FriendInviteAdapter(viewTypeId, listId, dataSource, stateProvider);
		return adapter;
	}
	
	public final class FriendInviteAdapter extends MvcAdapter  {
		
		private Activity activity;

		public FriendInviteAdapter(int viewTypeId, String listId, ListDataSource dataSource, StateProvider stateProvider) {
			setDataKey(listId);
			this.viewType = viewTypeId;
			this.stateProvider = stateProvider;
			this.dataSource = dataSource;
			this.activity = activityProvider.getActivity();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			FriendInviteViewHolder friendListViewHolder;
			View v;
			if(convertView != null) {
				v = convertView;
				friendListViewHolder = (FriendInviteViewHolder) v.getTag();
			} else {
				LayoutInflater inflater = activity.getLayoutInflater();
				v = inflater.inflate(R.layout.listitem_invitefriendslist, parent, false);
				friendListViewHolder = new FriendInviteViewHolder();
				friendListViewHolder.nameView = (TextView) v.findViewById(R.id.name);
				friendListViewHolder.lastNameView = (TextView) v.findViewById(R.id.lastname);
				friendListViewHolder.avatarView = (ImageView) v.findViewById(R.id.avatar);
				friendListViewHolder.inviteCheckBox = (CheckBox) v.findViewById(R.id.checkboxFriendsInvite);
				v.setTag(friendListViewHolder);
				Fonts.applyTypefaceSpecs(activity, (ViewGroup) v, nameStyles);
			}
			
			// Without a state provider no controller is attached. With one, the lookup runs on
			// every bind, so a recycled row gets the controller for its new position.
			if(stateProvider != null) {
				ScreenController controller = stateProvider.getState(viewType, position);
				if (controller instanceof GenericViewBinder) {
					ViewGroup vg = (ViewGroup) v;
					((GenericViewBinder) controller).attachTo(vg);
				}
			}
			// The Friend supplies only the picture here; this method writes no holder field
			// besides the avatar.
			Friend friend = (Friend) dataSource.getItem(viewType, position, dataKey);
			GameShell.displayImage(friend.pictureUrl, friendListViewHolder.avatarView);
			// Fonts are applied again across the whole parent list on every bind, on top of the
			// per-row application at inflation.
			Fonts.applyTypefaceSpecs(activity, parent, nameStyles);
			return v;
		}
		
		/**
		 * Both name views use the italic font; this instance field is shared by all rows of one
		 * adapter.
		 */
		private final FontSpec[] nameStyles = {
				new FontSpec(Fonts.fontItalic, R.id.name),
				new FontSpec(Fonts.fontItalic, R.id.lastname)
		};
	};

	/**
	 * Cached child views of one invite row, filled when the row is inflated.
	 */
	public class FriendInviteViewHolder {
		public TextView lastNameView;
		public TextView nameView;
		public ImageView avatarView;
		public CheckBox inviteCheckBox;
	}
}

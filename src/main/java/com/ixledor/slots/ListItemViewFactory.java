/*
 * Builds the controller for one list row from the row state's id and the list id. For state 3, the
 * gifts list gets a binder over five gift views, and any other list gets FriendCell. Rows in state
 * 7 also get FriendCell, and every other id gets a generic binder carrying the scroll tag.
 */
package com.ixledor.slots;

import com.ixledor.gtca.bonusview.BonusInboxView;
import com.ixledor.gtca.lobby.GiftInbox;
import com.ixledor.gtca.views.FriendCell;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.list.ItemStateFactory;
import com.rennonex.mvc.state.State;

public class ListItemViewFactory implements ItemStateFactory {

	private ActivityProvider activity;

	public ListItemViewFactory(ActivityProvider activity) {
		this.activity  = activity;

	}
		
	@Override
	public ScreenController createState(State state, int listId, int scrollTag) {
		ScreenController s = null;					
		switch (state.getId()) {
		case 3: {
				if(listId ==  GiftInbox.GIFTS_LIST_ID)
				{
					// Arguments alternate an R.id view and a BonusInboxView id, e.g.
					// giftButtonCollect with collectId.
					s= new GenericViewBinder(activity, state).setVisibleIds(new int[]{
							R.id.giftButtonCollect, BonusInboxView.collectId,
							R.id.giftButtonResend, BonusInboxView.resendId,
							R.id.giftResendText, BonusInboxView.extraId,
							R.id.giftDescriptionText, BonusInboxView.titleId,
							R.id.giftDescriptionCoins, BonusInboxView.labelId});
				}
				else
				{
					s = new FriendCell(activity,state);
				}

			} break;
		case 7:
			s = new FriendCell(activity,state);
			break;
		default:
			s = new GenericViewBinder(activity, state).setScrollTag(scrollTag);
			break;
		}
		return s;
	}
}

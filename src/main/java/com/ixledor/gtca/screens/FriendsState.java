/*
 * Shows the friends list dialog with close and invite buttons. Each time the state is activated
 * while BonusManager reports open, it fetches friend scoreboards from the server and applies the
 * returned gift list. It then re-sorts the user's friends by score into the friends list model and
 * refreshes the list widget; otherwise it refreshes the widget from data already held. A SEND_GIFT
 * command asks the Facebook session for friends again and refreshes the list. The invite button
 * pushes another state; close pops this one.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.IndicatorManager;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.core2.ArraySorter;
import com.rennonex.core2.ErrorState;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.api.response.FriendScoresGetResponse;
import com.rennonex.k.facebook.AbstractFacebookSession;

public class FriendsState extends BaseState implements ValueListener {
    
    private static String titleKey = "gtca__friends_title";
    private static String inviteKey = "gtc__games__index__header__invite_friends";

	public static final int friendsButtonId = IdGenerator.nextId();
	public static final int inviteButtonId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	public static final int titleId = IdGenerator.nextId();

    /**
     * Only touched when a gift is sent, and then only if it is non-null.
     */
    private Friend friendsData;
    

    public FriendsState(int parentId, int stackingMode, BaseGameActivity context, boolean withStatusbar) {
        super(parentId, stackingMode, context, withStatusbar);
    }

    /**
     * An empty or missing friends array leaves the previously stored list as it is.
     */
    private void updateFriendsList() {
    	Friend[] list = ModelRegistry.getUser().getFriends();
        if (list != null && list.length > 0) {
        	ArraySorter.sort(list, new Friend.ScoreComparator(), false);
        	ModelRegistry.getFriendsList().setAllFriends(list);
        }
    }

	@Override
	public void notifyWithData(int flag, Object data) {
		super.notifyWithData(flag, data);
        Labeled buttons = getDispatcher().getLabeled();
        buttons.setFlag(closeButtonId, true);
        buttons.setFlag(inviteButtonId, true);
        // Invite is both shown and enabled on every entry.
        buttons.setOption(inviteButtonId, true);
	}

	@Override
	public void onEvent(FlagState flag) {
		super.onEvent(flag);
		if (flag instanceof AppCommand && ((AppCommand) flag).command == AbstractFacebookSession.SEND_GIFT) {
            getGame().getFacebookSession().requestFriends();
	        if (friendsData != null) {
	            friendsData.giftSent = true;
	        }
            getDispatcher().getList().onDataChanged(friendsButtonId, ModelRegistry.join("friendslist", "allFriendsAndMe"));
		}
	}

	@Override
	protected void showScreen(ScreenController s) {
		super.showScreen(s);
        s.setText2(closeButtonId, null, "X");
        s.setFlagFirst(friendsButtonId, false, "friends");
		s.setText2(inviteButtonId, translate(inviteKey), "Invite more friends");
        s.setTitle(titleId, translate(titleKey));
		s.getCounters().setValueListener(this);
	}
	
	@Override
	public void setActive(boolean isActive) {
		// The fetch runs whatever isActive value is passed in.
		super.setActive(isActive);
        if (BonusManager.isOpen()) {
            getGame().getServerApi().getFriendsScoreboards(new ResponseCallback() {
                @Override
                public void onResponse(ParsedResponse response, ErrorState stat) {
                    // When the common error check returns false, nothing further happens and the
                    // list is not refreshed.
                    if (ResponseHandler.handleCommonError(response)) {
                        if (response.resultCode == 0) {
                            // The list is rebuilt and refreshed only when applying the gift list
                            // reports success; a zero result code alone is not enough.
                            if (com.ixledor.gtca.deeplink.ResponseHandler.applyGiftList((FriendScoresGetResponse)response)) {
                                IndicatorManager.hide();
                                FriendsState.this.updateFriendsList();
                                FriendsState.this.getDispatcher().getList().onDataChanged(friendsButtonId, ModelRegistry.join("friendslist", "allFriendsAndMe"));
                            }
                        } else {
                            // Non-zero result codes are shown through the shared error dialog.
                            ResponseHandler.showErrorDialog(response);
                        }
                    }
                }
                
            }, DefaultCallbacks.getInstance());
        } else {
            getDispatcher().getList().onDataChanged(friendsButtonId, ModelRegistry.join("friendslist", "allFriendsAndMe"));
        }
	}

	@Override
	public void onValue(int id) {
		if (id == inviteButtonId) {
            // Pushes state 7 on top of this one, so the friends dialog stays underneath.
            getMachine().push(7, null);
		} else if (id == closeButtonId) {
			popNow();
		}
	}
}

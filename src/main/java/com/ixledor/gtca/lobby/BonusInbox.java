/*
 * Keeps the bonus inbox list in step with the session's received bonuses and with the player's
 * collect and resend actions. Collected bonuses wait in newGifts until a bonusView command or a
 * successful collect-all response runs processNewGifts. That step moves gifts into pendingGifts
 * and clears the session ids of other bonus types. rebuildList merges the session list with
 * pendingGifts into displayedGifts, publishes the result to the received gifts model, recomputes
 * the collect-all and resend-all flags and refreshes the child GiftInbox. Resend selections wait
 * in selectedGifts until a timedBonusView command moves them out of pendingGifts and records the
 * sender in claimedNames.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.bonusview.BonusCheckbox.CheckboxChangedEvent;
import com.ixledor.gtca.bonusview.BonusCheckbox.CheckboxClearEvent;
import com.ixledor.gtca.bonusview.BonusInboxView.BonusCollectEvent;
import com.ixledor.gtca.bonusview.BonusInboxView.BonusResendEvent;
import com.ixledor.gtca.bonusview.BonusInboxView.ResendableBonus;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.BonusModel;
import com.ixledor.gtca.model.FriendsListModel;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.ixledor.gtca.websocket.ServerApi;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.core2.ArraySorter;
import com.rennonex.core2.ErrorState;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Inbox of received bonuses and gifts with collect-all and resend-all actions.
 */
public class BonusInbox extends ScreenController implements ValueListener {

    public static final int CLAIM_ALL_ID = IdGenerator.nextId();
    public static final int RESEND_ALL_ID = IdGenerator.nextId();
    public static final int OK_ID = IdGenerator.nextId();

    /**
     * Child list controller created in bindScreen. rebuildList calls refresh on it, so bindScreen
     * must have run before any rebuild, including one started by the session observer.
     */
    private GiftInbox giftInbox;

    // server messages plus claimed gifts
    private ArrayList<BonusInfo> serverGifts = new ArrayList<BonusInfo>();
    // claimed gifts that can be resent
    private ArrayList<BonusInfo> pendingGifts = new ArrayList<BonusInfo>();
    // buffered new gifts
    private ArrayList<BonusInfo> newGifts = new ArrayList<BonusInfo>();
    // selected gifts
    private ArrayList<BonusInfo> selectedGifts = new ArrayList<BonusInfo>();
    // current content of the box
    private ArrayList<BonusInfo> displayedGifts = new ArrayList<BonusInfo>();
    // facebook ids already resent to
    private ArrayList<String> claimedNames = new ArrayList<String>();

    /**
     * Static, so a single observer field is shared by every instance of this class. onCreate
     * removes the observer registered by an earlier creation before adding its own.
     */
    private static EventHandler receivedBoniObserver;

    public BonusInbox(State parent, int id) {
        super(parent, id);
    }

    /**
     * Marks a resendable gift as already sent when its sender's profile id is in claimedNames.
     * Plain BonusInfo entries and other types are left untouched, and a cleared claimedNames makes
     * the next rebuild set the mark back to false.
     */
    private void convertGift(BonusInfo gift) {
        if (gift instanceof ResendableBonus && "gift".equals(gift.type)) {
            ResendableBonus resendable = (ResendableBonus) gift;
            resendable.alreadySent = isClaimed(gift.userInfo.profileId);
        }
    }

    /**
     * Erase matching session IDs.
     */
    private void clearMatchingId(Integer eventId, BonusModel model) {
        // A null event id never matches. Otherwise the id is compared with equals, so any Integer
        // of equal value matches the model's id.
        if (eventId != null && eventId.equals(model.getId())) {
            model.builder().set("id", Integer.valueOf(0)).commit();
        }
    }

    /**
     * Matching on facebookId ignores case, so more than one friend entry can be flagged. The array
     * is then written back through setFilteredFriends, and a CheckboxClearEvent is dispatched on
     * the owner's machine.
     */
    private void markClaimed(String facebookId) {
        FriendsListModel friendsList = ModelRegistry.getFriendsList();
        Friend[] friendsListArray = friendsList.getFilteredFriends();
        for (Friend friend : friendsListArray) {
            if (friend.facebookId.equalsIgnoreCase(facebookId)) {
                friend.giftSent = true;
            }
        }
        friendsList.setFilteredFriends(friendsListArray);
        getOwner().getMachine().dispatchEvent(CheckboxClearEvent.create());
    }

    /**
     * Queue a bonus for claiming, unless it is already resendable.
     */
    private void collectGift(BonusInfo bonus) {
        // Resendable entries were already collected, so they are not buffered again. This is what
        // stops collect-all from re-queuing entries wrapped by an earlier rebuild.
        if (bonus instanceof ResendableBonus) {
            return;
        }

        // Gifts are buffered wrapped as ResendableBonus. Timed, daily and other bonus types are
        // buffered unchanged.
        if ("gift".equals(bonus.type)) {
            newGifts.add(new ResendableBonus(bonus));
        } else {
            newGifts.add(bonus);
        }
    }

    private boolean isClaimed(String facebookId) {
        return claimedNames.contains(facebookId);
    }

    /**
     * Merges previous entries with incoming messages.
     */
    private void rebuildList() {
        boolean resendAll = true;

        // update server data
        serverGifts.clear();

        // -- local bundle
        BonusInfo[] bundledMessages = ModelRegistry.getSession().getReceivedBoniList();
        if (bundledMessages != null) {
            serverGifts.addAll(Arrays.asList(bundledMessages));
        }

        // -- manual entries
        serverGifts.addAll(pendingGifts);

        BonusInfo[] newMessageBox;
        // When nothing is shown yet, on the first build or after reset, the merged server list is
        // taken whole and sorted with BonusIdComparator. Later builds skip the sort and keep the
        // current order.
        if (displayedGifts.isEmpty()) {
            displayedGifts.addAll(serverGifts);
            newMessageBox = displayedGifts.toArray(new BonusInfo[displayedGifts.size()]);
            ArraySorter.sort(newMessageBox, new BonusInfo.BonusIdComparator(), false);
        } else {
            ArrayList<BonusInfo> updatedMessageList = new ArrayList<BonusInfo>();

            // Displayed entries still on the server list keep their present positions. A displayed
            // gift that has left the server list but sits in newGifts stays, wrapped as
            // ResendableBonus. Every other entry is dropped.
            for (BonusInfo item : displayedGifts) {
                if (serverGifts.contains(item)) {
                    updatedMessageList.add(item);
                } else if ("gift".equals(item.type) && newGifts.contains(item)) {
                    // wrap collected gifts as resendable
                    ResendableBonus newGift = new ResendableBonus(item);
                    updatedMessageList.add(newGift);
                }
            }

            // Server entries not yet shown are appended after the kept ones, so new arrivals land
            // at the end rather than in sorted position.
            for (BonusInfo serverGift : serverGifts) {
                if (!updatedMessageList.contains(serverGift)) {
                    updatedMessageList.add(serverGift);
                }
            }
            newMessageBox = updatedMessageList.toArray(new BonusInfo[updatedMessageList.size()]);
        }

        // -- apply updates
        displayedGifts.clear();
        displayedGifts.addAll(Arrays.asList(newMessageBox));

        // convertGift runs over the replaced list on every rebuild, so the alreadySent marks
        // follow the current claimedNames.
        for (BonusInfo message : displayedGifts) {
            convertGift(message);
        }

        // GiftInbox.refresh reads the list it shows from this model, not from displayedGifts.
        ModelRegistry.getReceivedGifts().setSortedReceivedGifts(newMessageBox);

        // Collect all needs at least two entries that are not claimed gifts. Five shown with two
        // pending gives 3, so true. Two shown with one pending gives 1, so false.
        boolean canClaimAll = (displayedGifts.size() - pendingGifts.size() > 1);
        // resend all only when several claimed gifts make up the whole list
        if (pendingGifts.size() <= 1 || displayedGifts.size() - pendingGifts.size() > 0) {
            resendAll = false;
        }

        getLabeled().setFlag(CLAIM_ALL_ID, canClaimAll);
        getLabeled().setFlag(RESEND_ALL_ID, resendAll);
        giftInbox.refresh();
    }

    /**
     * Only "gift" entries become pending. Timed, daily, facebook_connect and welcome entries clear
     * the matching session bonus id, and entries of any other type are dropped when the buffer is
     * cleared.
     */
    private void processNewGifts() {
        for (BonusInfo gift : newGifts) {
            if ("gift".equals(gift.type)) {
                pendingGifts.add(gift);
            } else if ("timed".equals(gift.type)) {
                clearMatchingId(gift.id, ModelRegistry.getTimedBonus());
            } else if ("daily".equals(gift.type)) {
                clearMatchingId(gift.id, ModelRegistry.getDailyBonus());
            } else if ("facebook_connect".equals(gift.type)) {
                clearMatchingId(gift.id, ModelRegistry.getFacebookBonus());
            } else if ("welcome".equals(gift.type)) {
                clearMatchingId(gift.id, ModelRegistry.getWelcomeBonus());
            }
        }
        newGifts.clear();
        rebuildList();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        host.setText2(CLAIM_ALL_ID, localize("gtc__bonuses__inbox__claim_all"), "Collect all");
        host.setText2(RESEND_ALL_ID, localize("gtca__resend_gifts_all"), "Resend all");
        host.setText2(OK_ID, localize("okString"), "ok");
        getLabeled().setValueListener(this);

        // Both flags start false, so neither action is enabled until the first rebuild computes
        // them.
        getLabeled().setFlag(CLAIM_ALL_ID, false);
        getLabeled().setFlag(RESEND_ALL_ID, false);

        // The list is rebuilt on every change of the session's received bonus list; the observer
        // of an earlier creation is removed first.
        if (receivedBoniObserver != null) {
            ModelRegistry.getSession().removeObserver(receivedBoniObserver, "receivedBoniList");
        }
        receivedBoniObserver = new EventHandler() {

            @Override
            public void handle(Model model) {
                rebuildList();
            }
        };
        ModelRegistry.getSession().addObserver(receivedBoniObserver, "receivedBoniList");
    }

    @Override
    public void onResume(int toid) {
        super.onResume(toid);
    }

    /**
     * Collect and resend events only fill buffers, and the two server commands below decide when
     * those buffers are applied. Every event, handled here or not, ends up forwarded to the list
     * entries through giftInbox.setFx.
     */
    public void onEvent(final FlagState status) {
        if (status instanceof BonusCollectEvent) {
            // bundle claimable bonus
            BonusCollectEvent event = (BonusCollectEvent) status;
            collectGift(event.bonus);
        } else if (status instanceof BonusResendEvent) {
            // store instance for later comparison
            BonusResendEvent event = (BonusResendEvent) status;
            selectedGifts.add(event.bonus);
        } else if (status instanceof AppCommand) {
            // hook server responses to manage gift state
            int command = ((AppCommand) status).command;
            if (command == ResponseHandler.bonusView) {
                processNewGifts();
            } else if (command == ResponseHandler.timedBonusView) {
                // remove resent gifts from the list
                ArrayList<BonusInfo> removeList = new ArrayList<BonusInfo>();
                boolean update = false;

                // Resent gifts are gathered first and removed from selectedGifts in a second loop,
                // because removing from selectedGifts while iterating it would throw
                // ConcurrentModificationException. Selected gifts that are not pending stay
                // selected.
                for (BonusInfo gift : selectedGifts) {
                    if (pendingGifts.contains(gift)) {
                        update |= pendingGifts.remove(gift);
                        removeList.add(gift);
                    }
                }
                for (BonusInfo gift : removeList) {
                    selectedGifts.remove(gift);
                    String facebookId = gift.userInfo.profileId;
                    // Each sender is recorded once in claimedNames, so a second gift from the same
                    // profile id leaves pending without a friend update. The friend update runs
                    // only when validateData returns false, and uses a Friend built from the
                    // gift's user info with giftSent set.
                    if (!isClaimed(facebookId)) {
                        claimedNames.add(facebookId);
                        if (!gift.userInfo.validateData()) {
                            // generate object for update
                            Friend friend = new Friend();
                            friend.facebookId = gift.userInfo.profileId;
                            friend.firstName = gift.userInfo.firstName;
                            friend.lastName = gift.userInfo.lastName;
                            friend.pictureUrl = gift.userInfo.pictureUrl;
                            friend.giftSent = true;
                            getOwner().onEvent(CheckboxChangedEvent.of(friend, false));

                            ModelRegistry.getReceivedGifts().addResentUser(facebookId);

                            markClaimed(friend.facebookId);
                        }
                    }
                }
                // Rebuilds only when at least one pending gift was actually removed.
                if (update) {
                    rebuildList();
                }
            }
        }
        giftInbox.setFx(status);
    }

    @Override
    protected void bindScreen(State parent, com.rennonex.mvc.ScreenController node) {
        super.bindScreen(parent, node);
        // The child list is created with the fixed id 6 and registered as a listener of this
        // controller.
        giftInbox = new GiftInbox(parent, 6);
        addListener(giftInbox);

    }

    /**
     * Purge all private data.
     */
    public void reset() {
        // Emptying displayedGifts makes the following rebuild take its first branch, so the list
        // is rebuilt from the session list alone and sorted. A timed bonus claim with no callback
        // is then sent.
        displayedGifts.clear();
        claimedNames.clear();
        pendingGifts.clear();
        newGifts.clear();
        selectedGifts.clear();
        rebuildList();
        ((BaseGameActivity) getContext()).getServerApi().claimTimedBonus(null);
    }

    @Override
    public void onValue(int eventId) {
        if (eventId == CLAIM_ALL_ID) {
            // collect all gifts
            for (BonusInfo gift : displayedGifts) {
                collectGift(gift);
            }

            // first claim gifts, then check for timed bonus item
            ServerApi serverAPI = ((BaseGameActivity) getContext()).getServerApi();
            // The claim and the timed bonus load go out in one batch between startBatch and
            // endBatch, so the timed bonus is loaded whatever the claim result.
            serverAPI.startBatch();

            serverAPI.claimBonuses(new ResponseCallback() {

                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                    // When handleCommonError returns false, nothing below runs and the buffered
                    // gifts stay in newGifts. On result 0, the stored gifts and the session list
                    // are cleared before processNewGifts. On any other code, the buffer is
                    // discarded and the list rebuilt before the error dialog.
                    if (ResponseHandler.handleCommonError(response)) {
                        int resultCode = response.resultCode;
                        if (resultCode == 0) {
                            ModelRegistry.getGiftModel().saveGifts(null);
                            ModelRegistry.getSession().setReceivedBoniList(null);
                            processNewGifts();
                        } else {
                            newGifts.clear();
                            rebuildList();
                            ResponseHandler.showErrorDialog(response);
                        }
                    }
                }
            }, DefaultCallbacks.getInstance());

            // get info on timed bonus item for any case
            serverAPI.loadTimedBonus();
            serverAPI.endBatch();
        } else if (eventId == RESEND_ALL_ID) {
            // resend to the senders of all claimed gifts
            String ids = "";
            for (BonusInfo item : pendingGifts) {
                selectedGifts.add(item);
                String giftId = item.userInfo.profileId;
                ids += giftId + ",";
            }
            ((BaseGameActivity) getContext()).getFacebookSession().requestWithValue(ids);
        } else if (eventId == OK_ID) {
            // Pops the current state of the owner's machine.
            getOwner().getMachine().pop(null);
        }
    }
}

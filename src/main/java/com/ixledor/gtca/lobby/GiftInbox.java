/*
 * Shows the inbox entries as a list, with one item state and one BonusInboxView per received
 * bonus, rebuilt from the received gifts model on each refresh. The controller registers itself as
 * the list's state provider and hands out item states by index. It also forwards events to every
 * entry view it holds as a listener.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.gtca.bonusview.BonusInboxView;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.list.ItemStateFactory;
import com.rennonex.mvc.list.StateProvider;
import com.rennonex.mvc.state.State;

import java.util.Vector;

public class GiftInbox extends ScreenController implements StateProvider {

    public static final int GIFTS_LIST_ID = IdGenerator.nextId();

    public static final int EMPTY_MESSAGE_ID = IdGenerator.nextId();

    private Vector<com.rennonex.mvc.ScreenController> gifts = new Vector<com.rennonex.mvc.ScreenController>();

    public GiftInbox(State parent, int id) {
        super(parent, id);
    }

    /**
     * A null array leaves the previous item states and views in place. Otherwise both are
     * replaced: gifts and the listener vector are cleared, so any other listener of this
     * controller is dropped too, and array index i maps to item state i.
     */
    private void populateGifts(BonusInfo[] giftsSent) {
        if (giftsSent != null) {
            // dynamically populate the gift list
            ItemStateFactory itemStateFactory = getOwner().getRegistry().getList();

            State parent = getOwner();
            gifts.clear();
            getListeners().clear();
            for (int i = 0; i < giftsSent.length; i++) {
                com.rennonex.mvc.ScreenController state = itemStateFactory.createState(parent, GIFTS_LIST_ID, i);
                BonusInboxView view = new BonusInboxView(parent, state, giftsSent[i]);
                gifts.add(state);
                addListener(view);
            }
        }
    }

    /**
     * Returns list item states.
     */
    @Override
    public com.rennonex.mvc.ScreenController getState(int listId, int elementIndex) {
        // Any other list id gives null. An index beyond the built items throws from Vector.get.
        return (listId == GIFTS_LIST_ID) ? gifts.get(elementIndex) : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        host.setFlagFirst(GIFTS_LIST_ID, false, "received gifts");

        host.setTitle(EMPTY_MESSAGE_ID, localize("gtc__bonuses__inbox__empty"));

        // Registers this controller as the state provider, so the list obtains its item states
        // through getState.
        getList().onStateChanged(GIFTS_LIST_ID, this);

    }

    @Override
    public void onEnter(int fromId, Object data) {
        super.onEnter(fromId, data);
        getList().onDataChanged(GIFTS_LIST_ID, ModelRegistry.join("receivedGifts", "sortedReceivedGiftsList"));
    }

    public void setFx(FlagState event) {
        Vector<?> inboxEntries = getListeners();
        for (int i = 0; i < inboxEntries.size(); i++) {
            Object item = inboxEntries.get(i);
            if (item instanceof BonusInboxView) {
                BonusInboxView gift = (BonusInboxView) item;
                gift.setFx(event);
            }
        }
    }

    public void refresh() {
        BonusInfo[] receivedGifts = ModelRegistry.getReceivedGifts().getSortedReceivedGifts();
        populateGifts(receivedGifts);
        getList().onDataChanged(GIFTS_LIST_ID, ModelRegistry.join("receivedGifts", "sortedReceivedGiftsList"));

        // A null or empty array shows the empty-message hint. The list is notified of the change
        // either way.
        boolean showNoDataHint = (receivedGifts == null || receivedGifts.length == 0);
        getWidget().setFlag(EMPTY_MESSAGE_ID, showNoDataHint);
    }
}

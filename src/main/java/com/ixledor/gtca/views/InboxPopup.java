/*
 * Binds the received-gifts list and its empty-inbox message to the GiftInbox ids, with the list
 * adapter built by ReceivedGiftListFactory. On attach it also sets the black italic font on the
 * empty message.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.lists.ReceivedGiftListFactory;
import com.ixledor.gtca.lobby.GiftInbox;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

/**
 * Simple popup adapter for inbox popup
 */
public class InboxPopup extends GenericViewBinder {

    public InboxPopup(ActivityProvider host, State state) {
        super(host, state);

        setVisibleIds(new int[] {
                R.id.listReceivedGifts,
                GiftInbox.GIFTS_LIST_ID,
                R.id.inboxEmpty,
                GiftInbox.EMPTY_MESSAGE_ID,
        });

        // The second factory argument is passed as null.
        setAdapterFactory(new ReceivedGiftListFactory(host, null));
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        // Runs after super.onAttach so that the empty-message view can be looked up in the
        // attached container.
        Fonts.applyTypefaceById(
                host.getActivity(),
                container,
                R.id.inboxEmpty,
                Fonts.fontBlackItalic);
    }
}

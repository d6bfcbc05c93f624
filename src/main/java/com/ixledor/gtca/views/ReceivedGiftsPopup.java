/*
 * Binds three buttons, collect all, resend all and OK, to BonusInbox ids, and adds no behaviour of
 * its own beyond that binding.
 */
package com.ixledor.gtca.views;

import com.ixledor.slots.R;
import com.ixledor.gtca.lobby.BonusInbox;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class ReceivedGiftsPopup extends GenericViewBinder {

    public ReceivedGiftsPopup(ActivityProvider host, State state) {
        super(host, state);

        // The array alternates layout view ids with BonusInbox ids.
        setVisibleIds(new int[] {
                R.id.buttonReceivedGiftsCollectAll,
                BonusInbox.CLAIM_ALL_ID,
                R.id.buttonReceivedGiftsResendAll,
                BonusInbox.RESEND_ALL_ID,
                R.id.buttonReceivedGiftsOk,
                BonusInbox.OK_ID,
        });

    }

}

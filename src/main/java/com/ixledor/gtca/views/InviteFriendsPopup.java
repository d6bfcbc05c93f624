/*
 * Binds the friend search field, the send-invite button and two description labels to
 * GiftListController ids. On attach it sets the fonts of the two labels, and on detach it hides
 * the keyboard of the name field.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.lobby.GiftListController;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class InviteFriendsPopup extends GenericViewBinder {
    public InviteFriendsPopup(ActivityProvider activityProvider, State state) {
        super(activityProvider, state);

        // The array alternates layout view ids with GiftListController ids, four of each.
        setVisibleIds(new int[] {R.id.inputFieldFriendsName,
                GiftListController.SEARCH_LABEL, R.id.sendInviteButton,
                GiftListController.SEND_BUTTON, R.id.messageBoxDescription,
                GiftListController.DESCRIPTION_LABEL, R.id.bottomDescriptionText,
                GiftListController.SELECT_FRIENDS_LABEL,});
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        // The bottom description uses black italic and the message box description uses plain
        // italic.
        Fonts.applyTypefaceById(host.getActivity(), container,
                R.id.bottomDescriptionText, Fonts.fontBlackItalic);
        Fonts.applyTypefaceById(host.getActivity(), container, R.id.messageBoxDescription,
                Fonts.fontItalic);
    }

    @Override
    protected void onDetachViews() {
        // The base detach runs first, and the keyboard is hidden after it.
        super.onDetachViews();
        // Hide the keyboard of the friends name input field.
        hideKeyboard(R.id.inputFieldFriendsName);
    }
}

/*
 * Popup for switching or merging accounts, with a red and a green button. On attach it also
 * adjusts activity views outside its own layout: it shows the coin view, pins the account details
 * to the top, applies fonts to three labels and loads the merge account's photo into the avatar.
 */
package com.ixledor.gtca.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.AccountSwitchState;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class SwitchMergeStateView extends BasePopupView {

    public SwitchMergeStateView(final ActivityProvider context, final State stateController) {
        super(context, stateController, R.layout.stateview_switch_merge, true);
        // As in the message box popup, each view id of the layout is followed by an id from
        // AccountSwitchState.
        setVisibleIds(new int[]{
                R.id.buttonMessageBoxOpt1, AccountSwitchState.noButtonId,
                R.id.buttonMessageBoxOpt2, AccountSwitchState.yesButtonId,
                R.id.messageBoxTitle, AccountSwitchState.headerId,
                R.id.messageBoxDescription, AccountSwitchState.bodyId,
                R.id.textUserLevel, AccountSwitchState.closeId,
                R.id.name, AccountSwitchState.footerId,
                R.id.userWins, AccountSwitchState.logoId
        });
    }

    @Override
    protected void onAttach(final ViewGroup layout) {
        super.onAttach(layout);
        addListener(MenuTile.TileColor.RED);
        setCharImageLeft(MenuTile.TileCategory.LADY);
        setButtonStyle(MenuTile.TileColor.RED, R.id.buttonMessageBoxOpt1);
        setButtonStyle(MenuTile.TileColor.GREEN, R.id.buttonMessageBoxOpt2);

        // These lookups go through the activity, not the popup layout, so the views must exist in
        // the activity's hierarchy or a NullPointerException follows.
        host.getActivity().findViewById(R.id.coin).setVisibility(View.VISIBLE);

        // align the account details to the top
        final View accountDetails = host.getActivity().findViewById(R.id.accountDetails);
        // The cast requires the details view's parent to be a LinearLayout. The params object is
        // changed in place without a call to setLayoutParams.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) accountDetails.getLayoutParams();
        params.gravity = Gravity.TOP;
        params.bottomMargin = 0;

        Fonts.FontSpec[] specs = new Fonts.FontSpec[]{ new Fonts.FontSpec(Fonts.fontItalic, R.id.name)
            , new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.textUserLevel)
            , new Fonts.FontSpec(Fonts.fontItalic, R.id.userWins)
        };
        Fonts.applyTypefaceSpecs(host.getActivity(), layout, specs);

        final ImageView avatar = (ImageView) getContainer().findViewById(R.id.avatarFriend);
        // The photo comes from the current session's merge account.
        GameShell.displayImage(ModelRegistry.getSession().getMergeAccountPhoto(), avatar);
    }

}

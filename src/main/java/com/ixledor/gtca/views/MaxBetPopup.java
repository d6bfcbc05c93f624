/*
 * Max-bet popup with no extra content layout. It pairs its button, coin text and close button with
 * MaxBetScreen ids. On attach it uses the full-screen blue background, a red max-bet button and
 * black italic type for its two own views.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MaxBetScreen;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class MaxBetPopup extends BasePopupView {

    public MaxBetPopup(ActivityProvider host, State state) {
        super(host, state, -1);
        // Entries alternate: a view id in this layout, then the MaxBetScreen id it is paired with.
        setVisibleIds(new int[]{
                R.id.buttonMaxBet, MaxBetScreen.maxBetButtonId,
                R.id.messageBoxCoins, MaxBetScreen.maxBetValueId,
                R.id.buttonClose, MaxBetScreen.closeButtonId,
        });
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        addListener(MenuTile.TileColor.BLUE_FULL_SCREEN);
        setButtonStyle(MenuTile.TileColor.RED, R.id.buttonMaxBet);

        Fonts.FontSpec[] fonts = new Fonts.FontSpec[]{
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonMaxBet),
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.messageBoxCoins)
        };
        Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);
    }

}

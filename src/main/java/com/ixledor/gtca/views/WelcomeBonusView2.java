package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.FacebookBonusState;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * Sets up the welcome bonus popup from the welcome bonus layout, mapping its collect button,
 * header, coin balance and subheader to `FacebookBonusState` ids. On attach it applies the red
 * style and the lady character image and sets the coin text's font.
 */
public class WelcomeBonusView2 extends BasePopupView {

    public WelcomeBonusView2(ActivityProvider activityProvider, State state) {
        super(activityProvider, state, R.layout.stateview_welcomebonus);
        // Ids come in pairs: each layout view id is followed by the matching `FacebookBonusState`
        // id.
        setVisibleIds(new int[] {
                R.id.buttonMessageBoxOpt1, FacebookBonusState.collectButtonId,
                R.id.messageBoxTitle, FacebookBonusState.headerId,
                R.id.welcomeMessageBoxCoins, FacebookBonusState.balanceId,
                R.id.messageBoxDescription, FacebookBonusState.subheaderId
        });
    }
    
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        addListener(TileColor.RED);
        setCharImageLeft(TileCategory.LADY);
        setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);

        // The black italic font goes only to the coin amount; the other texts keep their layout
        // fonts.
        Fonts.FontSpec fontSpec[] = {
            new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.welcomeMessageBoxCoins)
        };

        Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpec);
    }
}

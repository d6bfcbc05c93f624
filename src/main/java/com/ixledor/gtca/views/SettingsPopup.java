/*
 * Shows the settings dialog: a title, sound, animation and push checkboxes with labels, and
 * buttons for the coin shop, cheats, rating, support and close, each bound to a
 * LoginSettingsScreen id. On attach it sets fonts, adjusts margins and hides the base button bar.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.LoginSettingsScreen;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class SettingsPopup extends BasePopupView {
    /**
     * The caller chooses the layout. It must provide messageBoxTitle inside a LinearLayout,
     * messageBoxTextViews as a LinearLayout and settingsLobbyLayout inside a FrameLayout, or
     * adjustLayoutMargins fails with a cast or null error.
     */
    public SettingsPopup(ActivityProvider host, State state, int layoutId) {
        super(host, state, layoutId);

        // The array holds 13 pairs of layout id and LoginSettingsScreen id.
        setVisibleIds(new int[]{
                R.id.messageBoxTitle,
                LoginSettingsScreen.titleId,
                R.id.checkboxSoundLabel,
                LoginSettingsScreen.soundLabelId,
                R.id.checkboxSound,
                LoginSettingsScreen.soundId,
                R.id.checkboxAnimations,
                LoginSettingsScreen.animationId,
                R.id.checkboxAnimationsLabel,
                LoginSettingsScreen.animationLabelId,
                R.id.checkboxPush,
                LoginSettingsScreen.notificationsId,
                R.id.checkboxPushLabel,
                LoginSettingsScreen.notificationsLabelId,
                R.id.buttonCoinsShop,
                LoginSettingsScreen.buyCoinsId,
                R.id.buttonCheat,
                LoginSettingsScreen.cheatScreenId,
                R.id.buttonRateUs,
                LoginSettingsScreen.rateUsId,
                R.id.buttonSupport,
                LoginSettingsScreen.supportId,
                R.id.buttonClose,
                LoginSettingsScreen.closeId, });
    }

    /** {@inheritDoc} */
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        // Turns off clipping so children drawn beyond the container's edges stay visible; the same
        // is done for messageBoxTextViews below.
        container.setClipChildren(false);
        addListener(TileColor.GREY);
        // The title and the four action buttons use black italic and the three checkbox labels use
        // plain italic; the close button keeps its layout font.
        FontSpec[] fonts = new FontSpec[]{
                new FontSpec(Fonts.fontBlackItalic, R.id.messageBoxTitle),
                new FontSpec(Fonts.fontItalic, R.id.checkboxSoundLabel),
                new FontSpec(Fonts.fontItalic, R.id.checkboxPushLabel),
                new FontSpec(Fonts.fontItalic, R.id.checkboxAnimationsLabel),
                new FontSpec(Fonts.fontBlackItalic, R.id.buttonCoinsShop),
                new FontSpec(Fonts.fontBlackItalic, R.id.buttonRateUs),
                new FontSpec(Fonts.fontBlackItalic, R.id.buttonCheat),
                new FontSpec(Fonts.fontBlackItalic, R.id.buttonSupport), };
        Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);
        // Runs after super.onAttach, since it looks views up through getContainer().
        adjustLayoutMargins();
        setButtonBarVisible(false);
    }

    /**
     * Adjusts the top margins of the title and of the settings content.
     */
    private void adjustLayoutMargins() {
        // Despite the local name, this is the title view.
        View button = getContainer().findViewById(R.id.messageBoxTitle);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        // Layout margins are in pixels, so this top margin is 10 px whatever the screen density.
        titleParams.topMargin = 10;
        // Setting the params back on the view makes the new margin take effect.
        getContainer().findViewById(R.id.messageBoxTitle).setLayoutParams(titleParams);

        LinearLayout textViews = (LinearLayout) getContainer().findViewById(R.id.messageBoxTextViews);
        textViews.setClipChildren(false);

        // Take the top margin of the settings content from the dimension resources.
        LinearLayout linearLayout = (LinearLayout) getContainer().findViewById(
                R.id.settingsLobbyLayout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // getDimension returns pixels for the current density, and the cast drops any fraction,
        // for example 12.75 becomes 12.
        params.topMargin = (int) getContainer().getResources().getDimension(
                R.dimen.SettingsContentMarginTop);
        linearLayout.setLayoutParams(params);

    }
}

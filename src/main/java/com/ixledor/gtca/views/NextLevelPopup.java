/*
 * Level-progress info box anchored under the lobby bar's star icon. On attach it wires a click
 * handler that sends the level-progress timer command through the app state manager. It then
 * places the box from the star's on-screen bounds, fades it in and sets black italic type on the
 * container's children. Afterwards, setFlag shows or hides the table row tied to each
 * level-progress key, and onDataChanged fills the new-game row from the game name.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.screens.LevelProgressScreen;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.ResourceLookup;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.Bounds;
import com.rennonex.mvc.ViewBoundsLocator;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state.State;

/**
 * Extends GenericViewBinder directly, so none of BasePopupView's stubs, fonts or helpers apply
 * here.
 */
public class NextLevelPopup extends GenericViewBinder {

    public NextLevelPopup(ActivityProvider host, State state) {
        super(host, state);

        setVisibleIds(new int[] {
                R.id.pointsToNextLevelText, LevelProgressScreen.xpRemainingId,
                R.id.nextLevelBonusText, LevelProgressScreen.creditsNeededId,
                R.id.nextLevelMaxBetText, LevelProgressScreen.levelTextId,
        });
    }

    /**
     * Makes the click area clickable; each tap fetches the timer command with AppCommand.getCached
     * and dispatches it.
     */
    private void onConfirm() {
        FrameLayout frameLayout = (FrameLayout) getContainer().findViewById(R.id.nextLevelInfoClickHandler);
        frameLayout.setClickable(true);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(LevelProgressScreen.timerEventId));
            }
        });
    }

    /**
     * Starts fully transparent and animates to opaque over 300 ms while moving back to zero
     * vertical translation.
     */
    private void animatePopupXpInfo() {
        final View popupXpInfo = (View) getContainer().findViewById(R.id.popupXpInfo);
        popupXpInfo.setAlpha(0);
        popupXpInfo.animate()
                .setDuration(300)
                .alpha(1)
                .translationY(0)
                .start();
    }

    @Override
    public void onDataChanged(int modelIdentifier, String modelData) {
        super.onDataChanged(modelIdentifier, modelData);
        // A non-null game name shows the new-game row with the image ResourceLookup finds for that
        // name; null hides the row.
        if (modelIdentifier == LevelProgressScreen.gameNameId) {
            final View tableRowNewGame = (View) getContainer().findViewById(R.id.tableRowNewGame);
            if(modelData != null) {
                int gameTypeRes = ResourceLookup.getGameImageResId(host.getActivity(), modelData);
                ((ImageView) getContainer().findViewById(R.id.newGameImage)).setImageResource(gameTypeRes);
                tableRowNewGame.setVisibility(View.VISIBLE);
            } else {
                tableRowNewGame.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each known key maps to one table row. After super.setFlag has run, the row's visibility
     * follows isCheckable(key), not the visible argument directly. Keys with no row change nothing
     * here.
     */
    @Override
    public void setFlag(int key, boolean visible) {
        super.setFlag(key, visible);

        View tableRow = null;
        if (key == LevelProgressScreen.levelTextId) {
            tableRow = getContainer().findViewById(R.id.tableRowNewMaxBet);
        } else if (key == LevelProgressScreen.creditsNeededId) {
            tableRow = getContainer().findViewById(R.id.tableRowNextLevelReward);
        } else if (key == LevelProgressScreen.xpRemainingId) {
            tableRow = getContainer().findViewById(R.id.tableRowPointsToNextLevel);
        } else if(key == LevelProgressScreen.gameNameId) {
            tableRow = getContainer().findViewById(R.id.tableRowNewGame);
        }

        if (tableRow != null) {
            tableRow.setVisibility(isCheckable(key) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        // The click handler is wired before the box is positioned and faded in.
        onConfirm();

        final View popupXpInfo = (View) getContainer().findViewById(R.id.popupXpInfo);

        // The star is looked up in the whole activity, not in this popup's container.
        ImageView levelStarView = (ImageView) host.getActivity().findViewById(R.id.lobbyBarStarIcon);
        Bounds starBounds = null;

        // anchor the info box below the lobby bar star, or at the top right if it is missing
        if (levelStarView != null) {
            starBounds = ViewBoundsLocator.boundsOf(levelStarView);
        } else {
            starBounds = new Bounds();
            starBounds.x = 0;
            starBounds.y = 0;
            starBounds.width = ViewHelper.getDisplayWidth(host.getActivity());
            starBounds.height = 100;
        }

        // The top margin puts the box's top at the star's bottom edge. The right margin is the gap
        // between the star's right edge and the display's right edge.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popupXpInfo.getLayoutParams();
        layoutParams.topMargin = (int) starBounds.bottom();
        layoutParams.rightMargin = ViewHelper.getDisplayWidth(host.getActivity()) - (int) starBounds.right();
        popupXpInfo.setLayoutParams(layoutParams);

        // The box is positioned first, so the fade-in starts from its placed layout.
        animatePopupXpInfo();

        Fonts.applyTypefaceToChildren(host.getActivity(), container, Fonts.fontBlackItalic, true);
    }
}

/*
 * Generic message box whose content comes from the setup tile held by ModelRegistry. On attach it
 * first hides every character image, text and button. It then applies the tile's background color,
 * left character image and option buttons. Last, it shows the title and description only where the
 * tile gives text for them. If no setup tile exists, attach stops after the base setup and the
 * layout keeps its default visibility.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.screens.PromoScreen;
import com.ixledor.gtca.screens.TileEntry;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.state.State;

public final class MessageBoxPopup extends BasePopupView {

    public MessageBoxPopup(ActivityProvider host, State state) {
        super(host, state, -1);

        // Alternating pairs of a view id in this layout and a PromoScreen id.
        setVisibleIds(new int[] {
                R.id.buttonMessageBoxOpt1, PromoScreen.optionOneId,
                R.id.buttonMessageBoxOpt2, PromoScreen.optionTwoId,
                R.id.buttonMessageBoxOpt3, PromoScreen.optionThreeId,
                R.id.buttonClose, PromoScreen.closeButtonId,

                R.id.messageBoxTitle, PromoScreen.titleId,
                R.id.messageBoxSubtitle, PromoScreen.subtitleId,
                R.id.messageBoxDescription, PromoScreen.messageId,
        });
    }

    /**
     * viewTexts must be at least as long as viewsIds. A null text leaves its view unchanged, which
     * after hideAllViews means GONE.
     */
    protected void setViewsVisible(int[] viewsIds, String[] viewTexts) {
        for (int i = 0; i < viewsIds.length; i++) {
            String text = viewTexts[i];
            if (text != null)
                getContainer().findViewById(viewsIds[i]).setVisibility(View.VISIBLE);
        }
    }

    protected void applyButtonOptions(TileEntry[] options) {
        int[] btnIds = {
                R.id.buttonMessageBoxOpt1,
                R.id.buttonMessageBoxOpt2,
                R.id.buttonMessageBoxOpt3
        };
        // Buttons are filled in order, so options may hold at most three entries. setButtonStyle
        // also shows the button bar that hideButtons hid.
        for (int i = 0; i < options.length; i++) {
            TileEntry entry = options[i];
            MenuTile.TileColor style = entry.color;
            setButtonStyle(style, btnIds[i]);
            getContainer().findViewById(btnIds[i]).setVisibility(View.VISIBLE);
        }
    }

    protected void hideAllViews() {
        hideCharImages();
        hideMessageBoxTexts();
        hideButtons();
    }

    /**
     * A missing view is logged instead of throwing, so layouts that lack some of these views still
     * attach.
     */
    protected void setViewVisibility(int viewRes, int visibility) {
        View v = getContainer().findViewById(viewRes);
        if (v != null)
            v.setVisibility(visibility);
        else
            Logger.error("No view to set visible/invisible");
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        MenuTile tile = ModelRegistry.getMessageBox().getSetup();
        if (tile == null) {
            return;
        }

        // Resetting first means only what this tile asks for is shown. Since only the left image
        // is set, the right stays GONE, and the message box gets the ContainerDoubleMargin value
        // on its left side only.
        hideAllViews();

        addListener(tile.color);
        setCharImageLeft(tile.category);
        applyButtonOptions(tile.entries);

        // The description view is shown for tile.subtitle; the subtitle view itself stays hidden
        // here.
        setViewsVisible(new int[] {
                R.id.messageBoxTitle,
                R.id.messageBoxDescription
        }, new String[] {
                tile.title,
                tile.subtitle
        });
    }

    protected void hideCharImages() {
        ImageView iv = (ImageView) getContainer().findViewById(R.id.charImageLeft);
        if (iv != null)
            iv.setVisibility(View.GONE);

        iv = (ImageView) getContainer().findViewById(R.id.charImageRight);
        if (iv != null)
            iv.setVisibility(View.GONE);
    }

    protected void hideMessageBoxTexts() {
        setViewVisibility(R.id.messageBoxTitle, View.GONE);
        setViewVisibility(R.id.messageBoxSubtitle, View.GONE);
        setViewVisibility(R.id.messageBoxDescription, View.GONE);
    }

    protected void hideButtons() {
        setViewVisibility(R.id.buttonMessageBoxOpt1, View.GONE);
        setViewVisibility(R.id.buttonMessageBoxOpt2, View.GONE);
        setViewVisibility(R.id.buttonMessageBoxOpt3, View.GONE);
        setViewVisibility(R.id.messageBoxButtonBar, View.GONE);
    }
}

/*
 * Shows the purchase-complete message box using its own layout. It binds the OK button, title,
 * message and credits text to PurchaseCompleteScreen ids. On attach it adds a red listener, shows
 * the lady character on the left, styles the OK button red and sets the coin text in black italic.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.PurchaseCompleteScreen;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class PurchaseSuccessPopup extends BasePopupView {
    public PurchaseSuccessPopup(ActivityProvider host, State state) {
        // Unlike MessageBoxPopup2, this passes a real layout resource to the base popup.
        super(host, state, R.layout.stateview_purchasesuccess);
        // The array alternates layout view ids with PurchaseCompleteScreen ids, four of each.
        setVisibleIds(new int[] {
                R.id.buttonMessageBoxOpt1,
                PurchaseCompleteScreen.okButtonId,
                R.id.messageBoxTitle,
                PurchaseCompleteScreen.titleId,
                R.id.messageBoxDescription,
                PurchaseCompleteScreen.messageId,
                R.id.purchaseCoinText,
                PurchaseCompleteScreen.creditsTextId,
        });
    }

    /** {@inheritDoc} */
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        addListener(TileColor.RED);
        setCharImageLeft(TileCategory.LADY);

        setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);
        // Each FontSpec pairs a font with a view id, and applyTypefaceSpecs applies every pair in
        // the container; only the coin text is covered here.
        FontSpec[] fonts = new FontSpec[] {
                new FontSpec(Fonts.fontBlackItalic, R.id.purchaseCoinText),
                };
        Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);
    }
}

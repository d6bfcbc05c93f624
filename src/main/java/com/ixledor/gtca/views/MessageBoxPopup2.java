/*
 * A two-option message box for ResumeSessionScreen, built on BasePopupView. On attach it adds a
 * red listener, shows the lady character on the left, and styles the first option red and the
 * second green.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.ResumeSessionScreen;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class MessageBoxPopup2 extends BasePopupView {
    public MessageBoxPopup2(ActivityProvider host, State state) {
        // Passes -1 as the layout id, where PurchaseSuccessPopup passes a layout resource.
        super(host, state, -1);
        // Option 1 sits next to noId and option 2 next to yesId; title and description follow with
        // the no and yes button ids.
        setVisibleIds(new int[] {
                R.id.buttonMessageBoxOpt1,
                ResumeSessionScreen.noId,
                R.id.buttonMessageBoxOpt2,
                ResumeSessionScreen.yesId,
                R.id.messageBoxTitle,
                ResumeSessionScreen.noButtonId,
                R.id.messageBoxDescription,
                ResumeSessionScreen.yesButtonId,
        });
    }

    /** {@inheritDoc} */
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        addListener(TileColor.RED);
        setCharImageLeft(TileCategory.LADY);
        // The colours follow the order above: the no option is red and the yes option is green.
        setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);
        setButtonStyle(TileColor.GREEN, R.id.buttonMessageBoxOpt2);
    }
}

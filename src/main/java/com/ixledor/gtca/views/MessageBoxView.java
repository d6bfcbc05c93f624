/*
 * Popup for a maintenance message with one red button; on attach it styles that button and sets a
 * flipped cable image beside the content.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MaintenanceState;
import com.ixledor.gtca.screens.MenuTile;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class MessageBoxView extends BasePopupView {

    public MessageBoxView(final ActivityProvider context, final State stateController) {
        super(context, stateController, -1);
        // The array lists pairs, each a view id of the popup followed by an id from
        // MaintenanceState.
        setVisibleIds(new int[]{
                R.id.buttonMessageBoxOpt1, MaintenanceState.acknowledgeButtonId,
                R.id.messageBoxTitle, MaintenanceState.headlineId,
                R.id.messageBoxDescription, MaintenanceState.descriptionId,
        });
    }

    @Override
    protected void onAttach(final ViewGroup layout) {
        super.onAttach(layout);
        addListener(MenuTile.TileColor.RED);
        setButtonStyle(MenuTile.TileColor.RED, R.id.buttonMessageBoxOpt1);
        final ImageView cable = (ImageView) getContainer().findViewById(R.id.cableImageLeft);
        cable.setImageBitmap(loadFlippedBitmap(R.drawable.pop_up_maintain_cable));
    }

}

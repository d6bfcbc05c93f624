/*
 * Sets up the network-disconnected popup: maps its retry button, title and description to
 * `DisconnectedState` ids, styles it red, and fills the left cable image with a mirrored copy of
 * the cable drawable loaded by the base class's `loadFlippedBitmap`.
 */
package com.ixledor.gtca.views;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.DisconnectedState;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class DisconnectedView extends BasePopupView {

    public DisconnectedView(ActivityProvider activityProvider, State state) {
        super(activityProvider, state, R.layout.stateview_disconnectedfromnetwork);
        setVisibleIds(new int[]{
                R.id.buttonMessageBoxOpt1, DisconnectedState.retryButtonId,
                R.id.messageBoxTitle, DisconnectedState.titleId,
                R.id.messageBoxDescription, DisconnectedState.descriptionId,
        });
    }
    
    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);
        addListener(TileColor.RED);
        setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);
        
        ImageView imageLeft = (ImageView) getContainer().findViewById(R.id.cableImageLeft);
        Bitmap bitmap = loadFlippedBitmap(R.drawable.pop_up_maintain_cable);
        imageLeft.setImageBitmap(bitmap);
    }
}

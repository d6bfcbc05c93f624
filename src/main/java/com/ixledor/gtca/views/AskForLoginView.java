/*
 * Presents the login request as a popup. The constructor binds the close button, Facebook connect
 * button, title and message to AskForLoginDialog ids. onAttach adds a red listener, places the
 * lady image left and the coins-and-presents image right, and hides the button bar.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.AskForLoginDialog;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * A popup asking the player to log in with Facebook.
 */
public class AskForLoginView extends BasePopupView {

	public AskForLoginView(ActivityProvider host, State state)
	{
		super(host, state, R.layout.stateview_askforlogin);
		
		setVisibleIds(new int[] {
				R.id.buttonClose, AskForLoginDialog.closeButtonId,				
				R.id.askForLoginFacebookLogin, AskForLoginDialog.connectButtonId,
				R.id.messageBoxTitle, AskForLoginDialog.titleId,
				R.id.messageBoxDescription, AskForLoginDialog.messageId
		});
	}

	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		addListener(TileColor.RED);
		setCharImageLeft(TileCategory.LADY);
		setCharImageRight(TileCategory.IMAGE_COINS_PRESENTS);
		setButtonBarVisible(false);
	}
}

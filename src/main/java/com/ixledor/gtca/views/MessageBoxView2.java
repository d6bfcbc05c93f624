/*
 * Popup that styles its first option button with the red tile color and shows a mirrored coin
 * picture on the left. The constructor binds the option buttons, title and description to
 * LoginState keys as pairs of view id and key.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.LoginState;
import com.ixledor.gtca.screens.MenuTile;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class MessageBoxView2 extends BasePopupView {
	
	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		addListener(MenuTile.TileColor.RED);
		
		setButtonStyle(MenuTile.TileColor.RED, R.id.buttonMessageBoxOpt1);
		
		ImageView picLeft = (ImageView) getContainer().findViewById(R.id.charImageCoinsLeft);
		// The mirrored bitmap is loaded again and set on every attach.
		picLeft.setImageBitmap(loadMirroredBitmap(R.drawable.pop_up_main_coins_1));
	}
	
	public MessageBoxView2(ActivityProvider host, State parent) {
		super(host, parent, -1);
		
		setVisibleIds(new int[]{
				R.id.buttonMessageBoxOpt1, LoginState.guestButtonId,
				R.id.loginButtonFacebookLogin, LoginState.loginButtonId,
				R.id.messageBoxTitle, LoginState.titleId,
				R.id.messageBoxDescription, LoginState.messageId
		});
	}
}

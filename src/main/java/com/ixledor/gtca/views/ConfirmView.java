/*
 * Shows the app update prompt: two option buttons, a title and a message are bound to
 * AppUpdateDialog ids, and onAttach styles the popup blue with the lady image on the left.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.AppUpdateDialog;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * App update message with "not now" and app store buttons. 
 */
public class ConfirmView extends BasePopupView {

	public ConfirmView(ActivityProvider host, State state)
	{
		super(host, state, -1);
		
		setVisibleIds(new int[] {
			R.id.buttonMessageBoxOpt1, AppUpdateDialog.notNowButtonId,
			R.id.buttonMessageBoxOpt2, AppUpdateDialog.okButtonId,
			R.id.messageBoxTitle, AppUpdateDialog.updateTitleId,
			R.id.messageBoxDescription, AppUpdateDialog.updateMessageId
		});
	}



	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);	
		
		addListener(TileColor.BLUE);
		setCharImageLeft(TileCategory.LADY);

		// The "not now" button is styled only when the model has info for it and marks it visible;
		// otherwise it keeps its layout style. The store button on the next line is styled in
		// every case.
		if (getModel().hasButtonInfo(AppUpdateDialog.notNowButtonId) && getModel().getButton(AppUpdateDialog.notNowButtonId).visible)
			setButtonStyle(TileColor.BLUE, R.id.buttonMessageBoxOpt1);
		setButtonStyle(TileColor.APP_STORE, R.id.buttonMessageBoxOpt2);	      
	}
}

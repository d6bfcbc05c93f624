/*
 * Shows the welcome bonus popup. The constructor binds the collect button, header, coin balance
 * and subheader to WelcomeBonusDialog ids. onAttach adds a red listener, shows the lady image,
 * styles the collect button red and sets a black italic typeface on the coin balance only.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.WelcomeBonusDialog;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * Welcome bonus screen. 
 */
public class WelcomeBonusView extends BasePopupView {

	public WelcomeBonusView(ActivityProvider host, State state)
	{
		super(host, state, R.layout.stateview_welcomebonus);
		
		// Each layout view id is followed by the WelcomeBonusDialog id it shows; the coin balance
		// label is bound to balanceId.
		setVisibleIds(new int[] {
			R.id.buttonMessageBoxOpt1, WelcomeBonusDialog.collectButtonId,
			R.id.messageBoxTitle, WelcomeBonusDialog.headerId,	
			R.id.welcomeMessageBoxCoins, WelcomeBonusDialog.balanceId,
			R.id.messageBoxDescription, WelcomeBonusDialog.subheaderId
		});	
	}

	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		addListener(TileColor.RED);
		setCharImageLeft(TileCategory.LADY);

		setButtonStyle(TileColor.RED, R.id.buttonMessageBoxOpt1);

		final FontSpec[] fontSpecs = {
			new FontSpec(Fonts.fontBlackItalic, R.id.welcomeMessageBoxCoins)		
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpecs);
	}
}

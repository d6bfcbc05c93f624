/*
 * Binds a bonus campaign popup the same way as the level-up box. Four layout ids alternate with
 * BonusCampaignState ids, and attaching adds the blue listener, styles the collect button blue and
 * sets black italic fonts on it and the coin labels.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.BonusCampaignState;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class LinkCampaignBox extends BasePopupView {
	public LinkCampaignBox(ActivityProvider activityProvider, State state) {
		super(activityProvider, state, -1);
		
		// The entries go in pairs, each layout id followed by its state id, for four pairs in all.
		setVisibleIds(new int[] {R.id.linkCampaignCollect, BonusCampaignState.collectButtonId, R.id.messageBoxTitle, BonusCampaignState.subtitleId, R.id.messageBoxDescription, BonusCampaignState.descriptionId, R.id.messageBoxCoins, BonusCampaignState.amountId});
	}
	
	@Override 
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);		
		addListener(MenuTile.TileColor.BLUE);
		setButtonStyle(MenuTile.TileColor.BLUE, R.id.linkCampaignCollect);
		
		Fonts.FontSpec[] fonts = new Fonts.FontSpec[] {
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.linkCampaignCollect),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.messageBoxCoins),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.welcomeMessageBoxCoins) 
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);
	}
}

/*
 * Sets up the terms popup. The constructor binds the title and the terms, privacy and accept
 * buttons to TermsScreen ids. onAttach adds a grey listener and shows the lady image without a
 * button bar. It styles the two link buttons white and the accept button yellow, and gives all
 * three a black italic typeface.
 */
package com.ixledor.gtca.views;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.TermsScreen;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * 
 * The Terms screen. Has two links to the
 * rule screen and the Privacy Policy screen.
 *
 */
public class TermsView extends BasePopupView {

	public TermsView(ActivityProvider host, State state)
	{
		super(host, state, R.layout.stateview_terms);
		// Each layout view id is followed by the TermsScreen id it shows.
		setVisibleIds(new int[] { R.id.messageBoxTitle, TermsScreen.titleId, 
				R.id.buttonTerms, TermsScreen.termsId, 
				R.id.buttonPrivacyPolicy, TermsScreen.privacyId,
				R.id.buttonAccept, TermsScreen.acceptId });		
	}

	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		addListener(TileColor.GREY);
		setCharImageLeft(TileCategory.LADY);
		setButtonBarVisible(false);

		setButtonStyle(TileColor.WHITE, R.id.buttonTerms);
		setButtonStyle(TileColor.WHITE, R.id.buttonPrivacyPolicy);
		// The white text color is set right after this style call, so it is the last text color
		// applied to the accept button.
		setButtonStyle(TileColor.YELLOW, R.id.buttonAccept);
		((TextView)getContainer().findViewById(R.id.buttonAccept)).setTextColor(Color.WHITE);

		final FontSpec[] fontSpecs = {
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonTerms),
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonPrivacyPolicy),
				new FontSpec(Fonts.fontBlackItalic, R.id.buttonAccept)				
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpecs);
	}
}

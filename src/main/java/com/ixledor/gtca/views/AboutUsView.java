/*
 * Builds the about popup on top of BasePopupView. The constructor binds layout views to
 * AboutDialog component ids, onBeforeAttach installs the server list adapter factory, and onAttach
 * styles the popup once its views exist. Button styles and fonts are looked up by view id, so
 * every id used here must exist in the about layout.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.lists.ServerListFactory;
import com.ixledor.gtca.screens.AboutDialog;
import com.ixledor.gtca.screens.MenuTile.TileCategory;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * The about screen. Shows the version, a warning and
 * a server list, and contains links to the terms, FAQ
 * and Privacy Policy screens.
 *
 */
public class AboutUsView extends BasePopupView {

	public AboutUsView(ActivityProvider host, State state)
	{
		super(host, state, R.layout.stateview_aboutus);
		// Read in pairs: each layout view id is followed by the AboutDialog component it shows, so
		// entries must stay in view-then-component order.
		setVisibleIds(new int[] { R.id.buttonPrivacyPolicy, AboutDialog.privacyId, 
				R.id.aboutWarningText, AboutDialog.warningId, R.id.aboutVersionText, AboutDialog.versionId,
				R.id.buttonTerms, AboutDialog.termsId, R.id.buttonFAQ, AboutDialog.faqId,
				R.id.buttonClose, AboutDialog.closeId, R.id.messageBoxTitle, AboutDialog.titleId,
				R.id.labelCopyrightVersion, AboutDialog.copyrightId, R.id.aboutServerLabel, AboutDialog.restartButtonId,
				R.id.aboutServerList, AboutDialog.serverListId
		});		
	}

	@Override
	protected void onBeforeAttach(ViewGroup parent) {
		super.onBeforeAttach(parent);
	
		// Adapters for the server selection list.
		setAdapterFactory(new ServerListFactory(host.getActivity()));
	}

	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		// Runs after super.onAttach, so the base popup has already attached its views to the
		// container.
		addListener(TileColor.GREY);
		setCharImageLeft(TileCategory.LADY);
		setButtonBarVisible(false);

		setButtonStyle(TileColor.WHITE, R.id.buttonPrivacyPolicy);
		setButtonStyle(TileColor.WHITE, R.id.buttonTerms);
		setButtonStyle(TileColor.WHITE, R.id.buttonFAQ);

		final FontSpec[] fontSpecs = {
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonPrivacyPolicy),
			new FontSpec(Fonts.fontBlackItalic, R.id.aboutWarningText),
			new FontSpec(Fonts.fontBlackItalic, R.id.aboutVersionText),
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonTerms),
			new FontSpec(Fonts.fontBlackItalic, R.id.buttonFAQ),
			new FontSpec(Fonts.fontBlackItalic, R.id.labelCopyrightVersion)			
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpecs);
		
		// The warning frame is shown and given its image here. If the layout lacks warningLayout
		// or warningImage, findViewById returns null and the calls that follow would throw.
		FrameLayout warningLayout = (FrameLayout) container.findViewById(R.id.warningLayout);
		warningLayout.setVisibility(View.VISIBLE);
		
		ImageView warningImage = (ImageView) container.findViewById(R.id.warningImage);
		warningImage.setImageResource(R.drawable.warning_a);
	}
}

/*
 * Shows the shutdown message popup. The constructor binds the close and store buttons, the app
 * icon, the title and the message to ShutdownDialog ids. onAttach then adds a blue listener, sets
 * the title and message typefaces and gives the store button the app store style.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.ShutdownDialog;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

/**
 * Views for the app shutdown message. 
 */
public class AppShutdownView extends BasePopupView {

	public AppShutdownView(ActivityProvider host, State state)
	{
		super(host, state, -1);
		
		// Each layout view id is followed by the ShutdownDialog id it shows; the app icon is bound
		// to the alternative link id.
		setVisibleIds(new int[] {
			R.id.buttonClose, ShutdownDialog.okButtonId,
			R.id.appShutdownStoreButton, ShutdownDialog.adjustLinkId,
			R.id.appIconImageView, ShutdownDialog.adjustLinkAltId,
			R.id.appShutdownTitle, ShutdownDialog.titleId,
			R.id.appShutdownMessage, ShutdownDialog.messageId
		});
	}
	
	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);	
		
		addListener(TileColor.BLUE);

		final FontSpec[] fontSpecs = {
				new FontSpec(Fonts.fontBlackItalic, R.id.appShutdownTitle),
				new FontSpec(Fonts.fontItalic, R.id.appShutdownMessage)	
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpecs);
		
		setButtonStyle(TileColor.APP_STORE, R.id.appShutdownStoreButton);
	}
}

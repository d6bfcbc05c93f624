package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixledor.slots.R;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.state.State;

/**
 * Views for games and levels settings. 
 */
public class SettingsGameView extends SettingsPopup {

	/**
	 * Uses the game settings layout. Subclasses can pass their own layout through the second
	 * constructor.
	 */
	public SettingsGameView(ActivityProvider host, State state)
	{
		this(host, state, R.layout.stateview_settings_game);
	}

	public SettingsGameView(ActivityProvider host, State state, int layoutId) {
		super(host, state, layoutId);
	}
	
	@Override
	public void onAttach(ViewGroup container) {
		super.onAttach(container);

		// The empty filler view gets a layout weight on tablets only, on phones it takes no space.
		View feveredCoinsFiller = getContainer().findViewById(R.id.settingsGameFiller);
		// The cast requires the filler's parent to be a LinearLayout, because weight only exists
		// on LinearLayout params.
		LinearLayout.LayoutParams feveredCoinsFillerParams = (LinearLayout.LayoutParams) feveredCoinsFiller.getLayoutParams();
		feveredCoinsFillerParams.weight = ViewHelper.isTablet(host.getActivity())? 50 : 0;
		// Setting the params again makes the changed weight take effect on the next layout pass.
		feveredCoinsFiller.setLayoutParams(feveredCoinsFillerParams);
	}
	
}

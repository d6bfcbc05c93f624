/*
 * Binds the level-up popup, whose collect button, level star text, title, description and coins
 * views alternate with LevelUpState ids. Attaching adds the blue listener and button style and
 * applies italic and black italic fonts.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.LevelUpState;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class LevelUpBox extends BasePopupView {
	public LevelUpBox(final ActivityProvider activityProvider, State state) {
		super(activityProvider, state, -1);
		
		// The entries go in pairs, each layout id followed by its state id, for five pairs in all.
		setVisibleIds(new int[] {R.id.levelupCollect, LevelUpState.collectButtonId, R.id.levelStarText, LevelUpState.levelNumberId, R.id.messageBoxTitle, LevelUpState.headerId, R.id.messageBoxDescription, LevelUpState.subheaderId, R.id.messageBoxCoins, LevelUpState.balanceId});
	}
	
	@Override 
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);		
		addListener(MenuTile.TileColor.BLUE);
		setButtonStyle(MenuTile.TileColor.BLUE, R.id.levelupCollect);

		Fonts.FontSpec[] fonts = new Fonts.FontSpec[] {
				new Fonts.FontSpec(Fonts.fontItalic, R.id.levelStarText),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.levelupCollect),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.messageBoxCoins),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.levelStarText),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.welcomeMessageBoxCoins) 
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);
	}
}

/*
 * Binds the invite-friends popup, whose six layout ids alternate with InviteFriendsState ids. On
 * attach the base setup runs first, then italic and black italic fonts and the red button style
 * are applied to the search field, send button and bottom text.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.InviteFriendsState;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class InviteFriendsBox extends BasePopupView {
	public InviteFriendsBox(ActivityProvider activityProvider, State state) {
		super(activityProvider, state, -1);
		
		setVisibleIds(new int[] {R.id.messageBoxTitle, InviteFriendsState.TITLE_LABEL, R.id.messageBoxDescription, InviteFriendsState.DESCRIPTION_LABEL, R.id.buttonClose, InviteFriendsState.CLOSE_BUTTON, R.id.inputFieldFriendsName, InviteFriendsState.searchField, R.id.sendInviteButton, InviteFriendsState.SEND_BUTTON, R.id.bottomDescriptionText, InviteFriendsState.selectFriendsLabel}); 
	}
	
	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);
		
		addListener(MenuTile.TileColor.RED);

		Fonts.FontSpec[] fonts = new Fonts.FontSpec[] {
			new Fonts.FontSpec(Fonts.fontItalic, R.id.inputFieldFriendsName),
			new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.sendInviteButton),
			new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.bottomDescriptionText)
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);

		setButtonStyle(MenuTile.TileColor.RED, R.id.sendInviteButton);
	}     
	
	@Override
	protected void onDetachViews() {		
		super.onDetachViews();
		// Runs after the base detach and passes the name input's id to hideKeyboard as the popup
		// is taken down.
		hideKeyboard(R.id.inputFieldFriendsName);
	}
}

/*
 * Drives a gifts popup with a send tab and a received tab. On attach it looks up both content
 * panes, the gift icon and the tab view, applies fonts and button colours, and routes clicks on
 * both tab buttons to this view. It then opens the received tab if the session holds any received
 * bonuses, and the send tab otherwise. Each switch shows one pane, hides the other, toggles the
 * icon and selects or deselects the tab view.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.screens.ReceivedGiftsState;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.mvc.state.State;

public class GiftsPage extends BasePopupView {
	private View sendGiftsContent;
	private View receivedGiftsContent;
	private GiftShopTabView tabView;
	private ImageView giftIcon;
	
	public GiftsPage(ActivityProvider activityProivider, State state) {
		super(activityProivider, state, -1);
		
		// The array alternates layout ids with ReceivedGiftsState ids, covering the close button
		// and both tab buttons.
		setVisibleIds(new int[] {R.id.buttonClose, ReceivedGiftsState.CLOSE_BUTTON, R.id.tabSendGifts, ReceivedGiftsState.TITLE_LABEL, R.id.tabReceivedGifts, ReceivedGiftsState.RECEIVED_COUNT_LABEL});
	}
	
	private void showSendGiftsTab() {
		if (sendGiftsContent != null)
			sendGiftsContent.setVisibility(View.VISIBLE);
		if (receivedGiftsContent != null)
			receivedGiftsContent.setVisibility(View.GONE);
		if (giftIcon != null)
			giftIcon.setVisibility(View.VISIBLE);
		// The panes and icon are null-checked but tabView is not, so this must run only after
		// onAttach has looked tabView up.
		tabView.select();
	}

	private void showReceivedGiftsTab() {
		if (sendGiftsContent != null)
			sendGiftsContent.setVisibility(View.GONE);
		if (receivedGiftsContent != null)
			receivedGiftsContent.setVisibility(View.VISIBLE);
		if (giftIcon != null)
			giftIcon.setVisibility(View.GONE);
		// As in showSendGiftsTab, the guarded views may be absent, but tabView is used directly.
		tabView.deselect();
	}
	
	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);

		sendGiftsContent = getContainer().findViewById(R.id.contentSendGifts);
		receivedGiftsContent = getContainer().findViewById(R.id.contentReceivedGifts);

		giftIcon = (ImageView) getContainer().findViewById(R.id.giftIcon);

		addListener(MenuTile.TileColor.RED);

		int[] italicIds = {R.id.messageBoxDescription, R.id.inputFieldFriendsName};
		Fonts.FontSpec[] fonts = new Fonts.FontSpec[] {
				new Fonts.FontSpec(Fonts.fontItalic, R.id.inputFieldFriendsName),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonReceivedGiftsOk),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonReceivedGiftsCollectAll),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonReceivedGiftsResendAll),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.sendInviteButton),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.tabSendGifts),
				new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.tabReceivedGifts)
		};
		Fonts.applyTypefaceSpecs(host.getActivity(), container, fonts);

		setButtonStyle(MenuTile.TileColor.RED, R.id.sendInviteButton);

		setButtonStyle(MenuTile.TileColor.RED, R.id.buttonReceivedGiftsOk);
		setButtonStyle(MenuTile.TileColor.GREEN, R.id.buttonReceivedGiftsCollectAll);
		setButtonStyle(MenuTile.TileColor.GREEN, R.id.buttonReceivedGiftsResendAll);

		Button tabSendGiftsButton = (Button) getContainer().findViewById(R.id.tabSendGifts);
		tabSendGiftsButton.setOnClickListener(this);

		Button tabReceivedGiftsButton = (Button) getContainer().findViewById(R.id.tabReceivedGifts);
		tabReceivedGiftsButton.setOnClickListener(this);

		// Looked up before the tab choice below, because both show methods call tabView without a
		// null check.
		tabView = (GiftShopTabView) getContainer().findViewById(R.id.tabView);

		BonusInfo[] receivedBonuses = ModelRegistry.getSession().getReceivedBoniList();
		// A null list counts as empty, so a session without received bonuses opens on the send
		// tab.
		boolean receivedBonusesAreEmpty = receivedBonuses == null || receivedBonuses.length == 0;

		if(receivedBonusesAreEmpty) {
			showSendGiftsTab();
		} else {
			showReceivedGiftsTab();
		}
	}
	
	@Override
	public void onClick(View view) {
		// Only the two tab buttons are handled here, and every other click falls through to the
		// base class.
		if ((view.getId() == R.id.tabSendGifts)) {
			showSendGiftsTab();
		} else if ((view.getId() == R.id.tabReceivedGifts)) {
			showReceivedGiftsTab();
		}else
			super.onClick(view);
	}
}

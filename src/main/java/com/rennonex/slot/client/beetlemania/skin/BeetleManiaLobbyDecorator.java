/*
 * Adjusts the lobby through four LobbyDecorator hooks. The table view gets machine and slot images
 * and a pale cream font colour. The background colour and the room image are replaced, and the
 * dropdown label frame is stretched with corner values 0 and 385.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * This decorator changes the lobby images and colors.
 */
public class BeetleManiaLobbyDecorator extends LobbyDecorator {
	/**
	 * Starts from ce rather than a new builder, so only the image table, overlay and font style
	 * are set here; 0xff, 0xff, 0xe9 is RGB 255, 255, 233.
	 */
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 ce, LobbyContext2 lc) {
		return ce.setImageTable("lobby/machine.png").setImageOverlay("lobby/slot.png")
			.setFontStyle(ColorDescriptor.create().setRgbComponents(0xff, 0xff, 0xe9));
	}

	/**
	 * Ignores ce, so every call returns the same new colour, RGB 15, 22, 55.
	 */
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor ce, LobbyContext2 lc) {
		return ColorDescriptor.create().setRgbComponents(15, 22, 55);
	}

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor ce, LobbyContext2 lc) {
		return ce.setStretched(true).setCorner(0, 385);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 ce, LobbyContext2 lc) {
		return ce.setImageFile("lobby/room.jpg");
	}
}

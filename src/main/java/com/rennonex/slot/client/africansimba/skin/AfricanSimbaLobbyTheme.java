/*
 * Themes the lobby. Table views get fixed machine and overlay images with a gray font style, and
 * the background colour and room image are replaced. The dropdown label frame is stretched with
 * corner values 0 and 400, and info text boxes get a white border of width 1. No hook reads its
 * context.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class AfricanSimbaLobbyTheme extends LobbyDecorator {
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 tableView, LobbyContext2 context) {
		return tableView.setImageTable("game/machine.png")
                .setImageOverlay("game/slot.png")
                .setFontStyle(ColorDescriptor.create().setGray());

	}
	/**
	 * The incoming colour is discarded, and a new colour with RGB 39, 148, 207 is returned every
	 * time.
	 */
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor color, LobbyContext2 context) {
		return ColorDescriptor.create().setRgbComponents(39, 148, 207);
	}
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor frame, LobbyContext2 context) {
		return frame.setStretched(true).setCorner(0, 400);
	}
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image, LobbyContext2 context) {
		return image.setImageFile("game/room.jpg");
	}
	
	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor textArea, LobbyContext2 context) {
		return textArea.setBorder(1, ColorDescriptor.create().setWhite());
	}
}

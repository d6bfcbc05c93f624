/*
 * Restyles the lobby through five LobbyDecorator overrides: the room background image, the table
 * view images and font colour, a fixed background colour, a white border on the info text box, and
 * a stretched dropdown label. Every method except modifyBackgroundColor returns the result of
 * calls on the descriptor passed in.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class XtraHotLobbyStyle extends LobbyDecorator {

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 descriptor, LobbyContext2 context) {
		return descriptor
			.setImageFile("game/room.jpg");
	}		


	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 descriptor, LobbyContext2 context) {
		// The font colour is given as RGB (255, 255, 0) rather than through setYellow, which the
		// other skins use.
		return descriptor
			.setImageTable("game/machine.png")
			.setImageOverlay("game/slot.png")
			.setFontStyle(ColorDescriptor.create().setRgbComponents(255, 255, 0));
	}

	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 context) {
		// Ignores the incoming colour and always returns a new colour of RGB 0x52, 0x15, 0x7a,
		// which is 82, 21, 122 in decimal.
		return ColorDescriptor
			.create()
			.setRgbComponents(0x52, 0x15, 0x7a);
	}

	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor descriptor, LobbyContext2 context) {
		return descriptor
			.setBorder(1, ColorDescriptor.create().setWhite());
	}

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor descriptor, LobbyContext2 context) {
		return descriptor
			.setStretched(true)
			.setCorner(0, 385);
	}


}

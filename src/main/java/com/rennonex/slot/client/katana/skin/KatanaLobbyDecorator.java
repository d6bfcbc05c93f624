/*
 * Lobby decorator that gives the slot table, background colour, room image and hover box fixed
 * values; none of its methods read the lobby context.
 */
package com.rennonex.slot.client.katana.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class KatanaLobbyDecorator extends LobbyDecorator {

	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder,
			LobbyContext2 ctx) {
		// Sets the table image, the overlay image, a white font style and a gray highlight (first
		// argument 1) on the given builder, and returns it.
		return builder.setImageTable("game/machine.png").setImageOverlay(
				"game/slot.png").setFontStyle(
                ColorDescriptor.create().setWhite())
				.setHighlight(1,
                        ColorDescriptor.create().setGray());
	}

	/**
	 * c is ignored.
	 */
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor c, LobbyContext2 ctx) {
		// Each call returns a new colour of RGB 60, 5, 5.
		return ColorDescriptor.create().setRgbComponents(0x3c,0x05,0x05);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 builder, LobbyContext2 ctx) {
		return builder.setImageFile("game/room.jpg");
	}

	@Override
	public TextAreaDescriptor modifyHoverInfo(TextAreaDescriptor builder, LobbyContext2 ctx) {
		// Puts a white border of 1 on the given hover text area.
		return builder.setBorder(1,ColorDescriptor.create().setWhite());
	}
}

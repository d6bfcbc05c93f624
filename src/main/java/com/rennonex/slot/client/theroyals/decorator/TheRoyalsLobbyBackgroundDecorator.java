/*
 * Supplies replacement lobby look values through four hooks. Each hook receives the current value
 * and a lobby context and returns the value to use. The background color and room image hooks
 * ignore what they receive and build new descriptors. The table view and info text hooks add
 * settings to the object passed in.
 */
package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * Sets the lobby background color and image, the images of the table view and a white border
 * around the lobby text area.
 */
public class TheRoyalsLobbyBackgroundDecorator extends LobbyDecorator {
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor colorDescriptor,
			LobbyContext2 lobbyContext2) {
		// The incoming color is discarded, so anything set on it before this hook has no effect;
		// the result is the fixed RGB 186, 23, 8.
		return ColorDescriptor.create()
			.setRgbComponents(186, 23, 8);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 imageDescriptor2, LobbyContext2 lobbyContext2) {
		// A new descriptor is built instead of changing the one passed in, and it is anchored at
		// the top-left corner (0, 0).
		return ImageDescriptor2.create()
				.setImageFile("game/room.jpg")
				.setPosition(0, 0);
	}

	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 tableviewBuilder2,
			LobbyContext2 lobbyContext2) {
		// Builds on the passed builder, so its table and overlay images and font color replace any
		// earlier ones.
		return tableviewBuilder2
				.setImageTable("game/machine.png")
				.setImageOverlay("game/slot.png")
				.setFontStyle(ColorDescriptor.create().setGray());
	}

	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor textAreaDescriptor,
			LobbyContext2 lobbyContext2) {
		return textAreaDescriptor.setBorder(1, ColorDescriptor.create().setWhite());
	}
}

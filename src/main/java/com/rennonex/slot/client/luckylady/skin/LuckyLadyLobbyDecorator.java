/*
 * Lobby decorator with two hooks: the table view gets fixed image resources and a yellow font
 * style, and the room background gets a fixed image file.
 */
package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Lobby look for this game: its table images and room background.
 */
public class LuckyLadyLobbyDecorator extends LobbyDecorator {
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 table, LobbyContext2 context) {
		// Chains three setters on the given builder and returns that chain's result; the context
		// argument is not read.
		return table
			.setImageTable("/com/rennonex/slot/client/luckylady/res/machine.png")
			.setImageOverlay("/com/rennonex/slot/client/luckylady/res/slot.png")
			.setFontStyle(ColorDescriptor.create().setYellow());
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 room, LobbyContext2 context) {
		// Only the image file is set here; the context argument is not read in this hook either.
		return room.setImageFile("/com/rennonex/slot/client/luckylady/res/room.jpg");
	}
}

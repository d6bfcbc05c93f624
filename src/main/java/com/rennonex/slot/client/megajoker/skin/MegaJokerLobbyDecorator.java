/*
 * Restyles four lobby elements for this game, each hook taking the incoming value plus a lobby
 * context and returning the value to use.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MegaJokerLobbyDecorator extends LobbyDecorator {

	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 in, LobbyContext2 c) {
		return 
				in.
						setImageTable("game/machine.png").
						setImageOverlay("game/lobby_slot.png").
						setFontStyle(ColorDescriptor.create().setGray());
	}

	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor in, LobbyContext2 c) {
		// Ignores both the incoming color and the context, so the background is always RGB (181,
		// 3, 1), whatever earlier modifiers set.
		return ColorDescriptor.create().setRgbComponents(181, 3, 1);
	}

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor in, LobbyContext2 c) {
		return 	in.setStretched(true).setCorner(0, 385);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 in, LobbyContext2 c) {
		return in.setImageFile("game/room.jpg");
	}
	
}

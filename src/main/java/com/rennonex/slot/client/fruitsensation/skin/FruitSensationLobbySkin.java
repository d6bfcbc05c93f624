/*
 * Lobby decorator for this game. It keeps the incoming table view and room background builders,
 * setting the machine and slot images, gray text and the room image, but replaces the background
 * color outright. FruitSensationClient adds it in applyLobbyFrame.
 */
package com.rennonex.slot.client.fruitsensation.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class FruitSensationLobbySkin extends LobbyDecorator {

	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 modifier, LobbyContext2 properties) {
		return modifier
			.setImageTable("game/machine.png")
			.setImageOverlay("game/slot.png")
			.setFontStyle(ColorDescriptor.create().setGray());
	}
	
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor modifier, LobbyContext2 properties) {
		// The incoming color is ignored, and a fresh RGB 18, 10, 101 is returned.
		return ColorDescriptor.create().setRgbComponents(18, 10, 101);
	}
	
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 modifier, LobbyContext2 properties) {
		return modifier.setImageFile("game/room.jpg");
	}	
}

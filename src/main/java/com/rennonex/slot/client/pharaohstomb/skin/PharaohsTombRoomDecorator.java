/*
 * Replaces the lobby room visuals: the machine view gets table and overlay images, and the
 * background colour and image are fixed values.
 */
package com.rennonex.slot.client.pharaohstomb.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class PharaohsTombRoomDecorator extends LobbyDecorator
{
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 machine, LobbyContext2 context)
	{
		return machine.setImageTable("room/machine.png").setImageOverlay("room/slot.png");
	}

	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 context)
	{
		// The incoming descriptor is ignored; every call builds a fresh colour with RGB 5, 56,
		// 204.
		return ColorDescriptor.create().setRgbComponents(5, 56, 204);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 background, LobbyContext2 context)
	{
		// This also discards the passed background and anchors room/room.jpg at the origin.
		return ImageDescriptor2.create().setImageFile("room/room.jpg").setPosition(0, 0);
	}

}

/*
 * Restyles the Gorilla room in the casino lobby. The table view and room background use fixed
 * image resources, the background colour is fixed, and the dropdown label frame is stretched.
 */
package com.rennonex.slot.client.gorilla.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * A decorator for the Gorilla room in the lobby.
 */
public class GorillaRoomDecorator extends LobbyDecorator{

	/**
	 * Keeps the incoming builder and sets only its table image and overlay image.
	 */
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 base, LobbyContext2 context)
	{
		return base.setImageTable("/com/rennonex/slot/client/gorilla/res/room/machine.png").setImageOverlay("/com/rennonex/slot/client/gorilla/res/room/slot.png");
	}
	
	/**
	 * The base colour is ignored, so the room always gets this green, whatever earlier decorators
	 * chose.
	 */
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor base, LobbyContext2 context)
	{
		return ColorDescriptor.create().setRgbComponents(36,118,36);
	}
	
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor base, LobbyContext2 context)
	{
		// Edits the incoming frame instead of replacing it, so its other settings carry over.
		return base.setStretched(true).setCorner(0, 385);
	}
	
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 base, LobbyContext2 context)
	{
		// Discards the base image and places room.jpg at 0,0.
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/gorilla/res/room/room.jpg").setPosition(0,0);
	}
}

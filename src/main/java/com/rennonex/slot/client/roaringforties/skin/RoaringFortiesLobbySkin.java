/*
 * Gives the lobby this game's look by overriding LobbyDecorator hooks. The table view gets the
 * machine and slot images with grey text, the background a fixed colour, the dropdown label a
 * stretched frame, and the room its own background image. The frame, image and builder passed in
 * are edited; the colour is replaced.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RoaringFortiesLobbySkin extends LobbyDecorator
{
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder, LobbyContext2 lobby)
	{
		return builder.setImageTable("machine.png").setImageOverlay("slot.png").setFontStyle(ColorDescriptor.create().setGray());
	}

	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor color, LobbyContext2 lobby)
	{
		// Ignores the incoming colour and always returns RGB 252, 164, 27.
		return ColorDescriptor.create().setRgbComponents(252, 164, 27); 
	}

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor frame, LobbyContext2 lobby)
	{
		return frame.setStretched(true).setCorner(0, 385);
	}
	
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image, LobbyContext2 lobby)
	{
		return image.setImageFile("room.jpg");
	}
}

/*
 * Lobby decorator that fills four hooks and ignores the incoming context in each: a fixed
 * background colour, table images with a yellow font, a stretched dropdown label frame, and the
 * room image.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Lobby decorator with the Sizzling Hot machine, room image and colours.
 */
public class SizzlingHotBackgroundSkin extends LobbyDecorator 
{
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor value2, LobbyContext2 context)
	{
		// The incoming value2 is discarded, so every call yields a new colour with RGB 6, 25, 83.
		return ColorDescriptor.create().setRgbComponents(6, 25, 83);
	}

	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder, LobbyContext2 context)
	{
		return builder.setImageTable("machine.png").setImageOverlay("slot.png")
				.setFontStyle(ColorDescriptor.create().setYellow());
	}

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor frame, LobbyContext2 context)
	{
		// Setters are chained on the given frame and that result is returned.
		return frame
				.setStretched(true)
				.setCorner(0, 385);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image2, LobbyContext2 context)
	{
		return image2.setImageFile("room.jpg");
	}
}

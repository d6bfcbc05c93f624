package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * Lobby look for this game: room, frame, table images, color, logo and text area.
 */
public class LobbyGameLayoutDecorator extends LobbyDecorator {
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 dflt, LobbyContext2 context)
	{
		return dflt
			.setPath("game/room.jpg");
	}
	
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor dflt, LobbyContext2 context)
	{
		// Turns the frame on with offset (0, 360).
		return dflt
			.setEnabled(true)
			.setOffset(0, 360);
	}
	
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 dflt, LobbyContext2 context)
	{
		return dflt
			.setMachineImage("game/machine.png")
			.setSlotImage("game/slot.png")
			.setColor(ColorDescriptor.create()
				.white());
	}
	
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor dflt, LobbyContext2 context)
	{
		// Ignores dflt and always returns RGB (6, 25, 83).
		return ColorDescriptor.create()
			.setRgb(6, 25, 83);
	}
	
	@Override
	public ImageDescriptor2 modifyOptionalOverlay(ImageDescriptor2 dflt, LobbyContext2 context)
	{
		return ImageDescriptor2.create()
			.setPath("game/logo.png")
			.setOffset(398, 5);
	}
	
	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor dflt, LobbyContext2 context)
	{
		// X follows the context's X offset plus 369, and y is fixed at -2.
		return dflt
			.setPosition(context.getOffsetX()+369, -2);
	}
}

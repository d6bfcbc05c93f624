package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * Gives the lobby a game-specific look: room and table images, a stretched dropdown label, a fixed
 * RGB (6, 25, 83) background, a logo overlay and a resized info box. The background colour and
 * overlay hooks build fresh descriptors and ignore dflt. The other hooks call into dflt directly,
 * so they need a non-null default.
 */
public class LobbyGameLayoutDecorator extends LobbyDecorator {
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 dflt, LobbyContext2 context)
	{
		return dflt
			.setImageFile("game/room.jpg");
	}
	
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor dflt, LobbyContext2 context)
	{
		return dflt
			.setStretched(true)
			.setCorner(0, 360);
	}
	
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 dflt, LobbyContext2 context)
	{
		return dflt
			.setImageTable("game/machine.png")
			.setImageOverlay("game/slot.png")
			.setFontStyle(ColorDescriptor.create()
				.setWhite());
	}
	
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor dflt, LobbyContext2 context)
	{
		return ColorDescriptor.create()
			.setRgbComponents(6, 25, 83);
	}
	
	@Override
	public ImageDescriptor2 modifyOptionalOverlay(ImageDescriptor2 dflt, LobbyContext2 context)
	{
		return ImageDescriptor2.create()
			.setImageFile("game/logo.png")
			.setPosition(398, 5);
	}
	
	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor dflt, LobbyContext2 context)
	{
		// The first size value follows the context offset, so offsetX 10 gives 379; -2 is passed
		// as given.
		return dflt
			.setSize6(context.getOffsetX()+369, -2);
	}
}

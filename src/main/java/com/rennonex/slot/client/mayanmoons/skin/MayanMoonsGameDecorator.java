/*
 * Restyles the lobby views for this game. Four hooks chain setters onto the default descriptor
 * they receive, while modifyBackgroundColor and modifyContentRegion ignore the default and build
 * new descriptors, so no framework default for those two reaches the result.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;

public class MayanMoonsGameDecorator extends LobbyDecorator
{
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 def,LobbyContext2 context)
	{
		// The table and overlay images are given as paths under game/, and the text colour is set
		// through setFontStyle with a grey ColorDescriptor.
		return def.setImageTable("game/machine.png")
			.setImageOverlay("game/slot.png")
			.setFontStyle(ColorDescriptor.create().setGray());
	}
	
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor def,LobbyContext2 context)
	{
		// Purple background
		return ColorDescriptor.create().setRgbComponents(18,10,101);
	}
	
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor def,LobbyContext2 context)
	{
		return def.setStretched(true)
			.setCorner(0,410);
	}
	
	@Override
	public TextDescriptor2 modifyContentRegion(TextDescriptor2 def,LobbyContext2 context)
	{
		// A new descriptor is built, so any text, font or size already in def is dropped. The
		// result shows the ${waitsplashscreen} key centred in a 1024x885 area over grey, with a
		// white shadow offset by (3,3).
		return TextDescriptor2.create()
			.setAlignment(HAlign.CENTER)
			.setFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(450))
			.setText("${waitsplashscreen}")
			.setBackgroundColor(ColorDescriptor.create().setGray())
			.setShadow(3,3,ColorDescriptor.create().setWhite())
			.setSize(1024,885);
	}
	
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 def,LobbyContext2 context)
	{
		return def.setImageFile("game/room.jpg");
	}
	
	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor def,LobbyContext2 context)
	{
		// Same 1 px white border that the highlight rule puts on its text areas.
		return def.setBorder(1,ColorDescriptor.create().setWhite());
	}
}

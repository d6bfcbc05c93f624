/*
 * Sets the lobby look for this game. Each hook gets the current descriptor and a lobby context,
 * and returns either that descriptor with a few properties changed or, for the background colour,
 * a newly created one.
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RumpelWildspinsLobbyDecorator extends LobbyDecorator {

	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 src, LobbyContext2 context) {
		return src
				.setImageTable("machine.png")
				.setImageOverlay("slot.png")
				.setFontStyle(ColorDescriptor.create().setGray())
				;
	}
	
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor src, LobbyContext2 context) {
		// The incoming colour is ignored, so whatever earlier hooks set is replaced by these fixed
		// RGB components.
		return ColorDescriptor.create().setRgbComponents(45, 27, 38);
	}

	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor src, LobbyContext2 context) {
		// Setters are chained on the incoming descriptor, not on a new one, so settings it already
		// carries are kept unless these calls override them.
		return src.setStretched(true).setCorner(0, 385)
				;
	}
	
	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 src, LobbyContext2 context) {
		return src.setImageFile("room.jpg");
	}
}

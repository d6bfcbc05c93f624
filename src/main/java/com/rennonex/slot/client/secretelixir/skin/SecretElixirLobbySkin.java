/*
 * Restyles the lobby: table and overlay images, a gray table font, a fixed background colour, a
 * dropdown label corner and the room background image.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class SecretElixirLobbySkin extends LobbyDecorator {
    
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder, LobbyContext2 context) {
        // Both image paths and the font colour are fixed, so the context argument plays no part in
        // the result.
        return builder
    		.setImageTable("game/machine.png")
            .setImageOverlay("game/slot.png")
    		.setFontStyle(ColorDescriptor.create().setGray());
    }
    
	@Override
	public ColorDescriptor modifyBackgroundColor(ColorDescriptor colorDescriptor, LobbyContext2 context) {
	    // The incoming colour is ignored; a new descriptor with RGB 0, 57, 50 is returned every
	    // time.
	    return ColorDescriptor.create().setRgbComponents(0, 57, 50);
    }
	
	@Override
	public FrameDescriptor modifyDropdownLabel(FrameDescriptor frameDescriptor, LobbyContext2 context) {
	    // Unlike the background hook, this one calls setCorner(0, 285) on the frame descriptor it
	    // was given and returns that result.
	    return frameDescriptor.setCorner(0, 285);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image, LobbyContext2 context) {
	    return image.setImageFile("game/room.jpg");
	}
}

/*
 * Sets this game's lobby room look through three hooks. The table view keeps the incoming builder
 * and changes its table and overlay images. The background color and room background ignore their
 * inputs and return new descriptors.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class LobbyRoomDecorator extends LobbyDecorator {
	@Override
	public TableViewBuilder2 modifyTableView(TableViewBuilder2 currentValue, LobbyContext2 ctx) {
        // currentValue is dereferenced directly, so it must not be null.
        return currentValue
            .setImageTable("room/machine.png")
            .setImageOverlay("room/slot.png");
    }

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor currentValue, LobbyContext2 ctx) {
        // A fixed color of red 109, green 148 and blue 211, each component within 0 to 255.
        return ColorDescriptor.create().setRgbComponents(109, 148, 211);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 currentValue, LobbyContext2 ctx) {
        return ImageDescriptor2.create().setImageFile("room/room.jpg").setPosition(0, 0);
    }
}

/*
 * Styles the lobby room. The background color and the room background image replace the incoming
 * values, the table view builder gets fixed images and a text color, and the dropdown label gets a
 * corner setting.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * Lobby room skin for Book of Ra Deluxe.
 */

public class BookOfRaDeluxeRoomDecorator extends LobbyDecorator {

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor builderSoFar, LobbyContext2 context) {
        // Ignores builderSoFar and always returns RGB (93, 31, 0).
        return ColorDescriptor.create().setRgbComponents(93, 31, 0);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor builderSoFar, LobbyContext2 context) {
        // Keeps the incoming frame and changes only its corner, passing 0 and 150.
        return builderSoFar.setCorner(0, 150);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 builderSoFar, LobbyContext2 context) {
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/room/room.jpg").setPosition(0, 0);
    }

    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 builderSoFar, LobbyContext2 context) {
        // Extends the incoming builder with the table and overlay images, image index 6 and the
        // text color RGB (255, 255, 233).
        return builderSoFar
         .setImageTable("/com/rennonex/slot/client/bookofradeluxe/res/room/machine.png")
         .setImageOverlay("/com/rennonex/slot/client/bookofradeluxe/res/room/slot.png")
         .setImageIndex(6)
         .setFontStyle(ColorDescriptor.create().setRgbComponents(255, 255, 233));
    }

}

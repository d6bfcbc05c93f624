/*
 * Sets the lobby room look: a fixed background image and colour, plus the images, index and font
 * colour of the table view.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RoomDecorator extends LobbyDecorator {

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 descriptor, LobbyContext2 context) {
        // The incoming image is ignored; a new one at (0, 0) takes its place.
        return ImageDescriptor2.create().setImageFile("room/room.jpg").setPosition(0, 0);
    }

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 context) {
        // The hex components are 93, 31 and 0 in decimal. The incoming colour is ignored.
        return ColorDescriptor.create().setRgbComponents(0x5d, 0x1f, 0x0);
    }

    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 descriptor, LobbyContext2 context) {
        // Unlike the two overrides above, this one edits the descriptor passed in. The font colour
        // works out to 255, 255, 233.
        return descriptor
            .setImageTable("room/machine.png")
            .setImageOverlay("room/slot.png")
            .setImageIndex(6)
            .setFontStyle(ColorDescriptor.create().setRgbComponents(0xff, 0xff, 0xe9))
        ;
    }
}

package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.RoomContext;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.core.descriptor.ImageDescriptor;

/**
 * Sets the room image, the tint and the machine look. The image and the tint ignore the incoming
 * descriptor.
 */
public class RoomDecorator extends LobbyDecorator {

    @Override
    public ImageDescriptor decorateRoomImage(ImageDescriptor descriptor, RoomContext context) {
        return ImageDescriptor.create().setImageFile("room/room.jpg").setPosition(0, 0);
    }

    @Override
    public ColorDescriptor decorateRoomTint(ColorDescriptor descriptor, RoomContext context) {
        // A new color is built each call from the RGB components 0x5d, 0x1f and 0x0.
        return ColorDescriptor.create().setRgbComponents(0x5d, 0x1f, 0x0);
    }

    @Override
    public TableViewBuilder decorateRoomMachine(TableViewBuilder descriptor, RoomContext context) {
        // Unlike the room image and tint, this changes the incoming builder rather than creating a
        // new one. Its background uses the components 0xff, 0xff and 0xe9.
        return descriptor
            .setImageTable("room/machine.png")
            .setImageOverlay("room/slot.png")
            .setImageIndex(6)
            .setBackground(ColorDescriptor.create().setRgbComponents(0xff, 0xff, 0xe9))
        ;
    }
}

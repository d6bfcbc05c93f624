/*
 * Lobby decorator for this game's room. It returns the given table view with machine and overlay
 * images, image index 6 and font colour (0xff, 0xff, 0xe9). It swaps the background colour and the
 * room image for fixed ones and sets one corner of the dropdown label frame.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RoomDecorator extends LobbyDecorator
{
    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 room, LobbyContext2 handlers)
    {
        return room
                .setImageTable("/com/rennonex/slot/client/lordoftheocean/res/room/machine.png")
                .setImageOverlay("/com/rennonex/slot/client/lordoftheocean/res/room/slot.png")
                .setImageIndex(6)
                .setFontStyle(ColorDescriptor.create().setRgbComponents(0xff, 0xff, 0xe9));
    }

    /**
     * Ignores the incoming colour and always returns (0x0a, 0x1c, 0x2a).
     */
    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor bg, LobbyContext2 handlers)
    {
        return ColorDescriptor.create()
            .setRgbComponents(0x0a, 0x1c, 0x2a);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor floor, LobbyContext2 handlers)
    {
        // Changes and returns the frame it receives, passing 0 and 150 as written.
        return floor.setCorner(0, 150);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image, LobbyContext2 handlers)
    {
        // Returns a new image at (0, 0) whatever image was passed in.
        return ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/lordoftheocean/res/room/room.jpg")
                .setPosition(0, 0);
    }
}

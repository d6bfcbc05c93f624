/*
 * Restyles the lobby room for this game. Each override receives the lobby's current descriptor and
 * a context, and returns the descriptor to use. Together they swap in the game's own machine and
 * overlay images, a fixed dark blue background, a changed dropdown corner and a room backdrop
 * image.
 */
package com.rennonex.slot.client.justjewelsdeluxe.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class JustJewelsDeluxeRoomDecorator extends LobbyDecorator {

    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 table, LobbyContext2 context) {
        return table.setImageTable("/com/rennonex/slot/client/justjewelsdeluxe/res/room/machine.png").setImageOverlay("/com/rennonex/slot/client/justjewelsdeluxe/res/room/slot.png");
    }
    
    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor color, LobbyContext2 context) {
        // The incoming color is ignored, and a fresh descriptor with red 0, green 6 and blue 79 is
        // returned instead.
        return ColorDescriptor.create().setRgbComponents(0, 6, 79);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor frame, LobbyContext2 context) {
        return frame
                .setCorner(0, 170);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 background, LobbyContext2 context) {
        // The incoming background is discarded and replaced by a new room image pinned at the
        // origin.
        return ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/justjewelsdeluxe/res/room/room.jpg")
                .setPosition(0, 0);
    }
}

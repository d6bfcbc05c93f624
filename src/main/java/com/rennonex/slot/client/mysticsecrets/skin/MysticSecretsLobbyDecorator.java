/*
 * Customises the lobby presentation for this game: the table view images and font colour, the
 * background colour, the dropdown label corner and the room background image.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MysticSecretsLobbyDecorator extends LobbyDecorator {
    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 descriptor, LobbyContext2 context) {
        // Both images and the grey font style are set on the builder passed in, which is then
        // returned.
        return descriptor
                .setImageTable("game/machine.png")
                .setImageOverlay("game/slot.png")
                .setFontStyle(ColorDescriptor.create().setGray());
    }

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 c) {
        // Ignores the incoming colour and returns a new one with RGB (253, 255, 176), so any
        // earlier change to it is dropped.
        return ColorDescriptor.create().setRgbComponents(253, 255, 176);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor descriptor, LobbyContext2 c) {
        // Sets corner (0, 90) on the label frame passed in.
        return descriptor.setCorner(0, 90);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 descriptor, LobbyContext2 c) {
        return descriptor.setImageFile("game/room.jpg");
    }
}

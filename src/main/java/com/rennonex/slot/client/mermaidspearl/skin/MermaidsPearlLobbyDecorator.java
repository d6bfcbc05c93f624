/*
 * Lobby decorator that gives the table view, background colour, dropdown label and room background
 * fixed images and colours. It takes no priority argument.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MermaidsPearlLobbyDecorator extends LobbyDecorator {

    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder, LobbyContext2 context) {
        // The table uses machine.png as its image, slot.png as its overlay and pure yellow text
        // (255, 255, 0).
        return builder.setImageTable("game/machine.png").setImageOverlay("game/slot.png").setFontStyle(ColorDescriptor.create().setRgbComponents(255, 255, 0));
    }

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor tint, LobbyContext2 context) {
        // The incoming tint is ignored, and a new dark blue (0, 28, 118) is returned on every
        // call.
        return ColorDescriptor.create().setRgbComponents(0, 28, 118);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor frame, LobbyContext2 context) {
        // Unlike modifyBackgroundColor, this mutates and returns the frame passed in, so it needs
        // a non-null frame, as does the room background hook below.
        return frame.setStretched(true).setCorner(0, 385);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 background, LobbyContext2 context) {
        return background.setImageFile("game/room.jpg");
    }

}

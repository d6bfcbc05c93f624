/*
 * Restyles the lobby room for this game: a fixed red background colour, a stretched frame, a room
 * background image, and machine and slot images on the table view. The colour and background image
 * are built new, while the frame and table view edit the incoming `source`.
 */
package com.rennonex.slot.client.powerstars.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class PowerStarsRoomDecorator
extends LobbyDecorator {
    /**
    * background color fill
    */
    @Override
    public ColorDescriptor modifyBackgroundColor (ColorDescriptor source, LobbyContext2 context) {
        // Ignores `source` and always returns the RGB colour 155,7,7.
        return ColorDescriptor.create().setRgbComponents(155,7,7);
    }
    
    /**
    * frame for table
    */
    @Override
    public FrameDescriptor modifyDropdownLabel (FrameDescriptor source, LobbyContext2 context) {
        // Keeps `source` and only sets stretching plus a corner value of 0,385.
        return source.setStretched(true).setCorner(0,385);
    }
    
    /**
    * lobby background image
    */
    @Override
    public ImageDescriptor2 modifyRoomBackground (ImageDescriptor2 source, LobbyContext2 context) {
        return ImageDescriptor2.create().setImageFile("room/room.jpg").setPosition(0,0);
    }
    
    /**
    * table image
    */
    @Override
    public TableViewBuilder2 modifyTableView (TableViewBuilder2 source, LobbyContext2 context) {
        // Keeps other table-view settings and sets only the table image and the overlay image.
        return source
            .setImageTable("room/machine.png")
            .setImageOverlay("room/slot.png")
        ;
    }
    
}

/*
 * Adjusts the casino lobby's view of this game through five LobbyDecorator hooks: table and
 * overlay images, background colour, dropdown frame, content size and room backdrop. Each hook
 * gets the current descriptor plus a lobby context, which none of them read. The table, dropdown
 * and content hooks edit and return the builder they are given. The colour and room hooks ignore
 * it and return a new descriptor, so any earlier settings on it are lost.
 */
package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextDescriptor2;

/**
 * Dazzling Diamonds lobby decorator.
 */
public class DazzlingDiamondsLobbyDecorator extends LobbyDecorator {

    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 tvb, LobbyContext2 c) {
        return tvb
                .setImageTable("/com/rennonex/slot/client/dazzlingdiamonds/res/room/machine.png")
                .setImageOverlay("/com/rennonex/slot/client/dazzlingdiamonds/res/room/slot.png");
    }

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor color, LobbyContext2 c) {
        // The incoming colour is discarded, and the hex components give the fixed RGB value (60,
        // 0, 36).
        return ColorDescriptor.create().setRgbComponents(0x3C, 0, 0x24);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor frame, LobbyContext2 c) {
        return frame.setStretched(true).setCorner(0, 218);
    }

    @Override
    public TextDescriptor2 modifyContentRegion(TextDescriptor2 text, LobbyContext2 c) {
        return text.setSize(1024, 686);
    }

    @Override
    public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image, LobbyContext2 c) {
        // Built fresh rather than edited, so nothing set on the passed-in image carries over; the
        // path is absolute on the classpath.
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/dazzlingdiamonds/res/room/room.jpg").setPosition(0, 0);
    }       
    
    
}

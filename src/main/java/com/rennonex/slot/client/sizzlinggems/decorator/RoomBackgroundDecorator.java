package com.rennonex.slot.client.sizzlinggems.decorator;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * A simple skin rule changing the background image of the room, as well as a few other colors.
 * 
 */
public class RoomBackgroundDecorator extends LobbyDecorator {
    /**
     * Creates a RoomBackgroundDecorator.
     */
    public RoomBackgroundDecorator() {}
    
    /**
     * Sets the table images and the font style.
     */
    @Override
    public TableViewBuilder2 modifyTableView(final TableViewBuilder2 a_base, final LobbyContext2 a_modifier) {
        // Both table images and the font colour are set on the base builder. Any other settings on
        // a_base are left as they are.
        return a_base
            .setImageTable("game/machine.png")
            .setImageOverlay("game/slot.png")
            .setFontStyle(ColorDescriptor.create().setGray());
    }

    /**
     * Replaces the color with a fixed orange-red.
     */
    @Override
    public ColorDescriptor modifyBackgroundColor(final ColorDescriptor a_base, final LobbyContext2 a_modifier) {
        // a_base is ignored, and the colour is the same in every context: RGB 215, 48, 6.
        return ColorDescriptor.create().setRgbComponents(0xd7, 0x30, 0x06);
    }
    
    /**
     * Stretches the frame and sets its corner.
     */
    @Override
    public FrameDescriptor modifyDropdownLabel(final FrameDescriptor a_base, final LobbyContext2 a_modifier) {
        // The base frame is kept, but it is stretched and given a fixed corner.
        return a_base.setStretched(true).setCorner(0, 385);
    }
    
    /**
     * Sets the room background image.
     */
    @Override
    public ImageDescriptor2 modifyRoomBackground(final ImageDescriptor2 a_base, final LobbyContext2 a_modifier) {
        // Only the image file of the base descriptor is replaced. Its other settings are left as
        // they are.
        return a_base.setImageFile("game/room.jpg");
    }

    /**
     * A generic rule adding a white line border around an object.
     * @param a_base       The base text area descriptor that may be customized.
     * @param a_modifier   The lobby context in which the current drawing takes place.
     * @return             The new drawing with the white border.
     */    
    @Override
    public TextAreaDescriptor modifyHoverInfo(final TextAreaDescriptor a_base, final LobbyContext2 a_modifier) {
        // This border is the same one-pixel white line that SlotBorderDecorator applies in the
        // lobby.
        return a_base.setBorder(1, ColorDescriptor.create().setWhite());
    }
}

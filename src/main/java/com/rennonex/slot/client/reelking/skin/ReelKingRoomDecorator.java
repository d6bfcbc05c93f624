/*
 * Sets the ReelKing machine's look in the casino lobby. It sets table and overlay images with a
 * black font, a fixed dark blue background and a stretched dropdown label frame. It also sets a
 * 1024 by 819 content region and its own room background image. The background colour and room
 * background ignore what they receive and return new descriptors. The other three hooks change and
 * return the one passed in. The lobby context argument is never read.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextDescriptor2;

/**
 * Lobby room appearance of the ReelKing machine.
 */

public class ReelKingRoomDecorator extends LobbyDecorator {
  @Override
  public TableViewBuilder2 modifyTableView(TableViewBuilder2 descriptor, LobbyContext2 trail) {
    return descriptor
      .setImageTable("/com/rennonex/slot/client/reelking/res/room/machine.png")
      .setImageOverlay("/com/rennonex/slot/client/reelking/res/room/slot.png")
      .setFontStyle(ColorDescriptor.create().setRgbComponents(0, 0, 0));
  }
  
  @Override
  public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 trail) {
    // Replaces the colour rather than adjusting it, so any colour set before this decorator is
    // lost.
    return ColorDescriptor.create().setRgbComponents(0, 35, 96);
  }
  
  @Override
  public FrameDescriptor modifyDropdownLabel(FrameDescriptor descriptor, LobbyContext2 trail) {
    // The dropdown label frame is stretched, and its corner is set to 0 and 340.
    return descriptor
    .setStretched(true)
    .setCorner(0, 340)
    ;
  }

  @Override
  public TextDescriptor2 modifyContentRegion(TextDescriptor2 text, LobbyContext2 trail) {
    return text.setSize(1024, 819);
  }
  
  @Override
  public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 image, LobbyContext2 trail) {
    // A new image descriptor at the origin, so any file or position set earlier on the incoming
    // image is dropped.
    return ImageDescriptor2.create()
    .setImageFile("/com/rennonex/slot/client/reelking/res/room/room.jpg")
    .setPosition(0, 0);
  }
}

/*
 * Gives the lobby its look for this game through three LobbyDecorator hooks, each returning a
 * value built from fixed asset paths or a fixed RGB color.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

/**
 * This modifier provides the table view images, background color and room
 * background for the game lobby.
 */
public class QueenOfHeartsDeluxeLobbyDecorator extends LobbyDecorator {


  /**
   * Edits the builder it is given rather than creating one, setting the table image, the overlay
   * image and a gray font style.
   */
  @Override
  public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder, LobbyContext2 context) {
    return builder.
           setImageTable("game/machine.png").
           setImageOverlay("game/slot.png").
           setFontStyle(ColorDescriptor.create().setGray());
  }

  /**
   * Returns a fresh ColorDescriptor made from fixed RGB components instead of adjusting the color
   * passed in.
   */
  @Override
  public ColorDescriptor modifyBackgroundColor(ColorDescriptor color, LobbyContext2 context) {
    return ColorDescriptor.create().setRgbComponents(0xDE, 0x1B, 0x8A);
  }

  /**
   * Sets only the image file on the background passed in and returns the result of that call.
   */
  @Override
  public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 background, LobbyContext2 context) {
    return background.setImageFile("game/room.jpg");
  }

}

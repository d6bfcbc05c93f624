/*
 * Restyles this game's lobby entry. The table view gets machine and slot overlay images with
 * yellow text, the background gets a fixed RGB colour, the dropdown label gets a new corner, and
 * the room gets its own background image.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class DolphinsPearlLobbyDecorator extends LobbyDecorator {
  /**
   * Changes the given table view builder through its setters and returns the result of that chain;
   * no new builder is created.
   */
  @Override
  public TableViewBuilder2 modifyTableView(TableViewBuilder2 to_decorate, LobbyContext2 context) {
      return to_decorate
          .setImageTable("/com/rennonex/slot/client/dolphinspearl/res/machine.png")
          .setImageOverlay("/com/rennonex/slot/client/dolphinspearl/res/slot.png")
          .setFontStyle(
          ColorDescriptor
          .create()
          .setYellow());
          

  }
  /**
   * Ignores the incoming colour and returns a new one with RGB components 6, 25 and 83.
   */
  @Override
  public ColorDescriptor modifyBackgroundColor(ColorDescriptor to_decorate, LobbyContext2 context) {
    return ColorDescriptor
        .create()
        .setRgbComponents(6, 25, 83);

}
  
  /**
   * Keeps the given label and only sets its corner to 0, 175.
   */
  @Override
  public FrameDescriptor modifyDropdownLabel(FrameDescriptor to_decorate, LobbyContext2 context) {
    return to_decorate
        .setCorner(0, 175);
}
  /**
   * Keeps the given image descriptor and only swaps its image file.
   */
  @Override
  public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 to_decorate, LobbyContext2 context) {
    return to_decorate
        
        .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/room.jpg");
}
}

/*
 * Lobby decorator that themes the room: it sets the room background, table images and text colour,
 * replaces the background colour and optional overlay with fixed values, and adjusts the dropdown
 * label, info box and hover border. Some hooks change the descriptor they receive, while others
 * return a new one and discard the input.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class GoldenSevensLobbyTheme extends LobbyDecorator
{
  @Override
  public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 descriptor, LobbyContext2 context)
  {
    return descriptor.setImageFile("game/room.jpg");
  }

  @Override
  public TableViewBuilder2 modifyTableView(TableViewBuilder2 descriptor, LobbyContext2 context)
  {
    return descriptor
      .setImageTable("game/machine.png")
      .setImageOverlay("game/slot.png")
      .setFontStyle(ColorDescriptor
      .create()
      .setRgbComponents(95,81,43));
  }

  @Override
  public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 context)
  {
    // Returns a new colour and ignores the incoming one.
    return ColorDescriptor.create().setRgbComponents(156,121,8);
  }

  @Override
  public FrameDescriptor modifyDropdownLabel(FrameDescriptor descriptor, LobbyContext2 context)
  {
    return descriptor.setStretched(true).setCorner(0, 360);
  }

  @Override
  public ImageDescriptor2 modifyOptionalOverlay(ImageDescriptor2 descriptor, LobbyContext2 context)
  {
    // A fresh logo image at 372, 8 replaces whatever overlay was passed in.
    return ImageDescriptor2.create().setImageFile("game/logo.png").setPosition(372,8);
  }

  @Override
  public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor descriptor, LobbyContext2 context)
  {
    // The first argument follows the lobby's x offset, so a getOffsetX() of 100 gives 469; the
    // second is fixed at -2.
    return descriptor.setSize6(context.getOffsetX()+369, -2);
  }

  @Override
  public TextAreaDescriptor modifyHoverInfo(TextAreaDescriptor descriptor, LobbyContext2 context)
  {
    return descriptor.setBorder(1,ColorDescriptor.create().setWhite());
  }
}

/*
 * Styles the lobby room through LobbyDecorator hooks rather than PassThroughSkin. It sets the
 * table view images and text colour, the background colour and image, and one corner setting on
 * the dropdown label frame.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.FrameDescriptor;

public
class RoomSkinDecorator extends LobbyDecorator
{

  @Override
  public TableViewBuilder2 modifyTableView( TableViewBuilder2 tvd, LobbyContext2 c )
  {
    // Each setter's result is assigned back to tvd, so the chain works whether the setters return
    // the same builder or a new one.
    tvd = tvd.setImageTable( "room/machine.png" );
    tvd = tvd.setImageOverlay( "room/slot.png" );
    tvd = tvd.setFontStyle( ColorDescriptor.create().setRgbComponents( 255, 255, 0 ) );
    return tvd;
  }


  @Override
  public ColorDescriptor modifyBackgroundColor( ColorDescriptor color, LobbyContext2 c )
  {
    // Returns a new colour, always RGB 128,48,16, instead of changing the incoming one.
    return ColorDescriptor.create().setRgbComponents( 128, 48, 16 );
  }


  @Override
  public FrameDescriptor modifyDropdownLabel( FrameDescriptor frame, LobbyContext2 c )
  {
    // Calls setCorner(0, 220) on the frame it is given and returns that call's result.
    return frame.setCorner( 0, 220 );
  }


  @Override
  public ImageDescriptor2 modifyRoomBackground( ImageDescriptor2 desc, LobbyContext2 c )
  {
    // Reassigns desc from setImageFile for the same reason as in modifyTableView.
    desc = desc.setImageFile( "room/room.jpg" );
    return desc;
  }
}

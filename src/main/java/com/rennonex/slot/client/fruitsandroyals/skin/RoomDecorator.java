/*
 * Gives the lobby its look for this game, and the applet adds it on every lobby frame. The table
 * view and the dropdown label frame are modified in place: the table gets a machine image and a
 * slot overlay, and the frame is stretched with corner 0, 385. The background colour and the room
 * background ignore their inputs and return a fixed RGB 109, 148, 211 and a full room image at the
 * origin.
 */
package com.rennonex.slot.client.fruitsandroyals.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class RoomDecorator extends LobbyDecorator
{
	@Override
	public TableViewBuilder2 modifyTableView( TableViewBuilder2 TableView, LobbyContext2 mc )
	{
		return TableView.setImageTable( "/com/rennonex/slot/client/fruitsandroyals/res/room/machine.png" ).setImageOverlay( "/com/rennonex/slot/client/fruitsandroyals/res/room/slot.png" );	
	}
	
	@Override
	public ColorDescriptor modifyBackgroundColor( ColorDescriptor tint, LobbyContext2 mc )
	{
		return ColorDescriptor.create().setRgbComponents( 109, 148, 211 );
	}

	@Override
	public FrameDescriptor modifyDropdownLabel( FrameDescriptor frame, LobbyContext2 mc )
	{
		return frame.setStretched( true ).setCorner( 0, 385 );
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground( ImageDescriptor2 background, LobbyContext2 mc )
	{
		return ImageDescriptor2.
				create().setImageFile( "/com/rennonex/slot/client/fruitsandroyals/res/room/room.jpg" ).setPosition( 0, 0 );
	}
}

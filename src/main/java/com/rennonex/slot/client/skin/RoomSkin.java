/*
 * Overrides LobbyDecorator hooks to give the lobby room a fixed look. Most hooks ignore their
 * incoming value and return either a constant or a newly built descriptor. Several hooks derive
 * their result from the layout's getOffsetX, read afresh on each call, so they follow whatever
 * offset the LobbyContext2 reports at that moment.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;

public class RoomSkin extends LobbyDecorator {
	public RoomSkin (int i) {
		super (i);
	}

	@Override
	public int modifyLeftOffset (int ho, LobbyContext2 lobbyLayout) {
		// With offsetX 100, this side gets 384 - 100 = 284, and the right-offset hook below uses
		// the same formula. An offset above 384 makes the result negative, because the value is
		// not clamped.
		return 384 - lobbyLayout.getOffsetX ();
	}

	@Override
	public int modifyRightOffset (int ho, LobbyContext2 lobbyLayout) {
		return 384 - lobbyLayout.getOffsetX ();
	}

	@Override
	public double modifyHorizontalScale (double ho, LobbyContext2 lobbyLayout) {
		// The result is a constant, and both ho and the layout are ignored.
		return 4220.0;
	}
	
	@Override
	public int modifyBaseHeight (int ho, LobbyContext2 lobbyLayout) {
		// With offsetX 100, the result is 100 * 2 + 1280 = 1480, whereas the base width hook stays
		// at 1024 whatever the offset.
		return lobbyLayout.getOffsetX () * 2 + 1280;
	}
	
	@Override
	public ImageDescriptor2 modifyRoomBackground (ImageDescriptor2 bg, LobbyContext2 lobbyLayout) {
		// The incoming background is dropped and a new image is placed at x = offsetX, y = 0, so
		// it shifts with the same offset as the other hooks.
		return ImageDescriptor2.create ()
			.setImageFile ("/com/rennonex/slot/client/res/room/room.jpg")
			.setPosition (lobbyLayout.getOffsetX (), 0);
	}

	@Override
	public double modifyVerticalScale (double ho, LobbyContext2 lobbyLayout) {
		return 257.46;
	}

	@Override
	public ColorDescriptor modifyBackgroundColor (ColorDescriptor bg, LobbyContext2 lobbyLayout) {
		return ColorDescriptor.create ().setRgbComponents (109, 148, 211);
	}
	
	@Override
	public String modifyTitle (String bg, LobbyContext2 lobbyLayout) {
		// The value returned is an mp3 resource path, whatever the method name suggests, and the
		// incoming string is ignored.
		return "/com/rennonex/slot/client/res/room/lobby2.mp3";
	}

	@Override
	public int modifyBaseWidth (int x, LobbyContext2 lobbyLayout) {
		return 1024;
	}

	@Override
	public TableViewBuilder2 modifyTableView (TableViewBuilder2 d, LobbyContext2 lobbyLayout) {
		// The table view is built from scratch and d is ignored. The first setSize value tracks
		// the offset, so offsetX 100 gives 150. The four addOverlay calls add bold Verdana fonts
		// in the order 120, 100, 80 and 60.
		return TableViewBuilder2.create ()
			.setSize (lobbyLayout.getOffsetX () + 50, 65)
			.setOffset (1280, 959)
			.setPlayingImages (
				"/com/rennonex/slot/client/res/room/user.png",
				"/com/rennonex/slot/client/res/room/user_r.png",
				"/com/rennonex/slot/client/res/room/user_b.png")
			.setGap (26, 60)
			.setExtraImages (
				"/com/rennonex/slot/client/res/room/user_bonus.png",
				"/com/rennonex/slot/client/res/room/user_bonus_r.png",
				"/com/rennonex/slot/client/res/room/user_bonus_b.png")
			.setShadow (6, 30)
			.setSelectedIndex (LobbyContext2.modifierKindA)
			.setRowCount (7)
			.setFontSize (10, -28)
			.setRowRange (14, 23)
			.setBackground (FontDescriptor.create ().setFont (FontFace.VERDANA).setBold ().setSize (110))
			.setFontStyle (ColorDescriptor.create ().setYellow ())
			.setClip (36, 163, 92, 20)
			.addOverlay (FontDescriptor.create ().setFont (FontFace.VERDANA).setBold ().setSize (120))
			.addOverlay (FontDescriptor.create ().setFont (FontFace.VERDANA).setBold ().setSize (100))
			.addOverlay (FontDescriptor.create ().setFont (FontFace.VERDANA).setBold ().setSize (80))
			.addOverlay (FontDescriptor.create ().setFont (FontFace.VERDANA).setBold ().setSize (60))
			.setBonusStyle (ColorDescriptor.create ().setYellow ())
			.setPivot (14, 66)
			.hidePayout ()
			.setCompact ()
			.setLayout (TransformDescriptor.create ().setPair (130, 20))
			.setImageTable ("/com/rennonex/slot/client/res/room/machine.png")
			.setImageOverlay ("/com/rennonex/slot/client/res/room/slot.png")
			.setImageIndex (6)
			.setFontStyle (ColorDescriptor.create ().setRgbComponents (255, 255, 233));
	}
}

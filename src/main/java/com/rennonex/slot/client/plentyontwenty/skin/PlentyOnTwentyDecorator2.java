/*
 * Skins the PlentyOnTwenty lobby by overriding lobby decorator hooks, each of which receives a
 * descriptor or builder plus the lobby context and returns the value to use in its place. Most
 * hooks chain setters on the builder they are given and return the result, while the background
 * hook ignores its input; none of them reads the context.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.TableViewBuilder2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FrameDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;

public class PlentyOnTwentyDecorator2 extends LobbyDecorator {

    @Override
    public TableViewBuilder2 modifyTableView(TableViewBuilder2 builder, LobbyContext2 context) {
		// The table font color is set with red and green at full strength and no blue.
		return builder.setImageTable("game/machine.png").
				setImageOverlay("game/slot.png").
				setFontStyle(ColorDescriptor.create().setRgbComponents(0xFF,0xFF,0x00));
    }

    @Override
    public ColorDescriptor modifyBackgroundColor(ColorDescriptor descriptor, LobbyContext2 context) {
        // The incoming descriptor is discarded, so whatever color arrives here is replaced by this
        // fixed one rather than adjusted.
        return ColorDescriptor.create().setRgbComponents(0x18, 0x43, 0x3a);
    }

    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor builder, LobbyContext2 context) {
        return builder
					  .setStretched(true)
					  .setCorner(0, 340);
    }

	@Override
	public TextDescriptor2 modifyContentRegion(TextDescriptor2 builder, LobbyContext2 context) {
		// The content region is given a fixed size of 1024 by 819, independent of the context.
		return builder.setSize(1024, 819);
	}

	@Override
	public ImageDescriptor2 modifyRoomBackground(ImageDescriptor2 builder, LobbyContext2 context) {
		return builder.setImageFile("game/room.jpg");
	}
	
	@Override
	public TextAreaDescriptor modifyInfoTextBox(TextAreaDescriptor builder, LobbyContext2 context) {
		return builder.setBorder(1, ColorDescriptor.create().setWhite());
	}

}

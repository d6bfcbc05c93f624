package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;

/**
 * Frame modifier added when "showfullscreenbutton" is off: the fullscreen and windowed buttons are
 * moved off screen, as OffsetFilterA does for the lobby. Written from its caller.
 */
public class EmptyOverlaySkin extends LobbyDecorator {
	public EmptyOverlaySkin(int order) {
		super(order);
	}

	@Override
	public ButtonContainerDescriptor modifyFullscreenButton(ButtonContainerDescriptor button, LobbyContext2 frame) {
		return button == null ? null : button.setSize3(1368, -100);
	}

	@Override
	public ButtonContainerDescriptor modifyWindowedButton(ButtonContainerDescriptor button, LobbyContext2 frame) {
		return button == null ? null : button.setSize3(1368, -100);
	}
}

/*
 * Moves buttons passed to either pass-through hook to offset (1590, 735), and leaves a null button
 * as null.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

public class SecretElixirLobbyFrameDecorator extends PassThroughRule {

	public SecretElixirLobbyFrameDecorator(int argOrder) {
		super(argOrder);
	}

    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor bd, LobbyContext context) {
        // The null check returns null without calling setOffset4; passThrough2 applies the
        // identical values.
        return bd == null ? bd : bd.setOffset4(1590, 735);
    }
    
    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor bd, LobbyContext context) {
        return bd == null ? bd : bd.setOffset4(1590, 735);
    }
}

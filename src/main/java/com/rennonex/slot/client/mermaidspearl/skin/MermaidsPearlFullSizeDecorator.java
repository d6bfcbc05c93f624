/*
 * Lobby rule that moves the button descriptors handed to both pass-through hooks to the fixed
 * offset (1590, 727).
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

public class MermaidsPearlFullSizeDecorator extends PassThroughRule {

    public MermaidsPearlFullSizeDecorator(int priority) {
        super(priority);
    }

    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor button, LobbyContext context) {
        // A null button is returned as is instead of being dereferenced. passThrough2 applies the
        // identical offset.
        return button != null ? button.setOffset4(1590, 727) : button;
    }

    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor button, LobbyContext context) {
        return button != null ? button.setOffset4(1590, 727) : button;
    }

}

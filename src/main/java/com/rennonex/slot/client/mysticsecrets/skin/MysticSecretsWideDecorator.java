/*
 * Lobby rule that moves buttons to offset (1590, 735).
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

public class MysticSecretsWideDecorator extends PassThroughRule {

    public MysticSecretsWideDecorator(int priority) {
        // The priority is passed unchanged to PassThroughRule.
        super(priority);
    }

    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor descriptor, LobbyContext c) {
        // A null descriptor is returned as null; otherwise setOffset4(1590, 735) is applied.
        // passThrough2 does exactly the same.
        return descriptor != null ? descriptor.setOffset4(1590, 735) : descriptor;
    }

    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor descriptor, LobbyContext c) {
        return descriptor != null ? descriptor.setOffset4(1590, 735) : descriptor;
    }
}

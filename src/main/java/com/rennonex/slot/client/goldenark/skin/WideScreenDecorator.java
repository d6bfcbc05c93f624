/*
 * Moves two lobby buttons to the offset (1590, 735) whenever they are present.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

public class WideScreenDecorator extends PassThroughRule {

    public WideScreenDecorator(int codeUniqueAlternative) {
        super(codeUniqueAlternative);
    }

    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor descriptor, LobbyContext context) {
        // A null button comes back as null, so no offset call is made on it. Both overrides use
        // the same numbers.
        return descriptor != null ? descriptor.setOffset4(1590, 735) : descriptor;
    }

    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor descriptor, LobbyContext context) {
        return descriptor != null ? descriptor.setOffset4(1590, 735) : descriptor;
    }

}

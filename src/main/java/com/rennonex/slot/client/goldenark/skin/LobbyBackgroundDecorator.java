/*
 * Gives three kinds of lobby text area a white border of width 2, returning whatever setBorder
 * hands back.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class LobbyBackgroundDecorator extends PassThroughRule {

    @Override
    public TextAreaDescriptor passThrough(TextAreaDescriptor descriptor, LobbyContext context) {
        // The three overrides are identical, and changing the border in one leaves the other two
        // as they are; edit all three to keep them matched.
        return descriptor.setBorder(2, ColorDescriptor.create().setWhite());
    }

    @Override
    public TextAreaDescriptor passThrough3(TextAreaDescriptor descriptor, LobbyContext context) {
        return descriptor.setBorder(2, ColorDescriptor.create().setWhite());
    }

    @Override
    public TextAreaDescriptor passThrough4(TextAreaDescriptor descriptor, LobbyContext context) {
        return descriptor.setBorder(2, ColorDescriptor.create().setWhite());
    }
}

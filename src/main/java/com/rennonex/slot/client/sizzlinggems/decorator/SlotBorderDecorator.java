package com.rennonex.slot.client.sizzlinggems.decorator;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * A simple skin rule to customize the border of the slot with a white line.
 * 
 */
public class SlotBorderDecorator extends PassThroughRule {
    /**
     * Initializes a SlotBorderDecorator.
     */
    public SlotBorderDecorator() {}
    
    /**
     * A generic rule adding a white line border around an object.
     * @param a_base       The base text area descriptor that may be customized.
     * @param a_modifier   The lobby context in which the current drawing takes place.
     * @return             The new drawing with the white border.
     */    
    @Override
    public TextAreaDescriptor passThrough(final TextAreaDescriptor a_base, final LobbyContext a_modifier) {
        // All three overrides apply the same border: width 1 in white. Keep them identical so
        // every variant draws the same frame.
        return a_base.setBorder(1, ColorDescriptor.create().setWhite());
    }

    /**
     * A generic rule adding a white line border around an object.
     * @param a_base       The base text area descriptor that may be customized.
     * @param a_modifier   The lobby context in which the current drawing takes place.
     * @return             The new drawing with the white border.
     */    
    @Override
    public TextAreaDescriptor passThrough3(final TextAreaDescriptor a_base, final LobbyContext a_modifier) {
        return a_base.setBorder(1, ColorDescriptor.create().setWhite());
    }

    /**
     * A generic rule adding a white line border around an object.
     * @param a_base       The base text area descriptor that may be customized.
     * @param a_modifier   The lobby context in which the current drawing takes place.
     * @return             The new drawing with the white border.
     */    
    @Override
    public TextAreaDescriptor passThrough4(final TextAreaDescriptor a_base, final LobbyContext a_modifier) {
        return a_base.setBorder(1, ColorDescriptor.create().setWhite());
    }
}

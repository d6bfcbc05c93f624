/*
 * Reuses the inherited a for b and sets one paytable entry to a text that joins two keys.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.DecoratorPlayingCard;

public class BookOfRaPlayingCardDecorator extends DecoratorPlayingCard {
    @Override
    public Descriptor2 b(Descriptor2 stateyDescriptor, HandlerChain chain) {
        // Delegates to the inherited a, so both hooks yield the same descriptor.
        return a(stateyDescriptor, chain);
    }

    @Override
    public Descriptor2 k(Descriptor2 partialLayoutRendering, HandlerChain chain) {
        // The cast throws ClassCastException if the descriptor is not a PaytableDescriptor. The
        // entry goes at position BookOfRaDeluxeDecorator.rulesTextSpacing.
        return ((PaytableDescriptor) partialLayoutRendering)
            .setDescriptorAt(BookOfRaDeluxeDecorator.rulesTextSpacing, (Descriptor2) TextDescriptor.create().setText("${bookofra_paytabletext5} ${bookofra_paytabletext5b}"));
    }
}

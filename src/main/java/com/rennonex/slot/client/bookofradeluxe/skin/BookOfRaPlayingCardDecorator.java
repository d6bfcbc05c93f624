package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.engine.ui.descriptor.ElementDescriptor;
import com.rennonex.engine.ui.descriptor.TextDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.DecoratorChain;
import com.rennonex.slot.client.skin.DecoratorPlayingCard;

public class BookOfRaPlayingCardDecorator extends DecoratorPlayingCard {
    /**
     * The feature logo reuses the playing-card logo.
     */
    @Override
    public Descriptor decorateFeatureLogo(Descriptor stateyDescriptor, DecoratorChain chain) {
        return decoratePlayingCardLogo(stateyDescriptor, chain);
    }

    /**
     * The cast throws ClassCastException if the descriptor is not a PaytableDescriptor. The rules
     * entry is replaced by two text keys joined by a space.
     */
    @Override
    public Descriptor decoratePaytable(Descriptor partialLayoutRendering, DecoratorChain chain) {
        return ((PaytableDescriptor) partialLayoutRendering)
            .replaceEntry(BookOfRaDeluxeDecorator.RULES_TEXT, (ElementDescriptor) TextDescriptor.create().setText("${bookofra_paytabletext5} ${bookofra_paytabletext5b}"));
    }
}

/*
 * Builds on the playing-card decorator. The background override hands its arguments unchanged to
 * the inherited createFeatureScreen. The paytable override casts its input and replaces the rules
 * text item with a text area that joins two placeholder keys with a space.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.DecoratorPlayingCard;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;

public class LordOfTheOceanPlayingCardDecorator extends DecoratorPlayingCard
{

    @Override
    public Descriptor2 b(Descriptor2 back, HandlerChain handlers)
    {
        return createFeatureScreen(back, handlers);
    }


    @Override
    public Descriptor2 k(Descriptor2 tabletext, HandlerChain handlers)
    {
        return ((PaytableDescriptor)tabletext)
                .setItemAt(
                        LordOfTheOceanDecorator.PAYTABLE_RULES_TEXT_ID,
                        (Applicable) DynamicTextAreaDescriptor.create().setText("${bookofra_paytabletext5} ${bookofra_paytabletext5b}"));
    }

}

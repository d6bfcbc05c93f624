/*
 * HTML5 skin step that changes a red/black gamble descriptor in place: it clears the black card
 * image, swaps the card image and adds a white dynamic text area in the default mode. Any other
 * descriptor passes through untouched.
 */
package com.rennonex.slot.client.justjewelsdeluxe.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.e.a.styles.FontFace;

public class JustJewelsDecoratorHTML5 extends PassThroughSkin
{
    public JustJewelsDecoratorHTML5(int depth)
    {
        super(depth);
    }

    @Override
    public Descriptor2 g(Descriptor2 parent, final HandlerChain parentHandlerChain)
    {
        // The added text area carries two bold Verdana fonts, 180 then 150, with a zero-width
        // white outline.
        if(parent instanceof GambleRedBlackDescriptor) {
            ((GambleRedBlackDescriptor)parent).setBlackCardImage((String)null);
            ((GambleRedBlackDescriptor)parent).setGambleImageSource(ImageDescriptor.create().setFileName("game/gamble_card_html5.png"))
                .addDescriptorAt(AbstractComponent.DEFAULT_MODE, (Applicable) DynamicTextAreaDescriptor.create()
                    .setOutline(0, ColorDescriptor.create().setWhite())
                    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                    .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
                    .setColor(ColorDescriptor.create().setWhite())
                );
        }
        // The same object is returned in every case, so the changes made above show up for whoever
        // holds parent.
        return parent;
    }
}

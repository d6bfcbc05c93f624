/*
 * Overrides a few PassThroughSkin hooks; each one receives a descriptor or builder with the
 * HandlerChain and returns the one to use. Most of the overrides only set y coordinates on
 * existing ids through PositionDescriptor. The gamble and paytable hooks first test the
 * descriptor's type and return any other type unchanged. The paytable hook also swaps in its own
 * title, post-title and TYPE_WIN text.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.DecoratorHTML5Clock;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class SecretElixirDecoratorHTML5 extends PassThroughSkin {
    
    /**
     * The height is only forwarded to PassThroughSkin; this class keeps no fields of its own.
     */
    public SecretElixirDecoratorHTML5(int height) {
        super(height);
    }
	
	@Override
	public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain handlerChain) {
        // The footer goes to y 718 and both clock positions to y 733, which is 15 further, so the
        // two clocks stay level with each other.
        return descriptor
            .addBuildable(StarVegasSlotDecorator.footerId, PositionDescriptor.create().setY(718))
            .addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create().setY(733))
            .addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setY(733));
	}

	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption caption, HandlerChain handlerChain) {
	    // Adds one audio entry with the fixed values 22.0 and 19200.0 and returns the result;
	    // handlerChain is not used.
	    return caption.addItem("audio/f_reelspin_full_short.mp3", 22.0, 19200.0);
	}
	
    @Override
    public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlerChain) {
        // Both console slots share y 735, which is two past the clock line at 733.
        return builder.applyModifier(ConsolePanel.firstSlotId, PositionDescriptor.create().setY(735))
                .applyModifier(ConsolePanel.secondSlotId, PositionDescriptor.create().setY(735));
    }
    
    @Override
    public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain) {
        // Only red/black gamble descriptors are modified; any other Descriptor2, including null,
        // fails instanceof and goes straight to the return.
        if(descriptor instanceof GambleRedBlackDescriptor) {
            GambleRedBlackDescriptor d = (GambleRedBlackDescriptor)descriptor;
            
            // The results of these chained setters are discarded and the original descriptor is
            // returned, so the calls take effect only through changes to d itself. They give no
            // black card image, put the second card panel at y 85 and put the default mode at y
            // 50.
            d.setBlackCardImage(null)
                .addDescriptorAt(RedBlackGamblePanel.SECOND_CARD_PANEL_ID, PositionDescriptor.create().setY(85))
                .addDescriptorAt(AbstractComponent.DEFAULT_MODE, PositionDescriptor.create().setY(50));
        }
        return descriptor;
    }
    
    @Override
    public Descriptor2 k(Descriptor2 descriptor, HandlerChain handlerChain) {
        // TITLE_ID and POST_TITLE_ID are the same layer ids that the
        // SecretElixirMobileAppDecorator paytable uses for its feature title and post-title. Here
        // the post-title's first bounds value, 802, equals the title's 430 plus 372, the same sum
        // that layout uses.
        if(descriptor instanceof PaytableDescriptor) {
            // clearFonts is called before the four Times New Roman sizes 475, 350, 300 and 250 are
            // added in descending order. The TYPE_WIN text comes from buildSmallDynamicText and is
            // made gray, left aligned and vertically centred.
            return ((PaytableDescriptor)descriptor)
                .setItemAt(SecretElixirDecorator.TITLE_ID, (Applicable) DynamicTextAreaDescriptor.create()
                    .setPosition(372, 120)
                    .clearFonts()
                    .addFont(FontDescriptor.create()
                        .setFont(FontFace.TIMES_NEW_ROMAN)
                        .setSize(475))
                    .addFont(FontDescriptor.create()
                        .setFont(FontFace.TIMES_NEW_ROMAN)
                        .setSize(350))
                    .addFont(FontDescriptor.create()
                        .setFont(FontFace.TIMES_NEW_ROMAN)
                        .setSize(300))
                    .addFont(FontDescriptor.create()
                        .setFont(FontFace.TIMES_NEW_ROMAN)
                        .setSize(250))
                    .setBounds(430, 280))
                .setItemAt(SecretElixirDecorator.POST_TITLE_ID, (Applicable) DynamicTextAreaDescriptor.create()
                    .setBounds(802, 300))
                .setDescriptorAt(PayTable.TYPE_WIN, (Descriptor2) handlerChain.buildSmallDynamicText()
                    .setLayer(PayTable.TYPE_WIN)
                    .setHorizontalAlign(HAlign.LEFT)
                    .setVerticalAlign(VAlign.CENTER)
                    .setPosition(450, 50)
                    .setBounds(55, 647)
                    .setColor(ColorDescriptor.create().setGray())
                    .setText("${infotable_currency}"));
        }
        return descriptor;
    }
}

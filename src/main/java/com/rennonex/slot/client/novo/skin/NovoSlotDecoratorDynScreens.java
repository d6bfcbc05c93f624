/*
 * Keeps every NovoSlotDecorator hook and overrides two of them for screens sized by
 * DecoratorDynScreens. Each override calls the parent first, then layers sizes from
 * DecoratorDynScreens onto the result. The gamble button outline is scaled by button size divided
 * by design size.
 */
package com.rennonex.slot.client.novo.skin;

import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;

public class NovoSlotDecoratorDynScreens extends NovoSlotDecorator {

    /**
     * The cast makes this a floating-point division: a button width of 525 gives 525 / 350 = 1.5
     * rather than the integer result 1.
     */
    public static double getScreenScaleX() {
        return (double) DecoratorDynScreens.buttonWidth() / getDesignWidth();
    }

    public static double getScreenScaleY() {
        return (double) DecoratorDynScreens.buttonHeight() / getDesignHeight();
    }


    @Override
    public GambleRedBlackDescriptor a(GambleRedBlackDescriptor gamble, HandlerChain link) {

        // After the parent's settings, a second descriptor is added under each of the same two
        // button ids. Each has its image tiled at button size, its outline scaled by both screen
        // factors, and 280 as its second offset value.
        return super.a(gamble,link)
                .addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create()
                        .setButtonImage(ImageDescriptor.create()
                                .setFileName("/com/rennonex/slot/client/res/novo/gamblebutton_r.png")
                        .setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))
                        .setAction(createGambleButtonShape().setScale( getScreenScaleX(), getScreenScaleY()))
                        .setOffset4(125, 280))
                .addDescriptorAt( RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create()
                        .setButtonImage( ImageDescriptor.create()
                                .setFileName("/com/rennonex/slot/client/res/novo/gamblebutton_b.png")
                        .setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))
                        .setAction(createGambleButtonShape().setScale( getScreenScaleX(), getScreenScaleY()))
                        .setOffset4(700, 280))
                ;
    }

    @Override
    public SymbolHighlightText a(SymbolHighlightText s, HandlerChain link) {
        s = super.a(s,link);

        // Width is five cell widths, four spacings and 219: with cellWidth 200 and cellSpacing 10
        // it is 1000 + 40 + 219 = 1259. With reels at y 100 the height is 100 + 600 + 15 = 715.
        s = s.setPosition2( 106, 0 )
                .setDefaultSize(DecoratorDynScreens.cellWidth() * 5 + DecoratorDynScreens.cellSpacing()*4 + 219,
                        link.getReelsY() + DecoratorDynScreens.cellWidth() * 3 + 15 )
                .setOffset( 109, link.getReelsY() )
                .setAlignment( 11 )
                .setLineHeight( 60 )
        ;
        return s;
    }

}

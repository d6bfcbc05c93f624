/*
 * Customizes the slot screen for this skin through PassThroughSkin hooks, each taking a builder
 * plus a HandlerChain and returning a configured builder. Most hooks chain setters onto the
 * builder they receive and return it. The reels hook instead starts from ReelsBuilder.create() and
 * fills it from the chain. No fields are kept, so reel position and grid are read from the
 * HandlerChain at call time, while the static design size and button outline are reused by the
 * subclasses in this package.
 */
package com.rennonex.slot.client.novo.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;

public class NovoSlotDecorator extends PassThroughSkin {

    /**
     * Design width in the same units as the button outline; NovoSlotDecoratorDynScreens divides
     * the button width by this value, so changing it rescales the gamble button shapes there.
     */
    public static int getDesignWidth() {
        return 350;
    }

    /**
     * Divisor for the vertical scale factor in NovoSlotDecoratorDynScreens; a button height of
     * 478, for example, gives 478 / 239 = 2.0.
     */
    public static int getDesignHeight() {
        return 239;
    }

    // Outline of the gamble buttons at design size.
    static PolygonDescriptor createGambleButtonShape() {
        // Each call starts a new chain from PolygonDescriptor.create() with 32 point values and
        // scale 1.0, and the dynamic-screen subclass calls setScale on the descriptor returned for
        // each button.
        return PolygonDescriptor.create()
                .setScale( 1.0, 1.0)
                .setPoints( new int[]{ 28, 117, 40, 70, 85, 33, 128, 16, 174, 11, 221, 16, 264, 33, 310, 70, 326, 117, 310, 155, 264, 195, 221, 211, 174, 218, 128, 211, 85, 195, 40, 155});
    }


    @Override
    public SymbolHighlightCaption a( SymbolHighlightCaption s, HandlerChain link) {
        // Modifies and returns the caption it receives: fade time becomes 0, and each of four win
        // sound paths is stored with the int value 100 through putIntValue.
        return s
                .setFadeTime( 0 )
                .putIntValue( "/com/rennonex/slot/client/res/novo/win2.mp3", 100)
                .putIntValue("/com/rennonex/slot/client/res/novo/win5.mp3", 100)
                .putIntValue("/com/rennonex/slot/client/res/novo/win10.mp3", 100)
                .putIntValue("/com/rennonex/slot/client/res/novo/wintiny.mp3", 100);
    }

    @Override
    public ReelViewBuilder a(ReelViewBuilder reelView, HandlerChain link) {
        // Keeps the incoming reel view and sets ten spins at speed 725.0, base x 50.0, and a final
        // value of 10.0 paired with the ten-step win ring sound.
        return reelView
                .setFinal( 10.0, "/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
                .setSpinCount(10)
                .setSpinSpeed(725.0)
                .setBaseX( 50.0 );
    }



    @Override
    public GambleRedBlackDescriptor a(GambleRedBlackDescriptor gamble, HandlerChain link) {

        // Each button gets its outline from a separate createGambleButtonShape call, and both
        // share the second offset value 335, differing only in image and first offset (103 red,
        // 780 black). Each ButtonDescriptor chain is cast to Applicable before addDescriptorAt
        // stores it under the panel's button id.
        return gamble

                .setRedCardImage( "/com/rennonex/slot/client/res/novo/gamblewin.mp3")
                .setWinCardImage( null )
                .addDescriptorAt( RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create()
                        .setImageFile("/com/rennonex/slot/client/res/novo/gamblebutton_r.png")
                        .setAction(createGambleButtonShape())
                        .setOffset4(103, 335))
                .addDescriptorAt( RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create()
                        .setImageFile("/com/rennonex/slot/client/res/novo/gamblebutton_b.png")
                        .setAction(createGambleButtonShape())
                        .setOffset4(780, 335))
                ;
    }

    @Override
    public ReelDescriptor a(ReelDescriptor reel, HandlerChain link) {
        return reel
                .setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3")
                .setLabelOffset( 75.0 );
    }

    @Override
    public ReelsBuilder a(ReelsBuilder reels, HandlerChain link) {

        // The incoming reels argument is not used: a new builder is filled from the HandlerChain,
        // with the chain's reel descriptor set at index 0. The five addCoordinates calls share
        // 4681.202 and 24.195 and differ only in their first value, which rises from 0.0 to
        // 3634.558.
        return ReelsBuilder.create()
                .setZOrder(GameView.componentIdFourteen)
                .setPosition( link.getReelsX(),link.getReelsY())
                .setReel(0,link.getReelDescriptor())
                .setLayout(link.getReelGrid())
                .setRunDuration(800)
                .setReelGap(300)
                .addSymbol("/com/rennonex/slot/client/res/novo/reelrun.mp3")
                .setTitle( "/com/rennonex/slot/client/res/novo/reelsilent.mp3")
                .addCoordinates(0.0, 4681.202, 24.195 )
                .addCoordinates(735.057, 4681.202, 24.195 )
                .addCoordinates(1756.825, 4681.202, 24.195 )
                .addCoordinates(2693.492, 4681.202, 24.195 )
                .addCoordinates(3634.558, 4681.202, 24.195)
                ;
    }

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder infoPanel, HandlerChain link) {

        // Sound paths go to the footer, info, left, right and headline slots of the incoming
        // panel; the right text path sits directly under res rather than res/novo.
        return  infoPanel
                .setFooter( "/com/rennonex/slot/client/res/novo/decidegamble.mp3", 60.0, 4070.0)

                .setInfoText( "/com/rennonex/slot/client/res/novo/autoplaystart.mp3")
                .setLeftText( "/com/rennonex/slot/client/res/novo/autoplaystop.mp3")
                .setRightText( "/com/rennonex/slot/client/res/autoplayforcedstop.mp3")


                .setHeadline("/com/rennonex/slot/client/res/novo/changebet.mp3")

                .applyModifier( ConsolePanel.creditsLabelId, (Applicable) TextDescriptor.create().setLabelKey("/com/rennonex/slot/client/res/novo/wincountstop.mp3"))
                ;
    }

    @Override
    public Descriptor2 d(Descriptor2 descriptor, HandlerChain link) {

        // Whatever arrives, the result is a reels builder with its symbols cleared: an existing
        // ReelsBuilder is reused, and any other descriptor is dropped in favour of
        // link.buildReels().
        if (descriptor instanceof ReelsBuilder) {
            return ((ReelsBuilder)descriptor).clearSymbols();
        }

        return link.buildReels().clearSymbols();
    }

    @Override
    public SymbolHighlightText a(SymbolHighlightText s, HandlerChain link) {
        // The offset subtracts the same 69 and 6 given to setPosition2, so with reels at (200,
        // 100) the offset is (131, 94) and the default height is 100 + 666 + 10 = 776. Ten colour
        // pairs are stored under keys 0 to 9; the literals 02 and 07 are Java octal, equal to 2
        // and 7.
        s = s
                .setLabel( "/com/rennonex/slot/client/res/novo/winlines.png", 10 )
                .setPosition2( 69, 6 )
                .setDefaultSize( 1398, link.getReelsY() + 666 + 10 )
                .setWidth( 74 )
                .setOffset( link.getReelsX() - 69, link.getReelsY() - 6 )
                .putImages( 0, ColorDescriptor.create().setRgbComponents( 74, 154, 253 ),  ColorDescriptor.create().setRgbComponents( 52, 123, 211 ))
                .putImages( 1, ColorDescriptor.create().setRgbComponents( 0xD5, 0x1D, 0x1D ),  ColorDescriptor.create().setRgbComponents( 0xB0, 0x0C, 0x0B ))
                .putImages( 2, ColorDescriptor.create().setRgbComponents( 0x26, 0x90, 0x12 ),  ColorDescriptor.create().setRgbComponents( 0x12, 0x73, 02 ))
                .putImages( 3, ColorDescriptor.create().setRgbComponents( 0xEE, 0xdc, 0x18 ),  ColorDescriptor.create().setRgbComponents( 0xc7, 0xb8, 07 ))
                .putImages( 4, ColorDescriptor.create().setRgbComponents( 0xff, 0x71, 0xD3 ),  ColorDescriptor.create().setRgbComponents( 0xd5, 0x59, 0xaf ))
                .putImages( 5, ColorDescriptor.create().setRgbComponents( 0xd2, 0xfe, 0x69 ),  ColorDescriptor.create().setRgbComponents( 0xac, 0xb9, 0x45 ))
                .putImages( 6, ColorDescriptor.create().setRgbComponents( 0xf6, 0xbd, 0xa9 ),  ColorDescriptor.create().setRgbComponents( 0xd5, 0x8a, 0x79 ))
                .putImages( 7, ColorDescriptor.create().setRgbComponents( 0xb0, 0xD7, 0xDC ),  ColorDescriptor.create().setRgbComponents( 0x84, 0xA6, 0xB4 ))
                .putImages( 8, ColorDescriptor.create().setRgbComponents( 0xff, 0xc5, 0x74 ),  ColorDescriptor.create().setRgbComponents( 0xe0, 0x93, 0x3c ))
                .putImages( 9, ColorDescriptor.create().setRgbComponents( 0xea, 0xb0, 0xff ),  ColorDescriptor.create().setRgbComponents( 0xc8, 0x7c, 0xdd ))

        ;
        return s;
    }

}

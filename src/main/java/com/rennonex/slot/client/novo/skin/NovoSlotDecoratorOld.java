/*
 * Replaces the parent's red/black gamble setup with a fully built screen, while every other hook
 * comes unchanged from NovoSlotDecorator. The gamble hook ignores the descriptor it is given and
 * assembles a new GambleRedBlackDescriptor. It takes overlay size and position from the
 * HandlerChain, sets card images and sounds, then adds children tagged with ids from
 * RedBlackGamblePanel. A private helper supplies the shared style for the two value slots, and the
 * chain also provides the gamble background and the currency text.
 */
package com.rennonex.slot.client.novo.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.components.gamble.GambleCommon;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

/**
 * Holds no fields; the gamble hook is its only override, so reels, info panel and highlight
 * settings are those of NovoSlotDecorator.
 */
public class NovoSlotDecoratorOld extends NovoSlotDecorator {

    /**
     * Starts a new TextDescriptor chain on each call; the left and right value slots then each set
     * their own id, explicit size and offset on the returned descriptor.
     */
    private TextDescriptor createInfoLabel() {
         // Three bold Arial fonts are added in falling sizes 200, 170 and 140. The label is
         // centred both ways on a yellow background with a white border of width 1, no wrapping
         // and zero padding.
         return TextDescriptor.create()
                .addFont( FontDescriptor.create()
                        .setFont(FontFace.ARIAL).setBold().setSize(200) )
                .addFont( FontDescriptor.create()
                        .setFont(FontFace.ARIAL).setBold().setSize(170) )
                .addFont( FontDescriptor.create()
                        .setFont(FontFace.ARIAL).setBold().setSize(140) )
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.CENTER)
                .setHorizontalAlign(HAlign.CENTER)
                .setWrap(false)
                .setPadding(0, 0, 0, 0);
    }



    /**
     * The incoming g is never read; the result starts from GambleRedBlackDescriptor.create().
     * Width comes from the chain's overlay width, with 0 as the second dimension. setCardIndices
     * receives five values, and setCardPositions receives two six-entry arrays: the first steps by
     * 90 from 0 to 450, the second is all zero.
     */
    @Override
    public GambleRedBlackDescriptor a(GambleRedBlackDescriptor g, HandlerChain link) {

        // Text children take their strings from placeholders such as ${gamble_redblack_selected}.
        // The two value slots reuse createInfoLabel with explicit sizes 160 by 70 and 750 by 70 at
        // the same offset (300, 100). Both buttons carry a centred text area and the grey pair 120
        // and 150 from setColors. Their offsets (103, 360) and (780, 360) keep the parent's first
        // values while the second rises from 335 to 360. The last child comes from
        // link.buildSmallDynamicText() and shows ${infotable_currency} at position (1232, 50).
        return GambleRedBlackDescriptor.create()
                .setLayer( GameView.componentIdSixteen )
                .setDimensions( link.getOverlayWidth(), 0)
                .setPosition(link.getOverlayX(),link.getOverlayY())
                .setLoseCardImage(  "/com/rennonex/slot/client/res/gamble/gamblesuspense.mp3" )
                .setScales( 0.0, 1176.0, 37.0 )
                .setRedCardImage("/com/rennonex/slot/client/res/novo/gamblewin.mp3")
                .setCardIndices( new int[]{ 430,644,858,1078,1294 } )
                .setBlackCardImage( "/com/rennonex/slot/client/res/gamble/gamblewintop.mp3" )
                .setGambleImage( "/com/rennonex/slot/client/res/gamble/gamble_card.jpg", true )
                .skipGamble("/com/rennonex/slot/client/res/gamble/gamble_card_tiny.jpg", true )
                .setJokerCardImage( "/com/rennonex/slot/client/res/overlayclose.mp3" )
                .setTieCardImage( "/com/rennonex/slot/client/res/overlayopen.mp3" )
                .setCardPositions(new int[]{0, 90, 180, 270, 360, 450}, new int[]{0, 0, 0, 0, 0, 0})


                .withChild(link.getGambleBackground())
                .withChild( TextDescriptor2.create()
                        .setId( RedBlackGamblePanel.INFO_TEXT_ID)
                        .setText( "${gamble_redblack_selected}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.TIMES_NEW_ROMAN )
                                .setBold().setSize( 130 ) )
                        .setBackgroundColor(ColorDescriptor.create().setGray())
                        .setBorder(1, ColorDescriptor.create().setWhite())
                        .setAlignment(HAlign.LEFT))

                .withChild( TextDescriptor2.create()
                        .setId( RedBlackGamblePanel.RESULT_MESSAGE_ID)
                        .setSize( 616, 350)
                        .setText( "${gamble_redblack_info_gratulation}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.TIMES_NEW_ROMAN )
                                .setBold().setSize( 190 ) )
                        .setBackgroundColor(ColorDescriptor.create().setGray())
                        .setAlignment(HAlign.CENTER)
                        .setBorder(1, ColorDescriptor.create().setWhite()))

                .withChild( TextDescriptor2.create()
                        .setId( RedBlackGamblePanel.LEFT_CAPTION_ID)
                        .setSize( 308, 57 )
                        .setText( "${gamble_redblack_info_value}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.TIMES_NEW_ROMAN )
                                .setBold().setSize( 170 ) )
                        .setBackgroundColor(ColorDescriptor.create().setGray())
                        .setAlignment(HAlign.CENTER)
                        .setBorder(1, ColorDescriptor.create().setWhite()))
                .withChild( createInfoLabel()
                        .setId( RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID)
                        .setExplicitSize( 160, 70 )
                        .setOffset3(300,100))
                .withChild( TextDescriptor2.create()
                        .setId( RedBlackGamblePanel.RIGHT_CAPTION_ID)
                        .setSize( 895, 57 )
                        .setText( "${gamble_redblack_info_forwin}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.TIMES_NEW_ROMAN )
                                .setBold().setSize( 170 ) )
                        .setBackgroundColor(ColorDescriptor.create().setGray())
                        .setAlignment(HAlign.CENTER)
                        .setBorder(1, ColorDescriptor.create().setWhite()))
                .withChild( createInfoLabel()
                        .setId( RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID)
                        .setExplicitSize( 750, 70 )
                        .setOffset3(300,100))

                .withChild( TextDescriptor2.create()
                        .setId( RedBlackGamblePanel.PAYOUT_LABEL_ID)
                        .setSize( 400, 190 )
                        .setText( "${gamble_redblack_info_history}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.TIMES_NEW_ROMAN )
                                .setBold().setSize( 170 ) )
                        .setBackgroundColor(ColorDescriptor.create().setGray())
                        .setAlignment(HAlign.CENTER)
                        .setBorder(1, ColorDescriptor.create().setWhite()))
                .withChild( TextAreaDescriptor.create()
                        .setId( RedBlackGamblePanel.LEFT_BADGE_ID)
                        .setSize6(70,250)
                        .setPosition2( 380, 100 )
                        .setText( "${gamble_redblack_info}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.ARIAL )
                                .setBold().setSize( 120 ) )
                        .setColor(ColorDescriptor.create().setGray())
                        .setBorder(1, ColorDescriptor.create().setWhite())
                        .setAlignment(HAlign.LEFT))
                .withChild( TextAreaDescriptor.create()
                        .setId( RedBlackGamblePanel.RIGHT_BADGE_ID)
                        .setSize6(70,250)
                        .setPosition2( 380, 100 )
                        .setText( "${gamble_redblack_info_after_gamble}" )
                        .setFont( FontDescriptor.create().setFont( FontFace.ARIAL )
                                .setBold().setSize( 120 ) )
                        .setColor(ColorDescriptor.create().setGray())
                        .setBorder(1, ColorDescriptor.create().setWhite())
                        .setAlignment(HAlign.LEFT)
                        .setEnabled2(true) )

                .withChild( ContainerDescriptor.create()
                        .setLayer( RedBlackGamblePanel.MAIN_CARD_PANEL_ID)
                        .setSize2( 496, 320) )
                .withChild( ContainerDescriptor.create()
                        .setLayer( RedBlackGamblePanel.SECOND_CARD_PANEL_ID)
                        .setSize2( 585, 145) )
                .setRedCardImage("/com/rennonex/slot/client/res/novo/gamblewin.mp3")
                .setWinCardImage( null)

                .withChild( ButtonDescriptor.create()
                        .setOrder( RedBlackGamblePanel.RED_BUTTON_ID)
                        .setOffset4(103, 360)
                        .setImageFile("/com/rennonex/slot/client/res/novo/gamblebutton_r.png")
                        .setChildren( TextAreaDescriptor.create()
                                .setId( RedBlackGamblePanel.PAYOUT_BUTTON_ID)
                                .setText( "${buttontext_gamblered}" )
                                .setFont( FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
                                        .setBold()
                                        .setSize( 170 ))
                                .setColor( ColorDescriptor.create().setRgbComponents(0, 255, 255) )
                                .setAlignment( HAlign.CENTER )
                                .setVerticalAlignment( VAlign.CENTER )
                                .setBorder( 1, ColorDescriptor.create().setGray() )
                                .setInsets( 0,0,0,10 ))
                        .setColors( ColorDescriptor.create().setRgbComponents( 120, 120, 120 ),  ColorDescriptor.create().setRgbComponents( 150, 150, 150 ) ))

                .withChild( ButtonDescriptor.create()
                        .setOrder( RedBlackGamblePanel.BLACK_BUTTON_ID)
                        .setOffset4(780, 360)
                        .setImageFile("/com/rennonex/slot/client/res/novo/gamblebutton_b.png")
                        .setChildren( TextAreaDescriptor.create()
                                .setId( RedBlackGamblePanel.CARD_TEXT_ID)
                                .setText( "${buttontext_gambleblack}" )
                                .setFont( FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
                                        .setBold()
                                        .setSize( 170 ))
                                .setColor( ColorDescriptor.create().setWhite() )
                                .setAlignment( HAlign.CENTER )
                                .setVerticalAlignment( VAlign.CENTER )
                                .setBorder( 1, ColorDescriptor.create().setGray() )
                                .setInsets( 0,0,0,10 ))
                        .setColors( ColorDescriptor.create().setRgbComponents( 120, 120, 120 ),  ColorDescriptor.create().setRgbComponents( 150, 150, 150 )))
                .withChild( link.buildSmallDynamicText()
                        .setLayer( GambleCommon.CURRENCY)
                        .setHorizontalAlign( HAlign.CENTER)
                        .setVerticalAlign( VAlign.TOP)
                        .setBounds( 0, 20)
                        .setPosition( 1232, 50)
                        .setText( "${infotable_currency}" ) )

                ;
    }

}

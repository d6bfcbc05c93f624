/*
 * Assembles a four-page paytable as one chain of descriptor builders, returned by the override of
 * k. k starts from the info builder that the HandlerChain argument supplies and sizes its cells
 * from the chain's reel values. It then adds one container per page, each with a background image
 * as its first child, followed by text areas and symbol panels. Text styles come from two private
 * templates, where buildBonusTable extends buildPrizeTable with larger fonts and its own colors.
 * Symbol panels come from buildSymbolPanel, which every call site then repositions, and with no
 * fields declared, calls share nothing beyond what the HandlerChain returns.
 */
package com.rennonex.slot.client.pharaohstomb.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

/**
 * Extends PassThroughSkin and overrides only k. buildSymbolPanel is protected, so a subclass can
 * replace it and change all eight symbol panels on the first page at once, while the two text
 * templates are private to this class and cannot be swapped that way.
 */
public class PharaohsTombMobileAppPaytableDecorator extends PassThroughSkin {

    // Builds the paytable pages shown inside the payout info panel.
    @Override
    public Descriptor2 k(Descriptor2 base, HandlerChain skin) {
        // Cell width is getReelsX() - 16 + 256 and height is getReelsY() - 21, so reel values of
        // 1000 and 700 give 1240 by 679. The four addDescriptor containers are, in order: the
        // symbol page, with panels L, H, A, R, W, N, S and F, the p1 texts and the currency text
        // on layer PayTable.TYPE_WIN; the p2 page with two image-bearing text areas; the free
        // spins page; and the rules page. The lower six panels share y 582 and step 204 in x from
        // 66 to 1086. The rules text is joined with +, each later piece starting with a space.
        return (skin.buildPaytableInfo()
                        .setCellSize(skin.getReelsX() - 16 + 256, skin.getReelsY() - 16 - 5)
                        .setGridOrigin(1232, 708)
                        .addDescriptor(
                                        ContainerDescriptor.create()
                                                        .addChildAt(
                                                                        ImageDescriptor2.create()
                                                                                        .setImageFile("game/paytable.jpg")
                                                        )

                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('L')
                                                                                        .setPosition(120, 260)
                                                                                        .setOrigin(230,118)
                                                        )

                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('H')
                                                                                        .setPosition(980, 240)
                                                                                        .setOrigin(230,118)

                                                        )
                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('A')
                                                                                        .setPosition(66, 582)
                                                                                        .setOrigin(126,112)

                                                        )
                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('R')
                                                                                        .setPosition(270, 582)
                                                                                        .setOrigin(126,112)

                                                        )
                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('W')
                                                                                        .setPosition(474, 582)
                                                                                        .setOrigin(126,112)
                                                        )
                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('N')
                                                                                        .setPosition(678, 582)
                                                                                        .setOrigin(126,112)

                                                        )
                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('S')
                                                                                        .setPosition(882, 582)
                                                                                        .setOrigin(126,112)

                                                        )
                                                        .addChildAt(
                                                                        buildSymbolPanel(skin, 39)
                                                                                        .setSymbol('F')
                                                                                        .setPosition(1086, 582)
                                                                                        .setOrigin(126,112)
                                                        )

                                                        .addChildAt(
                                                                        buildPrizeTable()
                                                                                        .setBounds(11, 170)
                                                                                        .setPosition(351, 49)
                                                                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(135))
                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                        .setMaxLines(23)
                                                                                        .setWrap(false)
                                                                                        .setText("${p1_text_1}")
                                                        )
                                                        .addChildAt(
                                                                        buildPrizeTable()

                                                                                        .setBounds(20, 212)
                                                                                        .setPosition(336, 52)
                                                                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                        .setText("${p1_text_2}")
                                                                                        .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                                                                                        .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
                                                        )
                                                        .addChildAt(
                                                                        buildPrizeTable()

                                                                                        .setBounds(560, 20)
                                                                                        .setPosition(280, 150)
                                                                                        .setHorizontalAlign(HAlign.LEFT)
                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                        .setText("${p1_text_3}")
                                                        )

                                                        .addChildAt(
                                                                        TextAreaWithImagesDescriptor.create()
                                                                                        .setPosition(400, 190)
                                                                                        .setPosition3(356, 120)
                                                                                        .setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))

                                                                                        .setText4("${p1_text_4}")
                                                                                        .setImage(0, ImageDescriptor.create().setFileName("game/pharaoh_paytable_small.jpg"))
                                                                                        .setLineSpacing3(42)
                                                                                        .setAlignment(HAlign.CENTER)
                                                                                        .setVerticalAlignment(VAlign.CENTER)
                                                                                        .setColor(ColorDescriptor.create().setGray())

                                                        )


                                                        .addChildAt(
                                                                        skin.buildSmallDynamicText()
                                                                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                                                                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                                                                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                        .setLayer(PayTable.TYPE_WIN)
                                                                                        .setBounds(430, 370)
                                                                                        .setPosition(370, 50)
                                                                                        .setText("${infotable_currency}")
                                                                                        .setOutline( 3 , ColorDescriptor.create().setWhite())
                                                                                        .setColor(ColorDescriptor.create().setGray())
                                                                                        .setAutoSize(false)
                                                                                        .setMirrored(true)


                                                        )
                                        )

                                        .addDescriptor(



                                                        ContainerDescriptor.create()
                                                                        .addChildAt(
                                                                                        ImageDescriptor2.create()
                                                                                                        .setImageFile("game/info.jpg")
                                                                        )
                                                                        .addChildAt(
                                                                                        TextAreaWithImagesDescriptor.create()
                                                                                                        .setPosition(40, 40)
                                                                                                        .setPosition3(1152, 290)
                                                                                                        .setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))

                                                                                                        .setText4("${p2_text_1}")
                                                                                                        .setImage(0, ImageDescriptor.create().setFileName("game/scatter_paytable_big.jpg"))
                                                                                                        .setLineSpacing3(93)
                                                                                                        .setAlignment(HAlign.CENTER)
                                                                                                        .setVerticalAlignment(VAlign.CENTER)
                                                                                                        .setColor(ColorDescriptor.create().setGray())

                                                                        )
                                                                        .addChildAt(
                                                                                        buildBonusTable()
                                                                                                        .setBounds(40, 330)
                                                                                                        .setPosition(1152, 80)
                                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                                        .setText("${p2_text_2}")
                                                                                                        .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                                                                                                        .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
                                                                        )

                                                                        .addChildAt(

                                                                                        TextAreaWithImagesDescriptor.create()
                                                                                                        .setPosition(14, 390)
                                                                                                        .setPosition3(1212, 150)
                                                                                                        .setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))

                                                                                                        .setText4("${p2_text_3}")
                                                                                                        .setImage(0, ImageDescriptor.create().setFileName("game/pharaoh_paytable_big.jpg"), 110, 110)
                                                                                                        .setImage(1, ImageDescriptor.create().setFileName("game/upgrades_paytable_big.png"), 655, 100)
                                                                                                        .setAlignment(HAlign.CENTER)
                                                                                                        .setVerticalAlignment(VAlign.CENTER)
                                                                                                        .setColor(ColorDescriptor.create().setGray())
                                                                        )

                                                                        .addChildAt(
                                                                                        buildPrizeTable()
                                                                                            .setBounds(30, 540)

                                                                                            .setPosition(1164, 130)
                                                                                            .setHorizontalAlign(HAlign.CENTER)
                                                                                            .setVerticalAlign(VAlign.CENTER)
                                                                                            .setText("${p2_text_5}")


                                                                        )
                                        )


                                        .addDescriptor(



                                                        ContainerDescriptor.create()
                                                                        .addChildAt(
                                                                                        ImageDescriptor2.create()
                                                                                                        .setImageFile("game/info.jpg")
                                                                        )
                                                                        .addChildAt(
                                                                                        buildBonusTable()
                                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                                        .setVerticalAlign(VAlign.BOTTOM)
                                                                                                        .setBounds(100, 50)
                                                                                                        .setPosition(1032, 80)
                                                                                                        .setText("${infopt_header_freespins}")

                                                                        )
                                                                        .addChildAt(
                                                                                        buildPrizeTable()
                                                                                                        .setBounds(100, 130)

                                                                                                        .setPosition(1032, 508)
                                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                                        .setText("${p3_text_1}")

                                                                        )
                                        )


                                        .addDescriptor(



                                                        ContainerDescriptor.create()
                                                                        .addChildAt(
                                                                                        ImageDescriptor2.create()
                                                                                                        .setImageFile("game/info.jpg")
                                                                        )
                                                                        .addChildAt(
                                                                                        buildBonusTable()
                                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                                        .setVerticalAlign(VAlign.BOTTOM)
                                                                                                        .setBounds(100, 50)
                                                                                                        .setPosition(1032, 80)
                                                                                                        .setText("${infopt_header_rules}")

                                                                        )
                                                                        .addChildAt(
                                                                                        buildPrizeTable()
                                                                                                        .setBounds(100, 130)

                                                                                                        .setPosition(1032, 508)
                                                                                                        .setHorizontalAlign(HAlign.CENTER)
                                                                                                        .setVerticalAlign(VAlign.CENTER)
                                                                                                        .setText("${infopt_prize_same}" +
                                                                                                                        " ${infopt_order_lefttorightexeptscatter}" +
                                                                                                                        " ${infopt_lines_selectedexeptscatter}" +
                                                                                                                        " ${infopt_scatter_anyposition}" +
                                                                                                                        " ${infopt_highestprize_eachlineandscatter}" +
                                                                                                                        " ${infopt_added_scatterandlines}" +
                                                                                                                        " ${infopt_wild_position_234}" +
                                                                                                                        " ${infopt_paytable_shownprizes}" +
                                                                                                                        " GAMBLELIMITS" +
                                                                                                                        " MINIMUMTOTALBET" +
                                                                                                                        " THEORETICALRTP" +
                                                                                                                        " ${infopt_malfunction}")



                                                                        )
                                        )


        );
    }


    // Text area with the default font fallback sizes (largest first) in gray.
    private DynamicTextAreaDescriptor buildPrizeTable() {
        // Returns a bold Verdana text area holding six font entries from 200 down to 150 in steps
        // of 10, colored gray. Callers in k chain more setters onto the result, and any addFont
        // there, such as the single 135 entry for p1_text_1 or the 145 entry for p1_text_2, is
        // added after these six, giving seven entries. buildBonusTable also starts from this
        // method, so changing a size or the color here alters both the plain text areas and every
        // header-style text built from it.
        return DynamicTextAreaDescriptor.create( )
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
                .setColor(ColorDescriptor.create().setGray())
                ;
    }

    // Header style: extra large fonts, cyan outline and yellow text.
    private DynamicTextAreaDescriptor buildBonusTable() {
        // Because the three added sizes 290, 270 and 240 follow the six inherited ones, the entry
        // list reads 200, 190, 180, 170, 160, 150, 290, 270, 240, nine in all. setColor is called
        // here after the gray set in buildPrizeTable. The outline is 1 in RGB 0, 255, 255, with
        // text in 249, 249, 5. k uses this template for both page headers and for p2_text_2. The
        // p1_text_2 area repeats the same outline and color by hand on a plain buildPrizeTable, so
        // a color change here does not reach it.
        return buildPrizeTable()
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(290))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(270))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(240))
                .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
                ;
    }




    /**
     * The size argument is passed straight to setSize, and every call in k passes 39. The
     * setOrigin(180,110) set inside is only a starting value. Each call site chains its own
     * setOrigin after this method returns: 230,118 for the two upper panels and 126,112 for the
     * six lower ones.
     */
    protected PaytableEntry buildSymbolPanel(HandlerChain skin, int size) {
        // Starts from the entry that skin.buildPaytableEntry returns and calls clearSymbols before
        // adding six bold Verdana entries sized 200 down to 150, the same sizes as
        // buildPrizeTable. Moving clearSymbols later in the chain would make it act on the entries
        // added here rather than on what the entry held before. Fill is gray, setFont and setStyle
        // take the horizontal and vertical center values, and setThickness is given 1 with white.
        return skin.buildPaytableEntry()
                        .clearSymbols()
                        .setOrigin(180,110)

                        .addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                        .addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
                        .addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                        .addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                        .addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
                        .addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
                        .setFill(ColorDescriptor.create().setGray())
                        .setFont(HAlign.CENTER)
                        .setStyle(VAlign.CENTER)
                        .setSize(size)
                        .setThickness(1, ColorDescriptor.create().setWhite());
    }

}

/*
 * Builds the paytable and info screens for the mobile app layout from one override, which replaces
 * the incoming descriptor with a three-page paytable info taken from the context. The first page
 * switches its content by reelset. For reelset 0 it shows a base paytable with text and symbol
 * icons. For reelsets 1 to 10 it shows a shared background plus an extra block keyed by the symbol
 * ids declared here. The second page holds feature text and the third the rules text. Private and
 * protected helpers build the repeated text and prize-label styles, which the override then
 * positions.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * Every static field below is read only when the paytable override runs. The non-final ones must
 * therefore hold their wanted values before that call for a change to show.
 */
public class GoldenArkMobileAppDecorator extends PassThroughSkin {

    /**
     * Each of these is taken from Widget.newId() once, at class initialisation, in declaration
     * order. They are used as the layers of the three text areas in the reelset 0 view.
     */
    final static public int paytableTextIdA = Widget.newId();
    /**
     * Layer of the middle base text area. It lists three font sizes (300, 260, 220) and keeps at
     * most 50 lines without wrapping.
     */
    final static public int paytableTextIdB = Widget.newId();
    /**
     * Layer of the lower base text area, 410 by 422 at (420, 110), capped at 30 lines without
     * wrapping.
     */
    final static public int paytableTextIdC = Widget.newId();

    /**
     * The symbol ids work out to 2 for P up through 10 for 1, each being 0x1 plus an offset. They
     * are used as reelset numbers for the inner blocks of the second paytable container, so P's
     * block is tied to reelset 2.
     */
    static public int pSymbolId = 0x1 + 1;
    /**
     * M is reelset 3. Like P, S and C, its block uses the numers_4 image and a prize label size of
     * 27.
     */
    static public int mSymbolId = 0x1 + 2;
    /**
     * S is reelset 4.
     */
    static public int sSymbolId = 0x1 + 3;
    /**
     * C is reelset 5, the last one using the numers_4 image and label size 27.
     */
    static public int cSymbolId = 0x1 + 4;

    /**
     * A is reelset 6. From here on, A, K, Q, J and 1 use the numers_3 image and label size 37.
     */
    static public int aSymbolId = 0x1 + 5;
    /**
     * K is reelset 7.
     */
    static public int kSymbolId = 0x1 + 6;
    /**
     * Q is reelset 8.
     */
    static public int qSymbolId = 0x1 + 7;
    /**
     * J is reelset 9.
     */
    static public int jSymbolId = 0x1 + 8;
    /**
     * 1 is reelset 10, the highest the outer container lists. Reelset 1 therefore matches the
     * outer block but none of these symbol blocks, and shows only the shared background and the
     * two text areas.
     */
    static public int oneSymbolId = 0x1 + 9;

    /**
     * Horizontal space between large icons on the base page. Each step right is symbolGap +
     * iconWidth = 60, which puts P, M, S and C at x 700, 760, 820 and 880, all at y 62.
     */
    static public int symbolGap = 10;
    /**
     * Vertical space between the large and small icon rows: the small row starts at y 62 +
     * iconHeight + verticalGap = 114.
     */
    static public int verticalGap = 2;

    /**
     * Side length passed to setOverrideSize for the P, M, S and C icons on the base page.
     */
    static public int iconWidth = 50;
    /**
     * Copied from iconWidth once, at class initialisation; changing iconWidth later leaves this at
     * 50.
     */
    static public int iconHeight = iconWidth;

    /**
     * Extra space added per small icon. At 0 the small icons step exactly their width of 45: 700,
     * 745, 790, 835 and 880, so the last one starts where the large C icon does.
     */
    static public int symbolOffset = 0;

    /**
     * Side length of the A, K, Q, J and 1 icons, and together with symbolOffset their horizontal
     * step.
     */
    static public int smallIconWidth = 45;
    /**
     * Copied from smallIconWidth once, when the class initialises.
     */
    static public int smallIconHeight = smallIconWidth;

    /**
     * Builds a yellow text style with three bold Georgia sizes and a white outline of width 0,
     * without using the context. The feature page calls it twice and lowers its 34-line limit to
     * 31 and 30.
     */
    private DynamicTextAreaDescriptor buildInfoTextBlock() {

        // Fonts are listed largest first. The values 220, 200 and 180 repeat in the rules style
        // below, but as separate calls, so changing one set does not change the other.
        return DynamicTextAreaDescriptor.create()
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(220))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(0, ColorDescriptor.create().setWhite())
                .setMaxLines(34);
    }

    /**
     * Same shape as the info block but larger (360, 340 and 310), and started from the context's
     * large text builder. The feature and rules page headers both come from it.
     */
    private DynamicTextAreaDescriptor buildHeaderPanel(HandlerChain context) {

        // Because this starts from context.buildLargeDynamicText, any setting that builder brings
        // stays unless a call here or at the caller sets it again.
        return context.buildLargeDynamicText()
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(360))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(340))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(310))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(0, ColorDescriptor.create().setWhite())
                .setMaxLines(34);
    }

    /**
     * Base style for every symbol prize label. It calls clearSymbols on the context's paytable
     * entry before adding four bold Verdana fonts from 200 down to 170, with yellow fill, white
     * thickness 0, centre and top alignment. Every caller in the override sets its own symbol,
     * position, size and origin afterwards, so only the fonts, colours and alignment set here
     * reach the screen.
     */
    protected PaytableEntry buildSymbolPrizeLabel(HandlerChain context) {

        // The default origin (180, 110) and size 36 are always replaced. For example, the B label
        // sets origin (160, 118) and size 35, and each inner symbol label sets origin (160, 120).
        return context.buildPaytableEntry()
                .clearSymbols()
                .setOrigin(180, 110)
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .setFill(ColorDescriptor.create().setYellow())
                .setThickness(0, ColorDescriptor.create().setWhite())
                .setFont(HAlign.CENTER)
                .setStyle(VAlign.TOP)
                .setSize(36);
    }

    /**
     * Rules-page text style: the same Georgia sizes as the info block (220, 200, 180), but started
     * from the context's plain text builder and with a 35-line limit. Only the rules page uses it.
     */
    protected DynamicTextAreaDescriptor buildRulesTextPanel(HandlerChain context) {

        // Apart from the starting builder, the 35-line limit is the only setting that differs from
        // the info block's defaults.
        return context.buildDynamicText()
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(220))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(0, ColorDescriptor.create().setWhite())
                .setMaxLines(35);
    }

    /**
     * Ignores the incoming descriptor and returns a new paytable info from the context with three
     * containers added in order. The first holds the paytable: a reelset 0 block with its own
     * background, three layered text areas, a title line without a layer and nine icons. It also
     * has a block for reelsets 1 to 10 with a second background, one inner block per symbol id and
     * two text areas. Seven prize labels and a mirrored currency text on the PayTable.TYPE_WIN
     * layer sit outside either block. The second container is the feature page and the third the
     * rules page, both set with setVisible2(true).
     */
    @Override
    public Descriptor2 k(Descriptor2 descriptor, HandlerChain context) {

        // Cell size is derived from the reel area. With getReelsX() 800 and getReelsY() 600, for
        // example, it becomes 800 - 18 + 256 = 1038 by 600 - 22 = 578; the grid origin is fixed at
        // (1232, 708). Each inner symbol block repeats one pattern: a numbers image at (513, 505),
        // a round image at (533, 304), a prize label at (552, 504) and a 100 by 100 gold icon at
        // (838, 37). The feature page shows the same b symbol image, sized 182 at (108, 56), under
        // reelset 0 and under reelsets 1 to 10.
        return context.buildPaytableInfo()
            .setCellSize(context.getReelsX() - 18 + 256, context.getReelsY() - 22)
            .setGridOrigin(1232, 708)

            .addDescriptor(ContainerDescriptor.create()

                .addChildAt(ReelsetDependentContainer.create()
                    .addReelset(0)

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/paytable_mobile_app.jpg")
                        .setPosition(0, 0))

                    .withChild(DynamicTextAreaDescriptor.create()
                        .setLayer(paytableTextIdA)
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(300))
                        .setColor(ColorDescriptor.create().setYellow())
                        .setOutline(1, ColorDescriptor.create().setWhite())
                        .setBounds(430, 260)
                        .setPosition(380, 60)
                        .setText("${bookofra_paytabletext0}")
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.TOP)
                    )
                    .withChild(DynamicTextAreaDescriptor.create()
                        .setLayer(paytableTextIdB)
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(300))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(260))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(220))
                        .setColor(ColorDescriptor.create().setYellow())
                        .setOutline(1, ColorDescriptor.create().setWhite())
                        .setBounds(410, 320)
                        .setPosition(420, 90)
                        .setText("${bookofra_paytabletext1}")
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.TOP)
                        .setMaxLines(50)
                        .setWrap(false)
                    )
                    .withChild(DynamicTextAreaDescriptor.create()
                        .setLayer(paytableTextIdC)
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(300))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(260))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(220))
                        .setColor(ColorDescriptor.create().setYellow())
                        .setOutline(1, ColorDescriptor.create().setWhite())
                        .setBounds(410, 422)
                        .setPosition(420, 110)
                        .setText("${bookofra_paytabletext2}")
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.TOP)
                        .setMaxLines(30)
                        .setWrap(false)
                    )
                    .withChild(DynamicTextAreaDescriptor.create()
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120))
                        .setColor(ColorDescriptor.create().setYellow())
                        .setBounds(700, 26)
                        .setPosition(230, 40)
                        .setText("${bookofra_paytabletext3}")
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                        .setWrap(true)
                    )
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/p.png")
                        .setPosition(700, 62)
                        .setOverrideSize(iconWidth, iconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/m.png")
                        .setPosition(700 + (symbolGap + iconWidth), 62)
                        .setOverrideSize(iconWidth, iconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/s.png")
                        .setPosition(700 + (symbolGap + iconWidth) * 2, 62)
                        .setOverrideSize(iconWidth, iconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/c.png")
                        .setPosition(700 + (symbolGap + iconWidth) * 3, 62)
                        .setOverrideSize(iconWidth, iconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/a.png")
                        .setPosition(700, 62 + (iconHeight + verticalGap))
                        .setOverrideSize(smallIconWidth, smallIconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/k.png")
                        .setPosition(700 + (smallIconWidth + symbolOffset), 62 + (iconHeight + verticalGap))
                        .setOverrideSize(smallIconWidth, smallIconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/q.png")
                        .setPosition(700 + (smallIconWidth + symbolOffset) * 2, 62 + (iconHeight + verticalGap))
                        .setOverrideSize(smallIconWidth, smallIconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/j.png")
                        .setPosition(700 + (smallIconWidth + symbolOffset) * 3, 62 + (iconHeight + verticalGap))
                        .setOverrideSize(smallIconWidth, smallIconHeight))

                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/1.png")
                        .setPosition(700 + (smallIconWidth + symbolOffset) * 4, 62 + (iconHeight + verticalGap))
                        .setOverrideSize(smallIconWidth, smallIconHeight))
                )

                .addChildAt(ReelsetDependentContainer.create()
                    .addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5)
                    .addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10)
                    
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/paytable_f_mobile_app.jpg")
                        .setPosition(0, 0))
                    
                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(pSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_4.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/p_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('P').setPosition(552, 504).setSize(27).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/p_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(mSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_4.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/m_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('M').setPosition(552, 504).setSize(27).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/m_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(sSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_4.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/s_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('S').setPosition(552, 504).setSize(27).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/s_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(cSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_4.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/c_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('C').setPosition(552, 504).setSize(27).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/c_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(aSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_3.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/a_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('A').setPosition(552, 504).setSize(37).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/a_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(kSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_3.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/k_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('K').setPosition(552, 504).setSize(37).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/k_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(qSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_3.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/q_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('Q').setPosition(552, 504).setSize(37).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/q_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(jSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_3.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/j_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('J').setPosition(552, 504).setSize(37).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/j_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )

                    .withChild(ReelsetDependentContainer.create()
                        .addReelset(oneSymbolId)

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable_numers_3.jpg")
                            .setPosition(513, 505))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/paytable/1_g_round.png")
                            .setPosition(533, 304))

                        .withChild(buildSymbolPrizeLabel(context).setSymbol('1').setPosition(552, 504).setSize(37).setOrigin(160, 120))

                        .withChild(ImageDescriptor2.create()
                            .setImageFile("game/symbols/1_gold.png")
                            .setPosition(838, 37)
                            .setOverrideSize(100, 100)
                        )
                    )
                    
                    .withChild(DynamicTextAreaDescriptor.create()
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(110))
                        .setColor(ColorDescriptor.create().setYellow())
                        .setBounds(640, 32)
                        .setPosition(196, 110)
                        .setText("${bookofra_paytabletext4}")
                        .setHorizontalAlign(HAlign.RIGHT)
                        .setVerticalAlign(VAlign.CENTER)
                        .setMaxLines(30)
                        .setWrap(false)
                    )

                    .withChild(DynamicTextAreaDescriptor.create()
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(170))
                        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
                        .setColor(ColorDescriptor.create().setYellow())
                        .setBounds(438, 182)
                        .setPosition(354, 80)
                        .setText("${bookofra_paytabletext2}")
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                        .setMaxLines(30)
                        .setWrap(false)
                    )
                )

                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('B').setPosition(476, 30).setOrigin(160, 118).setSize(35))

                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('P').setPosition(166, 171).setSize(27).setOrigin(190, 130))
                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('S').setPosition(201, 361).setSize(27).setOrigin(190, 130))
                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('A').setPosition(268, 547).setSize(36).setOrigin(198, 118))

                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('M').setPosition(925, 169).setSize(27).setOrigin(190, 130))
                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('C').setPosition(888, 358).setSize(27).setOrigin(190, 130))
                .addChildAt(buildSymbolPrizeLabel(context).setSymbol('Q').setPosition(811, 547).setSize(36).setOrigin(198, 118))

                .addChildAt(context.buildSmallDynamicText()
                    .setVerticalAlign(VAlign.CENTER)
                    .setHorizontalAlign(HAlign.CENTER)
                    .setLayer(PayTable.TYPE_WIN)
                    .setBounds(45, 30)
                    .setPosition(230, 100)
                    .setText("${infotable_currency}")
                    .setMirrored(true)
                )
                
            )

            .addDescriptor(ContainerDescriptor.create()

                .addChildAt(ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg").setPosition(0, 0))

                .addChildAt(ReelsetDependentContainer.create()
                    .addReelset(0)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/b.png")
                        .setPosition(108, 56)
                        .setOverrideSize(182, 182)
                    )
                )
                .addChildAt(ReelsetDependentContainer.create()
                    .addReelset(1).addReelset(2).addReelset(3)
                    .addReelset(4).addReelset(5).addReelset(6)
                    .addReelset(7).addReelset(8).addReelset(9)
                    .addReelset(10)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/symbols/b.png")
                        .setPosition(108, 56)
                        .setOverrideSize(182, 182)
                    )
                )

                .addChildAt(buildInfoTextBlock()
                    .setMaxLines(31)
                    .setBounds(367, 56)
                    .setPosition(815, 182)
                    .setText("${bookofra_paytabletext6}")
                )
                .addChildAt(buildHeaderPanel(context)
                    .setHorizontalAlign(HAlign.LEFT)
                    .setBounds(367, 260)
                    .setPosition(815, 70)
                    .setText("${infopt_header_feature}")
                )

                .addChildAt(ImageDescriptor2.create()
                    .setImageFile("game/paytable/paytable_selection.png")
                    .setPosition(50, 394)
                )
                .addChildAt(buildInfoTextBlock()
                    .setMaxLines(30)
                    .setBounds(367, 350)
                    .setPosition(815, 320)
                    .setText("${bookofra_paytabletext5} ${bookofra_paytabletext5a}")
                )

                .setVisible2(true)
            )
            .addDescriptor(ContainerDescriptor.create()
                .addChildAt(ImageDescriptor2.create()
                    .setImageFile("game/info_mobile_app.jpg")
                    .setPosition(0, 0)
                )
                .addChildAt(buildHeaderPanel(context)
                    .setHorizontalAlign(HAlign.CENTER)
                    .setVerticalAlign(VAlign.CENTER)
                    .setBounds(120, 60)
                    .setPosition(1000, 50)
                    .setText("${infopt_header_rules}")
                )
                .addChildAt(buildRulesTextPanel(context)
                    .setBounds(85, 120)
                    .setPosition(1070, 540)
                    .setHorizontalAlign(HAlign.CENTER)
                    .setVerticalAlign(VAlign.CENTER)
                    .setText("${infopt_prize_same} " +
                        "${infopt_order_lefttorightexeptscatter} " +
                        "${infopt_lines_selectedexeptscatter} " +
                        "${infopt_scatter_anyposition} " +
                        "${infopt_highestprize_eachlineandscatter} " +
                        "${infopt_added_scatterandlines} " +
                        "${infopt_paytable_shownprizes} " +
                        "${infopt_freegames_canbewonduringfreegames} " +
                        "${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP " +
                        "${infopt_malfunction}"))
                .setVisible2(true)
            )
        ;
    }
}

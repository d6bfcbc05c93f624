/*
 * Mobile paytable skin. The override of a restyles every paytable entry, and the override of k
 * builds four page containers on the paytable info taken from the context. The first two pages lay
 * symbol payouts and captions over background images. The last two share the gamble.jpg background
 * and show a header and a body of text. Texts are given as ${key} placeholders plus a few
 * upper-case tokens. buildSymbolPanel supplies the cyan text area that both payout pages use for
 * the substitute and scatter captions.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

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
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;

/**
 * No constructor is declared, so only the superclass's no-argument constructor is used. Nothing
 * here takes a priority, unlike the other Mermaid's Pearl skins that pass one to their superclass.
 */
public class MermaidsPearlMobilePaytableDecorator extends PassThroughSkin {

    /**
     * clearSymbols runs first, so the entry ends up with exactly these seven bold Verdana sizes,
     * ordered from 195 down to 115, rather than having them appended to existing ones. The fill is
     * cyan (175, 255, 255), the edge is white with thickness 0, and the style is vertically
     * centred with size 34.
     */
    @Override
    public PaytableEntry a(PaytableEntry entry, HandlerChain context) {
        return entry.clearSymbols().
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195)).
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175)).
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165)).
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145)).
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130)).
        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(115)).

        setFill(ColorDescriptor.create().setRgbComponents(175, 255, 255)).
        setThickness(0, ColorDescriptor.create().setWhite()).
        setStyle(VAlign.CENTER).
        setSize(34);
    }

    /**
     * A fresh descriptor is built on every call, so each caption can set its own text, bounds,
     * position and alignment without touching the others. It carries three bold Verdana sizes
     * (210, 195, 180) in the same cyan (175, 255, 255) as the entry fill.
     */
    DynamicTextAreaDescriptor buildSymbolPanel() {
        return DynamicTextAreaDescriptor.create().
            addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210)).
            addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195)).
            addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).
            setColor(ColorDescriptor.create().setRgbComponents(175, 255, 255));
    }

    /**
     * Page one draws paytable_mobil.jpg and a mirrored, left-aligned currency text on layer
     * PayTable.TYPE_WIN. The substitute and scatter captions share position (545, 125) and differ
     * only in the first bounds argument (38 versus 642). Symbols D and M sit at y 30 with size 36.
     * S, T and R sit on a row at y 351, and A, J and 9 on a row at y 532, at x 130, 550 and 941
     * with origin (265, 145). R and 9 never call setSize.
     */
    @Override
    public Descriptor2 k(Descriptor2 layout, HandlerChain context) {
        // The cell height comes from the reels: if getReelsY() is 700, the cell is 408 by 678.
        // Page two calls setVisible2(true), draws paytable_mobil_2.jpg, right-aligns the currency
        // text with margins 25, and repeats the six lower symbols at y 309 and 543 with scale 2.0,
        // without D, M or a scatter caption. Pages three and four differ only in their texts. Each
        // has a yellow, white-outlined header at (1232, 120) with sizes 450 to 350, and a
        // top-aligned body at (1232, 530) with sizes 230 to 155 and margins 80.
        return context.buildPaytableInfo().
            setCellSize(408, context.getReelsY() - 22).
            addDescriptor(ContainerDescriptor.create().
                addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_mobil.jpg").setPosition(0, 0)).
                addChildAt(context.buildDynamicText().
                    setVerticalAlign(VAlign.CENTER).
                    setHorizontalAlign(HAlign.LEFT).
                    setLayer(PayTable.TYPE_WIN).
                    setColor(ColorDescriptor.create().setRgbComponents(175, 255, 255)).
                    setBounds(10,678).
                    setPosition(1225, 30).
                    setText("${infotable_currency}").
                    setMirrored(true)).
                addChildAt(buildSymbolPanel().
                    setText("${substitute}").setBounds(38,192).setPosition(545, 125).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)).
                addChildAt(context.buildPaytableEntry().setSymbol('D').setPosition(275, 30).setOrigin(280, 165).setSize(36)).
                addChildAt(context.buildPaytableEntry().setSymbol('M').setPosition(870, 30).setOrigin(280, 165).setSize(36)).
                addChildAt(buildSymbolPanel().
                    setText("${scatter}").setBounds(642,192).setPosition(545, 125).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)).
                addChildAt(context.buildPaytableEntry().setSymbol('S').setPosition(130, 351).setOrigin(265, 145).setSize(46)).
                addChildAt(context.buildPaytableEntry().setSymbol('T').setPosition(550, 351).setOrigin(265, 145).setSize(46)).
                addChildAt(context.buildPaytableEntry().setSymbol('R').setPosition(941, 351).setOrigin(265, 145)).
                addChildAt(context.buildPaytableEntry().setSymbol('A').setPosition(130, 532).setOrigin(265, 145).setSize(46)).
                addChildAt(context.buildPaytableEntry().setSymbol('J').setPosition(550, 532).setOrigin(265, 145).setSize(46)).
                addChildAt(context.buildPaytableEntry().setSymbol('9').setPosition(941, 532).setOrigin(265, 145))).
            addDescriptor(ContainerDescriptor.create().
                setVisible2(true).
                addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_mobil_2.jpg").setPosition(0, 0)).
                addChildAt(context.buildDynamicText().
                    setVerticalAlign(VAlign.CENTER).
                    setHorizontalAlign(HAlign.RIGHT).
                    setLayer(PayTable.TYPE_WIN).
                    setColor(ColorDescriptor.create().setRgbComponents(175, 255, 255)).
                    setBounds(0, 198).
                    setPosition(1225, 30).
                    setMargins(25, 25, 0, 0).
                    setText("${infotable_currency}").
                    setMirrored(true)).
                addChildAt(buildSymbolPanel().
                    setText("${substitute}").setBounds(245,29).setPosition(950, 185).setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER)).

                addChildAt(context.buildPaytableEntry().setSymbol('S').setPosition(130, 309).setOrigin(265, 145).setSize(46).setScale(2.0)).
                addChildAt(context.buildPaytableEntry().setSymbol('T').setPosition(550, 309).setOrigin(265, 145).setSize(46).setScale(2.0)).
                addChildAt(context.buildPaytableEntry().setSymbol('R').setPosition(941, 309).setOrigin(265, 145).setScale(2.0)).
                addChildAt(context.buildPaytableEntry().setSymbol('A').setPosition(130, 543).setOrigin(265, 145).setSize(46).setScale(2.0)).
                addChildAt(context.buildPaytableEntry().setSymbol('J').setPosition(550, 543).setOrigin(265, 145).setSize(46).setScale(2.0)).
                addChildAt(context.buildPaytableEntry().setSymbol('9').setPosition(941, 543).setOrigin(265, 145).setScale(2.0))).
            addDescriptor(ContainerDescriptor.create().
                setVisible2(true).
                addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0)).
                addChildAt(DynamicTextAreaDescriptor.create().
                    setPosition(1232, 120).
                    setHorizontalAlign(HAlign.CENTER).
                    setVerticalAlign(VAlign.CENTER).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350)).
                    setColor(ColorDescriptor.create().setYellow()).
                    setOutline(1, ColorDescriptor.create().setWhite()).
                    setBounds(0, 20).
                    setText("${infopt_header_rules}")).
                addChildAt(DynamicTextAreaDescriptor.create().
                    setPosition(1232, 530).
                    setHorizontalAlign(HAlign.CENTER).
                    setVerticalAlign(VAlign.TOP).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(205)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
                    setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} " +
                            "${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} " +
                            "${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} " +
                            "MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}").
                    setColor(ColorDescriptor.create().setYellow()).
                    setOutline(1, ColorDescriptor.create().setWhite()).
                    setMargins(80, 80, 0, 0).
                    setBounds(0, 140))).
            addDescriptor(ContainerDescriptor.create().
                setVisible2(true).
                addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0)).
                addChildAt(DynamicTextAreaDescriptor.create().
                    setPosition(1232, 120).
                    setHorizontalAlign(HAlign.CENTER).
                    setVerticalAlign(VAlign.CENTER).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350)).
                    setColor(ColorDescriptor.create().setYellow()).
                    setOutline(1, ColorDescriptor.create().setWhite()).
                    setBounds(0, 20).
                    setText("${infopt_header_gamblep}")).
                addChildAt(DynamicTextAreaDescriptor.create().
                    setPosition(1232, 530).
                    setHorizontalAlign(HAlign.CENTER).
                    setVerticalAlign(VAlign.TOP).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(205)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).
                    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
                    setText("${infopt_payouts_gamblep} GAMBLELIMITS ${infopt_percentage_gamblep}").
                    setColor(ColorDescriptor.create().setYellow()).
                    setOutline(1, ColorDescriptor.create().setWhite()).
                    setMargins(80, 80, 0, 0).
                    setBounds(0, 140)));
    }

}

/*
 * Builds the paytable screens for the mobile layout of this game. buildPaytableText supplies a
 * centred, yellow, white-outlined text style. k asks the handler chain for its paytable info,
 * sizes its cells from the chain's reel dimensions and adds two pages: a symbol prize page and a
 * rules page. The incoming screens descriptor is not used; everything comes from the chain and
 * from fixed coordinates on a 1232 by 685 canvas.
 */
package com.rennonex.slot.client.justjewelsdeluxe.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;

public class MobileJustJewelsDeluxeDecorator extends PassThroughSkin {

    /**
     * Registers seven bold italic font sizes between 140 and 196 on one text area, with
     * auto-sizing turned off. Callers set bounds, position and text themselves.
     */
    protected DynamicTextAreaDescriptor buildPaytableText() {
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(196))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(190))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(160))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(150))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(1, ColorDescriptor.create().setWhite()).setAutoSize(false);
    }

    @Override
    public Descriptor2 k(Descriptor2 screens, HandlerChain skin) {
        // Cell width is 256 plus the chain's reel X value minus 16, and cell height is the reel Y
        // value minus 10. For example, a reel X of 100 gives cells 340 wide.
        return skin.buildPaytableInfo()
                .setCellSize(256 + skin.getReelsX() - 16, skin.getReelsY() - 10).setGridOrigin(1232, 685)
                .addDescriptor(ContainerDescriptor.create()
                        .addChild(
                                ImageDescriptor2.create().setImageFile("game/paytable.jpg").setOverrideSize(1232, 685)
                                        .setPosition(0, 0))
                        .addChild(
                                ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
                                        .setPosition(80, 653))
                        .addChild(skin.buildPaytableEntry().setSymbol('O').setPosition(237, 63).setOrigin(160, 130))
                        .addChild(skin.buildPaytableEntry().setSymbol('C').setPosition(637, 30).setOrigin(164, 130))
                        .addChild(skin.buildPaytableEntry().setSymbol('M').setPosition(1013, 63).setOrigin(160, 130))
                        .addChild(skin.buildPaytableEntry().setSymbol('R').setPosition(214, 233).setOrigin(160, 130))
                        .addChild(skin.buildPaytableEntry().setSymbol('E').setPosition(637, 221).setOrigin(160, 130))
                        .addChild(skin.buildPaytableEntry().setSymbol('P').setPosition(1013, 232).setOrigin(160, 130))
                        .addChild(buildPaytableText().setBounds(420, 408).setPosition(386, 60)
                                .setText("${justjewelsdlx_paytabletext0}"))
                        .addChild(skin.buildSmallDynamicText().setHorizontalAlign(HAlign.RIGHT)
                                .setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(260, 645)
                                .setPosition(900, 35).setText("${infotable_currency}").setMirrored(true)))

                .addDescriptor(ContainerDescriptor.create().setVisible2(true)

                        .addChild(
                                ImageDescriptor2.create().setImageFile("game/paytable1.jpg").setOverrideSize(1232, 685))

                        .addChild(
                                skin.buildDynamicText().setHorizontalAlign(HAlign.CENTER).setBounds(120, 80).setPosition(1000, 100).setText("${infopt_header_rules}")
                                .setWrap(true))
                        .addChild(
                                skin.buildValueText().setSize6(40, 160).setPosition2(1160, 500)
                                        .setAlignment(HAlign.CENTER).setLineSpacing(34)
                                        .setText("${infopt_prize_same} ${infopt_order_adjacentexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} "
                                                + "${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} "
                                                + "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}"))

                );
    }

}

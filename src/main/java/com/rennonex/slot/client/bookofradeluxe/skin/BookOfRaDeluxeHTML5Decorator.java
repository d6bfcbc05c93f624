/*
 * Supplies the free-spins end and retrigger dialogs and the symbol video table. Each dialog starts
 * from the panel returned by chain.buildFreeSpinsPanel and places the same dialog image at (206,
 * 108). Its text areas come from buildPayTable and sit 83 pixels to the right of the image. The
 * end dialog gets one layer for a win and one for no win. The FontBuilder method maps symbol and
 * count pairs to video files.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Free spins dialogs and symbol videos.
 */
public class BookOfRaDeluxeHTML5Decorator extends PassThroughSkin {

    /**
     * Builds the shared text style: five bold Georgia fonts from size 400 down to 200 in steps of
     * 50, RGB (251, 206, 42) text with a black outline of 4, centered horizontally and vertically.
     * Callers set the position, bounds and text on the result, with one call per text area.
     */
    private DynamicTextAreaDescriptor buildPayTable() {
        return DynamicTextAreaDescriptor.create()
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                        .setBold().setSize(400))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                        .setBold().setSize(350))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                        .setBold().setSize(300))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                        .setBold().setSize(250))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                        .setBold().setSize(200))
                .setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42))
                .setOutline(4, ColorDescriptor.create().setBlack())
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER);
    }

    /**
     * Ignores layoutStack and builds from the chain. It adds two containers: one on layer
     * CounterPanel.positiveId holding the prize and spin-count texts, and one on
     * CounterPanel.negativeId holding the no-win text.
     */
    @Override
    public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor layoutStack, HandlerChain chain) {
        // The prize area spans y 168 to 392 (168 + 224) and the count area starts at 398, leaving
        // a 6-pixel gap. The no-win text on the other layer spans y 183 to 503.
        return chain.buildFreeSpinsPanel()
                .withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId)
                        .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg")
                                .setPosition(206, 108))
                        .addChildAt(buildPayTable().setPosition(289, 168).setBounds(662, 224).setText("${freespins_end_prize}"))
                        .addChildAt(buildPayTable().setPosition(289, 398).setBounds(662, 116).setText("${freespins_end_count}"))
                )
                .withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId)
                        .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg").setPosition(206, 108))
                        .addChildAt(buildPayTable()
                                .setPosition(289, 183).setBounds(662, 320).setText("${freespins_end_nowin}")));
    }

    @Override
    public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor layoutStack, HandlerChain chain) {
        // Unlike b, this adds the image and a single ${freespins_more} text area straight to the
        // panel, without a layered container. The text spans y 163 to 523.
        return chain.buildFreeSpinsPanel()
                .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg").setPosition(206, 108))
                .withChild(buildPayTable()
                        .setPosition(289, 163).setBounds(662, 360).setText("${freespins_more}"));
    }

    @Override
    public FontBuilder a(FontBuilder builder, HandlerChain chain) {
        // Counts 4 and 5 for the same symbol share one video file, so each of P, M, S and C plays
        // the same clip for either count. The incoming builder is extended, not replaced.
        return builder.
                setText('P', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_short_56b7016a216bd06a.flv").
                setText('M', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_short_12f950ae2f850062.flv").
                setText('S', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_short_7cc0d4b734379e05.flv").
                setText('C', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_short_06022bdf61cf8d21.flv").
                setText('P', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_short_56b7016a216bd06a.flv").
                setText('M', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_short_12f950ae2f850062.flv").
                setText('S', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_short_7cc0d4b734379e05.flv").
                setText('C', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_short_06022bdf61cf8d21.flv");
    }

}

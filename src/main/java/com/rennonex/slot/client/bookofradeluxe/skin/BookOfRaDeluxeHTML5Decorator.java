package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.engine.ui.descriptor.GroupDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.engine.ui.descriptor.ImageSource;
import com.rennonex.engine.ui.descriptor.TextDescriptor;
import com.rennonex.engine.ui.text.FontFamily;
import com.rennonex.engine.ui.text.HorizontalAlignment;
import com.rennonex.engine.ui.text.VerticalAlignment;
import com.rennonex.slot.client.gui.builders.LayoutStack;
import com.rennonex.slot.client.gui.builders.SymbolVideos;
import com.rennonex.slot.client.gui.components.ResultState;
import com.rennonex.slot.client.skin.DecoratorChain;
import com.rennonex.slot.client.skin.SkinDecorator;

/**
 * Free spins dialogs and symbol videos.
 */
public class BookOfRaDeluxeHTML5Decorator extends SkinDecorator {

    /**
     * Shared style for all dialog texts: five bold display font sizes from 400 down to 200 in
     * steps of 50, a yellow fill with a black outline of width 4, and centring in both directions.
     * A new descriptor is built on each call, so every text can set its own location, size and
     * text.
     */
    private TextDescriptor buildPayTable() {
        return TextDescriptor.create()
                .addFont(FontDescriptor.create().setFamily(FontFamily.DISPLAY)
                        .bold().antialiased().setSize(400))
                .addFont(FontDescriptor.create().setFamily(FontFamily.DISPLAY)
                        .bold().antialiased().setSize(350))
                .addFont(FontDescriptor.create().setFamily(FontFamily.DISPLAY)
                        .bold().antialiased().setSize(300))
                .addFont(FontDescriptor.create().setFamily(FontFamily.DISPLAY)
                        .bold().antialiased().setSize(250))
                .addFont(FontDescriptor.create().setFamily(FontFamily.DISPLAY)
                        .bold().antialiased().setSize(200))
                .setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42))
                .setOutline(4, ColorDescriptor.create().setBlack())
                .setHorizontalAlignment(HorizontalAlignment.CENTER)
                .setVerticalAlignment(VerticalAlignment.MIDDLE);
    }

    /**
     * The incoming layoutStack is ignored. A new stack from the chain holds one group per result
     * state, and both groups use the same preloaded dialog box at (206, 108).
     */
    @Override
    public LayoutStack decorateFreeSpinsEndDialog(LayoutStack layoutStack, DecoratorChain chain) {
        // WIN shows the prize text (height 224, y 168) above the count text (height 116, y 398).
        // NO_WIN shows one text of height 320 at y 183. All texts are 662 wide at x 289.
        return chain.newLayoutStack()
                .add(GroupDescriptor.create().setState(ResultState.WIN)
                        .addChild(ImageDescriptor2.create().setSource(ImageSource.create()
                                .setPreload(true).setPath("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg"))
                                .setPosition(206, 108))
                        .addChild(buildPayTable().setLocation(289, 168).setSize(662, 224).setText("${freespins_end_prize}"))
                        .addChild(buildPayTable().setLocation(289, 398).setSize(662, 116).setText("${freespins_end_count}"))
                )
                .add(GroupDescriptor.create().setState(ResultState.NO_WIN)
                        .addChild(ImageDescriptor2.create().setSource(ImageSource.create()
                                .setPreload(true).setPath("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg")).setPosition(206, 108))
                        .addChild(buildPayTable()
                                .setLocation(289, 183).setSize(662, 320).setText("${freespins_end_nowin}")));
    }

    /**
     * Uses the same box and position as the end dialog, but has no result states. It shows one
     * text of height 360 at y 163.
     */
    @Override
    public LayoutStack decorateFreeSpinsMoreDialog(LayoutStack layoutStack, DecoratorChain chain) {
        return chain.newLayoutStack()
                .add(ImageDescriptor2.create().setSource(ImageSource.create()
                        .setPreload(true).setPath("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg")).setPosition(206, 108))
                .add(buildPayTable()
                        .setLocation(289, 163).setSize(662, 360).setText("${freespins_more}"));
    }

    /**
     * Only symbol counts 4 and 5 get videos, and both counts use the same file per symbol. Unlike
     * the dialog methods, this adds to the incoming builder instead of starting a new one.
     */
    @Override
    public SymbolVideos decorateSymbolVideos(SymbolVideos builder, DecoratorChain chain) {
        return builder.
                put('P', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_short_56b7016a216bd06a.flv").
                put('M', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_short_12f950ae2f850062.flv").
                put('S', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_short_7cc0d4b734379e05.flv").
                put('C', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_short_06022bdf61cf8d21.flv").
                put('P', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_short_56b7016a216bd06a.flv").
                put('M', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_short_12f950ae2f850062.flv").
                put('S', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_short_7cc0d4b734379e05.flv").
                put('C', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_short_06022bdf61cf8d21.flv");
    }

}

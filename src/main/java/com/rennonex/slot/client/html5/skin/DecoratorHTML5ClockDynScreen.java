/*
 * Adds the same two-part clock as DecoratorHTML5Clock to the game container, under GameView's
 * clock id, with its own component ids. Only the placement differs: 390, 710, whose y of 710
 * matches the info and status lines set by DecoratorHTML5DynScreens.
 */
package com.rennonex.slot.client.html5.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TimeFieldDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.core2.MiscUtil;

public class DecoratorHTML5ClockDynScreen extends PassThroughSkin {
    /**
     * These ids are separate fields from DecoratorHTML5Clock's and are assigned once, when this
     * class is initialized.
     */
    public static final int clockBgId = MiscUtil.nextId();
    public static final int clockFaceId = MiscUtil.nextId();

    public DecoratorHTML5ClockDynScreen(int priority) {
        super(priority);
    }

    public DecoratorHTML5ClockDynScreen() {
        super(400000);
    }

    @Override
    public ContainerDescriptor decorateGameContainer(ContainerDescriptor original, HandlerChain chain) {
        // Both the image position and the time field's setSize use 390, 710; the offset of 202, 98
        // and the font settings are the same as in DecoratorHTML5Clock.
        return original.addBuildable(GameView.clockId, (Applicable) ContainerDescriptor.create()
                .addChildAt(ImageDescriptor2.create()
                        .setId(clockBgId)
                        .setImage(ImageDescriptor.create()
                                .setFileName("/com/rennonex/slot/client/res/html5/clock_bg.png"))
                        .setPosition(390, 710))
                .addChildAt(TimeFieldDescriptor.create()
                        .setId(clockFaceId)
                        .setSize(390, 710)
                        .setOffset(202, 98)
                        .setFont(FontDescriptor.create()
                                .setFont(FontFace.VERDANA)
                                .setBold()
                                .setSize(325))
                        .setColor(ColorDescriptor.create()
                                .setGray())
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                        .setEnabled(false)
                        .setPadding(0, 0, 0, 0)));
    }
}

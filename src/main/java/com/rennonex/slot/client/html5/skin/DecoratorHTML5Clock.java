/*
 * Adds a clock to the game container: a background image and a time field, grouped in one
 * container and stored as the buildable under GameView's clock id. It uses the same construction
 * as DecoratorHTML5ClockDynScreen, but places the clock at 348, 720 instead of 390, 710.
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

public class DecoratorHTML5Clock extends PassThroughSkin {
    /**
     * Both ids are taken from MiscUtil.nextId once, when the class is initialized, and are shared
     * by every instance.
     */
    public static final int clockBgId = MiscUtil.nextId();
    public static final int clockFaceId = MiscUtil.nextId();

    public DecoratorHTML5Clock(int priority) {
        super(priority);
    }

    public DecoratorHTML5Clock() {
        // Without an argument the decorator uses priority 400000.
        super(400000);
    }

    @Override
    public ContainerDescriptor decorateGameContainer(ContainerDescriptor original, HandlerChain chain) {
        // The background image and the time field share the position 348, 720, given as
        // setPosition for the image and setSize for the field. The field adds an offset of 202,
        // 98, bold Verdana at size 325 in gray, centered text, zero padding, and is disabled.
        return original.addBuildable(GameView.clockId, (Applicable) ContainerDescriptor.create()
                .addChildAt(ImageDescriptor2.create()
                        .setId(clockBgId)
                        .setImage(ImageDescriptor.create()
                                .setFileName("/com/rennonex/slot/client/res/html5/clock_bg.png"))
                        .setPosition(348, 720))
                .addChildAt(TimeFieldDescriptor.create()
                        .setId(clockFaceId)
                        .setSize(348, 720)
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

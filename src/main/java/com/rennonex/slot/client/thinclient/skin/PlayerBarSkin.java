/*
 * Builds the lobby's replay player bar. passThrough ignores its rule and returns a new container
 * with a background, rewind, play, forward and exit buttons, a replay slider and two time labels.
 * passThrough5 resizes the given container instead. The two passThrough13 overloads return a new
 * button container on the PLAYER_BAR layer and a DecoratedPanelBuilder, and Java picks between
 * them at compile time by the argument's declared type, ButtonContainerDescriptor or
 * ContainerDescriptor.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.DecoratedPanelBuilder;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ProgressBarDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class PlayerBarSkin extends PassThroughRule {

    /**
     * Neither argument is read. Each button's action comes from its LobbyContext constant via
     * setOrder, with offsets rewind 0, play 400, forward 492 and exit 630 with 7. The slider is
     * bound to REPLAY_SLIDER at (5, 95) with width 690, inside a container whose size values are
     * 675 and 1610.
     */
    @Override
    public ContainerDescriptor passThrough(ContainerDescriptor rule, LobbyContext variables) {
        // Both time labels start with empty text in gray bold Verdana, centred both ways with
        // insets of 2. The left label is 360 - 240 = 120 by 15 at (130, 44) in size 140. The right
        // label is 250 by 15 at (250 / 2 = 125, 44) in size 100.
        return ContainerDescriptor.create()
                .setSize2(675, 1610)
                .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/thinclient/player_back.png"))
                .addChildAt(ButtonDescriptor.create()
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/b_back.png")
                        .setOrder(LobbyContext.REWIND_BUTTON)
                        .setOffset4(0, 0)
                        )
                .addChildAt(ButtonDescriptor.create()
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/b_forward.png")
                        .setOrder(LobbyContext.FORWARD_BUTTON)
                        .setOffset4(492, 0))

                .addChildAt(ButtonDescriptor.create()
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/b_play.png")
                        .setOrder(LobbyContext.PLAY_BUTTON)
                        .setOffset4(400, 0))

                .addChildAt(ButtonDescriptor.create()
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/player_exit.png")
                        .setOrder(LobbyContext.PLAYER_EXIT_BUTTON)
                        .setOffset4(630, 7))

                .addChildAt(ProgressBarDescriptor.create()
                        .setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/thinclient/b_slider.png"))
                        .setId(LobbyContext.REPLAY_SLIDER)
                        .setPosition(5, 95)
                        .setWidth(690)
                )

                .addChildAt(TextAreaDescriptor.create()
                        .setId(LobbyContext.PLAYER_TIME_LABEL_LEFT)
                        .setText3("")
                        .setSize6(360 - 240, 15)
                        .setPosition2(130, 44)
                        .setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                        .setColor(ColorDescriptor.create().setGray())
                        .setInsets(2, 2, 2, 2)
                        .setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                )


                .addChildAt(TextAreaDescriptor.create()
                        .setId(LobbyContext.PLAYER_TIME_LABEL_RIGHT)
                        .setText3("")
                        .setSize6(250, 15)
                        .setPosition2(250 / 2, 44)
                        .setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                        .setColor(ColorDescriptor.create().setGray())
                        .setInsets(2, 2, 2, 2)
                        .setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                )
                ;
    }

    /**
     * Unlike passThrough, this keeps the given rule and only sets its size values, 1692 / 3 = 564
     * and 1325.
     */
    @Override
    public ContainerDescriptor passThrough5(ContainerDescriptor rule, LobbyContext variables) {
        return rule.setSize2(1692 / 3, 1325);
    }

    /**
     * Ignores both arguments and returns a new button container on LobbyContext.PLAYER_BAR with
     * size values -1000 and 1732.
     */
    @Override
    public ButtonContainerDescriptor passThrough13(ButtonContainerDescriptor rule, LobbyContext variables) {
        return ButtonContainerDescriptor.create()
                .setLayer(LobbyContext.PLAYER_BAR)
                .setSize3(-1000, 1732);
    }

    /**
     * Ignores both arguments and returns DecoratedPanelBuilder.create().
     */
    @Override
    public ContainerDescriptor passThrough13(ContainerDescriptor rule, LobbyContext variables) {
        return DecoratedPanelBuilder.create();
    }

}

/*
 * Adapts MenuSkin by rebuilding the player bar with left-hand pieces shifted by leftX, right-hand
 * pieces by rightOffset, and all of them at y playY. getTopOffset returns the header height, which
 * MenuSkin adds to its top buttons and settings panel. The dialog and the flag handling come from
 * MenuSkin unchanged.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.IntRect;

public class WideMenuSkin extends MenuSkin {
    /**
     * Only this constructor sets the shifts: left items move 37 right and right items 40 left, so
     * the exit button lands at 78 and the play button at 1195.
     */
    public WideMenuSkin(IntRect screen, int menuButton, int ruleId) {
        super(screen, menuButton, ruleId, true, false);
        leftX=37;
        rightOffset=-40;
    }

    /**
     * leftX and rightOffset stay 0 here, so x positions match MenuSkin's; only playY and menuY
     * differ.
     */
    public WideMenuSkin(IntRect screen, int menuButton, int ruleId, boolean menu, boolean close) {
        super(screen, menuButton, ruleId, menu, close);
    }

    /**
     * Same children in the same order as MenuSkin's bar. The time labels keep MenuSkin's x values
     * (515, 717), take menuY instead of 831 as their second setSize6 value, and are not shifted.
     */
    @Override
    public ContainerDescriptor passThrough(ContainerDescriptor target, LobbyContext context) {
        return ContainerDescriptor.create().setLayer(LobbyContext.PLAYER_BAR).setSize2(300, 0).
                addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/replay_back.png").setPosition(leftX+42, playY)).
                addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/replay_back.png").setPosition(rightOffset+1053, playY)).

                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_close_big.png").setOrder(LobbyContext.PLAYER_EXIT_BUTTON).setOffset4(leftX+41, playY)).
                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_backward_big.png").setOrder(LobbyContext.REWIND_BUTTON).setOffset4(leftX+225, playY)).
                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_forward_big.png").setOrder(LobbyContext.FORWARD_BUTTON).setOffset4(rightOffset+1052, playY)).
                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_play_big.png").setOrder(LobbyContext.PLAY_BUTTON).setOffset4(rightOffset+1235, playY)).

                addChildAt(TextAreaDescriptor.create().setId(LobbyContext.PLAYER_TIME_LABEL_LEFT).
                        setText3("").setSize6(515, menuY).setPosition2(215, 80).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).setColor(ColorDescriptor.create().setGray()).
                        setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)).
                addChildAt(TextAreaDescriptor.create().setId(LobbyContext.PLAYER_TIME_LABEL_RIGHT).
                        setText3("").setSize6(717, menuY).setPosition2(215, 80).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).setColor(ColorDescriptor.create().setGray()).
                        setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER));
    }

    /**
     * MenuSkin places the menu and close buttons at this plus 10 and passes it to the settings
     * panel's setSize2.
     */
    @Override
    protected int getTopOffset() {
        return DecoratorDynScreens.headerHeight();
    }

    /**
     * playY (824) replaces the 840 MenuSkin uses for bar images and buttons, and menuY (817)
     * replaces 831 for the labels.
     */
    private int playY=824;
    private int menuY=817;
    /**
     * Zero unless the three-argument constructor ran.
     */
    private int leftX;
    private int rightOffset;
}

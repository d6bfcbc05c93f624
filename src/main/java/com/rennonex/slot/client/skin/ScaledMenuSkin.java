/*
 * Lays out the player bar from a screen rectangle, scaling buttons and label offsets by the
 * vertical space left below a reserved 840-pixel band, relative to 157. The constructor derives
 * panelWidth, usableWidth, originX, buttonY and scale once. makeButton, getButtonSize and
 * getBarWidth read these when passThrough places the exit, rewind, forward and play buttons and
 * the two time labels. passThrough5 separately registers a styled text under LIMIT_TEXT.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.IntRect;

public class ScaledMenuSkin extends PassThroughRule {
    /**
     * Field initialisers run after super(ruleId) and before this body, so margin is 10 and
     * reservedWidth 840 here. For screen 0, 0, 1920x1080 with closeButton 73: panelWidth = 1080 -
     * 840 - 10 - 73 = 157, scale 1.0, buttonY = 1080 - 157 - 10 - 73 = 840, usableWidth 1900,
     * originX 10. A short screen can make panelWidth and scale zero or negative; nothing clamps
     * them.
     */
    public ScaledMenuSkin(IntRect screen, int menuButton, int closeButton, int ruleId) {
        super(ruleId);
        panelWidth=screen.height-reservedWidth-margin-closeButton;
        usableWidth=screen.width-margin*2;
        originX=screen.x+margin;
        buttonY=screen.height-panelWidth-margin-closeButton;
        scale=((double)panelWidth)/157;
    }

    /**
     * Adds to vendor a LIMIT_TEXT buildable: a text area coloured (128, 128, 0) at alpha 255 with
     * a white border of 2.
     */
    @Override
    public ContainerDescriptor passThrough5(ContainerDescriptor vendor, LobbyContext context) {
        return vendor.addBuildable(LobbyContext.LIMIT_TEXT, (Applicable) TextAreaDescriptor.create().setColor(ColorDescriptor.create().setRgbComponents(128,128, 0)).
        setAlpha(AlphaDescriptor.create().setAlpha(255)).setBorder(2,ColorDescriptor.create().setWhite()));
    }

    /**
     * Each bar button gets the scaled button size and panelWidth as its tile offset, so a
     * different screen changes both together.
     */
    private ButtonDescriptor makeButton(String fileName) {
        return ButtonDescriptor.create().
                setButtonImage(ImageDescriptor.create().setFileName(fileName).setTileOffset(getButtonSize(), getPanelWidth()));
    }

    /**
     * Reuses target through applyLayout() rather than building a new container as MenuSkin does.
     * With the constructor example the buttons sit at x 0, 180, 1550 and 1730, all at y 840. The
     * left label's first setSize6 value is 950 - 215 = 735 and the right label's is 950.
     */
    @Override
    public ContainerDescriptor passThrough(ContainerDescriptor target, LobbyContext context) {
        return target.applyLayout().setLayer(LobbyContext.PLAYER_BAR).setSize2(originX, 0).setOffset2(usableWidth, panelWidth+reservedWidth).
                addChildAt(makeButton("/com/rennonex/slot/client/res/bigbutton/b_close_big.png").setOrder(LobbyContext.PLAYER_EXIT_BUTTON).setOffset4(0, buttonY)).
                addChildAt(makeButton("/com/rennonex/slot/client/res/bigbutton/b_backward_big.png").setOrder(LobbyContext.REWIND_BUTTON).setOffset4(getButtonSize()+margin, buttonY)).
                addChildAt(makeButton("/com/rennonex/slot/client/res/bigbutton/b_forward_big.png").setOrder(LobbyContext.FORWARD_BUTTON).setOffset4(usableWidth-getBarWidth(), buttonY)).
                addChildAt(makeButton("/com/rennonex/slot/client/res/bigbutton/b_play_big.png").setOrder(LobbyContext.PLAY_BUTTON).setOffset4(usableWidth - getButtonSize(), buttonY)).
                addChildAt(TextAreaDescriptor.create().setId(LobbyContext.PLAYER_TIME_LABEL_LEFT).
                        setText3("").setSize6(usableWidth/2- (int)(scale*215), buttonY-margin).setPosition2((int)(scale*215), (int)(scale*80)).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).setColor(ColorDescriptor.create().setGray()).
                        setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)).
                addChildAt(TextAreaDescriptor.create().setId(LobbyContext.PLAYER_TIME_LABEL_RIGHT).
                        setText3("").setSize6(usableWidth/2, buttonY-margin).setPosition2((int)(scale*215), (int)(scale*80)).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).setColor(ColorDescriptor.create().setGray()).
                        setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER));
    }

    /**
     * 170 scaled and truncated: scale 1.5 gives 255.
     */
    protected int getButtonSize() {
        return (int)(170*scale);
    }

    protected int getPanelWidth() {
        return panelWidth;
    }

    /**
     * Two buttons plus the gap between them; placing forward this far from usableWidth leaves one
     * gap before play, which ends at usableWidth.
     */
    protected int getBarWidth() {
        return getButtonSize()*2+margin;
    }

    /**
     * Both initialisers feed the constructor, so changing either shifts every derived value.
     */
    private int margin=10;
    private int reservedWidth=840;
    private int panelWidth;
    private int usableWidth;
    private int originX;
    private int buttonY;

    /**
     * panelWidth divided by 157, so 1.0 when panelWidth is 157.
     */
    private double scale;
}

/*
 * Builds descriptor trees for a slot client's lobby UI: the top menu and close buttons, a player
 * bar with exit, rewind, forward and play buttons, a pay-in dialog and a settings panel. Every
 * passThrough override ignores its target and context and returns a newly built descriptor, or
 * null when a button is switched off. The two flags chosen in the constructor decide which top
 * buttons exist and whether the settings panel is enabled. getTopOffset lets a subclass push the
 * top buttons and the settings panel down, and the screen rectangle supplies the right edge and
 * horizontal centring while most other positions are fixed numbers.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.DecoratedPanelBuilder;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.IntRect;

public class MenuSkin extends PassThroughRule {

    /**
     * Defaults to a menu button and no close button, the only flag combination for which
     * passThrough2 returns a descriptor.
     */
    public MenuSkin(IntRect screen, int menuButton, int ruleId) {
        this(screen, menuButton, ruleId, true, false);
    }

    /**
     * menuButton caps the content width: with screen x 0, width 1920 and menuButton 1280,
     * contentWidth is min(1280, 1920) - 20 = 1260 and contentX is 0 + 10 + (1920 - 1280) / 2 =
     * 330.
     */
    public MenuSkin(IntRect screen, int menuButton, int ruleId, boolean menu, boolean close) {
        super(ruleId);
        this.screen=screen;
        hasMenuButton=menu;
        hasCloseButton=close;
        margin=10;
        contentWidth=Math.min(menuButton, screen.width)-margin*2;
        contentX=screen.x+margin;
        // Centring only happens when the screen is wider than menuButton; for width 1000 and
        // menuButton 1280, contentX stays at screen.x + 10 and contentWidth is 980.
        if (screen.width>menuButton) {
            contentX += (screen.width-menuButton)/2;
        }
    }

    /**
     * Caption style for the labels placed inside buttons: bold Verdana size 190, gray, centred
     * both ways, with insets (20, 20, 0, 0). It is called once per button, so each caption chain
     * starts from its own create().
     */
    private TextAreaDescriptor makeTextStyle()  {
        return TextAreaDescriptor.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
                .setColor(ColorDescriptor.create().setGray()).setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
                .setInsets(20, 20,0,0);
    }

    /**
     * Bold Verdana size 350 in colour 0xB67200, left-aligned; used for the ${warning} heading of
     * the pay-in dialog.
     */
    private TextAreaDescriptor makeWarningLabel() {
        return TextAreaDescriptor.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350))
                .setColor(ColorDescriptor.create().setRgb(0xB67200)).setAlignment(HAlign.LEFT).setVerticalAlignment(VAlign.CENTER);
    }

    /**
     * Three Verdana sizes (240, 220, 200) and up to 50 lines, in the warning label's colour; used
     * for the ${outoftwists} message with setBounds(845, 190).
     */
    private DynamicTextAreaDescriptor makeOutOfTwistsLabel() {
        return DynamicTextAreaDescriptor.create().
                addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(240)).
                addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(220)).
                addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200)).
                        setColor(ColorDescriptor.create().setRgb(0xB67200)).
                        setMaxLines(50).setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER);
    }

    /**
     * Returns null rather than a descriptor when the menu flag is off.
     */
    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor target, LobbyContext context) {
        if (!hasMenuButton) {
            return null;
        }
        // x is the screen's right edge minus 113 (103 plus 10), so x 0 and width 1920 give 1807; y
        // is getTopOffset() + 10. passThrough2 uses the same point.
        return ButtonDescriptor.create().setOrder(LobbyContext.WATCHER_ON_BUTTON).setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/b_menu.png"))
                .setOffset4(screen.x+screen.width-103-10, getTopOffset()+10);
    }

    /**
     * Player bar on the PLAYER_BAR layer, built from fixed coordinates that do not depend on
     * screen. The two time labels carry the PLAYER_TIME_LABEL ids and start with empty text.
     */
    @Override
    public ContainerDescriptor passThrough(ContainerDescriptor target, LobbyContext context) {
        return ContainerDescriptor.create().setLayer(LobbyContext.PLAYER_BAR).setSize2(300,0).
                addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/replay_back.png").setPosition(42, 840)).
                addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/replay_back.png").setPosition(1053, 840)).

                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_close_big.png").setOrder(LobbyContext.PLAYER_EXIT_BUTTON).setOffset4(41, 840)).
                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_backward_big.png").setOrder(LobbyContext.REWIND_BUTTON).setOffset4(225, 840)).
                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_forward_big.png").setOrder(LobbyContext.FORWARD_BUTTON).setOffset4(1052, 840)).
                addChildAt(ButtonDescriptor.create().setImageFile("/com/rennonex/slot/client/res/bigbutton/b_play_big.png").setOrder(LobbyContext.PLAY_BUTTON).setOffset4(1235, 840)).

                addChildAt(TextAreaDescriptor.create().setId(LobbyContext.PLAYER_TIME_LABEL_LEFT).
                        setText3("").setSize6(515, 831).setPosition2(215, 80).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).setColor(ColorDescriptor.create().setGray()).
                        setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)).
                addChildAt(TextAreaDescriptor.create().setId(LobbyContext.PLAYER_TIME_LABEL_RIGHT).
                        setText3("").setSize6(717, 831).setPosition2(215, 80).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).setColor(ColorDescriptor.create().setGray()).
                        setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER));
    }

    /**
     * Vertical shift added to the menu and close buttons and passed as the settings panel's second
     * setSize2 value; 0 here, overridden by WideMenuSkin.
     */
    protected int getTopOffset() {
        return 0;
    }

    /**
     * A close button only when the menu flag is on and the close flag is off; every other
     * combination gives null.
     */
    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor target, LobbyContext context) {
        return hasCloseButton || !hasMenuButton? null: ButtonDescriptor.create().setOrder(LobbyContext.WATCHER_OFF_BUTTON).setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/bigbutton/b_close.png"))
                .setOffset4(screen.x+screen.width-103-10, getTopOffset()+10);
    }

    /**
     * Pay-in dialog on the INFO_BANNER layer. Its first setSize2 value centres a 900-wide area:
     * screen x 0 and width 1920 give (1920 - 900) / 2 + 2 = 512, the same x the settings
     * background uses. CLOSE_PAYIN_BUTTON and PAYIN_LEAVE_TABLE_BUTTON share offset (480, 330) and
     * the ${alttext_closepayindialog} caption.
     */
    @Override
    public ContainerDescriptor passThrough3(ContainerDescriptor target, LobbyContext context) {
        return ContainerDescriptor.create().setLayer(LobbyContext.INFO_BANNER).setSize2(screen.x+(screen.width-900)/2+2, 270).setOffset2(900, 433).
                addChildAt(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/payindialog.png"))).
                addChildAt(makeWarningLabel().setText3("${warning}").setSize6(130, 25).setPosition2(740, 80)).
                addChildAt(makeOutOfTwistsLabel().setText("${outoftwists}").setPosition(30, 125).setBounds(845, 190)).
                addChildAt(ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_menubutton.png")).
                        setText("${alttext_lobby_help}").setChildren(makeTextStyle().setText3("${buttontext_twistshop}")).
                                setOrder(LobbyContext.BUY_TICKETS_BUTTON).setOffset4(90, 330)).
                addChildAt(ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_menubutton.png")).
                        setText("${alttext_lobby_help}").setChildren(makeTextStyle().setText3("${alttext_closepayindialog}")).
                                setOrder(LobbyContext.CLOSE_PAYIN_BUTTON).setOffset4(480, 330)).
                addChildAt(ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_menubutton.png")).
                        setText("${alttext_lobby_help}").setChildren(makeTextStyle().setText3("${alttext_closepayindialog}")).
                                setOrder(LobbyContext.PAYIN_LEAVE_TABLE_BUTTON).setOffset4(480, 330));
    }

    /**
     * Settings panel on the SETTINGS_PANEL layer. It stacks a white area at alpha 90 inside a
     * visible, non-blinking button container, then the centred menu background at y 235. Help and
     * leave-table buttons sit at x 663, sound and music toggles at x 1054, in rows at y 371 and
     * 496. Each on/off pair shares one offset, and setEnabled2 gets true exactly when the menu
     * flag is off.
     */
    @Override
    public ContainerDescriptor passThrough13(ContainerDescriptor target, LobbyContext context) {
        return DecoratedPanelBuilder.create().setLayer(LobbyContext.SETTINGS_PANEL).setSize2(0, getTopOffset()).
                addChildAt(ButtonContainerDescriptor.create().setVisible3(true).setBlinking(false).
                        addChild(ColorAreaDescriptor.create().setColor(ColorDescriptor.create().setWhite()).setColorIndex(AlphaDescriptor.create().setAlpha(90)))).
                addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/menu_background.png").setPosition(screen.x+(screen.width-900)/2+2, 235)).
                addChildAt(ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_menubutton.png")).
                        setText("${alttext_lobby_help}").setChildren(makeTextStyle().setText3("${alttext_lobby_help}")).
                                setOrder(LobbyContext.HELP_BUTTON).setOffset4(663, 371)).
                addChildAt(ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_menubutton.png")).
                        setText("${alttext_leavecasinotable}").setChildren(makeTextStyle().setText3("${alttext_leavecasinotable}")).
                                setOrder(LobbyContext.LEAVE_TABLE_BUTTON).setOffset4(663, 496)).
                addChildAt(ButtonDescriptor.create().
                        setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_soundbutton_off.png")).
                        setText("${tip_soundoff}").
                        setChildren(makeTextStyle().setText3("${alttext_sound}")).
                        setOrder(LobbyContext.SOUND_OFF_BUTTON).
                        setOffset4(1054, 371)).
                addChildAt(ButtonDescriptor.create().
                        setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_soundbutton_on.png")).
                        setText("${tip_soundon}").
                        setChildren(makeTextStyle().setText3("${alttext_sound}")).
                        setOrder(LobbyContext.SOUND_ON_BUTTON).
                        setOffset4(1054, 371)).
                addChildAt(ButtonDescriptor.create().
                        setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_musicbutton.png")).
                        setText("${tip_musicoff}").
                        setChildren(makeTextStyle().setText3("${alttext_music}")).
                        setOrder(LobbyContext.MUSIC_OFF_BUTTON).
                        setOffset4(1054, 496)).
                addChildAt(ButtonDescriptor.create().
                        setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/gametwist/b_musicbutton_on.png")).
                        setText("${tip_musicon}").
                        setChildren(makeTextStyle().setText3("${alttext_music}")).
                        setOrder(LobbyContext.MUSIC_ON_BUTTON).
                        setOffset4(1054, 496)).
                setEnabled2(!hasMenuButton);
    }

    /**
     * Captured at construction; read for the right edge of the top buttons and the centring of the
     * dialog and the menu background.
     */
    private IntRect screen;
    private boolean hasMenuButton;
    private boolean hasCloseButton;
    /**
     * Always 10: subtracted twice from contentWidth and added once to contentX.
     */
    private int margin;
    private int contentWidth;//width of the content
    private int contentX;//x of the content on the screen
}

/*
 * Assembles the descriptor tree for a slot game's console skin, and the table of which console
 * components each animation state hides or adds. The constructor turns the client rectangle, panel
 * width, column choice and screen-size flag into geometry fields, and most builder methods read
 * those fields, so they give their intended sizes only on a constructed instance. The factory
 * methods call create() on each use and build on one another: label styles stack fonts on a base
 * label, and the icon-button overloads all end in one method that adds four image states. The two
 * a overrides produce the component tree and an id list, and b produces the per-state visibility
 * table; none of the three reads its builder argument. Component ids come from this class's static
 * fields, filled by MiscUtil.nextId() during class initialisation, or from ConsolePanel and
 * LobbyContext constants.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.DecoratedPanelBuilder;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.descriptors.widgets.DAnimatedValueField;
import com.rennonex.slot.client.gui.descriptors.widgets.DColoredFrame;
import com.rennonex.slot.client.gui.descriptors.widgets.DOneButton;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * Subclass of PassThroughSkin built with a decorator id. Its instance fields are assigned only in
 * the constructor, so each instance describes one fixed layout, and every call to a builder method
 * composes a new descriptor tree from that same geometry.
 */
public class DecoratorOneButton extends PassThroughSkin {
    /**
     * Each ID is taken from MiscUtil.nextId() once, when the class is initialised. Code
     * elsewhere should refer to these fields, never to their numeric values.
     */
    public static final int betPerLineLabelId = MiscUtil.nextId();
    /**
     * Layer of the lines caption in the game grid; the locked, spinning, collect, gamble and
     * autoplay states in b hide it together with betPerLineLabelId.
     */
    public static final int linesLabelId = MiscUtil.nextId();

    /**
     * Layer of the autospin button in the side-button container; b adds it in the ready, locked
     * and after-bonus states and hides it while spinning or changing bets.
     */
    public static final int autoSpinButtonId = MiscUtil.nextId();
    /**
     * Layer of the menu button, the first child of the side-button container; b hides it only in
     * SPINNING, SPINNING_STOPPABLE and BONUS_SPINNING.
     */
    public static final int menuButtonId = MiscUtil.nextId();

    /**
     * Layer of the empty frame that is the first child of the game panel; a(SymbolSetBuilder) also
     * lists it.
     */
    public static final int panelId = MiscUtil.nextId();
    /**
     * Layer of the outer game-panel container, which holds the panelId frame and the grid
     * container.
     */
    public static final int backgroundId = MiscUtil.nextId();

    /**
     * Layer of the container that holds the side menu, the paytable and max-bet buttons, the bet
     * labels, the meters and both spinners.
     */
    public static final int reelFrameId = MiscUtil.nextId();

    /**
     * Layer of the semi-transparent black band drawn across the full width near the bottom of the
     * main area.
     */
    public static final int topFrameId = MiscUtil.nextId();
    /**
     * Layer of the opaque black band placed below the topFrameId band.
     */
    public static final int bottomFrameId = MiscUtil.nextId();

    /**
     * Id of the centred text descriptor inside the first container the info panel adds; that text
     * has a white background, a black colour area child and fonts of sizes 300 and 200.
     */
    public static final int spareId = MiscUtil.nextId();
    public static final int spareId2 = MiscUtil.nextId();
    public static final int controlPaneId = MiscUtil.nextId();

    /**
     * Border colour of both frame styles built by buildDefaultStyle and buildHighlightStyle.
     */
    public static final ColorDescriptor accentColor = ColorDescriptor.create().setRgbComponents(0x33, 0xCC, 0xFF);
    /**
     * Fill colour of both frame styles.
     */
    public static final ColorDescriptor panelColor = ColorDescriptor.create().setRgbComponents(0x0C, 0x18, 0x28);
    /**
     * Hover image colour in buildBaseFrame. It has the same RGB values as accentColor but is a
     * separate descriptor, so either can be changed without affecting the other.
     */
    public static final ColorDescriptor buttonColor = ColorDescriptor.create().setRgbComponents(0x33, 0xCC, 0xFF);
    /**
     * Pressed image colour in buildBaseFrame; a(InfoPanelBuilder) also uses it for the bottom icon
     * colour and for the last-win-unavailable text.
     */
    public static final ColorDescriptor dimTextColor = ColorDescriptor.create().setRgbComponents(0x82, 0x82, 0x82);

    /**
     * Screen-size flag read by the sizing helpers: it scales symbol size, several font sizes, the
     * side-button area width, the bottom offset and label heights.
     */
    private boolean large;

    /**
     * Height of the main area. The top band starts at mainHeight - 10 = 830, the bottom band at
     * mainHeight + 150 = 990, and the reel click area is placed relative to it.
     */
    private int mainHeight;
    /**
     * Console height below the main area; the info panel range uses mainHeight + consoleHeight =
     * 1040.
     */
    private int consoleHeight;
    /**
     * Width available to the console columns; leftOffset and columnWidth are derived from it.
     */
    private int panelWidth;
    /**
     * Full drawing width, used for the info panel range, the full-width bands and message lines,
     * and right-anchored elements such as the meters at totalWidth - 500.
     */
    private int totalWidth;

    /**
     * Left margin that centres the panel inside totalWidth; the credit, last-win and balance
     * panels are positioned from it.
     */
    private int leftOffset;

    /**
     * Spacing unit between columns: columnWidth reserves two gaps per column, and the console
     * panels add multiples of it to leftOffset.
     */
    private int gap;
    /**
     * Column count, 3 or 2. In a(InfoPanelBuilder) a value of 3 is what brings in the balance
     * panel.
     */
    private int columnCount;
    /**
     * Width of each console column after the gaps are taken out; also the width argument of the
     * credit, last-win and balance panels.
     */
    private int columnWidth;

    /**
     * Width, in pixels, of the icon drawn by buildCenteredIconButton; it is also used there to
     * centre the icon inside the side-button area.
     */
    private int symbolWidth;
    /**
     * Height of the icon drawn by buildCenteredIconButton, passed to setOverrideSize with
     * symbolWidth.
     */
    private int symbolHeight;

    /**
     * Height of an icon inside a grid button; buildIconButtonWithGroup uses it to centre the icon
     * vertically.
     */
    private int iconSize;
    /**
     * Base label width for grid buttons: buildPaddedIconButton adds twice the left margin to it,
     * and the menu button takes 20 from it.
     */
    private int cellHeight;

    /**
     * Width of the game grid; getGameColumnWidth divides it into three columns.
     */
    private int gameWidth;
    /**
     * Height of the game grid; getGameRowHeight divides it into five rows.
     */
    private int gameHeight;

    /**
     * Horizontal margin that centres the game grid in totalWidth; the grid container receives it
     * as the first argument of setSize2.
     */
    private int gameLeftOffset;

    /**
     * Extra inset added to the side-button area width in each side button's padding, and
     * subtracted in the gamble button's negative padding.
     */
    private int edgeInset;

    /**
     * Fixes the whole layout before any builder runs. client gives the outer width, panelWidth the
     * console column area, threeColumns whether a third column (the balance) is laid out, and
     * largeScreen the scaling used by symbols, fonts and side buttons; the remaining values are
     * constants shared by every builder.
     */
    public DecoratorOneButton(IntRect client, int panelWidth, int panelHeight, int decoratorId, boolean threeColumns,
            boolean largeScreen) {
        // The decorator id goes only to the superclass; no field of this class keeps it.
        super(decoratorId);
        // Builders branch on this flag and not on the client size, so the large sizes are used
        // whenever largeScreen is true, whatever the rectangle is.
        large = largeScreen;
        // Fixed main-area height; no constructor argument changes it.
        mainHeight = 840;
        consoleHeight = 200;
        // Must be assigned before leftOffset and columnWidth are computed, because both read the
        // field and not the parameter.
        this.panelWidth = panelWidth;
        // The client's x offset is counted on both sides, plus 4. For example, a client 1600 wide
        // at x = 10 gives 1600 + 20 + 4 = 1624.
        totalWidth = client.width + client.x * 2 + 4;

        // Integer division centres the panel; for totalWidth 1624 and panelWidth 1200 this gives
        // 212. An odd difference loses half a pixel, and a panel wider than totalWidth gives a
        // negative offset.
        leftOffset = (totalWidth - this.panelWidth) / 2;

        // Fixed spacing of 20 pixels, read again by columnWidth on the next lines.
        gap = 20;
        // Any value of threeColumns other than true gives the two-column layout without the
        // balance panel.
        columnCount = threeColumns ? 3 : 2;
        // Each column gives up a gap on both sides. For panelWidth 1200 with three columns this is
        // (1200 - 120) / 3 = 360; with two columns it is (1200 - 80) / 2 = 560.
        columnWidth = (this.panelWidth - columnCount * gap * 2) / columnCount;

        // A 1.5 scale on large screens gives 210, and the normal size is 140; the cast truncates
        // toward zero.
        symbolWidth = (int) ((large ? 1.5 : 1.0) * 140.0);
        // 1.5 * 131 = 196.5 truncates to 196 on large screens; the normal height is 131.
        symbolHeight = (int) ((large ? 1.5 : 1.0) * 131.0);

        // Icon height for grid buttons, fixed at 86 whatever the large flag is.
        iconSize = 86;
        // Also 86; grid button labels are derived from it, for example 86 + 2 * 2 = 90 wide with
        // the default margin.
        cellHeight = 86;

        // Grid width 1032 divides evenly into three columns of 344.
        gameWidth = 1032;
        // Grid height 600 divides evenly into five rows of 120.
        gameHeight = 600;

        // Centres the grid horizontally; with totalWidth 1624 it is (1624 - 1032) / 2 = 296.
        gameLeftOffset = (totalWidth - gameWidth) / 2;

        // Two-pixel inset, so side buttons get padding getButtonAreaWidth() + 2, e.g. 177 on
        // normal screens.
        edgeInset = 2;
    }

    /**
     * Builds the game-grid panel from 344 by 120 cells given by getGameColumnWidth and
     * getGameRowHeight. It holds the side menu, two paytable buttons with identical sizing (one
     * for base states and one for bonus states), the max-bet button, the lines and bet-per-line
     * captions, inset frames and meters, static arrow images, and the lines and bet spinners with
     * their sprite buttons. The arrow images sit at x = colW + (colW - 110) / 2, which is 344 +
     * 117 = 461 for the lines column, the same offset buildSpriteButton gives its images, so the
     * arrows match the spinner button images.
     */
    private Descriptor2 buildGamePanel(HandlerChain context) {
        // Each child is created inside this call, so two calls return two unrelated trees with no
        // shared descriptor instances.
        return ContainerDescriptor.create()
                .setLayer(backgroundId)
                .setEnabled2(true)
                .addChild(buildEmptyFrame().setLayer(panelId))
                .addChild(ContainerDescriptor.create()
                        .setLayer(reelFrameId)
                        .setSize2(gameLeftOffset, 175)
                        .setOffset2(gameWidth + 2, gameHeight + 2)

                        .addChild(ContainerDescriptor.create().addChild(buildSideMenu()))

                        .addChild(buildIconButton(buildLabel(),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_paytable.png").setTiling(1, 4))
                                .setCaption("${buttontext_paytable}").setLayer(ConsolePanel.paytableButtonId)
                                .withSize(0, getGameRowHeight() * 2))
                        .addChild(buildIconButton(buildLabel(),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_paytable.png").setTiling(1, 4))
                                .setCaption("${buttontext_paytable}").setLayer(ConsolePanel.secondPaytableButtonId)
                                .withSize(0, getGameRowHeight() * 2))
                        .addChild(buildRowIconButton(buildLabel(),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_max_bet.png").setTiling(1, 4),
                                getGameColumnWidth() * 2, getGameRowHeight(), 127, 215)
                                .setCaption("${buttontext_maxbet}").setLayer(ConsolePanel.maxBetButtonId)
                                .withSize(getGameColumnWidth(), getGameRowHeight() * 4))

                        .addChild(buildInsetFrame().setPosition(getGameColumnWidth() + 2, getGameRowHeight() * 4 + 2)
                                .withSize(getGameColumnWidth(), 0))
                        .addChild(buildLabel().setLayer(linesLabelId).setBounds(getGameColumnWidth(), 0)
                                .setPosition(getGameColumnWidth(), getGameRowHeight()).setHorizontalAlign(HAlign.CENTER)
                                .setText("${console_label_lines}"))
                        .addChild(buildInsetFrame().setPosition(getGameColumnWidth() + 2, getGameRowHeight() * 4 + 2)
                                .withSize(getGameColumnWidth() * 2, 0))
                        .addChild(buildLabel().setLayer(betPerLineLabelId).setBounds(getGameColumnWidth() * 2, 0)
                                .setPosition(getGameColumnWidth(), getGameRowHeight()).setHorizontalAlign(HAlign.CENTER)
                                .setText("${console_label_betperline}"))

                        .addChild(buildMeterPanel().setId(ConsolePanel.stakeLabelId).setPadding(7, 7, 5, 5)
                                .setExplicitSize(getGameColumnWidth(), getGameRowHeight() * 2 - 15)
                                .setOffset3(getGameColumnWidth(), getGameRowHeight()).setHorizontalAlign(HAlign.CENTER))

                        // static arrow images shown while the bet spinners are hidden
                        .addChild(ContainerDescriptor.create().setLayer(ConsolePanel.betArrowImagesId)
                                .addChild(ImageDescriptor2.create()
                                        .setPosition(getGameColumnWidth() + (getGameColumnWidth() - 110) / 2, getGameRowHeight())
                                        .setImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_bet_up.png").setTiling(1, 4))
                                        .setRepeat(0, 0))
                                .addChild(ImageDescriptor2.create()
                                        .setPosition(getGameColumnWidth() + (getGameColumnWidth() - 110) / 2, getGameRowHeight() * 3 - 30)
                                        .setImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_bet_down.png").setTiling(1, 4))
                                        .setRepeat(0, 0)))

                        .addChild(SpinnerDescriptor.create()
                                .setId(ConsolePanel.linesSpinnerId)
                                .setPosition(getGameColumnWidth(), getGameRowHeight())
                                .setSize5(getGameColumnWidth() + 2, getGameRowHeight() * 3)
                                .setSelected(true)
                                .setButton(buildSpriteButton(
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_bet_up.png").setTiling(1, 4),
                                        getGameColumnWidth(), 118).setLayer(ConsolePanel.linesUpButtonId).withSize(0, 0))
                                .setDownButton(buildSpriteButton(
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_bet_down.png").setTiling(1, 4),
                                        getGameColumnWidth(), 118).setLayer(ConsolePanel.linesDownButtonId)
                                        .withSize(0, getGameRowHeight() * 2 - 30)))

                        .addChild(buildMeterPanel().setId(ConsolePanel.betPerLineValueId).setPadding(7, 7, 5, 5)
                                .setExplicitSize(getGameColumnWidth() * 2, getGameRowHeight() * 2 - 15)
                                .setOffset3(getGameColumnWidth(), getGameRowHeight()).setHorizontalAlign(HAlign.CENTER))

                        .addChild(SpinnerDescriptor.create()
                                .setId(ConsolePanel.betSpinnerId)
                                .setPosition(getGameColumnWidth() * 2, getGameRowHeight())
                                .setSize5(getGameColumnWidth() + 2, getGameRowHeight() * 3)
                                .setSelected(true)
                                .setButton(buildSpriteButton(
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_bet_up.png").setTiling(1, 4),
                                        getGameColumnWidth(), getGameRowHeight()).setLayer(ConsolePanel.betUpButtonId).withSize(0, 0))
                                .setDownButton(buildSpriteButton(
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_bet_down.png").setTiling(1, 4),
                                        getGameColumnWidth(), getGameRowHeight()).setLayer(ConsolePanel.betDownButtonId)
                                        .withSize(0, getGameRowHeight() * 2 - 30))));
    }

    /**
     * Builds the settings column of the grid through DecoratedPanelBuilder on the LobbyContext
     * settings layer. Sound off and on share withSize(0, 0), and music off and on share
     * withSize(0, 120), so each pair overlaps in one cell. The account button uses row multiple 3
     * and exit uses 4; row 2 of this column is taken by the paytable buttons in buildGamePanel.
     */
    private ContainerDescriptor buildSideMenu() {
        // Every button here goes through buildIconButton with a fresh buildLabel(), so each gets
        // the default 344 by 120 cell, a 2-pixel left margin and the highlight-style group.
        return DecoratedPanelBuilder.create()
                .setLayer(LobbyContext.SETTINGS_PANEL)
                .addChild(buildIconButton(buildLabel(),
                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_sound.png").setTiling(1, 4))
                        .setLabelKey("${tip_soundoff}").setCaption("${alttext_sound}").setLayer(LobbyContext.SOUND_OFF_BUTTON).withSize(0, 0))
                .addChild(buildIconButton(buildLabel(),
                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_sound_on.png").setTiling(1, 4))
                        .setLabelKey("${tip_soundon}").setCaption("${alttext_sound}").setLayer(LobbyContext.SOUND_ON_BUTTON).withSize(0, 0))

                .addChild(buildIconButton(buildLabel(),
                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_music.png").setTiling(1, 4))
                        .setLabelKey("${tip_musicoff}").setCaption("${alttext_music}").setLayer(LobbyContext.MUSIC_OFF_BUTTON)
                        .withSize(0, getGameRowHeight()))
                .addChild(buildIconButton(buildLabel(),
                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_music_on.png").setTiling(1, 4))
                        .setLabelKey("${tip_musicon}").setCaption("${alttext_music}").setLayer(LobbyContext.MUSIC_ON_BUTTON)
                        .withSize(0, getGameRowHeight()))

                .addChild(buildIconButton(buildLabel(),
                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_shop.png").setTiling(1, 4))
                        .setLabelKey("${alttext_lobby_account}").setCaption("${alttext_lobby_account}")
                        .setLayer(LobbyContext.ACCOUNT_BUTTON).withSize(0, getGameRowHeight() * 3))
                .addChild(buildIconButton(buildLabel(),
                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_exit.png").setTiling(1, 4))
                        .setLabelKey("${exit}").setCaption("${exit}").setLayer(LobbyContext.LEAVE_TABLE_BUTTON)
                        .withSize(0, getGameRowHeight() * 4));
    }

    /**
     * Builds the autospin counter text that buildCenteredIconButton adds as the group descriptor
     * of the autostop-counter button, so the counter is drawn in each of that button's four
     * states.
     */
    private TextAreaDescriptor buildAutoStopCounter() {
        // Top margin of the counter text: 55 on large screens and 68 otherwise. The height below
        // subtracts it, giving 240 - 68 = 172 normally and 325 - 55 = 270 on large screens.
        int smallMargin = large ? 55 : 68;

        // The font is 203, or (int)(1.24 * 203) = 251 on large screens; the width argument is the
        // full side-button area, 175 or 250.
        return TextAreaDescriptor.create()
                .setId(ConsolePanel.autoSpinCountTextId)
                .setFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize((int) ((large ? 1.24 : 1.0) * 203.0)))
                .setPosition2(getButtonAreaWidth(), smallMargin)
                .setSize6(0, getBottomOffset() - smallMargin)
                .setAlignment(HAlign.CENTER)
                .setVerticalAlignment(VAlign.CENTER)
                .setColor(ColorDescriptor.create().setWhite())
                .setBorder(0, null);
    }

    /**
     * Builds an image-only button for the spinner arrows. Its four states each show one tile row
     * of iconSpec, chosen with setRepeat(0, 0..3), over the four text styles from buildBaseFrame.
     * No text or background frame is added, unlike the icon-button builders.
     */
    protected DOneButton buildSpriteButton(ImageDescriptor iconSpec, int buttonWidth, int buttonHeight) {
        // Shifts each image right by half of what buttonWidth exceeds 110 by: for a 344-wide
        // column, (344 - 110) / 2 = 117. A width below 110 gives a negative shift.
        int offset = (buttonWidth - 110) / 2;
        // The first setPosition argument gets 2 extra pixels, the same +2 that
        // buildIconButtonWithGroup applies to its full width.
        return buildBaseFrame()
                .setPosition(buttonWidth + 2, buttonHeight)
                .withChild(ContainerDescriptor.create()
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 0).setPosition(offset, 0)))
                .withChild(ContainerDescriptor.create()
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 1).setPosition(offset, 0)))
                .withChild(ContainerDescriptor.create()
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 2).setPosition(offset, 0)))
                .withChild(ContainerDescriptor.create()
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 3).setPosition(offset, 0)));
    }

    /**
     * Entry point for grid-cell buttons. It passes the 344 by 120 cell size down a chain of
     * overloads: buildSizedIconButton adds a left margin of 2, buildPaddedIconButton derives a
     * label width of 86 + 4 = 90, and buildRowIconButton supplies the highlight style before
     * buildIconButtonWithGroup builds the states.
     */
    protected DOneButton buildIconButton(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec) {
        // Every button made here has the same size whatever its row or column; callers place it
        // afterwards with withSize.
        return buildSizedIconButton(textDesc, iconSpec, getGameColumnWidth(), getGameRowHeight());
    }

    /**
     * Same as buildIconButton but with caller-chosen dimensions; the left margin is fixed at 2.
     */
    protected DOneButton buildSizedIconButton(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec,
            int buttonWidth, int buttonHeight) {
        // The margin of 2 also widens the derived label in the next overload by 4.
        return buildPaddedIconButton(textDesc, iconSpec, buttonWidth, buttonHeight, 2);
    }

    /**
     * Derives the label width from the margin, so a larger margin gives a wider label: margin 5
     * gives 86 + 10 = 96.
     */
    protected DOneButton buildPaddedIconButton(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec,
            int buttonWidth, int buttonHeight, int leftMargin) {
        // cellHeight is used here as a width base, so changing cellHeight changes the label width
        // of every button built through this overload.
        return buildRowIconButton(textDesc, iconSpec, buttonWidth, buttonHeight, leftMargin,
                cellHeight + leftMargin * 2);
    }

    /**
     * Fixes the group descriptor to a new highlight-style frame; buildGamePanel calls it directly
     * for the max-bet button with a label width of 215 and a left margin of 127.
     */
    protected DOneButton buildRowIconButton(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec,
            int buttonWidth, int buttonHeight, int leftMargin, int labelWidth) {
        // buildHighlightStyle() runs once per call, so the four states of this button share one
        // frame instance, but different buttons do not.
        return buildIconButtonWithGroup(textDesc, iconSpec, buttonWidth, buttonHeight, leftMargin, labelWidth,
                buildHighlightStyle());
    }

    /**
     * Core grid-button builder. It puts groupDesc, textDesc and one tile row of iconSpec into each
     * of four states. Only the first state applies setBounds and setPosition to textDesc; the
     * other three add textDesc and groupDesc as passed, the same instances, so any change to
     * either reaches every state.
     */
    protected DOneButton buildIconButtonWithGroup(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec,
            int buttonWidth, int buttonHeight, int leftMargin, int labelWidth, Descriptor2 groupDesc) {
        // The 2 extra pixels in each direction are part of the frame size and of the icon centring
        // below.
        int fullHeight = buttonHeight + 2;
        int fullWidth = buttonWidth + 2;
        // Centres the 86-pixel icon vertically: for a 120 row, (122 - 86) / 2 = 18. The menu
        // button passes a height of 85, giving (87 - 86) / 2 = 0, and a height below 84 gives a
        // negative margin.
        int topMargin = (fullHeight - iconSize) / 2;

        // one state per frame of the icon image
        return buildBaseFrame()
                .setPosition(fullWidth, fullHeight)
                .withChild(ContainerDescriptor.create().addChild(groupDesc)
                        .addChild(textDesc.setBounds(labelWidth, 0).setPosition(fullWidth - labelWidth, fullHeight))
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 0).setPosition(leftMargin, topMargin)))
                .withChild(ContainerDescriptor.create().addChild(groupDesc).addChild(textDesc)
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 1).setPosition(leftMargin, topMargin)))
                .withChild(ContainerDescriptor.create().addChild(groupDesc).addChild(textDesc)
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 2).setPosition(leftMargin, topMargin)))
                .withChild(ContainerDescriptor.create().addChild(groupDesc).addChild(textDesc)
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 3).setPosition(leftMargin, topMargin)));
    }

    /**
     * Builds a side-area button with a large icon and text under it. It is sized to the
     * side-button area by the bottom offset, with a new default-style frame in each state and
     * groupDesc drawn last. buildPlainButton passes an empty container as the group, and the
     * autostop-counter button passes the counter text.
     */
    protected DOneButton buildCenteredIconButton(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec,
            Descriptor2 groupDesc) {
        // One offset is used for both x and y so the icon sits the same distance from the left and
        // the top: (175 - 140) / 2 = 17 normally, and (250 - 210) / 2 = 20 on large screens.
        int offset = (getButtonAreaWidth() - symbolWidth) / 2;
        // Start of the text below the icon: 95 normally and 115 on large screens. The text height
        // becomes 240 - 95 = 145 or 325 - 115 = 210.
        int labelHeight = (large ? 20 : 0) + 95;

        // The text's line limit is 40, or (int)(1.1 * 40) = 44 on large screens. As in
        // buildIconButtonWithGroup, only the first state configures textDesc, and the later states
        // reuse the same textDesc and groupDesc objects.
        return buildBaseFrame()
                .setPosition(getButtonAreaWidth(), getBottomOffset())
                .withChild(ContainerDescriptor.create().addChild(buildDefaultStyle())
                        .addChild(textDesc.setMaxLines((int) ((large ? 1.1 : 1.0) * 40.0))
                                .setPosition(getButtonAreaWidth(), labelHeight)
                                .setBounds(0, getBottomOffset() - labelHeight))
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 0).setPosition(offset, offset)
                                .setOverrideSize(symbolWidth, symbolHeight))
                        .addChild(groupDesc))
                .withChild(ContainerDescriptor.create().addChild(buildDefaultStyle())
                        .addChild(textDesc)
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 1).setPosition(offset, offset)
                                .setOverrideSize(symbolWidth, symbolHeight))
                        .addChild(groupDesc))
                .withChild(ContainerDescriptor.create().addChild(buildDefaultStyle())
                        .addChild(textDesc)
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 2).setPosition(offset, offset)
                                .setOverrideSize(symbolWidth, symbolHeight))
                        .addChild(groupDesc))
                .withChild(ContainerDescriptor.create().addChild(buildDefaultStyle())
                        .addChild(textDesc)
                        .addChild(ImageDescriptor2.create().setImage(iconSpec).setRepeat(0, 3).setPosition(offset, offset)
                                .setOverrideSize(symbolWidth, symbolHeight))
                        .addChild(groupDesc));
    }

    /**
     * Produces a new SymbolSetBuilder that names nineteen components through addThird: panelId and
     * the two bet captions from this class, and ConsolePanel ids for the messages, meters, credit
     * and balance, status, info and hint displays, and the autostop parts. Neither argument is
     * read. A component added later under a new id is not in this list unless it is added here.
     */
    @Override
    public SymbolSetBuilder a(SymbolSetBuilder builder, HandlerChain context) {
        return SymbolSetBuilder.create()
                .addThird(panelId)
                .addThird(ConsolePanel.messageTextId)
                .addThird(ConsolePanel.scrollingMessageId)
                .addThird(ConsolePanel.creditValueId)
                .addThird(betPerLineLabelId)
                .addThird(linesLabelId)
                .addThird(ConsolePanel.stakeLabelId)
                .addThird(ConsolePanel.betPerLineValueId)
                .addThird(ConsolePanel.totalBetLabelId)
                .addThird(ConsolePanel.noticeTextId)
                .addThird(ConsolePanel.balanceValueId)
                .addThird(ConsolePanel.creditLabelId)
                .addThird(ConsolePanel.statusDisplayId)
                .addThird(ConsolePanel.infoDisplayId)
                .addThird(ConsolePanel.hintDisplayId)
                .addThird(ConsolePanel.autoStopContainerId)
                .addThird(ConsolePanel.autoStopCounterContainerId)
                .addThird(ConsolePanel.autoSpinCountTextId)
                .addThird(ConsolePanel.balanceLabelId);
    }

    /**
     * Builds the full console tree on the builder returned by context.buildAnimationSets(). In
     * order it adds: the spare text, the game panel, two black overlay bands, the message lines
     * with meters and the credit, last-win and balance panels, the notice text, the reel click
     * area, the side buttons, and the gamble container. The panel argument is not read. The sound
     * file paths, win text key and icon colours are set on that same builder before the children.
     */
    @Override
    public InfoPanelBuilder a(InfoPanelBuilder panel, HandlerChain context) {
        // Height step of the side buttons: 85 normally and 105 on large screens. The autospin,
        // collect and autostop buttons are placed with it, and the side container's second size
        // argument shrinks to 357 - 85 = 272 or 357 - 105 = 252.
        int buttonOffset = (large ? 20 : 0) + 85;
        // Assigned in both branches below so it can always be added as a child; in the two-column
        // layout it is only an empty container.
        BaseLayout creditEx;
        // Caption partner of creditEx, filled in the same branch.
        BaseLayout creditLabelEx;

        // the balance column only exists in the three-column layout
        if (columnCount == 3) {
            // The balance value goes to the right of the last-win panel: with leftOffset 212,
            // columnWidth 360 and gap 20 its x argument is 212 + 720 + 100 = 1032, compared with
            // 232 for credit and 632 for last win.
            creditEx = buildCreditPanel().setId(ConsolePanel.balanceValueId)
                    .setExplicitSize(leftOffset + columnWidth * 2 + gap * 5, 78).setOffset3(columnWidth, 55);
            // The caption uses the same horizontal value as the balance panel and 115 as its
            // second coordinate, the same value the credit and last-win captions use.
            creditLabelEx = buildSmallLabel().setLayer(ConsolePanel.balanceLabelId).setText("${balance}")
                    .setBounds(leftOffset + columnWidth * 2 + gap * 5, 115).setPosition(columnWidth, 55);
        } else {
            // Empty placeholder with zero offset, so the later addChild still gets a descriptor
            // and nothing shows for the balance.
            creditEx = ContainerDescriptor.create().setOffset2(0, 0);
            // Empty placeholder for the balance caption, matching creditEx.
            creditLabelEx = ContainerDescriptor.create().setOffset2(0, 0);
        }

        // The reel click area is 50 wide and context.getReelsY() tall, starting at mainHeight -
        // getReelsY(), so with getReelsY() of 700 it covers from 140 down to the 840 line. Side
        // buttons and the gamble container both use 1000 as their second offset; the gamble
        // button's padding is the negative of the others' and its setColor starts at 0 instead of
        // 1628.
        return context.buildAnimationSets()
                .setId(GameView.componentIdButtonPanel)
                .setFramed(true)
                .setShowBorder(true)
                .setOrigin(0, 0)
                .setRange(totalWidth, mainHeight + consoleHeight)
                .setText("${console_wintext}")
                .setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
                .setHeadline("/com/rennonex/slot/client/res/changebet.mp3")
                .setFooter("/com/rennonex/slot/client/res/decidegamble.mp3", 20.0, 2460.0)
                .setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
                .setInfoText("/com/rennonex/slot/client/res/autoplaystart.mp3")
                .setLeftText("/com/rennonex/slot/client/res/autoplaystop.mp3")
                .setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
                .setIconLeft(ColorDescriptor.create().setRgbComponents(0xFF, 0, 0))
                .setIconRight(ColorDescriptor.create().setRgbComponents(0x32, 0x96, 0xFF))
                .setIconCenter(ColorDescriptor.create().setRgbComponents(0xDE, 0x00, 0xFF))
                .setIconBottom(dimTextColor)
                .addChild(ContainerDescriptor.create()
                        .setSize2((totalWidth - 400) / 2, 15)
                        .setOffset2(400, 90)
                        .addChild(TextDescriptor.create()
                                .setId(spareId)
                                .setChild(ColorAreaDescriptor.create().setColor(ColorDescriptor.create().setBlack()))
                                .setBackgroundColor(ColorDescriptor.create().setWhite())
                                .setVerticalAlign(VAlign.CENTER)
                                .setHorizontalAlign(HAlign.CENTER)
                                .addFont(FontDescriptor.create().setSize(300).setFont(FontFace.ARIAL))
                                .addFont(FontDescriptor.create().setSize(200).setFont(FontFace.ARIAL))))

                .addChild(ContainerDescriptor.create().addChild(buildGamePanel(context)))

                .addChild(ContainerDescriptor.create()
                        .addChild(ColorAreaDescriptor.create()
                                .setLayer(topFrameId)
                                .setSize(totalWidth, 160)
                                .setPosition(0, mainHeight - 10)
                                .setColorIndex(AlphaDescriptor.create().setAlpha(180))
                                .setColor(ColorDescriptor.create().setBlack())))

                .addChild(ContainerDescriptor.create()
                        .addChild(ColorAreaDescriptor.create()
                                .setLayer(bottomFrameId)
                                .setSize(totalWidth, 35)
                                .setPosition(0, mainHeight + 150)
                                .setColor(ColorDescriptor.create().setBlack())))

                .addChild(ContainerDescriptor.create()
                        .setSize2(0, mainHeight - 10)
                        .setOffset2(totalWidth, consoleHeight)
                        .addChild(buildMessageLine())
                        .addChild(buildFreeSpinMessageLine().setLayer(ConsolePanel.freeSpinLineId))

                        .addChild(buildMeterPanel().setId(ConsolePanel.totalBetLabelId)
                                .setExplicitSize(250, 0)
                                .setOffset3(totalWidth - 500, 76)
                                .setLinkKeys("${console_label_bet} ", ""))

                        .addChild(buildMeterPanel().setId(ConsolePanel.messageTextId)
                                .setExplicitSize(400, 0)
                                .setOffset3(totalWidth - 800, 76))

                        .addChild(buildAnimatedValueField().setLayer(ConsolePanel.scrollingMessageId)
                                .withSize(250, 0)
                                .setPosition(totalWidth - 500, 76)
                                .setMaxLines(3000)
                                .setLimits(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/arrow_l.png").setTiling(1, 4),
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/arrow_r.png").setTiling(1, 4),
                                        25))

                        .addChild(buildCreditPanel().setId(ConsolePanel.creditValueId)
                                .setBorder(0, null)
                                .setExplicitSize(leftOffset + gap, 78)
                                .setOffset3(columnWidth, 55)
                                .setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3"))

                        .addChild(buildSmallLabel().setLayer(ConsolePanel.creditLabelId)
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(0, null)
                                .setBounds(leftOffset + gap, 115)
                                .setPosition(columnWidth, 55)
                                .setText("${console_label_credit}"))

                        .addChild(buildCreditPanel().setId(ConsolePanel.lastWinValueId)
                                .setExplicitSize(leftOffset + columnWidth + gap * 3, 78)
                                .setOffset3(columnWidth, 55))

                        .addChild(buildSmallLabel().setLayer(ConsolePanel.lastWinLabelId)
                                .setBounds(leftOffset + columnWidth + gap * 3, 115)
                                .setPosition(columnWidth, 55)
                                .setText("${console_label_lastwin}"))

                        .addChild(ContainerDescriptor.create()
                                .setLayer(ConsolePanel.lastWinContainerId)
                                .setSize2(leftOffset + columnWidth + gap * 3, 78)
                                .setOffset2(columnWidth, 55)
                                .addChild(buildBaseLabel().setLayer(ConsolePanel.lastWinUnavailableId)
                                        .setPosition(columnWidth, 55)
                                        .setText("${console_lastwin_na}")
                                        .setColor(dimTextColor)))

                        .addChild(creditEx)
                        .addChild(creditLabelEx))

                .addChild(ContainerDescriptor.create()
                        .setSize2(leftOffset + panelWidth - 265, mainHeight - 10)
                        .setOffset2(190, 80)
                        .addChild(buildButtonText().setLayer(ConsolePanel.noticeTextId)
                                .setOutline(2, ColorDescriptor.create().setBlack())
                                .setVerticalAlign(VAlign.CENTER)
                                .setHorizontalAlign(HAlign.CENTER)
                                .setChild(buildDefaultStyle().setFillColor(ColorDescriptor.create().setGray()))
                                .setMargins(5, 5, 5, 5)))

                .addChild(buildEmptyFrame().setLayer(ConsolePanel.reelClickAreaId)
                        .setPosition(totalWidth - 100, mainHeight - context.getReelsY())
                        .withSize(50, context.getReelsY()))

                .addChild(ContainerDescriptor.create()
                        .setLayer(ConsolePanel.sideButtonsId)
                        .setOffset2(getButtonAreaWidth(), 1000)
                        .setSize2(0, 357 - buttonOffset)

                        .addChild(buildIconButtonWithGroup(buildButtonText().setHorizontalAlign(HAlign.CENTER).setMargins(0, 0, 5, 5),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_menu.png").setTiling(1, 4),
                                getButtonAreaWidth() - 2,
                                buttonOffset,
                                -8,
                                cellHeight - 20,
                                buildDefaultStyle())
                                .setCaption("${menu}").setLayer(menuButtonId).withSize(0, 0)
                                .setPadding(getButtonAreaWidth() + edgeInset, 0, 150)
                                .setColor(1628, 357 - buttonOffset, 150))

                        .addChild(buildPlainButton(buildButtonText()
                                .setMargins(3, 3, 0, 0)
                                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize((int) ((large ? 1.24 : 1.0) * 165.0)))
                                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize((int) ((large ? 1.24 : 1.0) * 150.0)))
                                .setLayer(ConsolePanel.autoSpinTextId)
                                .setAutoSize(true),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_start.png").setTiling(1, 4))
                                .setCaption("${autospin}").setLayer(autoSpinButtonId).withSize(0, buttonOffset)
                                .setPadding(getButtonAreaWidth() + edgeInset, 0, 150))

                        .addChild(buildPlainButton(buildButtonText(),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_collect.png").setTiling(1, 4))
                                .setLayer(ConsolePanel.collectButtonId).setCaption("${buttontext_collect}").withSize(0, buttonOffset)
                                .setPadding(getButtonAreaWidth() + edgeInset, 0, 150))

                        .addChild(buildPlainButton(buildButtonText(),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_collect_fast.png").setTiling(1, 4))
                                .setLayer(ConsolePanel.fastCollectButtonId).setCaption("${buttontext_collect}").withSize(0, buttonOffset)
                                .setPadding(getButtonAreaWidth() + edgeInset, 0, 150))

                        .addChild(ContainerDescriptor.create()
                                .setLayer(ConsolePanel.autoStopContainerId)
                                .addChild(buildPlainButton(buildButtonText().setLayer(ConsolePanel.autoStopTextId),
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_auto_stop.png").setTiling(1, 4))
                                        .setCaption("${buttontext_autostop}").setLayer(ConsolePanel.autoStopButtonId)
                                        .withSize(0, buttonOffset)
                                        .setPadding(getButtonAreaWidth() + edgeInset, 0, 150)))

                        .addChild(ContainerDescriptor.create()
                                .setLayer(ConsolePanel.autoStopCounterContainerId)
                                .addChild(buildCenteredIconButton(buildButtonText().setLayer(ConsolePanel.autoStopTextId),
                                        ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_auto_stop.png").setTiling(1, 4),
                                        buildAutoStopCounter())
                                        .setCaption("${buttontext_autostop}\n").setLayer(ConsolePanel.autoStopCounterButtonId)
                                        .withSize(0, buttonOffset)
                                        .setPadding(getButtonAreaWidth() + edgeInset, 0, 150)))

                        .addChild(SpinnerDescriptor.create().setId(ConsolePanel.optionsPanelId).setSize5(171, 74)))

                .addChild(ContainerDescriptor.create()
                        .setLayer(ConsolePanel.gambleContainerId)
                        .setSize2(0, 357)
                        .setOffset2(getButtonAreaWidth(), 1000)
                        .addChild(buildPlainButton(buildButtonText(),
                                ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/b_gamble.png").setTiling(1, 4))
                                .setLayer(ConsolePanel.gambleButtonId).setCaption("${buttontext_gamble}").withSize(0, 0)
                                .setPadding(-getButtonAreaWidth() - edgeInset, 0, 150)
                                .setColor(0, 357, 150)));
    }

    // per console state: hide() removes a component, addSecond() displays it
    @Override
    public InfoPanelBuilder b(InfoPanelBuilder builder, HandlerChain context) {
        // Every state in this table hides ConsolePanel.betArrowImagesId. reelClickAreaId appears
        // in an addSecond() only in SPINNING_STOPPABLE and AUTOPLAY_STOPPABLE. The bonus states use
        // secondPaytableButtonId, and the others use paytableButtonId; the two buttons share one
        // grid cell. The context parameter supplies every state; the builder parameter is not
        // read.
        return InfoPanelBuilder.create()
                .putSymbol(AnimationType.READY,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.paytableButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId)
                                .addThird(ConsolePanel.optionsPanelId)
                                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.READY_AFTER_WIN,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.paytableButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId)
                                .addThird(ConsolePanel.optionsPanelId)
                                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.BET_CHANGE,
                        context.buildBaseSymbolSet()
                                .hide(autoSpinButtonId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesUpButtonId)
                                .addThird(ConsolePanel.betUpButtonId)
                                .addThird(ConsolePanel.paytableButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId))

                .putSymbol(AnimationType.BET_CHANGE_LIMITED,
                        context.buildBaseSymbolSet()
                                .hide(autoSpinButtonId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.paytableButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId))

                .putSymbol(AnimationType.BET_LOCKED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.paytableButtonId)
                                .addThird(ConsolePanel.optionsPanelId)
                                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.BET_AND_OPTIONS_LOCKED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.featureIndicatorId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.paytableButtonId))

                .putSymbol(AnimationType.SPINNING,
                        context.buildBaseSymbolSet()
                                .hide(autoSpinButtonId)
                                .hide(menuButtonId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId))

                .putSymbol(AnimationType.SPINNING_STOPPABLE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(autoSpinButtonId)
                                .hide(menuButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.reelClickAreaId))

                .putSymbol(AnimationType.WIN_COLLECT,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.gambleButtonId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.collectButtonId))

                .putSymbol(AnimationType.WIN_FAST_COLLECT,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.fastCollectButtonId))

                .putSymbol(AnimationType.SPIN_ONLY,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId))

                .putSymbol(AnimationType.GAMBLE_OFFERED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.gambleButtonId)
                                .addThird(ConsolePanel.collectButtonId))

                .putSymbol(AnimationType.GAMBLE_WON,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(ConsolePanel.gambleButtonId))

                .putSymbol(AnimationType.COLLECT_AFTER_GAMBLE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.gambleButtonId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.collectButtonId))

                .putSymbol(AnimationType.GAMBLE_AGAIN,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(ConsolePanel.gambleButtonId))

                .putSymbol(AnimationType.COLLECT_BET_VISIBLE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.gambleButtonId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(menuButtonId))

                .putSymbol(AnimationType.GAMBLE_CHOICE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(ConsolePanel.gambleButtonId)
                                .addThird(ConsolePanel.gambleChoiceButtonId))

                .putSymbol(AnimationType.GAMBLE_CHOICE_MADE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.gambleChoiceButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(ConsolePanel.gambleButtonId))

                .putSymbol(AnimationType.GAMBLE_RESOLVED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.gambleChoiceButtonId)
                                .hide(ConsolePanel.gambleButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(ConsolePanel.collectButtonId))

                .putSymbol(AnimationType.COLLECT_ONLY,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.gambleButtonId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(menuButtonId))

                .putSymbol(AnimationType.COLLECT_ONLY_BET_VISIBLE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.gambleButtonId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(ConsolePanel.collectButtonId)
                                .addThird(menuButtonId))

                .putSymbol(AnimationType.AUTOPLAY,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.autoStopButtonId)
                                .addThird(ConsolePanel.autoStopCounterButtonId))

                .putSymbol(AnimationType.AUTOPLAY_STOPPABLE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.reelClickAreaId)
                                .addThird(ConsolePanel.autoStopButtonId)
                                .addThird(ConsolePanel.autoStopCounterButtonId))

                .putSymbol(AnimationType.AUTOPLAY_MAX_BET_VISIBLE,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.autoStopButtonId)
                                .addThird(ConsolePanel.autoStopCounterButtonId))

                .putSymbol(AnimationType.BONUS_END,
                        context.buildBaseSymbolSet()
                                .addThird(ConsolePanel.secondPaytableButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.optionsButtonId)
                                .addThird(ConsolePanel.bonusInfoId)
                                .hide(ConsolePanel.featureDisplayId)
                                .hide(ConsolePanel.betArrowImagesId))

                .putSymbol(AnimationType.AFTER_BONUS,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.secondPaytableButtonId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.optionsButtonId)
                                .addThird(ConsolePanel.bonusInfoId))

                .putSymbol(AnimationType.AFTER_BONUS_LOCKED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.featureIndicatorId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.secondPaytableButtonId)
                                .addThird(ConsolePanel.bonusInfoId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId))

                .putSymbol(AnimationType.BONUS_BET_CHANGE,
                        context.buildBaseSymbolSet()
                                .hide(autoSpinButtonId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.linesUpButtonId)
                                .addThird(ConsolePanel.betUpButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId)
                                .addThird(ConsolePanel.secondPaytableButtonId)
                                .addThird(ConsolePanel.bonusInfoId))

                .putSymbol(AnimationType.BONUS_BET_CHANGE_LIMITED,
                        context.buildBaseSymbolSet()
                                .hide(autoSpinButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.betSpinnerId)
                                .addThird(ConsolePanel.maxBetButtonId)
                                .addThird(ConsolePanel.linesSpinnerId)
                                .addThird(ConsolePanel.extraSpinnerId)
                                .addThird(ConsolePanel.secondPaytableButtonId)
                                .addThird(ConsolePanel.bonusInfoId))

                .putSymbol(AnimationType.BONUS_SPINNING,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(autoSpinButtonId)
                                .hide(menuButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.secondPaytableButtonId)
                                .addThird(ConsolePanel.bonusInfoId))

                .putSymbol(AnimationType.PAYTABLE_LOCKED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(ConsolePanel.optionsPanelId)
                                .addThird(ConsolePanel.optionsButtonId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId))

                .putSymbol(AnimationType.PAYTABLE_LOCKED_AFTER_WIN,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId)
                                .addThird(ConsolePanel.optionsPanelId)
                                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.PAYTABLE_AND_OPTIONS_LOCKED,
                        context.buildBaseSymbolSet()
                                .hide(ConsolePanel.maxBetButtonId)
                                .hide(ConsolePanel.betArrowImagesId)
                                .hide(ConsolePanel.linesSpinnerId)
                                .hide(ConsolePanel.extraSpinnerId)
                                .hide(ConsolePanel.betSpinnerId)
                                .hide(ConsolePanel.paytableButtonId)
                                .hide(ConsolePanel.optionsPanelId)
                                .hide(ConsolePanel.optionsButtonId)
                                .hide(ConsolePanel.featureIndicatorId)
                                .hide(betPerLineLabelId)
                                .hide(linesLabelId)
                                .hide(ConsolePanel.stakeLabelId)
                                .hide(ConsolePanel.betPerLineValueId)
                                .addThird(autoSpinButtonId)
                                .addThird(menuButtonId));
    }

    /**
     * Centred side-area button with an empty container as its group, so it adds only the frame,
     * text and icon; the autostop-counter button calls buildCenteredIconButton directly to add the
     * counter text.
     */
    protected DOneButton buildPlainButton(DynamicTextAreaDescriptor textDesc, ImageDescriptor iconSpec) {
        // A new empty container is passed on each call, so plain buttons never share a group
        // instance.
        return buildCenteredIconButton(textDesc, iconSpec, ContainerDescriptor.create());
    }

    /**
     * Rounded frame with radius 200, used behind every state of the centred side buttons, as the
     * menu button's group and as the notice text's child with a gray fill set on top.
     */
    protected DColoredFrame buildDefaultStyle() {
        // Differs from buildHighlightStyle only in the radius, 200 against 230.
        return DColoredFrame.create().setBorderWidth(2).setFillColor(panelColor).setBorderColor(accentColor).setCornerRadius(200);
    }

    /**
     * Frame with radius 230, used as the group of grid buttons built through buildRowIconButton
     * and as the child of buildInsetFrame.
     */
    protected DColoredFrame buildHighlightStyle() {
        // A new frame is created per call, so setting its fill colour on one button does not
        // change the others.
        return DColoredFrame.create().setBorderWidth(2).setFillColor(panelColor).setBorderColor(accentColor).setCornerRadius(230);
    }

    /**
     * Shared base of the multi-state buttons: hover uses buttonColor, pressed uses dimTextColor,
     * and the style array maps indices 0 to 3 onto LayoutKind ZERO to THREE, one for each of the
     * four states the button builders add with withChild. setColor defaults to (1628, 357, 150);
     * the menu and gamble buttons replace it.
     */
    protected DOneButton buildBaseFrame() {
        // A new DOneButton each call, so setting position or caption on the result does not affect
        // other buttons.
        return DOneButton.create()
                .setHoverImage(buttonColor)
                .setPressedImage(dimTextColor)
                .setTextStyles(ImageArrayDescriptor.create()
                        .setImageAt(0, LayoutKind.ZERO)
                        .setImageAt(1, LayoutKind.ONE)
                        .setImageAt(2, LayoutKind.TWO)
                        .setImageAt(3, LayoutKind.THREE))
                .setColor(1628, 357, 150);
    }

    /**
     * Single-style frame with an empty container child; it is the game panel's panelId frame and
     * the base of the reel click area.
     */
    protected DOneButton buildEmptyFrame() {
        // Its one text-style entry is index 0 mapped to LayoutKind.ONE, not ZERO as in
        // buildBaseFrame.
        return DOneButton.create()
                .setTextStyles(ImageArrayDescriptor.create().setImageAt(0, LayoutKind.ONE))
                .withChild(ContainerDescriptor.create());
    }

    /**
     * Like buildEmptyFrame but with a highlight-style child, so it draws a rounded border; it
     * frames the lines and bet-per-line captions in the game grid.
     */
    protected DOneButton buildInsetFrame() {
        // Same one-entry style array as buildEmptyFrame.
        return DOneButton.create()
                .setTextStyles(ImageArrayDescriptor.create().setImageAt(0, LayoutKind.ONE))
                .withChild(buildHighlightStyle());
    }

    /**
     * Full-width message strip image, stretched to totalWidth by 85 and placed at 80; it is the
     * first child of the message container in a(InfoPanelBuilder).
     */
    protected ContainerDescriptor buildMessageLine() {
        // The tile offset and the override size both use totalWidth by 85, so the image covers the
        // whole width whatever totalWidth is.
        return ContainerDescriptor.create()
                .addChild(ImageDescriptor2.create()
                        .setImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/message_line.png")
                                .setTileOffset(totalWidth, 85))
                        .setOverrideSize(totalWidth, 85)
                        .setPosition(0, 80));
    }

    /**
     * Same strip geometry as buildMessageLine with a different image; the caller puts it on the
     * free-spin line layer so the two can be shown separately.
     */
    protected ContainerDescriptor buildFreeSpinMessageLine() {
        // Keep these sizes equal to buildMessageLine's so the two strips overlap exactly.
        return ContainerDescriptor.create()
                .addChild(ImageDescriptor2.create()
                        .setImage(ImageDescriptor.create().setFileName("/com/rennonex/casinolobbymanager/client/res/onebutton/message_freesp_line.png")
                                .setTileOffset(totalWidth, 85))
                        .setOverrideSize(totalWidth, 85)
                        .setPosition(0, 80));
    }

    /**
     * Button caption style: the small label's fonts 140 and 190 plus 203, or (int)(1.24 * 203) =
     * 251 on large screens, centred.
     */
    protected DynamicTextAreaDescriptor buildButtonText() {
        // copy() is taken of a label that buildSmallLabel has just created, then the extra font
        // and the centring are added to the copy.
        return buildSmallLabel().copy()
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize((int) ((large ? 1.24 : 1.0) * 203.0)))
                .setHorizontalAlign(HAlign.CENTER);
    }

    /**
     * Grid caption style: the same font stack as buildButtonText but with a fixed 203 whatever the
     * large flag is, and left-aligned; the bet captions switch back to centre after calling it.
     */
    protected DynamicTextAreaDescriptor buildLabel() {
        // The font size is not scaled here, unlike in buildButtonText.
        return buildSmallLabel().copy()
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(203))
                .setHorizontalAlign(HAlign.LEFT);
    }

    /**
     * Adds a 190 font after the base label's 140; the credit, last-win and balance captions use
     * this style directly.
     */
    protected DynamicTextAreaDescriptor buildSmallLabel() {
        // buildBaseLabel creates a new descriptor, so this added font goes only into the one
        // returned here.
        return buildBaseLabel()
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(190));
    }

    /**
     * Root text style of the label builders: font 140, margins 10, 10, 0, 0, fixed size, white, no
     * outline, centred both ways. The last-win-unavailable text uses it directly with the dim
     * colour.
     */
    protected DynamicTextAreaDescriptor buildBaseLabel() {
        // setAutoSize(false) is the default here; the autospin caption turns it back on with its
        // own fonts.
        return DynamicTextAreaDescriptor.create()
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(140))
                .setMargins(10, 10, 0, 0)
                .setAutoSize(false)
                .setColor(ColorDescriptor.create().setWhite())
                .setOutline(0, null)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER);
    }

    /**
     * Credit panel with a bold 280 font added after its 203, 178 and 152 fonts; it is the style of
     * the stake, bet-per-line value, total bet and message meters.
     */
    protected TextDescriptor buildMeterPanel() {
        // The bold font is added last, so it comes after the credit panel's three plain sizes in
        // the font list.
        return buildCreditPanel()
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(280));
    }

    /**
     * Centred value field with four bold fonts, 280, 203, 178 and 152, padding 5, white text and
     * no border; the scrolling message uses it with left and right arrow images.
     */
    protected DAnimatedValueField buildAnimatedValueField() {
        // The horizontal and vertical alignment are set both at the start and at the end of the
        // chain, to the same centre values.
        return DAnimatedValueField.create()
                .setHAlign(HAlign.CENTER)
                .setVAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(280))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(203))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(178))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(152))
                .setPadding(5, 5, 5, 5)
                .setBold(false)
                .setTextColor(ColorDescriptor.create().setWhite())
                .setBorder(0, null)
                .setHAlign(HAlign.CENTER)
                .setVAlign(VAlign.CENTER);
    }

    /**
     * Base style of the numeric displays: centred, three plain fonts of 203, 178 and 152, padding
     * 5, no wrapping, white background and no border. The credit, last-win and balance values use
     * it directly, and buildMeterPanel extends it.
     */
    protected TextDescriptor buildCreditPanel() {
        // TextDescriptor.create() is called on every use, so each display gets its own descriptor.
        return TextDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(203))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(178))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(152))
                .setPadding(5, 5, 5, 5)
                .setWrap(false)
                .setBackgroundColor(ColorDescriptor.create().setWhite())
                .setBorder(0, null)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER);
    }

    /**
     * Side-button area width: 175 normally and 250 on large screens; centred icon offsets and
     * side-button padding are derived from it.
     */
    protected int getButtonAreaWidth() {
        // The 75-pixel step matches the 70-pixel growth of symbolWidth closely enough that the
        // icon offset only grows from 17 to 20.
        return 175 + (large ? 75 : 0);
    }

    /**
     * Side-button height base: 240 normally and 325 on large screens; the centred-button text and
     * the autospin counter take their heights from it.
     */
    protected int getBottomOffset() {
        // Text areas take their height as this value minus their own top: 240 - 95 = 145 for
        // button text, or 240 - 68 = 172 for the counter.
        return 240 + (large ? 85 : 0);
    }

    /**
     * One of the five grid rows: 600 / 5 = 120. Integer division would drop a remainder if
     * gameHeight changed to a value not divisible by 5.
     */
    protected int getGameRowHeight() {
        // Read on every call, so it stays in step with gameHeight even though the value is fixed
        // after construction.
        return gameHeight / 5;
    }

    /**
     * One of the three grid columns: 1032 / 3 = 344, which is also the default width of every grid
     * button.
     */
    protected int getGameColumnWidth() {
        // Integer division; a gameWidth not divisible by 3 would leave unused pixels on the right
        // of the grid.
        return gameWidth / 3;
    }
}

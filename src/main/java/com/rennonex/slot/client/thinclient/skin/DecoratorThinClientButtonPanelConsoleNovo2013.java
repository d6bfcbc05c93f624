/*
 * Defines a betting console skin in fixed coordinates by overriding three PassThroughSkin hooks.
 * The SymbolSetBuilder hook hides several console and decorator ids and adds the payout and
 * QA-code ids. The first InfoPanelBuilder hook lays out captions, value fields, buttons, a lines
 * spinner and two layers. The second maps each AnimationType state to the ids it hides or adds.
 * Most sizes and offsets derive from three constant getters: row height 60, 935 and 1120. The
 * layout hook gives children many of the ids the state hook later lists, including overlayId and
 * backgroundId, so changing such an id means changing both hooks.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Each of the three hooks is handed a HandlerChain. The two InfoPanelBuilder hooks build on what
 * the chain returns: buildAnimationSets() for the layout, and one buildBaseSymbolSet() call per
 * state for visibility. They then add this skin's changes on top. The only fields are the two
 * static ids, so nothing here differs between instances.
 */
public class DecoratorThinClientButtonPanelConsoleNovo2013 extends PassThroughSkin
{
    /**
     * Assigned once at class load from Widget.newId() and shared by every instance.
     * buildAnimations shows this layer only in the gamble states.
     */
    public static final int backgroundId = Widget.newId();
    /**
     * Assigned once at class load from Widget.newId(). buildInfoPanel adds it as an empty
     * container layer, and buildAnimations hides it only while SPINNING.
     */
    public static final int overlayId = Widget.newId();

    /**
     * The body is empty, so construction only runs the implicit no-argument PassThroughSkin
     * constructor and sets no instance state.
     */
    public DecoratorThinClientButtonPanelConsoleNovo2013(final IntRect verticalCollapsibleArea)
    {
    }

    /**
     * Public and static, so the row height can be read without an instance; inside this class it
     * is the base for most vertical sizes and offsets in a(InfoPanelBuilder, HandlerChain).
     */
    public static int getButtonRowHeight()
    {
        // Worked values from 60: 60 - 5 = 55 for the free-games, games and credits offsets; 60 - 5
        // - 23 = 32 for the last-win and credit caption sizes; 60 + 52 = 112 for the autoplay,
        // collect and gamble button offsets; 60 + 69 = 129 for the info and payout offsets and the
        // stake field size; 60 + 28 = 88 for the spinner. Changing it moves all of these together.
        // The QA-code button takes its second offset from
        // DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() instead, so it does not
        // follow.
        return 60;
    }

    /**
     * Supplies 935 as the first argument of setExplicitSize or setSize6 for four children: the
     * stake field, the lines caption, the line-bet label and the line-bet caption. Those four
     * therefore keep one shared first size value.
     */
    private int getCenterColumnX()
    {
        return 935;
    }

    /**
     * 1120 feeds three groups through small additions: 1120 + 7 = 1127 for the bet field and bet
     * caption sizes, 1120 + 160 = 1280 for the spinner position, and 1120 + 3 = 1123 for the Max
     * Bet and Min Bet offsets. Changing it changes all five children by the same amount.
     */
    private int getRightColumnX()
    {
        return 1120;
    }

    /**
     * Gives the starting label style for the buttons in this skin, and callers chain further
     * setters onto the result. Autoplay and autoplay-stop add setLayer and setText, and Max Bet
     * and Min Bet add setMargins(15, 10, 0, 0). The gamble-red and gamble-black buttons add a gray
     * colour with a 1-wide white outline, the reverse of the white text and gray outline set here.
     */
    private DynamicTextAreaDescriptor createButtonStyle()
    {
        // Centred both ways, with bold Verdana at size 180 then size 140 added in that order,
        // white text, a 1-wide gray outline, margins (10, 10, 0, 0) and auto-size off. create()
        // runs again on every call, and each button child below calls this method separately, so
        // the setters a caller chains on afterwards apply to that call's result.
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .setColor(ColorDescriptor.create().setWhite())
                .setOutline(1, ColorDescriptor.create().setGray())
                .setMargins(10, 10, 0, 0)
                .setAutoSize(false);
    }

    /**
     * Edits the given SymbolSetBuilder and returns the result of the chained calls. The line-bet
     * label and caption hidden here are the two ids that b adds with addThird, and only in
     * IDLE_LINE_BET, LINE_SETUP and BET_SETUP. The payout button and QA-code ids added here with
     * addFirst are given button children in a(InfoPanelBuilder, HandlerChain) and are added again
     * with addThird in several states of b.
     */
    @Override
    public SymbolSetBuilder a(final SymbolSetBuilder symbols, final HandlerChain chain)
    {
        // Each call returns the builder the next call works on, so the nine changes apply in the
        // order written. The value returned is whatever the final hide returns.
        return symbols
                .hide(DecoratorThinClientConsole.infoBackgroundId)
                .hide(DecoratorThinClientConsole.freeGamesId)
                .hide(DecoratorThinClientConsole.logoId)
                .hide(ConsolePanel.consoleFrameId)
                .addFirst(ConsolePanel.payoutButtonId)
                .addFirst(ConsolePanel.payoutInfoId)
                .addFirst(ConsolePanel.qaCodeButtonId)
                .hide(ConsolePanel.lineBetLabelId)
                .hide(ConsolePanel.lineBetCaptionId)
        ;
    }

    /**
     * Starts from chain.buildAnimationSets() and sets origin (341, 830), range (1366, 452), the
     * win text, sound resources and three icon colours, then adds children in the order written.
     * Several buttons share an offset, and b picks per state which ids it lists: autoplay and
     * autoplay-stop at (50, 112), info and alternate info at (258, 129), collect and gamble-red at
     * (500, 112), gamble and gamble-black at (708, 112). The spinner at (1280, 88) holds plus at
     * (0, 3) via setDownButton and minus at (0, 98) via setButton. The backgroundId colour area
     * repeats the deck image's (0, 60) and (1366, 258).
     */
    @Override
    public InfoPanelBuilder a(final InfoPanelBuilder infoPanelDescriptor, final HandlerChain chain)
    {
        // Paired field and caption children line up by arithmetic on the row height. The games
        // field has offset3 (230, 55) and explicit size (1086, 0), and its last-win caption has
        // position2 (230, 23) and size6 (1086, 32); 23 + 32 gives back 55. The credits pair
        // repeats this with 50 in place of 1086. The bet pair uses (1127, 151), from 1120 + 7 and
        // 60 + 34 + 57, and the stake pair uses (935, 129). The line-bet label and caption use 935
        // with 60 + 69 + 115 - 25 = 219 and 60 + 69 + 115 - 35 = 209.
        return chain.buildAnimationSets()
                .setOrigin(341, 830)
                .setRange(1366, 452)
                .setText("${console_wintext}")
                .setFooter("/com/rennonex/slot/client/res/thinclient/decidegamble.mp3", 60.0, 4070.0)
                .setInfoText("/com/rennonex/slot/client/res/thinclient/autoplaystart.mp3")
                .setLeftText("/com/rennonex/slot/client/res/thinclient/autoplaystop.mp3")
                .setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")

                .setHeadline("/com/rennonex/slot/client/res/thinclient/changebet.mp3")
                .setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
                .setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")

                .setIconLeft(ColorDescriptor.create().setRgbComponents(0xFF, 0x00, 0x00))
                .setIconRight(ColorDescriptor.create().setRgbComponents(0x32, 0x96, 0xFF))
                .setIconCenter(ColorDescriptor.create().setRgbComponents(0xDE, 0x00, 0xFF))
                .addChild(DecoratorThinClientConsole.buildFreeGamesHighlight())
                .applyModifier(DecoratorThinClientConsole.freeGamesId, PositionDescriptor.create().setPosition(283, 0))
                .applyModifier(DecoratorThinClientConsole.freeGamesId, OffsetDescriptor.create().setOffset(800, getButtonRowHeight() - 5))
                .applyModifier(ConsolePanel.messageAreaId, PositionDescriptor.create().setPosition(0, 0))
                .applyModifier(ConsolePanel.messageAreaId, OffsetDescriptor.create().setOffset(800, getButtonRowHeight()))
                .addChild(DecoratorThinClientConsole.buildFieldBackground()
                        .setId(ConsolePanel.gamesLabelId)
                        .setPadding(7, 7, 5, 15)
                        .setExplicitSize(1086, 0)
                        .setOffset3(230, getButtonRowHeight() - 5)
                        .setLineSpacing(3000)
                        .setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
                )
                .addChild(DecoratorThinClientConsole.buildLabelPanel()
                        .setId(ConsolePanel.lastWinCaptionId)
                        .setInsets(7, 7, 0, 0)
                        .setSize6(1086, getButtonRowHeight() - 5 - 23)
                        .setPosition2(230, 23)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setAlignment(HAlign.CENTER)
                        .setText("${console_label_lastwin}")
                )
                .addChild(DecoratorThinClientConsole.buildFieldBackground()
                        .setId(ConsolePanel.creditsLabelId)
                        .setPadding(7, 7, 5, 15)
                        .setExplicitSize(50, 0)
                        .setOffset3(230, getButtonRowHeight() - 5)
                        .setLineSpacing(3000)
                        .setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
                )
                .addChild(DecoratorThinClientConsole.buildLabelPanel()
                        .setId(ConsolePanel.creditCaptionId)
                        .setInsets(7, 7, 0, 0)
                        .setSize6(50, getButtonRowHeight() - 5 - 23)
                        .setPosition2(230, 23)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setAlignment(HAlign.CENTER)
                        .setText("${console_label_credit}")
                )
                .addChild(ImageDescriptor2.create()
                        .setPosition(0, getButtonRowHeight())
                        .setOverrideSize(1366, 258)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/deck_back.png")
                )
                .addChild(HighlightedButtonDescriptor.create()
                        .setOrder(ConsolePanel.autoplayButtonId)
                        .setOffset4(50, getButtonRowHeight() + 52)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_auto.png")
                        .setChildren(createButtonStyle().setLayer(ConsolePanel.autoplayTextId).setText("${buttontext_autoplay}"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.autoplayStopButtonId)
                        .setOffset4(50, getButtonRowHeight() + 52)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_start.png")
                        .setChildren(createButtonStyle().setLayer(ConsolePanel.autoplayStopTextId).setText("${buttontext_autostop}"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(DecoratorThinClientConsole.buildFieldBackground()
                        .setId(ConsolePanel.linesWinId)
                        .setExplicitSize(getRightColumnX() + 7, getButtonRowHeight() + 34 + 57)
                        .setOffset3(163, 80)
                        .setPadding(7, 7, 10, 5)
                        .setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/thinclient/buttonpanel/display_frame.png").setInsets(20, 20, 20, 20))
                )
                .addChild(DecoratorThinClientConsole.buildLabelPanel()
                        .setId(ConsolePanel.betCaptionId)
                        .setInsets(7, 7, 5, 0)
                        .setSize6(getRightColumnX() + 7, getButtonRowHeight() + 34 + 57)
                        .setPosition2(163, 30)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setAlignment(HAlign.CENTER)
                        .setText("${console_label_bet}")
                )
                .addChild(DecoratorThinClientConsole.buildFieldBackground()
                        .setId(ConsolePanel.stakeLabelId)
                        .setExplicitSize(getCenterColumnX(), getButtonRowHeight() + 69)
                        .setOffset3(123, 120)
                        .setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/thinclient/buttonpanel/display_frame.png").setInsets(20, 20, 20, 20))
                )
                .addChild(DecoratorThinClientConsole.buildLabelPanel()
                        .setId(ConsolePanel.linesCaptionId)
                        .setInsets(7, 7, 5, 0)
                        .setSize6(getCenterColumnX(), getButtonRowHeight() + 69)
                        .setPosition2(123, 30)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setAlignment(HAlign.CENTER)
                        .setText("${console_label_lines}")
                )
                .addChild(TextDescriptor.create()
                        .setId(ConsolePanel.lineBetLabelId)
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                        .setPadding(7, 7, 0, 0)
                        .setExplicitSize(getCenterColumnX(), getButtonRowHeight() + 69 + 115 - 25)
                        .setOffset3(123, 25)
                        .setVerticalAlign(VAlign.CENTER)
                        .setHorizontalAlign(HAlign.CENTER)
                        .setBackgroundColor(ColorDescriptor.create().setYellow())
                )
                .addChild(DecoratorThinClientConsole.buildLabelPanel()
                        .setId(ConsolePanel.lineBetCaptionId)
                        .setInsets(7, 7, 0, 0)
                        .setSize6(getCenterColumnX(), getButtonRowHeight() + 69 + 115 - 35)
                        .setPosition2(123, 20)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setAlignment(HAlign.CENTER)
                        .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(80))
                        .setText("${console_label_betperline}")
                )
                .addChild(SpinnerDescriptor.create()
                        .setId(ConsolePanel.linesSpinnerId)
                        .setPosition(getRightColumnX() + 160, getButtonRowHeight() + 28)
                        .setSize5(236, 202)
                        .setDownButton(
                                HighlightedButtonDescriptor.create()
                                        .setOrder(ConsolePanel.linesPlusButtonId)
                                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_line_plus.png")
                                        .setChildren(createButtonStyle().setText("+"))
                                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                                        .setOffset4(0, 3))
                        .setButton(
                                HighlightedButtonDescriptor.create()
                                        .setOrder(ConsolePanel.linesMinusButtonId)
                                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_line_minus.png")
                                        .setChildren(createButtonStyle().setText("-"))
                                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                                        .setOffset4(0, 98)
                        )
                )
                .addChild(ContainerDescriptor.create().setLayer(ConsolePanel.betControlsId).setEnabled2(true))
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.maxBetButtonId)
                        .setOffset4(getRightColumnX() + 3, getButtonRowHeight() + 34)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_bet_max.png")
                        .setChildren(createButtonStyle().setText("Max Bet").setMargins(15, 10, 0, 0))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.minBetButtonId)
                        .setOffset4(getRightColumnX() + 3, getButtonRowHeight() + 34 + 130)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_bet_min.png")
                        .setChildren(createButtonStyle().setText("Min Bet").setMargins(15, 10, 0, 0))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.infoButtonId)
                        .setOffset4(258, getButtonRowHeight() + 69)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_small_black.png")
                        .setChildren(createButtonStyle().setText("${buttontext_info}"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.alternateInfoButtonId)
                        .setOffset4(258, getButtonRowHeight() + 69)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_small_black.png")
                        .setChildren(createButtonStyle().setText("${buttontext_info}"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.payoutButtonId)
                        .setOffset4(391, getButtonRowHeight() + 69)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_small_black.png")
                        .setChildren(createButtonStyle().setText("Payout"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ButtonDescriptor.create()
                        .setOrder(ConsolePanel.qaCodeButtonId)
                        .setOffset4(-500, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() + 69)
                        .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_qa_code.png"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(ContainerDescriptor.create().setLayer(overlayId))
                .addChild(ColorAreaDescriptor.create()
                        .setLayer(backgroundId)
                        .setPosition(0, getButtonRowHeight())
                        .setSize(1366, 258)
                        .setColor(ColorDescriptor.create().setWhite())
                        .setColorIndex(AlphaDescriptor.create().setAlpha(180))
                )
                .addChild(HighlightedButtonDescriptor.create()
                        .setOrder(ConsolePanel.collectButtonId)
                        .setOffset4(500, getButtonRowHeight() + 52)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_start_clear.png")
                        .setChildren(createButtonStyle().setText("${buttontext_collect}"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(HighlightedButtonDescriptor.create()
                        .setOrder(ConsolePanel.gambleButtonId)
                        .setOffset4(708, getButtonRowHeight() + 52)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_start_clear.png")
                        .setChildren(createButtonStyle().setText("${buttontext_gamble}"))
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(HighlightedButtonDescriptor.create()
                        .setOrder(ConsolePanel.gambleRedButtonId)
                        .setOffset4(500, getButtonRowHeight() + 52)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_gamble_red.png")
                        .setChildren(
                                createButtonStyle()
                                        .setText("${buttontext_gamblered}")
                                        .setColor(ColorDescriptor.create().setGray())
                                        .setOutline(1, ColorDescriptor.create().setWhite())
                        )
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
                .addChild(HighlightedButtonDescriptor.create()
                        .setOrder(ConsolePanel.gambleBlackButtonId)
                        .setOffset4(708, getButtonRowHeight() + 52)
                        .setImageFile("/com/rennonex/slot/client/res/thinclient/buttonpanel/b_gamble_black.png")
                        .setChildren(
                                createButtonStyle()
                                        .setText("${buttontext_gambleblack}")
                                        .setColor(ColorDescriptor.create().setGray())
                                        .setOutline(1, ColorDescriptor.create().setWhite())
                        )
                        .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                )
        ;
    }

    /**
     * Registers twenty-four AnimationType states, none twice. Each state's set comes from its own
     * chain.buildBaseSymbolSet() call followed by that state's hide and addThird calls. The first
     * four states written add linesSpinnerId, maxBetButtonId, minBetButtonId and betControlsId,
     * and every state after BET_SETUP hides all four, so only those four states add the bet
     * controls. autoplayStopButtonId and autoplayCountId are added only in AUTOPLAY,
     * AUTOPLAY_CONTINUE and AUTOPLAY_SKIP. Adding a new state means adding one more putSymbol
     * entry here.
     */
    @Override
    public InfoPanelBuilder b(final InfoPanelBuilder infoPanel, final HandlerChain chain)
    {
        // A worked comparison: GAMBLE_ROUND adds collect, gamble, backgroundId, QA code and
        // overlay, while GAMBLE_ROUND_LIMIT hides gambleButtonId and adds the other four, with its
        // hides otherwise identical. GAMBLE_RESULT and GAMBLE_RESULT_LIMIT differ the same way,
        // and both hide gambleCardId. IDLE_LINE_BET is IDLE plus the line-bet caption and label.
        // Gamble-red and gamble-black are added only in GAMBLE_CHOOSE and are hidden in
        // GAMBLE_CHOSEN. GAMBLE_PENDING is the one gamble state that adds the autoplay and
        // autoplay-settings ids; every other GAMBLE_ state hides them.
        return infoPanel
                .putSymbol(AnimationType.IDLE, chain.buildBaseSymbolSet()
                        .addThird(ConsolePanel.startButtonId)
                        .addThird(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.autoplayButtonId)
                        .addThird(ConsolePanel.autoplaySettingsButtonId)

                        .addThird(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.linesSpinnerId)
                        .addThird(ConsolePanel.maxBetButtonId)
                        .addThird(ConsolePanel.minBetButtonId)
                        .addThird(ConsolePanel.betControlsId)
                        .addThird(ConsolePanel.payoutButtonId)
                        .addThird(ConsolePanel.payoutInfoId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.IDLE_LINE_BET, chain.buildBaseSymbolSet()
                        .addThird(ConsolePanel.startButtonId)
                        .addThird(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.autoplayButtonId)
                        .addThird(ConsolePanel.autoplaySettingsButtonId)

                        .addThird(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.linesSpinnerId)
                        .addThird(ConsolePanel.maxBetButtonId)
                        .addThird(ConsolePanel.minBetButtonId)
                        .addThird(ConsolePanel.lineBetCaptionId)
                        .addThird(ConsolePanel.lineBetLabelId)
                        .addThird(ConsolePanel.betControlsId)

                        .addThird(ConsolePanel.payoutButtonId)
                        .addThird(ConsolePanel.payoutInfoId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.LINE_SETUP, chain.buildBaseSymbolSet()

                        .hide(ConsolePanel.startButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.stopButtonId)

                        .addThird(ConsolePanel.linesButtonId)
                        .addThird(ConsolePanel.linesMinusButtonId)
                        .addThird(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.linesSpinnerId)
                        .addThird(ConsolePanel.maxBetButtonId)
                        .addThird(ConsolePanel.minBetButtonId)
                        .addThird(ConsolePanel.lineBetCaptionId)
                        .addThird(ConsolePanel.lineBetLabelId)
                        .addThird(ConsolePanel.betControlsId)
                        .addThird(ConsolePanel.payoutButtonId)
                        .addThird(ConsolePanel.payoutInfoId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.BET_SETUP, chain.buildBaseSymbolSet()

                        .hide(ConsolePanel.startButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.stopButtonId)

                        .hide(ConsolePanel.payoutButtonId)
                        .addThird(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.linesSpinnerId)
                        .addThird(ConsolePanel.maxBetButtonId)
                        .addThird(ConsolePanel.minBetButtonId)
                        .addThird(ConsolePanel.lineBetCaptionId)
                        .addThird(ConsolePanel.lineBetLabelId)
                        .addThird(ConsolePanel.betControlsId)
                        .addThird(ConsolePanel.payoutInfoId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.BET_LOCKED, chain.buildBaseSymbolSet()

                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)

                        .addThird(ConsolePanel.startButtonId)
                        .addThird(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.autoplayButtonId)
                        .addThird(ConsolePanel.autoplaySettingsButtonId)

                        .addThird(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )


                .putSymbol(AnimationType.SPINNING, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.startButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(overlayId)
                )
                .putSymbol(AnimationType.SKIP_OFFERED, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.skipButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.BONUS_START, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.startButtonId)
                        .addThird(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.autoplayButtonId)
                        .addThird(ConsolePanel.autoplaySettingsButtonId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.BONUS_END, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.startButtonId)
                        .addThird(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.autoplayButtonId)
                        .addThird(ConsolePanel.autoplaySettingsButtonId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.BONUS_RUNNING, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .addThird(ConsolePanel.startButtonId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.COLLECT_OFFERED, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.CONTINUE_OFFERED, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.continueButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_OFFERED, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.gambleButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.START_OFFERED, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.startButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_PENDING, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(ConsolePanel.gambleButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(ConsolePanel.autoplayButtonId)
                        .addThird(ConsolePanel.autoplaySettingsButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_CHOOSE, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(ConsolePanel.gambleRedButtonId)
                        .addThird(ConsolePanel.gambleBlackButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_CHOSEN, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.gambleRedButtonId)
                        .hide(ConsolePanel.gambleBlackButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_ROUND, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(ConsolePanel.gambleButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )

                .putSymbol(AnimationType.GAMBLE_ROUND_LIMIT, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.gambleButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_RESULT, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.gambleCardId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(ConsolePanel.gambleButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.GAMBLE_RESULT_LIMIT, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.infoButtonId)
                        .hide(ConsolePanel.autoplayButtonId)
                        .hide(ConsolePanel.autoplaySettingsButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.gambleCardId)
                        .hide(ConsolePanel.gambleButtonId)
                        .addThird(ConsolePanel.collectButtonId)
                        .addThird(backgroundId)
                        .addThird(ConsolePanel.qaCodeButtonId)
                        .addThird(overlayId)
                )

                .putSymbol(AnimationType.AUTOPLAY, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.startButtonId)
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.autoplayStopButtonId)
                        .addThird(ConsolePanel.autoplayCountId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.AUTOPLAY_CONTINUE, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.continueButtonId)
                        .addThird(ConsolePanel.autoplayStopButtonId)
                        .addThird(ConsolePanel.autoplayCountId)
                        .addThird(overlayId)
                )
                .putSymbol(AnimationType.AUTOPLAY_SKIP, chain.buildBaseSymbolSet()
                        .hide(ConsolePanel.betControlsId)
                        .hide(ConsolePanel.linesSpinnerId)
                        .hide(ConsolePanel.maxBetButtonId)
                        .hide(ConsolePanel.minBetButtonId)
                        .hide(ConsolePanel.stopButtonId)
                        .hide(ConsolePanel.alternateInfoButtonId)
                        .addThird(ConsolePanel.skipButtonId)
                        .addThird(ConsolePanel.autoplayStopButtonId)
                        .addThird(ConsolePanel.autoplayCountId)
                        .addThird(overlayId)
                )
        ;

    }
}

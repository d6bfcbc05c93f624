/*
 * Builds the thin client console skin as descriptor trees and id lists. Static helpers create the
 * shared field, label, info background, logo and free games descriptors. a(InfoPanelBuilder)
 * places these, the bet and lines spinners and the console buttons by ConsolePanel ids, and
 * a(SymbolSetBuilder) puts six ids into its builder's first and third groups. b maps each
 * AnimationType to its own first, second and third id lists. Layout and sets are tied only by id
 * values, so adding or renaming an element means changing both places.
 * DecoratorThinClientConsoleDynScreens reuses all of this by extending the class.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;

/**
 * Decorates the thin client console with its fields, buttons and the button states per animation type.
 */
public class DecoratorThinClientConsole extends PassThroughSkin {

    /**
     * These ids come from Widget.newId() when this class is initialised, so other code refers
     * to them by name, never by number. DecoratorThinClientButtonPanelConsoleTC2014DynScreens uses
     * freeGamesId to move the free games container.
     */
    static public final int logoId = Widget.newId();
    /**
     * Id given to the image from buildInfoBackground and listed in the third group by
     * a(SymbolSetBuilder).
     */
    static public final int infoBackgroundId = Widget.newId();
    /**
     * Layer id of the container from buildFreeGamesHighlight, which holds the highlight image,
     * free games text, bet label and bonus area. a(SymbolSetBuilder) lists it in the third group.
     */
    static public final int freeGamesId = Widget.newId();

    /**
     * Base style for the yellow value fields: centred text, five bold Verdana fonts from size 200
     * down to 100, a 1 wide white border, padding (7, 7, 5, 5), no wrap and an image child with
     * insets of 6 per side. It sets no id, size or offset, so each caller adds those.
     * a(InfoPanelBuilder) uses it for lineBetLabelId (1277+50 = 1327 by 124 at offset (75+50,
     * 34+18) = (125, 52)) and for linesFieldId (1151 by 124 at (70, 52)).
     * buildSmallFieldBackground also starts from it.
     */
    public static TextDescriptor buildFieldBackground() {
        // The yellow background and white border set here stay on every field built from this
        // helper, including the small fields. linesFieldId additionally calls setPadding(5, 5, 5,
        // 5) and setChild with the same image and insets of 6.
        return TextDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setPadding(7, 7, 5, 5).setWrap(false)
                .setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/thinclient/fieldbackground3.png")
                .setInsets(6, 6, 6, 6));
    }

    /**
     * Reuses buildFieldBackground's fonts, colours, border and padding, then sets offset (200-10,
     * 98-18) = (190, 80) and calls setChild again with a different image that has insets of 10.
     * Its callers, linesWinId at 1119 by 20 and creditsLabelId at 291 by 20, set only an id and
     * explicit size, so both keep the (190, 80) offset from here.
     */
    public static TextDescriptor buildSmallFieldBackground() {
        // The image here is res/fieldbackground.png, while buildFieldBackground uses
        // res/thinclient/fieldbackground3.png.
        return buildFieldBackground().setOffset3(200 - 10, 98 - 18)
                .setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/fieldbackground.png")
                .setInsets(10, 10, 10, 10));
    }

    /**
     * Base caption style: centred bold Verdana size 100 in grey RGB (130, 130, 130) with insets
     * (0, 0, 1, 3). Callers add an id, size, position and a text key such as ${console_label_bet}.
     * Each caption shares its field's x: the bet-per-line caption sits at (125, 18) over its field
     * at (125, 52), and the lines caption at (70, 18) over (70, 52).
     */
    public static TextAreaDescriptor buildLabelPanel() {
        // Callers change several of these settings afterwards. The bet-per-line and lines captions
        // call setFont with size 70, and the bet and credit captions call setInsets(7, 7, 5, 0)
        // and set the same centre alignments again.
        return TextAreaDescriptor.create().setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
                .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setColor(ColorDescriptor.create().setRgbComponents(130, 130, 130)).setInsets(0, 0, 1, 3);
    }

    /**
     * Image behind the info area, with id infoBackgroundId, size 0 wide by 117 high, position
     * (1600, 190-105) = (1600, 85), insets of 15 per side and 60 percent alpha. The 1600 and 190
     * used here are the same numbers as the 1600 by 190 range set in a(InfoPanelBuilder).
     */
    public static Descriptor2 buildInfoBackground() {
        return ImageDescriptor3.create().setId(infoBackgroundId)
                .setSize(0, 117)
                .setPosition(1600, 190 - 105)
                .setImage("/com/rennonex/slot/client/res/infoback.png")
                .setInsets(15, 15, 15, 15)
                .setAlpha(AlphaDescriptor.create().setAlphaPercent(60));
    }

    /**
     * Logo with id logoId at position (410+90, 0+18) = (500, 18). Unlike the other images in this
     * class, it is given a bare file name instead of a resource path.
     */
    public static Descriptor2 buildLogo() {
        return ImageDescriptor2.create().setId(logoId)
                .setImageFile("console_logo.png")
                .setPosition(410 + 90, 0 + 18);
    }

    /**
     * Container on layer freeGamesId, 505 by 115 at offset (590, 67), with four children. These
     * are the highlight image (id freeGamesHighlightId, 0 by 7 at (505+85, 115-58) = (590, 57)),
     * the free games text, the bet label and the bonus text area on layer bonusId. Both text
     * children use fonts 250, 170, 140 and 100, a yellow background, a 2 wide white border and
     * padding (5, 5, 0, 0). Only the bet label adds line spacing 1000*3 = 3000.
     * DecoratorThinClientButtonPanelConsoleTC2014DynScreens later resizes this container and moves
     * the highlight using these ids.
     */
    public static Descriptor2 buildFreeGamesHighlight() {
        // The bonus area has bounds (800+100, 7) = (900, 7), position (110+3, 77-0) = (113, 77),
        // four bold Arial sizes from 190 to 100 with a 1 wide white outline, and an image child
        // with insets of 10.
        return ContainerDescriptor.create().setLayer(freeGamesId).setSize2(505, 115).setOffset2(590, 67)
                .addChildAt(ImageDescriptor3.create().setId(ConsolePanel.freeGamesHighlightId).setSize(0, 7).setPosition(505 + 85, 115 - 58)
                .setImage("/com/rennonex/slot/client/res/info_highlight_freegames.png")
                .setInsets(15, 15, 15, 15))
                .addChildAt(TextDescriptor.create().setId(ConsolePanel.freeGamesTextId)
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(2, ColorDescriptor.create().setWhite())
                .setPadding(5, 5, 0, 0).setWrap(false))
                .addChildAt(TextDescriptor.create().setId(ConsolePanel.betLabelId)
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(2, ColorDescriptor.create().setWhite())
                .setPadding(5, 5, 0, 0).setWrap(false).setLineSpacing(1000 * 3))

                .addChildAt(DynamicTextAreaDescriptor.create().setLayer(ConsolePanel.bonusId)
                .setBounds(800 + 100, 7).setPosition(110 + 3, 77 - 0).setMargins(0, 0, 0, 0)
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(190))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(130))
                .addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
                .setOutline(1, ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.CENTER)
                .setHorizontalAlign(HAlign.CENTER)
                .setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/info_highlight_supergame.png")
                .setInsets(10, 10, 10, 10)));

    }

    /**
     * Shared label style for console and spinner buttons: centred bold Verdana in sizes 180 and
     * 140, white with a 1 wide grey outline, margins (10, 10, 0, 0) and auto size off.
     * a(InfoPanelBuilder) calls it once per button and then sets the text, either a literal + or -
     * or a key such as ${buttontext_start}. The gamble red and black labels also change the colour
     * to grey and the outline to white. The game, payout, paytable and paytable-next buttons build
     * their own text areas instead, with sizes 140 and 100, or 140 only.
     */
    private DynamicTextAreaDescriptor buildButtonText() {
        // Fonts are added largest first, as in every font list in this class. In the bet-per-line
        // spinner, at (1271, 114) and 236 wide, the + button sits at offset 270-100 = 170 and - at
        // 0. In the lines spinner, at (1095, 114) and 113+68 = 181 wide, + sits at 38+47+30 = 115.
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setGray())
                .setMargins(10, 10, 0, 0).setAutoSize(false);
    }

    /**
     * Adds the three ids defined in this class (info background, free games layer, logo) to the
     * third group of the given builder, and the payout, game and options button ids to its first
     * group. It then returns that builder.
     */
    @Override
    public SymbolSetBuilder a(SymbolSetBuilder components, HandlerChain chain) {
        // Each add call returns the builder used by the next call, so the six ids go in the order
        // written: three third-group ids, then three first-group ids.
        return components
                .addThird(infoBackgroundId)
                .addThird(freeGamesId)
                .addThird(logoId)
                .addFirst(ConsolePanel.payoutButtonId)
                .addFirst(ConsolePanel.gameButtonId)
                .addFirst(ConsolePanel.optionsButtonId)
                ;
    }

    /**
     * Builds the console layout. The result starts from chain.buildAnimationSets(), not from the
     * passed components. It sets origin (178+46, 760+75) = (224, 835), range 1600 by 190 and the
     * win text key. It also sets eight sound file paths, where right and note text share one, and
     * icon colours red (255, 0, 0), blue (50, 150, 255) and violet (222, 0, 255). It then adds one
     * child per console element. Buttons carry a ConsolePanel id through setOrder, an image, a
     * label and two grey shades, RGB 120 and 150.
     */
    @Override
    public InfoPanelBuilder a(InfoPanelBuilder components, HandlerChain chain) {
        // Several buttons share one spot. Start, secondStart, collect and secondCollect all sit at
        // offset (1327, 0), and autoplay, autostop, gamble and gambleRed at (103, 0). b names a
        // different one per animation type, for example secondStartButtonId for TYPE_H,
        // collectButtonId for TYPE_I and startButtonId for TYPE_K. gambleBlack sits 58 below
        // gambleRed. In the bottom row, game, payout and paytable step 133 apart at x 103, 236 and
        // 369 with y 124, and paytableNext reuses payout's (236, 124).
        return chain
                .buildAnimationSets()
                .setOrigin(178 + 46, 760 + 75).setRange(1600, 190).setText("${console_wintext}")
                .setFooter("/com/rennonex/slot/client/res/thinclient/decidegamble.mp3", 60, 4070.0)
                .setInfoText("/com/rennonex/slot/client/res/thinclient/autoplaystart.mp3")
                .setLeftText("/com/rennonex/slot/client/res/thinclient/autoplaystop.mp3")
                .setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
                .setNoteText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
                .setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
                .setHeadline("/com/rennonex/slot/client/res/thinclient/changebet.mp3")
                .setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
                .setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
                .setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
                .setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
                .addChild(buildLogo())
                .addChild(buildInfoBackground())
                .addChild(buildFreeGamesHighlight())
                .addChild(buildFieldBackground().setId(ConsolePanel.lineBetLabelId)
                .setExplicitSize(1277 + 50, 124 + 0).setOffset3(75 + 50, 34 + 18))
                .addChild(buildLabelPanel().setId(ConsolePanel.betPerLineCaptionId)
                .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(70))
                .setSize6(1277 + 50, 124 + 0).setPosition2(75 + 50, 18)
                .setText("${console_label_betperline}"))
                .addChild(SpinnerDescriptor.create().setId(ConsolePanel.betPerLineSpinnerId).setPosition(1271, 114)
                .setSize5(236, 100)
                .setDownButton(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.betPerLinePlusButtonId)
                .setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
                .setChildren(buildButtonText().setText("+"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                .setOffset4(270 - 100, 0))
                .setButton(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.betPerLineMinusButtonId)
                .setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
                .setChildren(buildButtonText().setText("-"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                .setOffset4(0, 0)))

                .addChild(buildSmallFieldBackground().setId(ConsolePanel.linesWinId).setExplicitSize(1119 - 0, 20 - 0))
                .addChild(buildLabelPanel().setId(ConsolePanel.betCaptionId).setInsets(7, 7, 5, 0)
                .setSize6(1119 - 0, 20 - 0).setPosition2(190, 40 - 10)
                .setVerticalAlignment(VAlign.CENTER).setAlignment(HAlign.CENTER)
                .setText("${console_label_bet}"))

                .addChild(buildSmallFieldBackground().setId(ConsolePanel.creditsLabelId)
                .setExplicitSize(291 + 0, 20 - 0).setLineSpacing(1000 * 3)
                .setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3").setLabelKey("/com/rennonex/slot/client/res/thinclient/wincountstop.mp3"))
                .addChild(buildLabelPanel().setId(ConsolePanel.creditsCaptionId).setInsets(7, 7, 5, 0)
                .setSize6(291 + 0, 20 - 0).setPosition2(190, 40 - 10)
                .setVerticalAlignment(VAlign.CENTER).setAlignment(HAlign.CENTER)
                .setText("${console_label_credit}"))

                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.startButtonId)
                .setOffset4(1327, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_start}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.secondStartButtonId)
                .setOffset4(1327, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_start}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.collectButtonId)
                .setOffset4(1327, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_collect}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.secondCollectButtonId)
                .setOffset4(1327, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_collect}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.autoplayButtonId)
                .setOffset4(103, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_autoplay}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
                .addChild(ButtonDescriptor.create().setOrder(ConsolePanel.autostopButtonId)
                .setOffset4(103, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_autostop}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.gambleButtonId)
                .setOffset4(103, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_start.png").setChildren(buildButtonText().setText("${buttontext_gamble}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.gambleRedButtonId)
                .setOffset4(103, 0).setImageFile("/com/rennonex/slot/client/res/thinclient/b_gamble_red.png").setChildren(buildButtonText().setText("${buttontext_gamblered}").setColor(ColorDescriptor.create().setGray()).setOutline(1, ColorDescriptor.create().setWhite()))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
                .addChild(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.gambleBlackButtonId)
                .setOffset4(103, 0 + 58).setImageFile("/com/rennonex/slot/client/res/thinclient/b_gamble_black.png").setChildren(buildButtonText().setText("${buttontext_gambleblack}").setColor(ColorDescriptor.create().setGray()).setOutline(1, ColorDescriptor.create().setWhite()))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(ButtonDescriptor.create().setOrder(ConsolePanel.gameButtonId)
                .setOffset4(103, 0 + 124).setImageFile("/com/rennonex/slot/client/res/thinclient/b_paytable_2.png")
                .setChildren(DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setGray())
                .setMargins(10, 10, 0, 0).setAutoSize(false).setText("Game"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(ButtonDescriptor.create().setOrder(ConsolePanel.payoutButtonId)
                .setOffset4(236, 0 + 124).setImageFile("/com/rennonex/slot/client/res/thinclient/b_paytable_2.png")
                .setChildren(DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setGray())
                .setMargins(10, 10, 0, 0).setAutoSize(false).setText("Payout"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(ButtonDescriptor.create().setOrder(ConsolePanel.paytableButtonId)
                .setOffset4(369, 0 + 124).setImageFile("/com/rennonex/slot/client/res/thinclient/b_paytable_2.png")
                .setChildren(DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setGray())
                .setMargins(10, 10, 0, 0).setAutoSize(false).setText("${buttontext_paytable}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(ButtonDescriptor.create().setOrder(ConsolePanel.paytableNextButtonId)
                .setOffset4(236, 0 + 124).setImageFile("/com/rennonex/slot/client/res/thinclient/b_paytable_2.png")
                .setChildren(DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setGray())
                .setMargins(10, 10, 0, 0).setAutoSize(false).setText("${buttontext_paytablenext}"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))

                .addChild(buildFieldBackground().setId(ConsolePanel.linesFieldId)
                .setPadding(5,5,5,5)
                .setExplicitSize(1151, 124)
                .setOffset3(50 + 20, 34+18)
                .setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/thinclient/fieldbackground3.png")
                .setInsets(6, 6, 6, 6))
                )
                .addChild(buildLabelPanel().setId(ConsolePanel.linesCaptionId)
                .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(70))
                .setSize6(1151, 124)
                .setPosition2(50 + 20, 18)
                .setVerticalAlignment(VAlign.CENTER).setAlignment(HAlign.CENTER)
                .setText("${console_label_lines}")
                )
                .addChild(SpinnerDescriptor.create().setId(ConsolePanel.linesSpinnerId)
                .setPosition(1095, 114)
                .setSize5(113+68, 100)
                .setDownButton(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.linesPlusButtonId)
                .setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
                .setChildren(buildButtonText().setText("+"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                .setOffset4(38+47+30,0))
                .setButton(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.linesMinusButtonId)
                .setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
                .setChildren(buildButtonText().setText("-"))
                .setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
                .setOffset4(0,0)))
                ;
    }

    /**
     * Builds one symbol set per AnimationType, 18 in all. Each set starts from a fresh
     * chain.buildBaseSymbolSet() call, is filled with ids in first, second and third groups, and
     * is stored with putSymbol. TYPE_A and TYPE_B get identical lists. TYPE_H, TYPE_I and TYPE_K
     * share the same seven first ids and differ only in their single third id:
     * secondStartButtonId, collectButtonId or startButtonId, the buttons that share offset (1327,
     * 0). DecoratorThinClientDisablePayoutButton later merges payoutButtonId into the first group
     * of TYPE_A to TYPE_D.
     */
    @Override
    public InfoPanelBuilder b(InfoPanelBuilder components, HandlerChain chain) {
        // TYPE_Z puts ten ids in the third group and none in the others. TYPE_X and TYPE_Y share
        // five first ids and the autostop pair in third, differing only by collectButtonId or
        // secondStartButtonId. TYPE_W adds startButtonId to that first list and keeps only the
        // autostop pair in third. TYPE_M, TYPE_T and TYPE_V each have collectButtonId second and
        // optionsButtonId third. The gamble buttons are second in M (gambleButtonId) and T (red
        // and black), but first in V.
        return components
                .putSymbol(AnimationType.TYPE_A, chain.buildBaseSymbolSet().addSecond(ConsolePanel.startButtonId)
                .addSecond(ConsolePanel.maxBetButtonId)
                .addSecond(ConsolePanel.autoplayButtonId)
                .addSecond(ConsolePanel.secondAutoplayButtonId)

                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)

                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.gameButtonId)
                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.TYPE_B, chain.buildBaseSymbolSet().addSecond(ConsolePanel.startButtonId)
                .addSecond(ConsolePanel.maxBetButtonId)
                .addSecond(ConsolePanel.autoplayButtonId)
                .addSecond(ConsolePanel.secondAutoplayButtonId)

                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)

                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.gameButtonId)
                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.TYPE_C, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.secondAutoplayButtonId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addSecond(ConsolePanel.linesMinusButtonId)
                .addSecond(ConsolePanel.betPerLineMinusButtonId)

                .addThird(ConsolePanel.paytableNextButtonId)
                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesCaptionId)
                .addThird(ConsolePanel.linesFieldId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)

                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.gameButtonId)
                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.TYPE_D, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.secondAutoplayButtonId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.payoutButtonId)

                .addThird(ConsolePanel.paytableNextButtonId)
                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesCaptionId)
                .addThird(ConsolePanel.linesFieldId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)

                .addThird(ConsolePanel.gameButtonId))

                .putSymbol(AnimationType.TYPE_E, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)

                .addSecond(ConsolePanel.startButtonId)
                .addSecond(ConsolePanel.maxBetButtonId)
                .addSecond(ConsolePanel.autoplayButtonId)
                .addSecond(ConsolePanel.secondAutoplayButtonId)

                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.optionsButtonId))
                
                .putSymbol(AnimationType.TYPE_Z, chain.buildBaseSymbolSet()
                .addThird(ConsolePanel.autoplayButtonId)
                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)
                .addThird(ConsolePanel.paytableNextButtonId)
                .addThird(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.gameButtonId)
                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.optionsButtonId))
                
                .putSymbol(AnimationType.TYPE_A_UPPER, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)

                .addThird(ConsolePanel.autoplayButtonId)
                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.paytableNextButtonId)
                .addThird(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.optionsButtonId)
                )              

                .putSymbol(AnimationType.TYPE_C_UPPER, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.startButtonId)
                .addSecond(ConsolePanel.linesMinusButtonId)
                .addSecond(ConsolePanel.betPerLineMinusButtonId)

                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)
                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.paytableNextButtonId)
                .addThird(ConsolePanel.gameButtonId)
                .addThird(ConsolePanel.payoutButtonId)
                .addThird(ConsolePanel.optionsButtonId)
                )

                .putSymbol(AnimationType.TYPE_D_UPPER, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.payoutButtonId)
                
                .addThird(ConsolePanel.betPerLineSpinnerId)
                .addThird(ConsolePanel.linesSpinnerId)
                .addThird(ConsolePanel.denominationSpinnerId)

                .addThird(ConsolePanel.paytableButtonId)
                .addThird(ConsolePanel.paytableNextButtonId)
                .addThird(ConsolePanel.gameButtonId)
                )

                .putSymbol(AnimationType.TYPE_H, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.secondAutoplayButtonId)
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.secondStartButtonId))

                .putSymbol(AnimationType.TYPE_I, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.secondAutoplayButtonId)
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.collectButtonId))

                .putSymbol(AnimationType.TYPE_K, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.secondAutoplayButtonId)
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.startButtonId))

                .putSymbol(AnimationType.TYPE_W, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.autostopButtonId)
                .addThird(ConsolePanel.secondAutostopButtonId))

                .putSymbol(AnimationType.TYPE_X, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.collectButtonId)
                .addThird(ConsolePanel.autostopButtonId)
                .addThird(ConsolePanel.secondAutostopButtonId))

                .putSymbol(AnimationType.TYPE_Y, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addThird(ConsolePanel.secondStartButtonId)
                .addThird(ConsolePanel.autostopButtonId)
                .addThird(ConsolePanel.secondAutostopButtonId))

                .putSymbol(AnimationType.TYPE_M, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.paytableButtonId)
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.maxBetButtonId)
                .addFirst(ConsolePanel.autoplayButtonId)
                .addFirst(ConsolePanel.secondAutoplayButtonId)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.gambleButtonId)
                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.TYPE_T, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.paytableButtonId)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.gambleRedButtonId)
                .addSecond(ConsolePanel.gambleBlackButtonId)
                .addThird(ConsolePanel.optionsButtonId))

                .putSymbol(AnimationType.TYPE_V, chain.buildBaseSymbolSet()
                .addFirst(ConsolePanel.linesSpinnerId)
                .addFirst(ConsolePanel.denominationSpinnerId)
                .addFirst(ConsolePanel.betPerLineSpinnerId)
                .addFirst(ConsolePanel.gambleRedButtonId)
                .addFirst(ConsolePanel.gambleBlackButtonId)
                .addFirst(ConsolePanel.paytableButtonId)
                .addSecond(ConsolePanel.collectButtonId)
                .addThird(ConsolePanel.optionsButtonId))
                ;
    }
}

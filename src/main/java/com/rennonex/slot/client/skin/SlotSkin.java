/*
 * Builds, through chained descriptor builders, every visual part of a classic reel slot. The parts
 * are the scene tree, the bottom console with its buttons, value fields and spinners, reels,
 * symbol strips, symbol highlights, win line paths, the paytable, two gamble overlays, three free
 * spin overlays and the super game. The class has no fields: each build method runs its builder
 * chain again on every call, and many public getters only forward to a build method, so a subclass
 * can replace one part by overriding one getter. Layout numbers flow from getReelsX, getReelsY,
 * getGameAreaX and the overlay getters into the builders that position reels, highlights, win
 * lines and overlays. attachComponents loads the parts into a PlaybackContext in a fixed order and
 * skips the four optional getters when they return null.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SuperGameBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlight;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightSequence;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.gamble.GambleCommon;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.gui.components.gamble.WinLadder;
import com.rennonex.slot.client.gui.components.supergame.SuperGameDefault;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * descriptors for all classic slot element used by slot games
 */
public class SlotSkin extends Descriptor {

  // -- Buttons --

  private DynamicTextAreaDescriptor buildButtonBase() {
    // Base caption for the eight animated autoplay and autostop frames in buildPaytableOverlay,
    // placed at 171, 74, the same pair that frame's spinner and containers use. The fonts are
    // added as a list, 140 then 120, and auto size is turned off. Callers always chain setLayer
    // and setText on the result; only the first frame of each animated button also replaces the
    // colour with grey 120 and the outline with grey 150.
    return DynamicTextAreaDescriptor.create()
        .setPosition(171, 74)
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
        .setColor(ColorDescriptor.create().setWhite())
        .setOutline(1, ColorDescriptor.create().setGray())
        .setAutoSize(false)
        .setMargins(32, 10, 0, 15);
  }

  /**
   * Count text that buildPaytableOverlay stacks over every animated autoplay and autostop frame,
   * after the buildButtonBase caption of that frame. It always carries the id
   * ConsolePanel.AUTOPLAY_COUNT, so all eight frames end up with the same id, and
   * buildBaseSymbolSet lists AUTOPLAY_COUNT once in the third group of every animation state.
   */
  private TextAreaDescriptor buildButtonLabelOverlay() {
    // Shares the 171, 74 placement with buildButtonBase so the count and the caption occupy the
    // same box. Its insets, 32, 10, 25, 0, differ from the caption's margins, 32, 10, 0, 15, in
    // the last two values. It has a single 120 font where the caption has two sizes, and the first
    // frame of each button recolours it like the caption.
    return TextAreaDescriptor.create()
        .setId(ConsolePanel.AUTOPLAY_COUNT)
        .setPosition2(171, 74)
        .setAlignment(HAlign.CENTER)
        .setVerticalAlignment(VAlign.CENTER)
        .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
        .setColor(ColorDescriptor.create().setWhite())
        .setBorder(1, ColorDescriptor.create().setGray())
        .setInsets(32, 10, 25, 0);
  }

  /**
   * Caption style for the console buttons, from paytable and gamble to start, collect and
   * autoplay, and for the plus and minus buttons of the LINES and BET_PER_LINE spinners. No
   * position is set here; each caller adds text and some add a layer, or a grey colour and white
   * outline for the red and black gamble buttons.
   */
  private DynamicTextAreaDescriptor buildButtonLabel() {
    // Font list 180 then 140 is larger than the 140 then 120 of buildButtonBase. The margins 10,
    // 10, 7, 7 and the grey outline reach every button built from this method, so a change here
    // moves or restyles all of those captions at once.
    return DynamicTextAreaDescriptor.create()
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
        .setColor(ColorDescriptor.create().setWhite())
        .setOutline(1, ColorDescriptor.create().setGray())
        .setMargins(10, 10, 7, 7).setAutoSize(false);
  }

  /**
   * Grey size-100 caption style for the five console labels LABEL_CREDIT, LABEL_LAST_WIN,
   * LABEL_LINES, LABEL_BET_PER_LINE and LABEL_BET. Each caller sets id, size, position and a
   * ${...} text key on the result.
   */
  private TextAreaDescriptor buildTextLabel() {
    // The insets 0, 0, 0, 3 survive only for the LINES, BET PER LINE and BET labels. The CREDIT
    // and LAST WIN labels call setInsets again with 10, 10, 15, 55, and the later call on the
    // chain is the one they end up with.
    return TextAreaDescriptor.create()
        .setAlignment(HAlign.CENTER)
        .setVerticalAlignment(VAlign.CENTER)
        .setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
        .setColor(ColorDescriptor.create().setGray())
        .setInsets(0, 0, 0, 3);
  }

  // -- Win Frame --

  private TextDescriptor buildWinTextFrame() {
    // Yellow value field with a white border of 1, padding 5 on all sides, wrap off and four font
    // sizes from 250 down to 100. INFO_TICKER, LINES, BET_PER_LINE and TOTAL_BET start from it and
    // change border, padding, size or offset. The INFO_TEXT field repeats these settings inline
    // with a border of 2 instead of calling this method.
    return TextDescriptor.create()
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
        .setBackgroundColor(ColorDescriptor.create().setYellow())
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setPadding(5, 5, 5, 5).setWrap(false);
  }

  /**
   * Larger variant of buildWinTextFrame with five font sizes, 200, 170, 140, 120 and 100, used for
   * the console's CREDIT and LAST_WIN fields.
   */
  private TextDescriptor buildWinTextFrameLarge() {
    // Colours, border and padding match buildWinTextFrame. Both callers replace the padding with
    // 10, 10, 30, 10, set a centred horizontal alignment again and put an infoback.png image in as
    // child; only CREDIT also sets line spacing 3000 and an .mp3 path through setTextKey.
    return TextDescriptor.create()
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
        .setBackgroundColor(ColorDescriptor.create().setYellow())
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setPadding(5, 5, 5, 5).setWrap(false);
  }

  /**
   * Hook that attachComponents loads. It returns another result of getHighlights, separate from
   * the result buildScene places inside the componentIdEight container.
   */
  public Descriptor2 getHighlightsToLoad() {
    // Forwarding to getHighlights means an override of getHighlights changes both the scene copy
    // and the loaded copy, while an override of this method changes only what attachComponents
    // loads.
    return getHighlights();
  }

  /* Free Spins Version -------------------------------------------------- */

  public FreeGameStartEndDescriptor buildFreeSpinsWonOverlay() {
    // The CounterPanel.pluralId and CounterPanel.singleId groups each hold their own text key, and
    // both are always built.
    return buildFreeSpinsPanel()
        .withChild(
            ContainerDescriptor.create()
                .setLayer(CounterPanel.pluralId)
                .addChild(
                    buildFreeSpinsTextStyle().setText("${freespins_won}")))
        .withChild(
            ContainerDescriptor.create()
                .setLayer(CounterPanel.singleId)
                .addChild(
                    buildFreeSpinsTextStyle().setText("${freespin_won}")));
  }

  /**
   * Same layout as buildFreeSpinsWonOverlay, built on buildFreeSpinsPanel, with one container per
   * count form and the text keys ${freespins_more} and ${freespin_more} in place of the won keys.
   * attachComponents loads it right after the won overlay.
   */
  public FreeGameStartEndDescriptor buildFreeSpinsMoreOverlay() {
    // withChild is called on the panel returned by buildFreeSpinsPanel, which already holds
    // buildEmptyGroup as its first child, so the plural and single containers are added after that
    // group.
    return buildFreeSpinsPanel()
        .withChild(
            ContainerDescriptor.create()
                .setLayer(CounterPanel.pluralId)
                .addChild(
                    buildFreeSpinsTextStyle().setText("${freespins_more}")))
        .withChild(
            ContainerDescriptor.create()
                .setLayer(CounterPanel.singleId)
                .addChild(
                    buildFreeSpinsTextStyle().setText("${freespin_more}")));
  }

  /**
   * End overlay with two nesting levels. A CounterPanel.positiveId container wraps a plural and a
   * single container, and a CounterPanel.negativeId container holds one text with
   * ${freespins_end_nowin}. So the count form is chosen only inside the positive branch.
   */
  public FreeGameStartEndDescriptor buildFreeSpinsEndOverlay() {
    // Both texts in the positive branch start with ${freespins_end_prize}, then a newline, and
    // differ only in the count key on the second line, ${freespins_end_count} against
    // ${freespin_end_count}. Each text area comes from buildFreeSpinsTextStyle with fonts 450 and
    // 350, so two lines have to fit in one area.
    return buildFreeSpinsPanel()
        .withChild(
            ContainerDescriptor
                .create()
                .setLayer(CounterPanel.positiveId)
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(CounterPanel.pluralId)
                        .addChild(
                            buildFreeSpinsTextStyle().setText(
                                "${freespins_end_prize}\n${freespins_end_count}")))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(CounterPanel.singleId)
                        .addChild(
                            buildFreeSpinsTextStyle().setText(
                                "${freespins_end_prize}\n${freespin_end_count}"))))
        .withChild(
            ContainerDescriptor
                .create()
                .setLayer(CounterPanel.negativeId)
                .addChild(
                    buildFreeSpinsTextStyle().setText("${freespins_end_nowin}")));
  }

  /**
   * Empty container that buildFreeSpinsPanel adds as the first child of every free spins panel. An
   * override that returns content here puts that content into all three free spin overlays, since
   * each of them starts from buildFreeSpinsPanel.
   */
  public Descriptor2 buildEmptyGroup() {
    return ContainerDescriptor.create();
  }

  /**
   * Text style for every free spins message. It is orange 255, 102, 0 with a white outline of 2,
   * fonts 450 then 350, margins 5 and auto size off. Each overlay calls it again for every text
   * before setText, so each text starts from its own chain.
   */
  public DynamicTextAreaDescriptor buildFreeSpinsTextStyle() {
    return DynamicTextAreaDescriptor
        .create()
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                .setSize(450))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                .setSize(350))
        .setColor(ColorDescriptor.create().setRgbComponents(255, 102, 0))
        .setOutline(2, ColorDescriptor.create().setWhite())
        .setMargins(5, 5, 5, 5).setAutoSize(false);
  }

  /**
   * Caption template that attachComponents loads near its end with no null check. The default is a
   * bare SymbolHighlightCaption.create() with nothing set on it.
   */
  public SymbolHighlightCaption getFrameTemplate() {
    return SymbolHighlightCaption.create();
  }

  /**
   * Unlike the other templates, attachComponents does not call load on this one. It hands the
   * context's resource manager to releaseLabels instead, so an override must return non-null or
   * that call throws NullPointerException.
   */
  public SymbolHighlightSequence getMessageTemplate() {
    return SymbolHighlightSequence.create();
  }

  /**
   * Sprite builder used on two paths: buildReelDescriptor passes it to setBinding and getSymbols
   * passes it to setStrip. Each of those calls this getter again, so an override changes both the
   * reel descriptor and the symbol strip.
   */
  public CharSpriteBuilder getReelSpinConfig() {
    return CharSpriteBuilder.create();
  }

  /**
   * Used only by buildReelDescriptor, as its setPositionBinding value. The default is an empty
   * CharSpriteBuilder.
   */
  public CharSpriteBuilder getReelStopConfig() {
    return CharSpriteBuilder.create();
  }

  /**
   * Returns an empty CharGlyphBuilder by default. getHighlights passes it as the value source of
   * its DSymbolHighlightImage layer.
   */
  public CharGlyphBuilder getWinLineConfig() {
    return CharGlyphBuilder.create();
  }

  /**
   * Returns a FontBuilder, which getHighlights passes to setListener of the SymbolHighlightVideo
   * layer. The default has no settings.
   */
  public FontBuilder getSymbolVideos() {
    return FontBuilder.create();
  }

  /**
   * Win line set that buildScene adds to the game area with the layer
   * GameView.componentIdWinLabel. By default it is the ten-line set from getWinLines.
   */
  public SymbolHighlightText getPrimaryWinLayout() {
    // Forwarding to getWinLines means a subclass that overrides getWinLines to return, for
    // example, buildWinLines20 changes this scene layer without touching this method.
    return getWinLines();
  }

  /**
   * Second win line set, which buildScene adds with the layer GameView.componentIdLampRow right
   * after the primary one. By default it is buildWinLines10Alternative, which takes getWinLines
   * and replaces entry 9.
   */
  public SymbolHighlightText getSecondaryWinLayout() {
    // A subclass that switches getWinLines to another line count also needs getAlternativeWinLines
    // switched. Otherwise this layer gets its set from getWinLines with entry 9 replaced by the
    // ten-line alternative path.
    return getAlternativeWinLines();
  }

  // ====== Console ==========================================================

  public InfoPanelBuilder buildPaytableOverlay() {
    // Starts from the per-state map of buildAnimationSets and adds the console children.
    // setSubheadline through setNoteText all receive .mp3 paths, setRightText and setNoteText the
    // same one, and setFooter also takes 20.0 and 2460.0. Several controls share one slot: start,
    // stop, collect and skip-collect at offset 1049, 96; paytable, gamble-black and collect-half
    // at 180, 96; paytable-next and gamble at 869, 96. The lists in buildAnimationSets place these
    // ids per state, so an id added here has no state entry until it is added there too.
    return buildAnimationSets().setOrigin(414, 838).setRange(1220, 170)
        .setText("${console_wintext}")
        .setSubheadline(
            "/com/rennonex/slot/client/res/changemaxbet.mp3")
        .setHeadline(
            "/com/rennonex/slot/client/res/changebet.mp3")
        .setFooter(
            "/com/rennonex/slot/client/res/decidegamble.mp3",
            20.0, 2460.0)
        .setBonusText(
            "/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
        .setInfoText(
            "/com/rennonex/slot/client/res/autoplaystart.mp3")
        .setLeftText(
            "/com/rennonex/slot/client/res/autoplaystop.mp3")
        .setRightText(
            "/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
        .setNoteText(
            "/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
        .setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
        .setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
        .setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
        /* INFO MESSAGE */
        .addChild(
            ContainerDescriptor
                .create()
                .setLayer(ConsolePanel.INFO_GROUP)
                .setSize2(220, 0)
                .setOffset2(780, 85)
                // background
                .addChild(
                    ImageDescriptor3
                        .create()
                        .setId(ConsolePanel.INFO_BACKGROUND)
                        .setImage("/com/rennonex/slot/client/res/infoback.png")
                        .setInsets(15, 15, 15, 15)
                        .setAlpha(AlphaDescriptor.create().setAlpha(230)))
                // border
                .addChild(
                    ImageDescriptor3
                        .create()
                        .setId(ConsolePanel.INFO_FREEGAMES_HIGHLIGHT)
                        .setImage(
                            "/com/rennonex/slot/client/res/info_highlight_freegames.png")
                        .setInsets(15, 15, 15, 15)
                        .setSize(5, 5)
                        .setPosition(770, 75))
                // text
                .addChild(
                    TextDescriptor
                        .create()
                        .setId(ConsolePanel.INFO_TEXT)
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA)
                                .setBold().setSize(250))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA)
                                .setBold().setSize(170))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA)
                                .setBold().setSize(140))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA)
                                .setBold().setSize(100))
                        .setBackgroundColor(
                            ColorDescriptor.create().setYellow())
                        .setBorder(2, ColorDescriptor.create().setWhite())
                        .setPadding(5, 5, 5, 5).setWrap(false))
                .addChild(
                    buildWinTextFrame().setId(ConsolePanel.INFO_TICKER)
                        .setBorder(2, ColorDescriptor.create().setWhite())
                        .setLineSpacing(3000)))
        .addChild(
            ImageDescriptor3
                .create()
                .setId(ConsolePanel.SMALL_INFO_BACKGROUND)
                .setSize(360, 96)
                .setPosition(500, 17)
                .setImage("/com/rennonex/slot/client/res/infoback_small.png")
                .setInsets(10, 10, 10, 10)
                .setAlpha(AlphaDescriptor.create().setAlpha(230)))
        /* CREDIT */
        .addChild(
            buildWinTextFrameLarge()
                .setId(ConsolePanel.CREDIT)
                .setExplicitSize(0, 0)
                .setOffset3(215, 85)
                .setChild(
                    ImageDescriptor3
                        .create()
                        .setImage("/com/rennonex/slot/client/res/infoback.png")
                        .setInsets(15, 15, 15, 15)
                        .setAlpha(AlphaDescriptor.create().setAlpha(230)))
                .setLineSpacing(3000)
                .setHorizontalAlign(HAlign.CENTER)
                .setPadding(10, 10, 30, 10)
                .setTextKey(
                    "/com/rennonex/slot/client/res/creditincrease.mp3"))
        /* LAST WIN */
        .addChild(
            buildWinTextFrameLarge()
                .setId(ConsolePanel.LAST_WIN)
                .setExplicitSize(1005, 0)
                .setOffset3(215, 85)
                .setChild(
                    ImageDescriptor3
                        .create()
                        .setImage("/com/rennonex/slot/client/res/infoback.png")
                        .setInsets(15, 15, 15, 15)
                        .setAlpha(AlphaDescriptor.create().setAlpha(230)))
                .setHorizontalAlign(HAlign.CENTER)
                .setPadding(10, 10, 30, 10))
        /* lastwin description display */
        .addChild(
            ContainerDescriptor.create().setLayer(ConsolePanel.LAST_WIN_NA_GROUP)
                .setSize2(1005, 0)
                .setOffset2(215, 85)
                .addChild(
                    DynamicTextAreaDescriptor.create().setLayer(ConsolePanel.LAST_WIN_NA)
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setItalic()
                                .setBold().setSize(100))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setItalic()
                                .setBold().setSize(90))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setItalic()
                                .setBold().setSize(80))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setItalic()
                                .setBold().setSize(70))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setItalic()
                                .setBold().setSize(60))
                        .setColor(ColorDescriptor.create().setGray())
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                        .setMargins(15, 15, 30, 10)
                        .setText("${console_lastwin_na}")))
        .addChild(
            buildTextLabel()
                .setId(ConsolePanel.LABEL_LAST_WIN)
                .setSize6(1005, 0)
                .setPosition2(215, 85)
                .setInsets(10, 10, 15, 55)
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setText("${console_label_lastwin}"))
        /* SUPER GAME WIN DISPLAY */
        .addChild(
            ContainerDescriptor
                .create()
                .setSize2(1005, 0)
                .setOffset2(215, 85)
                .addChild(
                    buildLargeDynamicText()
                        .setLayer(ConsolePanel.SUPER_GAME_WIN)
                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(225))
                        .setOutline(2, ColorDescriptor.create().setWhite())
                        .setVerticalAlign(VAlign.CENTER)
                        .setHorizontalAlign(HAlign.CENTER)
                        .setChild(ImageDescriptor3.create()
                            .setImage("/com/rennonex/slot/client/res/info_highlight_supergame.png")
                            .setInsets(10, 10, 10, 10))
                        .setMargins(5, 5, 5, 5)))
        /* LINES */
        .addChild(
            buildWinTextFrame()
                .setId(ConsolePanel.LINES)
                .setPadding(7, 7, 5, 5)
                .setExplicitSize(403, 118)
                .setOffset3(61, 52)
                .setChild(
                    ImageDescriptor3
                        .create()
                        .setImage(
                            "/com/rennonex/slot/client/res/fieldbackground2.png")
                        .setInsets(10, 10, 10, 10)))
        .addChild(
            SpinnerDescriptor.create()
                .setId(ConsolePanel.LINES_SPINNER)
                .setPosition(360, 118)
                .setSize5(147, 100)
                .setButton(
                    HighlightedButtonDescriptor
                        .create()
                        .setOrder(ConsolePanel.LINES_PLUS)
                        .setImageFile(
                            "/com/rennonex/slot/client/res/b_plus.png")
                        .setChildren(buildButtonLabel().setText("+"))
                        .setColors(
                            ColorDescriptor.create().setRgbComponents(120, 120, 120),
                            ColorDescriptor.create().setRgbComponents(150, 150, 150))
                        .setOffset4(100, 0))
                .setDownButton(
                    HighlightedButtonDescriptor
                        .create()
                        .setOrder(ConsolePanel.LINES_MINUS)
                        .setImageFile(
                            "/com/rennonex/slot/client/res/b_plus.png")
                        .setChildren(buildButtonLabel().setText("-"))
                        .setColors(
                            ColorDescriptor.create().setRgbComponents(120, 120, 120),
                            ColorDescriptor.create().setRgbComponents(150, 150, 150))
                        .setOffset4(0, 0)))
        /* BET PER LINE */
        .addChild(
            buildWinTextFrame()
                .setId(ConsolePanel.BET_PER_LINE)
                .setPadding(7, 7, 5, 5)
                .setExplicitSize(563, 118)
                .setOffset3(121, 52)
                .setChild(
                    ImageDescriptor3
                        .create()
                        .setImage(
                            "/com/rennonex/slot/client/res/fieldbackground2.png")
                        .setInsets(10, 10, 10, 10)))
        .addChild(
            SpinnerDescriptor.create()
                .setId(ConsolePanel.BET_PER_LINE_SPINNER)
                .setPosition(520, 118)
                .setSize5(207, 100)
                .setButton(
                    HighlightedButtonDescriptor
                        .create()
                        .setOrder(ConsolePanel.BET_PER_LINE_PLUS)
                        .setImageFile(
                            "/com/rennonex/slot/client/res/b_plus.png")
                        .setChildren(buildButtonLabel().setText("+"))
                        .setColors(
                            ColorDescriptor.create().setRgbComponents(120, 120, 120),
                            ColorDescriptor.create().setRgbComponents(150, 150, 150))
                        .setOffset4(160, 0))
                .setDownButton(
                    HighlightedButtonDescriptor
                        .create()
                        .setOrder(ConsolePanel.BET_PER_LINE_MINUS)
                        .setImageFile(
                            "/com/rennonex/slot/client/res/b_plus.png")
                        .setChildren(buildButtonLabel().setText("-"))
                        .setColors(
                            ColorDescriptor.create().setRgbComponents(120, 120, 120),
                            ColorDescriptor.create().setRgbComponents(150, 150, 150))
                        .setOffset4(0, 0)))
        /* TOTAL BET */
        .addChild(
            buildWinTextFrame()
                .setId(ConsolePanel.TOTAL_BET)
                .setPadding(6, 7, 5, 5)
                .setExplicitSize(740, 118)
                .setOffset3(120, 52)
                .setChild(
                    ImageDescriptor3
                        .create()
                        .setImage(
                            "/com/rennonex/slot/client/res/fieldbackground.png")
                        .setInsets(10, 10, 10, 10)))
        .addChild(
            buildTextLabel()
                .setId(ConsolePanel.LABEL_CREDIT)
                .setSize6(0, 0)
                .setPosition2(215, 85)
                .setInsets(10, 10, 15, 55)
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setText("${console_label_credit}"))
        .addChild(
            buildTextLabel()
                .setId(ConsolePanel.LABEL_LINES)
                .setSize6(360, 96)
                .setPosition2(147, 17)
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setText("${console_label_lines}"))
        .addChild(
            buildTextLabel()
                .setId(ConsolePanel.LABEL_BET_PER_LINE)
                .setSize6(520, 96)
                .setPosition2(207, 17)
                .setText("${console_label_betperline}"))
        .addChild(
            buildTextLabel()
                .setId(ConsolePanel.LABEL_BET)
                .setSize6(740, 96)
                .setPosition2(120, 17)
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setText("${console_label_bet}"))
        /* BUTTONS */
        .addChild(
            ButtonDescriptor
                .create()
                .setOrder(ConsolePanel.PAYTABLE_BUTTON)
                .setOffset4(180, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_paytable.png")
                .setChildren(buildButtonLabel()
                    .setLayer(ConsolePanel.PAYTABLE_LABEL)
                    .setText("${buttontext_paytable}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            ButtonDescriptor
                .create()
                .setOrder(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .setOffset4(869, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_paytable.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_paytablenext}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.GAMBLE_BUTTON)
                .setOffset4(869, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_gamble.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_gamble}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.GAMBLE_BLACK_BUTTON)
                .setOffset4(180, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_gamble_black.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_gambleblack}")
                        .setColor(ColorDescriptor.create().setGray())
                        .setOutline(1, ColorDescriptor.create().setWhite()))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.GAMBLE_RED_BUTTON)
                .setOffset4(0, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_gamble_red.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_gamblered}")
                        .setColor(ColorDescriptor.create().setGray())
                        .setOutline(1, ColorDescriptor.create().setWhite()))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.COLLECT_HALF_BUTTON)
                .setOffset4(180, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_gamble.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_collecthalf}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.startButtonId)
                .setOffset4(1049, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_start.png")
                .setChildren(
                    buildButtonLabel()
                        .setLayer(ConsolePanel.START_LABEL)
                        .setText("${buttontext_start}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.stopButtonId)
                .setOffset4(1049, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_skip.png")
                .setChildren(
                    buildButtonLabel()
                        .setLayer(ConsolePanel.SKIP_START_LABEL)
                        .setText("${buttontext_start}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.collectButtonId)
                .setOffset4(1049, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_start.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_collect}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        .addChild(
            HighlightedButtonDescriptor
                .create()
                .setOrder(ConsolePanel.skipCollectButtonId)
                .setOffset4(1049, 96)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_skip.png")
                .setChildren(
                    buildButtonLabel().setText("${buttontext_collect}"))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150)))
        /* AUTOPLAY */
        .addChild(
            ContainerDescriptor
                .create()
                .setLayer(ConsolePanel.AUTOPLAY_GROUP)
                .setSize2(0, 96)
                .setOffset2(171, 74)
                .addChild(
                    ButtonDescriptor
                        .create()
                        .setOrder(ConsolePanel.AUTOPLAY_BUTTON)
                        .setOffset4(0, 0)
                        .setImageFile(
                            "/com/rennonex/slot/client/res/b_start.png")
                        .setChildren(
                            buildButtonLabel()
                                .setLayer(ConsolePanel.AUTOPLAY_LABEL)
                                .setText("${buttontext_autoplay}"))
                        .setColors(
                            ColorDescriptor.create().setRgbComponents(120, 120, 120),
                            ColorDescriptor.create().setRgbComponents(150, 150, 150)))
                .addChild(
                    ButtonDescriptor
                        .create()
                        .setOrder(ConsolePanel.AUTOSTOP_BUTTON)
                        .setOffset4(0, 0)
                        .setImageFile(
                            "/com/rennonex/slot/client/res/b_start.png")
                        .setChildren(
                            buildButtonLabel()
                                .setLayer(ConsolePanel.AUTOSTOP_LABEL)
                                .setText("${buttontext_autostop}"))
                        .setColors(
                            ColorDescriptor.create().setRgbComponents(120, 120, 120),
                            ColorDescriptor.create().setRgbComponents(150, 150, 150))))
        // autoplay buttons with animation frames and remaining count
        .addChild(
            ContainerDescriptor
                .create()
                .setLayer(ConsolePanel.AUTOPLAY_ANIMATED_GROUP)
                .setSize2(0, 96)
                .setOffset2(171, 74)
                .addChild(
                    ButtonContainerDescriptor
                        .create()
                        .setLayer(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                        .setOffset5(171, 74)
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 0))
                                .addChild(
                                    buildButtonBase()
                                        .setLayer(ConsolePanel.AUTOPLAY_LABEL)
                                        .setColor(
                                            ColorDescriptor.create().setRgbComponents(120, 120,
                                                120))
                                        .setOutline(1,
                                            ColorDescriptor.create().setRgbComponents(150, 150,
                                                150))
                                        .setText("${buttontext_autoplay}"))
                                .addChild(
                                    buildButtonLabelOverlay()
                                        .setColor(ColorDescriptor.create().setRgbComponents(120,
                                            120,
                                            120))
                                        .setBorder(1,
                                            ColorDescriptor.create().setRgbComponents(150, 150,
                                                150))))
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 1))
                                .addChild(
                                    buildButtonBase().setLayer(ConsolePanel.AUTOPLAY_LABEL)
                                        .setText("${buttontext_autoplay}"))
                                .addChild(buildButtonLabelOverlay()))
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 2))
                                .addChild(
                                    buildButtonBase().setLayer(ConsolePanel.AUTOPLAY_LABEL)
                                        .setText("${buttontext_autoplay}"))
                                .addChild(buildButtonLabelOverlay()))
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 3))
                                .addChild(
                                    buildButtonBase().setLayer(ConsolePanel.AUTOPLAY_LABEL)
                                        .setText("${buttontext_autoplay}"))
                                .addChild(buildButtonLabelOverlay())))
                .addChild(
                    ButtonContainerDescriptor
                        .create()
                        .setLayer(ConsolePanel.AUTOSTOP_ANIMATED_BUTTON)
                        .setOffset5(171, 74)
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 0))
                                .addChild(
                                    buildButtonBase()
                                        .setLayer(ConsolePanel.AUTOSTOP_LABEL)
                                        .setColor(
                                            ColorDescriptor.create().setRgbComponents(120, 120, 120))
                                        .setOutline(1,
                                            ColorDescriptor.create().setRgbComponents(150, 150, 150))
                                        .setText("${buttontext_autostop}"))
                                .addChild(
                                    buildButtonLabelOverlay().setColor(
                                        ColorDescriptor.create().setRgbComponents(120, 120, 120))
                                        .setBorder(1,
                                            ColorDescriptor.create().setRgbComponents(150, 150, 150))))
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 1))
                                .addChild(
                                    buildButtonBase().setLayer(ConsolePanel.AUTOSTOP_LABEL)
                                        .setText("${buttontext_autostop}"))
                                .addChild(buildButtonLabelOverlay()))
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 2))
                                .addChild(
                                    buildButtonBase().setLayer(ConsolePanel.AUTOSTOP_LABEL)
                                        .setText("${buttontext_autostop}"))
                                .addChild(buildButtonLabelOverlay()))
                        .addChild(
                            ContainerDescriptor
                                .create()
                                .addChild(ImageDescriptor2.create()
                                    .setImage(ImageDescriptor.create().setFileName(
                                        "/com/rennonex/slot/client/res/b_start.png")
                                        .setTiling(1, 4))
                                    .setRepeat(0, 3))
                                .addChild(
                                    buildButtonBase().setLayer(ConsolePanel.AUTOSTOP_LABEL)
                                        .setText("${buttontext_autostop}"))
                                .addChild(buildButtonLabelOverlay())))
                .addChild(
                    SpinnerDescriptor.create()
                        .setId(ConsolePanel.AUTOPLAY_SPINNER)
                        .setSize5(171, 74)
                        .setButton(
                            ButtonDescriptor
                                .create()
                                .setImageFile(
                                    "/com/rennonex/slot/client/res/b_auto_plus.png")
                                .setChildren(
                                    TextAreaDescriptor.create().setText("+")
                                        .setAlignment(HAlign.CENTER)
                                        .setVerticalAlignment(VAlign.CENTER)
                                        .setFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                                            .setBold().setSize(120))
                                        .setColor(ColorDescriptor.create().setWhite())
                                        .setBorder(1, ColorDescriptor.create().setGray())
                                        .setInsets(8, 5, 10, 5))
                                .setColors(
                                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                                    ColorDescriptor.create().setRgbComponents(150, 150, 150))
                                .setOffset4(0, 0))
                        .setDownButton(
                            ButtonDescriptor
                                .create()
                                .setImageFile(
                                    "/com/rennonex/slot/client/res/b_auto_minus.png")
                                .setChildren(
                                    TextAreaDescriptor.create().setText("-")
                                        .setAlignment(HAlign.CENTER)
                                        .setVerticalAlignment(VAlign.CENTER)
                                        .setFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                                            .setBold().setSize(120))
                                        .setColor(ColorDescriptor.create().setWhite())
                                        .setBorder(1, ColorDescriptor.create().setGray())
                                        .setInsets(8, 5, 5, 10))
                                .setColors(
                                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                                    ColorDescriptor.create().setRgbComponents(150, 150, 150))
                                .setOffset4(0, 37))));
  }

  // console component sets for each animation state
  public InfoPanelBuilder buildAnimationSets() {
    // Maps 33 AnimationType values to a SymbolSetBuilder. Each set begins with buildBaseSymbolSet,
    // which fills the third group with fields common to every state, then adds state-specific ids
    // to the first, second or third group. TRIGGER and TRIGGER_2 have identical lists, as do
    // ROULETTE_6 and ROULETTE_7. MAX_BET_BUTTON is already in the base third group, so states that
    // also add it land it in two groups or twice in the third. GAMBLE_RED_BUTTON and
    // GAMBLE_BLACK_BUTTON appear only in GAMBLE_START and GAMBLE_OVER, and stopButtonId only in
    // START and AUTO_OFF.
    return InfoPanelBuilder
        .create()
        .putSymbol(AnimationType.TRIGGER,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.MAX_BET_BUTTON)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.TRIGGER_2,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.MAX_BET_BUTTON)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.WIN_INCREASE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addSecond(ConsolePanel.MAX_BET_BUTTON)
                .addSecond(ConsolePanel.LINES_MINUS)
                .addSecond(ConsolePanel.BET_PER_LINE_MINUS)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR))
        .putSymbol(AnimationType.DECIDING,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.MAX_BET_BUTTON)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR))
        .putSymbol(AnimationType.DECIDING_2,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.MAX_BET,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.PAYTABLE_BUTTON))
        .putSymbol(AnimationType.AUTO_PLAY,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER))
        .putSymbol(AnimationType.START,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.stopButtonId))
        .putSymbol(AnimationType.SKIP_AND_ADD,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.collectButtonId))
        .putSymbol(AnimationType.SKIP_TAKE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.skipCollectButtonId))
        .putSymbol(AnimationType.START_TAKE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.startButtonId))
        .putSymbol(AnimationType.WIN_DECREASE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.GAMBLE_BUTTON)
                .addThird(ConsolePanel.collectButtonId))
        .putSymbol(AnimationType.SHOW_TAKE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.GAMBLE_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.TAKE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.collectButtonId)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.TAKE_AND_START,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.GAMBLE_BUTTON))
        .putSymbol(AnimationType.TAKE_AND_START_AND_GAMBLE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.collectButtonId))
        .putSymbol(AnimationType.GAMBLE_TAKE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.COLLECT_HALF_BUTTON))
        .putSymbol(AnimationType.GAMBLE_TAKE_AND_START,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.COLLECT_HALF_BUTTON)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.GAMBLE_BUTTON))
        .putSymbol(AnimationType.GAMBLE_TAKE_AND_START_AND_GAMBLE,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.COLLECT_HALF_BUTTON)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.collectButtonId))
        .putSymbol(AnimationType.GAMBLE_START,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.collectButtonId)
                .addSecond(ConsolePanel.GAMBLE_RED_BUTTON)
                .addSecond(ConsolePanel.GAMBLE_BLACK_BUTTON))
        .putSymbol(AnimationType.GAMBLE_OVER,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.GAMBLE_RED_BUTTON)
                .addFirst(ConsolePanel.GAMBLE_BLACK_BUTTON)
                .addSecond(ConsolePanel.collectButtonId))
        .putSymbol(AnimationType.AUTO_ON,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOSTOP_BUTTON)
                .addThird(ConsolePanel.AUTOSTOP_ANIMATED_BUTTON))
        .putSymbol(AnimationType.SKIP_AUTO_ON,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.skipCollectButtonId)
                .addThird(ConsolePanel.AUTOSTOP_BUTTON)
                .addThird(ConsolePanel.AUTOSTOP_ANIMATED_BUTTON))
        .putSymbol(AnimationType.AUTO_OFF,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.stopButtonId)
                .addThird(ConsolePanel.AUTOSTOP_BUTTON)
                .addThird(ConsolePanel.AUTOSTOP_ANIMATED_BUTTON))
        .putSymbol(AnimationType.FILL_ALL,
            buildBaseSymbolSet()
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.MAX_BET_BUTTON)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addThird(ConsolePanel.startButtonId))
        .putSymbol(AnimationType.ROULETTE_1,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addThird(ConsolePanel.startButtonId))
        .putSymbol(AnimationType.ROULETTE_2,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addThird(ConsolePanel.startButtonId))
        .putSymbol(AnimationType.ROULETTE_3,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addSecond(ConsolePanel.LINES_MINUS)
                .addSecond(ConsolePanel.BET_PER_LINE_MINUS)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.MAX_BET_BUTTON)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_NEXT_BUTTON))
        .putSymbol(AnimationType.ROULETTE_4,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.startButtonId)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.BET_PER_LINE_SPINNER)
                .addThird(ConsolePanel.MAX_BET_BUTTON)
                .addThird(ConsolePanel.LINES_SPINNER)
                .addThird(ConsolePanel.LINE_SELECTOR)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_NEXT_BUTTON))
        .putSymbol(AnimationType.ROULETTE_5,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.PAYTABLE_BUTTON)
                .addThird(ConsolePanel.PAYTABLE_NEXT_BUTTON))
        .putSymbol(AnimationType.ROULETTE_6,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.ROULETTE_7,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addSecond(ConsolePanel.startButtonId)
                .addThird(ConsolePanel.AUTOPLAY_SPINNER)
                .addThird(ConsolePanel.AUTOPLAY_BUTTON)
                .addThird(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON))
        .putSymbol(AnimationType.ROULETTE_8,
            buildBaseSymbolSet()
                .addFirst(ConsolePanel.MAX_BET_BUTTON)
                .addFirst(ConsolePanel.LINES_SPINNER)
                .addFirst(ConsolePanel.LINE_SELECTOR)
                .addFirst(ConsolePanel.BET_PER_LINE_SPINNER)
                .addFirst(ConsolePanel.PAYTABLE_BUTTON)
                .addFirst(ConsolePanel.PAYTABLE_NEXT_BUTTON)
                .addFirst(ConsolePanel.GAMBLE_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_SPINNER)
                .addFirst(ConsolePanel.AUTOPLAY_BUTTON)
                .addFirst(ConsolePanel.AUTOPLAY_ANIMATED_BUTTON)
                .addSecond(ConsolePanel.startButtonId));
  }

  /**
   * Common ids that every one of the 33 state sets in buildAnimationSets starts from. They cover
   * the info text, ticker and group, the credit, win, line and bet value fields, their labels, the
   * small info background, both autoplay groups with the autoplay count, and the max bet button,
   * all in the third group.
   */
  public SymbolSetBuilder buildBaseSymbolSet() {
    // buildAnimationSets calls this once per putSymbol, 33 times, and then adds that state's own
    // ids to the returned builder. An id added to this list therefore reaches every state at once,
    // while one state's additions go only onto its own call's result.
    return SymbolSetBuilder.create()
        .addThird(ConsolePanel.INFO_TEXT)
        .addThird(ConsolePanel.INFO_TICKER)
        .addThird(ConsolePanel.LAST_WIN)
        .addThird(ConsolePanel.LAST_WIN_NA_GROUP)
        .addThird(ConsolePanel.CREDIT)
        .addThird(ConsolePanel.CURRENT_WIN)
        .addThird(ConsolePanel.LINES)
        .addThird(ConsolePanel.BET_PER_LINE)
        .addThird(ConsolePanel.TOTAL_BET)
        .addThird(ConsolePanel.SMALL_INFO_BACKGROUND)
        .addThird(ConsolePanel.LABEL_CREDIT)
        .addThird(ConsolePanel.LABEL_WIN)
        .addThird(ConsolePanel.LABEL_LAST_WIN)
        .addThird(ConsolePanel.LABEL_LINES)
        .addThird(ConsolePanel.LABEL_BET_PER_LINE)
        .addThird(ConsolePanel.LABEL_BET)
        .addThird(ConsolePanel.AUTOPLAY_GROUP)
        .addThird(ConsolePanel.AUTOPLAY_ANIMATED_GROUP)
        .addThird(ConsolePanel.AUTOPLAY_COUNT)
        .addThird(ConsolePanel.INFO_GROUP)
        .addThird(ConsolePanel.MAX_BET_BUTTON);
  }

  // -- Paytable --

  public Descriptor2 paytable() {
    // Default paytable: the PaytableDescriptor from buildPaytableInfo plus one container with the
    // paytableback.jpg image and a placeholder text in a size-300 grey font. buildScene does not
    // include it, so attachComponents is where it gets loaded, right after the highlights and
    // before the gamble overlay.
    return buildPaytableInfo()
        .addDescriptor(
            ContainerDescriptor
                .create()
                .addChild(
                    ImageDescriptor2
                        .create()
                        .setImageFile("/com/rennonex/slot/client/res/paytableback.jpg"))
                .addChild(
                    TextAreaDescriptor
                        .create()
                        .setFont(
                            FontDescriptor.create().setFont(FontFace.ARIAL).setSize(300))
                        .setColor(ColorDescriptor.create().setGray())
                        .setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setText("Add paytable entries\n(override SlotSkin.paytable())")));
  }

  // -- Scene --

  public Descriptor2 getGamble() {
    // Default gamble overlay is the red/black panel. attachComponents loads whatever this returns
    // with no null check, so an override must return a descriptor.
    return buildRedBlackGamble();
  }

  /**
   * Background that both gamble overlays, buildRedBlackGamble and buildGambleWinOverlay, add as
   * their first child. It reuses the paytableback.jpg file of the default paytable, so changing it
   * here changes only the gamble backdrop.
   */
  public Descriptor2 getGambleBackground() {
    return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/paytableback.jpg");
  }

  /**
   * Null by default. attachComponents calls it once to test and a second time to load, so an
   * override that returns a value must return non-null on both calls.
   */
  public Descriptor2 getOptionalLayer() {
    return null;
  }

  /**
   * Builds the primary paytable (GameView.getPaytable).
   */
  public ReelViewBuilder getWinFrameConfig() {
    return ReelViewBuilder.create();
  }

  /**
   * Optional alternate paytable; null means none.
   */
  public ReelViewBuilder getOptionalFrame() {
    return null;
  }

  /**
   * attachComponents loads this with no null check, so an override must not return null or the
   * load call throws NullPointerException. The default is an empty multiplexer.
   */
  public SymbolHighlightMultiplexer getPrimaryMultiplexer() {
    return SymbolHighlightMultiplexer.create();
  }

  /**
   * Null by default. attachComponents loads it only when the first call returns non-null, then
   * calls the getter again to load it.
   */
  public SymbolHighlightMultiplexer getSecondaryMultiplexer() {
    return null;
  }

  /**
   * Null by default and handled like getSecondaryMultiplexer, with a second getter call to load.
   * It is the last step of attachComponents.
   */
  public SymbolHighlightMap getSymbolHighlightMap() {
    return null;
  }

  /**
   * Ten win line paths for the 5 by 3 reel grid. Each index 0 to 9 gets a path string through
   * putText2 and a pair of colours through putImages. The closing setImages pair, 255, 180, 0 and
   * 192, 136, 0, equals the pair set for index 5. setLabel points at winline20.png with 20.
   */
  public SymbolHighlightText buildWinLines10() {
    // Height adds 666 to getReelsY, so the default reel y of 142 gives a default size of 1318 by
    // 808, and the offset is 60, getReelsY. Moving the reels down by overriding getReelsY
    // therefore moves and enlarges these lines with them. The x values 109, 60 and 1318 are
    // literals and stay put.
    return SymbolHighlightText
        .create()
        .setCount(8)
        .setPosition2(109, 0)
        .setDefaultSize(1318, getReelsY() + 666)
        .setLineHeight(64)
        .setAlignment(13)
        .setOffset(60, getReelsY())
        .setLabel("/com/rennonex/slot/client/res/winline20.png", 20)
        .setWidth(49)
        .setLayout2(getReelGrid())
        .putText2(0, "SX,SY5, EX,SY5")
        .putText2(1, "SX,SY2, EX,SY2")
        .putText2(2, "SX,SY8, EX,SY8")
        .putText2(3, "SX,SY1, R,SY1, MX1,MY1, MX2,L, MX3,MY1, L,SY1, EX,SY1")
        .putText2(4, "SX,SY9, R,SY9, MX1,MY1, MX2,L, MX3,MY1, L,SY9, EX,SY9")
        .putText2(5, "SX,SY4, R,SY4, MX0,MY1, L,SY9, R,SY9, MX4,MY1, L,SY4, EX,SY4")
        .putText2(6, "SX,SY6, R,SY6, MX0,MY1, L,SY1, R,SY1, MX4,MY1, L,SY6, EX,SY6")
        .putText2(7, "SX,SY7, R,SY7, MX2,MY1, L,SY3, EX,SY3")
        .putText2(8, "SX,SY3, R,SY3, MX2,MY1, L,SY7, EX,SY7")
        .putText2(9, "SX,SY10, R,SY10, MX1,MY1, MX2,MY1, MX3,MY1, L,SY0, EX,SY0")
        .putImages(0, ColorDescriptor.create().setRgbComponents(216, 9, 9),
            ColorDescriptor.create().setRgbComponents(163, 7, 7))
        .putImages(1, ColorDescriptor.create().setRgbComponents(217, 215, 9),
            ColorDescriptor.create().setRgbComponents(163, 162, 7))
        .putImages(2, ColorDescriptor.create().setRgbComponents(67, 157, 17),
            ColorDescriptor.create().setRgbComponents(59, 118, 13))
        .putImages(3, ColorDescriptor.create().setRgbComponents(12, 177, 201),
            ColorDescriptor.create().setRgbComponents(9, 133, 151))
        .putImages(4, ColorDescriptor.create().setRgbComponents(58, 103, 170),
            ColorDescriptor.create().setRgbComponents(47, 81, 134))
        .putImages(5, ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0))
        .putImages(6, ColorDescriptor.create().setRgbComponents(174, 174, 174),
            ColorDescriptor.create().setRgbComponents(131, 131, 131))
        .putImages(7, ColorDescriptor.create().setRgbComponents(170, 77, 181),
            ColorDescriptor.create().setRgbComponents(128, 58, 136))
        .putImages(8, ColorDescriptor.create().setRgbComponents(2, 193, 146),
            ColorDescriptor.create().setRgbComponents(2, 145, 110))
        .putImages(9, ColorDescriptor.create().setRgbComponents(207, 141, 0),
            ColorDescriptor.create().setRgbComponents(156, 106, 0))
        .setImages(ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0));
  }

  /**
   * Builds on getWinLines rather than on buildWinLines10 and replaces only entry 9. Entries 0 to
   * 8, every colour pair and all geometry come from whatever getWinLines returns.
   */
  public SymbolHighlightText buildWinLines10Alternative() {
    // With the default getWinLines this gives the ten-line set with a new path for index 9. With a
    // subclass whose getWinLines returns a twenty-line set, it gives that set with index 9
    // replaced by this ten-line path, since only the index is matched.
    return getWinLines()
        .putText2(9, "SX,SY10, SX0.3,SY10, L,SY5.5, R,SY5.5, SX4.7,SY0, EX,SY0");
  }

  /**
   * Loads every part into the context in a fixed order: scene, reels, symbols, highlights,
   * paytable, gamble, the two multiplexers, the three free spin overlays, the extra background,
   * the optional layer, the caption template, the message template's labels and the highlight map.
   * Each getter is called again here, so every part loaded is the result of a separate call from
   * those inside the scene tree.
   */
  public void attachComponents(PlaybackContext context) {
    // The scene holds the reels, symbols, highlights, both win line layouts and the console.
    // buildScene obtains each of them by calling the same getters used in the steps below.
    buildScene().load(context);
    // getReelsToLoad forwards to getReels, so this loads another result of buildReels, separate
    // from the one buildScene placed in its componentIdSix container.
    getReelsToLoad().load(context);
    // Same pattern for the symbol strip: getSymbolsToLoad forwards to getSymbols, which buildScene
    // also calls for its componentIdSeven container.
    getSymbolsToLoad().load(context);
    // Loads the highlight multiplexer through getHighlightsToLoad. buildScene calls getHighlights
    // for its componentIdEight container, so here too the loaded object comes from a second call.
    getHighlightsToLoad().load(context);
    // The paytable is not part of buildScene, so this step is the one place in this method where
    // it gets loaded.
    paytable().load(context);
    // No null check here: getGamble must return a descriptor. By default it is
    // buildRedBlackGamble.
    getGamble().load(context);
    getPrimaryMultiplexer().load(context);
    // The getter runs twice, once for the test and once to load. An override must give non-null on
    // both calls; a non-null first call followed by a null second call would throw.
    if (getSecondaryMultiplexer() != null) {
      getSecondaryMultiplexer().load(context);
    }
    // All three free spin overlays are loaded in sequence. Each comes from its own call to
    // buildFreeSpinsPanel, so each carries its own empty group first.
    buildFreeSpinsWonOverlay().load(context);
    buildFreeSpinsMoreOverlay().load(context);
    buildFreeSpinsEndOverlay().load(context);
    // getExtraBackground defaults to getBackground, so by default this loads another game.jpg
    // image descriptor besides the one inside the scene's reflow container.
    if (getExtraBackground() != null) {
      getExtraBackground().load(context);
    }
    // Skipped by default because getOptionalLayer returns null unless a subclass overrides it.
    if (getOptionalLayer() != null) {
      getOptionalLayer().load(context);
    }
    // Loaded without a null check, unlike the optional parts above.
    getFrameTemplate().load(context);
    // The message template is not loaded. Its releaseLabels receives the resource manager that the
    // context hands out.
    getMessageTemplate().releaseLabels(context.getResourceManager());
    // Last step. It is skipped while getSymbolHighlightMap returns null, which is the default.
    if (getSymbolHighlightMap() != null) {
      getSymbolHighlightMap().load(context);
    }
  }

  /**
   * Calls buildWinLines20 directly and replaces entries 9 to 19, keeping entries 0 to 8, all
   * twenty colour pairs and the geometry.
   */
  public SymbolHighlightText buildWinLines20Alternative() {
    // Because it calls buildWinLines20 and not getWinLines, the result does not depend on which
    // set getWinLines returns.
    return buildWinLines20()
        .putText2(9, "SX,SY14, R,SY14, MX1,MY1, MX3,MY1, L,SY6, EX,SY6")
        .putText2(10, "SX,SY6, R,SY6, MX1,MY1, MX3,MY1, L,SY14, EX,SY14")
        .putText2(11, "SX,SY1, R,SY1, MX2,MY1, L,SY1, EX,SY1")
        .putText2(12, "SX,SY19, R,SY19, MX2,MY1, L,SY19, EX,SY19")
        .putText2(13, "SX,SY7, R,SY7, MX1,MY0, L,MY1, R,MY1, MX3,MY2, L,SY13, EX,SY13")
        .putText2(14, "SX,SY13, R,SY13, MX1,MY2, L,MY1, R,MY1, MX3,MY0, L,SY7, EX,SY7")
        .putText2(15, "SX,SY5, R,SY5, MX1,MY1, L,SY5, R,SY5, MX3,MY1, L,SY5, EX,SY5")
        .putText2(16, "SX,SY15, R,SY15, MX1,MY1, L,SY15, R,SY15, MX3,MY1, L,SY15, EX,SY15")
        .putText2(17, "SX,SY8, R,SY8, MX2,MY0, L,SY8, EX,SY8")
        .putText2(18, "SX,SY12, R,SY12, MX2,MY2, L,SY12, EX,SY12")
        .putText2(19, "SX,SY0, R,SY0, MX1,MY1, MX3,MY1, L,SY0, EX,SY0");
  }

  /**
   * Twenty win line paths on the same grid. The box is placed further left and made wider than the
   * ten-line set: position x 91 instead of 109, offset x 78 instead of 60, width 1354 instead of
   * 1318.
   */
  public SymbolHighlightText buildWinLines20() {
    // Height is getReelsY plus 666 plus 5, which is 813 with the default 142, five more than the
    // ten-line set. Line height 32 and alignment 12 also differ from its 64 and 13. Colour pairs 0
    // to 9 repeat the ten-line colours, and pairs 10 to 19 are added.
    return SymbolHighlightText.create()
        .setCount(8)
        .setPosition2(91, 0)
        .setDefaultSize(1354, getReelsY() + 666 + 5)
        .setOffset(78, getReelsY())
        .setWidth(49)
        .setLayout2(getReelGrid())
        .setLineHeight(32)
        .setAlignment(12)
        .setLabel("/com/rennonex/slot/client/res/winline20.png", 20)
        .putText2(0, "SX,SY10, EX,SY10")
        .putText2(1, "SX,SY3, EX,SY3")
        .putText2(2, "SX,SY17, EX,SY17")
        .putText2(3, "SX,SY4, R,SY4, MX1,MY1, L,SY16, R,SY16, MX3,MY1, L,SY4, EX,SY4")
        .putText2(4, "SX,SY16, R,SY16, MX1,MY1, L,SY4, R,SY4, MX3,MY1, L,SY16, EX,SY16")
        .putText2(5,
            "SX,SY11, R,SY11, SX1.55,SY18, SX3.45,SY18, L,SY11, EX,SY11")
        .putText2(6, "SX,SY9, R,SY9, SX1.55,SY2, SX3.45,SY2, L,SY9, EX,SY9")
        .putText2(7, "SX,SY18, R,SY18, MX2,SY10, L,SY2, EX,SY2")
        .putText2(8, "SX,SY2, R,SY2, MX2,SY10, L,SY18, EX,SY18")
        .putText2(9, "SX,SY14, R,SY14, SX1,SY11, SX3.2,SY11, SX4,SY11, L,SY6, EX,SY6")
        .putText2(10, "SX,SY6, R,SY6, SX1,SY9, SX3.2,SY9, SX4,SY9, L,SY14, EX,SY14")
        .putText2(11, "SX,SY1, R,SY1, MX2,SY7, L,SY1, EX,SY1")
        .putText2(12, "SX,SY19, R,SY19, MX2,SY13, L,SY19, EX,SY19")
        .putText2(13,
            "SX,SY7, R,SY7, MX1,SY4, L,SY16, MX3,SY16, L,SY13, EX,SY13")
        .putText2(14,
            "SX,SY13, R,SY13, MX1,SY16, L,SY4, MX3,SY4, L,SY7, EX,SY7")
        .putText2(15, "SX,SY5, R,SY5, MX1,SY7, L,SY5, R,SY5, MX3,SY7, L,SY5, EX,SY5")
        .putText2(16,
            "SX,SY15, R,SY15, MX1,SY13, L,SY15, R,SY15, MX3,SY13, L,SY15, EX,SY15")
        .putText2(17, "SX,SY8, R,SY8, MX2,SY6, L,SY8, EX,SY8")
        .putText2(18, "SX,SY12, R,SY12, MX2,SY14, L,SY12, EX,SY12")
        .putText2(19,
            "SX,SY0, R,SY0, SX1.3,SY7.5, SX3.7,SY7.5, L,SY0, EX,SY0")
        .putImages(0, ColorDescriptor.create().setRgbComponents(216, 9, 9),
            ColorDescriptor.create().setRgbComponents(163, 7, 7))
        .putImages(1, ColorDescriptor.create().setRgbComponents(217, 215, 9),
            ColorDescriptor.create().setRgbComponents(163, 162, 7))
        .putImages(2, ColorDescriptor.create().setRgbComponents(67, 157, 17),
            ColorDescriptor.create().setRgbComponents(59, 118, 13))
        .putImages(3, ColorDescriptor.create().setRgbComponents(12, 177, 201),
            ColorDescriptor.create().setRgbComponents(9, 133, 151))
        .putImages(4, ColorDescriptor.create().setRgbComponents(58, 103, 170),
            ColorDescriptor.create().setRgbComponents(47, 81, 134))
        .putImages(5, ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0))
        .putImages(6, ColorDescriptor.create().setRgbComponents(174, 174, 174),
            ColorDescriptor.create().setRgbComponents(131, 131, 131))
        .putImages(7, ColorDescriptor.create().setRgbComponents(170, 77, 181),
            ColorDescriptor.create().setRgbComponents(128, 58, 136))
        .putImages(8, ColorDescriptor.create().setRgbComponents(2, 193, 146),
            ColorDescriptor.create().setRgbComponents(2, 145, 110))
        .putImages(9, ColorDescriptor.create().setRgbComponents(207, 141, 0),
            ColorDescriptor.create().setRgbComponents(156, 106, 0))
        .putImages(10, ColorDescriptor.create().setRgbComponents(30, 131, 68),
            ColorDescriptor.create().setRgbComponents(25, 89, 47))
        .putImages(11, ColorDescriptor.create().setRgbComponents(191, 94, 0),
            ColorDescriptor.create().setRgbComponents(144, 71, 0))
        .putImages(12, ColorDescriptor.create().setRgbComponents(156, 30, 30),
            ColorDescriptor.create().setRgbComponents(143, 27, 27))
        .putImages(13, ColorDescriptor.create().setRgbComponents(234, 123, 154),
            ColorDescriptor.create().setRgbComponents(176, 93, 116))
        .putImages(14, ColorDescriptor.create().setRgbComponents(247, 255, 111),
            ColorDescriptor.create().setRgbComponents(186, 192, 84))
        .putImages(15, ColorDescriptor.create().setRgbComponents(4, 115, 103),
            ColorDescriptor.create().setRgbComponents(3, 95, 85))
        .putImages(16, ColorDescriptor.create().setRgbComponents(162, 148, 91),
            ColorDescriptor.create().setRgbComponents(138, 126, 78))
        .putImages(17, ColorDescriptor.create().setRgbComponents(31, 214, 96),
            ColorDescriptor.create().setRgbComponents(18, 129, 57))
        .putImages(18, ColorDescriptor.create().setRgbComponents(225, 53, 162),
            ColorDescriptor.create().setRgbComponents(169, 40, 122))
        .putImages(19, ColorDescriptor.create().setRgbComponents(152, 104, 20),
            ColorDescriptor.create().setRgbComponents(114, 79, 15))
        .setImages(ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0));
  }

  /**
   * Main win line set. getPrimaryWinLayout uses it, and buildWinLines10Alternative starts from it.
   * The default is ten lines.
   */
  public SymbolHighlightText getWinLines() {
    return buildWinLines10();
  }

  /**
   * getSecondaryWinLayout uses it. The default is the ten-line alternative, which itself starts
   * from getWinLines.
   */
  public SymbolHighlightText getAlternativeWinLines() {
    return buildWinLines10Alternative();
  }

  /**
   * Starts from buildWinLines20Second and replaces entries 3, 9 to 16 and 19. Entries 0 to 2, 4 to
   * 8, 17 and 18 keep the base paths.
   */
  public SymbolHighlightText buildWinLines20SecondAlternative() {
    // Each putText2 replaces only the path for its index. The colour pair set for that index in
    // buildWinLines20Second stays as it is, so line colours do not shift when paths change here.
    return buildWinLines20Second()
        .putText2(3, "SX,SY6, R,SY6, SX2.115,SY15, SX2.89,SY15, L,SY6, EX,SY6")
        .putText2(9, "SX,SY15, R,SY15, MX1,MY1, SX3.2,MY1, SX3.5,MY1, L,SY5, EX,SY5")
        .putText2(10, "SX,SY5, R,SY5, MX1,MY1, SX3.2,MY1, SX4.4,SY15, L,SY15, EX,SY15")
        .putText2(11,
            "SX,SY12, R,SY12, MX1,SY17, R,SY16, SX3.1,SY5.2, R,SY5.2, SX4,SY7.3, EX,SY8")
        .putText2(12,
            "SX,SY8, R,SY8, SX1.2,SY5, R,SY5, SX3.1,SY14.9, R,SY14.9, SX4.2,SY12, EX,SY12")
        .putText2(13, "SX,SY4, R,SY4, MX1,MY1, L,SY4, R,SY4, MX3,MY1, L,SY4, EX,SY4")
        .putText2(14, "SX,SY16, R,SY16, MX1,MY1, L,SY16, R,SY16, MX3,MY1, L,SY16, EX,SY16")
        .putText2(15, "SX,SY7, R,SY7, SX2.2,SY5, SX2.8,SY5, L,SY7, EX,SY7")
        .putText2(16, "SX,SY13, R,SY13, SX2.2,SY15, SX2.8,SY15, L,SY13, EX,SY13")
        .putText2(19,
            "SX,SY20, SX0.99,SY20, SX1,SY4, R,SY4, MX2,MY1, L,SY4, SX3.9875,SY4, SX4.0125,SY20, EX,SY20");
  }

  /**
   * Second twenty-line variant. Position, size, offset, width, line height, alignment, label and
   * colour pairs all match buildWinLines20. The paths for 0 to 2 and 5 to 8 are the same strings
   * as there, and the other entries differ.
   */
  public SymbolHighlightText buildWinLines20Second() {
    // Entries 17 and 18 use many closely spaced x values, for example 0.9875 and 1.0125 on either
    // side of 1. They go to putText2 exactly as written, so their precision is part of the path
    // data.
    return SymbolHighlightText
        .create()
        .setCount(8)
        .setPosition2(91, 0)
        .setDefaultSize(1354, getReelsY() + 666 + 5)
        .setOffset(78, getReelsY())
        .setWidth(49)
        .setLayout2(getReelGrid())
        .setLineHeight(32)
        .setAlignment(12)
        .setLabel("/com/rennonex/slot/client/res/winline20.png", 20)
        .putText2(0, "SX,SY10, EX,SY10")
        .putText2(1, "SX,SY3, EX,SY3")
        .putText2(2, "SX,SY17, EX,SY17")
        .putText2(3,
            "SX,SY6, R,SY6, SX2.1,SY15, SX2.9,SY15, L,SY6, EX,SY6")
        .putText2(4, "SX,SY14, R,SY14, SX2.1,SY5.2, SX2.9,SY5.2, L,SY14, EX,SY14")
        .putText2(5,
            "SX,SY11, R,SY11, SX1.55,SY18, SX3.45,SY18, L,SY11, EX,SY11")
        .putText2(6, "SX,SY9, R,SY9, SX1.55,SY2, SX3.45,SY2, L,SY9, EX,SY9")
        .putText2(7, "SX,SY18, R,SY18, MX2,SY10, L,SY2, EX,SY2")
        .putText2(8, "SX,SY2, R,SY2, MX2,SY10, L,SY18, EX,SY18")
        .putText2(9,
            "SX,SY15, R,SY15, MX1,SY11, SX3.2,SY11, SX4,SY11, L,SY5, EX,SY5")
        .putText2(10,
            "SX,SY5, R,SY5, MX1,SY9, SX3.2,SY9, SX4,SY9, L,SY15, EX,SY15")
        .putText2(11,
            "SX,SY12, R,SY12, MX1,SY16, R,SY16, SX3.35,SY5, R,SY5, SX4,SY8, EX,SY8")
        .putText2(12,
            "SX,SY8, R,SY8, SX1.35,SY5, R,SY5, SX3.05,SY16, R,SY16, SX4,SY12, EX,SY12")
        .putText2(13, "SX,SY4, R,SY4, MX1,SY8, L,SY4, R,SY4, MX3,SY8, L,SY4, EX,SY4")
        .putText2(14, "SX,SY16, R,SY16, MX1,SY12, L,SY16, R,SY16, MX3,SY12, L,SY16, EX,SY16")
        .putText2(15, "SX,SY7, R,SY7, MX2,SY6, L,SY7, EX,SY7")
        .putText2(16, "SX,SY13, R,SY13, MX2,SY14, L,SY13, EX,SY13")
        .putText2(
            17,
            "SX,SY1, SX0.9875,SY1, SX1.0125,SY19, SX1.9875,SY19, SX2.0125,SY1, SX2.9875,SY1, SX3.0125,SY19, SX3.9875,SY19, SX4.0125,SY1, EX,SY1")
        .putText2(
            18,
            "SX,SY19, SX0.9875,SY19, SX1.0125,SY1, SX1.9875,SY1, SX2.0125,SY19, SX2.9875,SY19, SX3.0125,SY1, SX3.9875,SY1, SX4.0125,SY19, EX,SY19")
        .putText2(
            19,
            "SX,SY20, SX0.85,SY20, SX1.05,SY4, R,SY4, MX2,SY8.5, L,SY4, SX3.95,SY4, SX4.15,SY20, EX,SY20")
        .putImages(0, ColorDescriptor.create().setRgbComponents(216, 9, 9),
            ColorDescriptor.create().setRgbComponents(163, 7, 7))
        .putImages(1, ColorDescriptor.create().setRgbComponents(217, 215, 9),
            ColorDescriptor.create().setRgbComponents(163, 162, 7))
        .putImages(2, ColorDescriptor.create().setRgbComponents(67, 157, 17),
            ColorDescriptor.create().setRgbComponents(59, 118, 13))
        .putImages(3, ColorDescriptor.create().setRgbComponents(12, 177, 201),
            ColorDescriptor.create().setRgbComponents(9, 133, 151))
        .putImages(4, ColorDescriptor.create().setRgbComponents(58, 103, 170),
            ColorDescriptor.create().setRgbComponents(47, 81, 134))
        .putImages(5, ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0))
        .putImages(6, ColorDescriptor.create().setRgbComponents(174, 174, 174),
            ColorDescriptor.create().setRgbComponents(131, 131, 131))
        .putImages(7, ColorDescriptor.create().setRgbComponents(170, 77, 181),
            ColorDescriptor.create().setRgbComponents(128, 58, 136))
        .putImages(8, ColorDescriptor.create().setRgbComponents(2, 193, 146),
            ColorDescriptor.create().setRgbComponents(2, 145, 110))
        .putImages(9, ColorDescriptor.create().setRgbComponents(207, 141, 0),
            ColorDescriptor.create().setRgbComponents(156, 106, 0))
        .putImages(10, ColorDescriptor.create().setRgbComponents(30, 131, 68),
            ColorDescriptor.create().setRgbComponents(25, 89, 47))
        .putImages(11, ColorDescriptor.create().setRgbComponents(191, 94, 0),
            ColorDescriptor.create().setRgbComponents(144, 71, 0))
        .putImages(12, ColorDescriptor.create().setRgbComponents(156, 30, 30),
            ColorDescriptor.create().setRgbComponents(143, 27, 27))
        .putImages(13, ColorDescriptor.create().setRgbComponents(234, 123, 154),
            ColorDescriptor.create().setRgbComponents(176, 93, 116))
        .putImages(14, ColorDescriptor.create().setRgbComponents(247, 255, 111),
            ColorDescriptor.create().setRgbComponents(186, 192, 84))
        .putImages(15, ColorDescriptor.create().setRgbComponents(4, 115, 103),
            ColorDescriptor.create().setRgbComponents(3, 95, 85))
        .putImages(16, ColorDescriptor.create().setRgbComponents(162, 148, 91),
            ColorDescriptor.create().setRgbComponents(138, 126, 78))
        .putImages(17, ColorDescriptor.create().setRgbComponents(31, 214, 96),
            ColorDescriptor.create().setRgbComponents(18, 129, 57))
        .putImages(18, ColorDescriptor.create().setRgbComponents(225, 53, 162),
            ColorDescriptor.create().setRgbComponents(169, 40, 122))
        .putImages(19, ColorDescriptor.create().setRgbComponents(152, 104, 20),
            ColorDescriptor.create().setRgbComponents(114, 79, 15))
        .setImages(ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0));
  }

  /**
   * Starts from buildWinLines20Third and replaces entries 5 to 12 and 15 to 19. Entries 0 to 4, 13
   * and 14 keep the base paths.
   */
  public SymbolHighlightText buildWinLines20ThirdAlternative() {
    // The base uses line height 34 and alignment 11, so these replacement paths are drawn with
    // those values rather than the 32 and 12 of the other twenty-line sets.
    return buildWinLines20Third()
        .putText2(5, "SX,SY2, R,SY2, MX2,MY1, L,SY17, EX,SY17")
        .putText2(6, "SX,SY17, R,SY17, MX2,MY1, L,SY2, EX,SY2")
        .putText2(7, "SX,SY8, R,SY8, MX1,MY0, MX3,MY0, L,SY8, EX,SY8")
        .putText2(8,
            "SX,SY11, R,SY11, MX1,MY2, MX3,MY2, L,SY11, EX,SY11")
        .putText2(9, "SX,SY6, R,SY6, MX1,MY1, MX3,MY1, L,SY6, EX,SY6")
        .putText2(10,
            "SX,SY13, R,SY13, MX1,SY11, MX3,SY11, L,SY13, EX,SY13")
        .putText2(11,
            "SX,SY7, R,SY7, MX1,SY1.5, R,MY0, MX2,MY1, L,MY2, R,MY2, SX4.1,SY12, EX,SY12")
        .putText2(12,
            "SX,SY12, R,SY12, MX1,SY17, R,SY17, MX2,MY1, L,MY0, R,MY0, SX4.1,SY7, EX,SY7")
        .putText2(15, "SX,SY4, R,SY4, MX1,MY1, L,SY4, R,SY4, MX3,MY1, L,SY4, EX,SY4")
        .putText2(16, "SX,SY15, R,SY15, MX1,MY1, L,SY15, R,SY15, MX3,MY1, L,SY15, EX,SY15")
        .putText2(17, "SX,SY0, SX0.93,SY0, SX1.07,SY19, EX,SY19")
        .putText2(18, "SX,SY19, SX0.93,SY19, SX1.07,SY0, EX,SY0")
        .putText2(19, "SX,SY9, R,SY9, MX2,MY0, L,SY9, EX,SY9")
        // lines 10 to 12 are set a second time and replace the values above
        .putText2(10, "SX,SY13, R,SY13, SX1.2,SY11, SX3.8,SY11, L,SY13, EX,SY13")
        .putText2(11,
            "SX,SY7, R,SY7, SX1.25,SY4, MX1,SY1.5, R,MY0, MX2,MY1, L,MY2, R,MY2, SX4.1,SY12, EX,SY12")
        .putText2(12,
            "SX,SY12, R,SY12, SX1.1,SY14, MX1,SY17, R,SY17, MX2,MY1, L,MY0, R,MY0, SX4.1,SY7, EX,SY7");
  }

  /**
   * Third twenty-line variant. Position, size, offset, width, label and colours match
   * buildWinLines20, but line height is 34 and alignment 11 instead of 32 and 12, and entry 2 uses
   * SY16 where the other sets use SY17.
   */
  public SymbolHighlightText buildWinLines20Third() {
    // Entries 13 and 14, and also 17 and 18, come in mirrored pairs. Each pair lists the same x
    // values with its two y values swapped, for example SY0 and SY19 in entry 17 against SY19 and
    // SY0 in entry 18.
    return SymbolHighlightText
        .create()
        .setCount(8)
        .setPosition2(91, 0)
        .setDefaultSize(1354, getReelsY() + 666 + 5)
        .setOffset(78, getReelsY())
        .setWidth(49)
        .setLayout2(getReelGrid())
        .setLineHeight(34)
        .setAlignment(11)
        .setLabel("/com/rennonex/slot/client/res/winline20.png", 20)
        .putText2(0, "SX,SY10, EX,SY10")
        .putText2(1, "SX,SY3, EX,SY3")
        .putText2(2, "SX,SY16, EX,SY16")
        .putText2(3, "SX,SY5, R,SY5, MX1,MY1, L,SY15, R,SY15, MX3,MY1, L,SY5, EX,SY5")
        .putText2(4, "SX,SY14, R,SY14, MX1,MY1, L,SY4, R,SY4, MX3,MY1, L,SY14, EX,SY14")
        .putText2(5, "SX,SY2, R,SY2, SX2.45,MY1, L,SY17, EX,SY17")
        .putText2(6, "SX,SY17, R,SY17, SX2.55,MY1, L,SY2, EX,SY2")
        .putText2(7, "SX,SY8, R,SY8, SX1.6,SY2, SX3.4,SY2, L,SY8, EX,SY8")
        .putText2(8,
            "SX,SY11, R,SY11, SX1.65,SY17, SX3.35,SY17, L,SY11, EX,SY11")
        .putText2(9, "SX,SY6, R,SY6, MX1,SY8, MX3,SY8, L,SY6, EX,SY6")
        .putText2(10, "SX,SY13, R,SY13, MX1,SY11, MX3,SY11, L,SY13, EX,SY13")
        .putText2(11, "SX,SY7, R,SY7, MX1,SY4, R,SY4, SX3.35,SY15, L,SY12, EX,SY12")
        .putText2(12, "SX,SY12, R,SY12, MX1,SY15, R,SY15, SX3.4,SY4, L,SY7, EX,SY7")
        .putText2(
            13,
            "SX,SY1, SX0.95,SY1, SX1.05,SY18, SX1.95,SY18, SX2.05,SY1, SX2.95,SY1, SX3.05,SY18, SX3.95,SY18, SX4.05,SY1, EX,SY1")
        .putText2(
            14,
            "SX,SY18, SX0.95,SY18, SX1.05,SY1, SX1.95,SY1, SX2.05,SY18, SX2.95,SY18, SX3.05,SY1, SX3.95,SY1, SX4.05,SY18, EX,SY18")
        .putText2(15, "SX,SY4, R,SY4, SX1.6,SY7, L,SY5, R,SY5, SX3.4,SY7, L,SY4, EX,SY4")
        .putText2(16, "SX,SY15, R,SY15, SX1.6,SY12, L,SY14, R,SY14, SX3.4,SY12, L,SY15, EX,SY15")
        .putText2(17, "SX,SY0, SX0.8,SY0, SX1.2,SY19, EX,SY19")
        .putText2(18, "SX,SY19, SX0.8,SY19, SX1.2,SY0, EX,SY0")
        .putText2(19, "SX,SY9, R,SY9, MX2,SY6, L,SY9, EX,SY9")
        .putImages(0, ColorDescriptor.create().setRgbComponents(216, 9, 9),
            ColorDescriptor.create().setRgbComponents(163, 7, 7))
        .putImages(1, ColorDescriptor.create().setRgbComponents(217, 215, 9),
            ColorDescriptor.create().setRgbComponents(163, 162, 7))
        .putImages(2, ColorDescriptor.create().setRgbComponents(67, 157, 17),
            ColorDescriptor.create().setRgbComponents(59, 118, 13))
        .putImages(3, ColorDescriptor.create().setRgbComponents(12, 177, 201),
            ColorDescriptor.create().setRgbComponents(9, 133, 151))
        .putImages(4, ColorDescriptor.create().setRgbComponents(58, 103, 170),
            ColorDescriptor.create().setRgbComponents(47, 81, 134))
        .putImages(5, ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0))
        .putImages(6, ColorDescriptor.create().setRgbComponents(174, 174, 174),
            ColorDescriptor.create().setRgbComponents(131, 131, 131))
        .putImages(7, ColorDescriptor.create().setRgbComponents(170, 77, 181),
            ColorDescriptor.create().setRgbComponents(128, 58, 136))
        .putImages(8, ColorDescriptor.create().setRgbComponents(2, 193, 146),
            ColorDescriptor.create().setRgbComponents(2, 145, 110))
        .putImages(9, ColorDescriptor.create().setRgbComponents(207, 141, 0),
            ColorDescriptor.create().setRgbComponents(156, 106, 0))
        .putImages(10, ColorDescriptor.create().setRgbComponents(30, 131, 68),
            ColorDescriptor.create().setRgbComponents(25, 89, 47))
        .putImages(11, ColorDescriptor.create().setRgbComponents(191, 94, 0),
            ColorDescriptor.create().setRgbComponents(144, 71, 0))
        .putImages(12, ColorDescriptor.create().setRgbComponents(156, 30, 30),
            ColorDescriptor.create().setRgbComponents(143, 27, 27))
        .putImages(13, ColorDescriptor.create().setRgbComponents(234, 123, 154),
            ColorDescriptor.create().setRgbComponents(176, 93, 116))
        .putImages(14, ColorDescriptor.create().setRgbComponents(247, 255, 111),
            ColorDescriptor.create().setRgbComponents(186, 192, 84))
        .putImages(15, ColorDescriptor.create().setRgbComponents(4, 115, 103),
            ColorDescriptor.create().setRgbComponents(3, 95, 85))
        .putImages(16, ColorDescriptor.create().setRgbComponents(162, 148, 91),
            ColorDescriptor.create().setRgbComponents(138, 126, 78))
        .putImages(17, ColorDescriptor.create().setRgbComponents(31, 214, 96),
            ColorDescriptor.create().setRgbComponents(18, 129, 57))
        .putImages(18, ColorDescriptor.create().setRgbComponents(225, 53, 162),
            ColorDescriptor.create().setRgbComponents(169, 40, 122))
        .putImages(19, ColorDescriptor.create().setRgbComponents(152, 104, 20),
            ColorDescriptor.create().setRgbComponents(114, 79, 15))
        .setImages(ColorDescriptor.create().setRgbComponents(255, 180, 0),
            ColorDescriptor.create().setRgbComponents(192, 136, 0));
  }

  // -----------------------------------------------------------------------------

  public SymbolHighlightText buildWinLines40Alternative() {
    // Starts from buildWinLines40 and replaces entries 4 to 15 and 17 to 39. Entries 0 to 3 and 16
    // keep the base paths, and all forty colour pairs, the scale and the label stay.
    return buildWinLines40()
        .putText2(4, "SX,SY4, R,SY4, MX2,SY28.75, L,SY4, EX,SY4")
        .putText2(5, "SX,SY18, R,SY18, MX2,SY41.5, L,SY18, EX,SY18")
        .putText2(6, "SX,SY25, R,SY25, MX2,SY0.9, L,SY25, EX,SY25")
        .putText2(7, "SX,SY38, R,SY38, MX2,SY13.6, L,SY38, EX,SY38")
        .putText2(8, "SX,SY2, R,SY2, SX3.59,SY2, L,SY9, EX,SY9")
        .putText2(9, "SX,SY9, R,SY9, SX3.955,SY9, L,SY2, EX,SY2")
        .putText2(10, "SX,SY32, R,SY32, SX3.94,SY32, L,SY39, EX,SY39")
        .putText2(11, "SX,SY39, R,SY39, SX3.6,SY39, L,SY32, EX,SY32")
        .putText2(12, "SX,SY1, R,SY1, SX1.28,SY12, EX,SY12")
        .putText2(13, "SX,SY15, R,SY15, SX3.62,SY15, L,SY22, EX,SY22")
        .putText2(14, "SX,SY26, R,SY26, SX3.72,SY26, L,SY19, EX,SY19")
        .putText2(15, "SX,SY40, R,SY40, SX1.23,SY31, EX,SY31")
        .putText2(17, "SX,SY12, R,SY12, SX1.62,SY29, EX,SY29")
        .putText2(18, "SX,SY29, R,SY29, SX1.56,SY14, EX,SY14")
        .putText2(19, "SX,SY31, R,SY31, SX1.55,SY41, EX,SY41")
        .putText2(20, "SX,SY3, SX2.67,SY3, L,SY26, EX,SY26")
        .putText2(21, "SX,SY19, SX2.92,SY19, L,SY37, EX,SY37")
        .putText2(22, "SX,SY22, SX2.93,SY22, SX4.12,SY7, EX,SY7")
        .putText2(23, "SX,SY37, SX2.85,SY37, L,SY15, EX,SY15")
        .putText2(24, "SX,SY7, R,SY7, SX2.38,SY27, EX,SY27")
        .putText2(25, "SX,SY16, R,SY16, SX2.39,SY40, EX,SY40")
        .putText2(26, "SX,SY27, R,SY27, SX2.33,SY3, EX,SY3")
        .putText2(27, "SX,SY41, R,SY41, SX2.31,SY16, EX,SY16")
        .putText2(28, "SX,SY5, R,SY5, MX2,SY15.95, L,SY5, EX,SY5")
        .putText2(29, "SX,SY11, R,SY11, MX2,SY0.9, L,SY11, EX,SY11")
        .putText2(30, "SX,SY30, R,SY30, MX2,SY41.5, L,SY30, EX,SY30")
        .putText2(31, "SX,SY35, R,SY35, MX2,SY26.4, L,SY35, EX,SY35")
        .putText2(32, "SX,SY6, R,SY6, SX1.5,SY14.9, MX3,SY14.9, L,SY6, EX,SY6")
        .putText2(33, "SX,SY17, R,SY17, MX2,SY27.6, L,SY17, EX,SY17")
        .putText2(34, "SX,SY24, R,SY24, MX2,SY13.5, L,SY24, EX,SY24")
        .putText2(35,
            "SX,SY36, R,SY36, MX1,SY26.4, MX3,SY26.4, L,SY36, EX,SY36")
        .putText2(36, "SX,SY10, R,SY10, MX1,SY2, MX3,SY2, L,SY10, EX,SY10")
        .putText2(37, "SX,SY20, R,SY20, SX1.3,SY25, SX3.7,SY25, L,SY20, EX,SY20")
        .putText2(38,
            "SX,SY23, R,SY23, MX1,SY14.7, MX3,SY14.7, L,SY23, EX,SY23")
        .putText2(39, "SX,SY33, R,SY33, MX1,SY40.4, MX3,SY40.4, L,SY33, EX,SY33");
  }

  /**
   * Forty win line paths that use the fifty-line label: setLabel gets winline50.png with 50. The
   * builder gets scale 0.74, line height 13 and alignment 57. Unlike the ten- and twenty-line
   * sets, it sets no count and ends with setImage, a single colour, instead of a setImages pair.
   */
  public SymbolHighlightText buildWinLines40() {
    // Position, width and height match the ten-line set: x 109, width 1318 and getReelsY plus 666,
    // 808 by default, with offset 60, getReelsY.
    return SymbolHighlightText
        .create()
        .setPosition2(109, 0)
        .setDefaultSize(1318, getReelsY() + 666)
        .setOffset(60, getReelsY())
        .setWidth(49)
        .setLayout2(getReelGrid())
        .setLabel("/com/rennonex/slot/client/res/winline50.png", 50)
        .setLineHeight(13)
        .setAlignment(57)
        .setScale(0.74)
        .putText2(0, "SX,SY0, EX,SY0")
        .putText2(1, "SX,SY13, EX,SY13")
        .putText2(2, "SX,SY28, EX,SY28")
        .putText2(3, "SX,SY42, EX,SY42")
        .putText2(4, "SX,SY4, R,SY4, MX2,MY2, L,SY4, EX,SY4")
        .putText2(5, "SX,SY18, R,SY18, MX2,SY35, L,SY18, EX,SY18")
        .putText2(6, "SX,SY25, R,SY25, MX2,SY5, L,SY25, EX,SY25")
        .putText2(7, "SX,SY38, R,SY38, MX2,SY13, L,SY38, EX,SY38")
        .putText2(8, "SX,SY2, R,SY2, MX3,SY2, L,SY9, EX,SY9")
        .putText2(9, "SX,SY9, R,SY9, MX3,SY9, L,SY2, EX,SY2")
        .putText2(10, "SX,SY32, R,SY32, MX3,SY32, L,SY39, EX,SY39")
        .putText2(11, "SX,SY39, R,SY39, MX3,SY39, L,SY32, EX,SY32")
        .putText2(12, "SX,SY1, R,SY1, MX1,SY12, EX,SY12")
        .putText2(13, "SX,SY15, R,SY15, MX3,SY15, L,SY22, EX,SY22")
        .putText2(14, "SX,SY26, R,SY26, MX3,SY26, L,SY19, EX,SY19")
        .putText2(15, "SX,SY40, R,SY40, MX1,SY31, EX,SY31")
        .putText2(16, "SX,SY14, R,SY14, MX1,SY1, EX,SY1")
        .putText2(17, "SX,SY12, R,SY12, MX1,SY29, EX,SY29")
        .putText2(18, "SX,SY29, R,SY29, MX1,SY14, EX,SY14")
        .putText2(19, "SX,SY31, R,SY31, MX1,SY41, EX,SY41")
        .putText2(20, "SX,SY3, MX2,SY3, L,SY26, EX,SY26")
        .putText2(21, "SX,SY19, MX2,SY19, L,SY37, EX,SY37")
        .putText2(22, "SX,SY22, MX2,SY22, L,SY7, EX,SY7")
        .putText2(23, "SX,SY37, SX2.6,SY37, L,SY15, EX,SY15")
        .putText2(24, "SX,SY7, R,SY7, SX2.35,SY27, EX,SY27")
        .putText2(25, "SX,SY16, R,SY16, SX2.5,SY40, EX,SY40")
        .putText2(26, "SX,SY27, R,SY27, MX2,SY3, EX,SY3")
        .putText2(27, "SX,SY41, R,SY41, MX2,SY16, EX,SY16")
        .putText2(28, "SX,SY5, R,SY5, MX2,SY11, L,SY5, EX,SY5")
        .putText2(29, "SX,SY11, R,SY11, MX2,SY4, L,SY11, EX,SY11")
        .putText2(30, "SX,SY30, R,SY30, MX2,SY36, L,SY30, EX,SY30")
        .putText2(31, "SX,SY35, R,SY35, MX2,SY30, L,SY35, EX,SY35")
        .putText2(32, "SX,SY6, R,SY6, SX1.5,SY10, MX3,SY10, L,SY6, EX,SY6")
        .putText2(33, "SX,SY17, R,SY17, MX2,SY24, L,SY17, EX,SY17")
        .putText2(34, "SX,SY24, R,SY24, MX2,SY17, L,SY24, EX,SY24")
        .putText2(35,
            "SX,SY36, R,SY36, MX1,SY23, MX3,SY23, L,SY36, EX,SY36")
        .putText2(36, "SX,SY10, R,SY10, MX1,SY4, MX3,SY4, L,SY10, EX,SY10")
        .putText2(37, "SX,SY20, R,SY20, SX1.3,SY25, SX3.7,SY25, L,SY20, EX,SY20")
        .putText2(38, "SX,SY23, R,SY23, MX1,SY18, MX3,SY18, L,SY23, EX,SY23")
        .putText2(39, "SX,SY33, R,SY33, MX1,SY38, MX3,SY38, L,SY33, EX,SY33")
        .putImages(0, ColorDescriptor.create().setRgbComponents(165, 150, 153),
            ColorDescriptor.create().setRgbComponents(130, 118, 121))
        .putImages(1, ColorDescriptor.create().setRgbComponents(3, 118, 145),
            ColorDescriptor.create().setRgbComponents(2, 93, 114))
        .putImages(2, ColorDescriptor.create().setRgbComponents(114, 112, 113),
            ColorDescriptor.create().setRgbComponents(90, 88, 89))
        .putImages(3, ColorDescriptor.create().setRgbComponents(2, 128, 151),
            ColorDescriptor.create().setRgbComponents(2, 101, 119))
        .putImages(4, ColorDescriptor.create().setRgbComponents(11, 73, 184),
            ColorDescriptor.create().setRgbComponents(9, 58, 145))
        .putImages(5, ColorDescriptor.create().setRgbComponents(199, 150, 48),
            ColorDescriptor.create().setRgbComponents(157, 118, 38))
        .putImages(6, ColorDescriptor.create().setRgbComponents(105, 187, 181),
            ColorDescriptor.create().setRgbComponents(83, 147, 143))
        .putImages(7, ColorDescriptor.create().setRgbComponents(0, 80, 175),
            ColorDescriptor.create().setRgbComponents(0, 63, 138))
        .putImages(8, ColorDescriptor.create().setRgbComponents(177, 38, 33),
            ColorDescriptor.create().setRgbComponents(140, 30, 26))
        .putImages(9, ColorDescriptor.create().setRgbComponents(85, 83, 42),
            ColorDescriptor.create().setRgbComponents(67, 65, 33))
        .putImages(10, ColorDescriptor.create().setRgbComponents(6, 77, 21),
            ColorDescriptor.create().setRgbComponents(5, 63, 17))
        .putImages(11, ColorDescriptor.create().setRgbComponents(177, 150, 17),
            ColorDescriptor.create().setRgbComponents(140, 118, 13))
        .putImages(12, ColorDescriptor.create().setRgbComponents(8, 168, 80),
            ColorDescriptor.create().setRgbComponents(6, 128, 161))
        .putImages(13, ColorDescriptor.create().setRgbComponents(181, 162, 70),
            ColorDescriptor.create().setRgbComponents(143, 128, 55))
        .putImages(14, ColorDescriptor.create().setRgbComponents(145, 87, 37),
            ColorDescriptor.create().setRgbComponents(114, 69, 29))
        .putImages(15, ColorDescriptor.create().setRgbComponents(200, 128, 56),
            ColorDescriptor.create().setRgbComponents(158, 101, 44))
        .putImages(16, ColorDescriptor.create().setRgbComponents(8, 163, 147),
            ColorDescriptor.create().setRgbComponents(6, 128, 116))
        .putImages(17, ColorDescriptor.create().setRgbComponents(203, 79, 163),
            ColorDescriptor.create().setRgbComponents(160, 62, 128))
        .putImages(18, ColorDescriptor.create().setRgbComponents(194, 78, 187),
            ColorDescriptor.create().setRgbComponents(153, 61, 147))
        .putImages(19, ColorDescriptor.create().setRgbComponents(5, 161, 54),
            ColorDescriptor.create().setRgbComponents(4, 122, 41))
        .putImages(20, ColorDescriptor.create().setRgbComponents(5, 91, 30),
            ColorDescriptor.create().setRgbComponents(4, 72, 24))
        .putImages(21, ColorDescriptor.create().setRgbComponents(9, 179, 170),
            ColorDescriptor.create().setRgbComponents(7, 141, 134))
        .putImages(22, ColorDescriptor.create().setRgbComponents(176, 165, 23),
            ColorDescriptor.create().setRgbComponents(139, 130, 18))
        .putImages(23, ColorDescriptor.create().setRgbComponents(181, 78, 33),
            ColorDescriptor.create().setRgbComponents(127, 55, 23))
        .putImages(24, ColorDescriptor.create().setRgbComponents(160, 65, 47),
            ColorDescriptor.create().setRgbComponents(117, 48, 34))
        .putImages(25, ColorDescriptor.create().setRgbComponents(194, 86, 84),
            ColorDescriptor.create().setRgbComponents(136, 60, 59))
        .putImages(26, ColorDescriptor.create().setRgbComponents(194, 156, 59),
            ColorDescriptor.create().setRgbComponents(136, 110, 41))
        .putImages(27, ColorDescriptor.create().setRgbComponents(194, 122, 159),
            ColorDescriptor.create().setRgbComponents(136, 86, 112))
        .putImages(28, ColorDescriptor.create().setRgbComponents(176, 135, 81),
            ColorDescriptor.create().setRgbComponents(124, 95, 57))
        .putImages(29, ColorDescriptor.create().setRgbComponents(189, 63, 171),
            ColorDescriptor.create().setRgbComponents(133, 44, 120))
        .putImages(30, ColorDescriptor.create().setRgbComponents(190, 43, 85),
            ColorDescriptor.create().setRgbComponents(133, 30, 60))
        .putImages(31, ColorDescriptor.create().setRgbComponents(130, 149, 129),
            ColorDescriptor.create().setRgbComponents(91, 105, 91))
        .putImages(32, ColorDescriptor.create().setRgbComponents(217, 55, 52),
            ColorDescriptor.create().setRgbComponents(152, 39, 37))
        .putImages(33, ColorDescriptor.create().setRgbComponents(98, 62, 150),
            ColorDescriptor.create().setRgbComponents(69, 44, 105))
        .putImages(34, ColorDescriptor.create().setRgbComponents(79, 78, 172),
            ColorDescriptor.create().setRgbComponents(55, 55, 121))
        .putImages(35, ColorDescriptor.create().setRgbComponents(199, 63, 163),
            ColorDescriptor.create().setRgbComponents(140, 44, 114))
        .putImages(36, ColorDescriptor.create().setRgbComponents(157, 146, 152),
            ColorDescriptor.create().setRgbComponents(106, 98, 103))
        .putImages(37, ColorDescriptor.create().setRgbComponents(156, 78, 190),
            ColorDescriptor.create().setRgbComponents(110, 55, 133))
        .putImages(38, ColorDescriptor.create().setRgbComponents(23, 64, 170),
            ColorDescriptor.create().setRgbComponents(16, 45, 119))
        .putImages(39, ColorDescriptor.create().setRgbComponents(73, 65, 176),
            ColorDescriptor.create().setRgbComponents(51, 46, 124))
        .setImage(ColorDescriptor.create().setRgbComponents(255, 180, 0));
  }

  /**
   * Fifty-line alternative that replaces entries 4 to 49 and keeps 0 to 3 from buildWinLines50.
   */
  public SymbolHighlightText buildWinLines50Alternative() {
    // The replacement strings use another notation, an A token followed by a five-character
    // pattern. They reach putText2 unchanged, extra spaces included, while colours, scale, label
    // and geometry stay those of buildWinLines50.
    return buildWinLines50()
        .putText2(4, "SX,SY4,  A ^-_-^, EX,SY4")
        .putText2(5, "SX,SY29, A -_V_-, EX,SY29")
        .putText2(6, "SX,SY30, A _-^-_, EX,SY30")
        .putText2(7, "SX,SY55, A V_-_V, EX,SY55")
        .putText2(8, "SX,SY1,  A ^^^^-, EX,SY19")
        .putText2(9, "SX,SY19, A ----^, EX,SY5")
        .putText2(10, "SX,SY40, A ____V, EX,SY54")
        .putText2(11, "SX,SY58, A VVVV_, EX,SY40")
        .putText2(12, "SX,SY3,  A ^----, EX,SY15")
        .putText2(13, "SX,SY21, A ----_, EX,SY33")
        .putText2(14, "SX,SY38, A ____-, EX,SY26")
        .putText2(15, "SX,SY56, A V____, EX,SY44")
        .putText2(16, "SX,SY15, A -^^^^, EX,SY3")
        .putText2(17, "SX,SY25, A -____, EX,SY38")
        .putText2(18, "SX,SY34, A _----, EX,SY21")
        .putText2(19, "SX,SY44, A _VVVV, EX,SY56")
        .putText2(20, "SX,SY5,  A ^^^-_, EX,SY32")
        .putText2(21, "SX,SY27, A ---_V, EX,SY58")
        .putText2(22, "SX,SY32, A ___-^, EX,SY1")
        .putText2(23, "SX,SY54, A VVV_-, EX,SY27")
        .putText2(24, "SX,SY7,  A ^-___, EX,SY34")
        .putText2(25, "SX,SY28, A -_VVV, EX,SY52")
        .putText2(26, "SX,SY31, A _-^^^, EX,SY7")
        .putText2(27, "SX,SY52, A V_---, EX,SY25")
        .putText2(28, "SX,SY2,  A ^^-^^, EX,SY2")
        .putText2(29, "SX,SY18, A --^--, EX,SY18")
        .putText2(30, "SX,SY41, A __V__, EX,SY41")
        .putText2(31, "SX,SY57, A VV_VV, EX,SY57")
        .putText2(32, "SX,SY6,  A ^---^, EX,SY6")
        .putText2(33, "SX,SY22, A --_--, EX,SY22")
        .putText2(34, "SX,SY37, A __-__, EX,SY37")
        .putText2(35, "SX,SY53, A V___V, EX,SY53")
        .putText2(36, "SX,SY16, A -^^^-, EX,SY16")
        .putText2(37, "SX,SY24, A -___-, EX,SY24")
        .putText2(38, "SX,SY35, A _---_, EX,SY35")
        .putText2(39, "SX,SY43, A _VVV_, EX,SY43")
        .putText2(40, "SX,SY17, A -^-^-, EX,SY17")
        .putText2(41, "SX,SY36, A _-_-_, EX,SY36")
        .putText2(42, "SX,SY51, A V_V_V, EX,SY51")
        .putText2(43, "SX,SY8,  A ^-^-^, EX,SY8")
        .putText2(44, "SX,SY23, A -_-_-, EX,SY23")
        .putText2(45, "SX,SY42, A _V_V_, EX,SY42")
        .putText2(46, "SX,SY14, A -^-_-, EX,SY14")
        .putText2(47, "SX,SY33, A _-_V_, EX,SY31")
        .putText2(48, "SX,SY26, A -_-^-, EX,SY28")
        .putText2(49, "SX,SY45, A _V_-_, EX,SY45");
  }

  /**
   * Fifty win line paths with scale 0.74, line height 10 and alignment 40. The putText2 calls are
   * ordered by the first SY value of each string, which rises from SY0 to SY59, not by index. Even
   * so, every index from 0 to 49 is set exactly once.
   */
  public SymbolHighlightText buildWinLines50() {
    // Height is getReelsY plus 6 plus 668, 816 with the default 142. Several strings contain tab
    // characters or doubled spaces, and these reach putText2 as written.
    return SymbolHighlightText
        .create()
        .setPosition2(109, 0)
        .setDefaultSize(1318, getReelsY() + 6 + 668)
        .setOffset(60, getReelsY())
        .setWidth(49)
        .setLayout2(getReelGrid())
        .setLabel("/com/rennonex/slot/client/res/winline50.png", 50)
        .setLineHeight(10)
        .setAlignment(40)
        .setScale(0.74)
        .putText2(0, "SX,SY0, EX,SY0")
        .putText2(8,
            "SX,SY1, R,SY1, MX3,SY1, \tL,SY19, EX,SY19")
        .putText2(28,
            "SX,SY2, R,SY2, MX2,SY23, \tL,SY2, \tEX,SY2")
        .putText2(12,
            "SX,SY3, R,SY3, SX1.58,SY15, EX,SY15")
        .putText2(4,
            "SX,SY4, R,SY4, MX2,SY33, \tL,SY4, \tEX,SY4")
        .putText2(20,
            "SX,SY5, SX2.45,SY5, L,SY32, \tEX,SY32")
        .putText2(32,
            "SX,SY6, R,SY6, SX1.48,SY16, SX3.52,SY16, L,SY6, EX,SY6")
        .putText2(24, "SX,SY7, R,SY7, SX2.3,SY34, EX,SY34")
        .putText2(43,
            "SX,SY8, R,SY8, SX1.48,SY26, L,SY8, L,SY26, L,SY8, EX,SY8")
        .putText2(46,
            "SX,SY14, R,SY14,  SX1.49,SY2, R,SY2, SX3.3,SY30, R,SY30, SX4.5,SY14, EX,SY14")
        .putText2(16, "SX,SY15, R,SY15, MX1,SY3, EX,SY3")
        .putText2(36,
            "SX,SY16, R,SY16, SX1.4,SY6, SX3.7,SY6, L,SY16, EX,SY16")
        .putText2(40,
            "SX,SY17, R,SY17, SX1.35,SY9, R,SY9, SX2.2,SY17, R,SY17, SX3.19,SY9, R,SY9, SX4.1,SY17, EX,SY17")
        .putText2(29,
            "SX,SY18, R,SY18, MX2,SY4, L,SY18, EX,SY18")
        .putText2(9, "SX,SY19, R,SY19, MX3,SY19, L,SY5, EX,SY5")
        .putText2(1, "SX,SY20, EX,SY20")
        .putText2(13, "SX,SY21, R,SY21, MX3,SY21, L,SY33, EX,SY33")
        .putText2(33, "SX,SY22, R,SY22, MX2,SY36, L,SY22, EX,SY22")
        .putText2(44,
            "SX,SY23, R,SY23, SX1.35,SY31, R,SY31, SX2.2,SY23, R,SY23, SX3.19,SY31, R,SY31, SX4.1,SY23, EX,SY23")
        .putText2(37,
            "SX,SY24, R,SY24, SX1.4,SY33, SX3.7,SY33, L,SY24, EX,SY24")
        .putText2(17,
            "SX,SY25, R,SY25, SX1.40,SY35, SX4.12,SY35,  L,SY38, EX,SY38")
        .putText2(48,
            "SX,SY26, R,SY26, SX1.39,SY36, R,SY36, SX3.3,SY10, R,SY10, SX4.5,SY28, EX,SY28")
        .putText2(21,
            "SX,SY27, MX2,SY27, L,SY58, EX,SY58")
        .putText2(25, "SX,SY28, R,SY28, SX2.63,SY52, EX,SY52")
        .putText2(5, "SX,SY29, R,SY29, MX2,SY57, L,SY29, EX,SY29")
        .putText2(6,
            "SX,SY30, R,SY30, MX2,SY2, L,SY30, EX,SY30")
        .putText2(26, "SX,SY31, R,SY31, SX2.63,SY7, EX,SY7")
        .putText2(22, "SX,SY32, MX2,SY32, L,SY1, EX,SY1")
        .putText2(47,
            "SX,SY33, R,SY33,  SX1.39,SY23, R,SY23, SX3.3,SY49, R,SY49, SX4.5,SY31, EX,SY31")
        .putText2(18,
            "SX,SY34, R,SY34, SX1.40,SY24, SX4.12,SY24,  L,SY21, EX,SY21")
        .putText2(38,
            "SX,SY35, R,SY35, SX1.4,SY26, SX3.7,SY26, L,SY35, EX,SY35")
        .putText2(41,
            "SX,SY36, R,SY36, SX1.35,SY28, R,SY28, SX2.2,SY36, R,SY36, SX3.19,SY28, R,SY28, SX4.1,SY36, EX,SY36")
        .putText2(34,
            "SX,SY37, R,SY37, MX2,SY23, L,SY37, EX,SY37")
        .putText2(14,
            "SX,SY38, R,SY38, MX3,SY38, L,SY26, EX,SY26")
        .putText2(2, "SX,SY39, EX,SY39")
        .putText2(10,
            "SX,SY40, R,SY40, MX3,SY40, L,SY54, EX,SY54")
        .putText2(30,
            "SX,SY41, R,SY41, MX2,SY55, L,SY41, EX,SY41")
        .putText2(45,
            "SX,SY42, R,SY42, SX1.35,SY50, R,SY50, SX2.2,SY42, R,SY42, SX3.19,SY50, R,SY50, SX4.1,SY42, EX,SY42")
        .putText2(39,
            "SX,SY43, R,SY43, SX1.4,SY53, SX3.7,SY53, L,SY43, EX,SY43")
        .putText2(19,
            "SX,SY44, R,SY44, MX1,SY56, EX,SY56")
        .putText2(49,
            "SX,SY45, R,SY45, SX1.49,SY57, R,SY57, SX3.3,SY29, R,SY29, SX4.5,SY45, EX,SY45")
        .putText2(42,
            "SX,SY51, R,SY51, SX1.48,SY33, L,SY51, L,SY33, L,SY51, EX,SY51")
        .putText2(27, "SX,SY52, R,SY52, SX2.3,SY25, EX,SY25")
        .putText2(35,
            "SX,SY53, R,SY53, SX1.48,SY43, SX3.52,SY43, L,SY53, EX,SY53")
        .putText2(23, "SX,SY54, SX2.75,SY54, L,SY27, EX,SY27")
        .putText2(7, "SX,SY55, R,SY55, MX2,SY26, L,SY55, EX,SY55")
        .putText2(15,
            "SX,SY56, R,SY56, SX1.58,SY44, EX,SY44")
        .putText2(31,
            "SX,SY57, R,SY57, MX2,SY36, L,SY57, EX,SY57")
        .putText2(11,
            "SX,SY58, R,SY58, MX3,SY58, L,SY40, EX,SY40")
        .putText2(3, "SX,SY59, EX,SY59")
        .putImages(0, ColorDescriptor.create().setRgbComponents(165, 150, 153),
            ColorDescriptor.create().setRgbComponents(130, 118, 121))
        .putImages(1, ColorDescriptor.create().setRgbComponents(3, 118, 145),
            ColorDescriptor.create().setRgbComponents(2, 93, 114))
        .putImages(2, ColorDescriptor.create().setRgbComponents(114, 112, 113),
            ColorDescriptor.create().setRgbComponents(90, 88, 89))
        .putImages(3, ColorDescriptor.create().setRgbComponents(2, 128, 151),
            ColorDescriptor.create().setRgbComponents(2, 101, 119))
        .putImages(4, ColorDescriptor.create().setRgbComponents(11, 73, 184),
            ColorDescriptor.create().setRgbComponents(9, 58, 145))
        .putImages(5, ColorDescriptor.create().setRgbComponents(199, 150, 48),
            ColorDescriptor.create().setRgbComponents(157, 118, 38))
        .putImages(6, ColorDescriptor.create().setRgbComponents(105, 187, 181),
            ColorDescriptor.create().setRgbComponents(83, 147, 143))
        .putImages(7, ColorDescriptor.create().setRgbComponents(0, 80, 175),
            ColorDescriptor.create().setRgbComponents(0, 63, 138))
        .putImages(8, ColorDescriptor.create().setRgbComponents(177, 38, 33),
            ColorDescriptor.create().setRgbComponents(140, 30, 26))
        .putImages(9, ColorDescriptor.create().setRgbComponents(85, 83, 42),
            ColorDescriptor.create().setRgbComponents(67, 65, 33))
        .putImages(10, ColorDescriptor.create().setRgbComponents(6, 77, 21),
            ColorDescriptor.create().setRgbComponents(5, 63, 17))
        .putImages(11, ColorDescriptor.create().setRgbComponents(177, 150, 17),
            ColorDescriptor.create().setRgbComponents(140, 118, 13))
        .putImages(12, ColorDescriptor.create().setRgbComponents(8, 168, 80),
            ColorDescriptor.create().setRgbComponents(6, 128, 161))
        .putImages(13, ColorDescriptor.create().setRgbComponents(181, 162, 70),
            ColorDescriptor.create().setRgbComponents(143, 128, 55))
        .putImages(14, ColorDescriptor.create().setRgbComponents(145, 87, 37),
            ColorDescriptor.create().setRgbComponents(114, 69, 29))
        .putImages(15, ColorDescriptor.create().setRgbComponents(200, 128, 56),
            ColorDescriptor.create().setRgbComponents(158, 101, 44))
        .putImages(16, ColorDescriptor.create().setRgbComponents(8, 163, 147),
            ColorDescriptor.create().setRgbComponents(6, 128, 116))
        .putImages(17, ColorDescriptor.create().setRgbComponents(203, 79, 163),
            ColorDescriptor.create().setRgbComponents(160, 62, 128))
        .putImages(18, ColorDescriptor.create().setRgbComponents(194, 78, 187),
            ColorDescriptor.create().setRgbComponents(153, 61, 147))
        .putImages(19, ColorDescriptor.create().setRgbComponents(5, 161, 54),
            ColorDescriptor.create().setRgbComponents(4, 122, 41))
        .putImages(20, ColorDescriptor.create().setRgbComponents(5, 91, 30),
            ColorDescriptor.create().setRgbComponents(4, 72, 24))
        .putImages(21, ColorDescriptor.create().setRgbComponents(9, 179, 170),
            ColorDescriptor.create().setRgbComponents(7, 141, 134))
        .putImages(22, ColorDescriptor.create().setRgbComponents(176, 165, 23),
            ColorDescriptor.create().setRgbComponents(139, 130, 18))
        .putImages(23, ColorDescriptor.create().setRgbComponents(181, 78, 33),
            ColorDescriptor.create().setRgbComponents(127, 55, 23))
        .putImages(24, ColorDescriptor.create().setRgbComponents(160, 65, 47),
            ColorDescriptor.create().setRgbComponents(117, 48, 34))
        .putImages(25, ColorDescriptor.create().setRgbComponents(194, 86, 84),
            ColorDescriptor.create().setRgbComponents(136, 60, 59))
        .putImages(26, ColorDescriptor.create().setRgbComponents(194, 156, 59),
            ColorDescriptor.create().setRgbComponents(136, 110, 41))
        .putImages(27, ColorDescriptor.create().setRgbComponents(194, 122, 159),
            ColorDescriptor.create().setRgbComponents(136, 86, 112))
        .putImages(28, ColorDescriptor.create().setRgbComponents(176, 135, 81),
            ColorDescriptor.create().setRgbComponents(124, 95, 57))
        .putImages(29, ColorDescriptor.create().setRgbComponents(189, 63, 171),
            ColorDescriptor.create().setRgbComponents(133, 44, 120))
        .putImages(30, ColorDescriptor.create().setRgbComponents(190, 43, 85),
            ColorDescriptor.create().setRgbComponents(133, 30, 60))
        .putImages(31, ColorDescriptor.create().setRgbComponents(130, 149, 129),
            ColorDescriptor.create().setRgbComponents(91, 105, 91))
        .putImages(32, ColorDescriptor.create().setRgbComponents(217, 55, 52),
            ColorDescriptor.create().setRgbComponents(152, 39, 37))
        .putImages(33, ColorDescriptor.create().setRgbComponents(98, 62, 150),
            ColorDescriptor.create().setRgbComponents(69, 44, 105))
        .putImages(34, ColorDescriptor.create().setRgbComponents(79, 78, 172),
            ColorDescriptor.create().setRgbComponents(55, 55, 121))
        .putImages(35, ColorDescriptor.create().setRgbComponents(199, 63, 163),
            ColorDescriptor.create().setRgbComponents(140, 44, 114))
        .putImages(36, ColorDescriptor.create().setRgbComponents(157, 146, 152),
            ColorDescriptor.create().setRgbComponents(106, 98, 103))
        .putImages(37, ColorDescriptor.create().setRgbComponents(156, 78, 190),
            ColorDescriptor.create().setRgbComponents(110, 55, 133))
        .putImages(38, ColorDescriptor.create().setRgbComponents(23, 64, 170),
            ColorDescriptor.create().setRgbComponents(16, 45, 119))
        .putImages(39, ColorDescriptor.create().setRgbComponents(73, 65, 176),
            ColorDescriptor.create().setRgbComponents(51, 46, 124))
        .putImages(40, ColorDescriptor.create().setRgbComponents(162, 105, 85),
            ColorDescriptor.create().setRgbComponents(114, 74, 60))
        .putImages(41, ColorDescriptor.create().setRgbComponents(3, 109, 99),
            ColorDescriptor.create().setRgbComponents(2, 77, 69))
        .putImages(42, ColorDescriptor.create().setRgbComponents(161, 45, 58),
            ColorDescriptor.create().setRgbComponents(113, 32, 41))
        .putImages(43, ColorDescriptor.create().setRgbComponents(194, 177, 125),
            ColorDescriptor.create().setRgbComponents(136, 124, 88))
        .putImages(44, ColorDescriptor.create().setRgbComponents(178, 167, 52),
            ColorDescriptor.create().setRgbComponents(125, 117, 37))
        .putImages(45, ColorDescriptor.create().setRgbComponents(186, 161, 154),
            ColorDescriptor.create().setRgbComponents(131, 113, 108))
        .putImages(46, ColorDescriptor.create().setRgbComponents(174, 81, 38),
            ColorDescriptor.create().setRgbComponents(122, 57, 27))
        .putImages(47, ColorDescriptor.create().setRgbComponents(165, 68, 113),
            ColorDescriptor.create().setRgbComponents(116, 48, 79))
        .putImages(48, ColorDescriptor.create().setRgbComponents(178, 146, 99),
            ColorDescriptor.create().setRgbComponents(125, 102, 69))
        .putImages(49, ColorDescriptor.create().setRgbComponents(139, 162, 180),
            ColorDescriptor.create().setRgbComponents(98, 114, 126))
        .setImage(ColorDescriptor.create().setRgbComponents(255, 180, 0));
  }

  /**
   * Reel component with z order componentIdFourteen, at the reel origin. It sets getReelDescriptor
   * for reel index 0, uses the shared grid, a run duration of 800 and a reel gap of 300. Five
   * addSymbol calls add the reelrun1 to reelrun5 .mp3 paths, and setTitle adds a sixth .mp3 path.
   */
  public ReelsBuilder buildReels() {
    // Position comes from getReelsX and getReelsY, 169 and 142 by default. getSymbols and
    // getHighlights use the same origin, so the reel, strip and highlight layers share one anchor
    // point.
    return ReelsBuilder.create()
        .setZOrder(GameView.componentIdFourteen)
        .setPosition(getReelsX(), getReelsY())
        .setReel(0, getReelDescriptor())
        .setLayout(getReelGrid())
        .setRunDuration(800)
        .setReelGap(300)
        .addSymbol("/com/rennonex/slot/client/res/reelrun1.mp3")
        .addSymbol("/com/rennonex/slot/client/res/reelrun2.mp3")
        .addSymbol("/com/rennonex/slot/client/res/reelrun3.mp3")
        .addSymbol("/com/rennonex/slot/client/res/reelrun4.mp3")
        .addSymbol("/com/rennonex/slot/client/res/reelrun5.mp3")
        .setTitle(
            "/com/rennonex/slot/client/res/reelrun_clickering.mp3");
  }

  /**
   * Paytable frame that paytable() builds on. The background is GameView.componentIdMeter. Header,
   * footer, subtitle, caption, note and the four labels are ${...} text keys, and each label joins
   * two keys with a space.
   */
  public PaytableDescriptor buildPaytableInfo() {
    // Cell size is getGameAreaX plus getOverlayX by getOverlayY, so 256 + 152 = 408 by 122 with
    // the defaults. The grid origin is the overlay size, 1232 by 708. setSecondLabel and
    // setFirstLabel at the end receive the overlayclose and overlayopen .mp3 paths.
    return PaytableDescriptor.create()
        .setBackground(GameView.componentIdMeter)
        .setCellSize(getGameAreaX() + getOverlayX(), getOverlayY())
        .setGridOrigin(getOverlayWidth(), getOverlayHeight())
        .setHeaderText("${infopt_payouts_jackpotcontribution}")
        .setFooterText("${infopt_payouts_theoreticalrtp}")
        .setSubtitle("${infopt_payouts_explanation}")
        .setCaption("${infopt_payouts_mintotalbet}")
        .setLabels(
            "${infopt_payouts_maxgamblewin} ${infopt_payouts_gamblepossible_autoplayorwin}",
            "${infopt_payouts_maxgamblestepsandwin} ${infopt_payouts_gamblepossible_autoplayorwin}",
            "${infopt_payouts_maxgamblesteps} ${infopt_payouts_gamblepossible_autoplay}",
            "${infopt_payouts_maxgambleabsolutewin} ${infopt_payouts_gamblepossible_autoplayorwin}")
        .setNote("${infopt_payouts_maxroundwin}")
        .setSecondLabel(
            "/com/rennonex/slot/client/res/overlayclose.mp3")
        .setFirstLabel(
            "/com/rennonex/slot/client/res/overlayopen.mp3");
  }

  /**
   * Shared base of the three free spin overlays, on layer GameView.componentIdSeventeen.
   */
  public FreeGameStartEndDescriptor buildFreeSpinsPanel() {
    // Position is the reel origin moved 17 left and 20 up, 152 by 122 with defaults, the same as
    // getOverlayX and getOverlayY but computed here directly. The dimensions 1232 by 708 are
    // literals equal to getOverlayWidth and getOverlayHeight, so overriding those two getters does
    // not resize this panel.
    return FreeGameStartEndDescriptor.create()
        .setLayer(GameView.componentIdSeventeen)
        .setPosition(getReelsX() - 17, getReelsY() - 20)
        .setDimensions(1232, 708)
        .withChild(buildEmptyGroup());
  }

  /**
   * Style for paytable entries: origin 180 by 110, fonts 200, 170 and 155, yellow fill, setSize 36
   * and a white thickness of 1. setFont takes HAlign.CENTER and setStyle takes VAlign.CENTER.
   */
  public PaytableEntry buildPaytableEntry() {
    return PaytableEntry
        .create()
        .setOrigin(180, 110)
        .addSymbol(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                .setSize(200))
        .addSymbol(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                .setSize(170))
        .addSymbol(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                .setSize(155))
        .setFill(ColorDescriptor.create().setYellow())
        .setFont(HAlign.CENTER)
        .setStyle(VAlign.CENTER)
        .setSize(36)
        .setThickness(1, ColorDescriptor.create().setWhite());
  }

  /**
   * Repeats every value of buildPaytableEntry on a PaytableValue builder, so a change to sizes or
   * colours has to be made in both methods to keep entries and values alike.
   */
  public PaytableValue buildPaytableValue() {
    return PaytableValue
        .create()
        .setOrigin(180, 110)
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
        .addSymbol(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
        .addSymbol(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
        .setFill(ColorDescriptor.create().setYellow())
        .setFont(HAlign.CENTER)
        .setStyle(VAlign.CENTER)
        .setSize(36)
        .setThickness(1, ColorDescriptor.create().setWhite());
  }

  /**
   * Yellow text with a white border of 1 in a single size-150 font. buildValueText is the same
   * style at size 200.
   */
  public TextAreaDescriptor buildSmallValueText() {
    return TextAreaDescriptor
        .create()
        .setFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setColor(ColorDescriptor.create().setYellow());
  }

  /**
   * Size-200 counterpart of buildSmallValueText, otherwise identical.
   */
  public TextAreaDescriptor buildValueText() {
    return TextAreaDescriptor
        .create()
        .setFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
        .setBorder(1, ColorDescriptor.create().setWhite())
        .setColor(ColorDescriptor.create().setYellow());
  }

  /**
   * Yellow dynamic text with a white outline of 1 and fonts 120, 110 and 100. It is used for the
   * currency line of both gamble overlays and for the super game text under
   * SuperGameDefault.symbolKind.
   */
  public DynamicTextAreaDescriptor buildSmallDynamicText() {
    return DynamicTextAreaDescriptor.create()
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
        .setOutline(1, ColorDescriptor.create().setWhite())
        .setColor(ColorDescriptor.create().setYellow());
  }

  /**
   * Middle style of the three dynamic text builders, with fonts 150, 140 and 130 and the same
   * colours as the small and large ones.
   */
  public DynamicTextAreaDescriptor buildDynamicText() {
    return DynamicTextAreaDescriptor.create()
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
        .setOutline(1, ColorDescriptor.create().setWhite())
        .setColor(ColorDescriptor.create().setYellow());
  }

  /**
   * Largest of the three dynamic text styles, with fonts 200, 180 and 160. The console's
   * SUPER_GAME_WIN text starts from it and adds fonts 250 and 225 after these three.
   */
  public DynamicTextAreaDescriptor buildLargeDynamicText() {
    return DynamicTextAreaDescriptor.create()
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
        .addFont(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
        .setOutline(1, ColorDescriptor.create().setWhite())
        .setColor(ColorDescriptor.create().setYellow());
  }

  /**
   * Red/black gamble overlay on layer GameView.componentIdSixteen, over the rectangle getOverlayX,
   * 0 of size getOverlayWidth by getOverlayHeight. The children, in call order: gamble background,
   * result message, hint text, left caption and slot, right caption and slot, payout label, two
   * side badges, the second and main card panels, the red and black buttons, and the currency
   * line.
   */
  public GambleRedBlackDescriptor buildRedBlackGamble() {
    // The lose, red, black, win, joker and tie card setters all receive .mp3 paths; only
    // setGambleImage gets the gamble_card.jpg image, with true. setCardIndices takes five values
    // from 430 to 1294, and setCardPositions takes x values 0 to 450 in steps of 90 with all six y
    // values 0. The red button sits at 160, 380 and the black at 820, 380. Both badges share size
    // 66 by 600 at 1100, 70, and only RIGHT_BADGE is also set enabled.
    return GambleRedBlackDescriptor
        .create()
        .setLayer(GameView.componentIdSixteen)
        .setPosition(getOverlayX(), 0)
        .setDimensions(getOverlayWidth(), getOverlayHeight())
        .setLoseCardImage(
            "/com/rennonex/slot/client/res/gamble/gamblesuspense.mp3")
        .setScales(0.0, 1176.0, 37.0)
        .setRedCardImage(
            "/com/rennonex/slot/client/res/gamble/gamblewin12.mp3")
        .setCardIndices(
            new int[] { 430, 644, 858, 1078, 1294 })
        .setBlackCardImage(
            "/com/rennonex/slot/client/res/gamble/gamblewintop.mp3")
        .setWinCardImage(
            "/com/rennonex/slot/client/res/gamble/gamblelost.mp3")
        .setGambleImage(
            "/com/rennonex/slot/client/res/gamble/gamble_card.jpg", true)
        .setJokerCardImage(
            "/com/rennonex/slot/client/res/overlayclose.mp3")
        .setTieCardImage(
            "/com/rennonex/slot/client/res/overlayopen.mp3")
        .setCardPositions(
            new int[] { 0, 90, 180, 270, 360, 450 },
            new int[] { 0, 0, 0, 0, 0, 0 })
        .withChild(getGambleBackground())
        .withChild(
            TextDescriptor2
                .create()
                .setId(RedBlackGamblePanel.RESULT_MESSAGE_ID)
                .setSize(616, 374)
                .setText("${gamble_redblack_info_gratulation_capitalized}")
                .setFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(200))
                .setBackgroundColor(ColorDescriptor.create().setGray())
                .setAlignment(HAlign.CENTER)
                .setBorder(1,
                    ColorDescriptor.create().setWhite()))
        .withChild(
            DynamicTextAreaDescriptor
                .create()
                .setLayer(RedBlackGamblePanel.HINT_TEXT_ID)
                .setBounds(66, 300)
                .setPosition(1100, 260)
                .setText("")
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold().setSize(200))
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold().setSize(190))
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold().setSize(180))
                .setColor(ColorDescriptor.create().setGray())
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .setOutline(1,
                    ColorDescriptor.create().setWhite()))
        .withChild(
            TextDescriptor2
                .create()
                .setId(RedBlackGamblePanel.LEFT_CAPTION_ID)
                .setSize(308, 45)
                .setText("${gamble_redblack_info_value_capitalized}")
                .setFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(200))
                .setBackgroundColor(ColorDescriptor.create().setGray())
                .setAlignment(HAlign.CENTER)
                .setBorder(1,
                    ColorDescriptor.create().setWhite()))
        .withChild(
            TextDescriptor
                .create()
                .setId(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID)
                .setExplicitSize(160, 75)
                .setOffset3(300, 60)
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(220))
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(180))
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(140))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1,
                    ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.CENTER)
                .setHorizontalAlign(HAlign.CENTER)
                .setWrap(false)
                .setPadding(0, 0, 0, 0))
        .withChild(
            TextDescriptor2
                .create()
                .setId(RedBlackGamblePanel.RIGHT_CAPTION_ID)
                .setSize(924, 45)
                .setText("${gamble_redblack_info_forwin_capitalized}")
                .setFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(200))
                .setBackgroundColor(ColorDescriptor.create().setGray())
                .setAlignment(HAlign.CENTER)
                .setBorder(1,
                    ColorDescriptor.create().setWhite()))
        .withChild(
            TextDescriptor
                .create()
                .setId(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID)
                .setExplicitSize(772, 75)
                .setOffset3(300, 60)
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(220))
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(180))
                .addFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(140))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1,
                    ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.CENTER)
                .setHorizontalAlign(HAlign.CENTER)
                .setWrap(false)
                .setPadding(0, 0, 0, 0))
        .withChild(
            TextDescriptor2
                .create()
                .setId(RedBlackGamblePanel.PAYOUT_LABEL_ID)
                .setSize(520, 195)
                .setText("${gamble_redblack_info_history_capitalized}")
                .setFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(200))
                .setBackgroundColor(ColorDescriptor.create().setGray())
                .setAlignment(HAlign.RIGHT)
                .setBorder(1,
                    ColorDescriptor.create().setWhite()))
        .withChild(
            TextAreaDescriptor
                .create()
                .setId(RedBlackGamblePanel.LEFT_BADGE_ID)
                .setSize6(66, 600)
                .setPosition2(1100, 70)
                .setText("${gamble_redblack_info}")
                .setFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(140))
                .setColor(ColorDescriptor.create().setGray())
                .setBorder(1,
                    ColorDescriptor.create().setWhite())
                .setAlignment(HAlign.CENTER)
                .setVerticalAlignment(VAlign.CENTER))
        .withChild(
            TextAreaDescriptor
                .create()
                .setId(RedBlackGamblePanel.RIGHT_BADGE_ID)
                .setSize6(66, 600)
                .setPosition2(1100, 70)
                .setText("${gamble_redblack_info_after_gamble}")
                .setFont(
                    FontDescriptor.create().setFont(FontFace.VERDANA).setBold()
                        .setSize(140))
                .setColor(ColorDescriptor.create().setGray())
                .setBorder(1,
                    ColorDescriptor.create().setWhite())
                .setAlignment(HAlign.CENTER)
                .setVerticalAlignment(VAlign.CENTER)
                .setEnabled2(true))
        .withChild(
            ContainerDescriptor.create().setLayer(RedBlackGamblePanel.SECOND_CARD_PANEL_ID)
                .setSize2(515, 300))
        .withChild(
            ContainerDescriptor
                .create()
                .setLayer(RedBlackGamblePanel.MAIN_CARD_PANEL_ID)
                .setSize2(585, 160))
        .withChild(
            ButtonDescriptor
                .create()
                .setOrder(RedBlackGamblePanel.RED_BUTTON_ID)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_gamble_red_v3.png")
                .setChildren(
                    TextAreaDescriptor
                        .create()
                        .setId(RedBlackGamblePanel.PAYOUT_BUTTON_ID)
                        .setText("${buttontext_gamblered}")
                        .setFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA)
                                .setSize(190).setBold())
                        .setColor(ColorDescriptor.create().setWhite())
                        .setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setBorder(1,
                            ColorDescriptor.create().setGray())
                        .setInsets(0, 0, 0, 10))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150))
                .setOffset4(160, 380))
        .withChild(
            ButtonDescriptor
                .create()
                .setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID)
                .setImageFile(
                    "/com/rennonex/slot/client/res/b_gamble_black_v3.png")
                .setChildren(
                    TextAreaDescriptor
                        .create()
                        .setId(RedBlackGamblePanel.CARD_TEXT_ID)
                        .setText("${buttontext_gambleblack}")
                        .setFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA)
                                .setSize(190).setBold())
                        .setColor(ColorDescriptor.create().setWhite())
                        .setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setBorder(1,
                            ColorDescriptor.create().setGray())
                        .setInsets(0, 0, 0, 10))
                .setColors(
                    ColorDescriptor.create().setRgbComponents(120, 120, 120),
                    ColorDescriptor.create().setRgbComponents(150, 150, 150))
                .setOffset4(820, 380))
        .withChild(
            buildSmallDynamicText()
                .setLayer(GambleCommon.CURRENCY)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.TOP)
                .setBounds(0, 20)
                .setPosition(getOverlayWidth(), 50)
                .setText("${infotable_currency}"));
  }

  /**
   * Win ladder gamble overlay. It uses the same layer, position and size as buildRedBlackGamble,
   * the same getGambleBackground first child and the same currency line last.
   */
  public GambleSingleButtonDescriptor buildGambleWinOverlay() {
    // setHoverImage through setBaseImage, fifteen setters, plus setDisabledImage and
    // setPressedImage all receive .mp3 paths. setWinImage and setWinTopImage get the two .png
    // files. The five WinLadder parts share the first position value 370: the top and bottom texts
    // use setBounds 25, 395 and 25, 505, and the left and right frames sizes 25 by 460 and 25 by
    // 570.
    return GambleSingleButtonDescriptor
        .create()
        .setLayer(GameView.componentIdSixteen)
        .setPosition(getOverlayX(), 0)
        .setDimensions(getOverlayWidth(), getOverlayHeight())
        .setHoverImage("/com/rennonex/slot/client/res/gamble/gamblesuspense.mp3")
        .setTints(0.0, 1176.0, 37.0)
        .setCaptionImage("/com/rennonex/slot/client/res/gamble/gamblewin1.mp3")
        .setBorderImage("/com/rennonex/slot/client/res/gamble/gamblewin2.mp3")
        .setCornerImage("/com/rennonex/slot/client/res/gamble/gamblewin3.mp3")
        .setBackdropImage("/com/rennonex/slot/client/res/gamble/gamblewin4.mp3")
        .setAccentImage("/com/rennonex/slot/client/res/gamble/gamblewin5.mp3")
        .setLabelImage("/com/rennonex/slot/client/res/gamble/gamblewin6.mp3")
        .setFrameImage("/com/rennonex/slot/client/res/gamble/gamblewin7.mp3")
        .setTextureImage("/com/rennonex/slot/client/res/gamble/gamblewin8.mp3")
        .setMaskImage("/com/rennonex/slot/client/res/gamble/gamblewin9.mp3")
        .setRingImage("/com/rennonex/slot/client/res/gamble/gamblewin10.mp3")
        .setStripeImage("/com/rennonex/slot/client/res/gamble/gamblewin11.mp3")
        .setOverlayImage("/com/rennonex/slot/client/res/gamble/gamblewin12.mp3")
        .setGlowImage("/com/rennonex/slot/client/res/gamble/gamblewintop.mp3")
        .setBaseImage("/com/rennonex/slot/client/res/gamble/gamblelost.mp3")
        .setWinImage("/com/rennonex/slot/client/res/gamble/gamble_win.png")
        .setWinTopImage("/com/rennonex/slot/client/res/gamble/gamble_win_h.png")
        .setDisabledImage("/com/rennonex/slot/client/res/overlayclose.mp3")
        .setPressedImage("/com/rennonex/slot/client/res/overlayopen.mp3")
        .setLeftLabel(FontDescriptor.create().setBold().setSize(250).setFont(FontFace.VERDANA))
        .setRightLabel(FontDescriptor.create().setBold().setSize(155).setFont(FontFace.VERDANA))
        .setColor(ColorDescriptor.create().setYellow())
        .withChild(getGambleBackground())
        .withChild(
            DynamicTextAreaDescriptor.create()
                .setLayer(WinLadder.FRAME_TOP_ID)
                .setText("${gamble_info_collect}")
                .addFont(FontDescriptor.create().setBold().setSize(200).setFont(FontFace.VERDANA))
                .addFont(FontDescriptor.create().setBold().setSize(170).setFont(FontFace.VERDANA))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(1, ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.BOTTOM)
                .setHorizontalAlign(HAlign.CENTER)
                .setBounds(25, 395)
                .setPosition(370, 70))
        .withChild(
            TextDescriptor.create()
                .setId(WinLadder.FRAME_LEFT_ID)
                .addFont(FontDescriptor.create().setBold().setSize(200).setFont(FontFace.VERDANA))
                .addFont(FontDescriptor.create().setBold().setSize(170).setFont(FontFace.VERDANA))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.CENTER)
                .setHorizontalAlign(HAlign.CENTER)
                .setExplicitSize(25, 460)
                .setOffset3(370, 50))
        .withChild(
            DynamicTextAreaDescriptor.create()
                .setLayer(WinLadder.FRAME_BOTTOM_ID)
                .setText("${gamble_info_double}")
                .addFont(FontDescriptor.create().setBold().setSize(200).setFont(FontFace.VERDANA))
                .addFont(FontDescriptor.create().setBold().setSize(170).setFont(FontFace.VERDANA))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(1, ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.BOTTOM)
                .setHorizontalAlign(HAlign.CENTER)
                .setBounds(25, 505)
                .setPosition(370, 70))
        .withChild(
            TextDescriptor.create()
                .setId(WinLadder.FRAME_RIGHT_ID)
                .addFont(FontDescriptor.create().setBold().setSize(200).setFont(FontFace.VERDANA))
                .addFont(FontDescriptor.create().setBold().setSize(170).setFont(FontFace.VERDANA))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setVerticalAlign(VAlign.CENTER)
                .setHorizontalAlign(HAlign.CENTER)
                .setExplicitSize(25, 570)
                .setOffset3(370, 50))
        .withChild(
            TextAreaDescriptor.create()
                .setId(WinLadder.BUTTON_ID)
                .setText("${gamble_info_topwon0} ${gamble_info_topwon1}")
                .setFont(FontDescriptor.create().setBold().setSize(200).setFont(FontFace.VERDANA))
                .setColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setVerticalAlignment(VAlign.CENTER)
                .setAlignment(HAlign.CENTER)
                .setSize6(25, 430)
                .setPosition2(370, 120))
        .withChild(
            TextDescriptor2.create()
                .setId(WinLadder.TEXT_ID)
                .setText("${console_gamblelost}")
                .setFont(FontDescriptor.create().setBold().setSize(200).setFont(FontFace.VERDANA))
                .setBackgroundColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setAlignment(HAlign.CENTER)
                .setSize(220, 430))
        .withChild(
            buildSmallDynamicText()
                .setLayer(GambleCommon.CURRENCY)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.TOP)
                .setBounds(0, 20)
                .setPosition(getOverlayWidth(), 50)
                .setText("${infotable_currency}"));
  }

  /**
   * Super game overlay on layer GameView.componentIdEighteen, over the same overlay rectangle as
   * the gamble overlays. Its only child is a grey currency text from buildSmallDynamicText,
   * aligned left and bottom.
   */
  public SuperGameBuilder buildSuperGame() {
    // setWheelImage gets lose.png, setWinImage wheel.jpg and setLoseImage s_reel.png, and the
    // seven frame setters from setLedFrame to setLeftFrame all get .mp3 paths. setStates takes
    // grey, white and the colours 255, 0, 0, 50, 150, 255 and 222, 0, 255, the same three the
    // console uses for its icons. setStyles takes fonts 170, 350 and 125.
    return SuperGameBuilder.create()
        .setZOrder(GameView.componentIdEighteen)
        .setPosition(getOverlayX(), 0)
        .setRange(getOverlayWidth(), getOverlayHeight())
        .setWheelImage(
            "/com/rennonex/slot/client/res/supergame/lose.png")
        .setWinImage(
            "/com/rennonex/slot/client/res/supergame/wheel.jpg")
        .setLoseImage(
            "/com/rennonex/slot/client/res/supergame/s_reel.png")
        .setLedFrame(
            "/com/rennonex/slot/client/res/overlayopen.mp3")
        .setGlowFrame(
            "/com/rennonex/slot/client/res/overlayclose.mp3")
        .setTopFrame(
            "/com/rennonex/slot/client/res/supergame/roulettelost.mp3")
        .setCenterFrame(
            "/com/rennonex/slot/client/res/supergame/rouletteincrease.mp3")
        .setBottomFrame(
            "/com/rennonex/slot/client/res/supergame/roulettewinsg.mp3")
        .setRightFrame(
            "/com/rennonex/slot/client/res/supergame/roulettespin.mp3")
        .setLeftFrame(
            "/com/rennonex/slot/client/res/supergame/roulettestep.mp3")
        .setInsets(617, 359, 227, 85)
        .setStates(ColorDescriptor.create().setGray(),
            ColorDescriptor.create().setWhite(),
            ColorDescriptor.create().setRgbComponents(255, 0, 0),
            ColorDescriptor.create().setRgbComponents(50, 150, 255),
            ColorDescriptor.create().setRgbComponents(222, 0, 255))
        .setStyles(
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170),
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350),
            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
        .addChild(
            buildSmallDynamicText()
                .setLayer(SuperGameDefault.symbolKind)
                .setHorizontalAlign(HAlign.LEFT)
                .setVerticalAlign(VAlign.BOTTOM)
                .setBounds(20, 645).setPosition(370, 60)
                .setColor(ColorDescriptor.create().setGray())
                .setText("${infotable_currency}"));
  }

  /**
   * Reel origin x, 169. getOverlayX, buildFreeSpinsPanel, buildReels, getSymbols and getHighlights
   * are derived from it. The win line sets use literal x values, so a change here does not move
   * them.
   */
  public int getReelsX() {
    return 169;
  }

  /**
   * Reel origin y, 142. Besides the reel, strip and highlight positions, it feeds the height and y
   * offset of every win line set, and getOverlayY subtracts 20 from it.
   */
  public int getReelsY() {
    return 142;
  }

  /**
   * 256 by default. It is the first size value of the componentIdFive game area container, and
   * buildPaytableInfo adds it to getOverlayX for the cell size.
   */
  public int getGameAreaX() {
    return 256;
  }

  /**
   * 152 with the default reel x of 169. It is the x position of both gamble overlays and the super
   * game, and part of the paytable cell size.
   */
  public int getOverlayX() {
    return getReelsX() - 17;
  }

  /**
   * 122 with the default reel y of 142. It is the second size value of the componentIdTen and
   * componentIdTwelve containers in the scene and the second paytable cell size value.
   */
  public int getOverlayY() {
    return getReelsY() - 20;
  }

  /**
   * 1232. It gives the width of both gamble overlays and the super game, the first paytable grid
   * origin value and the x position of the gamble currency text.
   */
  public int getOverlayWidth() {
    return 1232;
  }

  /**
   * 708. It gives the height of both gamble overlays and the super game and the second paytable
   * grid origin value.
   */
  public int getOverlayHeight() {
    return 708;
  }

  /**
   * Five columns by three rows of 222 by 222 cells with a gap of 22. buildReels, getSymbols, both
   * highlight layers and every win line set call this method, so a change here reaches all of them
   * together.
   */
  public GridBuilder getReelGrid() {
    return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222)
        .setGap(22);
  }

  /**
   * Root scene on layer GameView.componentIdOne. It holds a centred reflow container with the
   * background, a container with an inner componentIdTwentyFive area of 348 by 720, the game area,
   * an empty componentIdNine container and the console from buildPaytableOverlay under id
   * componentIdButtonPanel.
   */
  public ContainerDescriptor buildScene() {
    // The game area, componentIdFive, has size getGameAreaX by 0 at offset 1536, 1024. Its
    // children are added in this order: reels, symbols, highlights, the primary and the secondary
    // win line layout, then componentIdFifteen, set enabled, and componentIdTen to
    // componentIdThirteen, where Ten and Twelve take getOverlayY as their second size value.
    return ContainerDescriptor
        .create()
        .setLayer(GameView.componentIdOne)
        // centered background
        .addChild(
            ReflowContainerDescriptor
                .create()
                .setId(GameView.componentIdTwo)
                .setFillPaint(HAlign.CENTER)
                .addChild3(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdThree)
                        .addChild(getBackground()).setEnabled2(true)))
        .addChild(
            ContainerDescriptor
                .create()
                .setLayer(GameView.componentIdFour)
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdTwentyFive)
                        .setSize2(348, 720)
                        .setOffset2(220, 100)))
        // game area with reels, symbols, highlights, win lines and overlays
        .addChild(
            ContainerDescriptor
                .create()
                .setLayer(GameView.componentIdFive)
                .setSize2(getGameAreaX(), 0)
                .setOffset2(1536, 1024)
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdSix)
                        .addChild(getReels()))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdSeven)
                        .addChild(getSymbols()))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdEight)
                        .addChild(getHighlights()))
                .addChild(getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
                .addChild(getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdFifteen)
                        .setEnabled2(true))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdTen)
                        .setSize2(0, getOverlayY()))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdEleven))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdTwelve)
                        .setSize2(0, getOverlayY()))
                .addChild(
                    ContainerDescriptor
                        .create()
                        .setLayer(GameView.componentIdThirteen)))
        .addChild(
            ContainerDescriptor
                .create()
                .setLayer(GameView.componentIdNine))
        .addChild(
            buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
  }

  /**
   * The game.jpg image. It is used inside the scene's centred reflow container and, through
   * getExtraBackground, in attachComponents as well.
   */
  public Descriptor2 getBackground() {
    return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/game.jpg");
  }

  /**
   * Defaults to the main background, so attachComponents loads another game.jpg descriptor as an
   * extra part. Returning null skips that step.
   */
  public Descriptor2 getExtraBackground() {
    return getBackground();
  }

  /**
   * Called both by buildScene, for the componentIdSix container, and through getReelsToLoad by
   * attachComponents.
   */
  public Descriptor2 getReels() {
    return buildReels();
  }

  public int getReelDelay() {
    return 200;
  }

  /**
   * Declared as SymbolHighlight while the value comes from buildReelDescriptor, whose declared
   * type is ReelDescriptor. buildReels passes it to setReel for index 0.
   */
  public SymbolHighlight getReelDescriptor() {
    return buildReelDescriptor();
  }

  /**
   * Binds getReelSpinConfig and getReelStopConfig to the reel and sets the reelstop.mp3 path
   * through setLabel. The spin config is the same kind of builder getSymbols uses for its strip.
   */
  public ReelDescriptor buildReelDescriptor() {
    return ReelDescriptor.create()
        .setBinding(getReelSpinConfig())
        .setPositionBinding(getReelStopConfig())
        .setLabel(
            "/com/rennonex/slot/client/res/reelstop.mp3");
  }

  /**
   * Forwards to getReels. Overriding only this method changes what attachComponents loads but not
   * the reels inside the scene tree.
   */
  public Descriptor2 getReelsToLoad() {
    return getReels();
  }

  /**
   * Symbol strip with z order GameView.componentIdCounters at the reel origin. It uses
   * getReelSpinConfig as its strip and the shared grid, so its cells match the reels.
   */
  public Descriptor2 getSymbols() {
    return StripBuilder.create()
        .setZOrder(GameView.componentIdCounters)
        .setPosition(getReelsX(), getReelsY())
        .setStrip(getReelSpinConfig())
        .setLayout(getReelGrid());
  }

  /**
   * Forwards to getSymbols. Overriding only this method changes what attachComponents loads but
   * not the strip in the scene.
   */
  public Descriptor2 getSymbolsToLoad() {
    return getSymbols();
  }

  /**
   * Both layers get getReelGrid, so their cells follow the same five by three layout as reels and
   * symbols. buildScene and getHighlightsToLoad each call this for their own copy.
   */
  public Descriptor2 getHighlights() {
    // Highlight layers at the reel origin. In this class getWinLineConfig and getSymbolVideos are
    // used only here. The first sets the HIGHLIGHT_FRAMES layer and the second the
    // HIGHLIGHT_OVERLAY layer, which is also enabled.
    return SymbolHighlightMultiplexer.create()
        .setLayer(GameView.SYMBOL_HIGHLIGHTS)
        .setPosition(getReelsX(), getReelsY())
        .add(
            DSymbolHighlightImage.create()
                .setLayer(GameView.HIGHLIGHT_FRAMES)
                .setValueSource(getWinLineConfig())
                .setAnchor(getReelGrid()))
        .add(
            SymbolHighlightVideo.create()
                .setLayer(GameView.HIGHLIGHT_OVERLAY)
                .setListener(getSymbolVideos())
                .setLayout(getReelGrid())
                .enableShadow());
  }
}

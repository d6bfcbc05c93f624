/*
 * Builds the descriptor tree for a console button panel, plus tables that put its component ids,
 * per AnimationType, into three groups through addFirst, addSecond and addThird. Both constructors
 * only forward their arguments to DecoratorBigButtonDynScreens. Sizes such as scaledWidth(),
 * getHeight(), innerWidth, top, padding and scale come from members this class reads without
 * declaring. The InfoPanelBuilder overload of a(...) creates the components, using three private
 * factories for the eight frames of the animated autoplay and autostop buttons, and b(...) names
 * those components again by their ConsolePanel ids in each state entry. The SymbolSetBuilder
 * overload of a(...) returns a further flat id list. No object passes from one method to another;
 * the shared ConsolePanel constants are their only link.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;

/**
 * Declares no fields and overrides three methods. Apart from literals and the ConsolePanel,
 * GameView and DecoratorDynScreens constants, every value it reads is inherited: the geometry
 * getters, scale, padding, top, offsetX and the id fields betPerLineId and linesId. The shape of
 * the panel therefore depends both on this class and on whatever its parent computes from the
 * constructor arguments.
 */
public class DecoratorBigButtonDynScreensGtca extends DecoratorBigButtonDynScreens
{
  /**
   * Convenience form that fixes the horizontal shift at 0, giving the same result as the
   * four-argument constructor with dx equal to 0.
   */
  public DecoratorBigButtonDynScreensGtca(IntRect viewSize, int index, int posX)
  {
    // The parent takes the shift third and posX fourth, so the literal 0 goes between index and
    // posX, not at the end of the list.
    super(viewSize, index, 0, posX);
  }

  /**
   * Passes all four arguments on unchanged and in the same order. This class stores none of them,
   * so any effect of dx or posX on the layout happens inside the parent.
   */
  public DecoratorBigButtonDynScreensGtca(IntRect viewSize, int index, int dx, int posX)
  {
    // Nothing is checked here, so a negative, zero or very large dx reaches the parent exactly as
    // given.
    super(viewSize, index, dx, posX);
  }
  
  /**
   * Makes a fresh ImageDescriptor on each call, so each of the eight frame containers built in
   * a(InfoPanelBuilder, ...) gets its own instance rather than sharing one. The 1 by 4 tiling
   * pairs with those frames, whose setRepeat calls always pass 0 first and then 0, 1, 2 or 3. Each
   * autoplay and autostop frame group therefore uses four distinct second indices, matching the
   * four tiles declared here.
   */
  private ImageDescriptor createStartButtonImage()
  {
    // The tile offset uses the same scaledWidth() and getHeight() pair that each frame group's
    // ButtonContainerDescriptor passes to setOffset5 and that createButtonLabel passes to
    // setPosition. Image, frame group and label therefore all work from one width and height.
    return ImageDescriptor.create()
      .setFileName("/com/rennonex/slot/client/res/bigbutton/b_start.png")
      .setTileOffset(scaledWidth(), getHeight())
      .setTiling(1, 4);
  }
  
  /**
   * Starts from the inherited createTextStyle() and returns the descriptor without a layer or
   * text. Every caller then adds setLayer with autoplayLabelId or autostopLabelId and the matching
   * button text key. The autoplay button in the autoplay group also uses autoplayLabelId for its
   * label, so that layer id ends up on five components. Auto sizing is switched off here, whereas
   * the max bet label in a(InfoPanelBuilder, ...) turns it on.
   */
  private DynamicTextAreaDescriptor createButtonLabel()
  {
    // Only the fourth margin is non-zero, and it grows with scale. At scale 1.0 it is 50 and at
    // 0.8 it is 40. At 0.33 the product 16.5 is truncated by the int cast to 16.
    DynamicTextAreaDescriptor ret = createTextStyle()
      .setPosition(scaledWidth(), getHeight())
      .setHorizontalAlign(HAlign.CENTER)
      .setVerticalAlign(VAlign.CENTER)
      .setAutoSize(false)
      .setMargins(0, 0, 0, (int)(50.0 * scale));
    return ret;
  }
  
  /**
   * Builds a gray-backed, borderless text box carrying ConsolePanel.autoplayCountLabelId, creating
   * a new one on each call. a(InfoPanelBuilder, ...) calls this eight times, once inside every
   * autoplay and autostop frame, so that id sits on eight components of the tree. The
   * SymbolSetBuilder overload of a(...) lists it once, under addThird.
   */
  private TextDescriptor createButtonPanel()
  {
    // The offset, explicit height and font size scale, but the padding of 10, 10, 5, 5 does not.
    // At scale 0.5 the offset height becomes 26, the explicit height is 37.5 truncated to 37, and
    // the font is 90, while the padding stays at 10 and 5.
    TextDescriptor ret = TextDescriptor.create()
      .setId(ConsolePanel.autoplayCountLabelId)
      .setOffset3(scaledWidth(), (int)(52.0 * scale))
      .setExplicitSize(0, (int)(75.0 * scale))
      .setHorizontalAlign(HAlign.CENTER)
      .setVerticalAlign(VAlign.CENTER)
      .addFont(FontDescriptor.create()
        .setFont(FontFace.VERDANA)
        .setBold()
        .setSize((int)(180.0 * scale)))
      .setBackgroundColor(ColorDescriptor.create().setGray())
      .setBorder(0, null)
      .setPadding(10, 10, 5, 5);
    return ret;
  }
  
  /**
   * Returns a new builder from SymbolSetBuilder.create() holding eighteen ids in the listed order,
   * each added with addThird. Sixteen are ConsolePanel constants. The other two, betPerLineId and
   * linesId, are inherited fields, and betPerLineId is also the layer of the bet-per-line text
   * built in the InfoPanelBuilder overload.
   */
  @Override
  public SymbolSetBuilder a(SymbolSetBuilder components, HandlerChain context)
  {
    // The list covers the message, bet, credit, stake, line bet, lines win, bonus and total win
    // labels, five reservedSlot ids, the autoplay group, the animated autoplay group and
    // autoplayCountLabelId. It holds no button or spinner id such as startButtonId or spinnerId;
    // b(...) places those in its state entries instead.
    return SymbolSetBuilder.create()
      .addThird(ConsolePanel.messageLabelId)
      .addThird(ConsolePanel.betLabelId)
      .addThird(ConsolePanel.creditsLabelId)
      .addThird(betPerLineId)
      .addThird(linesId)
      .addThird(ConsolePanel.stakeLabelId)
      .addThird(ConsolePanel.lineBetLabelId)
      .addThird(ConsolePanel.linesWinId)
      .addThird(ConsolePanel.bonusId)
      .addThird(ConsolePanel.totalWinLabelId)
      .addThird(ConsolePanel.reservedSlot2)
      .addThird(ConsolePanel.reservedSlot5)
      .addThird(ConsolePanel.reservedSlot6)
      .addThird(ConsolePanel.reservedSlot7)
      .addThird(ConsolePanel.autoplayGroupId)
      .addThird(ConsolePanel.autoplayAnimatedGroupId)
      .addThird(ConsolePanel.autoplayCountLabelId)
      .addThird(ConsolePanel.reservedSlot3);
  }
  
  /**
   * Builds the panel from context.buildAnimationSets(), setting panel-level values first. These
   * are the id, frame and border flags, origin at offsetX, a range of innerWidth by height plus
   * top, the win text key, seven .mp3 paths and three RGB icon colors. Children follow in a fixed
   * order. First comes a container of label sequences and the last-win group, then credits, the
   * bet spinner, the bet-per-line text, the line bet group, info and close, the win lines image
   * and the bonus text. After those come max bet, start, skip, collect and second collect, then
   * the two autoplay groups, the spinner and gamble.
   */
  @Override
  public InfoPanelBuilder a(InfoPanelBuilder panel, HandlerChain context)
  {
    // Several children share one position. Info and close both sit at x 1135, y headerHeight() +
    // 10. Start and skip sit at innerWidth - scaledWidth(); max bet, collect, second collect and
    // the win lines image sit at innerWidth - getPaddedWidth(), all at y top. With innerWidth
    // 1200, scaledWidth() 220 and getPaddedWidth() 460, that gives x 980 for start and skip and
    // 740 for the other four. No entry in b(...) lists both start and skip, both collect buttons,
    // or both info and close. The spinner's 171 by 74 and the last-win fonts 180, 150 and 120 are
    // fixed, not scaled.
    return context.buildAnimationSets()
      .setId(GameView.componentIdButtonPanel)
      .setFramed(true)
      .setShowBorder(true)
      .setOrigin(offsetX, 0)
      .setRange(innerWidth, height + top)
      .setText("${console_wintext}")
      .setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
      .setHeadline("/com/rennonex/slot/client/res/changebet.mp3")
      .setFooter("/com/rennonex/slot/client/res/decidegamble.mp3", 20.0, 2460.0)
      .setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
      .setInfoText("/com/rennonex/slot/client/res/autoplaystart.mp3")
      .setLeftText("/com/rennonex/slot/client/res/autoplaystop.mp3")
      .setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
      .setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
      .setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
      .setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
      .addChild(ContainerDescriptor.create()
        .setSize2(getPaddedWidth() + padding, top)
        .setOffset2(getInnerWidth(), height)
        .addChild(createConsoleGroup())
        .addChild(createLabelSequence()
           .setId(ConsolePanel.linesWinId)
           .setExplicitSize(0, (int)(45.0 * scale))
           .setOffset3(getInnerWidth(), (int)(67.0 * scale))
           .setLinkKeys("${console_label_bet} ", ""))
        .addChild(createConsoleGroup()
            .setLayer(ConsolePanel.altLabelId))
        .addChild(createConsoleRedGroup()
            .setLayer(ConsolePanel.winBarId))
        .addChild(createLabelSequence()
            .setId(ConsolePanel.messageLabelId)
            .setExplicitSize(0, (int)(45.0 * scale))
            .setOffset3(getInnerWidth(), (int)(67.0 * scale)))
        .addChild(createLabelSequence()
            .setId(ConsolePanel.betLabelId)
            .setExplicitSize(0, (int)(45.0 * scale))
            .setOffset3(getInnerWidth(), (int)(67.0 * scale))
            .setLineSpacing(3000))
        .addChild(createBaseSequence()
            .setId(ConsolePanel.lastWinLabelId)
            .setExplicitSize(0, 0)
            .setOffset3(getInnerWidth(), (int)(50.0 * scale))
            .setBackgroundColor(ColorDescriptor.create().setGray())
            .setBorder(0, null)
            .setHorizontalAlign(HAlign.CENTER)
            .setLinkKeys("${console_label_lastwin} ", "")
            .setPadding(5, 5, 5, 5))
        .addChild(ContainerDescriptor.create()
            .setLayer(ConsolePanel.lastWinNaGroupId)
            .setSize2(0, 0)
            .setOffset2(getInnerWidth(), (int)(50.0 * scale))
            .addChild(DynamicTextAreaDescriptor.create()
                .setLayer(ConsolePanel.lastWinNaLabelId)
                .addFont(FontDescriptor.create()
                    .setFont(FontFace.VERDANA)
                    .setItalic()
                    .setBold()
                    .setSize(180))
                .addFont(FontDescriptor.create()
                    .setFont(FontFace.VERDANA)
                    .setItalic()
                    .setBold()
                    .setSize(150))
                .addFont(FontDescriptor.create()
                    .setFont(FontFace.VERDANA)
                    .setItalic()
                    .setBold()
                    .setSize(120))
                .setColor(ColorDescriptor.create().setRgbComponents(220, 220, 220))
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .setMargins(1, 1, 1, 1)
                .setPosition(getInnerWidth(), (int)(50.0 * scale))
                .setText("${console_label_lastwin} ${console_lastwin_na}"))))
      .addChild(createBaseSequence()
          .setId(ConsolePanel.creditsLabelId)
          .setBackgroundColor(ColorDescriptor.create().setGray())
          .setBorder(0, null)
          .setExplicitSize(getPaddedWidth() + padding, (int)(107.0 * scale) + top)
          .setOffset3(getInnerWidth(), (int)(50.0 * scale))
          .setLinkKeys("${console_label_credit} ", "")
          .setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
          .setPadding(5, 5, 1, 5))
      .addChild(SpinnerDescriptor.create()
          .setId(ConsolePanel.betSpinnerId)
          .setPosition(scaledWidth() + padding, top)
          .setSize5(scaledWidth(), getHeight())
          .setSelected(true)
          .setDownButton(createStartButton()
              .setOrder(ConsolePanel.betSpinnerButtonId)))
      .addChild(createTextStyle()
          .setLayer(betPerLineId)
          .setBounds(scaledWidth() + padding, top)
          .setPosition(scaledWidth(), getHeight())
          .setColor(ColorDescriptor.create().setGray())
          .setOutline(0, null)
          .setText("${console_label_betperline}")
          .setMargins(5, 5, 0, (int)(50.0 * scale)))
      .addChild(createTextGroup()
          .setId(ConsolePanel.lineBetLabelId)
          .setExplicitSize(scaledWidth() + padding, (int)(75.0 * scale) + top))
      .addChild(ButtonDescriptor.create()
          .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/bigbutton/b_info.png"))
          .setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray())
          .setOrder(ConsolePanel.infoButtonId)
          .setOffset4(1135, DecoratorDynScreens.headerHeight() + 10))
      .addChild(ButtonDescriptor.create()
          .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/bigbutton/b_close.png"))
          .setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray())
          .setOrder(ConsolePanel.closeButtonId)
          .setOffset4(1135, DecoratorDynScreens.headerHeight() + 10))
      .addChild(ImageDescriptor2.create()
          .setId(ConsolePanel.winLinesDisplayId)
          .setImageFile("/com/rennonex/slot/client/res/bigbutton/display_win_lines.png")
          .setPosition(innerWidth - getPaddedWidth(), top)
          .setOverrideSize(scaledWidth(), getHeight()))
      .addChild(ContainerDescriptor.create()
          .setSize2(innerWidth - getPaddedWidth(), top)
          .setOffset2(scaledWidth(), getHeight())
          .addChild(createTextStyle()
              .setLayer(ConsolePanel.bonusId)
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize(250))
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize(225))
              .setOutline(2, ColorDescriptor.create().setWhite())
              .setVerticalAlign(VAlign.CENTER)
              .setHorizontalAlign(HAlign.CENTER)
              .setChild(ImageDescriptor3.create()
                  .setImage("/com/rennonex/slot/client/res/bigbutton/info_highlight_supergame.png")
                  .setInsets(10, 10, 10, 10))
              .setMargins(5, 5, 5, 5)))
      .addChild(createStartButton()
          .setOrder(ConsolePanel.maxBetButtonId)
          .setChildren(createTextStyle()
              .setText("${buttontext_maxbet}")
              .setAutoSize(true))
          .setOffset4(innerWidth - getPaddedWidth(), top))
      .addChild(createStartButton()
          .setOrder(ConsolePanel.startButtonId)
          .setOffset4(innerWidth - scaledWidth(), top)
          .setChildren(createTextStyle()
              .setLayer(ConsolePanel.startLabelId)
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize((int)(260.0 * scale)))
              .setText("${buttontext_start}")))
      .addChild(createSkipButton()
          .setOrder(ConsolePanel.skipButtonId)
          .setOffset4(innerWidth - scaledWidth(), top)
          .setChildren(createTextStyle()
              .setLayer(ConsolePanel.skipLabelId)
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize((int)(260.0 * scale)))
              .setText("${buttontext_start}")))
      .addChild(createStartButtonBig()
          .setOrder(ConsolePanel.collectButtonId)
          .setOffset4(innerWidth - getPaddedWidth(), top)
          .setChildren(createTextStyle()
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize((int)(300.0 * scale)))
              .setText("${buttontext_collect}")))
      .addChild(createSkipButtonBig()
          .setOrder(ConsolePanel.secondCollectButtonId)
          .setOffset4(innerWidth - getPaddedWidth(), top)
          .setChildren(createTextStyle()
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize((int)(300.0 * scale)))
              .setText("${buttontext_collect}")))
      .addChild(ContainerDescriptor.create()
          .setLayer(ConsolePanel.autoplayGroupId)
          .addChild(createStartButton()
              .setOrder(ConsolePanel.autoplayButtonId)
              .setChildren(createTextStyle()
                  .setLayer(ConsolePanel.autoplayLabelId)
                  .addFont(FontDescriptor.create()
                      .setFont(FontFace.VERDANA)
                      .setBold()
                      .setSize((int)(260.0 * scale)))
                  .setText("${buttontext_autoplay}"))
              .setOffset4(0, top))
          .addChild(createStartButtonNoSkin()
              .setOrder(ConsolePanel.autostopButtonId)
              .setChildren(createTextStyle()
                  .setLayer(ConsolePanel.autostopLabelId)
                  .addFont(FontDescriptor.create()
                      .setFont(FontFace.VERDANA)
                      .setBold()
                      .setSize((int)(260.0 * scale)))
                  .setText("${buttontext_autostop}"))
              .setOffset4(0, top)))
      // four tiles of the start button image, one per frame
      .addChild(ContainerDescriptor.create()
          .setLayer(ConsolePanel.autoplayAnimatedGroupId)
          .addChild(ButtonContainerDescriptor.create()
              .setLayer(ConsolePanel.autoplayFramesId)
              .setOffset5(scaledWidth(), getHeight())
              .setSize3(0, top)
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 0))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autoplayLabelId)
                      .setText("${buttontext_autoplay}"))
                  .addChild(createButtonPanel()))
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 1))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autoplayLabelId)
                      .setText("${buttontext_autoplay}"))
                  .addChild(createButtonPanel()))
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 2))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autoplayLabelId)
                      .setText("${buttontext_autoplay}"))
                  .addChild(createButtonPanel()))
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 3))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autoplayLabelId)
                      .setText("${buttontext_autoplay}"))
                  .addChild(createButtonPanel())))
          .addChild(ButtonContainerDescriptor.create()
              .setLayer(ConsolePanel.autostopFramesId)
              .setOffset5(scaledWidth(), getHeight())
              .setSize3(0, top)
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 0))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autostopLabelId)
                      .setText("${buttontext_autostop}"))
                  .addChild(createButtonPanel()))
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 1))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autostopLabelId)
                      .setText("${buttontext_autostop}"))
                  .addChild(createButtonPanel()))
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 2))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autostopLabelId)
                      .setText("${buttontext_autostop}"))
                  .addChild(createButtonPanel()))
              .addChild(ContainerDescriptor.create()
                  .addChild(ImageDescriptor2.create()
                      .setImage(createStartButtonImage())
                      .setRepeat(0, 3))
                  .addChild(createButtonLabel()
                      .setLayer(ConsolePanel.autostopLabelId)
                      .setText("${buttontext_autostop}"))
                  .addChild(createButtonPanel()))))
      .addChild(SpinnerDescriptor.create()
          .setId(ConsolePanel.spinnerId)
          .setSize5(171, 74))
      .addChild(createStartButtonBig()
          .setOrder(ConsolePanel.gambleButtonId)
          .setChildren(createTextStyle()
              .addFont(FontDescriptor.create()
                  .setFont(FontFace.VERDANA)
                  .setBold()
                  .setSize((int)(300.0 * scale)))
              .setText("${buttontext_gamble}"))
          .setOffset4(0, top));
  }
  
  /**
   * Returns a new InfoPanelBuilder with 33 entries, one per AnimationType named, each started from
   * context.buildBaseSymbolSet() and then given ids in the first, second or third group. Wherever
   * autoplayButtonId appears, autoplayFramesId sits in the same group. Likewise autostopButtonId
   * is always paired with autostopFramesId, which only the three AUTOPLAY entries use, each time
   * in the third group. Every entry keeps these pairs together, so an edit that moves a button
   * between groups would break that pattern unless its frames id moves with it.
   */
  @Override
  public InfoPanelBuilder b(InfoPanelBuilder panel, HandlerChain context)
  {
    // Some entries repeat others. IDLE and IDLE_ALT are identical, as are GAMBLE_OPEN and
    // GAMBLE_REOPEN. GAMBLE_COLLECT, GAMBLE_WON and GAMBLE_LOST hold the same ids in the same
    // groups, differing only in call order, and SUPERGAME matches SUPERGAME_READY group for group.
    // Each gamble entry names at most four ids, and gamblePanelId appears only in the three
    // GAMBLE_CHOICE entries. betControlId and betSpinnerButtonId appear only in SPIN_START and
    // INFO_SPIN_START, both in the second group. infoPageId appears only in the six INFO entries:
    // in the second group for INFO and INFO_WIN_DISPLAY, and in the third elsewhere.
    return InfoPanelBuilder.create()
      .putSymbol(AnimationType.IDLE,
        context.buildBaseSymbolSet()
          .addSecond(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.maxBetButtonId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId)
          .addThird(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.autoplayFramesId))
      .putSymbol(AnimationType.IDLE_ALT,
        context.buildBaseSymbolSet()
          .addSecond(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.maxBetButtonId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId)
          .addThird(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.autoplayFramesId))
      .putSymbol(AnimationType.SPIN_START,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.startButtonId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.spinnerId)
          .addSecond(ConsolePanel.maxBetButtonId)
          .addSecond(ConsolePanel.betControlId)
          .addSecond(ConsolePanel.betSpinnerButtonId)
          .addThird(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId))
      .putSymbol(AnimationType.SPINNING,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.startButtonId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.maxBetButtonId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId))
      .putSymbol(AnimationType.WIN_DISPLAY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addSecond(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.autoplayFramesId))
      .putSymbol(AnimationType.WIN_DISPLAY_LOCKED,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.infoButtonId))
      .putSymbol(AnimationType.ALL_HIDDEN,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.startButtonId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId))
      .putSymbol(AnimationType.SKIP_ONLY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.skipButtonId))
      .putSymbol(AnimationType.COLLECT_ONLY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.spinnerId)
          .addFirst(ConsolePanel.gambleButtonId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.SECOND_COLLECT_ONLY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.gambleButtonId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addFirst(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.secondCollectButtonId))
      .putSymbol(AnimationType.START_ONLY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.startButtonId))
      .putSymbol(AnimationType.GAMBLE_OFFER,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.gambleButtonId)
          .addThird(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.GAMBLE_OPEN,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addSecond(ConsolePanel.collectButtonId)
          .addSecond(ConsolePanel.gambleButtonId))
      .putSymbol(AnimationType.GAMBLE_COLLECT,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.gambleButtonId)
          .addSecond(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.GAMBLE_REOPEN,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addSecond(ConsolePanel.collectButtonId)
          .addSecond(ConsolePanel.gambleButtonId))
      .putSymbol(AnimationType.GAMBLE_RUNNING,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.gambleButtonId)
          .addSecond(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.GAMBLE_CHOICE,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addSecond(ConsolePanel.collectButtonId)
          .addSecond(ConsolePanel.gambleButtonId)
          .addSecond(ConsolePanel.gamblePanelId))
      .putSymbol(AnimationType.GAMBLE_CHOICE_INFO,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.gamblePanelId)
          .addSecond(ConsolePanel.collectButtonId)
          .addSecond(ConsolePanel.gambleButtonId))
      .putSymbol(AnimationType.GAMBLE_CHOICE_RESULT,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.gamblePanelId)
          .addFirst(ConsolePanel.gambleButtonId)
          .addSecond(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.GAMBLE_WON,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.gambleButtonId)
          .addSecond(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.GAMBLE_LOST,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.gambleButtonId)
          .addFirst(ConsolePanel.infoButtonId)
          .addSecond(ConsolePanel.collectButtonId))
      .putSymbol(AnimationType.AUTOPLAY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.startButtonId)
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.autostopButtonId)
          .addThird(ConsolePanel.autostopFramesId))
      .putSymbol(AnimationType.AUTOPLAY_SKIP,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.skipButtonId)
          .addThird(ConsolePanel.autostopButtonId)
          .addThird(ConsolePanel.autostopFramesId))
      .putSymbol(AnimationType.AUTOPLAY_COLLECT,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.secondCollectButtonId)
          .addThird(ConsolePanel.autostopButtonId)
          .addThird(ConsolePanel.autostopFramesId))
      .putSymbol(AnimationType.INFO,
        context.buildBaseSymbolSet()
          .addThird(ConsolePanel.closeButtonId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.maxBetButtonId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId)
          .addThird(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.autoplayFramesId)
          .addSecond(ConsolePanel.infoPageId))
      .putSymbol(AnimationType.INFO_WIN_DISPLAY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.closeButtonId)
          .addThird(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.autoplayFramesId)
          .addSecond(ConsolePanel.infoPageId))
      .putSymbol(AnimationType.INFO_START,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.closeButtonId)
          .addThird(ConsolePanel.infoPageId)
          .addThird(ConsolePanel.startButtonId))
      .putSymbol(AnimationType.INFO_SPIN_START,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.startButtonId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addSecond(ConsolePanel.betControlId)
          .addSecond(ConsolePanel.betSpinnerButtonId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.maxBetButtonId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId)
          .addThird(ConsolePanel.closeButtonId)
          .addThird(ConsolePanel.infoPageId))
      .putSymbol(AnimationType.INFO_SPINNING,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.startButtonId)
          .addFirst(ConsolePanel.spinnerId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addThird(ConsolePanel.betSpinnerId)
          .addThird(ConsolePanel.maxBetButtonId)
          .addThird(ConsolePanel.winLinesDisplayId)
          .addThird(ConsolePanel.sidePanelId)
          .addThird(ConsolePanel.statusPanelId)
          .addThird(ConsolePanel.closeButtonId)
          .addThird(ConsolePanel.infoPageId))
      .putSymbol(AnimationType.INFO_HIDDEN,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addFirst(ConsolePanel.spinnerId)
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.closeButtonId)
          .addThird(ConsolePanel.infoPageId))
      .putSymbol(AnimationType.SUPERGAME,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.infoButtonId)
          .addThird(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.autoplayFramesId)
          .addSecond(ConsolePanel.startButtonId))
      .putSymbol(AnimationType.SUPERGAME_READY,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.infoButtonId)
          .addSecond(ConsolePanel.startButtonId)
          .addThird(ConsolePanel.spinnerId)
          .addThird(ConsolePanel.autoplayButtonId)
          .addThird(ConsolePanel.autoplayFramesId))
      .putSymbol(AnimationType.SUPERGAME_LOCKED,
        context.buildBaseSymbolSet()
          .addFirst(ConsolePanel.maxBetButtonId)
          .addFirst(ConsolePanel.winLinesDisplayId)
          .addFirst(ConsolePanel.sidePanelId)
          .addFirst(ConsolePanel.statusPanelId)
          .addFirst(ConsolePanel.betSpinnerId)
          .addFirst(ConsolePanel.infoButtonId)
          .addFirst(ConsolePanel.spinnerId)
          .addFirst(ConsolePanel.autoplayButtonId)
          .addFirst(ConsolePanel.autoplayFramesId)
          .addSecond(ConsolePanel.startButtonId));
  }
}

/*
 * Gives the game its look by overriding the hooks of PassThroughSkin; each hook receives a default
 * value and a HandlerChain and returns what the view should use. Some hooks ignore the default and
 * build afresh, some edit the default they are handed, and some start from a builder the chain
 * supplies. Small helpers (viewport, headerPanel, goldLabel, infoText, captionPanel, vendorLogo,
 * teaserAudio, sideMargin) build pieces that several hooks reuse, mostly on the paytable pages.
 * Symbol characters are the shared key: the sprite, blurred sprite, video and audio tables below
 * all map the same letters, and 'X' and 'U','M','V' are the symbols ReelPatterns looks for. The
 * class keeps no fields, so every call builds new descriptors.
 */
package com.rennonex.slot.client.katana.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.katana.gui.KatanaReelsScreen;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

public class KatanaDecorator extends PassThroughSkin {

  /**
   * Ignores defValue and derives the result from the chain alone: an overlay height of 720 gives
   * 710.
   */
  @Override
  public int a(int defValue, HandlerChain chain) {
    return chain.getOverlayHeight() - 10;
  }

  /**
   * Ignores defValue and builds the whole layer tree: first a reflow container holding the
   * background, then a layer with one 348 by 720 child at offset 220,100, then the game-area
   * container. That container holds reels, symbols, the wild-reel viewport, highlights, both win
   * layouts and several empty overlay layers, and last come the componentIdNine layer and the
   * paytable overlay. Children appear in the order they are added here, so keep that order when
   * inserting a layer. The two overlay layers sized with getOverlayY have zero width.
   */
  @Override
  public ContainerDescriptor a(ContainerDescriptor defValue, HandlerChain chain) {
    return ContainerDescriptor.create()
      .setLayer(GameView.componentIdOne)
      .addChildAt(ReflowContainerDescriptor.create()
        .setId(GameView.componentIdTwo).setFillPaint(HAlign.CENTER)
        .addChild3(ContainerDescriptor.create()
          .setLayer(GameView.componentIdThree)
          .addChildAt(chain.getBackground())
          .setEnabled2(true))
      )
      .addChildAt(ContainerDescriptor.create()
        .setLayer(GameView.componentIdFour)
        .addChildAt(ContainerDescriptor.create()
          .setLayer(GameView.componentIdTwentyFive)
          .setSize2(348, 720).setOffset2(220, 100)
        )
      )
      .addChildAt(ContainerDescriptor.create().setSize2(chain.getGameAreaX(), 0).setOffset2(1536, 1024)
          .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSix)
            .addChildAt(chain.getReels())
          )
          .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSeven)
            .addChildAt(chain.getSymbols())
          )      
          .addChildAt(viewport(chain).setLayer(KatanaReelsScreen.WILD_REEL_KEY))
          .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEight)
            .addChildAt(chain.getHighlights())
          )

        .addChildAt(chain.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
        .addChildAt(chain.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
        .addChildAt(ContainerDescriptor.create()
            .setLayer(GameView.componentIdFifteen).setVisible2(true)
        )
        .addChildAt(ContainerDescriptor.create()
          .setLayer(GameView.componentIdTen)
          .setSize2(0, chain.getOverlayY())
        )
        .addChildAt(ContainerDescriptor.create()
          .setLayer(GameView.componentIdEleven)
        )
        .addChildAt(ContainerDescriptor.create()
          .setLayer(GameView.componentIdTwelve)
          .setSize2(0, chain.getOverlayY())
        )
        .addChildAt(ContainerDescriptor.create()
          .setLayer(GameView.componentIdThirteen) 
        )
      )
      .addChildAt(ContainerDescriptor.create()
          .setLayer(GameView.componentIdNine)
      )
      .addChildAt(chain.buildPaytableOverlay().setId(GameView.componentIdButtonPanel))
    ;
  }

  /**
   * Empty container as large as the overlay; the layer tree tags it with
   * KatanaReelsScreen.WILD_REEL_KEY, and this class gives it no children.
   */
  ContainerDescriptor viewport(HandlerChain chain) {
    return ContainerDescriptor.create().setSize2(chain.getOverlayWidth(), chain.getOverlayHeight());
  }

  /**
   * Edits the given area but clears its fonts first, so only these three Georgia italic sizes
   * remain, listed from largest (360) to smallest (220). Colour is RGB 251, 206, 42, and margins
   * are applied in the order 335, 335, 205, 205.
   */
  @Override
  public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor defValue, HandlerChain chain) {
    return defValue.clearFonts()
      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic()
          .setSize(360)
      )
      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic()
          .setSize(290)
      )
      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic()
          .setSize(220)
      )
      .setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42))
      .setMargins(335, 335, 205, 205)
    ;
  }  

  /**
   * Replaces whatever background was passed in with a fixed image; b(Descriptor2, HandlerChain)
   * below does the same with a different file.
   */
  @Override
  public Descriptor2 a(Descriptor2 id, HandlerChain chain) {
    return ImageDescriptor2.create().setImageFile("game/game.jpg");
  }

  /**
   * Discards the passed value and uses the chain's win lines; b(SymbolHighlightText, HandlerChain)
   * uses the chain's alternative set instead.
   */
  @Override
  public SymbolHighlightText a(SymbolHighlightText smf, HandlerChain chain) {
    return chain.getWinLines();
  }

  /**
   * Extends the caption it is given rather than building a new one, adding one audio item with two
   * numeric arguments and then a subtitle file.
   */
  @Override
  public SymbolHighlightCaption a(SymbolHighlightCaption shc, HandlerChain chain) {
    return shc.addItem("audio/feat_background.mp3", 11747.959, 50782.041)
        .setSubtitle("audio/feat_end_short.mp3");
  }

  /**
   * Maps each reel symbol character to its sprite. 'X' reuses the 'S' image, so a scatter-reel 'X'
   * looks like a plain 'S'. 'U', 'M' and 'V' are the top, middle and bottom parts that bonusReels
   * expects in that order. The blurred table in b(CharSpriteBuilder, HandlerChain) covers the same
   * sixteen characters, and a letter added to one table needs an entry in the other.
   */
  @Override
  public CharSpriteBuilder a(CharSpriteBuilder defValue, HandlerChain chain) {
    return CharSpriteBuilder.create()
        .addGlyphText('S', "symbols/shogun.jpg")
        .addGlyphText('X', "symbols/shogun.jpg")
        .addGlyphText('U', "symbols/shogun_reel_top.jpg")
        .addGlyphText('M', "symbols/shogun_reel_middle.jpg")
        .addGlyphText('V', "symbols/shogun_reel_bottom.jpg")
        .addGlyphText('L', "symbols/geisha.jpg")
        .addGlyphText('R', "symbols/general.jpg")
        .addGlyphText('B', "symbols/archers.jpg")
        .addGlyphText('T', "symbols/temple.jpg")
        .addGlyphText('G', "symbols/gazebo.jpg")
        .addGlyphText('A', "symbols/sym_a.jpg")
        .addGlyphText('K', "symbols/sym_k.jpg")
        .addGlyphText('Q', "symbols/sym_q.jpg")
        .addGlyphText('J', "symbols/sym_j.jpg")
        .addGlyphText('1', "symbols/sym_10.jpg")
        .addGlyphText('#', "symbols/scatter.jpg");
  }

  /**
   * Each symbol gets a default video, and six of them also get a separate video for count 3. 'B',
   * 'T' and 'G' additionally get one setLeftSpacing value, the same for counts 4 and 5. 'X', 'U',
   * 'M' and 'V' have no entry here.
   */
  @Override
  public FontBuilder a(FontBuilder builder, HandlerChain chain) {
    return FontBuilder.create()
      .setDefaultText('S', "video/shogun_long_kllkjsdfmn.flv")
      .setText('S', 3, "video/shogun_short_qeweqdsfuz.flv")
      .setDefaultText('L', "video/geisha_long_retenbretn.flv")
      .setText('L', 3, "video/geisha_short_mnsbdfdftz.flv")
      .setDefaultText('R', "video/general_long_dsfjkwrencx.flv")
      .setText('R', 3, "video/general_short_woendhg.flv")
      .setDefaultText('B', "video/archers_long_mrewiouxcvnm.flv")
      .setText('B', 3, "video/archers_short_qmxorhs.flv")
      .setLeftSpacing('B', 4, 834)
      .setLeftSpacing('B', 5, 834)
      .setDefaultText('T', "video/temple_long_iuocyxnmrewq.flv")
      .setText('T', 3, "video/temple_short_jksdhfk.flv")
      .setLeftSpacing('T', 4, 3250)
      .setLeftSpacing('T', 5, 3250)
      .setDefaultText('G', "video/gazebo_long_kjlfsduiwrenm.flv")
      .setText('G', 3, "video/gazebo_short_qemnwe.flv")
      .setLeftSpacing('G', 4, 2584)
      .setLeftSpacing('G', 5, 2584)
      .setDefaultText('A', "video/ace_jhflakjfhdsjf.flv")
      .setDefaultText('K', "video/king_ieurznmb.flv")
      .setDefaultText('Q', "video/queen_cxvmbnebc.flv")
      .setDefaultText('J', "video/jack_brmniovuxi.flv")
      .setDefaultText('1', "video/10_skjfhasdf.flv")
      .setDefaultText('#', "video/scatter_zurtnbtrfg.flv");
  }

  /**
   * Chooses a sound for each symbol and count of 3, 4 or 5; '#' plays the same file at all three
   * counts, and several symbols share files. 'X', 'U', 'M' and 'V' have no sound entry here.
   */
  @Override
  public ReelViewBuilder a(ReelViewBuilder defValue, HandlerChain chain) {
    return ReelViewBuilder.create()
      .setSymbol('S', 5, "audio/shogun_long.mp3")
      .setSymbol('S', 4, "audio/shogun_short.mp3")
      .setSymbol('S', 3, "audio/shogun_xs_generic.mp3")
      .setSymbol('L', 5, "audio/geisha_long.mp3")
      .setSymbol('L', 4, "audio/geisha_short.mp3")
      .setSymbol('L', 3, "audio/temple_short_generic.mp3")
      .setSymbol('R', 5, "audio/general_long.mp3")
      .setSymbol('R', 4, "audio/general_short.mp3")
      .setSymbol('R', 3, "audio/sh_wintiny.mp3")
      .setSymbol('B', 5, "audio/archers_long.mp3")
      .setSymbol('B', 4, "audio/archers_short.mp3")
      .setSymbol('B', 3, "audio/sh_wintiny.mp3")
      .setSymbol('T', 5, "audio/tower_long.mp3")
      .setSymbol('T', 4, "audio/tower_short_generic.mp3")
      .setSymbol('T', 3, "audio/sh_wintiny.mp3")
      .setSymbol('G', 5, "audio/temple_long.mp3")
      .setSymbol('G', 4, "audio/tower_short_generic.mp3")
      .setSymbol('G', 3, "audio/sh_wintiny.mp3")
      .setSymbol('A', 5, "audio/novosound/threeadmi.mp3")
      .setSymbol('A', 4, "audio/novosound/win25.mp3")
      .setSymbol('A', 3, "audio/novosound/win2.mp3")
      .setSymbol('K', 5, "audio/novosound/threeadmi.mp3")
      .setSymbol('K', 4, "audio/novosound/win20.mp3")
      .setSymbol('K', 3, "audio/novosound/win2.mp3")
      .setSymbol('Q', 5, "audio/novosound/twoadmi.mp3")
      .setSymbol('Q', 4, "audio/novosound/win20.mp3")
      .setSymbol('Q', 3, "audio/novosound/win2.mp3")
      .setSymbol('J', 5, "audio/novosound/threeadmi.mp3")
      .setSymbol('J', 4, "audio/novosound/win10.mp3")
      .setSymbol('J', 3, "audio/novosound/win2.mp3")
      .setSymbol('1', 5, "audio/novosound/oneadmi.mp3")
      .setSymbol('1', 4, "audio/novosound/win10.mp3")
      .setSymbol('1', 3, "audio/novosound/win2.mp3")
      .setSymbol('#', 5, "audio/feat_trigger.mp3")
      .setSymbol('#', 4, "audio/feat_trigger.mp3")
      .setSymbol('#', 3, "audio/feat_trigger.mp3");
  }

  /**
   * defValue is ignored; the two labels differ only in their first placeholder, one for a single
   * free spin and one for several.
   */
  @Override
  public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor defValue, HandlerChain chain) {
      // There are two panels, one under CounterPanel.singleId and one under pluralId. Each gets
      // its own label from chain.buildFreeSpinsTextStyle().
      return chain.buildFreeSpinsPanel()
        .withChild(ContainerDescriptor.create()
          .setLayer(CounterPanel.singleId)
          .addChildAt(chain.buildFreeSpinsTextStyle().setText("${freespin_won}\n${katana_paytabletext5}"))
            )
        .withChild(ContainerDescriptor.create()
            .setLayer(CounterPanel.pluralId)
            .addChildAt(chain.buildFreeSpinsTextStyle().setText("${freespins_won}\n${katana_paytabletext5}"))
              )
      ;
    }

  /**
   * Edits the entry it is handed: the symbol list is cleared and refilled with two bold Verdana
   * sizes, 170 then 155, after the origin is set, and the size is then set to 26.
   */
  @Override
  public PaytableEntry a(PaytableEntry pe, HandlerChain chain) {
    return pe
        .setOrigin(150, 90)
        .clearSymbols()
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
        .setSize(26)
        ;
  }

  /**
   * The inherited setup runs first so its work is kept. The image and video lookups that follow
   * have their results discarded and are made only for their effect on the resource manager.
   */
  @Override
  public void a(PlaybackContext context) {
    super.a(context);
    context.getResourceManager().getImage("game/door.jpg", 1, 1, false);
    context.getResourceManager().getVideo("video/wild_reel_long_dksjfhdsfen.flv");
    context.getResourceManager().getVideo("video/wild_reel_short_qwemnbfdzu.flv");
  }

  /**
   * Fixed value of 685, independent of defValue and the chain.
   */
  @Override
  public int b(int defValue, HandlerChain chain) {
    return 800-115;
  }

  /**
   * The width leaves sideMargin on each side: an overlay width of 1280 gives 1280 - 80 = 1200,
   * with a height of 100. The bounds set here are a default that the paytable pages override.
   */
  DynamicTextAreaDescriptor headerPanel(HandlerChain chain) {
    return DynamicTextAreaDescriptor.create()
      .setPosition(chain.getOverlayWidth() - sideMargin() * 2, 100)
      .setHorizontalAlign(HAlign.CENTER)
      .setVerticalAlign(VAlign.CENTER)
      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic()
          .setSize(290))
      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic()
          .setSize(260))
      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic()
          .setSize(230))
      .setColor(ColorDescriptor.create().setYellow())
      .setOutline(1, ColorDescriptor.create().setWhite())
      .setBounds(sideMargin(), 30)
    ;
  }

  /**
   * Fixed alternative background image, paired with a(Descriptor2, HandlerChain).
   */
  @Override
  public Descriptor2 b(Descriptor2 defValue, HandlerChain chain) {
    return ImageDescriptor2.create().setImageFile("game/game_f.jpg");
  }

  @Override
  public SymbolHighlightText b(SymbolHighlightText smf, HandlerChain chain) {
  return chain.getAlternativeWinLines();
  }

  /**
   * Blurred counterparts of the a(CharSpriteBuilder, HandlerChain) sprites, keyed by the same
   * characters.
   */
  @Override
  public CharSpriteBuilder b(CharSpriteBuilder defValue, HandlerChain chain) {
    return CharSpriteBuilder.create()
        .addGlyphText('S', "symbols/blur_shogun.jpg")
        .addGlyphText('X', "symbols/blur_shogun.jpg")
        .addGlyphText('U', "symbols/blur_shogun_reel_top.jpg")
        .addGlyphText('M', "symbols/blur_shogun_reel_middle.jpg")
        .addGlyphText('V', "symbols/blur_shogun_reel_bottom.jpg")
        .addGlyphText('L', "symbols/blur_geisha.jpg")
        .addGlyphText('R', "symbols/blur_general.jpg")
        .addGlyphText('B', "symbols/blur_archers.jpg")
        .addGlyphText('T', "symbols/blur_temple.jpg")
        .addGlyphText('G', "symbols/blur_gazebo.jpg")
        .addGlyphText('A', "symbols/blur_sym_a.jpg")
        .addGlyphText('K', "symbols/blur_sym_k.jpg")
        .addGlyphText('Q', "symbols/blur_sym_q.jpg")
        .addGlyphText('J', "symbols/blur_sym_j.jpg")
        .addGlyphText('1', "symbols/blur_sym_10.jpg")
        .addGlyphText('#', "symbols/blur_scatter.jpg");
    }

  TextLabelBuilder teaserAudio() {
    return TextLabelBuilder.create().setFontChar('#', 3)
        .setLine(0, "audio/teaser1.mp3")
        .setLine(1, "audio/teaser2.mp3")
        .setLine(2, "audio/teaser3.mp3")
        .setLine(3, "audio/teaser4.mp3")
        .setLine(4, "audio/teaser5.mp3");
  }

  /**
   * Has no position, text or bounds; every caller must set these, as k does for its two gold
   * captions.
   */
  DynamicTextAreaDescriptor goldLabel() {
    return DynamicTextAreaDescriptor.create()
        .setHorizontalAlign(HAlign.LEFT)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
        .setColor(ColorDescriptor.create().setRgbComponents(255, 200, 0))
        .setOutline(1, ColorDescriptor.create().setWhite())
        ;
  }

  /**
   * Body text of the rules page, sized like headerPanel: overlay width minus twice sideMargin, 520
   * high, placed 130 down. The text joins many placeholders with single spaces; GAMBLELIMITS,
   * MINIMUMTOTALBET and THEORETICALRTP are written as plain words, not ${} placeholders.
   */
  DynamicTextAreaDescriptor infoText(HandlerChain chain) {
    return DynamicTextAreaDescriptor.create()
        .setPosition(chain.getOverlayWidth() - sideMargin() * 2, 520)
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.TOP)
        .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold()
            .setSize(170))
        .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold()
            .setSize(155))
        .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold()
            .setSize(140))
        .setText("${infopt_prize_same} "
            + "${infopt_order_lefttorightexeptscatter} "
            + "${infopt_lines_selectedexeptscatter} "
            + "${infopt_scatter_anyposition} "
            + "${infopt_highestprize_eachlineandscatter} "
            + "${infopt_added_scatterandlines} "
            + "${infopt_paytable_shownprizes} "
            + "${infopt_freegames_canbewonduringfreegames} "
            + "${infopt_freegames_samelinesandbet} "
            + "GAMBLELIMITS "
            + "MINIMUMTOTALBET "
            + "THEORETICALRTP "
            + "${infopt_malfunction}"
        )
        .setColor(ColorDescriptor.create().setYellow())
        .setOutline(1, ColorDescriptor.create().setWhite())
        .setBounds(sideMargin(), 130)
    ;
  }

  /**
   * A ReelsBuilder default is reused as is, and anything else is swapped for a fresh one from the
   * chain. Either way the teaser overlay is added and then the symbols are cleared. d below does
   * the same but keeps the symbols.
   */
  @Override
  public Descriptor2 c(Descriptor2 defValue, HandlerChain chain) {
    return defValue instanceof ReelsBuilder
      ? ((ReelsBuilder) defValue).addOverlay(teaserAudio()).clearSymbols()
      : chain.buildReels().addOverlay(teaserAudio()).clearSymbols()
    ;
  }

  @Override
  public Descriptor2 d(Descriptor2 defValue, HandlerChain chain) {
    return defValue instanceof ReelsBuilder
      ? ((ReelsBuilder) defValue).addOverlay(teaserAudio())
      : chain.buildReels().addOverlay(teaserAudio())
    ;
  }

  /**
   * The 40-pixel margin used by headerPanel, infoText and the second paytable page; changing it
   * moves and resizes all of them together.
   */
  int sideMargin() {
    return 40;
  }

  /**
   * Only a StripBuilder default gets the new fill with the six values 50, 0, 50, 0, 50, 0; any
   * other type is returned unchanged.
   */
  @Override
  public Descriptor2 e(Descriptor2 defValue, HandlerChain chain) {
    return defValue instanceof StripBuilder
        ? ((StripBuilder) defValue).setNormalFill(TransformDescriptor.create()
            .setAll(50, 0, 50, 0, 50, 0)
        )
        : defValue;
  }

  /**
   * Fixed 830 by 180 text box aligned left and top; callers supply the text and bounds.
   */
  DynamicTextAreaDescriptor captionPanel() {
    return DynamicTextAreaDescriptor.create()
        .setPosition(830, 180)
        .setHorizontalAlign(HAlign.LEFT)
        .setVerticalAlign(VAlign.TOP)
        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold()
            .setSize(185))
        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold()
            .setSize(170))
        .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold()
            .setSize(155))
        .setColor(ColorDescriptor.create().setYellow())
        .setOutline(1, ColorDescriptor.create().setWhite())
    ;
  }

  /**
   * Places the logo 105 pixels in from the overlay's right edge at height 660; the first paytable
   * page overrides this with 920, 585.
   */
  ImageDescriptor2 vendorLogo(HandlerChain chain) {
    return ImageDescriptor2.create()
        .setImageFile("/com/rennonex/slot/client/res/vendor/vendor_logo.png")
        .setPosition(chain.getOverlayWidth() - 105, 660)
    ;
  }

  /**
   * Both buttons receive two descriptors each, an image first and then the same 45-pixel vertical
   * offset, so they shift together.
   */
  @Override
  public Descriptor2 g(Descriptor2 defValue, HandlerChain chain) {
    return chain.buildRedBlackGamble()
      .setGambleImage("game/gamble_cards.jpg", true)
      .addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID,
        (Applicable) ButtonDescriptor.create().setImageFile("game/b_gamble_red.png"))
      .addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID,
        (Applicable) ButtonDescriptor.create().setImageFile("game/b_gamble_black.png"))
      .addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, OffsetDescriptor.create().setOffsetY(45))
      .addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, OffsetDescriptor.create().setOffsetY(45))
      ;
  }

  @Override
  public Descriptor2 h(Descriptor2 defValue, HandlerChain chain) {
    return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
  }

  /**
   * Centres a dialog box of width 860 horizontally using integer division: an overlay width of
   * 1280 gives 640 - 430 = 210, with the top fixed at 82.
   */
  @Override
  public Descriptor2 j(Descriptor2 defValue, HandlerChain chain) {
    final int BOX_WIDTH = 860;
    int left = chain.getOverlayWidth() / 2 - BOX_WIDTH / 2;
    int top = 82;
    return ImageDescriptor2.create()
        .setImage(ImageDescriptor.create()
          .setFileName("game/dialog_box.jpg").setFlipped(true)
        )
        .setPosition(left, top);
  }

  /**
   * Builds three paytable pages from the chain's paytable info, shown in the order they are added:
   * symbol prizes, then scatter and free-spin details, then the general rules.
   */
  @Override
  public Descriptor2 k(Descriptor2 defValue, HandlerChain chain) {
    // On the first page most prize entries keep the chain's default origin, while 'S', 'L', '#'
    // and 'A' set their own and '#' is also enlarged to 28. The currency text is placed at x 1180
    // with a height that follows the overlay height minus 40. The second page reuses the scatter
    // and shogun sprite images at a forced 180 by 180 beside captionPanel texts. The last page
    // pairs headerPanel with infoText. Each page starts with a full-size background image.
    return chain.buildPaytableInfo()
      .addDescriptor(ContainerDescriptor.create()
        .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg"))
        .addChildAt(goldLabel()
          .setPosition(165, 100)
          .setText("${katana_paytabletext0}")
          .setBounds(195, 25)
        )
        .addChildAt(chain.buildPaytableEntry().setOrigin(185, 90).setSymbol('S').setPosition(260, 120))
        .addChildAt(chain.buildPaytableEntry().setOrigin(185, 90).setSymbol('L').setPosition(850, 120))
        .addChildAt(goldLabel()
            .setPosition(285, 60).setHorizontalAlign(HAlign.CENTER)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .setText("${katana_paytabletext1}\n${katana_paytabletext5}")
            .setBounds(475, 240)
        )
        .addChildAt(chain.buildPaytableEntry().setOrigin(145, 90).setSymbol('#').setSize(28).setPosition(570, 297))
        .addChildAt(chain.buildPaytableEntry().setSymbol('B').setPosition(345, 365))
        .addChildAt(chain.buildPaytableEntry().setSymbol('T').setPosition(785, 365))
        .addChildAt(chain.buildPaytableEntry().setSymbol('K').setPosition(170, 480))
        .addChildAt(chain.buildPaytableEntry().setSymbol('J').setPosition(960, 480))
        .addChildAt(chain.buildPaytableEntry().setOrigin(135, 90).setSymbol('A').setPosition(575, 580))
        .addChildAt(chain.buildSmallDynamicText()
            .setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.BOTTOM).setLayer(PayTable.TYPE_WIN)
            .setBounds(25, chain.getOverlayHeight() - 40).setPosition(1180, 35).setText("${infotable_currency}").setMirrored(true)
            )
          .addChildAt(vendorLogo(chain)
            .setPosition(920, 585)
        )
      )
      .addDescriptor(ContainerDescriptor.create()
        .addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
        .addChildAt(ImageDescriptor2.create().setOverrideSize(180, 180)
          .setImageFile("symbols/scatter.jpg")
          .setPosition(100, 95))
        .addChildAt(
          captionPanel()
            .setText("${katana_paytabletext2}"
              + " ${infopt_freegames_canbewonduringfreegames}")
            .setBounds(300, 95)
        )

        .addChildAt(headerPanel(chain)
          .setText("${infopt_header_freespins}")
          .setBounds(sideMargin(), 305)
        )
        .addChildAt(ImageDescriptor2.create().setOverrideSize(180, 180)
          .setImageFile("symbols/shogun.jpg")
          .setPosition(100, 405))
        .addChildAt(
          captionPanel()
            .setText("${katana_paytabletext4}")
            .setBounds(300, 405)
        )
        .addChildAt(vendorLogo(chain))

      )
      .addDescriptor(ContainerDescriptor.create()
        .addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
        .addChildAt(headerPanel(chain)
            .setText("${infopt_header_rules}"))
        .addChildAt(infoText(chain))
        .addChildAt(vendorLogo(chain))
        )
      ;
  }

}

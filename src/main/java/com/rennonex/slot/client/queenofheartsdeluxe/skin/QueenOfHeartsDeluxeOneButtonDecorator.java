/*
 * Builds a full three-page paytable from scratch: k starts from the HandlerChain's
 * buildPaytableInfo() and appends one ContainerDescriptor per page. The pages are the symbol page,
 * a feature page and a rules page, each opening with a background image and holding a logo. The
 * helpers createBanner, createHeader, createPrizeTable and createLogo return preset descriptors
 * that k extends with further setters. Positions are mostly derived from getWidth() and
 * getMargin(), which return 1232 and 25. The static layer ids and colors are read on every build,
 * and borderColor serves both as fill for the entries and as text color in the banner preset.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.skin;

import com.rennonex.core2.MiscUtil;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

/**
 * Only a and k are overrides, and the rest are helpers used by k. Static fields initialize in
 * declaration order, so the four MiscUtil.nextId() calls run from hPanelId down to featureTextId.
 */
public class QueenOfHeartsDeluxeOneButtonDecorator extends PassThroughSkin {

  /**
   * Layer id of the 'H' paytable entry.
   */
  public static final int hPanelId = MiscUtil.nextId();

  /**
   * Layer ID for the paytable text banner and any modifications/overlays.
   */
  public static final int paytableTextId = MiscUtil.nextId();

  /**
   * Layer ID for the free spins text and any overlays.
   */
  public static final int freeSpinsTextId = MiscUtil.nextId();

  /**
   * Layer ID for the feature text and any overlays.
   */
  public static final int featureTextId = MiscUtil.nextId();

  /**
   * The golden color for text used throughout paytables.
   */
  static final ColorDescriptor goldColor = ColorDescriptor.create().setRgbComponents(0xFF, 0xC0, 0x00);

  /**
   * The dark color for text used throughout the paytables.
   */
  static final ColorDescriptor darkColor = ColorDescriptor.create().setRgbComponents(0x48, 0x00, 0x24);

  /**
   * The fill color of the symbol entries and banners.
   */
  static final ColorDescriptor borderColor = ColorDescriptor.create().setRgbComponents(0x89, 0x27, 0x27);

  /**
   * Builds and returns a new entry instead of the one passed in. It has three bold Verdana sizes
   * stepping down by 15 from 185 to 155, borderColor fill, size 36 and origin (200, 120). The
   * entries in k pass their own origins, such as (230, 160) for R and C, and their own fill.
   */
  @Override
  public PaytableEntry a (PaytableEntry paye, HandlerChain hc) {
    // In this builder setFont receives the HAlign value and setStyle the VAlign value, and fonts
    // are added with addSymbol.
    return PaytableEntry.create().
                        setOrigin(200, 120).
                        setFont(HAlign.CENTER).
                        setStyle(VAlign.CENTER).
                        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185)).
                        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).
                        addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
                        setFill(borderColor).
                        setSize(36);
  }

  /**
   * Creates a banner for use throughout.
   */
  DynamicTextAreaDescriptor createBanner() {
    // Banner preset for k. Its first setPosition argument is 1232 - 25 * 2 = 1182, and setBounds
    // gets (25, 120). The text is borderColor with setOutline(0, darkColor) and a single bold
    // Verdana font of 225. k chains extra addFont calls after this one, so 225 stays first in call
    // order, and k repeats setPosition and setBounds with its own numbers.
    return DynamicTextAreaDescriptor.create().
    setPosition(getWidth() - getMargin() * 2, 120).
    setHorizontalAlign(HAlign.CENTER).
    setVerticalAlign(VAlign.CENTER).
    setColor(borderColor).
    addFont(FontDescriptor.create().setBold().setFont(FontFace.VERDANA).setSize(225)).
    setOutline(0, darkColor).
    setBounds(getMargin(), 120);
  }

  /**
   * Width of the paytable pages.
   */
  int getWidth() {
    // Fixed at 1232. The full-width text areas, the centered banner offsets and the number-sign
    // image x in k all derive from it.
    return 1232;
  }

  /**
   * Creates the logo image.
   */
  ImageDescriptor2 createLogo() {
    // The image path begins with '/', unlike the game/... paths elsewhere here. The feature and
    // rules pages keep the position (140, 670), and the symbol page calls setPosition(140, 520) on
    // its own copy.
    return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").
    setPosition(140, 670);
  }

  /**
   * Retrieves the margin to use throughout.
   */
  int getMargin() {
    // Fixed at 25. It is taken twice off the width for full-width areas (1232 - 50 = 1182), used
    // as the first setBounds argument for banners, headers and the prize table, and added into
    // image x values such as the heart at 25 + 70 = 95.
    return 25;
  }

  /**
   * Creates a banner for use throughout to show headers.
   */
  DynamicTextAreaDescriptor createHeader() {
    // Header preset with second setPosition argument 80, setBounds (25, 20), goldColor text,
    // setOutline(1, darkColor) and two bold Verdana fonts, 250 then 225. The rules page appends
    // 300 and 275, so that header's fonts in call order are 250, 225, 300, 275.
    return DynamicTextAreaDescriptor.create().
    setPosition(getWidth() - getMargin() * 2, 80).
    setHorizontalAlign(HAlign.CENTER).
    setVerticalAlign(VAlign.CENTER).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(225)).
    setColor(goldColor).
    setOutline(1, darkColor).
    setBounds(getMargin(), 20);
  }

  /**
   * Creates the prize table (text only).
   */
  DynamicTextAreaDescriptor createPrizeTable() {
    // Eight ${...} keys and three bare upper-case words are concatenated into one text. Each
    // fragment but the last ends in a space, keeping the tokens apart. Seven bold Verdana sizes
    // follow largest first, 250 down to 140. Vertical alignment is TOP, the second setPosition
    // argument is 515, and setBounds is (25, 140).
    return DynamicTextAreaDescriptor.create().
    setPosition(getWidth() - getMargin() * 2, 515).
    setHorizontalAlign(HAlign.CENTER).
    setVerticalAlign(VAlign.TOP).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(225)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
    addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).
    setText("${infopt_prize_same} " +
            "${infopt_order_lefttorightexeptscatter} " +
            "${infopt_lines_selectedexeptscatter} " +
            "${infopt_scatter_anyposition} " +
            "${infopt_highestprize_eachlineandscatter} " +
            "${infopt_added_scatterandlines} " +
            "${infopt_paytable_shownprizes} " +
            "GAMBLELIMITS MINIMUMTOTALBET " +
            "THEORETICALRTP " +
            "${infopt_malfunction}").
    setColor(goldColor).
    setOutline(1, darkColor).
    setBounds(getMargin(), 140);
  }
  
  @Override
  public Descriptor2 k (Descriptor2 paytable, HandlerChain hc) {
    // The ${substitute_long} banner's setBounds x is (1232 - 400) / 2 - 40 = 376. The unwrapped
    // free-spins banner's is (1232 - 400) / 2 + 20 = 436. On the feature page, the
    // ${substitute_short} banner takes 1232 - (50 + 125 + 35 + 120 + 50) = 852 as its first
    // setPosition argument and 25 + 125 + 35 = 185 as its setBounds x. The 120-by-120 number_sign
    // image sits at x 1232 - (25 + 200) = 1007. The feature header gets 1232 - (50 + 570) = 612 at
    // x 310, so 310 + 612 + 310 = 1232.
    return hc.buildPaytableInfo().
               addDescriptor(ContainerDescriptor.create().
                  addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setOrigin(230, 160).
                      setFont(HAlign.RIGHT).
                      setSize(35).
                      setSymbol('R').
                      setPosition(95, 36).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setOffset(hPanelId).
                      setFont(HAlign.RIGHT).
                      setSize(35).
                      setOrigin(270, 200).
                      setSymbol('H').
                      setPosition(587, 26).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setFont(HAlign.RIGHT).
                      setSize(35).
                      setOrigin(230, 160).
                      setSymbol('C').
                      setPosition(955, 36).
                      setFill(borderColor)).
                  addChildAt(
                      createBanner().
                      setLayer(paytableTextId).
                      setPosition(485, 80).
                      setHorizontalAlign(HAlign.CENTER).
                      setMaxLines(37).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).
                  setText("${substitute_long}").
                  setBounds((getWidth() - 400) / 2 - 40, 218)
                      ).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setSymbol('O').
                      setFont(HAlign.RIGHT).
                      setSize(35).
                      setPosition(195, 348).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setOffset(QueenOfHeartsDeluxeDecorator.cherubsLayerId).
                      setOrigin(210, 160).
                      setSymbol('#').
                      setFont(HAlign.RIGHT).
                      setSize(36).
                      setPosition(654, 323).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setSymbol('I').
                      setFont(HAlign.RIGHT).
                      setSize(35).
                      setPosition(970, 352).
                      setFill(borderColor)).
                  addChildAt(
                      createBanner().
                      setLayer(freeSpinsTextId).
                      setPosition(435, 55).
                      setWrap(false).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
                      setText("${infopt_header_freespins}").
                      setBounds((getWidth() - 400) / 2 + 20, 487)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setSymbol('K').
                      setFont(HAlign.RIGHT).
                      setSize(37).
                      setPosition(75, 548).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setSymbol('Q').
                      setFont(HAlign.RIGHT).
                      setSize(37).
                      setPosition(385, 560).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setSymbol('J').
                      setFont(HAlign.RIGHT).
                      setSize(37).
                      setPosition(705, 560).
                      setFill(borderColor)).
                  addChildAt(
                      hc.buildPaytableEntry().
                      setSymbol('1').
                      setFont(HAlign.RIGHT).
                      setSize(37).
                      setPosition(990, 548).
                      setFill(borderColor)).
                  addChildAt(createLogo().setPosition(140, 520)).
                  addChildAt(
                      hc.buildSmallDynamicText().
                      setHorizontalAlign(HAlign.RIGHT).
                      setVerticalAlign(VAlign.CENTER).
                      setLayer(PayTable.TYPE_WIN).
                      setBounds(110, 470).
          setPosition(305, 55).
                      setText("${infotable_currency}").
                      setMirrored(true))
               ).
             
               addDescriptor(ContainerDescriptor.create().
                  addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0)).
                  addChildAt(
                      ImageDescriptor2.create().
                      setImageFile("game/info/heart.png").
                      setPosition(getMargin() + 70, 30)            
                      ).
                  addChildAt(
                      createBanner().
                      setPosition(getWidth() - (getMargin() * 2 + 125 + 35 + 120 + 50), 120).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).
                      addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145)).
                      setText("${substitute_short}").
                      setBounds(getMargin() + 125 + 35, 25)
                      ).
                  addChildAt(ImageDescriptor2.create().setOverrideSize(120, 120).setImageFile("symbols/number_sign.jpg").setPosition(getWidth() - (getMargin() + 200), 30)).
                  addChildAt(ImageDescriptor2.create().setOverrideSize(1199, 110).setImageFile("game/info_headline.png").setPosition(16, 124)).
                  addChildAt(
                      createHeader().
                      setPosition(getWidth() - (getMargin() * 2 + 285 + 285), 70).
                      setText("${feature_title}").
                      setBounds(getMargin() + 285, 145)
                      ).
                  addChildAt(
                      TextAreaWithImagesDescriptor.create().setAngle2(featureTextId).
                      setPosition3(getWidth() - getMargin() * 2, 450).
                      setAlignment(HAlign.CENTER).
                      setVerticalAlignment(VAlign.CENTER).
                      setLineSpacing3(75).
                      setFont3(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150)).
                      setText4("${feature_description}").
                      setImage(0, ImageDescriptor.create().setFileName("symbols/number_sign.jpg"), 74, 74).
                      setImage(1, ImageDescriptor.create().setFileName("game/info/cherub_with_bow.png")).
                      setImage(2, ImageDescriptor.create().setFileName("game/info/heart.png"), 74, 74).
                      setColor(goldColor).
                      setBorder(1, darkColor).
                      setPosition(getMargin(), 220)
                      ).
                  addChildAt(createLogo())
             ).
             addDescriptor(ContainerDescriptor.create().
                 addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0)).
                 addChildAt(
                     createHeader().
                     setPosition(getWidth() - getMargin() * 2, 120).
                     addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(300)).
                     addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(275)).
                     setText("${infopt_header_rules}")
                     ).
                 addChildAt(createPrizeTable()).
                 addChildAt(createLogo())  
             );

  }
}

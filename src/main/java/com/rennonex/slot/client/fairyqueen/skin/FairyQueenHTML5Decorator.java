/*
 * Supplies the assets and layout of one slot skin by overriding its parent decorator's hooks:
 * symbol-to-image maps for sharp, blurred and feature reel symbols, symbol-to-video maps, a
 * preload list of images and sounds, and descriptors for the reels, symbol strips, red/black
 * gamble panel and a three-page paytable. Every override that receives a builder or child
 * descriptor ignores it and returns a fresh one, taking positions and sub-builders from the
 * HandlerChain. The feature reels and the feature strip both draw their sprites from
 * createFeatureSymbols. The preload walks the static symbolKeys and symbolNames arrays in
 * parallel, and getMarginTop and getOffsetHeight feed several layouts at once.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GroupDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Declares no fields. Everything it reads comes from the HandlerChain passed to each hook, from
 * inherited members such as getBoardHeight and buildFeaturePaytable, and from the static symbol
 * arrays of FairyQueenSlotApplet.
 */
public class FairyQueenHTML5Decorator extends FairyQueenDecorator {

  /**
   * Returns the still-image map for the main-game reels, with one addGlyphText entry per symbol
   * character; the incoming builder and context are never read.
   */
  @Override
  public CharSpriteBuilder a(CharSpriteBuilder builder, HandlerChain context) {
    // The wild 'W' uses a PNG directly under game/, while the rest are JPEGs under game/html5/.
    // Keys '1' and '9' map to the ten and nine images, and 'N' reuses the same m.jpg as 'M', so
    // replacing the M artwork also changes N.
    return CharSpriteBuilder.create().addGlyphText('W', "game/w.png").addGlyphText('M', "game/html5/m.jpg").addGlyphText('P', "game/html5/p.jpg")
        .addGlyphText('G', "game/html5/g.jpg").addGlyphText('D', "game/html5/d.jpg").addGlyphText('T', "game/html5/t.jpg").addGlyphText('F', "game/html5/f.jpg")
        .addGlyphText('A', "game/html5/a.jpg").addGlyphText('K', "game/html5/k.jpg").addGlyphText('Q', "game/html5/q.jpg").addGlyphText('J', "game/html5/j.jpg")
        .addGlyphText('1', "game/html5/ten.jpg").addGlyphText('9', "game/html5/nine.jpg").addGlyphText('N', "game/html5/m.jpg");
  }
  
  /**
   * Blurred counterpart of the main-game map: the same fourteen keys in the same order, with each
   * path gaining a _blur suffix.
   */
  @Override
  public CharSpriteBuilder b(CharSpriteBuilder builder, HandlerChain cx) {
    // As in the sharp map, 'N' points at the M blur image and 'W' alone is a PNG outside
    // game/html5/; keeping the key sets of the two maps identical gives every symbol both a sharp
    // and a blurred image.
    return CharSpriteBuilder.create().addGlyphText('W', "game/w_blur.png")
        .addGlyphText('M', "game/html5/m_blur.jpg")
        .addGlyphText('P', "game/html5/p_blur.jpg")
        .addGlyphText('G', "game/html5/g_blur.jpg")
        .addGlyphText('D', "game/html5/d_blur.jpg")
        .addGlyphText('T', "game/html5/t_blur.jpg")
        .addGlyphText('F', "game/html5/f_blur.jpg")
        .addGlyphText('A', "game/html5/a_blur.jpg")
        .addGlyphText('K', "game/html5/k_blur.jpg")
        .addGlyphText('Q', "game/html5/q_blur.jpg")
        .addGlyphText('J', "game/html5/j_blur.jpg")
        .addGlyphText('1', "game/html5/ten_blur.jpg")
        .addGlyphText('9', "game/html5/nine_blur.jpg")
        .addGlyphText('N', "game/html5/m_blur.jpg");
  }

  /**
   * Builds the main-game video map from symbol characters to .flv clips. setDefaultText gives a
   * symbol a single clip, while setText, setBounds and setShadowBounds are keyed by a symbol plus
   * an integer from 1 to 5.
   */
  @Override
  public FontBuilder a(FontBuilder builder, HandlerChain context) {
    // A, K, Q, J, '1' and '9' get only a default clip. 'W' has no default but explicit entries for
    // 5 down to 1, all using one clip with bounds (0, -22) and shadow bounds (222, 244). M, N, P,
    // G, D, T and F get entries for 5 and 4 plus a default, all pointing at the same short clip,
    // and 'N' again reuses the M clip.
    return FontBuilder.create()
        .setDefaultText('A', "game/video/a.flv")
        .setDefaultText('K', "game/video/k.flv")
        .setDefaultText('Q', "game/video/q.flv")
        .setDefaultText('J', "game/video/j.flv")
        .setDefaultText('1', "game/video/ten.flv")
        .setDefaultText('9', "game/video/nine.flv")
        .setText('W', 5, "game/video/w_short.flv")
        .setText('W', 4, "game/video/w_short.flv")
        .setText('W', 3, "game/video/w_short.flv")
        .setText('W', 2, "game/video/w_short.flv")
        .setText('W', 1, "game/video/w_short.flv")
        .setBounds('W', 5, 0, -22)
        .setBounds('W', 4, 0, -22)
        .setBounds('W', 3, 0, -22)
        .setBounds('W', 2, 0, -22)
        .setBounds('W', 1, 0, -22)
        .setShadowBounds('W', 5, 222, 244)
        .setShadowBounds('W', 4, 222, 244)
        .setShadowBounds('W', 3, 222, 244)
        .setShadowBounds('W', 2, 222, 244)
        .setShadowBounds('W', 1, 222, 244)
        .setText('M', 5, "game/video/m_short.flv")
        .setText('M', 4, "game/video/m_short.flv")
        .setDefaultText('M', "game/video/m_short.flv")
        .setText('N', 5, "game/video/m_short.flv")
        .setText('N', 4, "game/video/m_short.flv")
        .setDefaultText('N', "game/video/m_short.flv")
        .setText('P', 5, "game/video/p_short.flv")
        .setText('P', 4, "game/video/p_short.flv")
        .setDefaultText('P', "game/video/p_short.flv")
        .setText('G', 5, "game/video/g_short.flv")
        .setText('G', 4, "game/video/g_short.flv")
        .setDefaultText('G', "game/video/g_short.flv")
        .setText('D', 5, "game/video/d_short.flv")
        .setText('D', 4, "game/video/d_short.flv")
        .setDefaultText('D', "game/video/d_short.flv")
        .setText('T', 5, "game/video/t_short.flv")
        .setText('T', 4, "game/video/t_short.flv")
        .setDefaultText('T', "game/video/t_short.flv")
        .setText('F', 5, "game/video/f_short.flv")
        .setText('F', 4, "game/video/f_short.flv")
        .setDefaultText('F', "game/video/f_short.flv");
  }

  /**
   * Requests the layer images, the selection frame and six sounds from the context's resource
   * manager, then two passes of per-symbol images: a gold still, and an uncover and gold uncover
   * image under game/html5/fadeanim/. It returns nothing and only issues getImage and getSound
   * calls.
   */
  @Override
  public void a(PlaybackContext context) {
    // Every image request in this method passes the same trailing arguments 1, 1 and false.
    context.getResourceManager().getImage("game/fs_layer.png", 1, 1, false);
    context.getResourceManager().getImage("game/fs_layer_scatter.png", 1, 1, false);
    context.getResourceManager().getImage("game/selection_frame.png", 1, 1, false);
    // Both the v2 and the plain variant of the p1 animation sound are requested, and the spinning
    // sound is the same file c hands to its reels builder.
    context.getResourceManager().getSound("sound/fq_fs_p1_anim_v2.mp3");
    context.getResourceManager().getSound("sound/fq_fs_p1_anim.mp3");
    context.getResourceManager().getSound("sound/fq_fs_p1_spinning.mp3");
    context.getResourceManager().getSound("sound/fq_fs_p2_scatter.mp3");
    context.getResourceManager().getSound("sound/fq_fs_p2_v2.mp3");
    context.getResourceManager().getSound("sound/fq_fs_p3_v2.mp3");
    // symbolKeys and symbolNames are read as parallel arrays indexed by i, so symbolNames must be
    // at least as long as symbolKeys or this loop throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < FairyQueenSlotApplet.symbolKeys.length; i++) {
      String fname = FairyQueenSlotApplet.symbolNames[i];
      // The digit keys are renamed because their gold stills use words: key '1' yields
      // game/ten_gold.jpg and key '9' yields game/nine_gold.jpg, whatever symbolNames holds at
      // that index.
      if (FairyQueenSlotApplet.symbolKeys[i] == '1') {
        fname = "ten";
      } else if (FairyQueenSlotApplet.symbolKeys[i] == '9') {
        fname = "nine";
      }
      // The wild key ignores fname and always requests game/w_gold.png; every other key requests
      // fname plus _gold.jpg, so for key 'A' at index i the path is game/ + symbolNames[i] +
      // _gold.jpg.
      context.getResourceManager().getImage("game/" + ((FairyQueenSlotApplet.symbolKeys[i] == 'W') ? "w_gold.png" : (fname + "_gold.jpg")), 1, 1,
          false);
    }

    // Second pass over the same arrays. Unlike the first, it uses symbolNames[i] directly with no
    // ten/nine substitution, so the uncover paths for keys '1' and '9' come from whatever names
    // the array holds.
    for (int i = 0; i < FairyQueenSlotApplet.symbolKeys.length; i++) {
      // Only the wild's uncover images are PNG; every other symbol gets the jpg extension.
      boolean isWild = (FairyQueenSlotApplet.symbolKeys[i] == 'W');
      // Each symbol yields two requests, name_uncover and name_uncover_gold, with the extension
      // chosen by isWild; for 'W' both end in .png.
      context.getResourceManager().getImage(
          "game/html5/fadeanim/" + FairyQueenSlotApplet.symbolNames[i] + "_uncover." + (isWild ? "png" : "jpg"), 1, 1, false);
      context.getResourceManager().getImage(
          "game/html5/fadeanim/" + FairyQueenSlotApplet.symbolNames[i] + "_uncover_gold." + (isWild ? "png" : "jpg"), 1, 1, false);
    }
  }
  
  /**
   * Returns the fixed value 666. d passes it to withPosition, and e and f pass it as the second
   * argument of setRange, so changing it moves all three descriptors.
   */
  @Override
  protected int getOffsetHeight() {
    return 666;
  }

  /**
   * Builds the reels descriptor from the context's reel position and grid, at reelsY -
   * getMarginTop() with z-order componentIdFourteen. Only reel index 0 gets its own descriptor:
   * sprites from createFeatureSymbols, position binding from createFeatureBlurSymbols, 14 symbols
   * and speed 1.2.
   */
  @Override
  public Descriptor2 c(Descriptor2 child, HandlerChain context) {
    // The null builder arguments are harmless because both feature-symbol methods ignore their
    // parameters and build fresh maps. The same spinning sound file is passed to both addSymbol
    // and setTitle, and a(PlaybackContext) preloads it.
    return ReelsBuilder.create()
        .setZOrder(GameView.componentIdFourteen)
        .setPosition(context.getReelsX(), context.getReelsY() - getMarginTop())
        .setReel(
            0,
            ReelDescriptor.create()
                .setBinding(createFeatureSymbols((CharSpriteBuilder) null, context))
                .setPositionBinding(createFeatureBlurSymbols((CharSpriteBuilder) null, context)).setSymbolCount(14).setSpeed(
                    1.2))
        .setLayout(context.getReelGrid())
        .setRunDuration(400)
        .setReelGap(0)
        .setSpinSpeed(2000)
        .addSymbol("sound/fq_fs_p1_spinning.mp3")
        .setTitle("sound/fq_fs_p1_spinning.mp3");
  }
  
  /**
   * Feature-round still images, one per symbol, under game/html5/ with an _f suffix. c and f call
   * this with a null builder, which works because neither argument is read.
   */
  @Override
  protected CharSpriteBuilder createFeatureSymbols(CharSpriteBuilder builder, HandlerChain cx) {
    // Unlike the main-game map, keys '1' and '9' use the digit file names 1_f.jpg and 9_f.jpg
    // rather than ten and nine; 'W' keeps the main game's w.png, and 'N' reuses the M feature
    // image.
    return CharSpriteBuilder.create()
        .addGlyphText('W', "game/w.png")
        .addGlyphText('M', "game/html5/m_f.jpg")
        .addGlyphText('P', "game/html5/p_f.jpg")
        .addGlyphText('G', "game/html5/g_f.jpg")
        .addGlyphText('D', "game/html5/d_f.jpg")
        .addGlyphText('T', "game/html5/t_f.jpg")
        .addGlyphText('F', "game/html5/f_f.jpg")
        .addGlyphText('A', "game/html5/a_f.jpg")
        .addGlyphText('K', "game/html5/k_f.jpg")
        .addGlyphText('Q', "game/html5/q_f.jpg")
        .addGlyphText('J', "game/html5/j_f.jpg")
        .addGlyphText('1', "game/html5/1_f.jpg")
        .addGlyphText('9', "game/html5/9_f.jpg")
        .addGlyphText('N', "game/html5/m_f.jpg");
  }

  /**
   * Read by c, d, e and f, and by no other method in this class. With the returned 0, each
   * setPosition receives getReelsY() unchanged, and the inner setGrid(0, 0) and setPosition(0, 0)
   * shift nothing.
   */
  @Override
  protected int getMarginTop() {
    // Every builder places its component at getReelsY() - getMarginTop() and then offsets the
    // content by +getMarginTop(). The reels and strips therefore stay at getReelsY() whatever
    // this returns. A non-zero value only raises the container's top edge: with 20, the container
    // starts at reelsY - 20 while the content is still drawn at reelsY. buildFreeSpinReels
    // subtracts this value but applies no matching offset.
    return 0;
  }

  /**
   * Wraps context.buildReels() in a group and places the reels at (0, getMarginTop()) inside it,
   * which is (0, 0) with the current margin. withPosition receives getBoardHeight() and
   * getOffsetHeight(), and withSize receives the reels x and the reels y minus the margin.
   */
  @Override
  public Descriptor2 d(Descriptor2 child, HandlerChain context) {
    // The reels are wrapped in a group sized getBoardHeight() by getOffsetHeight(). The teaser is
    // set for symbol M with count 3, and five sounds are registered at indices 0 to 4 in order.
    return GroupDescriptor.create()
        .setContent(
            context.buildReels()
                .setPosition(0, getMarginTop())
                .addOverlay(
                    TextLabelBuilder.create()
                        .setFontChar('M', 3)
                        .setLine(0, "sound/fq_teaser_1.mp3")
                        .setLine(1, "sound/fq_teaser_2.mp3")
                        .setLine(2, "sound/fq_teaser_3.mp3")
                        .setLine(3, "sound/fq_teaser_4.mp3")
                        .setLine(4, "sound/fq_teaser_5.mp3")))
        .withPosition(getBoardHeight(), getOffsetHeight())
        .withSize(context.getReelsX(), context.getReelsY() - getMarginTop());
  }
  
  /**
   * Blurred feature-round images matching createFeatureSymbols, with each path ending _f_b.jpg; c
   * uses this map for the reel's position binding and the sharp feature map for its binding.
   */
  @Override
  protected CharSpriteBuilder createFeatureBlurSymbols(CharSpriteBuilder builder, HandlerChain cx) {
    // 'W' shares w_blur.png with the main-game blur map, and 'N' reuses the M feature blur image.
    return CharSpriteBuilder.create().addGlyphText('W', "game/w_blur.png")
        .addGlyphText('M', "game/html5/m_f_b.jpg")
        .addGlyphText('P', "game/html5/p_f_b.jpg")
        .addGlyphText('G', "game/html5/g_f_b.jpg")
        .addGlyphText('D', "game/html5/d_f_b.jpg")
        .addGlyphText('T', "game/html5/t_f_b.jpg")
        .addGlyphText('F', "game/html5/f_f_b.jpg")
        .addGlyphText('A', "game/html5/a_f_b.jpg")
        .addGlyphText('K', "game/html5/k_f_b.jpg")
        .addGlyphText('Q', "game/html5/q_f_b.jpg")
        .addGlyphText('J', "game/html5/j_f_b.jpg")
        .addGlyphText('1', "game/html5/1_f_b.jpg")
        .addGlyphText('9', "game/html5/9_f_b.jpg")
        .addGlyphText('N', "game/html5/m_f_b.jpg");
  }

  /**
   * With the margin at 0, the strip sits at (reelsX, reelsY) with a grid offset of (0, 0), and its
   * range takes getBoardHeight() and the fixed 666 from getOffsetHeight(). setStretchFill gets a
   * transform with uniform value 50 and the flag true.
   */
  @Override
  public Descriptor2 e(Descriptor2 child, HandlerChain context) {
    // Main-game strip, with sprites taken from context.getReelSpinConfig(). It shares
    // componentIdCounters, position, offset, size, strips and transform with
    // buildFreeSpinSymbolStrip; the two differ only in where their sprites come from.
    return StripBuilder.create()
        .setZOrder(GameView.componentIdCounters)
        .setPosition(context.getReelsX(), context.getReelsY() - getMarginTop())
        .setGrid(0, getMarginTop())
        .setRange(getBoardHeight(), getOffsetHeight())
        .setStrip(context.getReelSpinConfig())
        .setLayout(context.getReelGrid())
        .setStretchFill(TransformDescriptor.create().setUniform(50), true);
  }

  /**
   * Feature-round video map, built in the same shape as the main-game one: default-only clips for
   * A, K, Q, J, '1' and '9', five identically placed W entries, and 5, 4 and default entries for
   * the remaining symbols.
   */
  @Override
  protected FontBuilder createFeatureVideos() {
    // Differences from the main-game map: A, K, Q and J use _f clips, and '1' and '9' switch to
    // the digit names 1_f.flv and 9_f.flv. P, G, D, T and F use _f_short clips. W, M and N keep
    // exactly the main-game clips, bounds and shadow bounds.
    return FontBuilder.create()
        .setDefaultText('A', "game/video/a_f.flv")
        .setDefaultText('K', "game/video/k_f.flv")
        .setDefaultText('Q', "game/video/q_f.flv")
        .setDefaultText('J', "game/video/j_f.flv")
        .setDefaultText('1', "game/video/1_f.flv")
        .setDefaultText('9', "game/video/9_f.flv")
        .setText('W', 5, "game/video/w_short.flv")
        .setText('W', 4, "game/video/w_short.flv")
        .setText('W', 3, "game/video/w_short.flv")
        .setText('W', 2, "game/video/w_short.flv")
        .setText('W', 1, "game/video/w_short.flv")
        .setBounds('W', 5, 0, -22)
        .setBounds('W', 4, 0, -22)
        .setBounds('W', 3, 0, -22)
        .setBounds('W', 2, 0, -22)
        .setBounds('W', 1, 0, -22)
        .setShadowBounds('W', 5, 222, 244)
        .setShadowBounds('W', 4, 222, 244)
        .setShadowBounds('W', 3, 222, 244)
        .setShadowBounds('W', 2, 222, 244)
        .setShadowBounds('W', 1, 222, 244)
        .setText('M', 5, "game/video/m_short.flv")
        .setText('M', 4, "game/video/m_short.flv")
        .setDefaultText('M', "game/video/m_short.flv")
        .setText('N', 5, "game/video/m_short.flv")
        .setText('N', 4, "game/video/m_short.flv")
        .setDefaultText('N', "game/video/m_short.flv")
        .setText('P', 5, "game/video/p_f_short.flv")
        .setText('P', 4, "game/video/p_f_short.flv")
        .setDefaultText('P', "game/video/p_f_short.flv")
        .setText('G', 5, "game/video/g_f_short.flv")
        .setText('G', 4, "game/video/g_f_short.flv")
        .setDefaultText('G', "game/video/g_f_short.flv")
        .setText('D', 5, "game/video/d_f_short.flv")
        .setText('D', 4, "game/video/d_f_short.flv")
        .setDefaultText('D', "game/video/d_f_short.flv")
        .setText('T', 5, "game/video/t_f_short.flv")
        .setText('T', 4, "game/video/t_f_short.flv")
        .setDefaultText('T', "game/video/t_f_short.flv")
        .setText('F', 5, "game/video/f_f_short.flv")
        .setText('F', 4, "game/video/f_f_short.flv")
        .setDefaultText('F', "game/video/f_f_short.flv");
  }

  /**
   * Feature-round strip, identical to e in every setting except its sprite source, which is a
   * fresh createFeatureSymbols map; that method never reads the null builder argument.
   */
  @Override
  public Descriptor2 f(Descriptor2 child, HandlerChain context) {
    // Position, grid and range come from the same margin and offset methods as in e, so both
    // strips move together when either value changes.
    return StripBuilder.create()
        .setZOrder(GameView.componentIdCounters)
        .setPosition(context.getReelsX(), context.getReelsY() - getMarginTop())
        .setGrid(0, getMarginTop())
        .setRange(getBoardHeight(), getOffsetHeight())
        .setStrip(createFeatureSymbols((CharSpriteBuilder) null, context))
        .setLayout(context.getReelGrid())
        .setStretchFill(TransformDescriptor.create().setUniform(50), true);
  }
  
  /**
   * Configures the red/black gamble panel from context.buildRedBlackGamble(): card images, six
   * card slots, the overlay area, two colour buttons and the main card container. Each extra
   * descriptor is registered with addDescriptorAt under a RedBlackGamblePanel id and is also given
   * that same id through setOrder or setLayer, so changing an id means changing both uses.
   */
  @Override
  public Descriptor2 g(Descriptor2 child, HandlerChain context) {
    // The card x values step by 97 from 0 to 485 and all six y values are 39, which gives six
    // evenly spaced slots in one row. The panel sits at the overlay's x with y 0 and takes the
    // overlay's width and height. The red and black buttons differ only in offset (84 versus 822,
    // both at 344), image file, label text and text colour; both labels use bold Times New Roman
    // size 170 with a white border of 1. The main card container is 512 by 313.
    return context.buildRedBlackGamble()
        .setGambleImage("game/gamble_card.jpg", true)
        .skipGamble("game/gamble_card_tiny.jpg", true)
        .setCardPositions(new int[] {0, 97, 194, 291, 388, 485}, new int[] {39, 39, 39, 39, 39, 39})
        .setPosition(context.getOverlayX(), 0)
        .setDimensions(context.getOverlayWidth(), context.getOverlayHeight())
        .addDescriptorAt(
            RedBlackGamblePanel.RED_BUTTON_ID,
            (Applicable) ButtonDescriptor
                .create()
                .setOrder(RedBlackGamblePanel.RED_BUTTON_ID)
                .setOffset4(84, 344)
                .setImageFile("game/gamble_buttons_r.png")
                .setChildren(
                    TextAreaDescriptor
                        .create()
                        .setText("${buttontext_gamblered}")
                        .setFont(
                            FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170))
                        .setColor(ColorDescriptor.create().setRed()).setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setBorder(1, ColorDescriptor.create().setWhite())
                        .setInsets(0, 0, 0, 28)))
        .addDescriptorAt(
            RedBlackGamblePanel.BLACK_BUTTON_ID,
            (Applicable) ButtonDescriptor
                .create()
                .setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID)
                .setOffset4(822, 344)
                .setImageFile("game/gamble_buttons_b.png")
                .setChildren(
                    TextAreaDescriptor
                        .create()
                        .setText("${buttontext_gambleblack}")
                        .setFont(
                            FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170))
                        .setColor(ColorDescriptor.create().setBlack()).setAlignment(HAlign.CENTER)
                        .setVerticalAlignment(VAlign.CENTER)
                        .setBorder(1, ColorDescriptor.create().setWhite())
                        .setInsets(0, 0, 0, 28)))
        .addDescriptorAt(
            RedBlackGamblePanel.MAIN_CARD_PANEL_ID,
            (Applicable) ContainerDescriptor.create().setLayer(RedBlackGamblePanel.MAIN_CARD_PANEL_ID).setSize2(512, 313));
  }

  /**
   * Creates one paytable entry from context.buildPaytableEntry() with origin (180, 110) and seven
   * bold italic Arial fonts in descending sizes 190, 180, 160, 140, 120, 100 and 80. It also sets
   * a yellow fill, centred alignment and a black thickness of 1. rowOffsetY goes to setSize, and k
   * passes 28 on every call.
   */
  protected PaytableEntry buildPaytablePage(HandlerChain context, int rowOffsetY) {
    // Each caller in k chains its own setOrigin, setSymbol and setPosition onto the result, so its
    // origin is applied after the (180, 110) set here.
    return context
        .buildPaytableEntry()
        .setOrigin(180, 110)
        .addSymbol(
            FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
                190))
        .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
            180))
        .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
            160))
        .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
            140))
        .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
            120))
        .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
            100))
        .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setItalic().setSize(
            80))
        .setFill(ColorDescriptor.create().setYellow())
        .setFont(HAlign.CENTER)
        .setStyle(VAlign.CENTER)
        .setSize(rowOffsetY)
        .setThickness(1, ColorDescriptor.create().setBlack());
  }

  /**
   * Builds the paytable info descriptor from context.buildPaytableInfo() with grid origin (1232,
   * 708) and adds three page containers in order. Each page picks its background by reelset:
   * reelset 0 gets the main image, and reelsets 1 through 14 share the feature image
   * (paytableback_f.jpg on the first page, infotable_feature.jpg on the other two).
   */
  @Override
  public Descriptor2 k(Descriptor2 child, HandlerChain context) {
    // The first page adds a small image at (596, 688) scaled to 80 by 15, two titles from the
    // inherited buildFeaturePaytable, and buildPaytablePage entries for W, M, P, D, F, A, Q and
    // '1' only, each with its own origin and position. It ends with a wrapped dynamic text on
    // layer PayTable.TYPE_WIN. Pages two and three call setVisible2(true) and share one layout: a
    // Georgia header in sizes 280 and 260 at (600, 80), and a Verdana body in seven sizes from 260
    // to 140 at (1132, 500). Only their texts differ.
    return context.buildPaytableInfo()
        .setGridOrigin(1232, 708)
        /* first page */
        .addDescriptor(
            ContainerDescriptor
                .create()
                .addChild(
                    ReelsetDependentContainer
                        .create()
                        .addReelset(0)
                        .withChild(
                            ImageDescriptor2
                                .create()
                                .setImageFile("game/html5/paytableback.jpg")
                                .setPosition(0, 0)))
                .addChild(
                    ReelsetDependentContainer
                        .create()
                        .addReelset(1)
                        .addReelset(2)
                        .addReelset(3)
                        .addReelset(4)
                        .addReelset(5)
                        .addReelset(6)
                        .addReelset(7)
                        .addReelset(8)
                        .addReelset(9)
                        .addReelset(10)
                        .addReelset(11)
                        .addReelset(12)
                        .addReelset(13)
                        .addReelset(14)
                        .withChild(
                            ImageDescriptor2
                                .create()
                                .setImageFile("game/html5/paytableback_f.jpg")
                                .setPosition(0, 0)))
                .addChild(
                    ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(
                        596, 688).setOverrideSize(80, 15))
                .addChild(
                    buildFeaturePaytable()
                        .setText("${fq_paytable_title_1}")
                        .setPosition(353, 70).setBounds(59, 37))
                .addChild(
                    buildFeaturePaytable()
                        .setText("${fq_paytable_title_2_html} ${fq_paytable_title_3_html}").setPosition(353, 80).setBounds(
                            829, 32))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('W').setOrigin(265, 154).setPosition(137, 95))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('M').setOrigin(265, 154).setPosition(876, 95))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('P').setOrigin(182, 180).setPosition(193, 265))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('D').setOrigin(189, 186).setPosition(588, 263))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('F').setOrigin(187, 186).setPosition(906, 263))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('A').setOrigin(185, 178).setPosition(199, 485))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('Q').setOrigin(185, 178).setPosition(565, 485))
                .addChild(
                    buildPaytablePage(context, 28)
                        .setSymbol('1').setOrigin(188, 178).setPosition(890, 485))
                .addChild(
                    context
                        .buildSmallDynamicText()
                        .setVerticalAlign(VAlign.CENTER)
                        .setHorizontalAlign(HAlign.CENTER)
                        .setLayer(PayTable.TYPE_WIN)
                        .setBounds(430, 10)
                        .setPosition(370, 50)
                        .setText("${infotable_currency}")
                        .setWrap(true))
        )
        /* second page */
        .addDescriptor(
            ContainerDescriptor
                .create()
                .setVisible2(true)
                .addChild(
                    ReelsetDependentContainer
                        .create()
                        .addReelset(0)
                        .withChild(
                            ImageDescriptor2
                                .create()
                                .setImageFile("game/infotable.jpg")
                                .setPosition(0, 0)))
                .addChild(
                    ReelsetDependentContainer
                        .create()
                        .addReelset(1)
                        .addReelset(2)
                        .addReelset(3)
                        .addReelset(4)
                        .addReelset(5)
                        .addReelset(6)
                        .addReelset(7)
                        .addReelset(8)
                        .addReelset(9)
                        .addReelset(10)
                        .addReelset(11)
                        .addReelset(12)
                        .addReelset(13)
                        .addReelset(14)
                        .withChild(
                            ImageDescriptor2
                                .create()
                                .setImageFile("game/infotable_feature.jpg")
                                .setPosition(0, 0)))
                .addChild(
                    DynamicTextAreaDescriptor
                        .create()
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(
                                280))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(
                                260))
                        .setColor(ColorDescriptor.create().setYellow()).setOutline(
                            1,
                            ColorDescriptor.create().setBlack())
                        .setBounds(316, 50).setPosition(600, 80)
                        .setText("${infopt_header_freespins}").setHorizontalAlign(
                            HAlign.CENTER).setVerticalAlign(VAlign.TOP))
                .addChild(
                    DynamicTextAreaDescriptor
                        .create()
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                260))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                240))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                220))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                200))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                180))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                160))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                140))
                        .setColor(ColorDescriptor.create().setYellow()).setOutline(
                            2,
                            ColorDescriptor.create().setBlack())
                        .setBounds(50, 130).setPosition(1132, 500)
                        .setText("${fq_paytable_page2_1}\n${fq_paytable_page2_2}").setHorizontalAlign(
                            HAlign.CENTER).setVerticalAlign(VAlign.CENTER))
        )
        /* third page */
        .addDescriptor(
            ContainerDescriptor
                .create()
                .setVisible2(true)
                .addChild(
                    ReelsetDependentContainer
                        .create()
                        .addReelset(0)
                        .withChild(
                            ImageDescriptor2
                                .create()
                                .setImageFile("game/infotable.jpg")
                                .setPosition(0, 0)))
                .addChild(
                    ReelsetDependentContainer
                        .create()
                        .addReelset(1)
                        .addReelset(2)
                        .addReelset(3)
                        .addReelset(4)
                        .addReelset(5)
                        .addReelset(6)
                        .addReelset(7)
                        .addReelset(8)
                        .addReelset(9)
                        .addReelset(10)
                        .addReelset(11)
                        .addReelset(12)
                        .addReelset(13)
                        .addReelset(14)
                        .withChild(
                            ImageDescriptor2
                                .create()
                                .setImageFile("game/infotable_feature.jpg")
                                .setPosition(0, 0)))
                .addChild(
                    DynamicTextAreaDescriptor
                        .create()
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(
                                280))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(
                                260))
                        .setColor(ColorDescriptor.create().setYellow()).setOutline(
                            1,
                            ColorDescriptor.create().setBlack())
                        .setBounds(316, 50).setPosition(600, 80)
                        .setText("${infopt_header_rules}").setHorizontalAlign(HAlign.CENTER).setVerticalAlign(
                            VAlign.TOP))
                .addChild(
                    DynamicTextAreaDescriptor
                        .create()
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                260))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                240))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                220))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                200))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                180))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                160))
                        .addFont(
                            FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(
                                140))
                        .setColor(ColorDescriptor.create().setYellow()).setOutline(
                            2,
                            ColorDescriptor.create().setBlack())
                        .setBounds(50, 130).setPosition(1132, 500)
                        .setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} "
                            + "${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} "
                            + "${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER))
        );
  }
}

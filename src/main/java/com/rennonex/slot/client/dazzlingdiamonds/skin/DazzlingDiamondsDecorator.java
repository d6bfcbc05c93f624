/*
 * Replaces parts of the game's layout and assets by overriding PassThroughSkin hooks. Each hook
 * takes a base value and a HandlerChain and returns the value to use instead. Most overrides
 * ignore the base and build a fresh descriptor or take one from the chain, while the reel-view
 * hook and the two TextAreaDescriptor hooks adjust base in place. The same eight symbol characters
 * (C, O, M, R, B, P, G, E) recur in both image maps and the video map, and six of them recur in
 * the paytable. The PlaybackContext hook runs the parent version first and then requests images
 * and sounds from the resource provider. Private helpers build the paytable text styles that k
 * assembles into two pages.
 */
package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;

public class DazzlingDiamondsDecorator extends PassThroughSkin {
    /**
     * Taken from Widget.newId() once, when the class initializes, so every instance shares the
     * same value. The root layout gives it to an otherwise empty container sized, like the
     * componentIdFourteen layer, by the chain's overlay Y. The field is public, so code outside
     * this class can refer to it.
     */
    public static final int extraLayerId = Widget.newId();
    /**
     * Ignores the incoming root and builds a fresh tree. Its top-level children are, in order: a
     * reflow container holding the chain's background; a layer-Four container wrapping a 348x720
     * layer at (220, 100); a 256x0 container at offset (1536, 1024) stacking reels, symbols,
     * highlights, both win layouts and several empty layers; an empty layer Nine; and the chain's
     * paytable overlay.
     */
    @Override
    public ContainerDescriptor a(ContainerDescriptor root, HandlerChain chain) {
        // Children are attached in the order of these calls, so moving a call changes the sibling
        // order in the tree.
        return ContainerDescriptor.create()
                .addChildAt(ReflowContainerDescriptor.create()
                        .setId(GameView.componentIdTwo)
                        .setFillPaint(HAlign.CENTER)
                        .addChild3(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdThree)
                                .addChildAt(chain.getBackground())
                                .setEnabled2(true)))
                .addChildAt(ContainerDescriptor.create()
                        .setLayer(GameView.componentIdFour)
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdTwentyFive)
                                .setSize2(348, 720)
                                .setOffset2(220, 100)))
                .addChildAt(ContainerDescriptor.create()
                        .setSize2(256, 0)
                        .setOffset2(1536, 1024)
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdSix)
                                .addChildAt(chain.getReels()))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdSeven)
                                .addChildAt(chain.getSymbols()))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdEight)
                                .addChildAt(chain.getHighlights()))
                        .addChildAt(chain.getPrimaryWinLayout()
                                .setLayer(GameView.componentIdWinLabel))
                        .addChildAt(chain.getSecondaryWinLayout()
                                .setLayer(GameView.componentIdLampRow))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdFifteen)
                                .setVisible2(true))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(extraLayerId)
                                .setSize2(0, chain.getOverlayY()))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdFourteen)
                                .setSize2(0, chain.getOverlayY()))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdEleven))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdTwelve))
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdThirteen)))
                .addChildAt(ContainerDescriptor.create()
                        .setLayer(GameView.componentIdNine))
                .addChildAt(chain.buildPaytableOverlay()
                        .setId(GameView.componentIdButtonPanel));
    }

    /**
     * Returns a new image from game/game.jpg at (0, 0) and discards both base and chain, so
     * anything the parent skin would supply here is replaced.
     */
    @Override
    public Descriptor2 a(Descriptor2 base, HandlerChain chain) {
        return ImageDescriptor2.create()
                .setImageFile("game/game.jpg")
                .setPosition(0, 0);
    }

    /**
     * Takes the win-line text from the chain rather than from base and sets line height 63 and
     * alignment 20. b(SymbolHighlightText) applies the same two values to the alternative win
     * lines, so changing only one of them makes the two sets differ.
     */
    @Override
    public SymbolHighlightText a(SymbolHighlightText base, HandlerChain chain) {
        return chain
                .getWinLines()
                .setLineHeight(63)
                .setAlignment(20);
    }

    /**
     * Replaces the grid outright with 5 columns by 3 rows, which gives 15 cells of 222 by 222
     * each, and passes a gap of 22. The base argument is not read, so any grid values it carries
     * are dropped.
     */
    @Override
    public GridBuilder a(GridBuilder base, HandlerChain chain) {
        return GridBuilder.create()
                .setColumns(5)
                .setRows(3)
                .setCellHeight(222)
                .setCellWidth(222)
                .setGap(22);
    }

    /**
     * Maps each of the eight symbol characters to its normal still image. b(CharSpriteBuilder)
     * maps the same characters to the _b images, so a symbol added here also needs an entry there
     * to have both looks.
     */
    @Override
    public CharSpriteBuilder a(CharSpriteBuilder base, HandlerChain chain) {
        return CharSpriteBuilder.create()
                .addGlyphText('C', "game/symbols/diamond.jpg")
                .addGlyphText('O', "game/symbols/ring.jpg")
                .addGlyphText('M', "game/symbols/money.jpg")
                .addGlyphText('R', "game/symbols/heart.jpg")
                .addGlyphText('B', "game/symbols/green.jpg")
                .addGlyphText('P', "game/symbols/magenta.jpg")
                .addGlyphText('G', "game/symbols/blue.jpg")
                .addGlyphText('E', "game/symbols/watch.jpg");
    }

    /**
     * Builds a fresh font builder in which each of the eight symbols gets two videos. setText
     * registers the _l file together with the number 5, and setDefaultText registers the plain
     * file. The characters match those used in the sprite maps.
     */
    @Override
    public FontBuilder a(FontBuilder base, HandlerChain chain) {
        return FontBuilder.create()
                .setText('C', 5, "game/video/diamond_l.flv")
                .setText('O', 5, "game/video/ring_l.flv")
                .setText('M', 5, "game/video/money_l.flv")
                .setText('R', 5, "game/video/heart_l.flv")
                .setText('B', 5, "game/video/green_l.flv")
                .setText('P', 5, "game/video/magenta_l.flv")
                .setText('G', 5, "game/video/blue_l.flv")
                .setText('E', 5, "game/video/watch_l.flv")
                .setDefaultText('C', "game/video/diamond.flv")
                .setDefaultText('O', "game/video/ring.flv")
                .setDefaultText('M', "game/video/money.flv")
                .setDefaultText('R', "game/video/heart.flv")
                .setDefaultText('B', "game/video/green.flv")
                .setDefaultText('P', "game/video/magenta.flv")
                .setDefaultText('G', "game/video/blue.flv")
                .setDefaultText('E', "game/video/watch.flv");
    }

    /**
     * Adjusts the base reel view instead of replacing it, so settings already on base survive.
     * setSpinWithEnd gets a silent count-up sound with the values 0.0, 500 and 250, and setVariant
     * gets 2.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder base, HandlerChain chain) {
        return base
                .setSpinWithEnd("sound/countup_silent.mp3", 0.0, 500, 250)
                .setVariant(2);
    }

    /**
     * Starts from the chain's paytable entry, clears its symbols, and adds four bold Verdana fonts
     * in falling sizes 155, 140, 125 and 110. It then sets a yellow fill, centred horizontal
     * alignment through setFont, centred vertical alignment through setStyle, size 56 and a white
     * thickness of 2. The origin (120, 160) is only a default: k overrides it for five of its six
     * entries and keeps it just for 'E'.
     */
    protected PaytableEntry buildPaytableSettings(HandlerChain chain) {
        return chain.buildPaytableEntry()
                .clearSymbols()
                .setOrigin(120, 160)
                .addSymbol(FontDescriptor
                        .create()
                        .setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(155))
                .addSymbol(FontDescriptor
                        .create()
                        .setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(140))
                .addSymbol(FontDescriptor
                        .create()
                        .setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(125))
                .addSymbol(FontDescriptor
                        .create()
                        .setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(110))
                .setFill(ColorDescriptor
                        .create()
                        .setYellow())
                .setFont(HAlign.CENTER)
                .setStyle(VAlign.CENTER)
                .setSize(56)
                .setThickness(2, ColorDescriptor
                        .create()
                        .setWhite());
    }

    /**
     * Runs the parent's version first, then asks the resource provider for two images and 71
     * sounds. The return values are discarded, so these calls matter only for what the provider
     * does when a resource is requested.
     */
    @Override
    public void a(PlaybackContext pc) {
        super.a(pc);
        ResourceProvider rm = pc.getResourceManager();
        rm.getImage("game/luckywin.png", 1, 1, false);
        rm.getImage("game/luckywin-small.png", 1, 1, false);
        // Seven full-length sounds lettered a to g; the b and d files carry a _v2 suffix.
        rm.getSound("sound/jj_full_a.mp3");
        rm.getSound("sound/jj_full_b_v2.mp3");
        rm.getSound("sound/jj_full_c.mp3");
        rm.getSound("sound/jj_full_d_v2.mp3");
        rm.getSound("sound/jj_full_e.mp3");
        rm.getSound("sound/jj_full_f.mp3");
        rm.getSound("sound/jj_full_g.mp3");
        // Sixty-three short sounds, letters a to g each numbered 1 to 9, requested letter by
        // letter and then number by number.
        rm.getSound("sound/jj_short_a_1.mp3");
        rm.getSound("sound/jj_short_a_2.mp3");
        rm.getSound("sound/jj_short_a_3.mp3");
        rm.getSound("sound/jj_short_a_4.mp3");
        rm.getSound("sound/jj_short_a_5.mp3");
        rm.getSound("sound/jj_short_a_6.mp3");
        rm.getSound("sound/jj_short_a_7.mp3");
        rm.getSound("sound/jj_short_a_8.mp3");
        rm.getSound("sound/jj_short_a_9.mp3");
        rm.getSound("sound/jj_short_b_1.mp3");
        rm.getSound("sound/jj_short_b_2.mp3");
        rm.getSound("sound/jj_short_b_3.mp3");
        rm.getSound("sound/jj_short_b_4.mp3");
        rm.getSound("sound/jj_short_b_5.mp3");
        rm.getSound("sound/jj_short_b_6.mp3");
        rm.getSound("sound/jj_short_b_7.mp3");
        rm.getSound("sound/jj_short_b_8.mp3");
        rm.getSound("sound/jj_short_b_9.mp3");
        rm.getSound("sound/jj_short_c_1.mp3");
        rm.getSound("sound/jj_short_c_2.mp3");
        rm.getSound("sound/jj_short_c_3.mp3");
        rm.getSound("sound/jj_short_c_4.mp3");
        rm.getSound("sound/jj_short_c_5.mp3");
        rm.getSound("sound/jj_short_c_6.mp3");
        rm.getSound("sound/jj_short_c_7.mp3");
        rm.getSound("sound/jj_short_c_8.mp3");
        rm.getSound("sound/jj_short_c_9.mp3");
        rm.getSound("sound/jj_short_d_1.mp3");
        rm.getSound("sound/jj_short_d_2.mp3");
        rm.getSound("sound/jj_short_d_3.mp3");
        rm.getSound("sound/jj_short_d_4.mp3");
        rm.getSound("sound/jj_short_d_5.mp3");
        rm.getSound("sound/jj_short_d_6.mp3");
        rm.getSound("sound/jj_short_d_7.mp3");
        rm.getSound("sound/jj_short_d_8.mp3");
        rm.getSound("sound/jj_short_d_9.mp3");
        rm.getSound("sound/jj_short_e_1.mp3");
        rm.getSound("sound/jj_short_e_2.mp3");
        rm.getSound("sound/jj_short_e_3.mp3");
        rm.getSound("sound/jj_short_e_4.mp3");
        rm.getSound("sound/jj_short_e_5.mp3");
        rm.getSound("sound/jj_short_e_6.mp3");
        rm.getSound("sound/jj_short_e_7.mp3");
        rm.getSound("sound/jj_short_e_8.mp3");
        rm.getSound("sound/jj_short_e_9.mp3");
        rm.getSound("sound/jj_short_f_1.mp3");
        rm.getSound("sound/jj_short_f_2.mp3");
        rm.getSound("sound/jj_short_f_3.mp3");
        rm.getSound("sound/jj_short_f_4.mp3");
        rm.getSound("sound/jj_short_f_5.mp3");
        rm.getSound("sound/jj_short_f_6.mp3");
        rm.getSound("sound/jj_short_f_7.mp3");
        rm.getSound("sound/jj_short_f_8.mp3");
        rm.getSound("sound/jj_short_f_9.mp3");
        rm.getSound("sound/jj_short_g_1.mp3");
        rm.getSound("sound/jj_short_g_2.mp3");
        rm.getSound("sound/jj_short_g_3.mp3");
        rm.getSound("sound/jj_short_g_4.mp3");
        rm.getSound("sound/jj_short_g_5.mp3");
        rm.getSound("sound/jj_short_g_6.mp3");
        rm.getSound("sound/jj_short_g_7.mp3");
        rm.getSound("sound/jj_short_g_8.mp3");
        rm.getSound("sound/jj_short_g_9.mp3");
        // The last sound uses an absolute classpath-style path, unlike the relative sound/ paths
        // above it.
        rm.getSound("/com/rennonex/slot/client/res/novo/clou.mp3");
    }
    /**
     * Builds a centred text area with five bold italic Georgia fonts stepping down by 15 from 185
     * to 125. The text is yellow with a white outline of 1, and auto-size is turned off. Each call
     * starts from create(), so k can set bounds, position and text on the result for its own
     * entry.
     */
    protected DynamicTextAreaDescriptor buildGambleFrame() {
        return DynamicTextAreaDescriptor
                .create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(185))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(170))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(155))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(140))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(125))
                .setColor(ColorDescriptor
                        .create()
                        .setYellow())
                .setOutline(1, ColorDescriptor
                        .create()
                        .setWhite())
                .setAutoSize(false);
    }

    /**
     * Returns null whatever base and chain hold, so this hook never passes base through.
     */
    @Override
    public Descriptor2 b(Descriptor2 base, HandlerChain chain) {
        return null;
    }

    /**
     * Modifies base by calling setFont2 five times with bold italic Georgia at 176, 160, 145, 130
     * and 120, then sets yellow colour, a white border of 1 and line spacing 34. Compared with
     * c(TextAreaDescriptor), the fonts are smaller and italic, while colour, border and spacing
     * are the same.
     */
    @Override
    public TextAreaDescriptor b(TextAreaDescriptor base, HandlerChain chain) {
        return base.setFont2(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setBold()
                        .setItalic()
                        .setSize(176))
                .setFont2(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setBold()
                        .setItalic()
                        .setSize(160))
                .setFont2(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setBold()
                        .setItalic()
                        .setSize(145))
                .setFont2(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setBold()
                        .setItalic()
                        .setSize(130))
                .setFont2(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setBold()
                        .setItalic()
                        .setSize(120))
                .setColor(ColorDescriptor
                        .create()
                        .setYellow())
                .setBorder(1, ColorDescriptor
                        .create()
                        .setWhite())
                .setLineSpacing(34);
    }

    /**
     * Applies the same line height 63 and alignment 20 as the primary win lines, here to the
     * chain's alternative win lines; base is ignored.
     */
    @Override
    public SymbolHighlightText b(SymbolHighlightText base, HandlerChain chain) {
        return chain
                .getAlternativeWinLines()
                .setLineHeight(63)
                .setAlignment(20);
    }

    /**
     * Alternative sprite set, in which the same eight characters point at the _b image files.
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder base, HandlerChain chain) {
        return CharSpriteBuilder.create()
                .addGlyphText('C', "game/symbols/diamond_b.jpg")
                .addGlyphText('O', "game/symbols/ring_b.jpg")
                .addGlyphText('M', "game/symbols/money_b.jpg")
                .addGlyphText('R', "game/symbols/heart_b.jpg")
                .addGlyphText('B', "game/symbols/green_b.jpg")
                .addGlyphText('P', "game/symbols/magenta_b.jpg")
                .addGlyphText('G', "game/symbols/blue_b.jpg")
                .addGlyphText('E', "game/symbols/watch_b.jpg");
    }

    /**
     * Works like buildGambleFrame but uses six fonts from 200 down to 125 in steps of 15 and top
     * vertical alignment, and makes no setAutoSize call. k uses it for the rules text on the
     * second paytable page.
     */
    DynamicTextAreaDescriptor buildBigWinSettings() {
        return DynamicTextAreaDescriptor
                .create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.TOP)
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(200))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(185))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(170))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(155))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(140))
                .addFont(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setItalic()
                        .setBold()
                        .setSize(125))
                .setColor(ColorDescriptor
                        .create()
                        .setYellow())
                .setOutline(1, ColorDescriptor
                        .create()
                        .setWhite());
    }

    /**
     * Modifies base with a single bold, non-italic Georgia font of size 340. Colour, border and
     * line spacing are the same yellow, white border of 1 and 34 used by b(TextAreaDescriptor).
     */
    @Override
    public TextAreaDescriptor c(TextAreaDescriptor base, HandlerChain chain) {
        return base
                .setFont2(FontDescriptor
                        .create()
                        .setFont(FontFace.GEORGIA)
                        .setBold()
                        .setSize(340))
                .setColor(ColorDescriptor
                        .create()
                        .setYellow())
                .setBorder(1, ColorDescriptor
                        .create()
                        .setWhite())
                .setLineSpacing(34);
    }

    /**
     * Takes the chain's reel set and replaces reel 0 with a fresh reel descriptor that carries a
     * uniform speed effect of 16. The other reels stay as the chain built them, and base is
     * ignored.
     */
    @Override
    public Descriptor2 d(Descriptor2 base, HandlerChain chain) {
        return chain
                .buildReels()
                .setReel(0, chain
                        .buildReelDescriptor()
                        .setSpeedEffect(TransformDescriptor.create().setUniform(16)));
    }

    /**
     * Builds a new strip with z-order componentIdCounters and a uniform normal fill of 50. Its
     * position, grid and spin configuration are read from the chain each time this hook runs, so
     * the strip lines up with whatever reel coordinates the chain reports.
     */
    @Override
    public Descriptor2 e(Descriptor2 base, HandlerChain chain) {
        return StripBuilder.create()
                .setZOrder(GameView.componentIdCounters)
                .setPosition(chain.getReelsX(), chain.getReelsY())
                .setLayout(chain.getReelGrid())
                .setStrip(chain.getReelSpinConfig())
                .setNormalFill(TransformDescriptor.create().setUniform(50));
    }

    /**
     * Uses the chain's red/black gamble descriptor and sets the full-size and tiny card images,
     * each with the flag true; base is ignored.
     */
    @Override
    public Descriptor2 g(Descriptor2 base, HandlerChain chain) {
        return chain.buildRedBlackGamble()
                .setGambleImage("game/gamble_card.jpg", true)
                .skipGamble("game/gamble_card_tiny.jpg", true);
    }

    /**
     * Returns a new gamble.jpg image with no position set, unlike the background hook, which sets
     * (0, 0) explicitly. The same file also serves as the backdrop of the second paytable page.
     */
    @Override
    public Descriptor2 h(Descriptor2 descriptor, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
    }

    /**
     * Builds two paytable pages on the chain's paytable info. The first page layers paytable.jpg,
     * then six symbol entries (O, C, M, R, E, P), each from its own buildPaytableSettings call. It
     * then adds the ${dd_paytabletext0} text in a 450x420 frame and a small wrapped currency text
     * on the PayTable.TYPE_WIN layer. B and G get no entry on this page.
     */
    @Override
    public Descriptor2 k(Descriptor2 main, HandlerChain chain) {
        // The second page reuses gamble.jpg as its backdrop, with a centred rules header at (1082,
        // 95) and a long rules text at (1082, 500). In that text only the ${...} tokens are in
        // placeholder form, while GAMBLELIMITS, MINIMUMTOTALBET and THEORETICALRTP appear as bare
        // words.
        return chain.buildPaytableInfo()
                .addDescriptor(ContainerDescriptor.create()
                        .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg"))
                        .addChildAt(buildPaytableSettings(chain)
                                .setOrigin(140, 160)
                                .setSymbol('O')
                                .setPosition(275, 92))
                        .addChildAt(buildPaytableSettings(chain)
                                .setOrigin(135, 160)
                                .setSymbol('C')
                                .setPosition(645, 55))
                        .addChildAt(buildPaytableSettings(chain)
                                .setOrigin(125, 160)
                                .setSymbol('M')
                                .setPosition(1020, 92))
                        .addChildAt(buildPaytableSettings(chain)
                                .setOrigin(125, 160)
                                .setSymbol('R')
                                .setPosition(290, 280))
                        .addChildAt(buildPaytableSettings(chain)
                                .setSymbol('E')
                                .setPosition(660, 242))
                        .addChildAt(buildPaytableSettings(chain)
                                .setOrigin(115, 160)
                                .setSymbol('P')
                                .setPosition(1030, 280))
                        .addChildAt(buildGambleFrame()
                                .setBounds(450, 420)
                                .setPosition(335, 65)
                                .setText("${dd_paytabletext0}"))
                        .addChildAt(chain.buildSmallDynamicText()
                                .setVerticalAlign(VAlign.CENTER)
                                .setLayer(PayTable.TYPE_WIN)
                                .setBounds(70, 30)
                                .setPosition(370, 50)
                                .setText("${infotable_currency}")
                                .setWrap(true)))
                .addDescriptor(ContainerDescriptor.create()
                        .addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
                        .addChildAt(chain.buildValueText()
                                .setAlignment(HAlign.CENTER)
                                .setVerticalAlignment(VAlign.CENTER)
                                .setSize6(75, 55)
                                .setPosition2(1082, 95)
                                .setText3("${infopt_header_rules}"))
                        .addChildAt(buildBigWinSettings()
                                .setPosition(1082, 500)
                                .setText("${infopt_prize_same} ${infopt_order_adjacentexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
                                .setBounds(75, 150))
                        .setVisible2(true));
    }
}

/*
 * Desktop skin for this slot, layered over PassThroughSkin. Each override hands back the
 * descriptor or builder that the skin chain uses for one piece of the screen: the layer tree,
 * background, 5 by 3 reel grid, symbol pictures and clips, win-line text, gamble card, paytable
 * pages and fonts. Most overrides build fresh objects and ignore parent; c and the PaytableEntry
 * and ReelViewBuilder overrides change parent and return it instead. The strip, gamble and
 * paytable info all take numbers from the chain's reel origin (getReelsX, getReelsY).
 * a(PlaybackContext) preloads images and sounds after the inherited preload.
 */
package com.rennonex.slot.client.justjewelsdeluxe.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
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
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;

public class JustJewelsDeluxeDecorator extends PassThroughSkin {
    /**
     * Widget id created once when the class loads. The layer tree uses it for an empty container
     * whose size is (0, reel origin y).
     */
    public static final int rowCount = Widget.newId();

    /**
     * Builds the whole layer tree anew and drops parent. The top-level children, in order, are:
     * the centered background; a layer holding a box of 348 by 720 offset by (220, 100); a box set
     * to size (256, 0) and offset (1536, 1024) holding the reel, symbol, highlight, win and
     * further numbered layers; layer componentIdNine; and the paytable overlay tagged
     * componentIdButtonPanel. Inside the offset box, reels, symbols and highlights are added
     * before the two win layouts and the empty layers, so reordering these calls changes the child
     * sequence.
     */
    @Override
    public ContainerDescriptor a(ContainerDescriptor parent, HandlerChain parentHandlerChain) {
        return ContainerDescriptor.create()
            .addChildAt(ReflowContainerDescriptor.create().setFillPaint(HAlign.CENTER)
                .addChild3(ContainerDescriptor.create().setLayer(GameView.componentIdThree)
                    .addChildAt(parentHandlerChain.getBackground()).setEnabled2(true)))
            .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdFour)
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwentyFive).setSize2(348, 720).setOffset2(220, 100)))
            .addChildAt(ContainerDescriptor.create().setSize2(256, 0).setOffset2(1536, 1024)
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSix).addChildAt(parentHandlerChain.buildReels()))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSeven).addChildAt(parentHandlerChain.getSymbols()))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEight).addChildAt(parentHandlerChain.getHighlights()))
                .addChildAt(parentHandlerChain.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
                .addChildAt(parentHandlerChain.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))
                .addChildAt(ContainerDescriptor.create().setLayer(rowCount).setSize2(0, parentHandlerChain.getReelsY()))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEleven))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTen))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve))
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdThirteen)))
            .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdNine))
            .addChildAt(parentHandlerChain.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
    }

    /**
     * The background is game/game.jpg at the origin, and parent is not used. The small-logo and
     * thin-client skins override this same signature with their own images.
     */
    @Override
    public Descriptor2 a(Descriptor2 parent, HandlerChain parentHandlerChain) {
        return ImageDescriptor2.create().setImageFile("game/game.jpg").setPosition(0,0);
    }

    /**
     * Takes the chain's win lines and shifts them by (0x3f, 20), which is (63, 20).
     * b(SymbolHighlightText) uses the same offset for the alternative lines, so change both
     * together.
     */
    @Override
	public SymbolHighlightText a(SymbolHighlightText parent, HandlerChain parentHandlerChain) {
		return parentHandlerChain.getWinLines().setOffset(0x3f, 20);
	}

    /**
     * Reel grid of 5 columns by 3 rows, with 222 by 222 cells and a gap of 22. It is built fresh,
     * so nothing from parent carries over.
     */
    @Override
	public GridBuilder a(GridBuilder parent, HandlerChain parentHandlerChain) {
		return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).
				setGap(22);
	}

    /**
     * Returns an empty CharGlyphBuilder: no glyphs are added, and whatever parent held is
     * discarded.
     */
    @Override
	public CharGlyphBuilder a(CharGlyphBuilder parent, HandlerChain parentHandlerChain) {
		return CharGlyphBuilder.create();
	}

    /**
     * Maps the eight symbol letters C, O, M, R, B, P, G and E to their still images. The same
     * eight letters appear in b(CharSpriteBuilder) and in the FontBuilder override; a letter added
     * only here would lack an entry in those.
     */
    @Override
	public CharSpriteBuilder a(CharSpriteBuilder parent, HandlerChain parentHandlerChain) {
		return CharSpriteBuilder.create()
		        .addGlyphText('C', "game/crown.jpg")
		        .addGlyphText('O', "game/gold.jpg")
		        .addGlyphText('M', "game/money.jpg")
		        .addGlyphText('R', "game/heart.jpg")
		        .addGlyphText('B', "game/tear.jpg")
		        .addGlyphText('P', "game/square.jpg")
		        .addGlyphText('G', "game/circle.jpg")
		        .addGlyphText('E', "game/euro.jpg");
	}

    /**
     * For each of the eight letters, sets one clip under the argument 5 via setText and one
     * default clip via setDefaultText. All the files are under game/video/.
     */
    @Override public FontBuilder a(FontBuilder parent, final HandlerChain parentHandlerChain)
    {
        return FontBuilder.create().
            setText('C', 5, "game/video/crown5_00481d4d6d488a3e.flv").
            setText('O', 5, "game/video/gold5_2adf237f250b550e.flv").
            setText('M', 5, "game/video/money5_05de8063992a5fff.flv").
            setText('R', 5, "game/video/heart5_0eba8f311b863b8f.flv").
            setText('B', 5, "game/video/tear5_0cd633f9509cca83.flv").
            setText('P', 5, "game/video/square5_31a90a0e175bc76b.flv").
            setText('G', 5, "game/video/circle5_22193f554df15d04.flv").
            setText('E', 5, "game/video/euro5_45c2608d43809009.flv").
            setDefaultText('C', "game/video/crown_24400ced4a17aa4e.flv").
            setDefaultText('O', "game/video/gold_036fca31f3da096a.flv").
            setDefaultText('M', "game/video/money_746dfc437a49d8cd.flv").
            setDefaultText('R', "game/video/heart_2797b9a86e38a795.flv").
            setDefaultText('B', "game/video/tear_47f787d77562ed27.flv").
            setDefaultText('P', "game/video/square_06e76e14737a7ed9.flv").
            setDefaultText('G', "game/video/circle_29835d416878b82a.flv").
            setDefaultText('E', "game/video/euro_6c5e2bf57fa260bc.flv");
    }

    /**
     * Styles the given text area rather than replacing it: bold Georgia at size 340, yellow fill,
     * a white border of width 1 and line spacing 0x22, which is 34.
     */
    @Override
	public TextAreaDescriptor c(TextAreaDescriptor parent, HandlerChain parentHandlerChain) {
        return parent.setFont2(FontDescriptor.create()
                .setFont(FontFace.GEORGIA)
                .setBold()
                .setSize(340)
                ).setColor(ColorDescriptor.create().setYellow())
                .setBorder(1, ColorDescriptor.create().setWhite())
                .setLineSpacing(0x22);
	}

    /**
     * Gamble background image placed at (4, 0); parent is ignored.
     */
    @Override
	public Descriptor2 h(Descriptor2 parent, final HandlerChain parentHandlerChain)
    {
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(4,0);
    }

    /**
     * Reel strip drawn at the reel origin with z-order componentIdCounters. It uses the chain's
     * grid as its layout, the chain's spin config as its strip, and a uniform transform of 50 for
     * the normal fill.
     */
    @Override
    public Descriptor2 e(Descriptor2 parent, HandlerChain parentHandlerChain)
    {
        return StripBuilder.create().setZOrder(GameView.componentIdCounters)
                .setPosition(parentHandlerChain.getReelsX(), parentHandlerChain.getReelsY())
                .setLayout(parentHandlerChain.getReelGrid())
                .setStrip(parentHandlerChain.getReelSpinConfig())
                .setNormalFill(TransformDescriptor.create().setUniform(50));
    }

    /**
     * The red/black gamble is 1232 by 700 and sits 18 left of and 10 above the reel origin; with
     * reels at (100, 200), it lands at (82, 190). Its card image is flipped with a tile offset of
     * (210, 299). JustJewelsDecoratorHTML5's g override alters any GambleRedBlackDescriptor it is
     * given.
     */
    @Override
    public Descriptor2 g(Descriptor2 parent, HandlerChain parentHandlerChain)
    {
        return parentHandlerChain.buildRedBlackGamble().setPosition(parentHandlerChain.getReelsX() - 18, parentHandlerChain.getReelsY() - 10).setDimensions(1232, 700)
                .setGambleImageSource(ImageDescriptor.create().setFileName("game/gamble_card.jpg").setFlipped(true).setTileOffset(210, 299));
    }

    /**
     * Fresh dynamic text area with three bold Georgia fonts in the order 200, 180, 160, a white
     * outline of width 1 and yellow fill.
     */
    @Override
    public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor parent, HandlerChain parentHandlerChain)
    {
        return DynamicTextAreaDescriptor.create()
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                    .setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                    .setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                .setBold().setSize(160))
                .setOutline(1, ColorDescriptor.create().setWhite()
                )
                .setColor(ColorDescriptor.create().setYellow());
    }

    /**
     * Two paytable pages, added with addDescriptor. The cell size comes from the reel origin:
     * reels at (100, 200) give (100 - 16 + 256, 200 - 10) = (340, 190). Page one holds a 1232 by
     * 685 background, a logo image, entries for O, C, M, R, E and P only, a centered text block
     * from buildPaytableBase, and a right-aligned currency text on layer PayTable.TYPE_WIN. Page
     * two holds the rules header and a rule text joined from placeholders and plain words; each
     * joined piece ends with a space so the words don't run together.
     */
    @Override
	public Descriptor2 k(Descriptor2 parent, HandlerChain parentHandlerChain)  {
        return parentHandlerChain.buildPaytableInfo().setCellSize(parentHandlerChain.getReelsX() - 16 + 256, parentHandlerChain.getReelsY() - 10).setGridOrigin(1232, 685).
            addDescriptor(ContainerDescriptor.create()
                .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setOverrideSize(1232, 685).setPosition(0,0))
                .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(80, 653))
                .addChildAt(parentHandlerChain.buildPaytableEntry().setSymbol('O').setPosition(237, 63).setOrigin(160,130))
                .addChildAt(parentHandlerChain.buildPaytableEntry().setSymbol('C').setPosition(637, 30).setOrigin(160,130))
                .addChildAt(parentHandlerChain.buildPaytableEntry().setSymbol('M').setPosition(1013, 63).setOrigin(160,130))
                .addChildAt(parentHandlerChain.buildPaytableEntry().setSymbol('R').setPosition(214, 233).setOrigin(160,130))
                .addChildAt(parentHandlerChain.buildPaytableEntry().setSymbol('E').setPosition(637, 221).setOrigin(160,130))
                .addChildAt(parentHandlerChain.buildPaytableEntry().setSymbol('P').setPosition(1013, 232).setOrigin(160,130))
                .addChildAt(buildPaytableBase()
                    .setBounds(420, 408)
                    .setPosition(386, 60)
                    .setText("${justjewelsdlx_paytabletext0}")
                )
                .addChildAt(parentHandlerChain.buildSmallDynamicText().setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(260, 645).setPosition(900, 35).setText("${infotable_currency}").setAutoSize(true))
            )
            .addDescriptor(ContainerDescriptor.create().setVisible2(true)
                .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable1.jpg").setOverrideSize(1232, 685))
                .addChildAt(parentHandlerChain.buildDynamicText().setHorizontalAlign(HAlign.CENTER).setBounds(120, 80).setPosition(1000, 100).setText ("${infopt_header_rules}").setAutoSize(true))
                .addChildAt(parentHandlerChain.buildValueText().setSize6(40, 160).setPosition2(1160, 500).setAlignment(HAlign.CENTER).setLineSpacing(0x22).setText(
                    "${infopt_prize_same} ${infopt_order_adjacentexeptscatter} ${infopt_lines_selectedexeptscatter} " +
                    "${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} " +
                    "${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS " +
                    "MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}"))
            )
;
    }

    /**
     * Returns a new centered, non-autosized text area on each call, so the bounds, position and
     * text that k sets stay on that one instance. It lists seven bold italic Georgia fonts in the
     * order 196, 190, 180, 170, 160, 140, 150, with yellow fill and a white outline of width 1.
     */
    protected DynamicTextAreaDescriptor buildPaytableBase()
    {
        return DynamicTextAreaDescriptor.create()
                        .setHorizontalAlign(HAlign.CENTER)
                        .setVerticalAlign(VAlign.CENTER)
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(196)
                    )
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(190)
                    )
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(180)
                    )
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(170)
                    )
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(160)
                    )
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(140)
                    )
                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA)
                                .setItalic()
                                .setBold().setSize(150)
                    )
                    .setColor(ColorDescriptor.create().setYellow())
                    .setOutline(1, ColorDescriptor.create().setWhite())
                    .setAutoSize(false);
    }

    /**
     * Always returns null for this hook, whatever parent holds.
     */
    @Override
	public Descriptor2 b(Descriptor2 parent, HandlerChain parentHandlerChain) {
		return null;
	}

    /**
     * Alternative win lines from the chain, with the same (63, 20) offset as
     * a(SymbolHighlightText).
     */
    @Override
	public SymbolHighlightText b(SymbolHighlightText parent, HandlerChain parentHandlerChain) {
		return parentHandlerChain.getAlternativeWinLines().setOffset(0x3f, 20);
	}

    /**
     * Second image set for the same eight letters, with each file named with a _b suffix.
     */
    @Override
	public CharSpriteBuilder b(CharSpriteBuilder parent, HandlerChain parentHandlerChain) {
		return CharSpriteBuilder.create()
		        .addGlyphText('C', "game/crown_b.jpg")
		        .addGlyphText('O', "game/gold_b.jpg")
		        .addGlyphText('M', "game/money_b.jpg")
		        .addGlyphText('R', "game/heart_b.jpg")
		        .addGlyphText('B', "game/tear_b.jpg")
		        .addGlyphText('P', "game/square_b.jpg")
		        .addGlyphText('G', "game/circle_b.jpg")
		        .addGlyphText('E', "game/euro_b.jpg");
	}

    /**
     * Adjusts the given entry in place, setting size 40 and a white thickness of 2.
     */
    @Override
	public PaytableEntry a(PaytableEntry parent, HandlerChain parentHandlerChain) {
		return parent.setSize(40).
            setThickness(2, ColorDescriptor.create().setWhite());
	}

    /**
     * The preload list is: two PNG images loaded at 1 by 1 with flag false, seven full clips a to
     * g, 63 short clips (letters a to g, numbers 1 to 9 for each), and one classpath sound.
     */
    @Override
    public void a(PlaybackContext parent)
    {
        // The inherited preload runs before this skin's own files are requested.
        super.a(parent);

        // Every request goes through the context's resource manager, and the returned objects are
        // not kept.
        ResourceProvider resProv = parent.getResourceManager();
        resProv.getImage("game/luckywin.png", 1, 1, false);
        resProv.getImage("game/luckywin-small.png", 1, 1, false);

        // Clips b and d use the _v2 file names; the others do not.
        resProv.getSound("sound/jj_full_a.mp3");
        resProv.getSound("sound/jj_full_b_v2.mp3");
        resProv.getSound("sound/jj_full_c.mp3");
        resProv.getSound("sound/jj_full_d_v2.mp3");
        resProv.getSound("sound/jj_full_e.mp3");
        resProv.getSound("sound/jj_full_f.mp3");
        resProv.getSound("sound/jj_full_g.mp3");
        // Short clips follow the pattern jj_short_<letter>_<n>, with n from 1 to 9 for every
        // letter a to g, so adding a letter means adding its nine lines.
        resProv.getSound("sound/jj_short_a_1.mp3");
        resProv.getSound("sound/jj_short_a_2.mp3");
        resProv.getSound("sound/jj_short_a_3.mp3");
        resProv.getSound("sound/jj_short_a_4.mp3");
        resProv.getSound("sound/jj_short_a_5.mp3");
        resProv.getSound("sound/jj_short_a_6.mp3");
        resProv.getSound("sound/jj_short_a_7.mp3");
        resProv.getSound("sound/jj_short_a_8.mp3");
        resProv.getSound("sound/jj_short_a_9.mp3");
        resProv.getSound("sound/jj_short_b_1.mp3");
        resProv.getSound("sound/jj_short_b_2.mp3");
        resProv.getSound("sound/jj_short_b_3.mp3");
        resProv.getSound("sound/jj_short_b_4.mp3");
        resProv.getSound("sound/jj_short_b_5.mp3");
        resProv.getSound("sound/jj_short_b_6.mp3");
        resProv.getSound("sound/jj_short_b_7.mp3");
        resProv.getSound("sound/jj_short_b_8.mp3");
        resProv.getSound("sound/jj_short_b_9.mp3");
        resProv.getSound("sound/jj_short_c_1.mp3");
        resProv.getSound("sound/jj_short_c_2.mp3");
        resProv.getSound("sound/jj_short_c_3.mp3");
        resProv.getSound("sound/jj_short_c_4.mp3");
        resProv.getSound("sound/jj_short_c_5.mp3");
        resProv.getSound("sound/jj_short_c_6.mp3");
        resProv.getSound("sound/jj_short_c_7.mp3");
        resProv.getSound("sound/jj_short_c_8.mp3");
        resProv.getSound("sound/jj_short_c_9.mp3");
        resProv.getSound("sound/jj_short_d_1.mp3");
        resProv.getSound("sound/jj_short_d_2.mp3");
        resProv.getSound("sound/jj_short_d_3.mp3");
        resProv.getSound("sound/jj_short_d_4.mp3");
        resProv.getSound("sound/jj_short_d_5.mp3");
        resProv.getSound("sound/jj_short_d_6.mp3");
        resProv.getSound("sound/jj_short_d_7.mp3");
        resProv.getSound("sound/jj_short_d_8.mp3");
        resProv.getSound("sound/jj_short_d_9.mp3");
        resProv.getSound("sound/jj_short_e_1.mp3");
        resProv.getSound("sound/jj_short_e_2.mp3");
        resProv.getSound("sound/jj_short_e_3.mp3");
        resProv.getSound("sound/jj_short_e_4.mp3");
        resProv.getSound("sound/jj_short_e_5.mp3");
        resProv.getSound("sound/jj_short_e_6.mp3");
        resProv.getSound("sound/jj_short_e_7.mp3");
        resProv.getSound("sound/jj_short_e_8.mp3");
        resProv.getSound("sound/jj_short_e_9.mp3");
        resProv.getSound("sound/jj_short_f_1.mp3");
        resProv.getSound("sound/jj_short_f_2.mp3");
        resProv.getSound("sound/jj_short_f_3.mp3");
        resProv.getSound("sound/jj_short_f_4.mp3");
        resProv.getSound("sound/jj_short_f_5.mp3");
        resProv.getSound("sound/jj_short_f_6.mp3");
        resProv.getSound("sound/jj_short_f_7.mp3");
        resProv.getSound("sound/jj_short_f_8.mp3");
        resProv.getSound("sound/jj_short_f_9.mp3");
        resProv.getSound("sound/jj_short_g_1.mp3");
        resProv.getSound("sound/jj_short_g_2.mp3");
        resProv.getSound("sound/jj_short_g_3.mp3");
        resProv.getSound("sound/jj_short_g_4.mp3");
        resProv.getSound("sound/jj_short_g_5.mp3");
        resProv.getSound("sound/jj_short_g_6.mp3");
        resProv.getSound("sound/jj_short_g_7.mp3");
        resProv.getSound("sound/jj_short_g_8.mp3");
        resProv.getSound("sound/jj_short_g_9.mp3");
        // This is the only sound loaded by an absolute classpath path; all the other sounds use
        // paths under sound/.
        resProv.getSound("/com/rennonex/slot/client/res/novo/clou.mp3");
    }

    /**
     * Configures the given reel view by calling setSpinWithEnd with sound/countup_silent.mp3 and
     * the values 0.0, 500 and 250, then setting variant 2. parent is returned, not replaced.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder parent, HandlerChain parentHandlerChain)
    {
        return parent.setSpinWithEnd("sound/countup_silent.mp3", 0.0, 500, 250).setVariant(2);
    }

}

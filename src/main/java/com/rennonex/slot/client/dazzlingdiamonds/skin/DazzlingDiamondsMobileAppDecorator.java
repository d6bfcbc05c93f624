/*
 * Supplies the game's mobile skin by overriding PassThroughSkin hooks. Each hook receives a
 * default descriptor or builder and a HandlerChain, and returns what the game uses instead. Some
 * hooks discard their argument and build from scratch (background, grid, symbol images and
 * videos). Others fetch a builder from the chain and adjust it (win lines, reels, gamble,
 * paytable), and a few edit the builder passed in. The paytable hook k combines the private
 * helpers buildReels, buildWinsTable and buildInfoTable into two pages. The asset hook adds images
 * and sounds on top of those the parent registers.
 */
package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Dazzling Diamonds skin decorator for the mobile app.
 */
public class DazzlingDiamondsMobileAppDecorator extends PassThroughSkin {
    
    /**
     * Drawn from Widget once, when the class is initialised, so it is fixed for the run but
     * cannot be written as a literal elsewhere. The small-logo decorator draws its own separate
     * value.
     */
    public static final int gameId = Widget.newId();

    
    /**
     * Changing the background of the game
     */
    @Override
    public Descriptor2 a(Descriptor2 background, HandlerChain c) {
        // The given background is ignored. The path is relative, unlike the absolute classpath
        // paths used by the lobby decorator.
        return ImageDescriptor2.create().setImageFile("game/game.jpg")
                .setPosition(0, 0);
    }


    /**
     * Positions the win messages.
     */
    @Override
    public SymbolHighlightText a(SymbolHighlightText winMessages, HandlerChain c) {
        // The win lines come from the chain, not from the winMessages argument, which goes unused;
        // b uses the same 63 and 20 for the alternative lines.
        return c.getWinLines().setLineHeight(63).setAlignment(20);
    }


    /**
     * Symbol grid with 5 columns and 3 rows.
     */
    @Override
    public GridBuilder a(GridBuilder grid, HandlerChain c) {
        // A new 5 by 3 grid of 15 square 222-pixel cells replaces whatever grid was passed in.
        return GridBuilder.create()
                .setColumns(5)
                .setRows(3)
                .setCellWidth(222)
                .setCellHeight(222)
                .setGap(22);
    }


    /**
     * Symbol images as JPGs.
     */
    @Override
    public CharSpriteBuilder a(CharSpriteBuilder classicSymbolManagerBuilder, HandlerChain c) {
        // These eight letters (C, O, M, R, B, P, G, E) are also keyed in the video builder and the
        // blurred-image builder, so a symbol letter added or renamed here has matching entries to
        // keep in step there.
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
     * Animation videos of the symbols.
     */
    @Override
    public FontBuilder a(FontBuilder font, HandlerChain c) {
        // Each of the eight symbol letters gets two videos: a "_l" clip registered through setText
        // with the count 5, and a plain clip registered through setDefaultText.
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
     * Silent count-up sound for the reels view.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder classicReelsViewBuilder, HandlerChain c) {
        // Unlike the grid and symbol hooks, this one keeps the builder it is given and adds to it,
        // so settings made upstream survive.
        return classicReelsViewBuilder
                .setSpinWithEnd("sound/countup_silent.mp3", 0.0, 500, 250)
                .setVariant(2);
    }

    /**
     * Builds a symbol entry of the paytable page.
     */
    protected PaytableEntry buildReels(HandlerChain c) {
        // Starts from a fresh entry from the chain on every call and clears its symbols before
        // adding four bold Verdana sizes in falling order (155, 140, 125, 110). Because of this,
        // each of the six paytable cells in k gets its own instance. The origin (120, 160) set
        // here is the default that k overrides per symbol. 'E' is the only one that keeps it.
        return c.buildPaytableEntry().clearSymbols()
                        .setOrigin(120, 160)
                        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
                        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
                        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
                        .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
                        .setFill(ColorDescriptor.create().setWhite())
                        .setFont(HAlign.CENTER)
                        .setStyle(VAlign.CENTER)
                        .setSize(56)
                        .setThickness(2, ColorDescriptor.create().setBlack())
                ;
    }

    /**
     * Adds further images and sounds to the assets.
     */
    @Override
    public void a(PlaybackContext assetsSpecBuilder) {
        // The parent's assets are registered first, so this list only adds to them.
        super.a(assetsSpecBuilder);
        
        ResourceProvider assetList = assetsSpecBuilder.getResourceManager() ;
        // Both image variants of the lucky-win graphic are requested with the same arguments (1,
        // 1, false).
        assetList.getImage("game/luckywin.png", 1, 1, false);
        assetList.getImage("game/luckywin-small.png", 1, 1, false);
        
        // Seven full-length sounds, one for each letter a to g. The b and d files carry a "_v2"
        // suffix, so their names do not follow the plain pattern.
        assetList.getSound("sound/jj_full_a.mp3");
        assetList.getSound("sound/jj_full_b_v2.mp3");
        assetList.getSound("sound/jj_full_c.mp3");
        assetList.getSound("sound/jj_full_d_v2.mp3");
        assetList.getSound("sound/jj_full_e.mp3");
        assetList.getSound("sound/jj_full_f.mp3");
        assetList.getSound("sound/jj_full_g.mp3");

        // Seven groups follow, one for each letter a to g, with nine short clips each, which makes
        // 63 short sounds. Adding a letter or a number means extending the matching group by hand.
        assetList.getSound("sound/jj_short_a_1.mp3");
        assetList.getSound("sound/jj_short_a_2.mp3");
        assetList.getSound("sound/jj_short_a_3.mp3");
        assetList.getSound("sound/jj_short_a_4.mp3");
        assetList.getSound("sound/jj_short_a_5.mp3");
        assetList.getSound("sound/jj_short_a_6.mp3");
        assetList.getSound("sound/jj_short_a_7.mp3");
        assetList.getSound("sound/jj_short_a_8.mp3");
        assetList.getSound("sound/jj_short_a_9.mp3");

        assetList.getSound("sound/jj_short_b_1.mp3");
        assetList.getSound("sound/jj_short_b_2.mp3");
        assetList.getSound("sound/jj_short_b_3.mp3");
        assetList.getSound("sound/jj_short_b_4.mp3");
        assetList.getSound("sound/jj_short_b_5.mp3");
        assetList.getSound("sound/jj_short_b_6.mp3");
        assetList.getSound("sound/jj_short_b_7.mp3");
        assetList.getSound("sound/jj_short_b_8.mp3");
        assetList.getSound("sound/jj_short_b_9.mp3");

        assetList.getSound("sound/jj_short_c_1.mp3");
        assetList.getSound("sound/jj_short_c_2.mp3");
        assetList.getSound("sound/jj_short_c_3.mp3");
        assetList.getSound("sound/jj_short_c_4.mp3");
        assetList.getSound("sound/jj_short_c_5.mp3");
        assetList.getSound("sound/jj_short_c_6.mp3");
        assetList.getSound("sound/jj_short_c_7.mp3");
        assetList.getSound("sound/jj_short_c_8.mp3");
        assetList.getSound("sound/jj_short_c_9.mp3");

        assetList.getSound("sound/jj_short_d_1.mp3");
        assetList.getSound("sound/jj_short_d_2.mp3");
        assetList.getSound("sound/jj_short_d_3.mp3");
        assetList.getSound("sound/jj_short_d_4.mp3");
        assetList.getSound("sound/jj_short_d_5.mp3");
        assetList.getSound("sound/jj_short_d_6.mp3");
        assetList.getSound("sound/jj_short_d_7.mp3");
        assetList.getSound("sound/jj_short_d_8.mp3");
        assetList.getSound("sound/jj_short_d_9.mp3");

        assetList.getSound("sound/jj_short_e_1.mp3");
        assetList.getSound("sound/jj_short_e_2.mp3");
        assetList.getSound("sound/jj_short_e_3.mp3");
        assetList.getSound("sound/jj_short_e_4.mp3");
        assetList.getSound("sound/jj_short_e_5.mp3");
        assetList.getSound("sound/jj_short_e_6.mp3");
        assetList.getSound("sound/jj_short_e_7.mp3");
        assetList.getSound("sound/jj_short_e_8.mp3");
        assetList.getSound("sound/jj_short_e_9.mp3");

        assetList.getSound("sound/jj_short_f_1.mp3");
        assetList.getSound("sound/jj_short_f_2.mp3");
        assetList.getSound("sound/jj_short_f_3.mp3");
        assetList.getSound("sound/jj_short_f_4.mp3");
        assetList.getSound("sound/jj_short_f_5.mp3");
        assetList.getSound("sound/jj_short_f_6.mp3");
        assetList.getSound("sound/jj_short_f_7.mp3");
        assetList.getSound("sound/jj_short_f_8.mp3");
        assetList.getSound("sound/jj_short_f_9.mp3");

        assetList.getSound("sound/jj_short_g_1.mp3");
        assetList.getSound("sound/jj_short_g_2.mp3");
        assetList.getSound("sound/jj_short_g_3.mp3");
        assetList.getSound("sound/jj_short_g_4.mp3");
        assetList.getSound("sound/jj_short_g_5.mp3");
        assetList.getSound("sound/jj_short_g_6.mp3");
        assetList.getSound("sound/jj_short_g_7.mp3");
        assetList.getSound("sound/jj_short_g_8.mp3");
        assetList.getSound("sound/jj_short_g_9.mp3");
        
        // This is the only sound given an absolute classpath path, not one relative to the game's
        // resources.
        assetList.getSound("/com/rennonex/slot/client/res/novo/clou.mp3");
    }


    /**
     * Text style of the paytable text.
     */
    protected DynamicTextAreaDescriptor buildWinsTable() {
        // Used only by k for the paytable prize text. It offers five bold italic Georgia sizes
        // that fall in steps of 15, from 185 to 125. Auto-size is switched off, so the text is
        // fitted only within the bounds k sets.
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(185))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(155))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(125))
                .setColor(ColorDescriptor.create().setWhite())
                .setOutline(1, ColorDescriptor.create().setBlack())
                .setAutoSize(false)
                ;
    }


    /**
     * No wrapped win table is returned.
     */
    @Override
    public Descriptor2 b(Descriptor2 wrappedWinTable, HandlerChain c) {
        return null;
    }


    /**
     * Fonts and colors of the win table text.
     */
    @Override
    public TextAreaDescriptor b(TextAreaDescriptor winTableStyle, HandlerChain c) {
        // The win-table style passed in is edited, not replaced. It gets five bold italic Georgia
        // sizes from 176 to 120, white fill with a 1-pixel black border, and the same line spacing
        // of 34 as hook c.
        return winTableStyle.setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(176))
                .setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(160))
                .setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(145))
                .setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(130))
                .setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(120))
                .setColor(ColorDescriptor.create().setWhite())
                .setBorder(1, ColorDescriptor.create().setBlack())
                .setLineSpacing(34)
                ;
    }


    /**
     * Positions the alternate win messages.
     */
    @Override
    public SymbolHighlightText b(SymbolHighlightText winMessages, HandlerChain c) {
        // This mirrors the first win-message hook, using the chain's alternative win lines with
        // the same line height and alignment, so the two sets line up.
        return c.getAlternativeWinLines().setLineHeight(63).setAlignment(20);
    }


    /**
     * Blurred symbol images as JPGs.
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder classicSymbolManagerBuilder, HandlerChain c) {
        // Same eight letters as the plain symbol images, each mapped to its "_b" file, so each
        // symbol has both variants.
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
     * Text style of the rules text.
     */
    DynamicTextAreaDescriptor buildInfoTable() {
        // Rules text for the second paytable page in k. It is top-aligned and offers six sizes
        // from 200 to 125. Unlike buildWinsTable, it leaves auto-size at whatever default the
        // descriptor has.
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.TOP)
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(185))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(155))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(125))
                .setColor(ColorDescriptor.create().setWhite())
                .setOutline(1, ColorDescriptor.create().setBlack());
    }


    /**
     * Font and colors of the info table line.
     */
    @Override
    public TextAreaDescriptor c(TextAreaDescriptor line, HandlerChain c) {
        // The passed-in line is edited with a single bold Georgia size of 340, and keeps the same
        // colour, border and spacing as the win-table style.
        return line.setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(340))
                .setColor(ColorDescriptor.create().setWhite())
                .setBorder(1, ColorDescriptor.create().setBlack())
                .setLineSpacing(34);
    }

    /**
     * Bet label with a font of size 16.
     */
    @Override
    public Descriptor2 d(Descriptor2 wrappedBetLabel, HandlerChain c) {
        // The wrapped argument is ignored. The chain builds a reels descriptor, and only reel 0 is
        // replaced with a reel whose speed effect is a uniform transform of 16.
        return c.buildReels().setReel(0, c.buildReelDescriptor().setSpeedEffect(TransformDescriptor.create().setUniform(16)));
    }

    @Override
    public Descriptor2 e(Descriptor2 wrappedButtonsWindowShow, HandlerChain c) {
        // A new strip replaces the argument. It is placed at the chain's reel coordinates and uses
        // the chain's reel grid and spin config, so it follows any change to those. Its z-order
        // comes from GameView.componentIdCounters.
        return StripBuilder.create()
                .setZOrder(GameView.componentIdCounters)
                .setPosition(c.getReelsX(), c.getReelsY())
                .setLayout(c.getReelGrid())
                .setStrip(c.getReelSpinConfig())
                .setNormalFill(TransformDescriptor.create().setUniform(50));
    }


    /**
     * Gamble card images.
     */
    @Override
    public Descriptor2 g(Descriptor2 gambleCardSet, HandlerChain c) {
        // The red-black gamble from the chain is given a full-size card image and a tiny one, each
        // with the flag true.
        return c.buildRedBlackGamble().setGambleImage("game/gamble_card.jpg", true)
                .skipGamble("game/gamble_card_tiny.jpg", true)
                ;
    }

    @Override
    public Descriptor2 h(Descriptor2 gamble, HandlerChain c) {
        // The same image serves as the backdrop of the second paytable page in k.
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
    }

    @Override
    public Descriptor2 k(Descriptor2 wrappedInfoTable, HandlerChain c) {
        // Builds two pages. The first page holds the paytable image, six symbol cells (B and G are
        // not shown), the prize text and a small currency label. The second page holds the rules
        // header and the rules text. Each symbol cell is a new buildReels entry given its own
        // origin and position, for example 'C' at (645, 55) with origin (135, 160). The ${...}
        // strings are placeholders handed to the text descriptors.
        return c.buildPaytableInfo()
                .addDescriptor(ContainerDescriptor.create()
                        .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg"))
                        .addChildAt(buildReels(c).setOrigin(140, 160).setSymbol('O').setPosition(275, 92))
                        .addChildAt(buildReels(c).setOrigin(135, 160).setSymbol('C').setPosition(645, 55))
                        .addChildAt(buildReels(c).setOrigin(125, 160).setSymbol('M').setPosition(1020, 92))
                        .addChildAt(buildReels(c).setOrigin(125, 160).setSymbol('R').setPosition(290, 280))
                        .addChildAt(buildReels(c).setSymbol('E').setPosition(660, 242))
                        .addChildAt(buildReels(c).setOrigin(115, 160).setSymbol('P').setPosition(1030, 280))
                        .addChildAt(buildWinsTable()
                                .setBounds(450, 420)
                                .setPosition(335, 65)
                                .setText("${dd_paytabletext0}")
                                )
                        .addChildAt(c.buildSmallDynamicText().setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(70, 30).setPosition(370, 50).setText("${infotable_currency}").setWrap(true))
                )
                .addDescriptor(ContainerDescriptor.create()
                        .addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
                        .addChildAt(c.buildValueText().setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setSize6(75, 55).setPosition2(1082, 95).setText3("${infopt_header_rules}"))
                        .addChildAt(buildInfoTable().setPosition(1082, 500).setText("${infopt_prize_same} ${infopt_order_adjacentexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}").setBounds(75, 150))
                        .setVisible2(true)
                );
    }
    
}

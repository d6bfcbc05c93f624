package com.rennonex.slot.client.dazzlingdiamonds.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.engine.ui.descriptor.GroupDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.engine.ui.descriptor.SpacingDescriptor;
import com.rennonex.engine.ui.descriptor.TextBlockDescriptor;
import com.rennonex.engine.ui.descriptor.TextStyleDescriptor;
import com.rennonex.engine.ui.descriptor.ViewDescriptor;
import com.rennonex.engine.ui.styles.FontFamily;
import com.rennonex.engine.ui.styles.HorizontalAlignment;
import com.rennonex.engine.ui.styles.VerticalAlignment;
import com.rennonex.engine.ui.widget.AssetList;
import com.rennonex.engine.ui.widget.AssetsSpecBuilder;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.gui.ComponentIds;
import com.rennonex.slot.client.gui.builders.ButtonsWindowBuilder;
import com.rennonex.slot.client.gui.builders.ClassicReelsViewBuilder;
import com.rennonex.slot.client.gui.builders.ClassicSymbolManagerBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.SymbolPrizesBuilder;
import com.rennonex.slot.client.gui.builders.SymbolVideosBuilder;
import com.rennonex.slot.client.gui.builders.WinMessagesBuilder;
import com.rennonex.slot.client.gui.components.TextTypes;
import com.rennonex.slot.client.skin.InjectorContext;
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
    public ViewDescriptor decorateBackground(ViewDescriptor background, InjectorContext c) {
        // The incoming background is ignored and replaced by a full image anchored at the top-left
        // corner.
        return ImageDescriptor2.create().setImageFile("game/game.jpg")
                .setPosition(0, 0);
    }


    /**
     * Positions the win messages.
     */
    @Override
    public WinMessagesBuilder decorateWinMessages(WinMessagesBuilder winMessages, InjectorContext c) {
        // A new builder is taken from the context instead of adjusting the wrapped one. Offset 63
        // and padding 20 match decorateAlternateWinMessages, so change both together.
        return c.createWinMessages().setOffset(63).setPadding(20);
    }


    /**
     * Symbol grid with 5 columns and 3 rows.
     */
    @Override
    public GridBuilder decorateGrid(GridBuilder grid, InjectorContext c) {
        // The incoming grid is discarded. With 22 px spacing only between cells, the grid spans
        // 5*222+4*22 = 1198 px wide and 3*222+2*22 = 710 px high.
        return GridBuilder.create()
                .setColumns(5)
                .setRows(3)
                .setCellWidth(222)
                .setCellHeight(222)
                .setSpacing(22);
    }


    /**
     * Symbol images as JPGs.
     */
    @Override
    public ClassicSymbolManagerBuilder decorateSymbols(ClassicSymbolManagerBuilder classicSymbolManagerBuilder, InjectorContext c) {
        // These eight symbol letters must match the ones used in decorateSymbolVideos,
        // decorateBlurredSymbols and the paytable entries. A letter added here without matching
        // entries there has no video or blurred image.
        return ClassicSymbolManagerBuilder.create()
                .addSymbol('C', "game/symbols/diamond.jpg")
                .addSymbol('O', "game/symbols/ring.jpg")
                .addSymbol('M', "game/symbols/money.jpg")
                .addSymbol('R', "game/symbols/heart.jpg")
                .addSymbol('B', "game/symbols/green.jpg")
                .addSymbol('P', "game/symbols/magenta.jpg")
                .addSymbol('G', "game/symbols/blue.jpg")
                .addSymbol('E', "game/symbols/watch.jpg");
    }

    
    /**
     * Animation videos of the symbols.
     */
    @Override
    public SymbolVideosBuilder decorateSymbolVideos(SymbolVideosBuilder font, InjectorContext c) {
        // The "_l" clips are bound to a count of 5, which equals the column count in decorateGrid.
        // The plain clips are registered per symbol with no count.
        return SymbolVideosBuilder.create()
                .addVideoForCount('C', 5, "game/video/diamond_l.flv")
                .addVideoForCount('O', 5, "game/video/ring_l.flv")
                .addVideoForCount('M', 5, "game/video/money_l.flv")
                .addVideoForCount('R', 5, "game/video/heart_l.flv")
                .addVideoForCount('B', 5, "game/video/green_l.flv")
                .addVideoForCount('P', 5, "game/video/magenta_l.flv")
                .addVideoForCount('G', 5, "game/video/blue_l.flv")
                .addVideoForCount('E', 5, "game/video/watch_l.flv")
                
                .addVideo('C', "game/video/diamond.flv")
                .addVideo('O', "game/video/ring.flv")
                .addVideo('M', "game/video/money.flv")
                .addVideo('R', "game/video/heart.flv")
                .addVideo('B', "game/video/green.flv")
                .addVideo('P', "game/video/magenta.flv")
                .addVideo('G', "game/video/blue.flv")
                .addVideo('E', "game/video/watch.flv");
                
    }

    
    /**
     * Silent count-up sound for the reels view.
     */
    @Override
    public ClassicReelsViewBuilder decorateReelsView(ClassicReelsViewBuilder classicReelsViewBuilder, InjectorContext c) {
        // This decorates the incoming builder rather than creating a new one, so settings made
        // earlier in the chain are kept. The count-up sound is registered at volume 0.0.
        return classicReelsViewBuilder
                .setCountUpSound("sound/countup_silent.mp3", 0.0, 500, 250)
                .setCountUpMode(2);
    }

    /**
     * Builds a symbol entry of the paytable page.
     */
    protected SymbolPrizesBuilder buildReels(InjectorContext c) {
        // Called once per paytable entry. Callers override the 120x160 size, except the 'E' entry,
        // which keeps it. The four fonts run from 155 down to 110 in steps of 15.
        return c.paytable().createSymbolPrizes()
                        .setSize(120, 160)
                        .addFont(FontDescriptor.create().setFamily(FontFamily.NUMERIC).setBold().setSize(155))
                        .addFont(FontDescriptor.create().setFamily(FontFamily.NUMERIC).setBold().setSize(140))
                        .addFont(FontDescriptor.create().setFamily(FontFamily.NUMERIC).setBold().setSize(125))
                        .addFont(FontDescriptor.create().setFamily(FontFamily.NUMERIC).setBold().setSize(110))
                        .setColor(ColorDescriptor.create().setWhite())
                        .setHorizontalAlignment(HorizontalAlignment.CENTER)
                        .setVerticalAlignment(VerticalAlignment.MIDDLE)
                        .setLineHeight(56)
                        .setOutline(2, ColorDescriptor.create().setBlack())
                ;
    }

    /**
     * Adds further images and sounds to the assets.
     */
    @Override
    public void addAssets(AssetsSpecBuilder assetsSpecBuilder) {
        // Base assets are added first, and the entries below only append to them.
        super.addAssets(assetsSpecBuilder);
        
        AssetList assetList = assetsSpecBuilder.assets() ;
        assetList.addImage("game/luckywin.png", 1, 1, false);
        assetList.addImage("game/luckywin-small.png", 1, 1, false);
        
        // Seven full-length sounds, a to g. Only b and d use the "_v2" names, so paths must be
        // copied exactly.
        assetList.addSound("sound/jj_full_a.mp3");
        assetList.addSound("sound/jj_full_b_v2.mp3");
        assetList.addSound("sound/jj_full_c.mp3");
        assetList.addSound("sound/jj_full_d_v2.mp3");
        assetList.addSound("sound/jj_full_e.mp3");
        assetList.addSound("sound/jj_full_f.mp3");
        assetList.addSound("sound/jj_full_g.mp3");

        // Nine short sounds for each letter a to g, 63 files in total across these blocks. Each
        // group must keep numbers 1 to 9.
        assetList.addSound("sound/jj_short_a_1.mp3");
        assetList.addSound("sound/jj_short_a_2.mp3");
        assetList.addSound("sound/jj_short_a_3.mp3");
        assetList.addSound("sound/jj_short_a_4.mp3");
        assetList.addSound("sound/jj_short_a_5.mp3");
        assetList.addSound("sound/jj_short_a_6.mp3");
        assetList.addSound("sound/jj_short_a_7.mp3");
        assetList.addSound("sound/jj_short_a_8.mp3");
        assetList.addSound("sound/jj_short_a_9.mp3");

        assetList.addSound("sound/jj_short_b_1.mp3");
        assetList.addSound("sound/jj_short_b_2.mp3");
        assetList.addSound("sound/jj_short_b_3.mp3");
        assetList.addSound("sound/jj_short_b_4.mp3");
        assetList.addSound("sound/jj_short_b_5.mp3");
        assetList.addSound("sound/jj_short_b_6.mp3");
        assetList.addSound("sound/jj_short_b_7.mp3");
        assetList.addSound("sound/jj_short_b_8.mp3");
        assetList.addSound("sound/jj_short_b_9.mp3");

        assetList.addSound("sound/jj_short_c_1.mp3");
        assetList.addSound("sound/jj_short_c_2.mp3");
        assetList.addSound("sound/jj_short_c_3.mp3");
        assetList.addSound("sound/jj_short_c_4.mp3");
        assetList.addSound("sound/jj_short_c_5.mp3");
        assetList.addSound("sound/jj_short_c_6.mp3");
        assetList.addSound("sound/jj_short_c_7.mp3");
        assetList.addSound("sound/jj_short_c_8.mp3");
        assetList.addSound("sound/jj_short_c_9.mp3");

        assetList.addSound("sound/jj_short_d_1.mp3");
        assetList.addSound("sound/jj_short_d_2.mp3");
        assetList.addSound("sound/jj_short_d_3.mp3");
        assetList.addSound("sound/jj_short_d_4.mp3");
        assetList.addSound("sound/jj_short_d_5.mp3");
        assetList.addSound("sound/jj_short_d_6.mp3");
        assetList.addSound("sound/jj_short_d_7.mp3");
        assetList.addSound("sound/jj_short_d_8.mp3");
        assetList.addSound("sound/jj_short_d_9.mp3");

        assetList.addSound("sound/jj_short_e_1.mp3");
        assetList.addSound("sound/jj_short_e_2.mp3");
        assetList.addSound("sound/jj_short_e_3.mp3");
        assetList.addSound("sound/jj_short_e_4.mp3");
        assetList.addSound("sound/jj_short_e_5.mp3");
        assetList.addSound("sound/jj_short_e_6.mp3");
        assetList.addSound("sound/jj_short_e_7.mp3");
        assetList.addSound("sound/jj_short_e_8.mp3");
        assetList.addSound("sound/jj_short_e_9.mp3");

        assetList.addSound("sound/jj_short_f_1.mp3");
        assetList.addSound("sound/jj_short_f_2.mp3");
        assetList.addSound("sound/jj_short_f_3.mp3");
        assetList.addSound("sound/jj_short_f_4.mp3");
        assetList.addSound("sound/jj_short_f_5.mp3");
        assetList.addSound("sound/jj_short_f_6.mp3");
        assetList.addSound("sound/jj_short_f_7.mp3");
        assetList.addSound("sound/jj_short_f_8.mp3");
        assetList.addSound("sound/jj_short_f_9.mp3");

        assetList.addSound("sound/jj_short_g_1.mp3");
        assetList.addSound("sound/jj_short_g_2.mp3");
        assetList.addSound("sound/jj_short_g_3.mp3");
        assetList.addSound("sound/jj_short_g_4.mp3");
        assetList.addSound("sound/jj_short_g_5.mp3");
        assetList.addSound("sound/jj_short_g_6.mp3");
        assetList.addSound("sound/jj_short_g_7.mp3");
        assetList.addSound("sound/jj_short_g_8.mp3");
        assetList.addSound("sound/jj_short_g_9.mp3");
        
        // An absolute resource path, unlike the relative "sound/" entries above.
        assetList.addSound("/com/rennonex/slot/client/res/novo/clou.mp3");
    }


    /**
     * Text style of the paytable text.
     */
    protected TextBlockDescriptor buildWinsTable() {
        // Word wrap is off, so the paytable text stays on one line inside the 335x65 box it is
        // given. Five fonts run from 185 down to 125.
        return TextBlockDescriptor.create()
                .setHorizontalAlignment(HorizontalAlignment.CENTER)
                .setVerticalAlignment(VerticalAlignment.MIDDLE)
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(185))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(170))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(155))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(140))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(125))
                .setColor(ColorDescriptor.create().setWhite())
                .setOutline(1, ColorDescriptor.create().setBlack())
                .setWordWrap(false)
                ;
    }


    /**
     * No wrapped win table is returned.
     */
    @Override
    public ViewDescriptor decorateWinTable(ViewDescriptor wrappedWinTable, InjectorContext c) {
        return null;
    }


    /**
     * Fonts and colors of the win table text.
     */
    @Override
    public TextStyleDescriptor decorateWinTableStyle(TextStyleDescriptor winTableStyle, InjectorContext c) {
        // Font styles are appended to the incoming style, so any styles it already holds come
        // first. Sizes run 176, 160, 145, 130, 120.
        return winTableStyle.addFontStyle(FontDescriptor.create().setFamily(FontFamily.REGULAR).setBold().setItalic().setSize(176))
                .addFontStyle(FontDescriptor.create().setFamily(FontFamily.REGULAR).setBold().setItalic().setSize(160))
                .addFontStyle(FontDescriptor.create().setFamily(FontFamily.REGULAR).setBold().setItalic().setSize(145))
                .addFontStyle(FontDescriptor.create().setFamily(FontFamily.REGULAR).setBold().setItalic().setSize(130))
                .addFontStyle(FontDescriptor.create().setFamily(FontFamily.REGULAR).setBold().setItalic().setSize(120))
                .setTextColor(ColorDescriptor.create().setWhite())
                .setTextOutline(1, ColorDescriptor.create().setBlack())
                .setLineHeight(34)
                ;
    }


    /**
     * Positions the alternate win messages.
     */
    @Override
    public WinMessagesBuilder decorateAlternateWinMessages(WinMessagesBuilder winMessages, InjectorContext c) {
        // Same offset and padding as decorateWinMessages; keep both in step.
        return c.createWinMessages().setOffset(63).setPadding(20);
    }


    /**
     * Blurred symbol images as JPGs.
     */
    @Override
    public ClassicSymbolManagerBuilder decorateBlurredSymbols(ClassicSymbolManagerBuilder classicSymbolManagerBuilder, InjectorContext c) {
        // Same eight letters as decorateSymbols, each pointing to the "_b" variant of the image.
        return ClassicSymbolManagerBuilder.create()
                .addSymbol('C', "game/symbols/diamond_b.jpg")
                .addSymbol('O', "game/symbols/ring_b.jpg")
                .addSymbol('M', "game/symbols/money_b.jpg")
                .addSymbol('R', "game/symbols/heart_b.jpg")
                .addSymbol('B', "game/symbols/green_b.jpg")
                .addSymbol('P', "game/symbols/magenta_b.jpg")
                .addSymbol('G', "game/symbols/blue_b.jpg")
                .addSymbol('E', "game/symbols/watch_b.jpg");
        
    }

    /**
     * Text style of the rules text.
     */
    TextBlockDescriptor buildInfoTable() {
        // Aligned to the top and given no size here. The rules page sets it to 1082x500 inside a
        // scrollable group, so long text starts at the top. Six fonts run from 200 down to 125.
        return TextBlockDescriptor.create()
                .setHorizontalAlignment(HorizontalAlignment.CENTER)
                .setVerticalAlignment(VerticalAlignment.TOP)
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(200))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(185))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(170))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(155))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(140))
                .addFont(FontDescriptor.create().setFamily(FontFamily.REGULAR).setItalic().setBold().setSize(125))
                .setColor(ColorDescriptor.create().setWhite())
                .setOutline(1, ColorDescriptor.create().setBlack());
    }


    /**
     * Font and colors of the info table line.
     */
    @Override
    public TextStyleDescriptor decorateInfoLineStyle(TextStyleDescriptor line, InjectorContext c) {
        // A single bold font of size 340 with line height 34, appended to the incoming line style.
        return line.addFontStyle(FontDescriptor.create().setFamily(FontFamily.REGULAR).setBold().setSize(340))
                .setTextColor(ColorDescriptor.create().setWhite())
                .setTextOutline(1, ColorDescriptor.create().setBlack())
                .setLineHeight(34);
    }

    /**
     * Bet label with a font of size 16.
     */
    @Override
    public ViewDescriptor decorateBetLabel(ViewDescriptor wrappedBetLabel, InjectorContext c) {
        // Only font slot 0 is set on a fresh bet label from the context. The wrapped label is not
        // used.
        return c.createBetLabel().setFont(0, c.createFont().setSize(16));
    }

    /**
     * The buttons window covers the whole screen as reported by the context, with spacing 50
     * between buttons.
     */
    @Override
    public ViewDescriptor decorateButtonsWindow(ViewDescriptor wrappedButtonsWindowShow, InjectorContext c) {
        return ButtonsWindowBuilder.create()
                .setId(ComponentIds.componentIdCounters)
                .setDimensions(c.getScreenWidth(), c.getScreenHeight())
                .setStyle(c.getButtonsStyle())
                .setLayout(c.getButtonsLayout())
                .setSpacing(SpacingDescriptor.create().setValue(50));
    }


    /**
     * Gamble card images.
     */
    @Override
    public ViewDescriptor decorateGambleCards(ViewDescriptor gambleCardSet, InjectorContext c) {
        // The small card image is set alongside the full-size card.
        return c.createGambleCards().setCardImage("game/gamble_card.jpg", true)
                .setSmallCardImage("game/gamble_card_tiny.jpg", true)
                ;
    }

    /**
     * The gamble view is replaced by a static image. The same file backs the rules page of the
     * info table.
     */
    @Override
    public ViewDescriptor decorateGamble(ViewDescriptor gamble, InjectorContext c) {
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
    }

    /**
     * Two pages. The paytable page places prize entries for O, C, M, R, E and P over the paytable
     * image, plus a currency label that shrinks to fit 370x50. The rules page is scrollable. The
     * "${...}" keys are resolved outside this class, and the uppercase words are passed through as
     * written.
     */
    @Override
    public ViewDescriptor decorateInfoTable(ViewDescriptor wrappedInfoTable, InjectorContext c) {
        return c.createInfoTable()
                .addPage(GroupDescriptor.create()
                        .add(ImageDescriptor2.create().setImageFile("game/paytable.jpg"))
                        .add(buildReels(c).setSize(140, 160).setSymbol('O').setLocation(275, 92))
                        .add(buildReels(c).setSize(135, 160).setSymbol('C').setLocation(645, 55))
                        .add(buildReels(c).setSize(125, 160).setSymbol('M').setLocation(1020, 92))
                        .add(buildReels(c).setSize(125, 160).setSymbol('R').setLocation(290, 280))
                        .add(buildReels(c).setSymbol('E').setLocation(660, 242))
                        .add(buildReels(c).setSize(115, 160).setSymbol('P').setLocation(1030, 280))
                        .add(buildWinsTable()
                                .setLocation(450, 420)
                                .setSize(335, 65)
                                .setText("${dd_paytabletext0}")
                                )
                        .add(c.createLabel().setVerticalAlignment(VerticalAlignment.MIDDLE).setType(TextTypes.TYPE_WIN).setLocation(70, 30).setSize(370, 50).setText("${infotable_currency}").setAutoShrink(true))
                )
                .addPage(GroupDescriptor.create()
                        .add(ImageDescriptor2.create().setImageFile("game/gamble.jpg"))
                        .add(c.createHeader().alignHorizontally(HorizontalAlignment.CENTER).alignVertically(VerticalAlignment.MIDDLE).setLocation(75, 55).setSize(1082, 95).setTitle("${infopt_header_rules}"))
                        .add(buildInfoTable().setSize(1082, 500).setText("${infopt_prize_same} ${infopt_order_adjacentexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}").setLocation(75, 150))
                        .setScrollable(true)
                );
    }
    
}

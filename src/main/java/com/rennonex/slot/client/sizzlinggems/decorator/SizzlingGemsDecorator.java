package com.rennonex.slot.client.sizzlinggems.decorator;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * A simple decoration for customizing the look and feel of a SizzlingGems game.
 * <ul>
 * <li> FLV videos are used for the animated symbols.
 * <li> Paytable has a background image layer.
 * <li> Video highlight is used.
 * </ul>
 * 
 */
public class SizzlingGemsDecorator extends PassThroughSkin {
    /**
     * Creates a SizzlingGemsDecorator.
     */
    public SizzlingGemsDecorator() {
    }
    
    /**
     * Replaces the base with the background image of the game.
     * @param a_base  The original children stored in the visual container (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The background image.
     */
    @Override
    public Descriptor2 a(Descriptor2 a_base, HandlerChain a_handler) {
        // Both arguments are ignored and a new descriptor is built on every call, so no background
        // from earlier in the chain is kept.
        return ImageDescriptor2.create().setImageFile("game/game.jpg");
    }
    
    /**
     * Customizes the symbol highlight colors.
     * @param a_base  The original symbol highlight (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The symbol highlight of the handler chain with yellow colors.
     */
    @Override
    public SymbolHighlightText a(SymbolHighlightText a_base, HandlerChain a_handler) {
        // This starts from the chain's highlight text rather than a_base. The first colour is full
        // yellow (255, 255, 0). The second is a darker yellow (0x96 = 150 per channel, about 59%
        // of 255).
        return a_handler.getWinLines().setImages(
                ColorDescriptor.create().setRgbComponents(0xff, 0xff, 0x0),
                ColorDescriptor.create().setRgbComponents(0x96, 0x96, 0x0));
    }
    
    /**
     * Customizes the char sprites to use the specific symbols of Sizzling Gems.
     * @param a_base  The original char sprite map (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  A new char sprite map with the Sizzling Gems symbols.
     */
    @Override
    public CharSpriteBuilder a(CharSpriteBuilder a_base, HandlerChain a_handler) {
        // A new builder is returned, so nothing from a_base survives. These eight characters are
        // the symbol set: decorateSecondarySymbols, decorateSymbolVideos, decorateSounds and the
        // paytable pages all use the same letters, so a symbol added here must be added in each of
        // those too.
        return CharSpriteBuilder.create()
               .addGlyphText('7', "symbols/seven.jpg")
               .addGlyphText('M', "symbols/melon.jpg")
               .addGlyphText('G', "symbols/grapes.jpg")
               .addGlyphText('P', "symbols/plum.jpg")
               .addGlyphText('O', "symbols/orange.jpg")
               .addGlyphText('L', "symbols/lemon.jpg")
               .addGlyphText('C', "symbols/cherry.jpg")
               .addGlyphText('S', "symbols/star.jpg");
    }
    
    /**
     * Customizes the reel symbols to use FLV videos for the different symbols.
     * @param a_base  The original reel symbols (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  A new mapping of symbol and count to video.
     */
    @Override
    public FontBuilder a(FontBuilder a_base, HandlerChain a_handler) {
        // Entries are keyed by symbol and count. '7' has videos for counts 1 to 5, 'C' for 2 to 5,
        // and every other symbol for 3 to 5. Counts up to 4 share each symbol's first video, and
        // count 5 uses its second one. Any combination not listed is absent from this builder.
        return FontBuilder.create()
               .setText('7', 1, "videos/seven1_5511d0f64d90a727.flv")
               .setText('7', 2, "videos/seven1_5511d0f64d90a727.flv")
               .setText('C', 2, "videos/cherry1_0976b780698e3612.flv")
               .setText('7', 3, "videos/seven1_5511d0f64d90a727.flv")
               .setText('M', 3, "videos/melon1_445ae8727bce93e5.flv")
               .setText('G', 3, "videos/grapes1_2411e8f3335b817b.flv")
               .setText('P', 3, "videos/plum1_011b08b9ffe56237.flv")
               .setText('O', 3, "videos/orange1_7450d25c5cbc899d.flv")
               .setText('L', 3, "videos/lemon1_5843182360f2e1c8.flv")
               .setText('C', 3, "videos/cherry1_0976b780698e3612.flv")
               .setText('S', 3, "videos/star1_75131a517ab2eaa9.flv")
               .setText('7', 4, "videos/seven1_5511d0f64d90a727.flv")
               .setText('M', 4, "videos/melon1_445ae8727bce93e5.flv")
               .setText('G', 4, "videos/grapes1_2411e8f3335b817b.flv")
               .setText('P', 4, "videos/plum1_011b08b9ffe56237.flv")
               .setText('O', 4, "videos/orange1_7450d25c5cbc899d.flv")
               .setText('L', 4, "videos/lemon1_5843182360f2e1c8.flv")
               .setText('C', 4, "videos/cherry1_0976b780698e3612.flv")
               .setText('S', 4, "videos/star1_75131a517ab2eaa9.flv")
               .setText('7', 5, "videos/seven2_0c63008f2ef1a948.flv")
               .setText('M', 5, "videos/melon2_22e62edc1b0b2ceb.flv")
               .setText('G', 5, "videos/grapes2_4e1f77c47154f2b3.flv")
               .setText('P', 5, "videos/plum2_19c223047ee6b5a2.flv")
               .setText('O', 5, "videos/orange2_3b424fa040e4130c.flv")
               .setText('L', 5, "videos/lemon2_32b5e77418d36bad.flv")
               .setText('C', 5, "videos/cherry2_1e9d4b203a69d156.flv")
               .setText('S', 5, "videos/star2_69c676097ee0f8b7.flv");
    }
    
    /**
     * Customizes the reel sound effects, with special effects for 3, 4 and 5 'S' symbols.
     * @param a_base  The original reel view.
     * @param a_handler  The next handler in the decoration chain.
     * @return  The reel view with the sound effects added.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder a_base, HandlerChain a_handler) {
        // Unlike the other overrides, this one builds on a_base, so reel settings from earlier
        // handlers are kept. The 'S' sounds for 3, 4 and 5 reuse the files of the 2.0, 100.0 and
        // 400000.0 labels. The label thresholds are listed in ascending order, from 1.0 to
        // 400000.0.
        return a_base.enableLooping()
               .setVariant(2)
               .setSpinWithEnd("sounds/count.mp3", 22.0, 185, 200)
               .setSymbol('S', 3, "sounds/sizzling_gems_pic3_4_5_6_x3.mp3")
               .setSymbol('S', 4, "sounds/sizzling_gems_pic3_4_5_6_x5.mp3")
               .setSymbol('S', 5, "sounds/sizzling_gems_top_x5.mp3")
               .addLabel(1.0, "sounds/sizzling_gems_pic6_x2.mp3")
               .addLabel(2.0, "sounds/sizzling_gems_pic3_4_5_6_x3.mp3")
               .addLabel(10.0, "sounds/sizzling_gems_top_x3.mp3")
               .addLabel(100.0, "sounds/sizzling_gems_pic3_4_5_6_x5.mp3")
               .addLabel(499.0, "sounds/sizzling_gems_top_x4.mp3")
               .addLabel(400000.0, "sounds/sizzling_gems_top_x5.mp3");
    }
    
    /**
     * Modifies the placement and size of the entries on the actual paytable.
     * @param a_base  The original paytable entry.
     * @param a_handler  The next handler in the decoration chain.
     * @return  The modified paytable entry.
     */
    @Override
    public PaytableEntry a(PaytableEntry a_base, HandlerChain a_handler) {
        // The base entry is adjusted, not replaced. The mobile decorator uses origin (208, 140)
        // and size 44 + 1 = 45 instead.
        return a_base.setOrigin(205, 140).setSize(44);
    }
    
    /**
     * Customizes the header of the info panel.
     * @return  The fonts, color, and bounds needed to display a proper header.
     */
    DynamicTextAreaDescriptor createInfoHeader() {
        // A new descriptor is built on each call, so each caller can set its own text. The header
        // offers two bold Verdana sizes, 450 then 400, listed largest first.
        return DynamicTextAreaDescriptor.create().setPosition(1110, 120)
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(1, ColorDescriptor.create().setWhite())
                .setMargins(0, 0, 0, 0).setBounds(20, 20);
    }
    
    /**
     * Customizes the second char sprite set to use the specific symbols of Sizzling Gems.
     * @param a_base  The original char sprite map (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  A new char sprite map with the Sizzling Gems symbols.
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder a_base, HandlerChain a_handler) {
        // This mirrors decorateSymbols with the "_b" images. Both maps must hold the same eight
        // characters.
        return CharSpriteBuilder.create()
               .addGlyphText('7', "symbols/seven_b.jpg")
               .addGlyphText('M', "symbols/melon_b.jpg")
               .addGlyphText('G', "symbols/grapes_b.jpg")
               .addGlyphText('P', "symbols/plum_b.jpg")
               .addGlyphText('O', "symbols/orange_b.jpg")
               .addGlyphText('L', "symbols/lemon_b.jpg")
               .addGlyphText('C', "symbols/cherry_b.jpg")
               .addGlyphText('S', "symbols/star_b.jpg");
    }

    /**
     * Customizes the info text blob.
     * @return  The fonts, color, margins, and bounds needed to display the text.
     */
    DynamicTextAreaDescriptor createInfoText() {
        // The text offers four bold Verdana sizes, falling in steps of 15: 200, 185, 170, 155.
        // Vertical alignment is TOP here, while the header uses CENTER.
        return DynamicTextAreaDescriptor.create().setPosition(1110, 470)
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
                .setColor(ColorDescriptor.create().setGray())
                .setOutline(1, ColorDescriptor.create().setWhite())
                .setMargins(70, 70, 0, 0).setBounds(20, 140);
    }

    /**
     * Customizes the Novomatic logo in paytable and info tabs.
     * @return  The image needed to display a proper logo.
     */
    ImageDescriptor2 createNovomaticLogo() {
        // A new descriptor is built on each call, so every paytable page gets its own logo
        // instance at (1035, 615).
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1035, 615);
    }
    
    /**
     * Customizes the gamble card and the red/black buttons with images.
     * @param a_base  The original descriptor (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The gamble card panel with card images and button images.
     */
    @Override
    public Descriptor2 g(Descriptor2 a_base, HandlerChain a_handler) {
        // The panel comes from the chain, not a_base. Both buttons take their tile offset from the
        // shared DecoratorDynScreens button size, so the red and black images must use that same
        // tile size.
        return a_handler.buildRedBlackGamble().
               setGambleImage("game/gamble_card.jpg", true).
               skipGamble("game/gamble_card_tiny.jpg", true).
               addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID,
                       (Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().
                               setFileName("game/b_gamble_r.png").
                               setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()))).
               addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID,
                       (Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().
                               setFileName("game/b_gamble_b.png").
                               setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight())));
    }
    
    /**
     * Replaces the gamble help view with a background image.
     * @param a_base  The original descriptor (will be ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The new descriptor displaying a background image.
     */
    @Override
    public Descriptor2 h(Descriptor2 a_base, HandlerChain a_handler) {
        // a_base is ignored. The gamble help view becomes a single image at the origin.
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0);
    }
    
    /**
     * Creates the actual paytable screen, including symbols and info text.
     * @param a_base  The original container for symbols and text (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The paytable pages: the symbol page and the rules page.
     */
    @Override
    public Descriptor2 k(Descriptor2 a_base, HandlerChain a_handler) {
        // Pages are appended in order: the symbol page, then the rules page. On the symbol page
        // the chain's text areas have clearFonts called first, so only the sizes listed here
        // apply: 150 to 90 for the '7' text and 120 to 50 for the mirrored currency layer on
        // PayTable.TYPE_WIN. The logo image is added twice on this page, at (45, 675) and at
        // (1035, 615). Placeholders in ${...} and the bare upper-case words in the rules text must
        // be kept exactly as written.
        return a_handler.buildPaytableInfo().addDescriptor(ContainerDescriptor.create()
                .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg"))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('7').setPosition(90, 50))
                .addChildAt(a_handler.buildDynamicText().setPosition(260, 65)
                        .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                        .setText ("${sizzling_gems_paytable_text0}").setMargins(5, 5, 0, 5).setBounds(40, 190)
                        .clearFonts().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(115))
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(90)))
                .addChildAt(a_handler.buildDynamicText().clearFonts()
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(80))
                                     .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(50)).setHorizontalAlign(HAlign.CENTER)
                                     .setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(25, 608)
                                     .setPosition(290, 31).setText("${infotable_currency}").setOutline(2, ColorDescriptor.create().setWhite()).setMirrored(true))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('S').setPosition(905, 50))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('G').setPosition(90, 285))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('O').setPosition(495, 285))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('P').setPosition(905, 285))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('L').setPosition(90, 460))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('M').setPosition(495, 460))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('C').setPosition(905, 460))
                .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(45, 675))
                .addChildAt(createNovomaticLogo()))
            .addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
                .addChildAt(createInfoHeader()
                        .setText ("${infopt_header_rules}"))
                .addChildAt(createInfoText()
                        .setText ("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} "
                                + "${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} "
                                + "${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}"))
                .addChildAt(createNovomaticLogo()));
    }
    
    /**
     * Creates the highlight decorator for winning paylines.
     * @param a_base  The original highlight descriptor (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  A highlight multiplexer on the reel board using video highlights.
     */
    @Override
    public Descriptor2 l(Descriptor2 a_base, HandlerChain a_handler) {
        // Position, layout and symbols all come from the chain. The video highlight therefore
        // follows whatever reel setup earlier handlers produced, and it sits on the reel board
        // layer.
        return SymbolHighlightMultiplexer.create().setLayer(GameView.componentIdReelBoard).setPosition(a_handler.getReelsX(), a_handler.getReelsY()).add(
               SymbolHighlightVideo.create().setLayout(a_handler.getReelGrid()).setListener(a_handler.getSymbolVideos()).enableShadow().setHeight(2));
    }
}

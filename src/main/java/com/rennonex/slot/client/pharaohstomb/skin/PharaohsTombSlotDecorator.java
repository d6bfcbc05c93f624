/*
 * Builds the Pharaoh's Tomb look and sound by overriding the PassThroughSkin hooks. Each hook
 * returns a descriptor or builder filled with asset paths, positions, fonts and colours.
 * HandlerChain supplies shared geometry and ready-made pieces: the reel origin, reel grid, spin
 * and stop configs, the background, reels, symbols and win layouts. Private helpers build repeated
 * parts, such as the reel view, the banner text area, the prize-list text areas and the per-symbol
 * paytable entries. Most hooks ignore the descriptor passed in and return a new one. The two
 * SymbolHighlightText hooks and the first ReelViewBuilder hook extend the one they receive.
 * a(PlaybackContext) fetches extra images, videos and sounds that the descriptors built here do
 * not name.
 */
package com.rennonex.slot.client.pharaohstomb.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;

/**
 * Has no fields and keeps no state between calls, so the overrides can be called in any order.
 * Each call rebuilds its descriptors from literals and from values read from the HandlerChain it
 * is given.
 */
public class PharaohsTombSlotDecorator extends PassThroughSkin
{        
    /**
     * Builds the base-game reel set that d() returns. c() builds the same chain but leaves out the
     * two addSymbol/addCoordinates sound entries and setSpinSpeed(500). A change to the shared
     * settings must be made in both places.
     */
    private ReelsBuilder createReelView(HandlerChain chain)
    {
        // Position and layout come from the chain, so this reel set follows chain.getReelsX/Y and
        // the chain's grid. The paths given to setTitle and addSymbol are sound files. The
        // overlay's setLine indices 0 to 4 match the five columns set in the GridBuilder override.
        return ReelsBuilder.create()
            .setZOrder(GameView.componentIdFourteen)
            .setPosition(chain.getReelsX(), chain.getReelsY())
            .setReel(0, createReelStopEffect(chain))
            .setLayout(chain.getReelGrid())
            .setRunDuration(800)
            .setReelGap(300)
            .setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3")
            .addSymbol("sound/b_reelsound_1.mp3").addCoordinates(50.0, 7027.0, 50.0)
            .addSymbol("sound/b_reelsound_2.mp3").addCoordinates(50.0, 7027.0, 50.0)
            .setSpinSpeed(500)
            .addOverlay(TextLabelBuilder.create()
                    .setFontChar('L', 3)
                    .setLine(0, "sound/teaser1.mp3")
                    .setLine(1, "sound/teaser2.mp3")
                    .setLine(2, "sound/teaser3.mp3")
                    .setLine(3, "sound/teaser4.mp3")
                    .setLine(4, "sound/teaser5.mp3"));
    }
    
    /**
     * Banner text area that the free-spin banner hooks share; each caller sets its own ${...} text
     * key.
     */
    private DynamicTextAreaDescriptor createPaytableLayout()
    {
        // Three sizes of one font face are registered, largest first (600, 450, 350). The fill is
        // RGB (249, 249, 5) with a width-2 outline of RGB (0, 255, 255). Margins are 80 on every
        // side and auto-size is off.
        return DynamicTextAreaDescriptor.create().setBounds(137, 77).setPosition(958, 554)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(600))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(450))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(350))
                .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
                .setOutline(2, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                .setMargins(80, 80, 80, 80)
                .setAutoSize(false);         
    }
    
    /**
     * Per-reel descriptor that both reel builders install at index 0 through setReel. It binds to
     * the chain's spin config and stop config.
     */
    private ReelDescriptor createReelStopEffect(HandlerChain chain)
    {
        // Sets a symbol count of 12 and a speed of 1.2, and gives setLabel a reel-stop sound path
        // with an offset of 70.0.
        return ReelDescriptor.create()
                .setBinding(chain.getReelSpinConfig())
                .setPositionBinding(chain.getReelStopConfig())
                .setSymbolCount(12)
                .setSpeed(1.2)
                .setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3")
                .setLabelOffset(70.0);
    }
    
    /**
     * Gray text area with nine sizes of the same font face, from 220 down to 60. The paytable
     * pages use it and set bounds, position, alignment and text on each copy.
     */
    private DynamicTextAreaDescriptor createPrizeList()
    {
        // The sizes go down in uneven steps: 220, 190, 170, 150, 140, 120, 100, 80, 60.
        return DynamicTextAreaDescriptor.create()
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(220))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(190))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(150))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(120))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(100))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(80))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(60))
                .setColor(ColorDescriptor.create().setGray());
    }
    
    /**
     * Extends createPrizeList with three larger sizes and switches the colouring to the yellow
     * fill and cyan outline used by the banners.
     */
    private DynamicTextAreaDescriptor createExtendedPrizeList()
    {
        // The new sizes 290, 270 and 240 are appended after the base list's last size of 60, so
        // the combined list is not in descending order. setColor here replaces the gray set by
        // createPrizeList.
        return createPrizeList()
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(290))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(270))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(240))
                .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5));
    }
    
    /**
     * Ignores the container passed in and assembles the main layer tree from chain-supplied pieces
     * and empty layer containers.
     */
    @Override
    public ContainerDescriptor a(ContainerDescriptor mainContainer, HandlerChain chain)
    {
        // Children are added in this sequence: first the chain background inside a centred reflow
        // container, then an empty 348 by 720 layer, then the reel group. Last come the
        // componentIdNine layer and the chain's paytable overlay, given the button-panel id.
        // Inside the reel group, reels, symbols and highlights each get their own layer. They are
        // followed by the win layouts and by containers that carry only a layer id; of these, only
        // componentIdFifteen is explicitly set visible.
        return ContainerDescriptor.create()
                .addChildAt(ReflowContainerDescriptor.create()
                        .setFillPaint(HAlign.CENTER)
                        .addChild3(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdThree)
                                .addChildAt(chain.getBackground())
                                .setEnabled2(true)))
                .addChildAt(ContainerDescriptor.create()
                        .setLayer(GameView.componentIdFour)
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdTwentyFive)
                                .setSize2(348, 720).setOffset2(220, 100)))
                .addChildAt(ContainerDescriptor.create()
                        .setSize2(256, 0).setOffset2(1536,1024)
                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdSix)
                                .addChildAt(chain.getReels())
                                )
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSeven)
                                .addChildAt(chain.getSymbols()))
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEight)
                                .addChildAt(chain.getHighlights()))
                        .addChildAt(ContainerDescriptor.create().setLayer(PharaohsTombGame.bonusPanelId))
                        .addChildAt(ContainerDescriptor.create().setLayer(PharaohsTombGame.reelsPanelId))
                        .addChildAt(chain.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
                        .addChildAt(chain.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
                        .addChildAt(ContainerDescriptor.create().setLayer(PharaohsTombGame.jackpotPanelId))
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTen))
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEleven))
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve))
                        .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdThirteen))
                )
                .addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdNine))
                .addChildAt(chain.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
    }

    /**
     * Base-game background: game.jpg at the origin, replacing the descriptor passed in.
     */
    @Override
    public Descriptor2 a(Descriptor2 creator, HandlerChain chain)
    {
        // Position (0, 0) places the image's corner at the parent's origin. b() and h() do the
        // same for the feature and gamble backgrounds.
        return ImageDescriptor2.create().setImageFile("game/game.jpg").setPosition(0, 0);
    }

    /**
     * Changes the received highlight text rather than building a new one. b() applies the same
     * values to the feature version.
     */
    @Override
    public SymbolHighlightText a(SymbolHighlightText symbolHighlightText, HandlerChain chain)
    {
        // The default height is the reel top plus 2 * 5 plus three rows of 222. For example, with
        // getReelsY() = 100 it is 100 + 10 + 666 = 776. The 3 and 222 are written out here and are
        // not read from the GridBuilder override, which uses the same row count and cell height.
        return symbolHighlightText
                .setPosition2(59, 0)
                .setDefaultSize(1418, chain.getReelsY() + 2 * 5
                        + 3 * 222)
                .setOffset(110,
                        chain.getReelsY());
    }

    /**
     * Ignores the caption passed in and returns one that holds only sound paths and timing.
     */
    @Override
    public SymbolHighlightCaption a(SymbolHighlightCaption symbolHighlightCaption,
            HandlerChain chain)
    {
        // Items 0 to 5 each get one of six background tracks with the same pair of numbers (50.0,
        // 23090.0). Only the _1 variants of the long and short end sounds are named here;
        // a(PlaybackContext) fetches variants 1 to 6.
        return SymbolHighlightCaption.create()
                .setItem(0, "sound/f_background_1.mp3", 50.0, 23090.0)
                .setItem(1, "sound/f_background_2.mp3", 50.0, 23090.0)
                .setItem(2, "sound/f_background_3.mp3", 50.0, 23090.0)
                .setItem(3, "sound/f_background_4.mp3", 50.0, 23090.0)
                .setItem(4, "sound/f_background_5.mp3", 50.0, 23090.0)
                .setItem(5, "sound/f_background_6.mp3", 50.0, 23090.0)
                
                .setTitle("sound/f_intro.mp3")
                .setNote("sound/f_wild_retrigger.mp3")
                .setFooter("sound/f_end_long_1.mp3")
                .setSubtitle("sound/f_end_short_1.mp3")
                .setFadeTime(0);
    }

    /**
     * Reel grid of 5 columns by 3 rows with square 222 cells and a gap of 22. The 222 figure
     * recurs in the highlight sizes and in the FontBuilder bounds.
     */
    @Override
    public GridBuilder a(GridBuilder gridBuilder, HandlerChain chain)
    {
        // The incoming gridBuilder is discarded, so nothing the chain set on it survives.
        return GridBuilder.create()
                .setColumns(5)
                .setRows(3)
                .setCellHeight(222)
                .setCellWidth(222)
                .setGap(22);
    }

    /**
     * Returns a fresh, unconfigured glyph builder and discards the one passed in.
     */
    @Override
    public CharGlyphBuilder a(CharGlyphBuilder charGlyphBuilder, HandlerChain chain)
    {
        return CharGlyphBuilder.create();
    }

    /**
     * Maps each reel character to its base-game image. The feature version b() must cover the same
     * 27 keys: the 12 picture and card symbols P to J, the wild tiles T/M/B, the C to O and V to Y
     * tile sets, Z and the digit '1'.
     */
    @Override
    public CharSpriteBuilder a(CharSpriteBuilder charSpriteBuilder, HandlerChain chain)
    {
        // The tile characters use jpg images under tiles/, and the keys are single characters,
        // which is why '1' appears among the letters.
        return CharSpriteBuilder.create()
                .addGlyphText('P', "game/symbols/p.jpg")
                .addGlyphText('H', "game/symbols/h.jpg")
                .addGlyphText('F', "game/symbols/f.png")
                .addGlyphText('S', "game/symbols/s.png")
                .addGlyphText('N', "game/symbols/n.png")
                .addGlyphText('W', "game/symbols/w.png")
                .addGlyphText('R', "game/symbols/r.png")
                .addGlyphText('L', "game/symbols/l.jpg")
                .addGlyphText('A', "game/symbols/a.png")
                .addGlyphText('K', "game/symbols/k.png")
                .addGlyphText('Q', "game/symbols/q.png")
                .addGlyphText('J', "game/symbols/j.png")
                .addGlyphText('T', "game/symbols/tiles/wild_1_top.jpg")
                .addGlyphText('M', "game/symbols/tiles/wild_1_mid.jpg")
                .addGlyphText('B', "game/symbols/tiles/wild_1_bot.jpg")
                .addGlyphText('C', "game/symbols/tiles/b_1.jpg")
                .addGlyphText('D', "game/symbols/tiles/b_2.jpg")
                .addGlyphText('E', "game/symbols/tiles/b_3.jpg")
                .addGlyphText('G', "game/symbols/tiles/b_4.jpg")
                .addGlyphText('I', "game/symbols/tiles/b_5.jpg")
                .addGlyphText('O', "game/symbols/tiles/b_6.jpg")
                .addGlyphText('V', "game/symbols/tiles/m_1_2_3.jpg")
                .addGlyphText('U', "game/symbols/tiles/m_4.jpg")
                .addGlyphText('X', "game/symbols/tiles/m_5.jpg")
                .addGlyphText('Y', "game/symbols/tiles/m_6.jpg")
                .addGlyphText('Z', "game/symbols/tiles/t_1_2_3_4_5.jpg")
                .addGlyphText('1', "game/symbols/tiles/t_6.jpg")
                ;
    }
    
    /**
     * Maps characters to video clips, keyed either by character alone (setDefaultText) or by
     * character and a number (setText).
     */
    @Override
    public FontBuilder a(FontBuilder fontBuilder, HandlerChain chain)
    {
        // H, F, S, N, W, R and L use their short clip by default and a long clip for keys 4 and 5.
        // A, K, Q and J have only a default clip.
        return FontBuilder.create()                
                .setDefaultText('H', "game/video/h_short.flv")
                .setText('H', 4, "game/video/h_long.flv")
                .setText('H', 5, "game/video/h_long.flv")
                
                .setDefaultText('F', "game/video/f_short.flv")
                .setText('F', 4, "game/video/f_long.flv")
                .setText('F', 5, "game/video/f_long.flv")
                
                .setDefaultText('S', "game/video/s_short.flv")
                .setText('S', 4, "game/video/s_long.flv")
                .setText('S', 5, "game/video/s_long.flv")
                
                .setDefaultText('N', "game/video/n_short.flv")
                .setText('N', 4, "game/video/n_long.flv")
                .setText('N', 5, "game/video/n_long.flv")
                
                .setDefaultText('W', "game/video/w_short.flv")
                .setText('W', 4, "game/video/w_long.flv")
                .setText('W', 5, "game/video/w_long.flv")
                
                .setDefaultText('R', "game/video/r_short.flv")
                .setText('R', 4, "game/video/r_long.flv")
                .setText('R', 5, "game/video/r_long.flv")
                
                .setDefaultText('L', "game/video/l_short.flv")
                .setText('L', 4, "game/video/l_long.flv")
                .setText('L', 5, "game/video/l_long.flv")
                
                .setDefaultText('A', "game/video/a.flv")
                .setDefaultText('K', "game/video/k.flv")
                .setDefaultText('Q', "game/video/q.flv")
                .setDefaultText('J', "game/video/j.flv")
                
                .setText('T', 1, "game/video/wild_special_1.flv").setShadowBounds('T', 1, 222, 666)
                .setText('T', 2, "game/video/wild_special_1.flv").setShadowBounds('T', 2, 222, 666)
                .setText('T', 3, "game/video/wild_special_1.flv").setShadowBounds('T', 3, 222, 666)
                .setText('T', 4, "game/video/wild_special_1.flv").setShadowBounds('T', 4, 222, 666)
                .setText('T', 5, "game/video/wild_special_1.flv").setShadowBounds('T', 5, 222, 666)
                
                .setText('M', 1, "game/video/wild_special_1.flv").setShadowBounds('M', 1, 222, 666).setBounds('M', 1, 0, -222)
                .setText('M', 2, "game/video/wild_special_1.flv").setShadowBounds('M', 2, 222, 666).setBounds('M', 2, 0, -222)
                .setText('M', 3, "game/video/wild_special_1.flv").setShadowBounds('M', 3, 222, 666).setBounds('M', 3, 0, -222)
                .setText('M', 4, "game/video/wild_special_1.flv").setShadowBounds('M', 4, 222, 666).setBounds('M', 4, 0, -222)
                .setText('M', 5, "game/video/wild_special_1.flv").setShadowBounds('M', 5, 222, 666).setBounds('M', 5, 0, -222)
                
                .setText('B', 1, "game/video/wild_special_1.flv").setShadowBounds('B', 1, 222, 666).setBounds('B', 1, 0, -444)
                .setText('B', 2, "game/video/wild_special_1.flv").setShadowBounds('B', 2, 222, 666).setBounds('B', 2, 0, -444)
                .setText('B', 3, "game/video/wild_special_1.flv").setShadowBounds('B', 3, 222, 666).setBounds('B', 3, 0, -444)
                .setText('B', 4, "game/video/wild_special_1.flv").setShadowBounds('B', 4, 222, 666).setBounds('B', 4, 0, -444)
                .setText('B', 5, "game/video/wild_special_1.flv").setShadowBounds('B', 5, 222, 666).setBounds('B', 5, 0, -444)
                
                .setText('Z', 1, "game/video/wild_special_1.flv").setShadowBounds('Z', 1, 222, 666)
                .setText('Z', 2, "game/video/wild_special_1.flv").setShadowBounds('Z', 2, 222, 666)
                .setText('Z', 3, "game/video/wild_special_1.flv").setShadowBounds('Z', 3, 222, 666)
                .setText('Z', 4, "game/video/wild_special_1.flv").setShadowBounds('Z', 4, 222, 666)
                .setText('Z', 5, "game/video/wild_special_1.flv").setShadowBounds('Z', 5, 222, 666);                
    }
    
    /**
     * Extends the received reel-view builder with a sound per character and count instead of
     * creating a new one.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder reelView, HandlerChain chain)
    {
        // P is mapped for counts 1 to 3 to the wild sound. The other picture and card symbols are
        // mapped for counts 3 to 5, and the higher count gets the larger-numbered win sound (for
        // example H: 3→win100, 4→win250, 5→win500). L uses the scatter sound for all three counts.
        // The tile characters T to '1' get no entry here.
        return reelView
                .setSymbol('P', 1, "sound/wild.mp3")
                .setSymbol('P', 2, "sound/wild.mp3")
                .setSymbol('P', 3, "sound/wild.mp3")

                .setSymbol('H', 5, "sound/win500.mp3")
                .setSymbol('H', 4, "sound/win250.mp3")
                .setSymbol('H', 3, "sound/win100.mp3")
                .setSymbol('F', 5, "sound/win400.mp3")
                .setSymbol('F', 4, "sound/win200.mp3")
                .setSymbol('F', 3, "sound/win50.mp3")
                .setSymbol('S', 5, "sound/win300.mp3")
                .setSymbol('S', 4, "sound/win125.mp3")
                .setSymbol('S', 3, "sound/win50.mp3")
                .setSymbol('N', 5, "sound/win250.mp3")
                .setSymbol('N', 4, "sound/win100.mp3")
                .setSymbol('N', 3, "sound/win20.mp3")
                .setSymbol('W', 5, "sound/win200.mp3")
                .setSymbol('W', 4, "sound/win50.mp3")
                .setSymbol('W', 3, "sound/win10.mp3")
                .setSymbol('R', 5, "sound/win200.mp3") 
                .setSymbol('R', 4, "sound/win50.mp3")
                .setSymbol('R', 3, "sound/win10.mp3")
                .setSymbol('L', 5, "sound/scatter.mp3")
                .setSymbol('L', 4, "sound/scatter.mp3")
                .setSymbol('L', 3, "sound/scatter.mp3")                
                .setSymbol('A', 5, "sound/win100.mp3")
                .setSymbol('A', 4, "sound/win20.mp3")
                .setSymbol('A', 3, "sound/win5.mp3")
                .setSymbol('K', 5, "sound/win100.mp3")
                .setSymbol('K', 4, "sound/win20.mp3")
                .setSymbol('K', 3, "sound/win5.mp3")
                .setSymbol('Q', 5, "sound/win100.mp3")
                .setSymbol('Q', 4, "sound/win20.mp3")
                .setSymbol('Q', 3, "sound/win5.mp3")
                .setSymbol('J', 5, "sound/win100.mp3")
                .setSymbol('J', 4, "sound/win20.mp3")
                .setSymbol('J', 3, "sound/win5.mp3")
                ;
    }

    /**
     * Free-spin start banner: the chain's free-spins panel plus the banner image and two layer
     * containers.
     */
    @Override
    public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor banner, HandlerChain chain)
    {
        // The freeSpinsPanelId layer, holding ${freespins_won}, starts hidden. The gamblePanelId
        // layer, holding ${banner_text_1} with two inline images at indices 0 and 1, starts
        // visible.
        return chain.buildFreeSpinsPanel()
                .withChild(ImageDescriptor2.create().setImageFile("game/banner.png").setPosition(64, 45))
                .withChild(ContainerDescriptor.create()
                        .setLayer(PharaohsTombGame.freeSpinsPanelId)
                        .setVisible2(false)
                        .addChildAt(createPaytableLayout().setText("${freespins_won}")))            
                .withChild(ContainerDescriptor.create()
                        .setLayer(PharaohsTombGame.gamblePanelId)
                        .setVisible2(true)
                        .addChildAt(TextAreaWithImagesDescriptor.create()
                                .setPosition(40, 40)
                                .setPosition3(1152, 628)
                                .setFont3(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(450))
                                .setText4("${banner_text_1}")
                                .setImage(0, ImageDescriptor.create().setFileName("game/pharaoh_paytable_big.jpg"))
                                .setImage(1, ImageDescriptor.create().setFileName("game/upgrades_paytable_big.png"))
                                .setAlignment(HAlign.CENTER)
                                .setVerticalAlignment(VAlign.CENTER) 
                                .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
                                .setBorder(2, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                                .setLineSpacing3(140))
                        );  
    }
    
    /**
     * Shared base for the paytable's per-symbol entries. Being protected, it can also be called
     * from subclasses.
     */
    protected PaytableEntry createSymbolPaytable(HandlerChain chain, int animationTime)
    {
        // Clears the chain entry's symbols before adding five font sizes (200 down to 100).
        // animationTime goes straight to setSize; every caller here passes 39. The origin (180,
        // 110) is a default that every caller in k() replaces with its own setOrigin.
        return chain.buildPaytableEntry().clearSymbols()
                .setOrigin(180, 110)
                .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(200))
                .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(180))
                .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(150))
                .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(130))
                .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(100))
                .setFill(ColorDescriptor.create().setGray())
                .setFont(HAlign.CENTER)
                .setStyle(VAlign.CENTER)
                .setSize(animationTime)
                .setThickness(1, ColorDescriptor.create().setWhite());
    }
    
    /**
     * Requests assets from the context's resource manager and discards the results. Each call is
     * made only for what the provider does when an asset is requested.
     */
    @Override
    public void a(PlaybackContext context)
    {
        // All lookups below go through this one provider, in the order listed.
        ResourceProvider resources = context.getResourceManager();
        // The two integer arguments are 1, 1 here and 5, 4 for transform.png at the end. Both
        // calls pass false as the last argument.
        resources.getImage("game/wild.png", 1, 1, false);
        // These videos are not named by the FontBuilder mapping, except wild_special_1, which the
        // mapping also uses.
        resources.getVideo("game/video/p_open.flv");
        resources.getVideo("game/video/wild_expand_1.flv");
        resources.getVideo("game/video/wild_expand_2.flv");
        resources.getVideo("game/video/wild_expand_3.flv");
        resources.getVideo("game/video/wild_special_1.flv");
        // Respin and wild-expand sounds; none of the descriptors in this class names them.
        resources.getSound("sound/respin1.mp3");
        resources.getSound("sound/respin2.mp3");
        resources.getSound("sound/respin3.mp3");
        resources.getSound("sound/b_wild_expand.mp3");
        // End sounds 1 to 6 in long and short forms; the caption hook names only variant 1 of
        // each.
        resources.getSound("sound/f_end_long_1.mp3");
        resources.getSound("sound/f_end_long_2.mp3");
        resources.getSound("sound/f_end_long_3.mp3");
        resources.getSound("sound/f_end_long_4.mp3");
        resources.getSound("sound/f_end_long_5.mp3");
        resources.getSound("sound/f_end_long_6.mp3");
        resources.getSound("sound/f_end_short_1.mp3");
        resources.getSound("sound/f_end_short_2.mp3");
        resources.getSound("sound/f_end_short_3.mp3");
        resources.getSound("sound/f_end_short_4.mp3");
        resources.getSound("sound/f_end_short_5.mp3");
        resources.getSound("sound/f_end_short_6.mp3");
        // Six evaluation sounds, numbered like the six caption background tracks.
        resources.getSound("sound/f_evaluation1.mp3");
        resources.getSound("sound/f_evaluation2.mp3");
        resources.getSound("sound/f_evaluation3.mp3");
        resources.getSound("sound/f_evaluation4.mp3");
        resources.getSound("sound/f_evaluation5.mp3");
        resources.getSound("sound/f_evaluation6.mp3");
        // Five upgrade variants plus one for the no-upgrade case.
        resources.getSound("sound/f_wild_expand_upgrade1.mp3");
        resources.getSound("sound/f_wild_expand_upgrade2.mp3");
        resources.getSound("sound/f_wild_expand_upgrade3.mp3");
        resources.getSound("sound/f_wild_expand_upgrade4.mp3");
        resources.getSound("sound/f_wild_expand_upgrade5.mp3");
        resources.getSound("sound/f_wild_expand_no_upgrade.mp3");
        resources.getImage("game/transform.png", 5, 4, false);
    }

    /**
     * Feature-mode background, built the same way as the base one but from game_feature.jpg.
     */
    @Override
    public Descriptor2 b(Descriptor2 featureBackground, HandlerChain chain)
    {
        return ImageDescriptor2.create().setImageFile("game/game_feature.jpg").setPosition(0, 0);
    }

    /**
     * Same adjustments as the base-game highlight text, applied to the feature-mode instance
     * passed in.
     */
    @Override
    public SymbolHighlightText b(SymbolHighlightText featureSymbolText, HandlerChain chain)
    {
        // Same height formula as a(): reel top + 10 + 666.
        return featureSymbolText.setPosition2(59, 0)
            .setDefaultSize(1418,
                    chain.getReelsY() + 2 * 5
                            + 3 * 222)
            .setOffset(110, chain.getReelsY());
    }

    /**
     * Feature-mode sprite map. It has the same 27 keys as the base map, but uses the _b images and
     * the tiles_blur/ folder.
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder featureCharSprites, HandlerChain chain)
    {
          // Keys missing here but present in the base map would have no feature-mode image, so
          // both maps must list the same characters.
          return CharSpriteBuilder.create()
                .addGlyphText('P', "game/symbols/p_b.jpg")
                .addGlyphText('H', "game/symbols/h_b.jpg")
                .addGlyphText('F', "game/symbols/f_b.png")
                .addGlyphText('S', "game/symbols/s_b.png")
                .addGlyphText('N', "game/symbols/n_b.png")
                .addGlyphText('W', "game/symbols/w_b.png")
                .addGlyphText('R', "game/symbols/r_b.png")
                .addGlyphText('L', "game/symbols/l_b.jpg")
                .addGlyphText('A', "game/symbols/a_b.png")
                .addGlyphText('K', "game/symbols/k_b.png")
                .addGlyphText('Q', "game/symbols/q_b.png")
                .addGlyphText('J', "game/symbols/j_b.png")
                .addGlyphText('T', "game/symbols/tiles_blur/wild_1_top.jpg")
                .addGlyphText('M', "game/symbols/tiles_blur/wild_1_mid.jpg")
                .addGlyphText('B', "game/symbols/tiles_blur/wild_1_bot.jpg")
                .addGlyphText('C', "game/symbols/tiles_blur/b_1.jpg")
                .addGlyphText('D', "game/symbols/tiles_blur/b_2.jpg")
                .addGlyphText('E', "game/symbols/tiles_blur/b_3.jpg")
                .addGlyphText('G', "game/symbols/tiles_blur/b_4.jpg")
                .addGlyphText('I', "game/symbols/tiles_blur/b_5.jpg")
                .addGlyphText('O', "game/symbols/tiles_blur/b_6.jpg")
                .addGlyphText('V', "game/symbols/tiles_blur/m_1_2_3.jpg")
                .addGlyphText('U', "game/symbols/tiles_blur/m_4.jpg")
                .addGlyphText('X', "game/symbols/tiles_blur/m_5.jpg")
                .addGlyphText('Y', "game/symbols/tiles_blur/m_6.jpg")
                .addGlyphText('Z', "game/symbols/tiles_blur/t_1_2_3_4_5.jpg")
                .addGlyphText('1', "game/symbols/tiles_blur/t_6.jpg")
                ;
    }

    /**
     * Count-up reel view built from scratch; the builder passed in is ignored.
     */
    @Override
    public ReelViewBuilder b(ReelViewBuilder countUpReelBuilder, HandlerChain chain)
    {
        // The final step gets 10.0 and a 10-step ring sound, and setSpinCount is also 10, so the
        // count matches the "10steps" in the sound's name. setSpinWithEnd gets a silent sound with
        // 0.0, 500 and 250.
        return ReelViewBuilder.create()
                .setFinal(10.0,
                        "/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
                .setSpinCount(10)
                .setSpinSpeed(530.0)
                .setBaseX(50.0)
                .setSpinWithEnd("sound/countup_silent.mp3", 0.0, 500, 250)
                .setVariant(1);
    }

    /**
     * Free-spin end banner with two alternative children, one on the CounterPanel positive layer
     * and one on the negative layer.
     */
    @Override
    public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor freeSpinsEndBannerBuilder, HandlerChain chain)
    {
        // Both children repeat the banner image at (64, 45) with the shared paytable layout. The
        // positive child shows ${freespins_end_prize} and the negative one ${freespins_end_nowin}.
        return chain.buildFreeSpinsPanel()
                .withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId)
                    .addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("game/banner.png"))
                        .setPosition(64, 45))
                    .addChildAt(createPaytableLayout()
                        .setText("${freespins_end_prize}")))      
                .withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId)
                        .addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("game/banner.png"))
                            .setPosition(64, 45))
                        .addChildAt(createPaytableLayout()
                            .setText("${freespins_end_nowin}")));    
    }

    /**
     * Feature-mode reels: the same settings as createReelView but without the reel-sound symbols
     * and without setSpinSpeed.
     */
    @Override
    public Descriptor2 c(Descriptor2 feutureReels, HandlerChain chain)
    {
        // It also uses createReelStopEffect and the chain's grid and origin, so both reel sets
        // land on the same spot.
        return ReelsBuilder.create()
                .setZOrder(GameView.componentIdFourteen)
                .setPosition(chain.getReelsX(), chain.getReelsY())
                .setReel(0, createReelStopEffect(chain))
                .setLayout(chain.getReelGrid())
                .setRunDuration(800)
                .setReelGap(300)
                .setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3")
                .addOverlay(TextLabelBuilder.create()
                        .setFontChar('L', 3)
                        .setLine(0, "sound/teaser1.mp3")
                        .setLine(1, "sound/teaser2.mp3")
                        .setLine(2, "sound/teaser3.mp3")
                        .setLine(3, "sound/teaser4.mp3")
                        .setLine(4, "sound/teaser5.mp3"));
    }

    /**
     * Extra-free-spins banner: the banner image plus the shared text layout showing
     * ${freespin_more} on the topPanelId layer.
     */
    @Override
    public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor freeSpinsMoreBanner, HandlerChain chain)
    {
        return chain.buildFreeSpinsPanel()
                .withChild(ImageDescriptor2.create().setImageFile("game/banner.png").setPosition(64, 45))
                .withChild(createPaytableLayout()
                        .setText("${freespin_more}").setLayer(PharaohsTombGame.topPanelId));
    }

    /**
     * Base-game reels come from the private helper, so the settings live in createReelView.
     */
    @Override
    public Descriptor2 d(Descriptor2 gameReels, HandlerChain chain)
    {
        return createReelView(chain);
    }

    /**
     * Strip view at the reel origin, bound to the chain's spin config and grid and ordered by
     * componentIdCounters.
     */
    @Override
    public Descriptor2 e(Descriptor2 strip, HandlerChain chain)
    {
        // Shares the reel origin and grid with both reel builders, so it moves with them if the
        // chain's values change.
        return StripBuilder.create()
            .setZOrder(GameView.componentIdCounters)
            .setPosition(chain.getReelsX(), chain.getReelsY())
            .setStrip(chain.getReelSpinConfig())
            .setLayout(chain.getReelGrid())
            .setNormalFill(TransformDescriptor.create().setAll(47, 0, 29, 0, 36, 0));
    }
    
    /**
     * Red/black gamble screen built on the chain's gamble descriptor.
     */
    @Override
    public Descriptor2 g(Descriptor2 creator, HandlerChain chain)
    {
        // The position is the reel origin moved 16 left and 21 up. For example, reels at (100,
        // 200) give (84, 179). The red and black buttons are registered under their panel ids, and
        // each button's setOrder receives the same id.
        return chain.buildRedBlackGamble().setPosition(chain.getReelsX() - 16,
                    chain.getReelsY() - 16 - 5)                        
            .setDimensions(1232, 708)
            .setGambleImage("game/gamble_card.jpg", true)
            .skipGamble("game/gamble_card_tiny.jpg", true)
            .addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, 
                    (Applicable) ButtonDescriptor.create().setOrder(RedBlackGamblePanel.RED_BUTTON_ID).setImageFile("game/gamblebutton_r.png"))
            .addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, 
                    (Applicable) ButtonDescriptor.create().setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID).setImageFile("game/gamblebutton_b.png"));
    }
    
    /**
     * Gamble-screen background image at the origin.
     */
    @Override
    public Descriptor2 h(Descriptor2 creator, HandlerChain chain)
    {       
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0);
    }

    /**
     * Paytable info made of four pages, each a container added with addDescriptor.
     */
    @Override
    public Descriptor2 k(Descriptor2 creator, HandlerChain chain)
    {
        // setCellSize gets the gamble screen's x and y shifts, with 256 added to x: for example,
        // reelsX = 100 gives 340. setGridOrigin gets the same 1232 by 708 that g() passes to
        // setDimensions. Page 1 places L and H high with origin (230, 118). It places A, R, W, N,
        // S and F along y = 582 from x = 66 in steps of 204, ending at 1086. It adds prize lists
        // for ${p1_text_1} to ${p1_text_4} and a mirrored currency label on the PayTable.TYPE_WIN
        // layer. Page 2 shows ${p2_text_1}, 2, 3 and 5, and pages 3 and 4 each pair a header with
        // one text block. In the rules text, GAMBLELIMITS, MINIMUMTOTALBET and THEORETICALRTP are
        // appended as bare words, without the ${} form the other keys use.
        return chain.buildPaytableInfo().setCellSize(chain.getReelsX() - 16 + 256,
                    chain.getReelsY() - 16 - 5)  
                    .setGridOrigin(1232, 708)
                .addDescriptor(ContainerDescriptor.create()
                        .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg"))                        
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('L')
                                .setPosition(120, 260).setOrigin(230, 118))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('H')
                                .setPosition(980, 240).setOrigin(230, 118))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('A')
                                .setPosition(66, 582).setOrigin(126, 112))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('R')
                                .setPosition(270, 582).setOrigin(126, 112))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('W')
                                .setPosition(474, 582).setOrigin(126, 112))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('N')
                                .setPosition(678, 582).setOrigin(126, 112))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('S')
                                .setPosition(882, 582).setOrigin(126, 112))
                        .addChildAt(createSymbolPaytable(chain, 39).setSymbol('F')
                                .setPosition(1086, 582).setOrigin(126, 112))
                        .addChildAt(createPrizeList().setBounds(20, 176).setPosition(336, 36).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${p1_text_1}"))
                        .addChildAt(createPrizeList().setBounds(20, 212).setPosition(336, 44).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${p1_text_2}")
                                .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                                .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5)))
                        .addChildAt(createPrizeList().setBounds(560, 20).setPosition(270, 140).setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER).setText("${p1_text_3}"))
                        .addChildAt(TextAreaWithImagesDescriptor.create()
                                .setPosition(400, 190)
                                .setPosition3(356, 120)
                                .setFont3(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(130))
                                .setText4("${p1_text_4}")
                                .setImage(0, ImageDescriptor.create().setFileName("game/pharaoh_paytable_small.jpg"))
                                .setLineSpacing3(42)
                                .setAlignment(HAlign.CENTER)
                                .setVerticalAlignment(VAlign.CENTER)                                
                                .setColor(ColorDescriptor.create().setGray()))                                                
                        .addChildAt(chain.buildSmallDynamicText()
                            .setVerticalAlign(VAlign.CENTER)
                            .setHorizontalAlign(HAlign.CENTER)
                            .setLayer(PayTable.TYPE_WIN).setBounds(430, 370).setPosition(370, 50).setText("${infotable_currency}")
                            .setOutline(2, ColorDescriptor.create().setWhite())
                            .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
                            .setMirrored(true)))
                .addDescriptor(ContainerDescriptor.create()
                        .addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg"))
                        .addChildAt(TextAreaWithImagesDescriptor.create()
                                .setPosition(40, 40)
                                .setPosition3(1152, 290)
                                .setFont3(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(200))
                                .setText4("${p2_text_1}")
                                .setImage(0, ImageDescriptor.create().setFileName("game/scatter_paytable_big.jpg"))
                                .setLineSpacing3(90)
                                .setAlignment(HAlign.CENTER)
                                .setVerticalAlignment(VAlign.CENTER) 
                                .setColor(ColorDescriptor.create().setGray()))
                        .addChildAt(createExtendedPrizeList().setBounds(40, 330).setPosition(1152, 80).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${p2_text_2}")
                                .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255))
                                .setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5)))
                        .addChildAt(TextAreaWithImagesDescriptor.create()
                                .setPosition(14, 410)
                                .setPosition3(1212, 150)
                                .setFont3(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(180))
                                .setText4("${p2_text_3}")
                                .setImage(0, ImageDescriptor.create().setFileName("game/pharaoh_paytable_big.jpg"), 110, 110) 
                                .setImage(1, ImageDescriptor.create().setFileName("game/upgrades_paytable_big.png")) 
                                .setAlignment(HAlign.CENTER)
                                .setVerticalAlignment(VAlign.CENTER) 
                                .setColor(ColorDescriptor.create().setGray()))  
                        .addChildAt(createPrizeList().setBounds(30, 560).setPosition(1164, 110).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${p2_text_5}"))
                         )
              .addDescriptor(ContainerDescriptor.create()
                      .addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg"))
                      .addChildAt(createExtendedPrizeList().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.BOTTOM).setBounds(100, 100).setPosition(1032, 80).setText("${infopt_header_freespins}"))
                      .addChildAt(createPrizeList().setBounds(100, 180).setPosition(1032, 428).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${p3_text_1}"))
                      )
              .addDescriptor(ContainerDescriptor.create()
                      .addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg"))
                      .addChildAt(createExtendedPrizeList().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.BOTTOM).setBounds(100, 100).setPosition(1032, 80).setText("${infopt_header_rules}"))
                      .addChildAt(createPrizeList().setBounds(100, 180).setPosition(1032, 428).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                              .setText("${infopt_prize_same}" 
+ " ${infopt_order_lefttorightexeptscatter}" 
+ " ${infopt_lines_selectedexeptscatter}" 
+ " ${infopt_scatter_anyposition}"
+ " ${infopt_highestprize_eachlineandscatter}" 
+ " ${infopt_added_scatterandlines}"
+ " ${infopt_wild_position_234}"
+ " ${infopt_paytable_shownprizes}" 
+ " GAMBLELIMITS" 
+ " MINIMUMTOTALBET" 
+ " THEORETICALRTP" 
+ " ${infopt_malfunction}"
                        )))
;  
    }
}

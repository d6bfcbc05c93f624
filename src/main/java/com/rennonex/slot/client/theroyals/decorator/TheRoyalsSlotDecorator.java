/*
 * Builds the whole client look of The Royals by overriding the skin hooks of PassThroughSkin, each
 * returning a descriptor or builder for one part of the screen. Most overrides ignore the value
 * they are passed and build a new one. The win-line, paytable-info and gamble-win hooks start from
 * what the HandlerChain provides and add to it, and the ReelViewBuilder hook changes the builder
 * it receives. Private helpers hold the shared pieces: the paytable value and highlight styles,
 * three nested text-area font tiers (lower, middle, upper), the reel description and the reel
 * sound set. Symbols are keyed by single characters, and every character except W is paired with a
 * second character that maps to the same sprite and video files, for example 'M' and '2'.
 */
package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.theroyals.gui.builders.WinSymbolViewBuilder;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.widget.Widget;

/**
 * Decorator that configures the client skin of The Royals.
 */
public class TheRoyalsSlotDecorator extends PassThroughSkin {

    /**
     * Each of these widget IDs comes from its own Widget.newId() call, made in declaration order
     * when the class is initialised. They are public static final, so other classes can read them
     * without an instance. This one and reelFrameBottomId name two empty layers placed after the
     * win layouts in the reel group of the screen layout.
     */
    public static final int reelFrameTopId = Widget.newId();
    public static final int reelFrameBottomId = Widget.newId();
    public static final int bonusFrameId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol 'M' at (1037, 195).
     */
    public static final int winLineId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol 'K' at (850, 195).
     */
    public static final int gambleBackId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol 'Q' at (1037, 450).
     */
    public static final int gambleCardQueenId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol 'J' at (850, 450).
     */
    public static final int gambleCardJackId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol '1' at (260, 195).
     */
    public static final int paytableTenId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol 'P' at (60, 195), the only
     * entry in that column.
     */
    public static final int paytablePlumId = Widget.newId();
    /**
     * Used in k() as the offset of the paytable entry that shows symbol 'C' at (260, 450).
     */
    public static final int paytableCherryId = Widget.newId();
    /**
     * Layer of the text area on the paytable page that shows ${theroyals_infotable_text2}.
     */
    public static final int paytableTextTwoId = Widget.newId();
    /**
     * Layer of the small gray text area with ${theroyals_infotable_text3}. It sits on the paytable
     * page, not the gamble page.
     */
    public static final int gambleRulesTextId = Widget.newId();
    /**
     * Layer of the info-page text area that shows ${theroyals_infotable_text1}.
     */
    public static final int infoTableTextOneId = Widget.newId();
    /**
     * Layer of the info-page text area that shows ${theroyals_infotable_text6}.
     */
    public static final int infoTableTextSixId = Widget.newId();
    /**
     * Layer of the info-page text area that shows ${theroyals_paytable_text0}.
     */
    public static final int paytableTextZeroId = Widget.newId();
    /**
     * Layer of the single text area on the gamble page of the paytable.
     */
    public static final int gambleTextId = Widget.newId();

    /**
     * Base paytable value layout: six bold italic font sizes, gray fill with a white outline, centred.
     */
    private PaytableValue buildReelStrip(int plusHeight) {
        // Fonts are appended from largest to smallest, 270 down to 80, and buildRowLayout appends
        // its own sizes after these, so this base set always comes first in the list. plusHeight
        // only reaches the final setSize call. The origin (180, 110) is the same one that
        // buildHighlightLayout uses. Each call starts from PaytableValue.create(), and callers go
        // on chaining setters such as setPosition and setValue on the result.
        return PaytableValue.create()
                .setBordersSet(true)
                .setOrigin(180, 110)
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(270))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(230))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(160))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(120))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(100))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(80))
                .setFill(ColorDescriptor.create().setGray())
                .setThickness(4, ColorDescriptor.create().setWhite())
                .setFont(HAlign.CENTER)
                .setStyle(VAlign.CENTER)
                .setSize(plusHeight);
    }

    /**
     * Paytable value layout for the paytable rows, adding three larger font sizes to the base layout.
     */
    private PaytableValue buildRowLayout(int plusHeight) {
        // The sizes 360, 330 and 300 are appended after the base six, giving nine sizes: 270, 230,
        // 160, 120, 100, 80, 360, 330, 300. The largest ones therefore come last, not first. Only
        // k() calls this, always with 30, for the four value rows 500, 200, 100 and 40. Each of
        // those rows replaces the base origin (180, 110) with (270, 54) and sets wide to false.
        return buildReelStrip(plusHeight)
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(360))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(330))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(300));
    }

    /**
     * Creates the reel description bound to the handler chain's reel bindings.
     */
    private ReelDescriptor buildSpinText(HandlerChain handlers) {
        // Both bindings are read from handlers on every call: the spin binding from
        // getReelSpinConfig() and the position binding from getReelStopConfig(). The rest is
        // fixed: 14 symbols, speed 1.2 and label offset 70.0. d() installs the result only at reel
        // index 0.
        return ReelDescriptor.create()
                .setBinding(handlers.getReelSpinConfig())
                .setPositionBinding(handlers.getReelStopConfig())
                .setSymbolCount(14)
                .setSpeed(1.2)
                .setLabelOffset(70.0);
    }

    /**
     * Creates the sound set with five sounds and a fallback sound.
     */
    private WinSymbolViewBuilder buildSoundSet() {
        // The five paths are passed as one array, so array position decides the index: index 0 is
        // sounds/0.mp3 and index 4 is sounds/4.mp3. sounds/rstop.mp3 is set separately as the
        // fallback name. d() attaches the built set as an overlay of the reels.
        return WinSymbolViewBuilder.create()
                .setSymbolNames(new String[]{
                        "sounds/0.mp3",
                        "sounds/1.mp3",
                        "sounds/2.mp3",
                        "sounds/3.mp3",
                        "sounds/4.mp3"})
                .setFallbackName("sounds/rstop.mp3");
    }

    /**
     * Creates a layout with three bold font sizes, yellow fill and a black outline.
     */
    private PaytableEntry buildHighlightLayout() {
        // Unlike the paytable value layouts, these fonts are bold but not italic. The sizes 200,
        // 170 and 155 are added in descending order, and the final size is fixed at 36 rather than
        // taken from a parameter. The colours are given as RGB triples, 255,255,0 for the fill and
        // 0,0,0 for the 1-wide outline. The origin (180, 110) matches buildReelStrip.
        // a(PaytableEntry, ...) returns this result directly.
        return PaytableEntry.create()
                .setBordersVisible(true)
                .setOrigin(180, 110)
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
                .setFill(ColorDescriptor.create().setRgbComponents(255, 255, 0))
                .setThickness(1, ColorDescriptor.create().setRgbComponents(0, 0, 0))
                .setFont(HAlign.CENTER)
                .setStyle(VAlign.CENTER)
                .setSize(36);
    }

    /**
     * Adds two larger font sizes to the middle rows font definition.
     */
    private DynamicTextAreaDescriptor buildPaytableUpperRows() {
        // Fonts build up through the chain lower, then middle, then upper, so this tier ends with
        // nine sizes in the order 140, 120, 100, 80, 220, 190, 160, 323, 290. The chain is rebuilt
        // on every call, starting from a new DynamicTextAreaDescriptor.create() in
        // buildPaytableLowerRows. Alignment, colour, outline and margins are inherited from the
        // lower tier unchanged. d(DynamicTextAreaDescriptor, ...) returns this result.
        return buildPaytableMiddleRows()
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(323))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(290));
    }

    /**
     * Adds three larger font sizes to the lower rows font definition.
     */
    private DynamicTextAreaDescriptor buildPaytableMiddleRows() {
        // Appends 220, 190 and 160 after the four lower sizes, giving seven. The sizes are not
        // sorted, so the list reads 140, 120, 100, 80, 220, 190, 160. c() returns this directly,
        // and buildPaytableUpperRows starts from it.
        return buildPaytableLowerRows()
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(220))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(190))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(160));
    }

    /**
     * Centred text area with four bold font sizes, yellow text and a black outline.
     */
    private DynamicTextAreaDescriptor buildPaytableLowerRows() {
        // Base of the three text-area tiers, which b(DynamicTextAreaDescriptor, ...) returns
        // unchanged. The sizes go 140, 120, 100, 80. The middle and upper builders only add fonts,
        // so the centring, colours, 1-wide outline and margins of 1 on every side set here apply
        // to all three tiers. Changing a colour here changes all three tiers.
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(120))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(100))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
                        .setBold()
                        .setSize(80))
                .setColor(ColorDescriptor.create().setRgbComponents(255, 255, 0))
                .setOutline(1, ColorDescriptor.create().setRgbComponents(0, 0, 0))
                .setMargins(1, 1, 1, 1);
    }

    /**
     * Lays out the game screen as nested containers, one per layer.
     */
    @Override
    public ContainerDescriptor a(ContainerDescriptor dummyContainer, HandlerChain handlers) {

        // The passed container is ignored and a new root is built. Its children are added in this
        // order: the background layer; a group holding reels, symbols, highlights, both win
        // layouts, the two reel-frame layers and a layer set visible; the paytable overlay under
        // the button-panel id; an empty layer; and a second group of four empty layers. Both
        // groups are given the same offset (1536, 1024) and size (256, 0). The two win layouts
        // come from handlers and get their layer ids set here. Every layer id is a GameView
        // constant except the two frame layers, which use this class's own IDs.
        return ContainerDescriptor.create()
                .addChildAt(ContainerDescriptor.create()
                        .setLayer(GameView.componentIdThree)
                        .addChildAt(handlers.getBackground()))

                .addChildAt(ContainerDescriptor.create()
                        .setOffset2(1536,1024)
                        .setSize2(256, 0)

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdSix)
                                .addChildAt(handlers.getReels()))

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdSeven)
                                .addChildAt(handlers.getSymbols()))

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdEight)
                                .addChildAt(handlers.getHighlights()))

                        .addChildAt(handlers.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))

                        .addChildAt(handlers.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))

                        .addChildAt(ContainerDescriptor.create().setLayer(reelFrameTopId))
                        .addChildAt(ContainerDescriptor.create().setLayer(reelFrameBottomId))

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdFifteen)
                                .setVisible2(true)))

                .addChildAt(handlers.buildPaytableOverlay().setId(GameView.componentIdButtonPanel))

                .addChildAt(ContainerDescriptor.create()
                        .setLayer(GameView.componentIdNine))

                .addChildAt(ContainerDescriptor.create()
                        .setOffset2(1536,1024)
                        .setSize2(256, 0)

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdTen))

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdEleven))

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdTwelve))

                        .addChildAt(ContainerDescriptor.create()
                                .setLayer(GameView.componentIdThirteen))
                );
    }

    /**
     * Ignores the passed background and always returns game/game.jpg placed at (0, 0). h() returns
     * game/gamble.jpg without a position call.
     */
    @Override
    public Descriptor2 a(Descriptor2 dummyBackground, HandlerChain handlers) {
        return ImageDescriptor2.create()
                .setImageFile("game/game.jpg")
                .setPosition(0, 0);
    }

    /**
     * Adds the path descriptions for entries 10, 11 and 12.
     */
    @Override
    public SymbolHighlightText a(SymbolHighlightText pTextWinLinesD, HandlerChain handlers) {
        // The passed text is not used. Entries 10, 11 and 12 are put on top of whatever
        // handlers.buildWinLines20() returns. Each value is a single comma-separated token string;
        // the literals for 11 and 12 are joined with + only to wrap the line.
        return handlers.buildWinLines20()
                .putText2(10, "SX,SY13, R,SY13, SX1.2,SY11, SX3.8,SY11, L,SY13, EX,SY13")
                .putText2(11, "SX,SY7, R,SY7, SX1.25,SY4, MX1,SY1.5, R,MY0, MX2,MY1, L,MY2, R,MY2, " +
                        "SX4.1,SY12, EX,SY12")
                .putText2(12, "SX,SY12, R,SY12, SX1.1,SY14, MX1,SY17, R,SY17, MX2,MY1, L,MY0, R,MY0, " +
                        "SX4.1,SY7, EX,SY7");
    }

    /**
     * Ignores the passed builder and returns a new one with 15 character-to-image entries.
     */
    @Override
    public CharSpriteBuilder a(CharSpriteBuilder cb, HandlerChain handlers) {

        // Every character except W shares its image with one partner: M/2 moneybag, K/3 k, Q/4 q,
        // J/5 j, 1/6 10, P/7 plum and C/8 cherry. b(CharSpriteBuilder, ...) lists the same 15
        // characters with _b images, and the FontBuilder hook pairs the videos the same way. A new
        // symbol or pair therefore needs matching entries in all three hooks.
        return CharSpriteBuilder.create()
                .addGlyphText('W', "symbols/wild.png")
                .addGlyphText('M', "symbols/moneybag.png")
                .addGlyphText('K', "symbols/k.png")
                .addGlyphText('Q', "symbols/q.png")
                .addGlyphText('J', "symbols/j.png")
                .addGlyphText('1', "symbols/10.png")
                .addGlyphText('P', "symbols/plum.png")
                .addGlyphText('C', "symbols/cherry.png")
                .addGlyphText('2', "symbols/moneybag.png")
                .addGlyphText('3', "symbols/k.png")
                .addGlyphText('4', "symbols/q.png")
                .addGlyphText('5', "symbols/j.png")
                .addGlyphText('6', "symbols/10.png")
                .addGlyphText('7', "symbols/plum.png")
                .addGlyphText('8', "symbols/cherry.png");
    }

    /**
     * Configures video, offset and size for every symbol at indexes 1 to 5.
     */
    @Override
    public FontBuilder a(FontBuilder defaultFontBuilder, HandlerChain handlers) {

        // Fifteen characters each get the same three setters at indexes 1 to 5: setText with a
        // video file, setBounds with (-47, -47) and setShadowBounds with (316, 316). That makes
        // 225 chained calls with no loop. The video files follow the sprite pairs: 'M'/'2'
        // moneybag, 'C'/'8' cherry, 'P'/'7' plum, 'K'/'3' k, 'Q'/'4' q, 'J'/'5' j and '1'/'6' 10,
        // with 'W' alone. Changing one symbol means editing its five lines for each setter, and
        // its partner's fifteen lines too if the pair should stay identical.
        return FontBuilder.create()

                .setText('W', 1, "videos/wild_1096f9a0151bf9c3.flv")
                .setText('W', 2, "videos/wild_1096f9a0151bf9c3.flv")
                .setText('W', 3, "videos/wild_1096f9a0151bf9c3.flv")
                .setText('W', 4, "videos/wild_1096f9a0151bf9c3.flv")
                .setText('W', 5, "videos/wild_1096f9a0151bf9c3.flv")
                .setBounds('W', 1, -47, -47)
                .setBounds('W', 2, -47, -47)
                .setBounds('W', 3, -47, -47)
                .setBounds('W', 4, -47, -47)
                .setBounds('W', 5, -47, -47)
                .setShadowBounds('W', 1, 316, 316)
                .setShadowBounds('W', 2, 316, 316)
                .setShadowBounds('W', 3, 316, 316)
                .setShadowBounds('W', 4, 316, 316)
                .setShadowBounds('W', 5, 316, 316)

                .setText('M', 1, "videos/moneybag_3229a1836018d009.flv")
                .setText('M', 2, "videos/moneybag_3229a1836018d009.flv")
                .setText('M', 3, "videos/moneybag_3229a1836018d009.flv")
                .setText('M', 4, "videos/moneybag_3229a1836018d009.flv")
                .setText('M', 5, "videos/moneybag_3229a1836018d009.flv")
                .setBounds('M', 1, -47, -47)
                .setBounds('M', 2, -47, -47)
                .setBounds('M', 3, -47, -47)
                .setBounds('M', 4, -47, -47)
                .setBounds('M', 5, -47, -47)
                .setShadowBounds('M', 1, 316, 316)
                .setShadowBounds('M', 2, 316, 316)
                .setShadowBounds('M', 3, 316, 316)
                .setShadowBounds('M', 4, 316, 316)
                .setShadowBounds('M', 5, 316, 316)

                .setText('2', 1, "videos/moneybag_3229a1836018d009.flv")
                .setText('2', 2, "videos/moneybag_3229a1836018d009.flv")
                .setText('2', 3, "videos/moneybag_3229a1836018d009.flv")
                .setText('2', 4, "videos/moneybag_3229a1836018d009.flv")
                .setText('2', 5, "videos/moneybag_3229a1836018d009.flv")
                .setBounds('2', 1, -47, -47)
                .setBounds('2', 2, -47, -47)
                .setBounds('2', 3, -47, -47)
                .setBounds('2', 4, -47, -47)
                .setBounds('2', 5, -47, -47)
                .setShadowBounds('2', 1, 316, 316)
                .setShadowBounds('2', 2, 316, 316)
                .setShadowBounds('2', 3, 316, 316)
                .setShadowBounds('2', 4, 316, 316)
                .setShadowBounds('2', 5, 316, 316)

                .setText('C', 1, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('C', 2, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('C', 3, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('C', 4, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('C', 5, "videos/cherry_18ce61cd1e032b57.flv")
                .setBounds('C', 1, -47, -47)
                .setBounds('C', 2, -47, -47)
                .setBounds('C', 3, -47, -47)
                .setBounds('C', 4, -47, -47)
                .setBounds('C', 5, -47, -47)
                .setShadowBounds('C', 1, 316, 316)
                .setShadowBounds('C', 2, 316, 316)
                .setShadowBounds('C', 3, 316, 316)
                .setShadowBounds('C', 4, 316, 316)
                .setShadowBounds('C', 5, 316, 316)

                .setText('8', 1, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('8', 2, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('8', 3, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('8', 4, "videos/cherry_18ce61cd1e032b57.flv")
                .setText('8', 5, "videos/cherry_18ce61cd1e032b57.flv")
                .setBounds('8', 1, -47, -47)
                .setBounds('8', 2, -47, -47)
                .setBounds('8', 3, -47, -47)
                .setBounds('8', 4, -47, -47)
                .setBounds('8', 5, -47, -47)
                .setShadowBounds('8', 1, 316, 316)
                .setShadowBounds('8', 2, 316, 316)
                .setShadowBounds('8', 3, 316, 316)
                .setShadowBounds('8', 4, 316, 316)
                .setShadowBounds('8', 5, 316, 316)

                .setText('P', 1, "videos/plum_5764756c34df39ae.flv")
                .setText('P', 2, "videos/plum_5764756c34df39ae.flv")
                .setText('P', 3, "videos/plum_5764756c34df39ae.flv")
                .setText('P', 4, "videos/plum_5764756c34df39ae.flv")
                .setText('P', 5, "videos/plum_5764756c34df39ae.flv")
                .setBounds('P', 1, -47, -47)
                .setBounds('P', 2, -47, -47)
                .setBounds('P', 3, -47, -47)
                .setBounds('P', 4, -47, -47)
                .setBounds('P', 5, -47, -47)
                .setShadowBounds('P', 1, 316, 316)
                .setShadowBounds('P', 2, 316, 316)
                .setShadowBounds('P', 3, 316, 316)
                .setShadowBounds('P', 4, 316, 316)
                .setShadowBounds('P', 5, 316, 316)

                .setText('7', 1, "videos/plum_5764756c34df39ae.flv")
                .setText('7', 2, "videos/plum_5764756c34df39ae.flv")
                .setText('7', 3, "videos/plum_5764756c34df39ae.flv")
                .setText('7', 4, "videos/plum_5764756c34df39ae.flv")
                .setText('7', 5, "videos/plum_5764756c34df39ae.flv")
                .setBounds('7', 1, -47, -47)
                .setBounds('7', 2, -47, -47)
                .setBounds('7', 3, -47, -47)
                .setBounds('7', 4, -47, -47)
                .setBounds('7', 5, -47, -47)
                .setShadowBounds('7', 1, 316, 316)
                .setShadowBounds('7', 2, 316, 316)
                .setShadowBounds('7', 3, 316, 316)
                .setShadowBounds('7', 4, 316, 316)
                .setShadowBounds('7', 5, 316, 316)

                .setText('K', 1, "videos/k_6bb34224247ec69c.flv")
                .setText('K', 2, "videos/k_6bb34224247ec69c.flv")
                .setText('K', 3, "videos/k_6bb34224247ec69c.flv")
                .setText('K', 4, "videos/k_6bb34224247ec69c.flv")
                .setText('K', 5, "videos/k_6bb34224247ec69c.flv")
                .setBounds('K', 1, -47, -47)
                .setBounds('K', 2, -47, -47)
                .setBounds('K', 3, -47, -47)
                .setBounds('K', 4, -47, -47)
                .setBounds('K', 5, -47, -47)
                .setShadowBounds('K', 1, 316, 316)
                .setShadowBounds('K', 2, 316, 316)
                .setShadowBounds('K', 3, 316, 316)
                .setShadowBounds('K', 4, 316, 316)
                .setShadowBounds('K', 5, 316, 316)

                .setText('Q', 1, "videos/q_66b056861b1739db.flv")
                .setText('Q', 2, "videos/q_66b056861b1739db.flv")
                .setText('Q', 3, "videos/q_66b056861b1739db.flv")
                .setText('Q', 4, "videos/q_66b056861b1739db.flv")
                .setText('Q', 5, "videos/q_66b056861b1739db.flv")
                .setBounds('Q', 1, -47, -47)
                .setBounds('Q', 2, -47, -47)
                .setBounds('Q', 3, -47, -47)
                .setBounds('Q', 4, -47, -47)
                .setBounds('Q', 5, -47, -47)
                .setShadowBounds('Q', 1, 316, 316)
                .setShadowBounds('Q', 2, 316, 316)
                .setShadowBounds('Q', 3, 316, 316)
                .setShadowBounds('Q', 4, 316, 316)
                .setShadowBounds('Q', 5, 316, 316)

                .setText('4', 1, "videos/q_66b056861b1739db.flv")
                .setText('4', 2, "videos/q_66b056861b1739db.flv")
                .setText('4', 3, "videos/q_66b056861b1739db.flv")
                .setText('4', 4, "videos/q_66b056861b1739db.flv")
                .setText('4', 5, "videos/q_66b056861b1739db.flv")
                .setBounds('4', 1, -47, -47)
                .setBounds('4', 2, -47, -47)
                .setBounds('4', 3, -47, -47)
                .setBounds('4', 4, -47, -47)
                .setBounds('4', 5, -47, -47)
                .setShadowBounds('4', 1, 316, 316)
                .setShadowBounds('4', 2, 316, 316)
                .setShadowBounds('4', 3, 316, 316)
                .setShadowBounds('4', 4, 316, 316)
                .setShadowBounds('4', 5, 316, 316)

                .setText('J', 1, "videos/j_3dfc41e82e339a5a.flv")
                .setText('J', 2, "videos/j_3dfc41e82e339a5a.flv")
                .setText('J', 3, "videos/j_3dfc41e82e339a5a.flv")
                .setText('J', 4, "videos/j_3dfc41e82e339a5a.flv")
                .setText('J', 5, "videos/j_3dfc41e82e339a5a.flv")
                .setBounds('J', 1, -47, -47)
                .setBounds('J', 2, -47, -47)
                .setBounds('J', 3, -47, -47)
                .setBounds('J', 4, -47, -47)
                .setBounds('J', 5, -47, -47)
                .setShadowBounds('J', 1, 316, 316)
                .setShadowBounds('J', 2, 316, 316)
                .setShadowBounds('J', 3, 316, 316)
                .setShadowBounds('J', 4, 316, 316)
                .setShadowBounds('J', 5, 316, 316)

                .setText('5', 1, "videos/j_3dfc41e82e339a5a.flv")
                .setText('5', 2, "videos/j_3dfc41e82e339a5a.flv")
                .setText('5', 3, "videos/j_3dfc41e82e339a5a.flv")
                .setText('5', 4, "videos/j_3dfc41e82e339a5a.flv")
                .setText('5', 5, "videos/j_3dfc41e82e339a5a.flv")
                .setBounds('5', 1, -47, -47)
                .setBounds('5', 2, -47, -47)
                .setBounds('5', 3, -47, -47)
                .setBounds('5', 4, -47, -47)
                .setBounds('5', 5, -47, -47)
                .setShadowBounds('5', 1, 316, 316)
                .setShadowBounds('5', 2, 316, 316)
                .setShadowBounds('5', 3, 316, 316)
                .setShadowBounds('5', 4, 316, 316)
                .setShadowBounds('5', 5, 316, 316)

                .setText('1', 1, "videos/10_5b9a25b94845d44b.flv")
                .setText('1', 2, "videos/10_5b9a25b94845d44b.flv")
                .setText('1', 3, "videos/10_5b9a25b94845d44b.flv")
                .setText('1', 4, "videos/10_5b9a25b94845d44b.flv")
                .setText('1', 5, "videos/10_5b9a25b94845d44b.flv")
                .setBounds('1', 1, -47, -47)
                .setBounds('1', 2, -47, -47)
                .setBounds('1', 3, -47, -47)
                .setBounds('1', 4, -47, -47)
                .setBounds('1', 5, -47, -47)
                .setShadowBounds('1', 1, 316, 316)
                .setShadowBounds('1', 2, 316, 316)
                .setShadowBounds('1', 3, 316, 316)
                .setShadowBounds('1', 4, 316, 316)
                .setShadowBounds('1', 5, 316, 316)

                .setText('6', 1, "videos/10_5b9a25b94845d44b.flv")
                .setText('6', 2, "videos/10_5b9a25b94845d44b.flv")
                .setText('6', 3, "videos/10_5b9a25b94845d44b.flv")
                .setText('6', 4, "videos/10_5b9a25b94845d44b.flv")
                .setText('6', 5, "videos/10_5b9a25b94845d44b.flv")
                .setBounds('6', 1, -47, -47)
                .setBounds('6', 2, -47, -47)
                .setBounds('6', 3, -47, -47)
                .setBounds('6', 4, -47, -47)
                .setBounds('6', 5, -47, -47)
                .setShadowBounds('6', 1, 316, 316)
                .setShadowBounds('6', 2, 316, 316)
                .setShadowBounds('6', 3, 316, 316)
                .setShadowBounds('6', 4, 316, 316)
                .setShadowBounds('6', 5, 316, 316)

                .setText('3', 1, "videos/k_6bb34224247ec69c.flv")
                .setText('3', 2, "videos/k_6bb34224247ec69c.flv")
                .setText('3', 3, "videos/k_6bb34224247ec69c.flv")
                .setText('3', 4, "videos/k_6bb34224247ec69c.flv")
                .setText('3', 5, "videos/k_6bb34224247ec69c.flv")
                .setBounds('3', 1, -47, -47)
                .setBounds('3', 2, -47, -47)
                .setBounds('3', 3, -47, -47)
                .setBounds('3', 4, -47, -47)
                .setBounds('3', 5, -47, -47)
                .setShadowBounds('3', 1, 316, 316)
                .setShadowBounds('3', 2, 316, 316)
                .setShadowBounds('3', 3, 316, 316)
                .setShadowBounds('3', 4, 316, 316)
                .setShadowBounds('3', 5, 316, 316);
    }

    /**
     * Unlike the other hooks in this class, this one chains its setters on the reelViewBuilder it
     * is given instead of a new create() call.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder reelViewBuilder, HandlerChain handlers) {
        // setFinal pairs 25.0 with the winring_10steps sound resource. The file name also carries
        // 10steps, the same count given to setSpinCount. The spin speed 530.0 and base X 50.0 are
        // fixed.
        return reelViewBuilder
                .setFinal(25.0,
                        "/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
                .setSpinCount(10)
                .setSpinSpeed(530.0)
                .setBaseX(50.0);
    }

    /**
     * Ignores both arguments and returns a new layout from buildHighlightLayout.
     */
    @Override
    public PaytableEntry a(PaytableEntry paytableEntry, HandlerChain handlers) {
        return buildHighlightLayout();
    }

    /**
     * Returns the four-size lower tier. c() and d() return the seven-size and nine-size tiers
     * built on top of it.
     */
    @Override
    public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor lowerRowsText, HandlerChain handlers) {
        return buildPaytableLowerRows();
    }

    /**
     * Returns the chain's alternative 20-line text as it is. a(SymbolHighlightText, ...) instead
     * adds entries 10 to 12 to buildWinLines20().
     */
    @Override
    public SymbolHighlightText b(SymbolHighlightText pTextWinLinesDBase, HandlerChain handlers) {
        return handlers.buildWinLines20Alternative();
    }

    /**
     * Ignores the passed builder, like a(CharSpriteBuilder, ...).
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder cb, HandlerChain handlers) {

        // Same 15 characters, order and pairings as the main sprite set, each pointing at the _b
        // version of its image. Keep the two lists in step when a symbol is added or renamed.
        return CharSpriteBuilder.create()
                .addGlyphText('W', "symbols/wild_b.png")
                .addGlyphText('M', "symbols/moneybag_b.png")
                .addGlyphText('K', "symbols/k_b.png")
                .addGlyphText('Q', "symbols/q_b.png")
                .addGlyphText('J', "symbols/j_b.png")
                .addGlyphText('1', "symbols/10_b.png")
                .addGlyphText('P', "symbols/plum_b.png")
                .addGlyphText('C', "symbols/cherry_b.png")
                .addGlyphText('2', "symbols/moneybag_b.png")
                .addGlyphText('3', "symbols/k_b.png")
                .addGlyphText('4', "symbols/q_b.png")
                .addGlyphText('5', "symbols/j_b.png")
                .addGlyphText('6', "symbols/10_b.png")
                .addGlyphText('7', "symbols/plum_b.png")
                .addGlyphText('8', "symbols/cherry_b.png");
    }

    /**
     * Returns the middle tier: the lower four sizes followed by 220, 190 and 160.
     */
    @Override
    public DynamicTextAreaDescriptor c(DynamicTextAreaDescriptor middleRowsText, HandlerChain handlers) {
        return buildPaytableMiddleRows();
    }

    /**
     * Returns the upper tier, the middle seven sizes followed by 323 and 290.
     */
    @Override
    public DynamicTextAreaDescriptor d(DynamicTextAreaDescriptor upperRowsText, HandlerChain handlers) {
        return buildPaytableUpperRows();
    }

    /**
     * Specifies reel position, layout and sounds.
     */
    @Override
    public Descriptor2 d(Descriptor2 reels, HandlerChain handlers){

        // The passed reels descriptor is ignored. The position comes from getReelsX()/getReelsY()
        // and the layout from getReelGrid(); l() uses the same three calls, so the reels and the
        // symbol highlight videos share one origin and grid. Only reel index 0 gets a
        // ReelDescriptor from buildSpinText. The run duration 800 and reel gap 300 are fixed. The
        // spin sound is added with addSymbol, the reelsilent resource path goes to setTitle, and
        // buildSoundSet's five sounds and fallback are attached with addOverlay.
        return ReelsBuilder.create()
                .setZOrder(GameView.componentIdFourteen)
                .setPosition(handlers.getReelsX(), handlers.getReelsY())
                .setReel(0, buildSpinText(handlers))
                .setLayout(handlers.getReelGrid())
                .setRunDuration(800)
                .setReelGap(300)
                .addSymbol("sounds/original_rspin_clean_vol_reduced_75.mp3")
                .setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3")
                .addOverlay(buildSoundSet());
    }

    /**
     * Starts from the chain's gamble-win overlay. It sets five ascending offsets from 430 to 1294,
     * spaced 214, 214, 220 and 216 apart. setCaptionImage receives the gamblewin.mp3 resource
     * path.
     */
    @Override
    public Descriptor2 g(Descriptor2 gambleWin, HandlerChain handlers) {
        return handlers.buildGambleWinOverlay()
                .setOffsets(new int[]{ 430, 644, 858, 1078, 1294 })
                .setCaptionImage("/com/rennonex/slot/client/res/gamble/gamblewin.mp3");
    }

    /**
     * Gamble background: game/gamble.jpg with no position set, unlike the game background at (0,
     * 0). k() uses the same image on its gamble page.
     */
    @Override
    public Descriptor2 h(Descriptor2 gambleBackground, HandlerChain handlers) {
        return ImageDescriptor2.create()
                .setImageFile("game/gamble.jpg");
    }

    /**
     * Builds the paytable with its three pages: paytable, info and gamble.
     * The text areas are placed manually on top of each page's image.
     */
    @Override
    public Descriptor2 k(Descriptor2 paytableScreen, HandlerChain handlers) {
        // Builds on the chain's paytable info. The cell width is reelsX - 3 + 244, that is reelsX
        // + 241, so reelsX 200 gives 441; the cell height is reelsY - 10. Three zero-size pages
        // are added in the order paytable, info, gamble, and each page adds its image as the first
        // child. On the paytable page, symbols P, 1, K, M sit at y 195 and C, J, Q at y 450. The
        // value rows at x 480, y 250 to 490, carry 500, 200, 100 and 40. The gamble text joins
        // seven ${...} keys and three literal words, separated by spaces.
        return handlers.buildPaytableInfo()
                .setCellSize(handlers.getReelsX() - 3 + 244, handlers.getReelsY() - 10)
                .setGridOrigin(1232, 685)
                .addDescriptor(ContainerDescriptor.create()
                        .setSize2(0, 0)

                        // Paytable image
                        // ------------------------------------------------------

                        .addChildAt(ImageDescriptor2.create()
                                .setImageFile("game/paytable.jpg"))


                        // Paytable symbol graphics
                        // ------------------------------------------------------

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('P').setOffset(paytablePlumId)
                                .setPosition(60, 195)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('1').setOffset(paytableTenId)
                                .setPosition(260, 195)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('K').setOffset(gambleBackId)
                                .setPosition(850, 195)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('M').setOffset(winLineId)
                                .setPosition(1037, 195)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildDynamicText()
                                .setLayer(paytableTextTwoId)
                                .setBounds(35, 465)
                                .setPosition(172, 90)
                                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                                .setText("${theroyals_infotable_text2}")
                                .setOutline(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('C').setOffset(paytableCherryId)
                                .setPosition(260,450)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('J').setOffset(gambleCardJackId)
                                .setPosition(850, 450)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        .addChildAt(handlers.buildPaytableEntry()
                                .setSymbol('Q').setOffset(gambleCardQueenId)
                                .setPosition(1037, 450)
                                .setOrigin(140, 100)
                                .setThickness(2, ColorDescriptor.create().setWhite()))

                        // Paytable values
                        .addChildAt(buildRowLayout(30)
                                .setPosition(480, 250)
                                .setOrigin(270, 54)
                                .setWide(false)
                                .setValue(500))

                        .addChildAt(buildRowLayout(30)
                                .setPosition(480, 325)
                                .setOrigin(270, 54)
                                .setWide(false)
                                .setValue(200))

                        .addChildAt(buildRowLayout(30)
                                .setPosition(480, 410)
                                .setOrigin(270, 54)
                                .setWide(false)
                                .setValue(100))

                        .addChildAt(buildRowLayout(30)
                                .setPosition(480, 490)
                                .setOrigin(270, 54)
                                .setWide(false)
                                .setValue(40))

                        .addChildAt(handlers.buildSmallDynamicText()
                                .setLayer(gambleRulesTextId)
                                .setBounds(415, 535)
                                .setPosition(400, 94)
                                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                                .setText("${theroyals_infotable_text3}")
                                .setColor(ColorDescriptor.create().setGray())
                                .setOutline(4, ColorDescriptor.create().setWhite()))
                        )



                        // Info Screen
                        // ------------------------------------------------------

                        .addDescriptor(ContainerDescriptor.create()

                                .setSize2(0, 0)
                                .addChildAt(ImageDescriptor2.create()
                                        .setImageFile("game/infotable.jpg"))

                                .addChildAt(handlers.buildDynamicText()
                                        .setLayer(infoTableTextOneId)
                                        .setBounds(20, 25)
                                        .setPosition(1191, 50)
                                        .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                                        .setText("${theroyals_infotable_text1}")
                                        .setOutline(2, ColorDescriptor.create().setWhite()))

                                .addChildAt(handlers.buildDynamicText()
                                        .setLayer(infoTableTextSixId)
                                        .setBounds(715, 330)
                                        .setPosition(400, 50)
                                        .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                                        .setText("${theroyals_infotable_text6}")
                                        .setOutline(2, ColorDescriptor.create().setWhite()))

                                .addChildAt(handlers.buildDynamicText()
                                        .setLayer(paytableTextZeroId)
                                        .setBounds(600, 355)
                                        .setPosition(600, 300)
                                        .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                                        .setText("${theroyals_paytable_text0}")
                                        .setOutline(2, ColorDescriptor.create().setWhite()))
                        )


                        // Gamble Screen
                        // ------------------------------------------------------

                        .addDescriptor(ContainerDescriptor.create()
                                .setSize2(0, 0)

                                .addChildAt(ImageDescriptor2.create()
                                        .setImageFile("game/gamble.jpg"))

                                .addChildAt(handlers.buildDynamicText()
                                        .setLayer(gambleTextId)
                                        .setBounds(96, 133)
                                        .setPosition(1040, 366)
                                        .setHorizontalAlign(HAlign.CENTER)
                                        .setVerticalAlign(VAlign.TOP)
                                        .setText("${theroyals_infotable_text4} "
                                            + "${theroyals_infotable_text5} "
                                            + "${infopt_lines_selected} "
                                            + "${infopt_highestprize_perselectedline} "
                                            + "${infopt_added_lines} "
                                            + "${infopt_malfunction} "
                                            + "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP "
                                            + "${infopt_payouts_explanation}")
                                        .setOutline(2, ColorDescriptor.create().setWhite()))
                        );
    }

    /**
     * Builds the symbol highlight video overlay at the reel position.
     */
    @Override
    public Descriptor2 l(Descriptor2 dummy, HandlerChain handlers) {
        // Ignores the passed descriptor. The multiplexer holds one visible video highlight whose
        // listener and layout come from handlers. It uses the same reel position and grid as d(),
        // so the videos share the reels' origin.
        return SymbolHighlightMultiplexer.create()
                .setLayer(GameView.componentIdReelBoard)
                .setPosition(handlers.getReelsX(), handlers.getReelsY())
                .add(SymbolHighlightVideo.create()
                        .setVisible(true)
                        .setListener(handlers.getSymbolVideos())
                        .setLayout(handlers.getReelGrid()));
    }
}

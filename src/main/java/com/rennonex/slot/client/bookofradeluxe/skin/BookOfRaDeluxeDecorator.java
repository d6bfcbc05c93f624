/*
 * Supplies one slot game's images, fonts, video clips, sounds and paytable layout by overriding
 * hooks of PassThroughSkin. Each hook receives the description built so far and a HandlerChain,
 * and returns the description to use. Some hooks discard the incoming description and return a new
 * builder; others take a base from a chain build call such as buildFreeSpinsPanel or buildReels; a
 * few extend the incoming one. Private and protected helpers build text and paytable styles that
 * several hooks reuse, and the public static fields supply the reelset ids and spacing read while
 * the paytable is built. The PlaybackContext hook lets the superclass run first and then asks the
 * resource provider for extra images and sounds.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.core2.MiscUtil;

/**
 * When changing a hook, check which kind it is. Only ReelViewBuilder a, DynamicTextAreaDescriptor
 * b, InfoPanelBuilder b and the ReelsBuilder branch of d return the object they were given, so
 * only they keep what earlier links in the chain put on it. The other hooks return a new builder,
 * or one taken from the chain, and drop the incoming description.
 */
public class BookOfRaDeluxeDecorator extends PassThroughSkin {
    /**
     * The nine ids from symbolPerson to symbolTen, values 2 to 10, are passed to addReelset in k.
     * Each one selects the nested paytable container for one gold symbol. The outer container
     * lists reelsets 1 to 10, so each of reelsets 2 to 10 has exactly one nested gold-symbol
     * container and reelset 1 has none.
     */
    public static int symbolPerson = 2;
    public static int symbolMummy = 3;
    public static int symbolStatue = 4;
    public static int symbolScarab = 5;
    public static int symbolAce = 6;
    public static int symbolKing = 7;
    public static int symbolQueen = 8;
    public static int symbolJack = 9;
    public static int symbolTen = 10;
    /**
     * symbolGap is a horizontal spacing for the first paytable row, not a symbol id, even though
     * its value 10 equals symbolTen. With symbolSize 60 each step along the row is 70, which gives
     * x positions 816, 886, 956 and 1026.
     */
    public static int symbolGap = 10;
    /**
     * rowGap separates the two paytable rows. The second row's y is 58 + rowGap + symbolHeight =
     * 58 + 4 + 60 = 122.
     */
    public static int rowGap = 4;
    /**
     * symbolSize is the override width of the four first-row paytable images, and through
     * symbolHeight it is also their height.
     */
    public static int symbolSize = 60;
    /**
     * This value is copied from symbolSize once, when the class initializes. Assigning symbolSize
     * later leaves symbolHeight at 60 unless symbolHeight is reassigned too.
     */
    public static int symbolHeight = BookOfRaDeluxeDecorator.symbolSize;
    /**
     * bigGap is 0, so the five second-row images sit edge to edge. With bigSymbolSize 53 their x
     * positions are 816, 869, 922, 975 and 1028.
     */
    public static int bigGap = 0;
    /**
     * The five second-row images span 5 × 53 = 265, ending at 1081. The four first-row images span
     * 4 × 60 + 3 × 10 = 270, ending at 1086.
     */
    public static int bigSymbolSize = 53;
    /**
     * Like symbolHeight, this is fixed from bigSymbolSize when the class initializes and does not
     * follow later changes to bigSymbolSize.
     */
    public static int bigSymbolHeight = BookOfRaDeluxeDecorator.bigSymbolSize;
    /**
     * Assigned once from MiscUtil.nextId() when the class initializes. k passes it to setLayer on
     * the rules text of the second descriptor it adds, so that text carries this id rather than
     * one of the shared layer constants.
     */
    public static int rulesTextSpacing = MiscUtil.nextId();

    /**
     * Starts from DynamicTextAreaDescriptor.create() on every call. Each of the free-game hooks
     * then sets its own bounds, position and placeholder text on the copy it gets, without
     * touching the copies used by other hooks.
     */
    private DynamicTextAreaDescriptor dialogTextStyle() {
        // Eight Georgia bold italic fonts are added from 260 down to 160, largest first. The fill
        // is RGB (251, 206, 42) with a black outline of 2, text is centred both ways, there are at
        // most 66 lines and wrapping is off.
        return DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(260))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(250))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(240))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(230))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(220))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(160))
                .setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42))
                .setOutline(2, ColorDescriptor.create().setBlack())
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER).setMaxLines(66)
                .setWrap(false);
    }

    /**
     * The chain is never consulted; the result depends only on nreel.
     */
    @Override
    public int a(int nreel, HandlerChain chain) {
        // For example, nreel 0 gives 5 and nreel 4 gives 9. Because this is int addition, any
        // nreel of Integer.MAX_VALUE - 4 or more wraps around to a negative value.
        return nreel + 5;
    }

    /**
     * This style sets no bounds, position, alignment or text, so every caller in k adds those
     * itself. Because the method is protected, a subclass that overrides it changes every paytable
     * body text built through it.
     */
    protected DynamicTextAreaDescriptor paytableTextStyle(HandlerChain chain) {
        // Three Georgia bold sizes are added, 170, 160 and 140, with white fill and a black
        // outline of 1. The object comes from a new create() on each call.
        return DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setBlack());
    }

    /**
     * The passed description is ignored and a plain image descriptor for game.jpg is returned.
     * b(Descriptor2) follows the same pattern with game_feature.jpg, so the two hooks differ only
     * in the file they name.
     */
    @Override
    public Descriptor2 a(Descriptor2 description, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/game.jpg");
    }

    /**
     * A new caption is built each time; nothing from the incoming one is carried over.
     */
    @Override
    public SymbolHighlightCaption a(SymbolHighlightCaption description, HandlerChain chain) {
        // brd_loop.mp3 is registered with the numbers 11994.0 and 60000.0, and brd_f_end_long.mp3
        // serves as both footer and subtitle. The fade time is 0 and the layer is 30. Four shared
        // win sounds are each mapped to 100 through putIntValue.
        return SymbolHighlightCaption.create()
                .addItem("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_loop.mp3", 11994.0, 60000.0).setFooter("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_f_end_long.mp3")
                .setSubtitle("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_f_end_long.mp3")
                .setFadeTime(0)
                .setLayer(30)
                .putIntValue("/com/rennonex/slot/client/res/novo/win2.mp3", 100)
                .putIntValue("/com/rennonex/slot/client/res/novo/win10.mp3", 100)
                .putIntValue("/com/rennonex/slot/client/res/novo/win20.mp3", 100)
                .putIntValue("/com/rennonex/slot/client/res/novo/win25.mp3", 100);
    }

    /**
     * The incoming grid is discarded, so nothing set earlier in the chain affects this layout.
     */
    @Override
    public GridBuilder a(GridBuilder description, HandlerChain chain) {
        // The grid is fixed at 5 columns and 3 rows, with 222 by 222 cells and a gap of 22.
        return GridBuilder.create().setColumns(5).setRows(3).setCellWidth(222).setCellHeight(222).setGap(22);
    }

    /**
     * Each letter is mapped to an image under an integer key. The plain card letters A, K, Q, J
     * and 1 are registered under 3 and 4. The gold letters H, G, F, E and D are registered under
     * 3, 4 and 5.
     */
    @Override
    public CharGlyphBuilder a(CharGlyphBuilder description, HandlerChain chain) {
        // The file names pair the gold letters with the cards: H ace, G king, F queen, E jack and
        // D ten. The symbol letters P, M, S, C, B and their gold forms get no entry in this table.
        return CharGlyphBuilder.create().setGlyphText('A', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_ace.png")
                .setGlyphText('A', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_ace.png")
                .setGlyphText('K', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_king.png")
                .setGlyphText('K', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_king.png")
                .setGlyphText('Q', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_queen.png")
                .setGlyphText('Q', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_queen.png")
                .setGlyphText('J', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_jack.png")
                .setGlyphText('J', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_jack.png")
                .setGlyphText('1', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_ten.png")
                .setGlyphText('1', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_ten.png")
                .setGlyphText('H', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_ace.jpg")
                .setGlyphText('G', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_king.jpg")
                .setGlyphText('F', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_queen.jpg")
                .setGlyphText('E', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_jack.jpg")
                .setGlyphText('D', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_ten.jpg")
                .setGlyphText('H', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_ace.jpg")
                .setGlyphText('G', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_king.jpg")
                .setGlyphText('F', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_queen.jpg")
                .setGlyphText('E', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_jack.jpg")
                .setGlyphText('D', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_ten.jpg")
                .setGlyphText('H', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_ace.jpg")
                .setGlyphText('G', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_king.jpg")
                .setGlyphText('F', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_queen.jpg")
                .setGlyphText('E', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_jack.jpg")
                .setGlyphText('D', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/high_gold_ten.jpg");
    }

    /**
     * A new letter-to-image table with one file per letter, 19 letters in all. The paths show that
     * each plain symbol has a gold partner: P/Z person, M/Y mummy, S/X statue, C/I scarab, A/H
     * ace, K/G king, Q/F queen, J/E jack and 1/D ten, plus B for the book.
     */
    @Override
    public CharSpriteBuilder a(CharSpriteBuilder description, HandlerChain chain) {
        // The same letters are keys in the glyph, clip, sound and blurred-image tables in this
        // class. Adding a letter here does not add it to any of those tables.
        return CharSpriteBuilder.create().addGlyphText('P', "/com/rennonex/slot/client/bookofradeluxe/res/game/person.jpg")
                .addGlyphText('Z', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_person.jpg")
                .addGlyphText('M', "/com/rennonex/slot/client/bookofradeluxe/res/game/mummy.png")
                .addGlyphText('Y', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_mummy.jpg")
                .addGlyphText('S', "/com/rennonex/slot/client/bookofradeluxe/res/game/statue.png")
                .addGlyphText('X', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_statue.jpg")
                .addGlyphText('C', "/com/rennonex/slot/client/bookofradeluxe/res/game/scarab.png")
                .addGlyphText('I', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_scarab.jpg")
                .addGlyphText('A', "/com/rennonex/slot/client/bookofradeluxe/res/game/ace.png")
                .addGlyphText('H', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_ace.jpg")
                .addGlyphText('K', "/com/rennonex/slot/client/bookofradeluxe/res/game/king.png")
                .addGlyphText('G', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_king.jpg")
                .addGlyphText('Q', "/com/rennonex/slot/client/bookofradeluxe/res/game/queen.png")
                .addGlyphText('F', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_queen.jpg")
                .addGlyphText('J', "/com/rennonex/slot/client/bookofradeluxe/res/game/jack.png")
                .addGlyphText('E', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_jack.jpg")
                .addGlyphText('1', "/com/rennonex/slot/client/bookofradeluxe/res/game/ten.png")
                .addGlyphText('D', "/com/rennonex/slot/client/bookofradeluxe/res/game/gold_ten.jpg")
                .addGlyphText('B', "/com/rennonex/slot/client/bookofradeluxe/res/game/book.jpg");
    }

    /**
     * setText ties a clip to a letter and an integer key, while setDefaultText gives a letter a
     * clip with no key. The gold card letters H to D have no clip at all.
     */
    @Override
    public FontBuilder a(FontBuilder description, HandlerChain chain) {
        return FontBuilder.create().setText('A', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/ace_00562a287d6665fe.flv")
                .setText('K', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/king_0002363860a6d36e.flv")
                .setText('Q', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/queen_1b83235c3e5886c6.flv")
                .setText('J', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/jack_5fb8ddeb660b3d2a.flv")
                .setText('1', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/ten_367018e7427cd0df.flv")
                .setDefaultText('P', "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_short_56b7016a216bd06a.flv")
                .setDefaultText('M', "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_short_12f950ae2f850062.flv")
                .setDefaultText('S', "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_short_7cc0d4b734379e05.flv")
                .setDefaultText('C', "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_short_06022bdf61cf8d21.flv")
                .setDefaultText('B', "/com/rennonex/slot/client/bookofradeluxe/res/game/video/book_short_7c66c0c612206ba0.flv")
                .setText('B', 6, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/book_long_614f01b024b54b8c.flv")
                .setText('P', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_long_7ae4ad35212ff658.flv")
                .setText('M', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_long_3b234a04213f9d0c.flv")
                .setText('S', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_long_070c73cf20a817d1.flv")
                .setText('C', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_long_0fb31f304e55e3d2.flv")
                .setText('P', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_long_7ae4ad35212ff658.flv")
                .setText('M', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_long_3b234a04213f9d0c.flv")
                .setText('S', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_long_070c73cf20a817d1.flv")
                .setText('C', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_long_0fb31f304e55e3d2.flv")
                .setText('Y', 2, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_f_60ec99804223b282.flv")
                .setText('Y', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_f_60ec99804223b282.flv")
                .setText('Y', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_f_60ec99804223b282.flv")
                .setText('Y', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/mummy_f_60ec99804223b282.flv")
                .setText('I', 2, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_f_4d1348f757c087f9.flv")
                .setText('I', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_f_4d1348f757c087f9.flv")
                .setText('I', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_f_4d1348f757c087f9.flv")
                .setText('I', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/scarab_f_4d1348f757c087f9.flv")
                .setText('X', 2, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_f_2760ef2a4c573c8e.flv")
                .setText('X', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_f_2760ef2a4c573c8e.flv")
                .setText('X', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_f_2760ef2a4c573c8e.flv")
                .setText('X', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/statue_f_2760ef2a4c573c8e.flv")
                .setText('Z', 2, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_f_01267693438cdc27.flv")
                .setText('Z', 3, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_f_01267693438cdc27.flv")
                .setText('Z', 4, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_f_01267693438cdc27.flv")
                .setText('Z', 5, "/com/rennonex/slot/client/bookofradeluxe/res/game/video/person_f_01267693438cdc27.flv");
    }

    /**
     * This hook extends the passed builder rather than creating a new one, so settings made
     * earlier in the chain stay in place.
     */
    @Override
    public ReelViewBuilder a(ReelViewBuilder description, HandlerChain chain) {
        // B gets brd_f_trigger for keys 3, 4 and 5. P, M, S and C get long clips for 5 and 4, a
        // short clip for 3, and for 2 a shared win sound (win10 for P, win2 for the others). A and
        // K get threeadmi, win25 and win2 for 5, 4 and 3; Q, J and 1 get oneadmi, win20 and win2.
        // Gold letters get no sound. setSpinWithEnd receives countup_silent.mp3 with 0.0, 500 and
        // 250.
        return description.setSymbol('B', 3, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_f_trigger.mp3")
                .setSymbol('B', 4, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_f_trigger.mp3")
                .setSymbol('B', 5, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_f_trigger.mp3")
                .setSymbol('P', 5, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_explorer_long.mp3")
                .setSymbol('P', 4, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_explorer_long.mp3")
                .setSymbol('P', 3, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_explorer_short.mp3")
                .setSymbol('P', 2, "/com/rennonex/slot/client/res/novo/win10.mp3")
                .setSymbol('M', 5, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_mummy_long.mp3")
                .setSymbol('M', 4, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_mummy_long.mp3")
                .setSymbol('M', 3, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_mummy_short.mp3")
                .setSymbol('M', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('S', 5, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_statue_long.mp3")
                .setSymbol('S', 4, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_statue_long.mp3")
                .setSymbol('S', 3, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_statue_short.mp3")
                .setSymbol('S', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('C', 5, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_scarab_long.mp3")
                .setSymbol('C', 4, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_scarab_long.mp3")
                .setSymbol('C', 3, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_scarab_short.mp3")
                .setSymbol('C', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
                .setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
                .setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
                .setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
                .setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
                .setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
                .setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
                .setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSpinWithEnd("/com/rennonex/slot/client/bookofradeluxe/res/sound/countup_silent.mp3", 0.0,
                        500, 250)
                .setVariant(2);
    }

    /**
     * The incoming description is ignored; the panel comes from the chain's shared
     * buildFreeSpinsPanel.
     */
    @Override
    public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor description, HandlerChain chain) {
        // The only child added is the chain's free-spin text style showing ${freespins_won}. This
        // code sets no bounds or position on it.
        return chain.buildFreeSpinsPanel().withChild(chain.buildFreeSpinsTextStyle().setText("${freespins_won}"));
    }

    /**
     * Asks the context's ResourceProvider for extra images and sounds beyond what the superclass
     * handles.
     */
    @Override
    public void a(PlaybackContext context) {
        // super.a runs first, so whatever the base class does with the context happens before the
        // requests below.
        super.a(context);
        // Every value returned by the getImage and getSound calls below is discarded. They matter
        // only for what the provider does when asked.
        ResourceProvider resourceManager = context.getResourceManager();
        // dialogbox.jpg is the same file the three free-game panels draw. Here it is requested
        // with 1, 1 and true.
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg", 1, 1, true);
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_back.jpg", 1, 1, true);
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/book_bonusglow.png", 1, 1, false);
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_pages.jpg", 1, 1, true);
        // The four bookflip_symbol images pass 9 and 1, where every other image here passes 1 and
        // 1. Like the glow image, they also pass false.
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_symbol_1.jpg", 9, 1, false);
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_symbol_2.jpg", 9, 1, false);
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_symbol_3.jpg", 9, 1, false);
        resourceManager.getImage("/com/rennonex/slot/client/bookofradeluxe/res/game/bookflip_symbol_4.jpg", 9, 1, false);
        // ReelViewBuilder a also assigns this sound to B under keys 3, 4 and 5. None of the other
        // sounds requested here is referenced anywhere else in this class.
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_f_trigger.mp3");
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_chime.mp3");
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_thud.mp3");
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_page1.mp3");
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_page2.mp3");
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_page3.mp3");
        resourceManager.getSound("/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_fx_page5.mp3");
    }

    /**
     * The chain and nreel are both ignored.
     */
    @Override
    public int b(int nreel, HandlerChain chain) {
        // The same constant is returned for every input, including negative values.
        return 700;
    }

    /**
     * This hook extends the passed descriptor instead of replacing it. Any setting not touched
     * below, such as the colour, is left as it came in.
     */
    @Override
    public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor description, HandlerChain chain) {
        // clearFonts is called before the four addFont calls, so only the Georgia bold sizes 125,
        // 105, 85 and 70 follow it. The text is right-aligned and vertically centred, and all four
        // margins are set to 0.
        return description.setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.CENTER)
                .clearFonts().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(125))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(105))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(85))
                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(70))
                .setMargins(0, 0, 0, 0);
    }

    /**
     * Returns a new image for game_feature.jpg and ignores the description, in the same way as
     * a(Descriptor2).
     */
    @Override
    public Descriptor2 b(Descriptor2 description, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/game_feature.jpg");
    }

    /**
     * Starts from chain.buildLargeDynamicText(). In this class only k calls it, for the rules
     * header, and k then adds centre alignment, bounds, position and auto-size.
     */
    protected DynamicTextAreaDescriptor headerTextStyle(HandlerChain chain) {
        // Adds Georgia bold italic at size 250, with white fill and a black outline of 1.
        return chain.buildLargeDynamicText().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(250))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setBlack());
    }

    /**
     * Uses the same chain base as headerTextStyle, but with a larger, non-italic font and a line
     * limit. It is private, and k calls it once, for the feature header, adding left alignment
     * there.
     */
    private DynamicTextAreaDescriptor featureHeaderStyle(HandlerChain chain) {
        // One Georgia bold font at size 340, white with a black outline of 1, and at most 34
        // lines.
        return chain.buildLargeDynamicText().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(340))
                .setColor(ColorDescriptor.create().setWhite()).setOutline(1, ColorDescriptor.create().setBlack()).setMaxLines(34);
    }

    /**
     * The blurred counterpart of a(CharSpriteBuilder). It lists the same 19 letters, each mapped
     * to a blur_ file.
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder description, HandlerChain chain) {
        // The incoming builder is discarded and a new table is created, so the letters listed here
        // are the whole set this hook supplies.
        return CharSpriteBuilder.create().addGlyphText('P', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_person.jpg")
                .addGlyphText('M', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_mummy.png")
                .addGlyphText('S', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_statue.png")
                .addGlyphText('C', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_scarab.png")
                .addGlyphText('A', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_ace.png")
                .addGlyphText('K', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_king.png")
                .addGlyphText('Q', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_queen.png")
                .addGlyphText('J', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_jack.png")
                .addGlyphText('1', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_ten.png")
                .addGlyphText('B', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_book.jpg")
                .addGlyphText('Z', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_person.jpg")
                .addGlyphText('Y', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_mummy.jpg")
                .addGlyphText('X', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_statue.jpg")
                .addGlyphText('I', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_scarab.jpg")
                .addGlyphText('H', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_ace.jpg")
                .addGlyphText('G', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_king.jpg")
                .addGlyphText('F', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_queen.jpg")
                .addGlyphText('E', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_jack.jpg")
                .addGlyphText('D', "/com/rennonex/slot/client/bookofradeluxe/res/game/blur_gold_ten.jpg");
    }

    /**
     * End-of-free-games panel. Two containers are added to the chain's free-spin panel, one on
     * layer CounterPanel.positiveId and one on CounterPanel.negativeId.
     */
    @Override
    public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor description, HandlerChain chain) {
        // Both containers draw the flipped dialogbox.jpg at (206, 108). The first adds
        // ${freespins_end_prize} with bounds 339, 183 at 562, 194, and ${freespins_end_count} with
        // bounds 339, 398 at 562, 86. The second adds only ${freespins_end_nowin} with bounds 339,
        // 283 at 562, 120. Each text uses its own dialogTextStyle() instance.
        return chain.buildFreeSpinsPanel()
                .withChild(ContainerDescriptor.create()
                        .setLayer(CounterPanel.positiveId)
                        .addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create()
                                .setFlipped(true).setFileName("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg"))
                                .setPosition(206, 108))
                        .addChildAt(dialogTextStyle().setBounds(339, 183).setPosition(562, 194).setText("${freespins_end_prize}"))
                        .addChildAt(dialogTextStyle().setBounds(339, 398).setPosition(562, 86).setText("${freespins_end_count}"))
                ).withChild(ContainerDescriptor.create()
                        .setLayer(CounterPanel.negativeId)
                        .addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create()
                                .setFlipped(true).setFileName("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg"))
                                .setPosition(206, 108))
                        .addChildAt(dialogTextStyle().setBounds(339, 283).setPosition(562, 120).setText("${freespins_end_nowin}"))
                );
    }

    /**
     * Extends the passed builder with one entry under AnimationType.FEATURE. Entries already on
     * the builder are left as they came in.
     */
    @Override
    public InfoPanelBuilder b(InfoPanelBuilder description, HandlerChain chain) {
        // The symbol set lists seven ConsolePanel slot ids through addSecond (info, lines, bet,
        // total bet, win, balance and gamble) and reservedSlotId through addThird.
        return description.putSymbol(AnimationType.FEATURE, SymbolSetBuilder.create().addSecond(ConsolePanel.infoSlotId)
                .addSecond(ConsolePanel.linesSlotId)
                .addSecond(ConsolePanel.betSlotId)
                .addSecond(ConsolePanel.totalBetSlotId)
                .addSecond(ConsolePanel.winSlotId)
                .addSecond(ConsolePanel.balanceSlotId)
                .addSecond(ConsolePanel.gambleSlotId)
                .addThird(ConsolePanel.reservedSlotId));
    }

    /**
     * The description is ignored. Unlike d, this hook never reuses the incoming descriptor.
     */
    @Override
    public Descriptor2 c(Descriptor2 description, HandlerChain chain) {
        // Reels come from the chain and activate() is called on them before the teaser overlay is
        // attached.
        return chain.buildReels().activate()
                .addOverlay(getTeaserSounds());
    }

    /**
     * Creates a new label builder on each call, so c and d each attach their own overlay object.
     */
    TextLabelBuilder getTeaserSounds() {
        return TextLabelBuilder.create().setFontChar('B', 3)
                .setLine(0, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_teaser1.mp3")
                .setLine(1, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_teaser2.mp3")
                .setLine(2, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_teaser3.mp3")
                .setLine(3, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_teaser4.mp3")
                .setLine(4, "/com/rennonex/slot/client/bookofradeluxe/res/sound/brd_teaser5.mp3");
    }

    /**
     * Panel for additional free games, built from the chain's free-spin panel. Both children are
     * added straight to the panel, not inside a layered container as in b.
     */
    @Override
    public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor description, HandlerChain chain) {
        // The flipped dialog box goes at (206, 108). One dialogTextStyle() text shows
        // ${freespins_more} with bounds 396, 194 at position 460, 300.
        return chain.buildFreeSpinsPanel()
                .withChild(ImageDescriptor2.create()
                        .setImage(ImageDescriptor.create()
                                .setFlipped(true)
                                .setFileName("/com/rennonex/slot/client/bookofradeluxe/res/game/dialogbox.jpg"))
                        .setPosition(206, 108))
                .withChild(dialogTextStyle().setBounds(396, 194).setPosition(460, 300).setText("${freespins_more}"));
    }

    /**
     * Starts from paytableSymbolBase, which has already set size 36, origin (165, 130) and
     * thickness 1, then sets position (661, 313), size 41, origin (150, 196) and thickness 2 in
     * black. k uses it for P, M, S and C, which also show paytable_book_mult.jpg at (618, 288).
     */
    protected PaytableEntry goldSymbolMultiplier(HandlerChain chain) {
        return paytableSymbolBase(chain).setPosition(661, 313).setSize(41).setOrigin(150, 196).setThickness(2, ColorDescriptor.create().setBlack());
    }

    /**
     * Like goldSymbolMultiplier, but the position y is 20 larger (333) and the origin y is 36
     * smaller (160). k uses it for A, K, Q, J and 1, which have no paytable_book_mult image.
     */
    protected PaytableEntry symbolMultiplierStyle(HandlerChain chain) {
        return paytableSymbolBase(chain).setPosition(661, 333).setSize(41).setOrigin(150, 160).setThickness(2, ColorDescriptor.create().setBlack());
    }

    /**
     * The base for every paytable number entry. It starts from chain.buildPaytableEntry() and
     * calls clearSymbols before adding three Verdana bold fonts through addSymbol.
     */
    protected PaytableEntry paytableSymbolBase(HandlerChain chain) {
        // Sets origin (165, 130), fonts at 190, 170 and 155, white fill, HAlign.CENTER through
        // setFont, VAlign.CENTER through setStyle, size 36 and thickness 1 in black. In k, callers
        // then set the symbol and position: P, S, M and C get size 30, A and Q get 36, and B keeps
        // the base 36.
        return chain.buildPaytableEntry().clearSymbols().setOrigin(165, 130)
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
                .setFill(ColorDescriptor.create().setWhite()).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(36).setThickness(1, ColorDescriptor.create().setBlack());
    }

    /**
     * The gamble screen, built on the chain's red-black gamble.
     */
    @Override
    public Descriptor2 g(Descriptor2 description, HandlerChain chain) {
        // Dimensions are the chain's overlay width by a literal 700. The full card gamble_card.jpg
        // is flipped with tile offset 210, 299, and the small card gamble_card_tiny.jpg is passed
        // through skipGambleImage with 80, 114.
        return chain.buildRedBlackGamble().setDimensions(chain.getOverlayWidth(), 700)
                .setGambleImageSource(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/bookofradeluxe/res/game/gamble_card.jpg")
                        .setFlipped(true).setTileOffset(210, 299))
                .skipGambleImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/bookofradeluxe/res/game/gamble_card_tiny.jpg")
                        .setFlipped(true).setTileOffset(80, 114));
    }

    /**
     * Returns the gamble.jpg image and ignores the passed description.
     */
    @Override
    public Descriptor2 h(Descriptor2 description, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gamble.jpg");
    }

    /**
     * The incoming descriptor is reused only when it is a ReelsBuilder. Neither branch calls
     * activate(), which c does call.
     */
    @Override
    public Descriptor2 d(Descriptor2 gameView, HandlerChain chain) {
        // A null gameView fails the instanceof test, so it falls through to the chain branch
        // below, as does any other type.
        if (gameView instanceof ReelsBuilder) {
            // The cast cannot fail because of the instanceof test above. The overlay is added to
            // the caller's own builder.
            return ((ReelsBuilder) gameView).addOverlay(getTeaserSounds());
        }

        // A fresh set of reels from the chain, with its own teaser overlay from getTeaserSounds.
        return chain.buildReels().addOverlay(getTeaserSounds());
    }

    /**
     * Builds the paytable from chain.buildPaytableInfo() and adds three descriptors in order: the
     * symbol and book view, the feature view with the book and rules pictures, and the general
     * rules view. In the first descriptor, one ReelsetDependentContainer lists reelset 0 and
     * another lists reelsets 1 to 10. The B, P, S, A, M, C and Q entries and the currency text are
     * added outside both containers.
     */
    @Override
    public Descriptor2 k(Descriptor2 description, HandlerChain chain) {
        // In the reelset 0 container, the first row steps by symbolGap + symbolSize = 70 from x
        // 816 at y 58, and the second row steps by bigGap + bigSymbolSize = 53 from x 816 at y
        // 122. In the reelsets 1 to 10 container, each nested gold container draws its symbol at
        // 130 by 130 at (469, 346) and at 100 by 100 at (944, 50). The rules text joins
        // placeholders and literal upper-case words in a single string.
        return chain.buildPaytableInfo().addDescriptor(ContainerDescriptor.create().addChild(ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable.jpg"))
                .addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(14, 664))

                .addChild(ReelsetDependentContainer.create()
                        .addReelset(0)
                        .withSize(0, -4)
                        .withChild(DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(300))
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(1, ColorDescriptor.create().setBlack())
                                .setBounds(430, 260).setPosition(380, 60).setText("${bookofra_paytabletext0}")
                                .setHorizontalAlign(HAlign.CENTER)
                                .setVerticalAlign(VAlign.TOP))
                        .withChild(DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(170))
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(1, ColorDescriptor.create().setBlack())
                                .setBounds(430, 320).setPosition(380, 90).setText("${bookofra_paytabletext1}").
                                        setHorizontalAlign(HAlign.CENTER)
                                .setVerticalAlign(VAlign.TOP)
                                .setMaxLines(50)
                                .setWrap(false))
                        .withChild(DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
                                .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(1, ColorDescriptor.create().setBlack())
                                .setBounds(447, 422).setPosition(346, 90).setText("${bookofra_paytabletext2}").setHorizontalAlign(HAlign.CENTER)
                                .setVerticalAlign(VAlign.TOP)
                                .setMaxLines(30)
                                .setWrap(false))
                        .withChild(DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(1, ColorDescriptor.create().setBlack())
                                .setBounds(758, 17).setPosition(380, 90).setText("${bookofra_paytabletext3}").setHorizontalAlign(HAlign.CENTER)
                                .setVerticalAlign(VAlign.TOP)
                                .setMaxLines(30)
                                .setWrap(false))

                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/person.jpg")
                                .setPosition(816, 58).setOverrideSize(symbolSize, symbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/mummy.png")
                                .setPosition(816 + 1 * (symbolGap + symbolSize), 58).setOverrideSize(symbolSize, symbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/statue.png")
                                .setPosition(816 + 2 * (symbolGap + symbolSize), 58).setOverrideSize(symbolSize, symbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/scarab.png")
                                .setPosition(816 + 3 * (symbolGap + symbolSize), 58).setOverrideSize(symbolSize, symbolHeight))

                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/ace.png")
                                .setPosition(816, 58 + rowGap + symbolHeight).setOverrideSize(bigSymbolSize, bigSymbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/king.png")
                                .setPosition(816 + 1 * (bigGap + bigSymbolSize), 58 + rowGap + symbolHeight)
                                .setOverrideSize(bigSymbolSize, bigSymbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/queen.png")
                                .setPosition(816 + 2 * (bigGap + bigSymbolSize), 58 + rowGap + symbolHeight)
                                .setOverrideSize(bigSymbolSize, bigSymbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/jack.png")
                                .setPosition(816 + 3 * (bigGap + bigSymbolSize), 58 + rowGap + symbolHeight)
                                .setOverrideSize(bigSymbolSize, bigSymbolHeight))
                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/ten.png")
                                .setPosition(816 + 4 * (bigGap + bigSymbolSize), 58 + rowGap + symbolHeight)
                                .setOverrideSize(bigSymbolSize, bigSymbolHeight)))

                .addChild(ReelsetDependentContainer.create()
                        .withSize(0, -4)
                        .addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10)

                        .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_book.jpg")
                                .setPosition(393, 288))

                        // gold person
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolPerson)
                                .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_book_mult.jpg")
                                        .setPosition(618, 288))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_person.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(goldSymbolMultiplier(chain).setSymbol('P'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_person.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold mummy
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolMummy)
                                .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_book_mult.jpg")
                                        .setPosition(618, 288))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_mummy.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(goldSymbolMultiplier(chain).setSymbol('M'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_mummy.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold statue
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolStatue)
                                .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_book_mult.jpg")
                                        .setPosition(618, 288))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_statue.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(goldSymbolMultiplier(chain).setSymbol('S'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_statue.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold scarab
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolScarab)
                                .withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_book_mult.jpg")
                                        .setPosition(618, 288))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_scarab.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(goldSymbolMultiplier(chain).setSymbol('C'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_scarab.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold ace
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolAce)
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_ace.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(symbolMultiplierStyle(chain).setSymbol('A'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_ace.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold king
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolKing)
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_king.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(symbolMultiplierStyle(chain).setSymbol('K'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_king.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold queen
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolQueen)
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_queen.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(symbolMultiplierStyle(chain).setSymbol('Q'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_queen.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold jack
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolJack)
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_jack.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(symbolMultiplierStyle(chain).setSymbol('J'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_jack.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        // gold ten
                        .withChild(ReelsetDependentContainer.create().addReelset(BookOfRaDeluxeDecorator.symbolTen)
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_ten.jpg")
                                        .setPosition(469, 346).setOverrideSize(130, 130))
                                .withChild(symbolMultiplierStyle(chain).setSymbol('1'))
                                .withChild(ImageDescriptor2.create()
                                        .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/gold_ten.jpg")
                                        .setPosition(944, 50).setOverrideSize(100, 100)))

                        .withChild(DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(1, ColorDescriptor.create().setBlack())
                                .setBounds(430, 225).setPosition(380, 80).setText("${bookofra_paytabletext2}").setHorizontalAlign(HAlign.CENTER)
                                .setVerticalAlign(VAlign.CENTER)
                                .setMaxLines(30)
                                .setWrap(false))
                        .withChild(DynamicTextAreaDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
                                .setColor(ColorDescriptor.create().setWhite())
                                .setOutline(1, ColorDescriptor.create().setBlack())
                                .setBounds(620, 52).setPosition(320, 110).setText("${bookofra_paytabletext4}").setHorizontalAlign(HAlign.RIGHT)
                                .setVerticalAlign(VAlign.TOP)
                                .setMaxLines(30)
                                .setWrap(false)))

                .addChild(paytableSymbolBase(chain).setSymbol('B').setPosition(386, 32))

                .addChild(paytableSymbolBase(chain).setSymbol('P').setPosition(240, 211).setSize(30))
                .addChild(paytableSymbolBase(chain).setSymbol('S').setPosition(222, 380).setSize(30))
                .addChild(paytableSymbolBase(chain).setSymbol('A').setPosition(404, 546).setSize(36))

                .addChild(paytableSymbolBase(chain).setSymbol('M').setPosition(888, 211).setSize(30))
                .addChild(paytableSymbolBase(chain).setSymbol('C').setPosition(908, 381).setSize(30))
                .addChild(paytableSymbolBase(chain).setSymbol('Q').setPosition(704, 549).setSize(36))
                .addChild(chain.buildSmallDynamicText().setLayer(PayTable.TYPE_WIN).setBounds(985, 665).setPosition(240, 30)
                        .setText("${infotable_currency}").setMirrored(true)))

                .addDescriptor(ContainerDescriptor.create().setVisible2(true)
                        .addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_bg.jpg"))
                        .addChild(ImageDescriptor2.create()
                                .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/book.jpg")
                                .setPosition(90, 40).setOverrideSize(182, 182))
                        .addChild(paytableTextStyle(chain).setBounds(365, 26).setPosition(810, 210).setVerticalAlign(VAlign.CENTER).setText("${bookofra_paytabletext6}"))
                        .addChild(featureHeaderStyle(chain).setHorizontalAlign(HAlign.LEFT).setBounds(432, 256).setPosition(743, 100)
                                .setText("${infopt_header_feature}").setAutoSize(true))
                        .addChild(ImageDescriptor2.create()
                                .setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_bookrules.jpg")
                                .setPosition(35, 396))
                        .addChild(paytableTextStyle(chain).setLayer(rulesTextSpacing).setBounds(365, 346).setPosition(810, 330)
                                .setText("${bookofra_paytabletext5}"
                                        + " " + "${bookofra_paytabletext5a}"))
                        .setVisible2(true))

                .addDescriptor(ContainerDescriptor.create().setVisible2(true)
                        .addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/bookofradeluxe/res/game/paytable_bg.jpg"))
                        .addChild(headerTextStyle(chain).setHorizontalAlign(HAlign.CENTER).setBounds(120, 56).setPosition(1000, 10000).setText("${infopt_header_rules}").setAutoSize(true))
                        .addChild(paytableTextStyle(chain).setBounds(85, 131).setPosition(1070, 540).setHorizontalAlign(HAlign.CENTER).setMaxLines(35)
                                .setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter}" +
                                        " ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines}" +
                                        " ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} GAMBLELIMITS" +
                                        " MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}"))
                        .setVisible2(true));
    }

    /**
     * A new StripBuilder; the description passed in is not used.
     */
    @Override
    public Descriptor2 e(Descriptor2 description, HandlerChain chain) {
        // Positioned at the chain's reels x and y, with z order GameView.componentIdCounters. The
        // strip comes from getReelSpinConfig, the layout from getReelGrid, and the normal fill is
        // TransformDescriptor with a uniform 50.
        return StripBuilder.create()
                .setZOrder(GameView.componentIdCounters)
                .setPosition(chain.getReelsX(), chain.getReelsY())
                .setStrip(chain.getReelSpinConfig())
                .setLayout(chain.getReelGrid())
                .setNormalFill(TransformDescriptor.create().setUniform(50));
    }
}

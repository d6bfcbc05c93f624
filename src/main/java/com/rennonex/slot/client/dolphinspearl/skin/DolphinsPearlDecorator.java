/*
 * Supplies the screen layout, symbol artwork, clips and sounds for one slot game as a skin that
 * extends PassThroughSkin. Each override receives the descriptor the caller currently holds
 * (active) and a HandlerChain, and returns the descriptor to use in its place. Some overrides
 * ignore both arguments and build a fresh descriptor from literals. Some edit and return active.
 * Others start from a builder the handler supplies (win lines, free-spins panel, reels, red/black
 * gamble, paytable info) and attach this game's assets. Symbols are keyed by single characters (D,
 * L, R, S, F, I, A, K, Q, J, 1, 9, P), and that one key set links the images, videos, win sounds,
 * paytable entries and the P teaser overlay, so adding or renaming a symbol means editing every
 * one of those maps.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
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
import com.rennonex.ui.descriptor.SpacerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;

/**
 * Declares no fields, so every result is rebuilt on each call from the arguments, the handler's
 * getters and literal values; overrides with the same parameter type but different single-letter
 * names give alternative variants of one descriptor kind.
 */
public class DolphinsPearlDecorator extends PassThroughSkin {
    
    /**
     * The handler is not read; the result depends only on the incoming index.
     */
    @Override
    public int a(final int nextFreeLayerIndex, final HandlerChain handler) {
        // Returns the index eight past the one given, so if the caller passes 10 the method
        // returns 18.
        return nextFreeLayerIndex + 8;
    }
    
    /**
     * Ignores both arguments and builds a fixed 295 by 100 text area at (644, 512), centred both
     * ways. The two Georgia italic bold fonts are added largest first, 290 then 200. The fill
     * colour 251, 206, 42 matches the 0xfb, 0xce, 0x2a used by the free-spins texts below, and the
     * outline is 2 wide and white. Auto-size is switched off and the line limit is 65.
     */
    @Override
    public DynamicTextAreaDescriptor a(final DynamicTextAreaDescriptor active, final HandlerChain handler) {
        return DynamicTextAreaDescriptor.create()
            .setBounds(295, 100).setPosition(644, 512).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
            .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(290))
            .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(200))
            .setColor(ColorDescriptor.create().setRgbComponents(251, 206, 42))
            .setOutline(2, ColorDescriptor.create().setWhite())
            .setMargins(5, 5, 5, 5).setAutoSize(false)
            .setMaxLines(65);
    }
    
    /**
     * Background for the main screen: game.jpg at the origin with logo.png added after it at x
     * 670, y 0. The variant at b keeps the same two children but flips and tints the background,
     * so a change to either path or position should be made in both.
     */
    @Override
    public Descriptor2 a(final Descriptor2 active, final HandlerChain handler) {
        return ContainerDescriptor.create()
            .addChildAt(ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game.jpg")
                .setPosition(0, 0))
            .addChildAt(ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/logo.png")
                .setPosition(670, 0))
            .setEnabled2(true);
    }
    
    /**
     * Edits and returns the caller's descriptor rather than building one, so active must not be
     * null or the call throws a NullPointerException. Only the font is replaced: Georgia bold 120,
     * against 170 in b and italic bold 250 in c.
     */
    @Override
    public TextAreaDescriptor a(final TextAreaDescriptor active, final HandlerChain handler) {
        return active
            .setFont2(FontDescriptor
                .create().setFont(FontFace.GEORGIA).setBold().setSize(120));
    }
    
    /**
     * Built from the handler, not from active. The two colours are 0xffef3f and 0xffaf0f in RGB
     * order. createHighlightTextAlt instead returns handler.getWinLines() unchanged.
     */
    @Override
    public SymbolHighlightText a(final SymbolHighlightText active, final HandlerChain handler) {
        // Whatever setImages returns is handed back, and active is not read. The b variant returns
        // the same handler value without this call, so the two variants differ only in these two
        // colour descriptors.
        return handler.getWinLines().setImages(
            ColorDescriptor.create().setRgbComponents(0xff, 0xef, 0x3f),
            ColorDescriptor.create().setRgbComponents(0xff, 0xaf, 0x0f));
    }
    
    /**
     * Ignores both arguments and builds a new caption holding one item, the feature background
     * track with the two numeric values passed as written. It also sets the feature end track as
     * the subtitle and a fade time of 0.
     */
    @Override
    public SymbolHighlightCaption a(final SymbolHighlightCaption active, final HandlerChain handler) {
        return SymbolHighlightCaption.create()
            // default background game music
            .addItem("/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_background.mp3", 2288.413, 11356.667)
            .setSubtitle("/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_end_long.mp3")
            .setFadeTime(0);
    }
    
    /**
     * Maps each of the thirteen symbol keys to its reel image. Because a key is a single char, the
     * 10 symbol is stored under '1'. The b variant maps the same thirteen keys to the _b images,
     * so the key sets must stay equal.
     */
    @Override
    public CharSpriteBuilder a(final CharSpriteBuilder active, final HandlerChain handler) {
        return CharSpriteBuilder.create()
            .addGlyphText('D', "/com/rennonex/slot/client/dolphinspearl/res/symbols/dolphin.jpg")
            .addGlyphText('L', "/com/rennonex/slot/client/dolphinspearl/res/symbols/lobster.jpg")
            .addGlyphText('R', "/com/rennonex/slot/client/dolphinspearl/res/symbols/ray.jpg")
            .addGlyphText('S', "/com/rennonex/slot/client/dolphinspearl/res/symbols/seahorse.jpg")
            .addGlyphText('F', "/com/rennonex/slot/client/dolphinspearl/res/symbols/fish.jpg")
            .addGlyphText('I', "/com/rennonex/slot/client/dolphinspearl/res/symbols/swarm.jpg")
            .addGlyphText('A', "/com/rennonex/slot/client/dolphinspearl/res/symbols/a.jpg")
            .addGlyphText('K', "/com/rennonex/slot/client/dolphinspearl/res/symbols/k.jpg")
            .addGlyphText('Q', "/com/rennonex/slot/client/dolphinspearl/res/symbols/q.jpg")
            .addGlyphText('J', "/com/rennonex/slot/client/dolphinspearl/res/symbols/j.jpg")
            .addGlyphText('1', "/com/rennonex/slot/client/dolphinspearl/res/symbols/10.jpg")
            .addGlyphText('9', "/com/rennonex/slot/client/dolphinspearl/res/symbols/9.jpg")
            .addGlyphText('P', "/com/rennonex/slot/client/dolphinspearl/res/symbols/pearl.jpg");
    }
    
    /**
     * Builds the per-symbol clip table from scratch. Every key except D gets a default looping
     * clip through setDefaultText. P additionally gets the long pearl clip for second arguments 3,
     * 4 and 5. D has no default at all, only entries for 1 to 5: 1 to 3 use the short clip with
     * bounds 0, 0 and shadow bounds 222 by 260, and 4 and 5 use the long clip with bounds -117,
     * -165 and shadow bounds 458 by 424. Looking up ('D', 4) therefore yields the long clip offset
     * by -117, -165.
     */
    @Override
    public FontBuilder a(final FontBuilder active, final HandlerChain handler) {
        return FontBuilder
            .create()
            // set default loop videos
            .setDefaultText('L', "/com/rennonex/slot/client/dolphinspearl/res/videos/lobster_686d6f0420dc1f00.flv")
            .setDefaultText('R', "/com/rennonex/slot/client/dolphinspearl/res/videos/ray_02fdf8f212c875f0.flv")
            .setDefaultText('S', "/com/rennonex/slot/client/dolphinspearl/res/videos/seahorse_46ad79cd49bf2967.flv")
            .setDefaultText('F', "/com/rennonex/slot/client/dolphinspearl/res/videos/fish_6fa6744067e2de3f.flv")
            .setDefaultText('I', "/com/rennonex/slot/client/dolphinspearl/res/videos/swarm_27aa4b0055dedc1d.flv")
            .setDefaultText('A', "/com/rennonex/slot/client/dolphinspearl/res/videos/a_656e55152714084d.flv")
            .setDefaultText('K', "/com/rennonex/slot/client/dolphinspearl/res/videos/k_074a43bc15560785.flv")
            .setDefaultText('Q', "/com/rennonex/slot/client/dolphinspearl/res/videos/q_656063031f7e10a4.flv")
            .setDefaultText('J', "/com/rennonex/slot/client/dolphinspearl/res/videos/j_026bb2737f24d028.flv")
            .setDefaultText('1', "/com/rennonex/slot/client/dolphinspearl/res/videos/10_05b5ede89821c270.flv")
            .setDefaultText('9', "/com/rennonex/slot/client/dolphinspearl/res/videos/9_61f4fab52f7479f1.flv")
            .setDefaultText('P', "/com/rennonex/slot/client/dolphinspearl/res/videos/pearl_short_01194c264e7538bb.flv")
            // set pearl long sequence
            .setText('P', 3, "/com/rennonex/slot/client/dolphinspearl/res/videos/pearl_long_1034ed51371ad688.flv")
            .setText('P', 4, "/com/rennonex/slot/client/dolphinspearl/res/videos/pearl_long_1034ed51371ad688.flv")
            .setText('P', 5, "/com/rennonex/slot/client/dolphinspearl/res/videos/pearl_long_1034ed51371ad688.flv")
            // set short dolphin sequences
            .setText('D', 1, "/com/rennonex/slot/client/dolphinspearl/res/videos/dolphin_short_54293515765.flv")
            .setText('D', 2, "/com/rennonex/slot/client/dolphinspearl/res/videos/dolphin_short_54293515765.flv")
            .setText('D', 3, "/com/rennonex/slot/client/dolphinspearl/res/videos/dolphin_short_54293515765.flv")
            .setBounds('D', 1, 0, 0).setBounds('D', 2, 0, 0).setBounds('D', 3, 0, 0)
            .setShadowBounds('D', 1, 222, 260).setShadowBounds('D', 2, 222, 260).setShadowBounds('D', 3, 222, 260)
            // set long dolphin sequence
            .setText('D', 4, "/com/rennonex/slot/client/dolphinspearl/res/videos/dolphin_long_0de5011f50eaee37.flv")
            .setText('D', 5, "/com/rennonex/slot/client/dolphinspearl/res/videos/dolphin_long_0de5011f50eaee37.flv")
            .setBounds('D', 4, -117, -165).setBounds('D', 5, -117, -165)
            .setShadowBounds('D', 4, 458, 424).setShadowBounds('D', 5, 458, 424);
    }
    
    /**
     * Edits active in place, so a null active throws a NullPointerException, and any sounds
     * already set on it for other keys are kept. Looping is enabled first, then one sound is set
     * per (key, second argument) pair. D, L, R, 9 and P start at 2, while S, F, I, A, K, Q, J and
     * 1 start at 3, so ('S', 2) gets no entry here. P at 3, 4 and 5 all use the feature trigger
     * sound.
     */
    @Override
    public ReelViewBuilder a(final ReelViewBuilder active, final HandlerChain handler) {
        return active
            .enableLooping()
            .setSymbol('S', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/wintiny.mp3")      // seahorse, 3 symbols
            .setSymbol('S', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winsmall.mp3")     // seahorse, 4 symbols
            .setSymbol('S', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winmedium.mp3")    // seahorse, 5 symbols
            .setSymbol('D', 2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win2.mp3")         // dolphin, 2 symbols
            .setSymbol('D', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winsmall.mp3")     // dolphin, 3 symbols
            .setSymbol('D', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winlarge.mp3")    // dolphin, 4 symbols
            .setSymbol('D', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winlarge.mp3")    // dolphin, 5 symbols
            .setSymbol('L', 2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/wintiny.mp3")      // lobster, 2 symbols
            .setSymbol('L', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winsmall.mp3")     // lobster, 3 symbols
            .setSymbol('L', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winmedium.mp3")    // lobster, 4 symbols
            .setSymbol('L', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winlarge.mp3")    // lobster, 5 symbols
            .setSymbol('R', 2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/wintiny.mp3")      // ray, 2 symbols
            .setSymbol('R', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winsmall.mp3")     // ray, 3 symbols
            .setSymbol('R', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winmedium.mp3")    // ray, 4 symbols
            .setSymbol('R', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winlarge.mp3")     // ray, 5 symbols
            .setSymbol('F', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/wintiny.mp3")      // fish, 3 symbols
            .setSymbol('F', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winsmall.mp3")     // fish, 4 symbols
            .setSymbol('F', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winmedium.mp3")    // fish, 5 symbols
            .setSymbol('I', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/wintiny.mp3")      // swarm, 3 symbols
            .setSymbol('I', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winsmall.mp3")     // swarm, 4 symbols
            .setSymbol('I', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/winmedium.mp3")    // swarm, 5 symbols
            .setSymbol('A', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win5.mp3")         // A, 3 symbols
            .setSymbol('A', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win25.mp3")        // A, 4 symbols
            .setSymbol('A', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/twoadmi.mp3")       // A, 5 symbols
            .setSymbol('K', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win5.mp3")         // K, 3 symbols
            .setSymbol('K', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win25.mp3")        // K, 4 symbols
            .setSymbol('K', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/twoadmi.mp3")       // K, 5 symbols
            .setSymbol('Q', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win2.mp3")         // Q, 3 symbols
            .setSymbol('Q', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win25.mp3")        // Q, 4 symbols
            .setSymbol('Q', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/oneadmi.mp3")      // Q, 5 symbols
            .setSymbol('J', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win2.mp3")         // J, 3 symbols
            .setSymbol('J', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win25.mp3")        // J, 4 symbols
            .setSymbol('J', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/oneadmi.mp3")      // J, 5 symbols
            .setSymbol('1', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win2.mp3")         // 10, 3 symbols
            .setSymbol('1', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win25.mp3")        // 10, 4 symbols
            .setSymbol('1', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/oneadmi.mp3")      // 10, 5 symbols
            .setSymbol('9', 2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win2.mp3")         // 9, 2 symbols
            .setSymbol('9', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win2.mp3")         // 9, 3 symbols
            .setSymbol('9', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/win25.mp3")        // 9, 4 symbols
            .setSymbol('9', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/oneadmi.mp3")      // 9, 5 symbols
            .setSymbol('P', 2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/wintiny.mp3")      // pearl, 2 symbols
            .setSymbol('P', 3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_trigger.mp3")     // pearl, 3 symbols
            .setSymbol('P', 4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_trigger.mp3")     // pearl, 4 symbols
            .setSymbol('P', 5, "/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_trigger.mp3");    // pearl, 5 symbols
    }
    
    /**
     * Starts from the handler's free-spins panel and adds one small dynamic text holding the
     * congratulation key. Its fill is 0xfb, 0xce, 0x2a (251, 206, 42) with a black outline 2 wide;
     * the c variant uses the same styling with the more-spins key.
     */
    @Override
    public FreeGameStartEndDescriptor a(final FreeGameStartEndDescriptor active,
        final HandlerChain handler) {
        return handler.buildFreeSpinsPanel()
            .withChild(handler.buildSmallDynamicText().setText("${dolphinspearl_congratulationfreespins}")
                .setColor(ColorDescriptor.create().setRgbComponents(0xfb, 0xce, 0x2a))
                .setOutline(2, ColorDescriptor.create().setRgbComponents(0, 0, 0)));
    }
    
    /**
     * Ignores both arguments and builds a paytable entry style with origin 175, 140, three Verdana
     * bold fonts in falling size (180, 170, 155), yellow fill, centre alignment passed through
     * setFont and setStyle, size 30 and a white thickness of 1. The entries built in k override
     * the size for some symbols, for example 29 for 9 and L.
     */
    @Override
    public PaytableEntry a(final PaytableEntry active, final HandlerChain handler) {
        return PaytableEntry.create().setOrigin(175, 140)
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
            .setFill(ColorDescriptor.create().setYellow()).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(30)
            .setThickness(1, ColorDescriptor.create().setWhite());
    }
    
    /**
     * Package-private helper used only by the rules page in k, where the header key is set as its
     * text. It centres at x 1232, the same x as createRulesBody and the paytable grid origin, and
     * at y 170. It has fonts 450 then 400, zero bounds and side margins of 70.
     */
    DynamicTextAreaDescriptor createRulesHeader() {
        return DynamicTextAreaDescriptor.create()
            .setPosition(1232, 170).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
            .setBounds(0, 0)
            .setColor(ColorDescriptor.create().setYellow())
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setMargins(70, 70, 0, 0);
    }
    
    /**
     * Ignores both arguments. This variant sets no position or bounds, only three Verdana bold
     * fonts from 120 down to 110 and 100, a white outline 1 wide and a yellow fill.
     */
    @Override
    public DynamicTextAreaDescriptor b(final DynamicTextAreaDescriptor active, final HandlerChain handler) {
        return DynamicTextAreaDescriptor.create()
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setColor(ColorDescriptor.create().setYellow());
    }
    
    /**
     * Same two children as the a variant, but the background image is flipped and tinted with the
     * triple 100, 100, 150. The same triple is used for the reel speed effect in c, the active
     * strip fill in f and the video colour filter in i.
     */
    @Override
    public Descriptor2 b(final Descriptor2 active, final HandlerChain handler) {
        return ContainerDescriptor.create()
            .addChildAt(ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game.jpg")
                .setPosition(0, 0)
                .setFlipped(true).setTint(TransformDescriptor.create().setTriple(100, 100, 150)))
            .addChildAt(ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/logo.png")
                .setPosition(670, 0))
            .setEnabled2(true);
    }
    
    /**
     * Edits active like the a variant, so active must not be null; only the font changes, to
     * Georgia bold 170.
     */
    @Override
    public TextAreaDescriptor b(final TextAreaDescriptor active, final HandlerChain handler) {
        return active
            .setFont2(FontDescriptor
                .create().setFont(FontFace.GEORGIA).setBold().setSize(170));
    }
    
    /**
     * Hands back the handler's win-line descriptor unchanged, so this variant gets neither the
     * colours set in a nor anything from active.
     */
    @Override
    public SymbolHighlightText b(final SymbolHighlightText active, final HandlerChain handler) {
        return handler.getWinLines();
    }
    
    /**
     * Same thirteen keys as the a variant, each pointing to the _b version of its image; a key
     * added to one map and not the other leaves that symbol without an image in one variant.
     */
    @Override
    public CharSpriteBuilder b(final CharSpriteBuilder active, final HandlerChain handler) {
        return CharSpriteBuilder.create()
            .addGlyphText('D', "/com/rennonex/slot/client/dolphinspearl/res/symbols/dolphin_b.jpg")
            .addGlyphText('L', "/com/rennonex/slot/client/dolphinspearl/res/symbols/lobster_b.jpg")
            .addGlyphText('R', "/com/rennonex/slot/client/dolphinspearl/res/symbols/ray_b.jpg")
            .addGlyphText('S', "/com/rennonex/slot/client/dolphinspearl/res/symbols/seahorse_b.jpg")
            .addGlyphText('F', "/com/rennonex/slot/client/dolphinspearl/res/symbols/fish_b.jpg")
            .addGlyphText('I', "/com/rennonex/slot/client/dolphinspearl/res/symbols/swarm_b.jpg")
            .addGlyphText('A', "/com/rennonex/slot/client/dolphinspearl/res/symbols/a_b.jpg")
            .addGlyphText('K', "/com/rennonex/slot/client/dolphinspearl/res/symbols/k_b.jpg")
            .addGlyphText('Q', "/com/rennonex/slot/client/dolphinspearl/res/symbols/q_b.jpg")
            .addGlyphText('J', "/com/rennonex/slot/client/dolphinspearl/res/symbols/j_b.jpg")
            .addGlyphText('1', "/com/rennonex/slot/client/dolphinspearl/res/symbols/10_b.jpg")
            .addGlyphText('9', "/com/rennonex/slot/client/dolphinspearl/res/symbols/9_b.jpg")
            .addGlyphText('P', "/com/rennonex/slot/client/dolphinspearl/res/symbols/pearl_b.jpg");
    }
    
    /**
     * Starts from the free-spins panel like the a and c variants, but adds two containers instead
     * of one text. One sits on CounterPanel.positiveId and holds the prize key; the other sits on
     * CounterPanel.negativeId and holds the no-win key. Both texts share the 251, 206, 42 fill and
     * black outline 2 wide.
     */
    @Override
    public FreeGameStartEndDescriptor b(final FreeGameStartEndDescriptor active,
        final HandlerChain handler) {
        return handler.buildFreeSpinsPanel()
            .withChild(
                ContainerDescriptor.create().setLayer(CounterPanel.positiveId).addChildAt(
                    handler.buildSmallDynamicText().setText("${freespins_end_prize}")
                        .setColor(ColorDescriptor.create().setRgbComponents(0xfb, 0xce, 0x2a))
                        .setOutline(2, ColorDescriptor.create().setRgbComponents(0, 0, 0))))
            .withChild(
                ContainerDescriptor.create().setLayer(CounterPanel.negativeId).addChildAt(
                    handler.buildSmallDynamicText().setText("${freespins_end_nowin}")
                        .setColor(ColorDescriptor.create().setRgbComponents(0xfb, 0xce, 0x2a))
                        .setOutline(2, ColorDescriptor.create().setRgbComponents(0, 0, 0))));
    }
    
    /**
     * Package-private helper used by the rules page in k. It is top-aligned at (1232, 500), 330
     * below the header's y of 170, and tries four Verdana bold sizes from 170 down to 125. It has
     * a bounds height of 140 and the same 70, 70, 0, 0 margins as the header.
     */
    DynamicTextAreaDescriptor createRulesBody() {
        return DynamicTextAreaDescriptor.create()
            .setPosition(1232, 500).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
            .setBounds(0, 140)
            .setColor(ColorDescriptor.create().setYellow())
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setMargins(70, 70, 0, 0);
    }
    
    /**
     * Ignores both arguments; same shape as the b variant but with four Verdana bold fonts (170,
     * 155, 140, 130).
     */
    @Override
    public DynamicTextAreaDescriptor c(final DynamicTextAreaDescriptor active, final HandlerChain handler) {
        return DynamicTextAreaDescriptor.create()
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setColor(ColorDescriptor.create().setYellow());
    }
    
    @Override
    public Descriptor2 c(final Descriptor2 active, final HandlerChain handler) {
        return ReelsBuilder.create().setZOrder(GameView.componentIdFourteen)
            .setPosition(handler.getReelsX(), handler.getReelsY())
            .setReel(0, handler.buildReelDescriptor().setSpeedEffect(TransformDescriptor.create().setTriple(100, 100, 150)))
            .setLayout(handler.getReelGrid())
            .setRunDuration(800)
            .setReelGap(300)
            .setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3")
            .addOverlay(TextLabelBuilder.create().setFontChar('P', 3)
                .setLine(0, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_a.mp3")
                .setLine(1, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_b.mp3")
                .setLine(2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_c.mp3")
                .setLine(3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_d.mp3")
                .setLine(4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_e.mp3"));
    }
    
    /**
     * Edits active and requires it to be non-null; the font becomes Georgia italic bold 250, the
     * largest of the three text-area variants.
     */
    @Override
    public TextAreaDescriptor c(final TextAreaDescriptor active, final HandlerChain handler) {
        return active.setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(250));
    }
    
    /**
     * Third free-spins variant, identical to a except that its text is the more-spins key.
     */
    @Override
    public FreeGameStartEndDescriptor c(final FreeGameStartEndDescriptor active,
        final HandlerChain handler) {
        return handler.buildFreeSpinsPanel()
            .withChild(handler.buildSmallDynamicText().setText("${freespins_more}")
                .setColor(ColorDescriptor.create().setRgbComponents(0xfb, 0xce, 0x2a))
                .setOutline(2, ColorDescriptor.create().setRgbComponents(0, 0, 0)));
    }
    
    /**
     * Ignores both arguments; three Georgia bold fonts (200, 180, 160) with the same white outline
     * and yellow fill as the Verdana variants.
     */
    @Override
    public DynamicTextAreaDescriptor d(final DynamicTextAreaDescriptor active, final HandlerChain handler) {
        return DynamicTextAreaDescriptor.create()
            .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(200))
            .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
            .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setColor(ColorDescriptor.create().setYellow());
    }
    
    /**
     * Starts from handler.buildReels() rather than active and adds the same P overlay as
     * createReelsLayout.
     */
    @Override
    public Descriptor2 d(final Descriptor2 active, final HandlerChain handler) {
        return handler.buildReels().addOverlay(
            TextLabelBuilder.create().setFontChar('P', 3)
                .setLine(0, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_a.mp3")
                .setLine(1, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_b.mp3")
                .setLine(2, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_c.mp3")
                .setLine(3, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_d.mp3")
                .setLine(4, "/com/rennonex/slot/client/dolphinspearl/res/sounds/teaser_e.mp3"));
    }
    
    /**
     * Ignores active and lays a strip over the reel area using the handler's reel position, spin
     * configuration and grid, on layer GameView.componentIdCounters. The normal fill is a uniform
     * 50. This variant ends with setGrid(0, 0), while f sets an active fill in its place.
     */
    @Override
    public Descriptor2 e(final Descriptor2 active, final HandlerChain handler) {
        return StripBuilder.create().setZOrder(GameView.componentIdCounters)
            .setPosition(handler.getReelsX(), handler.getReelsY())
            .setStrip(handler.getReelSpinConfig())
            .setLayout(handler.getReelGrid())
            .setNormalFill(TransformDescriptor.create().setUniform(50))
            .setGrid(0, 0);
    }
    
    /**
     * Same strip as e except that, instead of setGrid(0, 0), it adds an active fill with the 100,
     * 100, 150 triple used for the other tinted parts.
     */
    @Override
    public Descriptor2 f(final Descriptor2 active, final HandlerChain handler) {
        return StripBuilder.create().setZOrder(GameView.componentIdCounters)
            .setPosition(handler.getReelsX(), handler.getReelsY())
            .setStrip(handler.getReelSpinConfig())
            .setLayout(handler.getReelGrid())
            .setNormalFill(TransformDescriptor.create().setUniform(50))
            .setActiveFill(TransformDescriptor.create().setTriple(100, 100, 150));
    }
    
    /**
     * Starts from the handler's red/black gamble descriptor and only replaces the card image
     * source with gamble_card.jpg, flipped, at tile offset 210, 309.
     */
    @Override
    public Descriptor2 g(final Descriptor2 active, final HandlerChain handler) {
        return handler.buildRedBlackGamble().setGambleImageSource(
            ImageDescriptor.create().setFileName("/com/rennonex/slot/client/dolphinspearl/res/gamble_card.jpg")
                .setFlipped(true).setTileOffset(210, 309));
    }
    
    /**
     * Ignores both arguments and returns the gamble background image at the origin.
     */
    @Override
    public Descriptor2 h(final Descriptor2 active, final HandlerChain handler) {
        return ImageDescriptor2.create()
            .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/gamble.jpg")
            .setPosition(0, 0);
    }
    
    /**
     * Combines two highlight layers on GameView.componentIdReelBoard at the reel position. The
     * first is an image highlight fed by the handler's win-line configuration and anchored to the
     * reel grid. The second is a looping video highlight fed by the handler's symbol videos, with
     * shadow on, height 2 and the 100, 100, 150 colour filter. The l variant is the same without
     * the filter.
     */
    @Override
    public Descriptor2 i(final Descriptor2 active, final HandlerChain handler) {
        return SymbolHighlightMultiplexer.create()
            .setLayer(GameView.componentIdReelBoard)
            .setPosition(handler.getReelsX(), handler.getReelsY())
            .add(
                DSymbolHighlightImage.create()
                    .setValueSource(handler.getWinLineConfig())
                    .setAnchor(handler.getReelGrid()))
            .add(
                SymbolHighlightVideo.create().setListener(handler.getSymbolVideos()).setLayout(
                    handler.getReelGrid()).enableShadow().setHeight(2).setLoop(true)
                    .setColorFilter(TransformDescriptor.create().setTriple(
                        100, 100, 150)));
    }
    
    /**
     * Places the flipped dialog box image at x = reels x + 120 and a fixed y of 102; with a reels
     * x of 100 it lands at (220, 102).
     */
    @Override
    public Descriptor2 j(final Descriptor2 active, final HandlerChain handler) {
        return ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/dolphinspearl/res/dialogbox.jpg").setFlipped(true))
            .setPosition(handler.getReelsX() + 120, 102);
    }
    
    /**
     * Builds three pages on the handler's paytable info. The first shows paytable.jpg with entries
     * for A, S, Q, 9, L, F, D and P, some with their own size or origin, plus two text blocks, a
     * logo and a currency text on layer PayTable.TYPE_WIN. The second shows info.jpg with two
     * reflow rows, at y 0 (dolphin image and texts) and y 300 (free-spins header, pearl image and
     * texts). The third shows info.jpg with the rules header and body from the two helpers.
     */
    @Override
    public Descriptor2 k(final Descriptor2 active, final HandlerChain handler) {
        // Cell size is derived from the reel position: reels x - 15 + 256 by reels y - 7, so reels
        // at (100, 50) give 341 by 43; the grid origin is fixed at (1232, 685). The pearl entry's
        // text holds four placeholders, #0 to #3, with an empty line before the last. The rules
        // body joins the text keys with single spaces; the string continuing on the next line
        // starts with a space so the two parts stay separated.
        return handler.buildPaytableInfo().setCellSize(handler.getReelsX() - 15 + 256, handler.getReelsY() - 7).setGridOrigin(1232, 685)
            .addDescriptor(
                ContainerDescriptor
                    .create()
                    .addChildAt(
                        ImageDescriptor2.create()
                            .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/paytable.jpg")
                            .setPosition(0, 0))
                    // A
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('A').setPosition(950, 333))
                    // seahorse
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('S').setPosition(200, 319))
                    // queen
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('Q').setPosition(200, 516))
                    // 9
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('9').setSize(29).setPosition(950, 520))
                    // lobster
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('L').setSize(29).setPosition(200, 148))
                    // fishes
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('F').setPosition(950, 132))
                    // dolphins
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('D').setSize(35).setOrigin(200, 160).setPosition(453, 52))
                    // pearls
                    .addChildAt(
                        handler.buildPaytableEntry().setSymbol('P').setSize(33).setText("#0\n#1\n#2\n\n#3").setOrigin(200, 180).setPosition(456, 472))
                    .addChildAt(
                        handler.buildDynamicText().setText("${dolphinspearl_paytabletext2}\n${dolphinspearl_paytabletext3}").setPosition(476, 117).setBounds(395, 215)
                            .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                            .setMargins(0, 0, 0, 0))
                    .addChildAt(
                        handler.buildSmallDynamicText().setText("${dolphinspearl_paytabletext0}\n${dolphinspearl_paytabletext1}").setPosition(370, 82).setBounds(432, 350)
                            .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                            .setMargins(0, 0, 0, 0))
                    .addChildAt(
                        ImageDescriptor2.create()
                            .setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
                            .setPosition(1125, 660))
                    .addChildAt(
                        handler.buildSmallDynamicText().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(400, 640).setPosition(460, 50).setText("${infotable_currency}").setMargins(0, 0, 0, 0)
                            .setMirrored(true)
                    )
                    )
            .addDescriptor(
                ContainerDescriptor.create().setVisible2(true).setSize2(0, 0)
                    .addChildAt(
                        ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/dolphinspearl/res/info.jpg"))
                    .addChildAt(
                        ReflowContainerDescriptor.create().setNotHighlighted().setPosition(25, 0)
                            .addChild3(
                                ContainerDescriptor.create().setEnabled2(true)
                                    .addChildAt(
                                        ImageDescriptor2.create()
                                            .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/symbols/dolphin.jpg")
                                            .setOverrideSize(180, 180)
                                            .setPosition(100, 70)
                                            )
                                    .addChildAt(
                                        ReflowContainerDescriptor.create().setPosition(295, 15).setNotHighlighted().setClipped(true)
                                            .addChild3(SpacerDescriptor.create().setSize(0, 50))
                                            .addChild3(handler.buildDynamicText().setPosition(825, 10000).setWrap(true).setText("${dolphinspearl_paytabletext2}"))
                                            .addChild3(handler.buildDynamicText().setPosition(825, 10000).setWrap(true).setText("${dolphinspearl_paytabletext4}"))
                                            )
                                    )
                            )
                    .addChildAt(
                        ReflowContainerDescriptor.create().setNotHighlighted().setPosition(25, 300)
                            .addChild3(
                                ContainerDescriptor.create().setEnabled2(true)
                                    .addChildAt(handler.buildLargeDynamicText().setHorizontalAlign(HAlign.CENTER).setBounds(120, 0).setPosition(1000, 10000).setText("${infopt_header_freespins}").setWrap(true))
                                    .addChildAt(
                                        ImageDescriptor2.create()
                                            .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/symbols/pearl.jpg")
                                            .setOverrideSize(180, 180)
                                            .setPosition(100, 55)
                                            )
                                    .addChildAt(
                                        ReflowContainerDescriptor.create().setNotHighlighted().setPosition(295, 0).setClipped(true)
                                            .addChild3(SpacerDescriptor.create().setSize(0, 50))
                                            .addChild3(handler.buildDynamicText().setBounds(0, 0).setPosition(825, 10000).setWrap(true).setText("${dolphinspearl_paytabletext5}"))
                                            .addChild3(SpacerDescriptor.create().setSize(0, 35))
                                            .addChild3(
                                                handler.buildDynamicText().clearFonts()
                                                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(170))
                                                    .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(150))
                                                .setBounds(0, 0).setPosition(825, 175).setMultiline(true).setText("${dolphinspearl_paytabletext6}"))
                                            )
                                    )
                            )
                    )
                    
            .addDescriptor(
                ContainerDescriptor.create().setVisible2(true)
                    .addChildAt(
                        ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/dolphinspearl/res/info.jpg"))
                    .addChildAt(createRulesHeader().setText("${infopt_header_rules}"))
                    .addChildAt(
                        createRulesBody().setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_freegames_samelinesandbet} ${infopt_paytable_shownprizes}" +
                            " GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}")));
    }

    /**
     * Same multiplexer as i (reel-board layer, image highlight and looping shadowed video of
     * height 2) but without the colour filter on the video layer.
     */
    @Override
    public Descriptor2 l(final Descriptor2 active, final HandlerChain handler) {
        return SymbolHighlightMultiplexer.create()
            .setLayer(GameView.componentIdReelBoard)
            .setPosition(handler.getReelsX(), handler.getReelsY())
            .add(
                DSymbolHighlightImage.create()
                    .setValueSource(handler.getWinLineConfig())
                    .setAnchor(handler.getReelGrid()))
            .add(
                SymbolHighlightVideo.create().setListener(handler.getSymbolVideos()).setLayout(
                    handler.getReelGrid()).enableShadow().setHeight(2).setLoop(true));
    }
}

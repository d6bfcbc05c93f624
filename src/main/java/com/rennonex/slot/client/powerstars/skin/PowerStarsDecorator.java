/*
 * Supplies the Power Stars skin pieces by overriding PassThroughSkin hooks, each returning a
 * descriptor or builder for one part of the game screen: the layered game view, background, 5×3
 * reel grid, symbol images, per-symbol win videos, free-spin dialogs, gamble cards and a two-page
 * paytable. Most overrides ignore `source` and build their result from create() plus values taken
 * from the HandlerChain, such as reel origin, grid, reels and background. The PaytableEntry
 * override instead edits `source` in place. Private and protected helpers return text styles and
 * reel parts that callers then size and position. Four static layer ids are shared by the game
 * view and the paytable, and a separate override asks the playback context's resource manager for
 * sounds, a video and images ahead of use.
 */
package com.rennonex.slot.client.powerstars.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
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
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PowerStarsDecorator extends PassThroughSkin {
    /**
     * Builds the reel set used only by d() in this class. It sits at the HandlerChain's reel
     * origin with z-order componentIdFourteen and uses the HandlerChain's grid for layout. Reel 0
     * gets the descriptor from buildReelStopSound, and the two sound paths go in through addSymbol
     * and setTitle.
     */
    private ReelsBuilder buildReel (HandlerChain ic) {
        return ReelsBuilder.create().setZOrder(GameView.componentIdFourteen).setPosition(ic.getReelsX(), ic.getReelsY())
            .setReel(0, buildReelStopSound(ic))
            .setLayout(ic.getReelGrid())
            .setRunDuration(800)
            .setReelGap(300)
            .addSymbol("sound/snd_reel_run.mp3")
            .setTitle("sound/snd_reel_silent.mp3")
        ;
    }
    
    // layer ids allocated once when the class is loaded
    public static final int bonusSymbolOne = Widget.newId();
    /**
     * bonusSymbolTwo and bonusSymbolThree, like bonusSymbolOne, are only given to empty containers
     * in the reel area of the game view. They come just after the highlights layer and before the
     * two win layouts. Being static, all instances of this class share these ids.
     */
    public static final int bonusSymbolTwo = Widget.newId();
    public static final int bonusSymbolThree = Widget.newId();
    /**
     * Used only by the first paytable page in k(), where a 450×344 container at offset 330,192 is
     * placed on this layer.
     */
    public static final int bonusSymbolFour = Widget.newId();
    
    /**
     * Binds reel 0 to both the spin config and the stop config from the HandlerChain. The
     * reel-stop sound path is passed through setLabel with offset 70.0. e() binds its strip to the
     * same spin config, so the two stay driven by one source.
     */
    private ReelDescriptor buildReelStopSound (HandlerChain ic) {
        return ReelDescriptor.create().setBinding(ic.getReelSpinConfig()).setPositionBinding(ic.getReelStopConfig())
            .setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3")
            .setLabelOffset(70.0)
        ;
    }
    
    /**
    * game view
    */
    @Override
    public ContainerDescriptor a (ContainerDescriptor gameview, HandlerChain ic) {
        // Discards `gameview` and builds the whole tree anew. The background from the HandlerChain
        // sits in a reflow container with id componentIdTwo. A 256-wide container at offset
        // 1536,1024 groups the reels, symbols and highlights, the three bonus layers, and the
        // primary and secondary win layouts, which are re-layered onto the componentIdWinLabel and
        // componentIdLampRow ids. It also holds overlay layers, one of them sized to the
        // HandlerChain's overlay Y. The paytable overlay is added last under
        // componentIdButtonPanel.
        return ContainerDescriptor.create()
            .addChild(ReflowContainerDescriptor.create().setId(GameView.componentIdTwo).setFillPaint(HAlign.CENTER)
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdThree).addChild(ic.getBackground())
                    .setEnabled2(true)
                )
            )
            .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdFour)
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdTwentyFive).setSize2(348,720).setOffset2(220,100))
            )
            .addChild(ContainerDescriptor.create().setSize2(256,0).setOffset2(1536,1024)
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdSix).addChild(ic.getReels()))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdSeven).addChild(ic.getSymbols()))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdEight).addChild(ic.getHighlights()))
                .addChild(ContainerDescriptor.create().setLayer(bonusSymbolOne))
                .addChild(ContainerDescriptor.create().setLayer(bonusSymbolTwo))
                .addChild(ContainerDescriptor.create().setLayer(bonusSymbolThree))
                .addChild(ic.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
                .addChild(ic.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdTen).setSize2(0,ic.getOverlayY()))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdEleven))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve))
                .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdThirteen))
            )
            .addChild(ContainerDescriptor.create().setLayer(GameView.componentIdNine))
            .addChild(ic.buildPaytableOverlay().setId(GameView.componentIdButtonPanel))
        ;
    }
    
    /**
    * games background image
    */
    @Override
    public Descriptor2 a (Descriptor2 source, HandlerChain ic) {
        // Replaces the background with game/game.jpg pinned at 0,0. The gamble background in h()
        // has no position set.
        return ImageDescriptor2.create().setImageFile("game/game.jpg").setPosition(0,0);
    }
    
    /**
    * symbol highlight
    */
    @Override
    public SymbolHighlightCaption a (SymbolHighlightCaption source, HandlerChain ic) {
        // Returns an empty caption, so any settings carried by `source` are dropped.
        return SymbolHighlightCaption.create();
    }
    
    /**
    * reel properties
    */
    @Override
    public GridBuilder a (GridBuilder source, HandlerChain ic) {
        // With 222-pixel cells and a gap of 22, five columns span 5×222 + 4×22 = 1198, and three
        // rows without gaps span 3×222 = 666. e() writes those two values as literals, so changing
        // cell size or gap here does not update them.
        return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).setGap(22);
    }
    
    /**
    * char glyph
    */
    @Override
    public CharGlyphBuilder a (CharGlyphBuilder source, HandlerChain ic) {
        // Returns an empty glyph builder, dropping whatever `source` held.
        return CharGlyphBuilder.create();
    }
    
    /**
    * char sprite
    */
    @Override
    public CharSpriteBuilder a (CharSpriteBuilder source, HandlerChain ic) {
        // Maps eleven symbol characters to reel images. 'S', 'X' and 'Y' all use star.jpg, so
        // those codes look the same on the reels. b() maps the same eleven characters to the _b
        // images.
        return CharSpriteBuilder.create()
            .addGlyphText('7',"game/seven.jpg")
            .addGlyphText('B',"game/bell.jpg")
            .addGlyphText('M',"game/melon.jpg")
            .addGlyphText('G',"game/grapes.jpg")
            .addGlyphText('P',"game/plum.jpg")
            .addGlyphText('O',"game/orange.jpg")
            .addGlyphText('L',"game/lemon.jpg")
            .addGlyphText('C',"game/cherry.jpg")
            .addGlyphText('S',"game/star.jpg")
            .addGlyphText('X',"game/star.jpg")
            .addGlyphText('Y',"game/star.jpg")
        ;
    }
    
    /**
    * glyph text
    */
    @Override
    public FontBuilder a (FontBuilder source, HandlerChain ic) {
        // For each of the eight characters 7, B, M, G, P, O, L and C, sets the same video for
        // indexes 1 to 5 and a left spacing of 333 for each index. 'S', 'X' and 'Y' get no entry
        // here. The star video is only requested in the playback-context method.
        return FontBuilder.create().setText('7',1,"game/video/seven_4af49a102a097827.flv")
            .setText('7',2,"game/video/seven_4af49a102a097827.flv")
            .setText('7',3,"game/video/seven_4af49a102a097827.flv")
            .setText('7',4,"game/video/seven_4af49a102a097827.flv")
            .setText('7',5,"game/video/seven_4af49a102a097827.flv")
            .setLeftSpacing('7',1,333)
            .setLeftSpacing('7',2,333)
            .setLeftSpacing('7',3,333)
            .setLeftSpacing('7',4,333)
            .setLeftSpacing('7',5,333)
            .setText('B',1,"game/video/bell_4acb8639177ac770.flv")
            .setText('B',2,"game/video/bell_4acb8639177ac770.flv")
            .setText('B',3,"game/video/bell_4acb8639177ac770.flv")
            .setText('B',4,"game/video/bell_4acb8639177ac770.flv")
            .setText('B',5,"game/video/bell_4acb8639177ac770.flv")
            .setLeftSpacing('B',1,333)
            .setLeftSpacing('B',2,333)
            .setLeftSpacing('B',3,333)
            .setLeftSpacing('B',4,333)
            .setLeftSpacing('B',5,333)
            .setText('M',1,"game/video/melon_13c3a9f154acfba3.flv")
            .setText('M',2,"game/video/melon_13c3a9f154acfba3.flv")
            .setText('M',3,"game/video/melon_13c3a9f154acfba3.flv")
            .setText('M',4,"game/video/melon_13c3a9f154acfba3.flv")
            .setText('M',5,"game/video/melon_13c3a9f154acfba3.flv")
            .setLeftSpacing('M',1,333)
            .setLeftSpacing('M',2,333)
            .setLeftSpacing('M',3,333)
            .setLeftSpacing('M',4,333)
            .setLeftSpacing('M',5,333)
            .setText('G',1,"game/video/grapes_118cd6986ef6e4af.flv")
            .setText('G',2,"game/video/grapes_118cd6986ef6e4af.flv")
            .setText('G',3,"game/video/grapes_118cd6986ef6e4af.flv")
            .setText('G',4,"game/video/grapes_118cd6986ef6e4af.flv")
            .setText('G',5,"game/video/grapes_118cd6986ef6e4af.flv")
            .setLeftSpacing('G',1,333)
            .setLeftSpacing('G',2,333)
            .setLeftSpacing('G',3,333)
            .setLeftSpacing('G',4,333)
            .setLeftSpacing('G',5,333)
            .setText('P',1,"game/video/plum_2e1cbd8466330885.flv")
            .setText('P',2,"game/video/plum_2e1cbd8466330885.flv")
            .setText('P',3,"game/video/plum_2e1cbd8466330885.flv")
            .setText('P',4,"game/video/plum_2e1cbd8466330885.flv")
            .setText('P',5,"game/video/plum_2e1cbd8466330885.flv")
            .setLeftSpacing('P',1,333)
            .setLeftSpacing('P',2,333)
            .setLeftSpacing('P',3,333)
            .setLeftSpacing('P',4,333)
            .setLeftSpacing('P',5,333)
            .setText('O',1,"game/video/orange_4b8587427d004250.flv")
            .setText('O',2,"game/video/orange_4b8587427d004250.flv")
            .setText('O',3,"game/video/orange_4b8587427d004250.flv")
            .setText('O',4,"game/video/orange_4b8587427d004250.flv")
            .setText('O',5,"game/video/orange_4b8587427d004250.flv")
            .setLeftSpacing('O',1,333)
            .setLeftSpacing('O',2,333)
            .setLeftSpacing('O',3,333)
            .setLeftSpacing('O',4,333)
            .setLeftSpacing('O',5,333)
            .setText('L',1,"game/video/lemon_71002d873ef3f408.flv")
            .setText('L',2,"game/video/lemon_71002d873ef3f408.flv")
            .setText('L',3,"game/video/lemon_71002d873ef3f408.flv")
            .setText('L',4,"game/video/lemon_71002d873ef3f408.flv")
            .setText('L',5,"game/video/lemon_71002d873ef3f408.flv")
            .setLeftSpacing('L',1,333)
            .setLeftSpacing('L',2,333)
            .setLeftSpacing('L',3,333)
            .setLeftSpacing('L',4,333)
            .setLeftSpacing('L',5,333)
            .setText('C',1,"game/video/cherry_726ad4c126b59948.flv")
            .setText('C',2,"game/video/cherry_726ad4c126b59948.flv")
            .setText('C',3,"game/video/cherry_726ad4c126b59948.flv")
            .setText('C',4,"game/video/cherry_726ad4c126b59948.flv")
            .setText('C',5,"game/video/cherry_726ad4c126b59948.flv")
            .setLeftSpacing('C',1,333)
            .setLeftSpacing('C',2,333)
            .setLeftSpacing('C',3,333)
            .setLeftSpacing('C',4,333)
            .setLeftSpacing('C',5,333)
        ;
    }
    
    /**
    * reel view builder
    */
    @Override
    public ReelViewBuilder a (ReelViewBuilder source, HandlerChain ic) {
        // Builds a fresh reel view: the end sound output0_50.mp3 with 50.0, 300 and 300, variant
        // 1, the ten-step ring sound as final sound at 10.0, 10 spins, speed 530.0 and base X
        // 50.0. The HTML5 decorator keeps `source` and applies only the same setSpinWithEnd call.
        return ReelViewBuilder.create().setSpinWithEnd("sound/output0_50.mp3",50.0,300,300).setVariant(1)
            .setFinal(10.0,"/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
            .setSpinCount(10)
            .setSpinSpeed(530.0)
            .setBaseX(50.0)
        ;
    }
    
    /**
    * game start modal dialog
    */
    @Override
    public FreeGameStartEndDescriptor a (FreeGameStartEndDescriptor source, HandlerChain ic) {
        // Adds the dialog box image at 360,226 to the HandlerChain's free-spins panel. Over it
        // goes a dialog-style text area with bounds 360,226 at position 512,256 that shows the
        // powerstars_freespinwon placeholder. The more-free-spins dialog at c() is identical apart
        // from its placeholder key, while b() returns the panel with no children added.
        return ic.buildFreeSpinsPanel()
            .withChild(ImageDescriptor2.create().setImageFile("game/dialogbox.jpg").setPosition(360,226))
            .withChild(buildDialogTextStyle().setBounds(360,226).setPosition(512,256).setText("${powerstars_freespinwon}"))
        ;
    }
    
    /**
    * paytable entry
    */
    @Override
    public PaytableEntry a (PaytableEntry source, HandlerChain ic) {
        // Edits `source` rather than replacing it. clearSymbols runs before the eight addSymbol
        // calls, so the fonts from 190 down to 100 replace any existing list instead of adding to
        // it. The fill colour 248,244,136 matches the free-spins style and the message display.
        return source
            .setThickness(0,ColorDescriptor.create().setWhite())
            .clearSymbols()
            .setOrigin(180,110)
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
            .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
            .setFill(ColorDescriptor.create().setRgbComponents(248,244,136))
            .setFont(HAlign.CENTER)
            .setStyle(VAlign.CENTER)
            .setSize(40)
        ;
    }
    
    /**
    * playback context prefetch
    */
    @Override
    public void a (PlaybackContext context) {
        // Requests resources without using the returned objects, so these calls matter only for
        // what the resource manager does when asked. Of the four output sounds, only
        // output0_50.mp3 is used elsewhere in this class, in the reel view. Transform images are
        // requested with 4,3,false for the eight fruit and seven symbols but not the star. The _s
        // images and the two reel overlays are requested with 1,1,false.
        context.getResourceManager().getSound("sound/output0_50.mp3");
        context.getResourceManager().getSound("sound/output50_200.mp3");
        context.getResourceManager().getSound("sound/output200_1000.mp3");
        context.getResourceManager().getSound("sound/output1000.mp3");
        context.getResourceManager().getSound("sound/pst_feature2.mp3");
        context.getResourceManager().getSound("sound/pst_celebrationshort.mp3");
        context.getResourceManager().getVideo("game/video/star_2173f161781186f8.flv");
        context.getResourceManager().getImage("game/bell_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/cherry_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/grapes_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/lemon_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/melon_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/orange_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/plum_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/seven_transform.jpg" ,4,3,false);
        context.getResourceManager().getImage("game/seven_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/bell_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/melon_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/grapes_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/plum_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/orange_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/lemon_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/cherry_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/star_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/questionmark_s.jpg",1,1,false);
        context.getResourceManager().getImage("game/star_reel_overlay.jpg",1,1,false);
        context.getResourceManager().getImage("game/solid_reel_overlay.jpg",1,1,false);
    }
    
    /**
     * Seven bold Verdana sizes from 260 down to 190 in gold 255,204,0. In this class it is used
     * only for the rules header on the second paytable page.
     */
    protected DynamicTextAreaDescriptor buildWinLineStyle () {
        return DynamicTextAreaDescriptor.create()
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(260))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(240))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(210))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
            .setColor(ColorDescriptor.create().setRgbComponents(255,204,0))
        ;
    }
    
    /**
    * char sprite
    */
    @Override
    public CharSpriteBuilder b (CharSpriteBuilder source, HandlerChain ic) {
        // Covers the same eleven characters as a(CharSpriteBuilder), using the _b image variants.
        // 'S', 'X' and 'Y' again share one star image.
        return CharSpriteBuilder.create()
           .addGlyphText('7',"game/seven_b.jpg")
           .addGlyphText('B',"game/bell_b.jpg")
           .addGlyphText('M',"game/melon_b.jpg")
           .addGlyphText('G',"game/grapes_b.jpg")
           .addGlyphText('P',"game/plum_b.jpg")
           .addGlyphText('O',"game/orange_b.jpg")
           .addGlyphText('L',"game/lemon_b.jpg")
           .addGlyphText('C',"game/cherry_b.jpg")
           .addGlyphText('S',"game/star_b.jpg")
           .addGlyphText('X',"game/star_b.jpg")
           .addGlyphText('Y',"game/star_b.jpg")
        ;
    }
    
    /**
    * game end modal dialog
    */
    @Override
    public FreeGameStartEndDescriptor b (FreeGameStartEndDescriptor source, HandlerChain ic) {
        // Returns the HandlerChain's free-spins panel with nothing added, unlike the start and
        // more-free-spins dialogs, which add an image and text.
        return ic.buildFreeSpinsPanel();
    }
    /**
     * Ten bold Verdana entries: first 100, then 160 down to 100, then 40, all in 248,244,136. Both
     * paytable text blocks on page one are built from it and given their own bounds and
     * placeholders.
     */
    protected DynamicTextAreaDescriptor buildFreeSpinsStyle () {
        return DynamicTextAreaDescriptor.create()
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(124))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(40))
            .setColor(ColorDescriptor.create().setRgbComponents(248,244,136))
        ;
    }
    
    /**
    * message display
    */
    @Override
    public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor source, HandlerChain ic) {
        // Discards `source` and builds a 260×170 text area at 700,520 with thirteen font sizes
        // from 180 down to 120 and at most 30 lines. The HTML5 decorator's version uses other
        // bounds, position and sizes.
        return DynamicTextAreaDescriptor.create().setBounds(260,170).setPosition(700,520)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(165))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(135))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
            .setColor(ColorDescriptor.create().setRgbComponents(248,244,136))
            .setMaxLines(30)
        ;
    }
    
    /**
    * PowerstarsModal dialog background image
    */
    @Override
    public Descriptor2 c (Descriptor2 source, HandlerChain ic) {
        // Returns the HandlerChain's reels descriptor in place of `source`. The same getter also
        // feeds the componentIdSix layer of the game view.
        return ic.getReels();
    }
    
    /**
    * more free spins modal dialog
    */
    @Override
    public FreeGameStartEndDescriptor c (FreeGameStartEndDescriptor source, HandlerChain ic) {
        // Matches the start dialog at a(FreeGameStartEndDescriptor) except for the
        // powerstars_morefreespinwon placeholder. Both take a new text style from
        // buildDialogTextStyle, so changing that helper changes both dialogs.
        return ic.buildFreeSpinsPanel()
            .withChild(ImageDescriptor2.create().setImageFile("game/dialogbox.jpg").setPosition(360,226))
            .withChild(buildDialogTextStyle().setBounds(360,226).setPosition(512,256).setText("${powerstars_morefreespinwon}"))
        ;
    }
    
    /**
     * Centred both ways, with three sizes (323, 290, 160) in 248,228,8, a 5-wide outline in
     * 128,0,0 and margins of 10 on each side. Callers set bounds, position and text afterwards.
     */
    protected DynamicTextAreaDescriptor buildDialogTextStyle () {
        return DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(323))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(290))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
            .setColor(ColorDescriptor.create().setRgbComponents(248,228,8))
            .setOutline(5,ColorDescriptor.create().setRgbComponents(128,0,0))
            .setMargins(10,10,10,10)
        ;
    }
    
    /**
    * reels with teaser sounds
    */
    @Override
    public Descriptor2 d (Descriptor2 source, HandlerChain ic) {
        return buildReel(ic).addOverlay(TextLabelBuilder.create().setFontChar('S',1)
        .setLine(0,"sound/pst_teaser_a.mp3")
        .setLine(1,"sound/pst_teaser_b.mp3")
        .setLine(2,"sound/pst_teaser_c.mp3")
        .setMultiline(true)
        );
    }
    
    /**
    * value display
    */
    @Override
    public Descriptor2 e (Descriptor2 source, HandlerChain ic) {
        // Places the strip at the same reel origin as buildReel, but on z-order
        // componentIdCounters. The range 1198×666 equals the grid's span: 5×222 + 4×22 wide and
        // 3×222 tall. It binds to the same spin config and grid as the reels.
        return StripBuilder.create().setZOrder(GameView.componentIdCounters).setPosition(ic.getReelsX(), ic.getReelsY())
            .setRange(1198,666)
            .setStrip(ic.getReelSpinConfig())
            .setLayout(ic.getReelGrid())
            .setNormalFill(TransformDescriptor.create()
                .setAll(32,60,32,7,32,6))
        ;
    }
    
    /**
    * gamble display
    */
    @Override
    public Descriptor2 g (Descriptor2 source, HandlerChain ic) {
        // Takes the red/black gamble from the HandlerChain and sets two flipped card images: the
        // full card with tile offset 210,299 and the tiny card with 80,114.
        return ic.buildRedBlackGamble()
            .setGambleImageSource(ImageDescriptor.create().setFileName("game/gamble_card.jpg").setFlipped(true).setTileOffset(210,299))
            .skipGambleImage(ImageDescriptor.create().setFileName("game/gamble_card_tiny.jpg").setFlipped(true).setTileOffset(80,114));
    }
    
    /**
     * Replaces the gamble background with game/gamble.jpg and sets no position.
     */
    @Override
    public Descriptor2 h (Descriptor2 source, HandlerChain ic) {
        return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
    }
    
    /**
    * paytable
    */
    @Override
    public Descriptor2 k (Descriptor2 source, HandlerChain ic) {
        // Builds two paytable pages with addDescriptor. Page one holds the image, six entries (7,
        // B, M, G, O, L) placed in left and right columns at x 65/945, 65/952 and 46/996, two text
        // blocks, the bonusSymbolFour layer and the logo PNG at 860,676. It also has a mirrored
        // currency text on the PayTable.TYPE_WIN layer, which the HTML5 decorator replaces by key.
        // Page two, made visible, holds the rules header, the rules text built from placeholders
        // plus three bare uppercase words, and the same logo.
        return ic.buildPaytableInfo()
            .addDescriptor(ContainerDescriptor.create().addChild(ImageDescriptor2.create().setImageFile("game/paytable_mobile.jpg"))
               .addChild(ic.buildPaytableEntry()
                  .setSymbol('7')
                  .setPosition(65,69)
                  .setOrigin(218,146))
               .addChild(ic.buildPaytableEntry()
                  .setSymbol('B')
                  .setPosition(945,69)
                  .setOrigin(218,146))
               .addChild(ic.buildPaytableEntry()
                  .setSymbol('M')
                  .setPosition(65,313)
                  .setOrigin(218,164))
               .addChild(ic.buildPaytableEntry()
                  .setSymbol('G')
                  .setPosition(952,313)
                  .setOrigin(218,164))
               .addChild(ic.buildPaytableEntry()
                  .setSymbol('O')
                  .setPosition(46,551)
                  .setOrigin(190,137))
               .addChild(ic.buildPaytableEntry()
                  .setSymbol('L')
                  .setPosition(996,551)
                  .setOrigin(190,137))
               .addChild(buildFreeSpinsStyle()
                  .setBounds(388,228)
                  .setPosition(454,114)
                  .setHorizontalAlign(HAlign.CENTER)
                  .setVerticalAlign(VAlign.CENTER)
                  .setText("${powerstars_paytabletext0}")
               )
               .addChild(ContainerDescriptor.create().setSize2(450,344).setOffset2(330,192).setLayer(bonusSymbolFour))
               .addChild(buildFreeSpinsStyle()
                  .setBounds(388,540)
                  .setPosition(454,142)
                  .setHorizontalAlign(HAlign.CENTER)
                  .setVerticalAlign(VAlign.CENTER)
                  .setText("${powerstars_paytabletext1}")
               )
               .addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(860,676))
               .addChild(ic.buildSmallDynamicText()
                   .setVerticalAlign(VAlign.CENTER)
                   .setHorizontalAlign(HAlign.CENTER)
                   .setLayer(PayTable.TYPE_WIN)
                   .setBounds(430,660)
                   .setPosition(370,50)
                   .setText("${infotable_currency}")
                   .setMirrored(true)
               )
            )
            .addDescriptor(ContainerDescriptor.create().setVisible2(true)
               .addChild(ImageDescriptor2.create().setImageFile("game/paytable1_mobile.jpg"))
               .addChild(buildWinLineStyle()
                  .setHorizontalAlign(HAlign.CENTER)
                  .setBounds(120,80)
                  .setPosition(1000,100)
                  .setText("${infopt_header_rules}")
               )
               .addChild(ic.buildValueText()
                  .setAlignment(HAlign.CENTER)
                  .setText("${infopt_prize_same} ${infopt_order_lefttorightandrighttoleft} ${infopt_lines_selected} ${infopt_highestprize_perdirection} ${infopt_added_lines} ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
               )
               .addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(860,676))
            );
    }
    
}

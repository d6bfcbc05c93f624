/*
 * Assembles the Plenty on Twenty screen by overriding the chain hooks of PassThroughSkin. Each
 * override receives the value built so far plus a HandlerChain, and either replaces it with a new
 * descriptor or adjusts and returns the one passed in. The root container, background, symbol
 * sprites, win videos, paytable pages, gamble screen and highlight overlay are all declared here.
 * They read the reel position from getReelsX and getReelsY so layouts follow the reels. Some
 * numbers recur across methods (1198 and 666 around the reels, 150 above the reels for highlights,
 * 1232 in the gamble size and the info text positions), so changing one usually means matching
 * changes elsewhere.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.plentyontwenty.data.PlentyOnTwentyTables;
import com.rennonex.slot.client.plentyontwenty.spin.PlentyOnTwentyGame;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
* Skin decorator for the Plenty on Twenty game.
*/
public class PlentyOnTwentyDecorator extends PassThroughSkin
{
	/**
	 * Id taken from Widget.newId when the class loads; k sets it as the layer of the ${substitute}
	 * text area on the paytable page.
	 */
	public static final int fontSize = Widget.newId();

	/**
	* Builds a new root container for the game view; the passed container is not used.
	*/
	@Override
	public ContainerDescriptor a ( ContainerDescriptor container, HandlerChain handlers )
	{
        // The incoming container is ignored and the tree is built fresh. The two addBuildable
        // calls at the end target componentIdTen and componentIdThirteen, both added as empty
        // children of the game area, so those ids must stay in the tree. componentIdTen gets y =
        // reelsY() - 26. componentIdThirteen gets the same size and offset (reelsX, reelsY; 1198,
        // 666) as the PlentyOnTwentyGame.INTRO_LAYER_ID container, so change both together.
        return ContainerDescriptor.create().setLayer ( GameView.componentIdOne ).addChildAt (
            
            ReflowContainerDescriptor.create().setId ( GameView.componentIdTwo ).setFillPaint(HAlign.CENTER).addChild3( ContainerDescriptor.create().setLayer ( GameView.componentIdThree ).addChildAt ( handlers.getBackground() ).setEnabled2 ( true )))
        .addChildAt ( 
             ContainerDescriptor.create().setLayer ( GameView.componentIdFour ).addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdTwentyFive )
        		 .setSize2(348,720).setOffset2(220,100))
        )
        .addChildAt (
            // the game area (1536 x 1024) holding the reels and the panels around them
            ContainerDescriptor.create().setSize2 ( handlers.getGameAreaX(), 0 ).setOffset2 ( 1536, 1024 )
             
             .addChildAt ( 
                ContainerDescriptor.create().setLayer(PlentyOnTwentyGame.INTRO_LAYER_ID).setSize2(handlers.getReelsX(), handlers.getReelsY()).setOffset2 ( 1198, 666 ))
             .addChildAt (
               ContainerDescriptor.create().setLayer ( GameView.componentIdSix ).addChildAt ( handlers.getReels() )
             )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdSeven ).addChildAt ( handlers.getSymbols() ) )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdEight ).addChildAt ( handlers.getHighlights() ) )
             .addChildAt ( handlers.getPrimaryWinLayout().setLayer ( GameView.componentIdWinLabel  ) )
             
             .addChildAt ( handlers.getSecondaryWinLayout().setLayer ( GameView.componentIdLampRow )  )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdFifteen ).setVisible2 ( true )  )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdTen ) )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdEleven ) )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdTwelve ) )
             .addChildAt ( ContainerDescriptor.create().setLayer ( GameView.componentIdThirteen ) )
        
        ).addChildAt (
            ContainerDescriptor.create().setLayer ( GameView.componentIdNine )
        )
        .addChildAt ( handlers.buildPaytableOverlay().setId ( GameView.componentIdButtonPanel )  )
        .addBuildable ( GameView.componentIdTen, PositionDescriptor.create ().setY ( handlers.getReelsY() - 26 ) )
        .addBuildable( GameView.componentIdThirteen, (Applicable) ContainerDescriptor.create().setSize2(handlers.getReelsX(), handlers.getReelsY()).setOffset2 ( 1198, 666 ) );
	}
	/**
	 * implements the "background" of the the Game.
	 */
	@Override
	public Descriptor2 a (Descriptor2 gameImage, HandlerChain handlers) {
		// Replaces whatever background the chain passed in; the mobile-app, small-logo and
		// thin-client decorators override this same hook with their own image files.
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}
	
	/**
	 * Ignores the passed highlight and starts from the chain's 20-line win-line builder, then
	 * attaches a comma-separated string under index 11.
	 */
	@Override
	public SymbolHighlightText c (SymbolHighlightText highlight,
			HandlerChain handlers) {
		return 	handlers.buildWinLines20().putText2(11, "SX,SY12, R,SY12, MX1,SY17, R,SY16, SX3.1,SY5.2, R,SY5.2, SX4.2,SY8, EX,SY8");
	}

// symbol images; the extra letters A to Z map to the symbol backgrounds
	
	@Override
	public CharSpriteBuilder a (CharSpriteBuilder symbols,
			HandlerChain handlers) {
		// Each of the eight symbol chars is paired with a background letter counted down from the
		// other end of the alphabet: 7→A, B→Z, M→Y, P→X, L→W, O→V, C→U, S→T. Method b registers
		// the same background letters with blurred foregrounds, and createBaseSymbols registers
		// only the eight foregrounds, so a new symbol needs entries in all three.
		return CharSpriteBuilder
		.create()
		.addGlyphText('7', "symbols/seven.jpg")
		.addGlyphText('B', "symbols/bell.jpg")
		.addGlyphText('M', "symbols/melon.jpg")
		.addGlyphText('P', "symbols/plum.jpg")
		.addGlyphText('L', "symbols/lemon.jpg")
		.addGlyphText('O', "symbols/orange.jpg")
		.addGlyphText('C', "symbols/cherry.jpg")
		.addGlyphText('S', "symbols/star.jpg")
		.addGlyphText('A', "symbols/seven_bg.jpg")
		.addGlyphText('Z', "symbols/bell_bg.jpg")
		.addGlyphText('Y', "symbols/melon_bg.jpg")
		.addGlyphText('X', "symbols/plum_bg.jpg")
		.addGlyphText('W', "symbols/lemon_bg.jpg")
		.addGlyphText('V', "symbols/orange_bg.jpg")
		.addGlyphText('U', "symbols/cherry_bg.jpg")
		.addGlyphText('T', "symbols/star_bg.jpg")
		;
	}
		
	/**
	 * maps each symbol to its win video and, for 3, 4 and 5 of a kind, to its offsets and bounds
	 */
	
	@Override
	public FontBuilder a (FontBuilder fonts, HandlerChain handlers) {
		// Bounds and shadow bounds are the same for counts 3, 4 and 5 of each symbol. The shadow's
		// last value is always 222 minus the bounds' last value: for '7', 222 - (-116) = 338; for
		// 'S', 222 - (-150) = 372. Keep that relation when moving a symbol's video vertically, and
		// set all three counts, since each count is registered separately.
		return FontBuilder
		.create()
		.setDefaultText('7', "video/seven_win_txjt9krk0t.flv")
		.setBounds('7', 3, 0, +(-116))
		.setBounds('7', 4, 0, +(-116))
		.setBounds('7', 5, 0, +(-116))
		.setShadowBounds('7', 3, 222, 338)
		.setShadowBounds('7', 4, 222, 338)
		.setShadowBounds('7', 5, 222, 338)
		.setDefaultText('B', "video/bell_win_w2ka4m2nt2.flv")
		.setBounds('B', 3, 0, +(-68))
		.setBounds('B', 4, 0, +(-68))
		.setBounds('B', 5, 0, +(-68))
		.setShadowBounds('B', 3, 222, 290)
		.setShadowBounds('B', 4, 222, 290)
		.setShadowBounds('B', 5, 222, 290)
		.setDefaultText('M', "video/melon_win_lt4nim4scg.flv")
		.setBounds('M', 3, 0, +(-106))
		.setBounds('M', 4, 0, +(-106))
		.setBounds('M', 5, 0, +(-106))
		.setShadowBounds('M', 3, 222, 328)
		.setShadowBounds('M', 4, 222, 328)
		.setShadowBounds('M', 5, 222, 328)
		.setDefaultText('P', "video/plum_win_xy46kefk9r.flv")
		.setBounds('P', 3, 0, +(-104))
		.setBounds('P', 4, 0, +(-104))
		.setBounds('P', 5, 0, +(-104))
		.setShadowBounds('P', 3, 222, 326)
		.setShadowBounds('P', 4, 222, 326)
		.setShadowBounds('P', 5, 222, 326)
		.setDefaultText('L', "video/lemon_win_h2fuhr97c4.flv")
		.setBounds('L', 3, 0, +(-102))
		.setBounds('L', 4, 0, +(-102))
		.setBounds('L', 5, 0, +(-102))
		.setShadowBounds('L', 3, 222, 324)
		.setShadowBounds('L', 4, 222, 324)
		.setShadowBounds('L', 5, 222, 324)
		.setDefaultText('O', "video/orange_win_epd1n7yhlx.flv")
		.setBounds('O', 3, 0, +(-106))
		.setBounds('O', 4, 0, +(-106))
		.setBounds('O', 5, 0, +(-106))
		.setShadowBounds('O', 3, 222, 328)
		.setShadowBounds('O', 4, 222, 328)
		.setShadowBounds('O', 5, 222, 328)
		.setDefaultText('C', "video/cherry_win_hcoetsbe2f.flv")
		.setBounds('C', 3, 0, +(-66))
		.setBounds('C', 4, 0, +(-66))
		.setBounds('C', 5, 0, +(-66))
		.setShadowBounds('C', 3, 222, 288)
		.setShadowBounds('C', 4, 222, 288)
		.setShadowBounds('C', 5, 222, 288)
		.setDefaultText('S', "video/star_win_xxmy8hwisc.flv")
		.setBounds('S', 3, 0, +(-150))
		.setBounds('S', 4, 0, +(-150))
		.setBounds('S', 5, 0, +(-150))
		.setShadowBounds('S', 3, 222, 372)
		.setShadowBounds('S', 4, 222, 372)
		.setShadowBounds('S', 5, 222, 372);
	}
	
	/**
	 * Adjusts the passed builder rather than creating one, so settings made earlier in the chain
	 * remain. The spin end sound and the sound for 3, 4 and 5 'S' symbols all come from
	 * PlentyOnTwentyTables.miscSounds[0]; no other symbol gets a per-count sound here.
	 */
	@Override
	public ReelViewBuilder a (ReelViewBuilder reelView,
			HandlerChain handlers) {
		return reelView
				.setSpinWithEnd(PlentyOnTwentyTables.miscSounds[0], 0.0, 0, 0)
				.setSymbol('S', 3, PlentyOnTwentyTables.miscSounds[0])
				.setSymbol('S', 4, PlentyOnTwentyTables.miscSounds[0])
				.setSymbol('S', 5, PlentyOnTwentyTables.miscSounds[0])
				;
	}
	
	
	/**
	 * clearSymbols runs first, so the entry ends up with just the three bold Verdana fonts given
	 * here, in descending sizes 170, 155 and 145, whatever fonts the passed entry held before.
	 */
	@Override
	public PaytableEntry a (PaytableEntry paytableEntry,
			HandlerChain handlers) {
		return paytableEntry
				.clearSymbols()
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
				.setFill(ColorDescriptor.create().setGray())
				.setThickness(1, ColorDescriptor.create().setWhite())
				.setSize(40)
				.setOrigin(205, 120);
	}

	/**
	 * Sets a stop-sound path as the label of the passed reel descriptor and returns the result.
	 */
	@Override
	public ReelDescriptor a (ReelDescriptor reelDescriptor,
			HandlerChain handlers) {
		return reelDescriptor.setLabel("audio/PT_VoicesReelSpin_stopmixA_01_OK.mp3");
	}
	/**
	 * Sets the run duration to 1000 on the builder the chain passed in, keeping its other
	 * settings.
	 */
	@Override
	public ReelsBuilder a (ReelsBuilder reelsBuilder,
			HandlerChain handlers) {
		return reelsBuilder.setRunDuration(1000);
	}
	/**
	* this skin provides no descriptor here
	*/
	@Override
	public Descriptor2 m (Descriptor2 descriptor, HandlerChain handlers) {
		return null;
	}
	/**
	 * Discards the passed descriptor and returns the chain's alternative 20-line win-line builder
	 * as is.
	 */
	@Override
	public SymbolHighlightText n (
			SymbolHighlightText descriptor, HandlerChain handlers) {
		return handlers.buildWinLines20Alternative();
	}
	/**
	 * Builds a fresh sprite set with only the eight foreground images and none of the background
	 * letters. e uses it as the reel strip, so a strip char outside 7, B, M, P, L, O, C and S has
	 * no image registered here.
	 */
	public CharSpriteBuilder createBaseSymbols() {
		return CharSpriteBuilder
		.create()
		.addGlyphText('7', "symbols/seven.jpg")
		.addGlyphText('B', "symbols/bell.jpg")
		.addGlyphText('M', "symbols/melon.jpg")
		.addGlyphText('P', "symbols/plum.jpg")
		.addGlyphText('L', "symbols/lemon.jpg")
		.addGlyphText('O', "symbols/orange.jpg")
		.addGlyphText('C', "symbols/cherry.jpg")
		.addGlyphText('S', "symbols/star.jpg");
	}

	/**
	 * Registers the same sixteen chars as the normal set in a, with blurred foregrounds and the
	 * same background images.
	 */
	@Override
	public CharSpriteBuilder b (CharSpriteBuilder symbols,
			HandlerChain handlers) {
		return CharSpriteBuilder
		.create()
		.addGlyphText('7', "symbols/seven_blur.jpg")
		.addGlyphText('B', "symbols/bell_blur.jpg")
		.addGlyphText('M', "symbols/melon_blur.jpg")
		.addGlyphText('P', "symbols/plum_blur.jpg")
		.addGlyphText('L', "symbols/lemon_blur.jpg")
		.addGlyphText('O', "symbols/orange_blur.jpg")
		.addGlyphText('C', "symbols/cherry_blur.jpg")
		.addGlyphText('S', "symbols/star_blur.jpg")
		.addGlyphText('A', "symbols/seven_bg.jpg")
		.addGlyphText('Z', "symbols/bell_bg.jpg")
		.addGlyphText('Y', "symbols/melon_bg.jpg")
		.addGlyphText('X', "symbols/plum_bg.jpg")
		.addGlyphText('W', "symbols/lemon_bg.jpg")
		.addGlyphText('V', "symbols/orange_bg.jpg")
		.addGlyphText('U', "symbols/cherry_bg.jpg")
		.addGlyphText('T', "symbols/star_bg.jpg");

	}
	
	
	/**
	* sets the base symbols on the strip and its fill transform
	*/
	@Override
	public Descriptor2 e (Descriptor2 descriptor,
			HandlerChain handlers) {
		// The cast requires the chain to pass a StripBuilder here; any other Descriptor2 throws
		// ClassCastException before anything is set. The strip gets a newly built sprite set on
		// each call, with a uniform fill transform of 50.
		return ((StripBuilder) descriptor).setStrip(createBaseSymbols()).setNormalFill(TransformDescriptor.create().setUniform(50));

	}
	/**
	 * gamble screen with the card background
	 */
	@Override
	public Descriptor2 g (Descriptor2 descriptor,
			HandlerChain handlers) {
		// Starts from the chain's red/black gamble builder and ignores the passed descriptor. x is
		// getReelsX() - 18, so the card panel moves with the reels, while y stays fixed at 10 and
		// the size at 1232 x 708.
		return handlers.buildRedBlackGamble()
				.setGambleImageSource(ImageDescriptor.create().setFlipped(true).setFileName("game/gamble_card.jpg"))
				.setPosition(handlers.getReelsX()-18, 10)
				.setDimensions(1232,708);
	}
	/**
	 * the background of the info table
	 */
	@Override
	public Descriptor2 h (Descriptor2 descriptor,
			HandlerChain handlers) {
		// Uses the same file as the rules-page background in k.
		return ImageDescriptor2.create().setImageFile("game/infotable.jpg");
	}
	/**
	 * the info pages: the paytable page and the rules page
	 */
	@Override
	public Descriptor2 k (Descriptor2 descriptor,
			HandlerChain handlers) {
		// Adds two pages in order: the paytable, then the rules. Cell width is fixed at 407, while
		// height is getReelsY() - 17. The paytable page places entries only for '7', 'B', 'M', 'L'
		// and 'S', and only '7' and 'B' set their own origin. The rules text is one string joined
		// with +, and each piece ends in a space so adjacent placeholders stay separate; keep that
		// when adding keys.
		return 	handlers.buildPaytableInfo()
				.setCellSize(407, handlers.getReelsY()-17 )
				.addDescriptor(
				ContainerDescriptor.create()
					.addChildAt(
						ImageDescriptor2.create().setImageFile("game/paytable.jpg")
						.setPosition(0, 0)
					)
					.addChildAt ( 
							handlers.buildSmallDynamicText().setVerticalAlign(VAlign.TOP)
							.setHorizontalAlign(HAlign.CENTER )
							.setLayer (PayTable.TYPE_WIN)
							.setBounds(2, -1 )
							.setPosition(1232, 50 )
							.setText ( "${infotable_currency}" )
							.setColor ( ColorDescriptor.create().setGray() )
							.setOutline ( 2, ColorDescriptor.create().setWhite()  )
							.setMirrored ( true )
					)
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( '7'  ).setPosition( 290, 55 ).setOrigin(220, 130))
		            .addChildAt(
						DynamicTextAreaDescriptor.create()
						.setLayer(fontSize)
			        	 .setText("${substitute}")
			        	 .setBounds(710,55)
						 .setPosition(300, 130)
			        	 .clearFonts()
						.addFont ( FontDescriptor.create().setFont ( FontFace.TIMES_NEW_ROMAN ).setBold ().setSize ( 150 ) ) 
						.addFont ( FontDescriptor.create().setFont ( FontFace.TIMES_NEW_ROMAN ).setBold ().setSize ( 140 ) )
						.addFont ( FontDescriptor.create().setFont ( FontFace.TIMES_NEW_ROMAN ).setBold ().setSize ( 130 ) )
						.setColor(ColorDescriptor.create().setRgbComponents(0, 255, 255))
						.setOutline(1,ColorDescriptor.create().setWhite())
			        	.setHorizontalAlign(HAlign.CENTER)
			        	.setVerticalAlign(VAlign.CENTER)
			        )
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'B' ).setPosition( 560, 230).setOrigin(190, 120))
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'M' ).setPosition( 210, 400))
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'L' ).setPosition( 885, 400))
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'S' ).setPosition( 545, 540))

				)

				.addDescriptor(
						ContainerDescriptor.create()
								.addChildAt(
									ImageDescriptor2.create().setImageFile("game/infotable.jpg")
									.setPosition(0, 0)
								)
					        .addChildAt(DynamicTextAreaDescriptor.create().setPosition(1232, 120).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.TIMES_NEW_ROMAN ).setBold ().setSize ( 400 ) )
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.TIMES_NEW_ROMAN ).setBold ().setSize ( 350 ) )
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.TIMES_NEW_ROMAN ).setBold ().setSize ( 300 ) )
					        		.setColor(ColorDescriptor.create().setYellow())
					        		.setOutline(1,ColorDescriptor.create().setWhite())
					        		.setBounds( 0,  60)
					        		.setText("${infopt_header_rules}")
					        )
					        .addChildAt(DynamicTextAreaDescriptor.create().setPosition(1232, 430).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP)
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 180 ) )
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 170 ) )
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 160 ) )
					        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 150 ) )
					        		.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} " +
					        		"${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} " +
					        		"${infopt_paytable_shownprizes} " +
					        		"GAMBLELIMITS " +
					        		"MINIMUMTOTALBET " +
					        		"THEORETICALRTP ${infopt_malfunction}")
					        		.setColor(ColorDescriptor.create().setGray())
					        		.setOutline(1, ColorDescriptor.create().setWhite())
					        		.setMaxLines(40)
					        		.setMargins(80,80,0,0)
					        		.setBounds(0, 200)
						)
				)
				;
	}
	
	/**
	* Symbol highlight overlay above the reels: highlight images and highlight videos.
	*/
	@Override
	public Descriptor2 l (Descriptor2 descriptor, HandlerChain handlers) {
		// The overlay starts 150 (266 - 116) above getReelsY(), and both children are offset back
		// down by the same 150, so their cells line up with getReelGrid(). The height 816 is the
		// 666 used for the reel-sized containers in a plus that 150. Change the 266 - 116 term in
		// all three places together. The image child takes its highlights from the win-line
		// config; the video child plays the symbol videos with a shadow enabled.
		return SymbolHighlightMultiplexer
				.create()
				.setLayer ( GameView.componentIdReelBoard )
				.setPosition(handlers.getReelsX(), handlers.getReelsY()-(266-116))
				.setSize8(1198,816)
							.add(DSymbolHighlightImage
									.create()
									.setValueSource(handlers.getWinLineConfig())
									.setAnchor(handlers.getReelGrid())
									.setOffset(0,(266-116))
									.setPosition(1198,816)
							)
							
							.add(SymbolHighlightVideo
									.create()
									.setListener(handlers.getSymbolVideos())
									.setLayout(handlers.getReelGrid())
									.setOffset(0,(266-116))
									.setSize(1198,816)
									.enableShadow()
							)
						;
	}

}

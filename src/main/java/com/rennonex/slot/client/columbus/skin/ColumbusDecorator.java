/*
 * Builds the visual and audio configuration of a slot game skin by overriding the hooks of
 * PassThroughSkin. Each hook receives a descriptor or builder and a HandlerChain, and returns the
 * one to use. Most overrides ignore what they are given and build a fresh object from fixed file
 * paths, font sizes, colours and coordinates. A few instead modify and return the object passed
 * in. Reel position, grid, spin and win-line data are read from the HandlerChain, so those hooks
 * rely on the chain already holding that state.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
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
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Widget;

/**
 * No instance fields are kept, so each override depends only on its arguments and the static ids
 * below.
 */
public class ColumbusDecorator extends PassThroughSkin {
	
	/**
	 * Each id is taken from Widget.newId() once, at class initialization, in declaration order.
	 * The paytable override k uses them as setLayer values for the title, the five prize texts and
	 * the rules header.
	 */
	public static final int columbusTitleId = Widget.newId();
	public static final int columbusPrizeId0 = Widget.newId();
	public static final int columbusPrizeId1 = Widget.newId();
	public static final int columbusPrizeId2 = Widget.newId();
	public static final int columbusPrizeId3 = Widget.newId();
	public static final int columbusPrizeId4 = Widget.newId();
	public static final int rulesHeaderId = Widget.newId();
	
	/**
	 * Ignores screen and returns a value two below the chain's reel Y, so a getReelsY() of 120
	 * gives 118.
	 */
	@Override
	public int a(int screen, HandlerChain h) {
		return h.getReelsY()-2;
	}			
	
	/**
	 * Reassigns the parameter at once, so whatever the caller passed is discarded.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor payTableWinLayout,HandlerChain d) {
		// Two fonts are registered, 290 and then 200. The colour mixes hex and decimal components:
		// 0xFB, 0xCE and 42 (0x2A). Auto-size is off, so the 295 by 90 bounds at 644, 512 are
		// given explicitly.
		payTableWinLayout = DynamicTextAreaDescriptor.create().setBounds( 295, 90 )
				.setPosition( 644, 512 )
				.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont( FontDescriptor.create()
						.setFont(FontFace.GEORGIA).setItalic().setSize(290))
				.addFont( FontDescriptor.create()
						.setFont(FontFace.GEORGIA).setItalic().setSize(200))
				.setColor(ColorDescriptor.create().setRgbComponents(0xFB, 0xCE, 42))
				.setOutline(2, ColorDescriptor.create().setWhite()).setMargins(5, 5, 5, 5)
				.setAutoSize( false ).setMaxLines(65);
		return payTableWinLayout;
	}

	/**
	 * Returns a fresh full-screen background anchored at the origin; the background argument is
	 * unused.
	 */
	@Override
	public Descriptor2 a(Descriptor2 background, HandlerChain ds ) {
		return ImageDescriptor2.create().setImageFile("game/game.jpg")
			.setPosition( 0,0 );
	}	

	/**
	 * Unlike most overrides, this one works on the caller's descriptor instead of creating one, so
	 * a null argument throws a NullPointerException.
	 */
	@Override
	public TextAreaDescriptor a(TextAreaDescriptor reelFrameFont,HandlerChain ds) {
			return reelFrameFont.setFont2( FontDescriptor.create().setFont(FontFace.GEORGIA)
					.setBold().setSize(120));
	}	

	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption soundBank,HandlerChain ds) {
		// Adds to the passed object rather than building a new one. The background track carries
		// the two numeric values 4117.256 and 36848.299, and one end track is used for both
		// subtitle and footer.
		return soundBank
				.addItem("sound/feature_background.mp3", 4117.256, 36848.299)
				.setLayer(30)
				.setSubtitle("sound/feature_end_long.mp3")
				.setFooter("sound/feature_end_long.mp3");
	}
	
	/**
	 * Keys are single chars, so the ten symbol is keyed as '1'. Only the five card-rank symbols
	 * get these _h images, while the sprite maps below cover fifteen keys.
	 */
	@Override
	public CharGlyphBuilder a(
			CharGlyphBuilder lowImages,HandlerChain ds) {
		return CharGlyphBuilder.create()
			.setDefaultGlyphText('A', "game/symbols/a_h.jpg")
			.setDefaultGlyphText('K', "game/symbols/k_h.jpg")
			.setDefaultGlyphText('Q', "game/symbols/q_h.jpg")
			.setDefaultGlyphText('J', "game/symbols/j_h.jpg")
			.setDefaultGlyphText('1', "game/symbols/10_h.jpg");
	}
	
	/**
	 * Maps fifteen symbol keys to their reel images. The sprite override b repeats the same key
	 * set with _b files, so adding a symbol means updating both maps.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder symbolIcons,HandlerChain ds) {
		return CharSpriteBuilder.create()
				.addGlyphText('C', "game/symbols/columbus.jpg")
				.addGlyphText('P', "game/symbols/spainqueen.jpg")
				.addGlyphText('N', "game/symbols/necklace.jpg")
				.addGlyphText('S', "game/symbols/sextant.jpg")
				.addGlyphText('A', "game/symbols/a.jpg")
				.addGlyphText('K', "game/symbols/k.jpg")
				.addGlyphText('Q', "game/symbols/q.jpg")
				.addGlyphText('J', "game/symbols/j.jpg")
				.addGlyphText('1', "game/symbols/10.jpg")
				.addGlyphText('G', "game/symbols/ship1.jpg")
				.addGlyphText('H', "game/symbols/ship3.jpg")
				.addGlyphText('F', "game/symbols/ship5.jpg")
				.addGlyphText('D', "game/symbols/ship1f.jpg")
				.addGlyphText('L', "game/symbols/ship3f.jpg")
				.addGlyphText('U', "game/symbols/ship5f.jpg");
	}	

	/**
	 * C and P each have a default clip plus entries for the values 4 and 5, and both entries point
	 * at the same second clip. The card ranks A, K, Q, J and 1 get no clip here.
	 */
	@Override
	public FontBuilder a(FontBuilder symbolVideos,HandlerChain ds) {
			return FontBuilder.create()
					.setDefaultText('C',"game/videos/columbus_54751020216449.flv")
					.setText('C', 4,"game/videos/columbus2_28308209627662.flv")
					.setText('C', 5,"game/videos/columbus2_28308209627662.flv")
					.setDefaultText('P',"game/videos/spainqueen_4880143761208.flv")
					.setText('P', 4,"game/videos/spainqueen2_330816244336.flv")
					.setText('P', 5,"game/videos/spainqueen2_330816244336.flv")
					.setDefaultText('N',"game/videos/necklace_17858158545174.flv")
					.setDefaultText('S',"game/videos/sextant_3303185397304.flv")
					.setDefaultText('G',"game/videos/ship1_24641184132324.flv")
					.setDefaultText('H',"game/videos/ship3_4406228838195.flv")
					.setDefaultText('F',"game/videos/ship5_1845939927875.flv")
					.setDefaultText('D',"game/videos/ship1f_2613217032699.flv")
					.setDefaultText('L',"game/videos/ship3f_12344221972899.flv")
					.setDefaultText('U',"game/videos/ship5f_17767242743400.flv") ;
	}

	/**
	 * Builds a sparse map of symbol key and number to sound. C, P, N and S cover 2 to 5, X and Y
	 * only 3, and the card ranks 3 to 5.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder winSounds,HandlerChain ds) {
		// Card-rank sounds use absolute resource paths, while the others are relative. At 2, C
		// uses winsmall where P, N and S use wintiny.
		return ReelViewBuilder.create().enableLooping()
				.setSymbol('C', 2, "sound/winsmall.mp3")
				.setSymbol('C', 3, "sound/winmedium.mp3")
				.setSymbol('C', 4, "sound/winbig.mp3")
				.setSymbol('C', 5, "sound/winhuge.mp3")
				.setSymbol('P', 2, "sound/wintiny.mp3")
				.setSymbol('P', 3, "sound/winmedium.mp3")
				.setSymbol('P', 4, "sound/winbig.mp3")
				.setSymbol('P', 5, "sound/winhuge.mp3")
				.setSymbol('N', 2, "sound/wintiny.mp3")
				.setSymbol('N', 3, "sound/winsmall.mp3")
				.setSymbol('N', 4, "sound/winmedium.mp3")
				.setSymbol('N', 5, "sound/winbig.mp3")
				.setSymbol('S', 2, "sound/wintiny.mp3")
				.setSymbol('S', 3, "sound/winsmall.mp3")
				.setSymbol('S', 4, "sound/winmedium.mp3")
				.setSymbol('S', 5, "sound/winbig.mp3")
				.setSymbol('X', 3, "sound/feature_trigger.mp3")
				.setSymbol('Y', 3, "sound/feature_trigger.mp3")
				.setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
				.setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
				.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
				.setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
				.setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
				.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
				.setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
				.setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
				.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
				.setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
				.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
				.setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
				.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3");
	}
	
	/**
	 * Start panel built from the chain's free-spins panel and text style; the ${freespins_won}
	 * placeholder is not resolved here.
	 */
	@Override
	public FreeGameStartEndDescriptor a(
			FreeGameStartEndDescriptor fges,HandlerChain ds) {
		return ds.buildFreeSpinsPanel().withChild( ds.buildFreeSpinsTextStyle().setText("${freespins_won}") );
	}
	
	/**
	 * Eight bold Verdana fonts descend from 210 to 120, in steps of 10 and then 15, 15 and 20.
	 */
	@Override
	public PaytableEntry a(PaytableEntry paytableFonts,HandlerChain ds) {
		// setFont and setStyle receive the alignment values HAlign.CENTER and VAlign.CENTER as
		// written. The fill colour is 0x38, 0x0D, 0.
		return PaytableEntry.create()
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(210) )
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(200))
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(190))
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(180))
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(170))
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(155))
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA)
				.setBold().setSize(140))
				.addSymbol( FontDescriptor.create().setFont(FontFace.VERDANA).
						setBold().setSize(120))
				.setFill(ColorDescriptor.create().setRgbComponents(0x38, 0x0D, 0))
				.setMargins(0x04, 0, 0, 0).setFont( HAlign.CENTER)
				.setStyle(VAlign.CENTER).setSize(34)
				.setOrigin(100,100);
	}	

	/**
	 * Returns the constant 685 whatever i or the chain hold.
	 */
	@Override
	public int b(final int i,HandlerChain ds) {
			return 685;
	}

	/**
	 * Builds a new layout with three bold sizes, 120, 110 and 100, and sets no bounds or position,
	 * unlike the layout in a.
	 */
	@Override
	public DynamicTextAreaDescriptor b(
			DynamicTextAreaDescriptor dtad,HandlerChain ds) {
		return DynamicTextAreaDescriptor.create()
			.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA)
					.setBold().setSize(120))			
			.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA)
					.setBold().setSize(110))
			.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA)
					.setBold().setSize(100))
			.setOutline(1, ColorDescriptor.create().setWhite())
			.setColor( ColorDescriptor.create().setGray() );
	}

	/**
	 * Modifies and returns the passed descriptor, like the reel-frame hook in a, so the argument
	 * must not be null.
	 */
	@Override
	public TextAreaDescriptor b(TextAreaDescriptor wsfd,HandlerChain ds) {
			return wsfd
					.setFont2( FontDescriptor.create()
							.setFont(FontFace.GEORGIA)
							.setBold().setItalic().setSize(180))
					.setBorder(1, ColorDescriptor.create().setWhite())
					.setColor( ColorDescriptor.create().setGray() );
	}

	/**
	 * Uses the same fifteen keys as the sprite map in a, pointing to the _b image variants.
	 */
	@Override
	public CharSpriteBuilder b(
			CharSpriteBuilder symbolIcons,HandlerChain ds) {
		return CharSpriteBuilder.create()
				.addGlyphText('C', "game/symbols/columbus_b.jpg")
				.addGlyphText('P', "game/symbols/spainqueen_b.jpg")
				.addGlyphText('N', "game/symbols/necklace_b.jpg")
				.addGlyphText('S', "game/symbols/sextant_b.jpg")
				.addGlyphText('A', "game/symbols/a_b.jpg")
				.addGlyphText('K', "game/symbols/k_b.jpg")
				.addGlyphText('Q', "game/symbols/q_b.jpg")
				.addGlyphText('J', "game/symbols/j_b.jpg")
				.addGlyphText('1', "game/symbols/10_b.jpg")
				.addGlyphText('G', "game/symbols/ship1_b.jpg")
				.addGlyphText('H', "game/symbols/ship3_b.jpg")
				.addGlyphText('F', "game/symbols/ship5_b.jpg")
				.addGlyphText('D', "game/symbols/ship1f_b.jpg")
				.addGlyphText('L', "game/symbols/ship3f_b.jpg")
				.addGlyphText('U', "game/symbols/ship5f_b.jpg");
	}	

	
	/**
	 * End panel with two alternative children on layers CounterPanel.positiveId and
	 * CounterPanel.negativeId. One carries the prize message and the other the no-win message,
	 * both in the chain's free-spins text style.
	 */
	@Override
	public FreeGameStartEndDescriptor b(
			FreeGameStartEndDescriptor fges,HandlerChain ds) {
		return ds.buildFreeSpinsPanel()
			.withChild( ContainerDescriptor.create()
					.setLayer(CounterPanel.positiveId)
				.addChildAt( ds.buildFreeSpinsTextStyle()
					.setText("${freespins_end_prize}") ) )
			.withChild( ContainerDescriptor.create()
					.setLayer(CounterPanel.negativeId)
				.addChildAt( ds.buildFreeSpinsTextStyle()
					.setText("${freespins_end_nowin}") ) );
	}	
	

	/**
	 * Four bold italic Georgia sizes descending by 20, from 180 to 120.
	 */
	@Override
	public DynamicTextAreaDescriptor c(
			DynamicTextAreaDescriptor gLayout,HandlerChain ds) {
	    	return DynamicTextAreaDescriptor.create()
			.addFont( FontDescriptor.create()
					.setFont(FontFace.GEORGIA).setBold().setItalic().setSize(180) )
			.addFont( FontDescriptor.create()
					.setFont(FontFace.GEORGIA).setBold().setItalic().setSize(160) )
			.addFont( FontDescriptor.create()
					.setFont(FontFace.GEORGIA).setBold().setItalic().setSize(140) )
			.addFont( FontDescriptor.create()
					.setFont(FontFace.GEORGIA).setBold().setItalic().setSize(120) )
			.setOutline(1, ColorDescriptor.create().setWhite() )
			.setColor(ColorDescriptor.create().setGray() );
	}

	/**
	 * Only reel 0 gets the speed effect, and it is set before activate() is called.
	 */
	@Override
	public Descriptor2 c(Descriptor2 sharedTeaser,HandlerChain ds) {
		    // The overlay's numeric arguments evaluate to 3 and -1. They are passed with offsets
		    // 0, 2 and 4 and one teaser sound for each line index 0, 1 and 2.
		    return ds.buildReels()
			.setReel( 0, ds.buildReelDescriptor().setSpeedEffect(TransformDescriptor.create().setAll(110, 0, 110, 0, 95, 0)) )
			.activate()
			.addOverlay( TextLabelBuilder.create().setFontKeySpaced("DLU",4-1, 1-2)
				.setOffsets(new int[]{0,2,4})
				.setLine(0, "sound/teaser1.mp3")
				.setLine(1, "sound/teaser2.mp3")
				.setLine(2, "sound/teaser3.mp3") );
	}

	/**
	 * Follows the pattern of the text-area override b, but at size 260, and again reuses the given
	 * descriptor.
	 */
	@Override
	public TextAreaDescriptor c(TextAreaDescriptor tsfd,HandlerChain ds) {
			return tsfd
					.setFont2(FontDescriptor.create()
							.setFont(FontFace.GEORGIA)
							.setBold().setItalic().setSize(260)
					)
					.setBorder(1, ColorDescriptor.create()
							.setWhite()).setColor(ColorDescriptor.create().
									setGray()
					);
	}
	/**
	 * Three bold sizes, from 200 down to 160, in yellow rather than the gray used by the other
	 * dynamic layouts.
	 */
	@Override
	public DynamicTextAreaDescriptor d(
			DynamicTextAreaDescriptor featureLayout,HandlerChain ds) {
	    return DynamicTextAreaDescriptor.create()
	    		.addFont( FontDescriptor.create()
	    			.setFont(FontFace.GEORGIA).setBold().setSize(200) )
	    		.addFont( FontDescriptor.create()
	    			.setFont(FontFace.GEORGIA).setBold().setSize(180) )
	    		.addFont( FontDescriptor.create()
	    			.setFont(FontFace.GEORGIA).setBold().setSize(160) )
	    		.setOutline(1, ColorDescriptor.create().setWhite() )
	    		.setColor( ColorDescriptor.create().setYellow() );
	}

	/**
	 * Same teaser overlay as c, but keyed on GHF instead of DLU, with no reel 0 speed effect and
	 * no activate() call.
	 */
	@Override
	public Descriptor2 d(Descriptor2 gambleTeaser,HandlerChain ds) {
				return ds.buildReels()
				.addOverlay( TextLabelBuilder.create().setFontKeySpaced("GHF",4-1, 1-2)
					.setOffsets(new int[]{0,2,4})
					.setLine(0, "sound/teaser1.mp3")
					.setLine(1, "sound/teaser2.mp3")
					.setLine(2, "sound/teaser3.mp3") );
	}

	/**
	 * Places the reel strip at the chain's reel origin with its spin config and grid, and sets
	 * only a uniform normal fill of 50.
	 */
	@Override
	public Descriptor2 e(Descriptor2 bp,HandlerChain ds){
				return StripBuilder.create()
					.setZOrder(GameView.componentIdCounters)
					.setPosition( ds.getReelsX(),ds.getReelsY() )
					.setStrip( ds.getReelSpinConfig() )
					.setLayout( ds.getReelGrid() )
					.setNormalFill(TransformDescriptor.create().setUniform(50));
	}
	
	/**
	 * Same strip as e, but with separate active and normal fills. The active values are the same
	 * 110, 0, 110, 0, 95, 0 transform used by c and i.
	 */
	@Override
	public Descriptor2 f(Descriptor2 bp,HandlerChain ds){
				return StripBuilder.create()
					.setZOrder(GameView.componentIdCounters)
					.setPosition( ds.getReelsX(),ds.getReelsY() )
					.setStrip( ds.getReelSpinConfig() )
					.setLayout( ds.getReelGrid() )
					.setActiveFill(TransformDescriptor.create().setAll(110, 0, 110, 0, 95, 0))
					.setNormalFill(TransformDescriptor.create().setAll(55,0,55,0,45,0));
	}

	

	/**
	 * The card art is flipped and given tile offset 220, 310 before being attached to the chain's
	 * red/black gamble descriptor.
	 */
	@Override
	public Descriptor2 g(Descriptor2 card,HandlerChain ds) {
		return ds.buildRedBlackGamble()
			.setGambleImageSource( ImageDescriptor.create()
					.setFileName("game/gamble_card.jpg")
				.setFlipped(true)
				.setTileOffset(220, 310)
			);
	}	
	
	/**
	 * Unlike the main background in a, this gamble background sets no position.
	 */
	@Override 
	public Descriptor2 h(Descriptor2 background,HandlerChain ds) {
		return ImageDescriptor2.create()
			.setImageFile( "game/gamble.jpg" );
	}	
	
	/**
	 * Two highlighters share the reel board layer and the reel origin. The image one is fed from
	 * the win-line config and the video one from the symbol videos, and both are tinted with the
	 * 110, 0, 110, 0, 95, 0 transform.
	 */
	@Override 
	public Descriptor2 i(Descriptor2 dialog,HandlerChain ds) {
		return SymbolHighlightMultiplexer.create()
		.setLayer(GameView.componentIdReelBoard)
		.setPosition( ds.getReelsX(),ds.getReelsY() )
		.add( DSymbolHighlightImage.create()
				.setValueSource(ds.getWinLineConfig())
			.setStrokePaint(new ColorTransform(110, 0, 110, 0, 95, 0))
			.setAnchor(ds.getReelGrid()) )
		.add( SymbolHighlightVideo.create()
			.setListener(ds.getSymbolVideos())
			.setColorFilter(TransformDescriptor.create().setAll(110, 0, 110,0, 95, 0))
			.setLayout(ds.getReelGrid()).enableShadow().setHeight(3) );
	}
	@Override 
	public Descriptor2 j(Descriptor2 dialog,HandlerChain ds) {
		    // The hex position 0x0AE, 0x0B2 is 174, 178 in decimal.
		    return ImageDescriptor2.create()
			.setImage( ImageDescriptor.create()
					.setFileName("game/dialogbox.jpg" ).setFlipped(true) )
		.setPosition( 0x0AE,0x0B2 );
	}


	/**
	 * Adds three containers, in order, to the chain's paytable info. The first holds the
	 * background, a logo image at 1150, 660 scaled to 80 by 15, six symbol entries and two texts.
	 * The second and third are visible, on layer PayTable.TYPE_LABEL, and each carries the border
	 * image at 1232, 685.
	 */
	@Override 
	public Descriptor2 k(Descriptor2 paytable,HandlerChain ds) {
		// Entry x positions work out to 209, 647 and 1073. The top row sits at y 17, and the
		// second row at 227 for S and 226 for A and J. The title text is 885 by 396 at 340, 90. In
		// the second container, ship images are stacked at one spot (82, 82 or 142, 142) and
		// differ only in size. Its five prize texts have bounds 360 by 75, 20 by 305, 20 by 350,
		// 665 by 554 and 665 by 610.
		return ds.buildPaytableInfo()
		    .addDescriptor( ContainerDescriptor.create()
    				.addChildAt( ImageDescriptor2.create().setImageFile( "game/paytable.jpg" ).setPosition( 0, 0 ) )
    				.addChildAt( ImageDescriptor2.create().setImageFile( "/com/rennonex/slot/client/res/novo/novomatic.png" ).setPosition( 1150, 660 ).setOverrideSize(80, 15) )
    				.addChildAt( ds.buildPaytableEntry().setSymbol('P').setOrigin(126,180).setPosition(7+202,0+17).setSize(34))
                    .addChildAt( ds.buildPaytableEntry().setSymbol('C').setOrigin(155,180).setPosition(6+641,0+17).setSize(34))
                    .addChildAt( ds.buildPaytableEntry().setSymbol('N').setOrigin(126,180).setPosition(7+1066,0+17).setSize(34))
		            .addChildAt( ds.buildPaytableEntry().setSymbol('S').setOrigin(126,180).setPosition(7+202,0+210+17).setSize(34))
                    .addChildAt( ds.buildPaytableEntry().setSymbol('A').setOrigin(118,180).setPosition(7+640,0+209+17).setSize(34))
                    .addChildAt( ds.buildPaytableEntry().setSymbol('J').setOrigin(126,180).setPosition(7+1066,0+209+17).setSize(34))		            
                    
                    .addChildAt( ds.buildDynamicText().setLayer( columbusTitleId  )
   	   				     	.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180+0) )
   						    .setHorizontalAlign( HAlign.CENTER ).setVerticalAlign( VAlign.BOTTOM )
   				    		.setBounds( 5+880, 400-4 ).setPosition( 350-10,90+0) 
   				    		.setText("${columbus_paytabletext1}"))
   	   				     
                    .addChildAt( ds.buildSmallDynamicText().setVerticalAlign( VAlign.TOP )
                    	.setLayer( PayTable.TYPE_WIN )
    					.setBounds(0,0).setPosition(370-0,50).setText("${infotable_currency}").setAutoSize(true)
                    		)     				     
    			)
       	        .addDescriptor( ContainerDescriptor.create() //back (1)
      	        		.setVisible2(true).setLayer(PayTable.TYPE_LABEL)
       				.addChildAt( ImageDescriptor3.create().setImage( "game/border.jpg" ).setPosition(1232, 685) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setSize(38+10,17+10).setPosition(302,272).setInsets(10, 10, 30, 33) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/columbus.jpg" ).setSize(106,73).setPosition(182,182).setInsets(0, 0, 0, 0) )
       		
       				.addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setSize(780+10,17+10).setPosition(410,272).setInsets(10, 10, 30, 33) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship1.jpg" ).setSize(855,80).setPosition(14+68,14+68).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship3.jpg" ).setSize(955,80).setPosition(14+68,14+68).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship5.jpg" ).setSize(1055,80).setPosition(14+68,14+68).setInsets(0, 0, 0, 0) )
           		   				
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship1f.jpg" ).setSize(855,170).setPosition(14+68,14+68).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship3f.jpg" ).setSize(955,170).setPosition(14+68,14+68).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship5f.jpg" ).setSize(1055,170).setPosition(14+68,14+68).setInsets(0, 0, 0, 0) )       				
       				
       				.addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setSize(48,440).setPosition(568,224).setInsets(10, 10, 30, 33) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship1.jpg" ).setSize(106,482).setPosition(14+128,14+128).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship3.jpg" ).setSize(263,482).setPosition(14+128,14+128).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship5.jpg" ).setSize(420,482).setPosition(14+128,14+128).setInsets(0, 0, 0, 0) )
       				
       				.addChildAt( ImageDescriptor3.create().setImage( "game/band_scatter.png" ).setSize(29+9,391+11).setPosition(597,67).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setSize(650+20,317+19).setPosition(487+9,212+8).setInsets(10, 10, 30, 33) )
						.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship1f.jpg" ).setSize(706+25,364+24).setPosition(124-6,124-6).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship3f.jpg" ).setSize(830+29,364+24).setPosition(124-6,124-6).setInsets(0, 0, 0, 0) )
       				.addChildAt( ImageDescriptor3.create().setImage( "game/symbols/ship5f.jpg" ).setSize(987,364+24).setPosition(124-6,124-6).setInsets(0, 0, 0, 0) )

       				.addChildAt( ImageDescriptor3.create().setImage( "game/band_scatter2.png" ).setSize(620+37,269+36).setPosition(521+9,50+9).setInsets(0, 0, 0, 0) )
       				.addChildAt( ds.buildDynamicText().setLayer( columbusPrizeId0    )      		 
      						.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(200+20) )
      						.setHorizontalAlign( HAlign.RIGHT ).setVerticalAlign( VAlign.TOP )
      						.setBounds( 159+201, 69+6 ).setPosition( 420,160).setMaxLines(40) 
      						.setText("${columbus_paytabletext0}")) 
       				
       				.addChildAt( ds.buildDynamicText().setLayer( columbusPrizeId1    )      		 
						.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(260+20) )
						.setHorizontalAlign( HAlign.CENTER ).setBounds( 159-139, 232+73 ).setPosition( 630+0,60) 
						.setText("${columbus_paytabletext1}").setMultiline(true)) 
       				
 					 .addChildAt( ds.buildDynamicText().setLayer( columbusPrizeId2  )      		 
         					.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(200+20) )
     					.setHorizontalAlign( HAlign.CENTER ).setBounds( 159-139, 350 ).setPosition( 630-0,35+31) 
     					.setText("${columbus_paytabletext2}").setMultiline(true)) 

       				.addChildAt( ds.buildDynamicText().setLayer( columbusPrizeId3     )      		 
           					.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(130+0))
       					.setHorizontalAlign( HAlign.LEFT ).setVerticalAlign( VAlign.TOP )
       					.setBounds( 665, 554 ).setPosition( 550,56).setMaxLines(24-1) 
     					.setText("${columbus_paytabletext3}")) 
     					
       				.addChildAt( ds.buildDynamicText().setLayer( columbusPrizeId4      )      		 
         					.addFont( FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(180-20))
     					.setHorizontalAlign( HAlign.LEFT ).setVerticalAlign( VAlign.BOTTOM )
     					.setBounds( 665, 610 ).setPosition( 550-0,46+10).setMaxLines(26)
     					.setText("${columbus_paytabletext4}"))  
       		)
      		.addDescriptor( ContainerDescriptor.create() //back (2)
      				.setVisible2(true).setLayer(PayTable.TYPE_LABEL)
       				.addChildAt( ImageDescriptor3.create().setImage( "game/border.jpg" ).setPosition(1232, 685) )
       				.addChildAt( ds.buildDynamicText().setLayer( rulesHeaderId )      		 
      						.setHorizontalAlign( HAlign.CENTER )   		
      						.setBounds( 56+10, 60+10 ).setPosition( 1000+100,10000).setText("${infopt_header_rules}").setMultiline(true))
					.addChildAt( ds.buildSmallDynamicText().setLayer( PayTable.TYPE_VALUE).setBounds( 56+10, 140+10 ).setPosition( 1100+0,500+15).setHorizontalAlign(HAlign.CENTER).setMaxLines(40)
    						.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} ${columbus_paytabletext5} ${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}"))
	       );	
	}

	/**
	 * Like i, combines image and video highlighters on the reel board layer, but sets no stroke
	 * paint or colour filter, and mirrors the video part.
	 */
	@Override 
	public Descriptor2 l(Descriptor2 paytableHaskell,HandlerChain ds) {
		// Each addSourceName call takes one comma-separated list. The first holds the plain ship
		// clips and the second the f variants, the same files the FontBuilder override maps to G,
		// H, F and D, L, U.
		return SymbolHighlightMultiplexer.create()
			.setLayer(GameView.componentIdReelBoard)
			.setPosition( ds.getReelsX(),ds.getReelsY() )
			.add( DSymbolHighlightImage.create()
					.setValueSource(ds.getWinLineConfig())
					.setAnchor(ds.getReelGrid()))
			.add( SymbolHighlightVideo.create()
				.setListener(ds.getSymbolVideos())
				  .setLayout(ds.getReelGrid()).enableShadow()
				.addSourceName("game/videos/ship1_24641184132324.flv,game/videos/ship3_4406228838195.flv,game/videos/ship5_1845939927875.flv")
				.addSourceName("game/videos/ship1f_2613217032699.flv,game/videos/ship3f_12344221972899.flv,game/videos/ship5f_17767242743400.flv")
				.setMirrored().setHeight(3) );
	}	
 
    
    
}

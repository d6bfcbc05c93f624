/*
 * Supplies replacement UI descriptors for the slot screen by overriding the hook methods of
 * PassThroughSkin. Each hook receives a default value d and a HandlerChain s, and returns a
 * descriptor of the same type. Most hooks ignore d and build a new descriptor tree, and some start
 * from a builder obtained from s. The PaytableEntry hook and the strip hook modify d itself. The
 * class keeps no fields, so every call yields fresh descriptors. Helper methods supply the shared
 * pieces: buildSymbols and buildBlueSymbols feed the reel and strip hooks, buildGambleCardShape
 * the gamble buttons, and the two info-panel builders the rules page.
 */
package com.rennonex.slot.client.rumpelwildspins.decorator;

import com.rennonex.core2.MiscUtil;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

/**
 * Holds no state between calls: values that depend on placement, such as the reel origin, overlay
 * height and win-line configuration, are read from s on each call rather than cached.
 */
public class RumpelWildspinsDecorator extends PassThroughSkin {

	/**
	 * Ignores val and returns 10 less than the reel Y from s, so with getReelsY() at 120 it
	 * returns 110.
	 */
	@Override
	public int a (int val, HandlerChain s) {
		return s.getReelsY() - 10;
	}

	/**
	 * Ignores val and returns 22 less than the reel X from s, so the value moves with the reels: a
	 * getReelsX() of 300 gives 278.
	 */
	@Override
	public int d (int val, HandlerChain s) {
		return s.getReelsX() - 22;
	}

	/**
	 * Returns the constant 1152, whatever val and s hold.
	 */
	@Override
	public int e (int val, HandlerChain s) {
		return 1152;
	}
	
	/**
	 * Likewise returns the constant 648, independent of both arguments.
	 */
	@Override
	public int b (int val, HandlerChain s) {
		return 648;
	}

	/**
	 * Builds the whole layer tree from scratch and drops d. The root, on componentIdOne, gets five
	 * children in order: a centred reflow container wrapping the background from s, a
	 * componentIdFour container holding a fixed 348x720 componentIdNineteen slot at offset
	 * 220,100, the main game group, an empty componentIdNine slot, and the paytable overlay from s
	 * tagged componentIdButtonPanel. Several slots are empty containers that carry only a layer id
	 * and a size.
	 */
	@Override
	public ContainerDescriptor a (ContainerDescriptor d, HandlerChain s) {
		// The main game group (256x0 at offset 1536,1024) holds, in order: reels, symbols, an
		// ACTOR_ID_E slot, highlights, ACTOR_ID_F and ACTOR_ID_G slots, the primary and secondary
		// win layouts relabelled componentIdWinLabel and componentIdLampRow, then a visible
		// componentIdFifteen and componentIdTen to componentIdThirteen. The three actor slots
		// share the size (getReelsX, getReelsY) and the offset x 1318, y getReelsY + 671, so reels
		// at Y 100 put them at y 771. componentIdTen and componentIdTwelve take only the overlay
		// height from s, with width 0.
		return ContainerDescriptor.create().setLayer(GameView.componentIdOne)
				.addChildAt(
						ReflowContainerDescriptor.create()
						.setId(GameView.componentIdTwo)
						.setFillPaint(HAlign.CENTER)
						.setPosition(0, 0)
						.addChild3(
								ContainerDescriptor.create()
								.setLayer(GameView.componentIdThree)
								.addChildAt(s.getBackground())
								.setEnabled2(true)

								)
						)
						.addChildAt(
								ContainerDescriptor.create()
								.setLayer(GameView.componentIdFour)
								.addChildAt(
										ContainerDescriptor.create()
										.setLayer(
												  GameView.componentIdNineteen)
										.setSize2(348, 720)
										.setOffset2(220 , 100 )
										
										)
								)
						.addChildAt(
								ContainerDescriptor.create()
								.setSize2(256, 0)
								.setOffset2(1536, 1024)
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdSix)
											.addChildAt(
														s.getReels()))
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdSeven)
											.addChildAt(
														s.getSymbols()))
								
								.addChildAt(
											ContainerDescriptor.create()
											.setSize2(s.getReelsX(), s.getReelsY())
											.setOffset2(1318, s.getReelsY() + 666 + 5)
											.setLayer(
													  RumpelWildspinsScreen.ACTOR_ID_E)
													  
													  )													  
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdEight)
											.addChildAt(
														s.getHighlights()))
								.addChildAt(
									ContainerDescriptor.create()
									.setSize2(s.getReelsX(), s.getReelsY())
									.setOffset2(1318, s.getReelsY() + 666 + 5)
									.setLayer(
											  RumpelWildspinsScreen.ACTOR_ID_F)
											  
											  )													  
								.addChildAt(
									ContainerDescriptor.create()
									.setSize2(s.getReelsX(), s.getReelsY())
									.setOffset2(1318, s.getReelsY() + 666 + 5)
									.setLayer(
											  RumpelWildspinsScreen.ACTOR_ID_G)
											  
											  )													  
								
								.addChildAt(s.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))

								.addChildAt(s.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
								
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdFifteen)
											.setVisible2(true)
											)
								

								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdTen)
											.setSize2(0, s.getOverlayY())
											)
								
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdEleven)
											)
							
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdTwelve)
											.setSize2(0, s.getOverlayY())
											)
								.addChildAt(
											ContainerDescriptor.create()
											.setLayer(GameView.componentIdThirteen)
												)
						)
						.addChildAt(
								ContainerDescriptor.create()
								.setLayer(GameView.componentIdNine)
								)
		
		.addChildAt(s.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));

	}
	
	
	/**
	 * Ignores d and builds a centred, non-auto-sizing text area at 545,415 with margins of 30 on
	 * every side, four Fontdiner Loungy sizes from 320 down to 200, and a white outline 2 wide.
	 * Its width follows the reels as getReelsX() + 180 and its height is 3*40 = 120, so with reels
	 * at X 300 the box is 480x120.
	 */
	@Override
	public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor d, HandlerChain s) {
		return DynamicTextAreaDescriptor.create()										
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.FONTDINER_LOUNGY).setSize(320))
				.addFont(FontDescriptor.create().setFont(FontFace.FONTDINER_LOUNGY).setSize(280))
				.addFont(FontDescriptor.create().setFont(FontFace.FONTDINER_LOUNGY).setSize(240))
				.addFont(FontDescriptor.create().setFont(FontFace.FONTDINER_LOUNGY).setSize(200))
				.setColor(ColorDescriptor.create().setRgbComponents(255, 102, 0))
				.setOutline(2, ColorDescriptor.create().setWhite())
				.setColor(ColorDescriptor.create().setGray())
				.setAutoSize(false)
				.setPosition(545, 415)			
				.setMargins(30, 30, 30, 30)
				.setBounds(s.getReelsX() + 180, 3 * 40);	
	}
	
	
	/**
	 * Background for one mode: game.jpg at the origin, with logo.png added after it at x 575 and y
	 * equal to DecoratorDynScreens.headerHeight(), forced to 900x150 whatever the file's own size.
	 */
	@Override
	public Descriptor2 a (Descriptor2 d, HandlerChain s) {
		return ContainerDescriptor.create()
				.addChildAt(
						ImageDescriptor2.create()
								.setImageFile("game.jpg")
								.setPosition(0,
										0))
				.addChildAt(
						ImageDescriptor2
								.create()
								.setImageFile(
										"logo.png")
								.setPosition(575,
										DecoratorDynScreens.headerHeight())
								.setOverrideSize(
										900,
										150));
	}

	/**
	 * Same structure as the game.jpg background, but with game_blue.jpg. The logo position and
	 * 900x150 size are repeated, so the two stay identical only if both methods are edited.
	 */
	@Override
	public Descriptor2 b (Descriptor2 d, HandlerChain s) {
		return ContainerDescriptor.create()
				.addChildAt(
						ImageDescriptor2.create()
								.setImageFile("game_blue.jpg")
								.setPosition(0,
										0))
				        .addChildAt(
						ImageDescriptor2
								.create()
								.setImageFile(
										"logo.png")
								.setPosition(575,
										DecoratorDynScreens.headerHeight())
								.setOverrideSize(
										900,
										150));
	}

	
	/**
	 * Starts from the red/black gamble panel built by s, passes gamble_card_shadow.jpg and true to
	 * skipGamble, then registers four descriptors by RedBlackGamblePanel id. The red and black
	 * buttons use images whose tile offset is the DecoratorDynScreens button width and height, and
	 * each gets its own card polygon from buildGambleCardShape as its action. The payout and
	 * card-text slots are plain text areas with a bottom inset of 10.
	 */
	@Override
	public Descriptor2 g (Descriptor2 d, HandlerChain s) {
		return s.buildRedBlackGamble().skipGamble("gamble_card_shadow.jpg", true).addDescriptorAt(
				RedBlackGamblePanel.RED_BUTTON_ID,
				(Applicable) ButtonDescriptor
					.create()
					.setButtonImage(
							ImageDescriptor.create()
									.setFileName("b_gamble_red.png")
									.setTileOffset(
											DecoratorDynScreens.buttonWidth(),
											DecoratorDynScreens.buttonHeight()))
					.setAction(buildGambleCardShape())).addDescriptorAt(
				RedBlackGamblePanel.PAYOUT_BUTTON_ID,
				(Applicable) TextAreaDescriptor.create().setInsets(0, 0, 10, 0)).addDescriptorAt(
				RedBlackGamblePanel.BLACK_BUTTON_ID,
				(Applicable) ButtonDescriptor
					.create()
					.setButtonImage(
							ImageDescriptor.create()
									.setFileName("b_gamble_black.png")
									.setTileOffset(
											DecoratorDynScreens.buttonWidth(),
											DecoratorDynScreens.buttonHeight()))
					.setAction(buildGambleCardShape())).addDescriptorAt(
				RedBlackGamblePanel.CARD_TEXT_ID,
				(Applicable) TextAreaDescriptor.create().setInsets(0, 0, 10, 0));

	}

	// outline of the gamble card buttons, scaled from a 426x357 reference to the button size
	PolygonDescriptor buildGambleCardShape() {
		// The ten x,y pairs run around from (65,112) through (376,180) on the right and back via
		// (48,180) on the left, spanning x 48..376 and y 112..254 in reference units.
		// MiscUtil.divide yields the per-axis factor: a button 213 wide gives 213/426 = 0.5, so
		// the right-most x of 376 lands at 188. Change the points and the 426/357 reference
		// together.
		return PolygonDescriptor.create().setPoints(
				new int[] { 65, 112, 225 + 135, 112, 225 + 145,
						112 + 12, 225 + 151, 112 + 68, 225 + 145,
						112 + 132, 225 + 135, 112 + 142, 64,
						112 + 142, 54, 112 + 132, 48, 112 + 68,
						54, 112 + 12, }).setScale(
				MiscUtil.divide(DecoratorDynScreens.buttonWidth(), 426.0),
				MiscUtil.divide(DecoratorDynScreens.buttonHeight(), 357.0));
	}

	/**
	 * Ignores both arguments and returns a bare gamble.png image; the fourth descriptor in k uses
	 * the same file.
	 */
	@Override
	public Descriptor2 h (Descriptor2 d, HandlerChain s) {
		return ImageDescriptor2.create().setImageFile(
				"gamble.png");
	}

	/**
	 * Combines two symbol highlights into one multiplexer on the componentIdReelBoard layer,
	 * placed at the reel origin. One is an image highlight reading its values from
	 * s.getWinLineConfig(), and the other is a video highlight driven by s.getSymbolVideos(), with
	 * a shadow. Both take the same s.getReelGrid(), so they use one grid.
	 */
	@Override
	public Descriptor2 l (Descriptor2 d, HandlerChain s) {
		return SymbolHighlightMultiplexer
				.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(s.getReelsX(),
						s.getReelsY())
				.add(DSymbolHighlightImage
						.create()
						.setValueSource(s.getWinLineConfig()).setAnchor(
								s.getReelGrid()))
				.add(SymbolHighlightVideo
						.create().setListener(s.getSymbolVideos())
						.setLayout(s.getReelGrid())
						.enableShadow());
	}

	/**
	 * Delegates entirely to s; d is not consulted.
	 */
	@Override
	public SymbolHighlightText c (SymbolHighlightText d, HandlerChain s) {
		return s.buildWinLines20();
	}

	/**
	 * Same pattern as the hook above, but takes the alternative win-line text from s.
	 */
	@Override
	public SymbolHighlightText n (SymbolHighlightText d, HandlerChain s) {
		return s.buildWinLines20Alternative();
	}

	/**
	 * Ignores d. The single caption item is feat_wait_2.mp3, spanning 0.0 to 30500.0, and the same
	 * feat_end_win.mp3 path is given as both subtitle and footer. A fade time of 0 is set
	 * explicitly.
	 */
	@Override
	public SymbolHighlightCaption a (SymbolHighlightCaption d, HandlerChain s) {
		return SymbolHighlightCaption.create()				
			.addItem("sounds/feat_wait_2.mp3", 0.0, 30500.0)
			.setSubtitle("sounds/feat_end_win.mp3")
			.setFooter("sounds/feat_end_win.mp3")
			.setFadeTime(0);				 
	}

	/**
	 * Maps eleven symbol characters to non-_b images; '1' maps to 10.png, and unlike buildSymbols
	 * there is no 'X' entry. A symbol added to the game needs an entry here, in buildSymbols, in
	 * buildBlueSymbols and in the _b hook below.
	 */
	@Override
	public CharSpriteBuilder a (CharSpriteBuilder d, HandlerChain s) {
		return CharSpriteBuilder.create()
				.addGlyphText('W',
						"symbols/wild.png")
				.addGlyphText('G',
						"symbols/girl.png")
				.addGlyphText('O',
						"symbols/gold.png")
				.addGlyphText('N',
						"symbols/necklace.png")
				.addGlyphText('R',
						"symbols/ring.png")
				.addGlyphText(
						'A',
						"symbols/a.png")
				.addGlyphText(
						'K',
						"symbols/k.png")
				.addGlyphText('J',
						"symbols/j.png")
				.addGlyphText(
						'Q',
						"symbols/q.png")
				.addGlyphText(
						'1',
						"symbols/10.png")
				.addGlyphText(
						'S',
						"symbols/frog.png");
	}

	/**
	 * Same table as the CharSpriteBuilder hook plus 'X' for wild_feature.png, giving twelve
	 * entries. buildReelStopSound binds it as the reel's symbol set, and e applies it to any
	 * StripBuilder.
	 */
	public CharSpriteBuilder buildSymbols() {
		return CharSpriteBuilder.create()
				.addGlyphText('W',
						"symbols/wild.png")
				.addGlyphText(
						'X',
						"symbols/wild_feature.png")
				.addGlyphText('G',
						"symbols/girl.png")
				.addGlyphText('O',
						"symbols/gold.png")
				.addGlyphText('N',
						"symbols/necklace.png")
				.addGlyphText('R',
						"symbols/ring.png")
				.addGlyphText(
						'A',
						"symbols/a.png")
				.addGlyphText(
						'K',
						"symbols/k.png")
				.addGlyphText('J',
						"symbols/j.png")
				.addGlyphText(
						'Q',
						"symbols/q.png")
				.addGlyphText(
						'1',
						"symbols/10.png")
				.addGlyphText(
						'S',
						"symbols/frog.png");
	}
	
	/**
	 * Twelve-entry _b counterpart of buildSymbols. 'X' keeps the plain wild_feature.png and is the
	 * only character without a _b file. buildReelStopSound passes this table as the position
	 * binding.
	 */
	public CharSpriteBuilder buildBlueSymbols() {
		return CharSpriteBuilder.create()
				.addGlyphText('X', "symbols/wild_feature.png")
				.addGlyphText('W', "symbols/wild_b.png")
				.addGlyphText('G', "symbols/girl_b.png")
				.addGlyphText('O', "symbols/gold_b.png")
				.addGlyphText('N', "symbols/necklace_b.png")
				.addGlyphText('R', "symbols/ring_b.png")
				.addGlyphText('A', "symbols/a_b.png")
				.addGlyphText('K', "symbols/k_b.png")
				.addGlyphText('J', "symbols/j_b.png")
				.addGlyphText('Q', "symbols/q_b.png")
				.addGlyphText('1', "symbols/10_b.png")
				.addGlyphText('S', "symbols/frog_b.png");
	}
	
	

	/**
	 * The _b version of the eleven-entry hook above, again without 'X'; it lists the same
	 * characters, so the two maps cover the same symbols.
	 */
	@Override
	public CharSpriteBuilder b (CharSpriteBuilder d, HandlerChain s) {
		return CharSpriteBuilder.create()
				.addGlyphText('W',
						"symbols/wild_b.png")
				.addGlyphText('G',
						"symbols/girl_b.png")
				.addGlyphText('O',
						"symbols/gold_b.png")
				.addGlyphText('N',
						"symbols/necklace_b.png")
				.addGlyphText('R',
						"symbols/ring_b.png")
				.addGlyphText('A',
						"symbols/a_b.png")
				.addGlyphText('K',
						"symbols/k_b.png")
				.addGlyphText('J',
						"symbols/j_b.png")
				.addGlyphText('Q',
						"symbols/q_b.png")
				.addGlyphText('1',
						"symbols/10_b.png")
				.addGlyphText('S',
						"symbols/frog_b.png");
	}
	
	/**
	 * Ignores the incoming builder, enables looping and assigns a sound to each symbol for counts
	 * 3, 4 and 5 only. A and K share one set of files (win2, win25, twoadmi), and Q, J and '1'
	 * share another (wintiny, win20, oneadmi). S plays feat_intro at every count, and O, N and R
	 * play win_line. G, W and X get no entry here, so sounds for them must be added rather than
	 * edited.
	 */
	@Override
	public ReelViewBuilder a (ReelViewBuilder reelViewBuilder, HandlerChain s) {
		
		return ReelViewBuilder.create()
		.enableLooping()
		.setSymbol('A', 3,"/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('A', 4,"/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('A', 5,"/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		
		.setSymbol('K', 3,"/com/rennonex/slot/client/res/novo/win2.mp3")
		.setSymbol('K', 4,"/com/rennonex/slot/client/res/novo/win25.mp3")
		.setSymbol('K', 5,"/com/rennonex/slot/client/res/novo/twoadmi.mp3")
		
		.setSymbol('Q', 3,"/com/rennonex/slot/client/res/novo/wintiny.mp3")
		.setSymbol('Q', 4,"/com/rennonex/slot/client/res/novo/win20.mp3")
		.setSymbol('Q', 5,"/com/rennonex/slot/client/res/novo/oneadmi.mp3")
		
		.setSymbol('J', 3,"/com/rennonex/slot/client/res/novo/wintiny.mp3")
		.setSymbol('J', 4,"/com/rennonex/slot/client/res/novo/win20.mp3")
		.setSymbol('J', 5,"/com/rennonex/slot/client/res/novo/oneadmi.mp3")
		
		.setSymbol('1', 3,"/com/rennonex/slot/client/res/novo/wintiny.mp3")
		.setSymbol('1', 4,"/com/rennonex/slot/client/res/novo/win20.mp3")
		.setSymbol('1', 5,"/com/rennonex/slot/client/res/novo/oneadmi.mp3")	
		
		.setSymbol('S', 3, "sounds/feat_intro.mp3")
		.setSymbol('S', 4, "sounds/feat_intro.mp3")
		.setSymbol('S', 5, "sounds/feat_intro.mp3")
		
		.setSymbol('O', 3, "sounds/win_line.mp3")
		.setSymbol('O', 4, "sounds/win_line.mp3")
		.setSymbol('O', 5, "sounds/win_line.mp3")
		
		.setSymbol('N', 3, "sounds/win_line.mp3")
		.setSymbol('N', 4, "sounds/win_line.mp3")
		.setSymbol('N', 5, "sounds/win_line.mp3")
		
		.setSymbol('R', 3, "sounds/win_line.mp3")
		.setSymbol('R', 4, "sounds/win_line.mp3")
		.setSymbol('R', 5, "sounds/win_line.mp3");
	}

	/**
	 * Ignores d and assigns animation files per symbol. S, O, N, R, W and X get only a default
	 * file, using the default shadow of 300x300 and offset of -46,-46. '1', A, J, K and Q set the
	 * same file for counts 5, 4 and 3, with shadow 256x256 and bounds -24,-24, while G uses
	 * 520x520 and -156,-156. Every size/offset pair satisfies size + 2 × offset = 208 (300 − 92,
	 * 256 − 48, 520 − 312), so changing one value without the other breaks that relation.
	 */
	@Override
	public FontBuilder a (FontBuilder d, HandlerChain s) {
		
		return FontBuilder.create()
				.setDefaultText('S', "videos/frog_069998c1d544f475.flv")
				.setDefaultText('O', "videos/gold_7eb0f64b600c4ff7.flv")
				.setDefaultText('N', "videos/necklace_076aa0dc29.flv")
				.setDefaultText('R', "videos/ring_5cf58ca16acc0e0c.flv")
				.setDefaultText('W', "videos/wild_2c03962149854b16.flv")
				.setDefaultText('X', "videos/wild_feature_spin_29575d.flv")
	
				.setDefaultShadow(300, 300)
				.setDefaultOffset(-46, -46)
				
				
				// 10 - 5 ,4 ,3 
				.setText('1', 5, "videos/10_14d60ab163aeef7f.flv")
				.setText('1', 4, "videos/10_14d60ab163aeef7f.flv")
				.setText('1', 3, "videos/10_14d60ab163aeef7f.flv")
				
				.setShadowBounds('1', 5, 256, 256)
				.setShadowBounds('1', 4, 256, 256)
				.setShadowBounds('1', 3, 256, 256)
				
				.setBounds('1', 5, -24, -24)
				.setBounds('1', 4, -24, -24)
				.setBounds('1', 3, -24, -24)

				// A- 5 ,4 ,3 
				.setText('A', 5, "videos/a_07cbcac8f4bfa523.flv")
				.setText('A', 4, "videos/a_07cbcac8f4bfa523.flv")
				.setText('A', 3, "videos/a_07cbcac8f4bfa523.flv")
				
				.setShadowBounds('A', 5, 256, 256)
				.setShadowBounds('A', 4, 256, 256)
				.setShadowBounds('A', 3, 256, 256)
				
				.setBounds('A', 5, -24, -24)
				.setBounds('A', 4, -24, -24)
				.setBounds('A', 3, -24, -24)
				
				// J - 5 ,4 ,3
				.setText('J', 5, "videos/j_2775994a252af4de.flv")
				.setText('J', 4, "videos/j_2775994a252af4de.flv")
				.setText('J', 3, "videos/j_2775994a252af4de.flv")
				
				.setShadowBounds('J', 5, 256, 256)
				.setShadowBounds('J', 4, 256, 256)
				.setShadowBounds('J', 3, 256, 256)
				
				.setBounds('J', 5, -24, -24)
				.setBounds('J', 4, -24, -24)
				.setBounds('J', 3, -24, -24)
				
				// K - 5 ,4 ,3
				.setText('K', 5, "videos/k_0d91045573b2dde3.flv")
				.setText('K', 4, "videos/k_0d91045573b2dde3.flv")
				.setText('K', 3, "videos/k_0d91045573b2dde3.flv")
				
				.setShadowBounds('K', 5, 256, 256)
				.setShadowBounds('K', 4, 256, 256)
				.setShadowBounds('K', 3, 256, 256)
				
				.setBounds('K', 5, -24, -24)
				.setBounds('K', 4, -24, -24)
				.setBounds('K', 3, -24, -24)
				
				// Q - 5 ,4 ,3
				.setText('Q', 5, "videos/q_033032d76c19a0e2.flv")
				.setText('Q', 4, "videos/q_033032d76c19a0e2.flv")
				.setText('Q', 3, "videos/q_033032d76c19a0e2.flv")
				
				.setShadowBounds('Q', 5, 256, 256)
				.setShadowBounds('Q', 4, 256, 256)
				.setShadowBounds('Q', 3, 256, 256)
				
				.setBounds('Q', 5, -24, -24)
				.setBounds('Q', 4, -24, -24)
				.setBounds('Q', 3, -24, -24)
				
				
				// G - 5,4,3
				.setText('G', 5, "videos/girl_036497290a123afc.flv")
				.setText('G', 4, "videos/girl_036497290a123afc.flv")
				.setText('G', 3, "videos/girl_036497290a123afc.flv")
				
				.setShadowBounds('G', 5, 520, 520)
				.setShadowBounds('G', 4, 520, 520)
				.setShadowBounds('G', 3, 520, 520)
				
				.setBounds('G', 5, -156, -156)
				.setBounds('G', 4, -156, -156)
				.setBounds('G', 3, -156, -156);
		
	}
	
	/**
	 * Unlike most hooks here, keeps d: it calls clearSymbols on d, then adds three bold Verdana
	 * font descriptors of sizes 175, 160 and 145, in descending order.
	 */
	@Override
	public PaytableEntry a (PaytableEntry d, HandlerChain s) {
		return d
				.clearSymbols()
				.addSymbol(FontDescriptor
						.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(175))
				.addSymbol(FontDescriptor
						.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(160))
				.addSymbol(FontDescriptor
						.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(145));
	}

	
	/**
	 * Free-spins start panel from s with one text child. That child is the free-spins text style
	 * from s, given Fontdiner Loungy sizes 400 and 360 and showing the ${freespins_won}
	 * placeholder.
	 */
	@Override
	public FreeGameStartEndDescriptor a (FreeGameStartEndDescriptor d, HandlerChain s) {
		return s.buildFreeSpinsPanel().withChild(
				s.buildFreeSpinsTextStyle().addFont(
						FontDescriptor.create().setFont(FontFace.FONTDINER_LOUNGY)
								.setSize(400)
								)
						.addFont(
								FontDescriptor
										.create()
										.setFont(
												FontFace.FONTDINER_LOUNGY)
										.setSize(
												360) 
												).setText(
												"${freespins_won}"));
	}

	/**
	 * Free-spins end panel with two children, each wrapping the shared text style from s:
	 * ${freespins_end_prize} on the CounterPanel.positiveId layer and ${freespins_end_nowin} on
	 * the negativeId layer. This method only labels the two layers and does not choose between
	 * them.
	 */
	@Override
	public FreeGameStartEndDescriptor b (FreeGameStartEndDescriptor d, HandlerChain s) {
		return s.buildFreeSpinsPanel().withChild(
				ContainerDescriptor.create().setLayer(
						CounterPanel.positiveId).addChildAt(
						s.buildFreeSpinsTextStyle().setText(
								"${freespins_end_prize}"))).withChild(
				ContainerDescriptor.create().setLayer(
						CounterPanel.negativeId).addChildAt(
						s.buildFreeSpinsTextStyle().setText(
								"${freespins_end_nowin}")));
	} 
	

	/**
	 * Reel descriptor pairing the twelve-entry symbol table with its _b twin as the position
	 * binding, plus a reelstop.mp3 label and a label offset of 75. The HandlerChain argument is
	 * not read. Each call builds fresh tables, so callers never share builder instances.
	 */
	public ReelDescriptor buildReelStopSound(HandlerChain s) {
		return ReelDescriptor
				.create()
				.setBinding(buildSymbols())
				.setPositionBinding(buildBlueSymbols())
				.setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3")
				.setLabelOffset(75d);
	} 
	

	/**
	 * Ignores d and builds the reel set at the reel origin on z order componentIdFourteen, with
	 * run duration 800, reel gap 300 and reelsilent.mp3 as its title. Only reel index 0 is given a
	 * descriptor here, from buildReelStopSound.
	 */
	@Override
	public Descriptor2 d (Descriptor2 d, HandlerChain s) {
		return ReelsBuilder.create()
				.setZOrder(GameView.componentIdFourteen)
				.setPosition(s.getReelsX(), s.getReelsY()).setReel(0, buildReelStopSound(s)).setLayout(s.getReelGrid())
				.setRunDuration(800)
				.setReelGap(300)
				.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3");
	}

	/**
	 * Takes the reels from s and adds a text-label overlay keyed to 'S' and 3. The overlay maps
	 * line indices 0 to 4 to sounds/1.mp3 through sounds/5.mp3, so index n plays file n + 1.
	 */
	@Override
	public Descriptor2 c(Descriptor2 d, HandlerChain s) {
		return s.buildReels()
				.addOverlay(TextLabelBuilder.create()
						.setFontChar('S', 3)
						.setLine(0, "sounds/1.mp3")
						.setLine(1, "sounds/2.mp3")
						.setLine(2, "sounds/3.mp3")
						.setLine(3, "sounds/4.mp3")
						.setLine(4, "sounds/5.mp3"));
	}

	/**
	 * Only a StripBuilder is changed: it receives the twelve-entry symbol table, including 'X'.
	 * Any other descriptor, or null, is returned as is.
	 */
	@Override
	public Descriptor2 e (Descriptor2 d, HandlerChain s) {		
        if (d instanceof StripBuilder) {
            return ((StripBuilder) d).setStrip(buildSymbols());
        }
        else {
        	return d;
        }        
      
	}
	

	

	/**
	 * Banner image, not flipped, at y 102 and 40 left of the reel X, so reels at X 300 put it at
	 * 260.
	 */
	@Override
	public Descriptor2 m (Descriptor2 d, HandlerChain s) {
		return ImageDescriptor2
				.create()
				.setImage(
						ImageDescriptor.create()
								.setFileName("banner.png")
								.setFlipped(false)).setPosition(s.getReelsX() - 40, 102);
	}

	/**
	 * Header text box for the rules page: centred both ways at 1090,100, with bold Verdana 450 and
	 * 400, bounds 30, 15, and gray text with a white outline 1 wide. It carries no text; k adds
	 * ${infopt_header_rules}.
	 */
	DynamicTextAreaDescriptor buildTopInfoPanel() {
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(1090, 100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
				.setBounds(30, 15)
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Body counterpart of buildTopInfoPanel at 1090,500, with smaller bold Verdana 160 and 145 and
	 * bounds 30, 115. k fills it with the long rules text.
	 */
	DynamicTextAreaDescriptor buildBottomInfoPanel() {
		return DynamicTextAreaDescriptor
				.create()
				.setPosition(1090, 500)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
				.setBounds(30, 115)
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Builds four descriptors on the paytable base from s, added in order with addDescriptor. Each
	 * starts with a background image at 0,0 whose id is ACTOR_ID_A, B, C or D in turn
	 * (paytable.png, infotable_1.png, infotable_2.png, gamble.png).
	 * RumpelWildspinsDecoratorThinClient uses the same ids as keys to swap in its _tc.jpg images,
	 * so the ids must stay on those images.
	 */
	@Override
	public Descriptor2 k (Descriptor2 d, HandlerChain s) {
		
		// In the first descriptor, ReelsetDependentContainer swaps the wild picture by reelset: 0
		// shows wild.png, and 1 and 2 show wild_feature.png, both at 405,20 and sized 150x165 so
		// one replaces the other in place. Six paytable entries from s (N, A, W, S, G, '1') sit at
		// x 120, 450 and 870. Font sizes written as n/2 come to 200, 185, 170, 155 and 140. The
		// computed bounds are 405x500 and 345x350, plus 900x605 and 20x602 from 777 − 172 and 777
		// − 175.
		return s
				.buildPaytableInfo()
				.addDescriptor(
						ContainerDescriptor
								.create()
								.addChildAt(
										ImageDescriptor2
										.create()
												.setId(RumpelWildspinsScreen.ACTOR_ID_A)
												.setImageFile("paytable.png")
												.setPosition(0,0))
										
										.addChildAt(
													ReelsetDependentContainer
													.create()
													.addReelset(0)
													.withChild(
													   ImageDescriptor2
													   .create()
                                                       .setImageFile("symbols/wild.png")
													   .setPosition(405, 20)
													   .setOverrideSize(150, 165)
													
													)
										
										)
										
										.addChildAt(
												ReelsetDependentContainer
												.create()
												.addReelset(1)
												.addReelset(2)
												.withChild( 
												   ImageDescriptor2
												   .create()
												   .setImageFile("symbols/wild_feature.png")
												   .setPosition(405, 20)
												   .setOverrideSize(150, 165)
												
												)
												)
												
										.addChildAt(
											s.buildPaytableEntry().setSymbol('N').setPosition(120, 187).setFill(ColorDescriptor.create().setGray()))
										.addChildAt(
												s.buildPaytableEntry().setSymbol('A').setPosition(120, 475).setFill(ColorDescriptor.create().setGray()))
									.addChildAt(
												s.buildPaytableEntry().setSymbol('W').setPosition(450, 187).setFill(ColorDescriptor.create().setGray()))
									.addChildAt(
												s.buildPaytableEntry().setSymbol('S').setPosition(450, 342).setFill(ColorDescriptor.create().setGray()))	
									.addChildAt(
												s.buildPaytableEntry().setSymbol('G').setPosition(870, 187).setFill(ColorDescriptor.create().setGray()))
									.addChildAt(
												s.buildPaytableEntry().setSymbol('1').setPosition(870, 475).setFill(ColorDescriptor.create().setGray()))	
									
									.addChildAt(
                                        TextAreaWithImagesDescriptor
												.create()
												.setPosition(190, 200)
												.setAlignment(HAlign.RIGHT)
												.setVerticalAlignment(VAlign.TOP)
												.setFont3(
													FontDescriptor
													.create()
													.setFont(
														FontFace.FONTDINER_LOUNGY)
													.setSize(
													 125)
													)
												.setImage(
													0,
													ImageDescriptor
													.create()
													.setFileName("symbols/frog.png"),
													 40,
													40)

												.setBorder(
														1,
														ColorDescriptor
																.create()
																.setWhite())

												.setText4("${rumpelwildspins_paytable_text0}")
												

												.setPosition3(555, 32)

												.setColor(
														ColorDescriptor
																.create()
																.setGray())
									
									
									)
										
									
									.addChildAt(
											DynamicTextAreaDescriptor
											.create()
											.setPosition(345, 120)
											.setHorizontalAlign(HAlign.CENTER)
											.setVerticalAlign(VAlign.TOP)
											.addFont(
													FontDescriptor
													.create()
													.setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															400/2))
											.addFont(
													FontDescriptor
													
													.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															370/2))
											.addFont(
													FontDescriptor
													.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															340/2))
													
											.addFont(
													FontDescriptor.create()
													.setFont(
													FontFace.FONTDINER_LOUNGY)
													.setSize(
															310/2))	
													
											.addFont(
													FontDescriptor.create()
													.setFont(
													FontFace.FONTDINER_LOUNGY)
													.setSize(	
														   280/2)) 
											
														
											.setOutline(1, ColorDescriptor.create().setWhite())
											.setText("${rumpelwildspins_paytable_text1}")
											.setBounds(3 * 135, 5 * 100)
											.setColor(ColorDescriptor.create().setGray())
											)
									
									
									
									
									.addChildAt(
												s.buildSmallDynamicText().setText("Copyright Example Studio").setBounds(900, 777-172).setColor(ColorDescriptor.create().setGray()))
									.addChildAt(
										s.buildSmallDynamicText()
                              .setVerticalAlign(VAlign.CENTER)
                              .setLayer(PayTable.TYPE_WIN).setBounds(20, 777-175).setPosition(375, 35).setText("${infotable_currency}")
							.setColor(ColorDescriptor.create().setGray()).setAutoSize(true))
                        )
    		.addDescriptor(
					ContainerDescriptor
							.create()
							.addChildAt(
									ImageDescriptor2
                                         .create()
											.setId(RumpelWildspinsScreen.ACTOR_ID_B)
											.setImageFile("infotable_1.png")
											.setPosition(0,0))
										.addChildAt(
											DynamicTextAreaDescriptor
											.create()
											.setPosition(845, 75)
											.setHorizontalAlign(HAlign.CENTER)
											.setVerticalAlign(VAlign.CENTER)
											.addFont(
													FontDescriptor.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															400/2))
											.addFont(
													FontDescriptor.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															370/2))
											.addFont(
													FontDescriptor.create().setFont(
														FontFace.FONTDINER_LOUNGY)
													.setSize(
															340/2))
											.setOutline(1, ColorDescriptor.create().setWhite())
											.setColor(ColorDescriptor.create().setYellow())
											.setBounds(155, 75)
											.setText("${rumpelwildspins_paytable_text3}")
											)										
										
									.addChildAt(
										DynamicTextAreaDescriptor
											.create()
											.setPosition(650, 200)
											.setHorizontalAlign(HAlign.LEFT)
											.setVerticalAlign(VAlign.TOP) 					     
											.addFont(
													FontDescriptor.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															400/2))
											.addFont(
													FontDescriptor.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															370/2))
											.addFont(
													FontDescriptor.create().setFont(
															FontFace.FONTDINER_LOUNGY)
													.setSize(
															340/2))
													
											.addFont(
													FontDescriptor.create()
													.setFont(
													FontFace.FONTDINER_LOUNGY)
													.setSize(
															310/2))						
													
											.setOutline(1, ColorDescriptor.create().setWhite())
											.setColor(ColorDescriptor.create().setGray())
											.setBounds(155, 150)
											.setText("${rumpelwildspins_paytable_text4}")
							)
							
										
							.addChildAt(
											DynamicTextAreaDescriptor
												.create()
												.setPosition(655, 250)
												.setHorizontalAlign(HAlign.RIGHT)
												.setVerticalAlign(VAlign.TOP) 					     
												.addFont(
														FontDescriptor.create().setFont(
																	FontFace.FONTDINER_LOUNGY)
														.setSize(
																400/2))
												.addFont(
														FontDescriptor.create().setFont(
																FontFace.FONTDINER_LOUNGY)
														.setSize(
																370/2))
												.addFont(
														FontDescriptor.create().setFont(
																FontFace.FONTDINER_LOUNGY)
														.setSize(
																340/2))
														
												.addFont(
														FontDescriptor.create()
														.setFont(
														FontFace.FONTDINER_LOUNGY)
														.setSize(
																310/2))						
														
												.setOutline(1, ColorDescriptor.create().setWhite())
												.setColor(ColorDescriptor.create().setGray())
												.setBounds(3 * 115, 7 * 50)
												.setText("${rumpelwildspins_paytable_text5}")
								)
								
								)

		  .addDescriptor(
				ContainerDescriptor
						.create()
						.addChildAt(
								ImageDescriptor2
                               .create()
									.setId(RumpelWildspinsScreen.ACTOR_ID_C)
								    .setImageFile("infotable_2.png")
									.setPosition(0,0))
									
									.addChildAt(
										DynamicTextAreaDescriptor
										.create()
										.setPosition(845, 75)
										.setHorizontalAlign(HAlign.CENTER)
										.setVerticalAlign(VAlign.CENTER)
										.addFont(
												FontDescriptor.create().setFont(
														FontFace.FONTDINER_LOUNGY)
												.setSize(
														400/2))
										.addFont(
												FontDescriptor.create().setFont(
														FontFace.FONTDINER_LOUNGY)
												.setSize(
														370/2))
										.addFont(
												FontDescriptor.create().setFont(
														FontFace.FONTDINER_LOUNGY)													
												.setSize(
														340/2))
										.setOutline(1, ColorDescriptor.create().setWhite())
										.setColor(ColorDescriptor.create().setYellow())
										.setBounds(155, 75)
										.setText("${rumpelwildspins_paytable_text6}")
									
										)
		)
		.addDescriptor(
					ContainerDescriptor.create()
								.addChildAt(
										ImageDescriptor2
								            .create()
											.setId(RumpelWildspinsScreen.ACTOR_ID_D)
											.setImageFile("gamble.png")
									        .setPosition(0,0))		
									            .addChildAt(buildTopInfoPanel().setText("${infopt_header_rules}")
									)
										
								.addChildAt(
										buildBottomInfoPanel().setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_freegames_cannotbewonduringfreegames} ${infopt_freegames_samelinesandbet} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}"))
				)
				;
	}

}

/*
 * Supplies the base Golden Sevens skin: each override returns the descriptor or builder for one
 * part of the game. Most overrides ignore the incoming argument and build a fresh value. d and m
 * adapt the incoming descriptor when it has the expected builder type. Several values come from
 * the HandlerChain, mainly reel position, reel grid and prebuilt overlays, so layout sizes depend
 * on the chain's state when the override is called. The main layout registers layers by GameView
 * ids, and later decorators such as the clock, StarVegas and one-button variants attach extra
 * settings to those ids. The jackpot highlight ties to PulsingSymbol through the PULSE_TYPE layer
 * id.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.slot.client.goldensevens.animation.PulsingSymbol;
import com.rennonex.slot.client.goldensevens.factory.AnimatedSymbolFactory;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.JackpotFieldDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SuperGameBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.SymbolHighlightWobble;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.winpresentation.HighlightWinPresenter;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.SimpleImageDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class GoldenSevensDecorator extends PassThroughSkin
{

	@Override
	public int a(int width, HandlerChain ctx)
	{
		// Derived from the chain's reel y position, 24 above it; a reel y of 100 gives 76.
		return ctx.getReelsY()-24;
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain ctx) 
	{
		// Builds the whole layout anew and ignores the incoming descriptor. The highlight group,
		// component 25 and jackpot text layers created here are the ids that other decorators
		// attach to.
		return ContainerDescriptor.create()
		.addChildAt(ReflowContainerDescriptor.create()
				.setId(GameView.componentIdTwo)
				.setFillPaint(HAlign.CENTER)
				.addChild3(ContainerDescriptor.create()
					.setLayer(GameView.componentIdThree)
					.addChildAt(ctx.getBackground())
					.setEnabled2(true)))
		.addChildAt(ContainerDescriptor.create()
				.setLayer(GameView.componentIdFour)
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwentyFive).setSize2(348, 720).setOffset2(220, 100)))
		.addChildAt(ContainerDescriptor.create().setSize2(ctx.getGameAreaX(), 0).setOffset2(1536, 1024)
				.addChildAt(
						ContainerDescriptor.create().setLayer(
								GameView.componentIdSix).addChildAt(
								ctx.getReels()))
				.addChildAt(
						ContainerDescriptor.create().setLayer(
								GameView.componentIdSeven).addChildAt(
								ctx.getSymbols()))
				.addChildAt(
						ContainerDescriptor.create().setLayer(
								GameView.componentIdEight).addChildAt(
								ctx.getHighlights()))
				.addChildAt(
						ctx.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))
				.addChildAt(
						ctx.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))
				.addChildAt(ContainerDescriptor.create()
						.setLayer(GameView.componentIdHighlightGroup)
						.setSize2(ctx.getReelsY() > 30 ? 944 : 178, ctx.getReelsY() > 30 ? 55 : 765)
						.addChildAt(createSevenBadge()
										.setPosition(250, 40)
										.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215))
										.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195))
										.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175))
										.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)))
						)
				.addChildAt(
						DynamicTextAreaDescriptor.create() 
								.setLayer(GameView.componentIdTwenty)
								.setBounds(ctx.getReelsY() > 30 ? 325 : 470, ctx.getReelsY() > 30 ? 5 : 723)
								.setPosition(610, 99)
								.setText("${jackpotnewsflashmsg}")
								.setChild(ImageDescriptor2.create().setImageFile("game/jackpot_newsflash_bg.jpg"))
								.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215)) 
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(195)) 
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(175)) 
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)) 
								.setColor(ColorDescriptor.create().setWhite())
								.setColor(ColorDescriptor.create().setYellow())
								.setOutline(3, ColorDescriptor.create().setWhite())
								.setMargins(45, 15, 0, 0)
								.setMirrored(true))
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTen).setSize2(0, ctx.getOverlayY()))
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEleven))
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve).setSize2(0, ctx.getOverlayY()))
				.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdThirteen))
		)
		.addChildAt(ContainerDescriptor.create()
				.setLayer(GameView.componentIdNine)
			)
		.addChildAt(ctx.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
	}

	ContainerDescriptor createJackpotAnimation(HandlerChain ctx)
	{
		// The first two images and the text are tagged with the ids HighlightWinPresenter uses for
		// target and source symbols. The last child carries PULSE_TYPE, so PulsingSymbol scales
		// it; its offset is 182, 332.
		return ContainerDescriptor.create().setSize2(ctx.getReelsX(), ctx.getReelsY()).setOffset2(1197, 675)
				.addChildAt(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("game/jackpot.png")).setOverrideSize(1197, 675))
				.addChildAt(ImageDescriptor2.create().setId(HighlightWinPresenter.TARGET_SYMBOL_ID)
						.setImage(ImageDescriptor.create().setFileName("game/jackpot3.png")).setOverrideSize(1197, 675))
				.addChildAt(TextDescriptor.create()
						.setId(HighlightWinPresenter.SOURCE_SYMBOL_ID)
						.setExplicitSize(290, 410)
						.setOffset3(610, 80)
						.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(400).setBold())
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(375).setBold())
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(350).setBold())
						.setBackgroundColor(ColorDescriptor.create().setYellow())
						.setBorder(1, ColorDescriptor.create().setWhite()))
				.addChildAt(SimpleImageDescriptor.create()
						.setLayer(PulsingSymbol.PULSE_TYPE)
						.setSize2(508, 114)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/jackpot2.png"))
						.setOffset2(2 * 91, 2 * 166));
	}

	@Override
	public Descriptor2 a(Descriptor2 arg0, HandlerChain ctx)
	{
		// Fixed background image; the mobile and clock variants return their own image for this
		// same override.
		return ImageDescriptor2.create().setImageFile( "game/game.jpg");
	}

	@Override
	public SymbolHighlightText a(SymbolHighlightText arg0, HandlerChain ctx)
	{
		// Height is the reel y plus 680; a reel y of 40 gives 720. Only this primary variant
		// receives the line path text.
		return ctx.getWinLines().setDefaultSize(1353, ctx.getReelsY() + 675 + 5).setAlignment(17).putText2(6, "SX,SY9, R,SY9, SX1.625,SY2, SX3.375,SY2, L,SY9, EX,SY9");
	}

	@Override
	public SymbolHighlightMap a(SymbolHighlightMap arg0, HandlerChain ctx)
	{
		// One highlight only, for '7' with count 15. Any other pattern gets no presenter from the
		// factory. Scale 1.0 by 0.8 with a 500 cycle satisfies the factory's nonzero check.
		return AnimatedSymbolFactory.create4()
			.setCycleDuration(500)
			.setScale(1.0, 0.8)
			.putHighlight('7', 15, createJackpotAnimation(ctx))
			.setHoldTime('7', 15, 2500)
			.setStartDelay('7', 15, 1750)
			.setEndDelay('7', 15, 1750)
			.setDuration('7', 15, 60000)
			.setFallbackIndex('7', 15, 25000);
	}

	@Override
	public GridBuilder a(GridBuilder builder, HandlerChain ctx)
	{
		// Square 225 cells with an 18 gap.
		return builder.setCellHeight(225).setCellWidth(225).setGap(18);
	}

	@Override
	public CharGlyphBuilder a(CharGlyphBuilder arg0, HandlerChain ctx)
	{
		// Covers six symbols; '7' and 'M' are absent here and are exactly the two given videos in
		// the FontBuilder override.
		return CharGlyphBuilder.create()
				.setDefaultGlyphText('B',  "symbols/golden_melon.jpg")
				.setDefaultGlyphText('A',  "symbols/golden_apple.jpg")
				.setDefaultGlyphText('P',  "symbols/golden_plum.jpg")	
				.setDefaultGlyphText('O',  "symbols/golden_orange.jpg")		
				.setDefaultGlyphText('Z',  "symbols/golden_lemon.jpg")
				.setDefaultGlyphText('K',  "symbols/golden_cherry.jpg");	
	}

	@Override
	public CharSpriteBuilder a(CharSpriteBuilder arg0, HandlerChain ctx)
	{
		// All eight reel symbols; the blurred set in b and the wobble set use the same eight keys,
		// so a symbol added here needs entries there too.
		return CharSpriteBuilder.create()
				.addGlyphText('7',  "symbols/seven.jpg")
				.addGlyphText('B',  "symbols/melon.jpg")
				.addGlyphText('M',  "symbols/bell.jpg")				
				.addGlyphText('A',  "symbols/apple.jpg")
				.addGlyphText('P',  "symbols/plum.jpg")	
				.addGlyphText('O',  "symbols/orange.jpg")		
				.addGlyphText('Z',  "symbols/lemon.jpg")
				.addGlyphText('K',  "symbols/cherry.jpg");	
	}

	@Override
	public FontBuilder a(FontBuilder arg0, HandlerChain ctx)
	{
		// Video clips only for '7' and 'M'.
		return FontBuilder.create()
				.setDefaultText('7', "video/seven_3e0e1dc04573431d.flv")
				.setDefaultText('M', "video/bell_1f217b451f5c9bc6.flv"); 
	}

	@Override
	public ReelViewBuilder a(ReelViewBuilder arg0, HandlerChain ctx)
	{
		// Both tables use the same five thresholds, 1.99 up to 400000.0, so they must be kept
		// aligned when one changes. The jackpot sound is keyed to '7' with count 15, like the
		// highlight.
		return ReelViewBuilder.create()
				.setStopText(1.99, "audio/linewin1.mp3")
				.setStopText(4.99, "audio/linewin2.mp3")
				.setStopText(19.99, "audio/linewin3.mp3")
				.setStopText(99.99, "audio/linewin5.mp3")
				.setStopText(400000.0, "audio/linewin6.mp3")
				.setStopInt(1.99, 600)
				.setStopInt(4.99, 900)
				.setStopInt(19.99, 1100)
				.setStopInt(99.99, 1500)
				.setStopInt(400000.0, 2000)
				.setSymbol('7', 15, "audio/jackpot.mp3"); 
	}

	@Override
	public PaytableEntry a(PaytableEntry arg0, HandlerChain ctx)
	{
		// Four bold font sizes from 185 down to 140.
		return PaytableEntry.create()
				.setOrigin(290, 155)
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.setFill(ColorDescriptor.create().setYellow())
				.setFont(HAlign.CENTER)
				.setStyle(VAlign.CENTER)
				.setSize(52)
				.setThickness(1, ColorDescriptor.create().setWhite());
	}
	
	@Override
	public Descriptor2 b(Descriptor2 arg0, HandlerChain ctx)
	{		
		// Returns null and ignores the argument.
		return null;
	}

	@Override
	public SymbolHighlightText b(SymbolHighlightText arg0, HandlerChain ctx)
	{
		// Same size rule as the primary win lines, but without the line path text.
		return ctx.getAlternativeWinLines().setDefaultSize(1353, ctx.getReelsY() + 675 + 5).setAlignment(17);
	}

	@Override
	public CharSpriteBuilder b(CharSpriteBuilder arg0, HandlerChain ctx)
	{
		return CharSpriteBuilder.create()
				.addGlyphText('7',  "symbols/blur_seven.jpg")
				.addGlyphText('B',  "symbols/blur_melon.jpg")
				.addGlyphText('M',  "symbols/blur_bell.jpg")				
				.addGlyphText('A',  "symbols/blur_apple.jpg")
				.addGlyphText('P',  "symbols/blur_plum.jpg")	
				.addGlyphText('O',  "symbols/blur_orange.jpg")		
				.addGlyphText('Z',  "symbols/blur_lemon.jpg")
				.addGlyphText('K',  "symbols/blur_cherry.jpg");	
	}

	@Override
	public int f(int width, HandlerChain ctx)
	{
		// Constant, independent of width and chain.
		return 137;
	}

	JackpotFieldDescriptor createSevenBadge()
	{
		// Shared by the main layout and the paytable. Each caller adds its own fonts and position.
		return JackpotFieldDescriptor.create().setSeparator('7').setSpacing(15).setFormat(HAlign.CENTER).setStyle(VAlign.CENTER).
				setColor(ColorDescriptor.create().setYellow()).setBorder(1,ColorDescriptor.create().setWhite());
	}
	
	@Override
	public int h(int width, HandlerChain ctx)
	{
		// Width minus one; 1232 gives 1231.
		return width - 1;
	}

	DynamicTextAreaDescriptor createRulesHeader()
	{
		// Text width is getWidth minus both borders: 1232 minus 50 gives 1182.
		return DynamicTextAreaDescriptor.create()
										.setPosition(getWidth() - (getBorderSize() * 2), 120)
										.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350)) 		
										.setColor(ColorDescriptor.create().setYellow())
										.setOutline(1, ColorDescriptor.create().setWhite()) 
										.setBounds(getBorderSize(), 20);
	}

	@Override
	public Descriptor2 d(Descriptor2 arg0, HandlerChain ctx)
	{	
		if(arg0 instanceof ReelsBuilder)
		{
			// Only a ReelsBuilder receives the reel-run sound and its three numbers; any other
			// descriptor is returned unchanged.
			return ((ReelsBuilder)arg0).setTitleWithSize("/com/rennonex/slot/client/res/reelrun_clickering.mp3" , 0.0, 2240.0, 70.0);
		}
		return arg0;
	}

	DynamicTextAreaDescriptor createInfoText()
	{
		// Same 1182 width as the rules header, 530 high and top aligned. The upper-case words
		// without ${...} are passed through setText unchanged.
		return DynamicTextAreaDescriptor.create()
										.setPosition(getWidth() -  (getBorderSize() * 2), 530)
										.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP)
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(205))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
										.setText("${infopt_prize_same} ${infopt_order_lefttoright} ${infopt_lines_selected} ${infopt_highestprize_perselectedline} ${infopt_paytable_shownprizes} "
												+ "GAMBLELIMITS MINIMUMTOTALBET JACKPOTCONTRIBUTION THEORETICALRTP ${infopt_malfunction}")
										.setColor(ColorDescriptor.create().setYellow())
										.setOutline(1, ColorDescriptor.create().setWhite())
										.setMargins(80, 80, 0, 0)
										.setBounds(getBorderSize(), 140);
	}
	
	int getWidth()
	{
		return 1232;
	}
	int getHeight()
	{
		return 708;
	}
	
	@Override
	public Descriptor2 g(Descriptor2 arg0, HandlerChain ctx)
	{
		// Ignores the argument and takes the gamble view prebuilt by the chain.
		return ctx.buildRedBlackGamble();
	}
	
	int getBorderSize()
	{
		return 25;
	}

	@Override
	public Descriptor2 h(Descriptor2 oldDescriptor, HandlerChain ctx)
	{
		return ImageDescriptor2.create().setImageFile( "game/gamble.jpg");
	}

	@Override
	public Descriptor2 k(Descriptor2 arg0, HandlerChain ctx)
	{
		// Two pages: symbol prizes over the paytable image, then rules and info text over the
		// gamble image. The currency line is bounded at 25, 668, which is getHeight minus 40.
		return ctx.buildPaytableInfo()
		.addDescriptor(ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
			.addChildAt(ctx.buildPaytableEntry().setSymbol('7').setText("#1\n#2\n#3").setPosition(100, 95))
			.addChildAt(createSevenBadge().setFieldPosition(450,60)
					.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(275))
					.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
					.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(225))
					.addItem(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
					.setPosition(650,150))
			.addChildAt(ctx.buildPaytableEntry().setSymbol('M').setPosition(505, 245))
			.addChildAt(ctx.buildPaytableEntry().setSymbol('B').setPosition(905, 290))
			.addChildAt(ctx.buildPaytableEntry().setSymbol('A').setPosition(100, 305))
			.addChildAt(ctx.buildPaytableEntry().setSymbol('P').setPosition(100, 515))
			.addChildAt(ctx.buildPaytableEntry().setOrigin(290, 205).setSymbol('K').setPosition(504, 465))
			.addChildAt(ctx.buildPaytableEntry().setSymbol('O').setPosition(905, 515))
			.addChildAt(ctx.buildSmallDynamicText().setHorizontalAlign(HAlign.LEFT)
							.setVerticalAlign(VAlign.BOTTOM)
							.setLayer(PayTable.TYPE_WIN)
							.setBounds(25, getHeight()-40)
							.setPosition(1180, 35)
							.setText("${infotable_currency}")
							.setMirrored(true)))
		.addDescriptor(ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
			.addChildAt(createRulesHeader().setText("${infopt_header_rules}"))
			.addChildAt(createInfoText()) 
			); 
	}

	public CharSpriteBuilder createWobbleSymbols()
	{
		// Wobble frames for the fruit; '7' and 'M' keep their normal images.
		return CharSpriteBuilder.create()
				.addGlyphText('7',  "symbols/seven.jpg")
				.addGlyphText('B',  "symbols/wobble_melon.jpg")
				.addGlyphText('M',  "symbols/bell.jpg")				
				.addGlyphText('A',  "symbols/wobble_apple.jpg")
				.addGlyphText('P',  "symbols/wobble_plum.jpg")	
				.addGlyphText('O',  "symbols/wobble_orange.jpg")		
				.addGlyphText('Z',  "symbols/wobble_lemon.jpg")
				.addGlyphText('K',  "symbols/wobble_cherry.jpg");	
	}
	
	@Override
	public Descriptor2 l(Descriptor2 arg0, HandlerChain ctx)
	{
		
		// Combines a wobble highlight with a video highlight at the reel position. Both use the
		// chain's reel grid, so their cells line up.
		return SymbolHighlightMultiplexer.create()
			.setLayer(GameView.componentIdReelBoard)
			.setPosition(ctx.getReelsX(), ctx.getReelsY()) 
			.add(
					SymbolHighlightWobble.create()
					.setLoopTime(4500)
					.setFrameSource(createWobbleSymbols())
					.setSecondaryFrame(ctx.getWinLineConfig())
					.setLayout(ctx.getReelGrid())
					.setReversed(true)
					.setFadeTime(1500))
			.add(SymbolHighlightVideo.create()
					.setListener(ctx.getSymbolVideos())
					.setLayout(ctx.getReelGrid())
					.enableShadow());	
		}

	@Override
	public Descriptor2 m(Descriptor2 arg0, HandlerChain ctx) {
		// A SuperGameBuilder passed in is kept and only given the wheel image; otherwise a fresh
		// one is built with the same image.
		if( arg0 instanceof SuperGameBuilder )
			return ((SuperGameBuilder)arg0).setWheelImage("game/wheel.jpg");
		
		return ctx.buildSuperGame().setWheelImage("game/wheel.jpg");
	}

	
}

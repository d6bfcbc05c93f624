package com.rennonex.slot.client.fruitsandsevens.skin;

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
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.SimpleImageDescriptor;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.JackpotFieldDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SuperGameBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.winpresentation.HighlightWinPresenter;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Base skin for the game. The client always adds it first, and the optional decorators then change
 * parts of what it builds.
 */
public class FruitsAndSevensDecorator extends PassThroughSkin {

    /**
     * Places the offset 24 above the chain's Y offset. createJackpotImage and the small-logo
     * panels apply the same -24.
     */
    @Override
    public int a(int dflt, HandlerChain skin) {
        return skin.getReelsY() - 24;
    }

    /**
     * Skin element method to create the ContainerDescriptor.
     * 
     * @param dflt Previous ContainerDescriptor created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return ContainerDescriptor for the game.
     */
    @Override
    public ContainerDescriptor a (ContainerDescriptor dflt, HandlerChain skin) {
        // Builds the whole layout from scratch and ignores dflt. The other skins look up these ids
        // with replace (componentIdTwenty, componentIdHighlightGroup, componentIdNine, Ten,
        // Twelve, Fifteen), so each id must stay on its element. When getOffsetY() is above 30,
        // the jackpot group sits at (944, 55) and the newsflash at (315, 0). Otherwise they sit at
        // (172, 778) and (470, 726). The newsflash starts hidden. Each font list runs from the
        // largest size to the smallest.
        return ContainerDescriptor.create()
                .addChildAt (ReflowContainerDescriptor.create()
                .setId (GameView.componentIdTwo)
                .setFillPaint (HAlign.CENTER)
                .addChild3 (ContainerDescriptor.create()
                        .setLayer (GameView.componentIdThree)
                        .addChildAt (skin.getBackground ())
						.setEnabled2(true))
            )
            //LEFT COLUMN
            .addChildAt (ContainerDescriptor.create()
					.setLayer (GameView.componentIdFour)
					.addChildAt (ContainerDescriptor.create ()
						.setLayer (GameView.componentIdTwentyFive)
						.setSize2 (348, 720)
						.setOffset2 (220, 100)
						)
			)
            .addChildAt (ContainerDescriptor.create()
                    .setSize2 (skin.getGameAreaX(), 0)
                    .setOffset2 (1536, 1024)
                    //SLOT MACHINE
                    .addChildAt (ContainerDescriptor.create ()
                        .setLayer (GameView.componentIdSix)
                        .addChildAt (skin.getReels ())
                    )
                    //GRAPHICS
                    .addChildAt (ContainerDescriptor.create ()
                        .setLayer (GameView.componentIdSeven)
                        .addChildAt (skin.getSymbols ())
                    )
                    //ONSCREEN CONSOLE
                    .addChildAt (ContainerDescriptor.create ()
                        .setLayer (GameView.componentIdEight)
                        .addChildAt (skin.getHighlights())
                    )
                    //BOTTOM ROW
                    .addChildAt (skin.getPrimaryWinLayout ()
                            .setLayer (GameView.componentIdWinLabel)
                    )
                    .addChildAt (skin.getSecondaryWinLayout ()
						.setLayer (GameView.componentIdLampRow)
					)
                    //ANIMATION CONTAINER
                    .addChildAt (ContainerDescriptor.create()
                            .setLayer (GameView.componentIdFifteen)
                            .setVisible2 (true)
                    )
					//HighlightGroup with the jackpot labels
					.addChildAt (ContainerDescriptor.create ()
							.setLayer (GameView.componentIdHighlightGroup)
							.setSize2(skin.getReelsY()>30?944:172, skin.getReelsY()>30?55:778)
							.addChildAt(createJackpotField()
									.setPosition(250, 40)
									.addItem(FontDescriptor.create()
											.setFont(FontFace.VERDANA)
											.setBold()
											.setSize(215))
									.addItem(FontDescriptor.create()
											.setFont(FontFace.VERDANA)
											.setBold()
											.setSize(195))
									.addItem(FontDescriptor.create()
											.setFont(FontFace.VERDANA)
											.setBold()
											.setSize(175))
									.addItem(FontDescriptor.create()
											.setFont(FontFace.VERDANA)
											.setBold()
											.setSize(155))
							)
					)
					// JACKPOT NEWSFLASH
					.addChildAt (DynamicTextAreaDescriptor.create ()
							.setLayer (GameView.componentIdTwenty)
							.setBounds(skin.getReelsY()>30?315:470, skin.getReelsY()>30?0:726)
							.setPosition (600, 104)
							.setText("${jackpotnewsflashmsg}")
							.setChild(ImageDescriptor2.create()
									.setImageFile("game/jackpot_newsflash_bg.jpg")
							)
							.setHorizontalAlign(HAlign.CENTER)
							.setVerticalAlign(VAlign.CENTER)
							.addFont(FontDescriptor.create()
									.setFont(FontFace.VERDANA)
									.setBold()
									.setSize(215))
							.addFont(FontDescriptor.create()
									.setFont(FontFace.VERDANA)
									.setBold()
									.setSize(195))
							.addFont(FontDescriptor.create()
									.setFont(FontFace.VERDANA)
									.setBold()
									.setSize(175))
							.addFont(FontDescriptor.create()
									.setFont(FontFace.VERDANA)
									.setBold()
									.setSize(155))
							.setColor(ColorDescriptor.create()
									.setBlack())
							.setColor(ColorDescriptor.create()
									.setWhite())
							.setOutline(3, ColorDescriptor.create()
									.setBlack()) //border for outline
							.setMargins(60, 10, 5, 0)
							.setMirrored(true)
					)
					//SLOT INFO PANEL
					.addChildAt (ContainerDescriptor.create ()
							.setLayer (GameView.componentIdTen)
							.setSize2 (0, skin.getOverlayY())
					)
					//SLOT INFO BUTTONS
					.addChildAt (ContainerDescriptor.create ()
							.setLayer (GameView.componentIdEleven)
					) 
					//SLOT HISTORY PANEL
					.addChildAt (ContainerDescriptor.create ()
							.setLayer (GameView.componentIdTwelve)
							.setSize2 (0, skin.getOverlayY())
					) 
					//SLOT HISTORY BUTTONS
					.addChildAt (ContainerDescriptor.create ()
							.setLayer (GameView.componentIdThirteen)
					) 
            )
            .addChildAt (ContainerDescriptor.create ()
                    // GAME RULES
                    .setLayer (GameView.componentIdNine)
            )
            //BUTTON PANEL
            .addChildAt (skin.buildPaytableOverlay ()
                    .setId (GameView.componentIdButtonPanel)
            )
        ;
    }
    
    /**
	 * @return The JackpotFieldDescriptor
	 */
	JackpotFieldDescriptor createJackpotField()
	{
		// The highlight group and the paytable both use this field for five '7' symbols, and each
		// adds its own size and fonts.
		return JackpotFieldDescriptor.create()
			.setSeparator('7')
			.setSpacing(5)
			.setFormat(HAlign.CENTER)
			.setStyle(VAlign.CENTER)
			.setColor(ColorDescriptor.create().setWhite())
			.setBorder(1, ColorDescriptor.create().setBlack());
	}

    /**
     * Skin element method to create the background jackpot image container.
     */
    ContainerDescriptor createJackpotImage (HandlerChain skin) {
        // Has the board size from getBoardWidth and getBoardHeight (1232 x 708), shifted to
        // offsetX - 18, offsetY - 24. Only the second image has a highlight target.
        return SimpleImageDescriptor.create ()
				.setSize2 (skin.getReelsX() - 18, skin.getReelsY()-24)
				.setOffset2 (1232, 708) 
			.addChildAt (ImageDescriptor2.create ()
				.setImage (ImageDescriptor.create().setFileName("game/jackpot.jpg"))
			)
			.addChildAt (ImageDescriptor2.create ()
				.setId (HighlightWinPresenter.TARGET_SYMBOL_ID)
				.setImage (ImageDescriptor.create().setFileName("game/jackpot_glow.jpg"))
			)
		;
    }
    
    /**
     * Skin element method to create background image descriptor.
     */
    @Override
    public Descriptor2 a (Descriptor2 dflt, HandlerChain skin) {
        // Ignores dflt. The mobile, Gaminator, small-logo and clock skins return their own
        // background instead.
        return ImageDescriptor2.create ().setImageFile ("game/game.jpg");
    }

    
    /**
     * Skin element method to create SymbolHighlightText, the flashing line visualizing the
     * active paylines.
     * 
     * @param dflt Previous SymbolHighlightText created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return SymbolHighlightText for the game. */
    @Override
    public SymbolHighlightText a (SymbolHighlightText dflt, HandlerChain skin) {
        // Y is offsetY + 680 (675 + 5), the same as the alternate text. The count 6 matches the
        // six entries in the string.
        return skin.getWinLines ()
            .setDefaultSize (1353, skin.getReelsY() + 675 + 5)
            .setAlignment (17)
            .putText2 (6,
                    "SX,SY9, "
                +   "R,SY9, "
                +   "SX1.625,SY2, "
                +   "SX3.375,SY2, "
                +   "L,SY9, "
                +   "EX,SY9");
    }

    
    /**
     * Skin element method to create SymbolHighlightMap.
     * 
     * @param dflt Previous SymbolHighlightMap created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return SymbolHighlightMap for the game.
     */
    @Override
    public SymbolHighlightMap a (SymbolHighlightMap dflt, HandlerChain skin) {
        // Every timing here applies only to five '7' symbols, the same combination as the jackpot
        // field and the jackpot sound.
        return SymbolHighlightMap.create ()
            .putHighlight ('7', 5, createJackpotImage (skin))
            .setHoldTime ('7', 5, 2500)
            .setStartDelay ('7', 5, 1750)
            .setEndDelay ('7', 5, 1750)
            .setDuration ('7', 5, 60000)
            .setFallbackIndex ('7', 5, 25000)
        ;
    }

    
    /**
     * Skin element method to create grid builder.
     * 
     * @param dflt Previous GridBuilder created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return GridBuilder for the game.
     */
	@Override
    public GridBuilder a (GridBuilder dflt, HandlerChain skin) {
        // Changes dflt instead of creating a builder, so dflt must not be null.
        return dflt
            .setCellWidth (225).setCellHeight (225).setGap (18);
    }

    
	/**
     * Skin element method to create CharGlyphBuilder for fonts.
     * 
     * @param dflt Previous CharGlyphBuilder created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return CharGlyphBuilder for the game.
     */
    @Override
    public CharGlyphBuilder a (CharGlyphBuilder dflt, HandlerChain skin) {
        // The glyph, sprite and blurred sprite builders map the same eight letters. A letter added
        // here needs an entry in all three.
        return CharGlyphBuilder.create ()
            .setDefaultGlyphText ('7', "symbols/light_seven.png")
            .setDefaultGlyphText ('M', "symbols/light_melon.png")
            .setDefaultGlyphText ('B', "symbols/light_kiwi.png")
            .setDefaultGlyphText ('A', "symbols/light_apple.png")
            .setDefaultGlyphText ('P', "symbols/light_plum.png")
            .setDefaultGlyphText ('O', "symbols/light_orange.png")
            .setDefaultGlyphText ('Z', "symbols/light_lemon.png")
            .setDefaultGlyphText ('K', "symbols/light_cherry.png")
        ;
    }

    
	/**
     * Skin element method to create CharSpriteBuilder for fonts.
     * 
     * @param dflt Previous CharSpriteBuilder created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return CharSpriteBuilder for the game.
     */
    @Override
    public CharSpriteBuilder a (CharSpriteBuilder dflt, HandlerChain skin) {
        return CharSpriteBuilder.create ()
            .addGlyphText ('7', "symbols/seven.png")
            .addGlyphText ('M', "symbols/melon.png")
            .addGlyphText ('B', "symbols/kiwi.png")
            .addGlyphText ('A', "symbols/apple.png")
            .addGlyphText ('P', "symbols/plum.png")
            .addGlyphText ('O', "symbols/orange.png")
            .addGlyphText ('Z', "symbols/lemon.png")
            .addGlyphText ('K', "symbols/cherry.png")
        ;
    }

    
	/**
     * Skin element method to create ReelViewBuilder for user feedback sounds.
     * 
     * @param dflt Previous ReelViewBuilder created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return ReelViewBuilder for the game.
     */
    @Override
    public ReelViewBuilder a (ReelViewBuilder dflt, HandlerChain skin) {
        // Win sounds and tick delays share the same five thresholds. Keep both lists aligned when
        // one changes.
        return ReelViewBuilder.create ()
			//short wins on lines separately from the tick
            .setStopText (1.99, "audio/linewin1.mp3")
            .setStopText (4.99, "audio/linewin2.mp3")
            .setStopText (19.99, "audio/linewin3.mp3")
            .setStopText (99.99, "audio/linewin5.mp3")
            .setStopText (400000.0, "audio/linewin6.mp3")

			//Delay the start of the tick sounds on wins
			.setStopInt(1.99, 600)
			.setStopInt(4.99, 900)
			.setStopInt(19.99, 1100)
			.setStopInt(99.99, 1500)
            .setStopInt (400000.0, 2000)
                
            //jackpot 7  x5    
            .setSymbol ('7', 5, "audio/jackpot.mp3")
        ;
    }

    
    /**
     * Skin element method to create Paytable.
     * 
     * @param dflt Base PaytableEntry created
     * @param skin Skin object to be used for skinnable components.
     * @return PaytableEntry to represent the win table.
     */
	@Override
	public PaytableEntry a (PaytableEntry dflt, HandlerChain skin) {
	    // Default entry size is 290 x 155. decoratePaytable overrides the height for the '7' and
	    // 'K' entries.
	    return PaytableEntry.create ()
	        .setOrigin (290, 155)
	        .addSymbol (FontDescriptor.create()
	            .setFont(FontFace.VERDANA)
	            .setBold()
	            .setSize(185))
	        .addSymbol (FontDescriptor.create()
	            .setFont(FontFace.VERDANA)
	            .setBold()
	            .setSize(170))
	        .addSymbol (FontDescriptor.create()
	            .setFont(FontFace.VERDANA)
	            .setBold()
	            .setSize(155))
	        .addSymbol (FontDescriptor.create()
	            .setFont(FontFace.VERDANA)
	            .setBold()
	            .setSize(140))
	        .setFill (ColorDescriptor.create ()
	            .setWhite())
	        .setFont (HAlign.CENTER)
	        .setStyle (VAlign.CENTER)
	        .setSize (52)
	        .setThickness (1, ColorDescriptor.create ()
	            .setBlack())
	    ;
	}

    
    /**
     * Skin element method to create the overlay image descriptor.
     * 
     * @param dflt Previous overlay descriptor if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return null, no overlay is used.
     */
    @Override
    public Descriptor2 b (Descriptor2 dflt, HandlerChain skin) {
        return null;
    }
	
	
    /**
     * Skin element method to create the alternate SymbolHighlightText.
     * 
     * @param dflt Previous SymbolHighlightText created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return SymbolHighlightText for the game. */
	@Override
    public SymbolHighlightText b (SymbolHighlightText dflt, HandlerChain skin) {
        // Uses the same position and thickness as decorateSymbolHighlightText, so both are drawn
        // in the same place.
        return skin.getAlternativeWinLines ()
			.setDefaultSize (1353, skin.getReelsY() + 675 + 5)
			.setAlignment (17 );

	}
	
	
    /**
     * Skin element method to create blurred CharSpriteBuilder for fonts.
     * 
     * @param dflt Previous CharSpriteBuilder created if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return CharSpriteBuilder for the game.
     */
    @Override
    public CharSpriteBuilder b(CharSpriteBuilder dflt, HandlerChain skin) {
        return CharSpriteBuilder.create ()
            .addGlyphText ('7', "symbols/blur_seven.png")
            .addGlyphText ('M', "symbols/blur_melon.png")
            .addGlyphText ('B', "symbols/blur_kiwi.png")
            .addGlyphText ('A', "symbols/blur_apple.png")
            .addGlyphText ('P', "symbols/blur_plum.png")
            .addGlyphText ('O', "symbols/blur_orange.png")
            .addGlyphText ('Z', "symbols/blur_lemon.png")
            .addGlyphText ('K', "symbols/blur_cherry.png")
        ;
	}
    
	
	@Override
	public int f(int dflt, HandlerChain skin)
	{
		return 137;
	}
	
	
	@Override
	public int h(int dflt, HandlerChain skin)
	{
		// One less than the default, e.g. 5 becomes 4.
		return dflt - 1;
	}
	
	
	/**
     * Skin element method to create the sound for spinning reels.
	 * 
	 * @param dflt Base reel sound if any, null otherwise.
	 * @param skin Skin object to be used for skinnable components.
	 * @return Sound to be played for spinning reels.
	 */
	@Override
	public Descriptor2 d (Descriptor2 dflt, HandlerChain skin)
	{
		// Only a ReelsBuilder gets the spin sound. Any other value, null included, is returned
		// unchanged.
		return dflt instanceof ReelsBuilder ?
			((ReelsBuilder)dflt).setTitleWithSize ("/com/rennonex/slot/client/res/reelrun_clickering.mp3", 0, 2240, 70) : dflt;
	}
	
	
	/**
	 * Width of the reel board
	 */
	int getBoardWidth()
	{
		// Also the jackpot image width and, minus two borders, the width of both rules areas.
		return 1232;
	}
	
	
	/**
	 * Height of the reel board
	 */
	int getBoardHeight()
	{
		return 708;
	}
	
	
	/**
	 * Left border in the reel board
	 */
	int getBorderWidth()
	{
		// Both rules areas start at x 25 and are 1232 - 2*25 = 1182 wide.
		return 25;
	}
	
	
	/**
	 * This builder creates the GamblePanel
	 * @param dflt skin object that is built by this call
	 * @param skin the handler chain
	 * @return descriptor for the AbstractComponent
	 */
	@Override
	public Descriptor2 g(Descriptor2 dflt, HandlerChain skin)
	{
		// The default-mode text sits at y 643, aligned to the bottom right.
		return skin.buildRedBlackGamble()
			.addDescriptorAt(AbstractComponent.DEFAULT_MODE, (Applicable) DynamicTextAreaDescriptor.create()
				.setBounds(0, 643)
				.setHorizontalAlign(HAlign.RIGHT)
				.setVerticalAlign(VAlign.BOTTOM)		
				.setMargins(18, 18, 0, 0)
			);
	}

	
    /**
     * Skin element method to create the gamble screen background.
     * 
     * @param dflt Base descriptor if any, null otherwise.
     * @param skin Skin object to be used for skinnable components.
     * @return Descriptor to draw the background image for the gamble screen.
     */
	@Override
	public Descriptor2 h (Descriptor2 dflt, HandlerChain skin) {
		return ImageDescriptor2.create ()
			.setImageFile ("game/gamble.jpg");
	}

	
	@Override
	public Descriptor2 k(Descriptor2 dflt, HandlerChain context) {

		// The first container holds the paytable image, the jackpot field and the symbol entries.
		// Its win text at y 708 - 40 = 668 starts hidden. The '7' entry shows two lines in a 290 x
		// 105 box. The second container is the rules page and also starts hidden.
		return context.buildPaytableInfo()
		.addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
		.addChildAt(createJackpotField()
				.setPosition(370, 65)
				.addItem(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(275))
				.addItem(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(250))
				.addItem(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(225))
				.addItem(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(200))
				.setFieldPosition(485, 110))
		
		.addChildAt (context.buildPaytableEntry ()
				.setOrigin (290, 105)
				.setSymbol ('7')
				.setText ("#1\n#2")
				.setPosition(500, 195)
		)
		.addChildAt(context.buildPaytableEntry ()
				.setSymbol ('A')
				.setPosition (115, 210)
		)
		
		.addChildAt(context.buildPaytableEntry ()
				.setSymbol ('M')
				.setPosition (885, 210)
		)
		.addChildAt(context.buildPaytableEntry ()
				.setOrigin (290, 205)
				.setSymbol ('K')
				.setPosition (500, 415)
		)
		
		.addChildAt(context.buildPaytableEntry ()
				.setSymbol ('B')
				.setPosition (95, 465)
		)
		.addChildAt(context.buildPaytableEntry ()
				.setSymbol ('Z')
				.setPosition (910, 465)
		)
		.addChildAt (context.buildSmallDynamicText ()
			.setHorizontalAlign(HAlign.LEFT)
			.setVerticalAlign(VAlign.BOTTOM)
			.setLayer(PayTable.TYPE_WIN)
			.setBounds(25, getBoardHeight()-40)
			.setPosition(1180, 35)
			.setText ("${infotable_currency}")
			.setMirrored(true))
		
		
		)

		
		.addDescriptor(ContainerDescriptor.create().setVisible2(true)
			.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
				.addChildAt(createRulesHeader().setText("${infopt_header_rules}"))
				.addChildAt(createRulesText()));
	}
	
	
	DynamicTextAreaDescriptor createRulesHeader()
	{
		// The header spans y 20 to 140 (20 + 120), and createRulesText starts right below it at
		// 140.
		return DynamicTextAreaDescriptor.create()
				.setPosition(getBoardWidth()-getBorderWidth()*2, 120)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(450))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(400))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(350))
				.setColor(ColorDescriptor.create()
						.setWhite())
				.setOutline(1, ColorDescriptor.create()
						.setBlack())
				.setBounds(getBorderWidth(), 20);
	}
	
	
	DynamicTextAreaDescriptor createRulesText()
	{
		// Starts at y 140 under the header, and its height of 530 ends it at 670. The first two
		// padding values are 4*20 = 80.
		return DynamicTextAreaDescriptor.create()
				.setPosition(getBoardWidth()-getBorderWidth()*2, 530)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(230))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(205))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(180))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA)
						.setBold()
						.setSize(155))
				.setText("${infopt_prize_same} "
						+ "${infopt_order_lefttoright} "
						+ "${infopt_lines_selected} "
						+ "${infopt_highestprize_perselectedline} "
						+ "${infopt_paytable_shownprizes} "
						+ "GAMBLELIMITS "
						+ "MINIMUMTOTALBET "
						+ "THEORETICALRTP "
						+ "${infopt_malfunction}")
				.setColor(ColorDescriptor.create()
						.setWhite())
				.setOutline(1, ColorDescriptor.create()
						.setBlack())
				.setMargins(4*20, 4*20, 0, 0)
				.setBounds(getBorderWidth(), 140);
	}
	
	
	@Override
	public Descriptor2 l(Descriptor2 dflt, HandlerChain context) {
		// Sits at the chain's offsets, without the -18/-24 shift of the jackpot image.
		return SymbolHighlightMultiplexer.create ()
				.setLayer(GameView.componentIdReelBoard)
	        	.setPosition(context.getReelsX(), context.getReelsY())
	        	.add(DSymbolHighlightImage.create()
	            		.setValueSource (context.getWinLineConfig ())
	                    .setAnchor (context.getReelGrid ())
	                    .setDuration(1500)
	                    );
	}
	
	@Override
	public Descriptor2 m (Descriptor2 dflt, HandlerChain context)
	{
		// Reuses dflt when it is a SuperGameBuilder and otherwise creates one from the chain.
		// Either way it gets the same background and x = offsetX - 18, the jackpot image's shift.
		return dflt instanceof SuperGameBuilder
			? ((SuperGameBuilder)dflt).setWheelImage ("game/wheel.jpg").setPosition (context.getReelsX()-18, 0)
			: context.buildSuperGame().setWheelImage ("game/wheel.jpg").setPosition (context.getReelsX()-18, 0);
	}

}

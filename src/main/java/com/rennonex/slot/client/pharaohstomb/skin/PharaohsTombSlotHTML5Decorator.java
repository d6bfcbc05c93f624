/*
 * Supplies the screen skin for one slot game: each overridden a or b hook gets a base descriptor
 * and a HandlerChain, and returns the descriptor to use. Most hooks ignore the base and build a
 * fresh descriptor from literal paths, sizes and colours, while a few start from the base or from
 * a builder the chain provides. The a and b overloads of the same type come in pairs that differ
 * in assets: for example game.jpg against game_feature.jpg, and sharp symbol images against the _b
 * and tiles_blur ones. Three private helpers build the banner text areas that the free-game
 * overlays share, and one hook asks the resource manager for images and sounds up front.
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
import com.rennonex.slot.client.gui.builders.SymbolHighlight;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Inherits every hook not overridden here from PassThroughSkin, and holds no fields, so every call
 * builds new descriptors.
 */
public class PharaohsTombSlotHTML5Decorator extends PassThroughSkin {
	
	/**
	 * Builds the large banner text used by both free-game overlays: a fixed 137×77 box at (958,
	 * 554), centred both ways, with 80-pixel margins and auto-size off. It offers three font sizes
	 * computed as n * 2 / 3 in int arithmetic, so 900 gives 600, 675 gives 450 and 525 gives 350.
	 */
	private DynamicTextAreaDescriptor createBaseLayout() {
		return DynamicTextAreaDescriptor.create()
			.setBounds(137, 77)
			.setPosition(958, 554)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(900 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(675 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(525 * 2 / 3))
			.setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5))
			.setOutline(2, ColorDescriptor.create().setRgbComponents(0, 255, 255)) 
			.setMargins(80, 80, 80, 80)
			.setAutoSize(false);
	}
		
	/**
	 * Builds a grey text area with nine font sizes in falling order, each scaled by two thirds in
	 * int arithmetic: 330 gives 220, then 190, 170, 150, 140, 120, 100, 80, and 90 gives 60. The
	 * multiply runs before the divide, so 330 * 2 = 660 and 660 / 3 = 220, with nothing lost to
	 * truncation.
	 */
	private DynamicTextAreaDescriptor createDescendingLayout() {
		return DynamicTextAreaDescriptor.create() 
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(330 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(285 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(255 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(225 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(210 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(180 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(150 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(120 * 2 / 3))
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(90 * 2 / 3))
			.setColor(ColorDescriptor.create().setGray());
	}
		
	/**
	 * Starts from the nine-font descending layout and appends three more sizes (290, 270 and 240)
	 * after its last, 60. The fonts therefore end up in the order 220…60, 290, 270, 240, not
	 * sorted. The later setColor replaces the grey with yellow (249, 249, 5) and adds a 1-pixel
	 * cyan outline.
	 */
	private DynamicTextAreaDescriptor createExtendedLayout() {
		return createDescendingLayout()
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(435 * 2 / 3)) 
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(405 * 2 / 3)) 
			.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(360 * 2 / 3)) 
			.setOutline(1, ColorDescriptor.create().setRgbComponents(0, 255, 255)) 
			.setColor(ColorDescriptor.create().setRgbComponents(249, 249, 5));
	}

	// layout
	
	@Override
	public ContainerDescriptor a(ContainerDescriptor base, HandlerChain chain) {
		// Ignores base and builds the whole scene tree, adding children in code order. Reading
		// down: the chain background sits inside a centred reflow container on layer
		// componentIdThree, and a componentIdFour group holds a 348×720 area at (220, 100). Next,
		// a 256×0 group offset to (1536, 1024) holds the chain's reels, symbols and highlights,
		// the game's bonus, reels and jackpot panels, and both win layouts with their layers set
		// here. It also holds empty layers 15 (marked visible), 10, 11, 12 and 13. Last come layer
		// componentIdNine and the chain's paytable overlay, given the button-panel id.
		return ContainerDescriptor.create()			
			.addChildAt(
				ReflowContainerDescriptor.create()
				.setFillPaint(HAlign.CENTER)
				.addChild3(ContainerDescriptor.create()
					.setLayer(GameView.componentIdThree)
					.addChildAt(chain.getBackground())
					.setEnabled2(true)))						
			.addChildAt(ContainerDescriptor.create()
				.setLayer(GameView.componentIdFour)
				.addChildAt(ContainerDescriptor.create()
					.setLayer(GameView.componentIdTwentyFive)	
					.setSize2(348, 720)
					.setOffset2(220, 100)))					
			.addChildAt(ContainerDescriptor.create() 
				.setSize2(256, 0) 
				.setOffset2(1536, 1024)
				.addChildAt(ContainerDescriptor.create()
					.setLayer(GameView.componentIdSix)
					.addChildAt(chain.getReels()))
				.addChildAt(ContainerDescriptor.create()
					.setLayer(GameView.componentIdSeven)
					.addChildAt(chain.getSymbols()))
				.addChildAt(ContainerDescriptor.create()
					.setLayer(GameView.componentIdEight)
					.addChildAt(chain.getHighlights()))
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(PharaohsTombGame.bonusPanelId))
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(PharaohsTombGame.reelsPanelId))
				.addChildAt(chain.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel))		
				.addChildAt(chain.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow))
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(PharaohsTombGame.jackpotPanelId))
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(GameView.componentIdFifteen)
					.setVisible2(true))
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(GameView.componentIdTen)) 
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(GameView.componentIdEleven)) 
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(GameView.componentIdTwelve))
				.addChildAt(ContainerDescriptor.create() 
					.setLayer(GameView.componentIdThirteen)))
			.addChildAt(ContainerDescriptor.create() 
				.setLayer(GameView.componentIdNine)) 
			.addChildAt(chain.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
	}
	/**
	 * Background for the a hooks: the full image game/game.jpg placed at the origin; base is
	 * ignored.
	 */
	@Override
	public Descriptor2 a(Descriptor2 base, HandlerChain chain) {
		return ImageDescriptor2.create() 
			.setImageFile("game/game.jpg")
			.setPosition(0, 0);
	}
	/**
	 * Returns a ReelDescriptor as the SymbolHighlight, bound to the chain's reel spin and reel
	 * stop configs, with 12 symbols and speed 1.2. Its label is a sound resource path, with a
	 * label offset of 70.0.
	 */
	@Override
	public SymbolHighlight a(SymbolHighlight base, HandlerChain chain) {
		return ReelDescriptor.create()
			.setBinding(chain.getReelSpinConfig())
			.setPositionBinding(chain.getReelStopConfig())
			.setSymbolCount(12)
			.setSpeed(1.2)
			.setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3")
			.setLabelOffset(70.0); 
	}	
	/**
	 * Adjusts the base rather than replacing it. The height is reelsY + 10 + 666, where 666 is
	 * three 222-pixel cells, so reelsY = 100 gives 776. The offset's y follows reelsY as well, so
	 * both move with the chain's reel position.
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText base, HandlerChain chain) {
		return base
			.setPosition2(59, 0)
			.setDefaultSize(1418, chain.getReelsY() + 10 + 666)
			.setOffset(110, chain.getReelsY());
	}
	/**
	 * Builds a new caption that only names sound files. One item carries the numbers 50.0 and
	 * 23090.0, footer and subtitle share the same file, and the fade time is zero.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption base, HandlerChain chain) {
		return SymbolHighlightCaption.create() 
			.addItem("sound/f_background_1.mp3", 50.0, 23090.0)
			.setTitle("sound/f_intro.mp3")
			.setNote("sound/f_wild_retrigger.mp3")
			.setFooter("sound/f_end_short_1.mp3")
			.setSubtitle("sound/f_end_short_1.mp3")
			.setFadeTime(0); 
	}	
	/**
	 * Sets the reel grid to 5 columns by 3 rows of 222×222 cells with a gap of 22. The 222 and 666
	 * figures in the video bounds and highlight size match these cells.
	 */
	@Override
	public GridBuilder a(GridBuilder base, HandlerChain chain) {
		return GridBuilder.create()
			.setColumns(5)
			.setRows(3)
			.setCellHeight(222)
			.setCellWidth(222)
			.setGap(22);
	}	
	/**
	 * Returns an empty glyph builder, so nothing from base carries over.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder base, HandlerChain chain) {
		return CharGlyphBuilder.create(); 
	}
	/**
	 * Maps 27 single characters to symbol images. The 12 letters P to J use game/symbols. T, M and
	 * B use the top, middle and bottom wild tiles. The rest use numbered tiles, with '1' as the
	 * last entry. A duplicate character would depend on how addGlyphText treats repeats.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder base, HandlerChain chain) {
		return  CharSpriteBuilder.create() 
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
			.addGlyphText('1', "game/symbols/tiles/t_6.jpg");
	}
	/**
	 * Maps characters to video clips. Eleven letters (H to J, without P) get one default clip
	 * each. T, M, B and Z get the same wild clip for indices 1 to 5, each with 222×666 shadow
	 * bounds, one cell wide and three tall.
	 */
	@Override
	public FontBuilder a(FontBuilder base, HandlerChain chain) {
		// Only M and B entries get setBounds. M is offset by (0, -222) and B by (0, -444), one and
		// two cell heights upward, while T and Z keep no offset, matching the top, middle and
		// bottom wild tiles of the sprite map.
		return FontBuilder.create() 
			.setDefaultText('H', "game/video/h_short.flv")
			.setDefaultText('F', "game/video/f_short.flv")
			.setDefaultText('S', "game/video/s_short.flv")
			.setDefaultText('N', "game/video/n_short.flv")
			.setDefaultText('W', "game/video/w_short.flv")
			.setDefaultText('R', "game/video/r_short.flv")
			.setDefaultText('L', "game/video/l_short.flv")
			.setDefaultText('A', "game/video/a.flv")
			.setDefaultText('K', "game/video/k.flv")
			.setDefaultText('Q', "game/video/q.flv")
			.setDefaultText('J', "game/video/j.flv")
			.setText('T', 1, "game/video/wild_special_1.flv")
			.setShadowBounds('T', 1, 222, 666)
			.setText('T', 2, "game/video/wild_special_1.flv")
			.setShadowBounds('T', 2, 222, 666)
			.setText('T', 3, "game/video/wild_special_1.flv")
			.setShadowBounds('T', 3, 222, 666)
			.setText('T', 4, "game/video/wild_special_1.flv")
			.setShadowBounds('T', 4, 222, 666)
			.setText('T', 5, "game/video/wild_special_1.flv")
			.setShadowBounds('T', 5, 222, 666)
			.setText('M', 1, "game/video/wild_special_1.flv")
			.setShadowBounds('M', 1, 222, 666)
			.setBounds('M', 1, 0, -222)
			.setText('M', 2, "game/video/wild_special_1.flv")
			.setShadowBounds('M', 2, 222, 666)
			.setBounds('M', 2, 0, -222)
			.setText('M', 3, "game/video/wild_special_1.flv")
			.setShadowBounds('M', 3, 222, 666)
			.setBounds('M', 3, 0, -222)
			.setText('M', 4, "game/video/wild_special_1.flv")
			.setShadowBounds('M', 4, 222, 666)
			.setBounds('M', 4, 0, -222)
			.setText('M', 5, "game/video/wild_special_1.flv")
			.setShadowBounds('M', 5, 222, 666)
			.setBounds('M', 5, 0, -222)
			.setText('B', 1, "game/video/wild_special_1.flv")
			.setShadowBounds('B', 1, 222, 666)
			.setBounds('B', 1, 0, -444)
			.setText('B', 2, "game/video/wild_special_1.flv")
			.setShadowBounds('B', 2, 222, 666)
			.setBounds('B', 2, 0, -444)
			.setText('B', 3, "game/video/wild_special_1.flv")
			.setShadowBounds('B', 3, 222, 666)
			.setBounds('B', 3, 0, -444)
			.setText('B', 4, "game/video/wild_special_1.flv")
			.setShadowBounds('B', 4, 222, 666)
			.setBounds('B', 4, 0, -444)
			.setText('B', 5, "game/video/wild_special_1.flv")
			.setShadowBounds('B', 5, 222, 666)
			.setBounds('B', 5, 0, -444)
			.setText('Z', 1, "game/video/wild_special_1.flv")
			.setShadowBounds('Z', 1, 222, 666)
			.setText('Z', 2, "game/video/wild_special_1.flv")
			.setShadowBounds('Z', 2, 222, 666)
			.setText('Z', 3, "game/video/wild_special_1.flv")
			.setShadowBounds('Z', 3, 222, 666)
			.setText('Z', 4, "game/video/wild_special_1.flv")
			.setShadowBounds('Z', 4, 222, 666)
			.setText('Z', 5, "game/video/wild_special_1.flv")
			.setShadowBounds('Z', 5, 222, 666);
	}	
	/**
	 * Extends base instead of replacing it, attaching a sound to each character at a number from 1
	 * to 5. P uses wild.mp3 at 1, 2 and 3. H, F, S, N, W and R use win200, win100 and win20 at 5,
	 * 4 and 3. L uses scatter.mp3 at 5, 4 and 3. A, K, Q and J use win100, win20 and win5 at 5, 4
	 * and 3.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder base, HandlerChain chain) {
		return base
			.setSymbol('P', 1, "sound/wild.mp3")
			.setSymbol('P', 2, "sound/wild.mp3")
			.setSymbol('P', 3, "sound/wild.mp3")
			.setSymbol('H', 5, "sound/win200.mp3")
			.setSymbol('H', 4, "sound/win100.mp3")
			.setSymbol('H', 3, "sound/win20.mp3")
			.setSymbol('F', 5, "sound/win200.mp3")
			.setSymbol('F', 4, "sound/win100.mp3")
			.setSymbol('F', 3, "sound/win20.mp3")
			.setSymbol('S', 5, "sound/win200.mp3")
			.setSymbol('S', 4, "sound/win100.mp3")
			.setSymbol('S', 3, "sound/win20.mp3")
			.setSymbol('N', 5, "sound/win200.mp3")
			.setSymbol('N', 4, "sound/win100.mp3")
			.setSymbol('N', 3, "sound/win20.mp3")
			.setSymbol('W', 5, "sound/win200.mp3")
			.setSymbol('W', 4, "sound/win100.mp3")
			.setSymbol('W', 3, "sound/win20.mp3")
			.setSymbol('R', 5, "sound/win200.mp3")
			.setSymbol('R', 4, "sound/win100.mp3")
			.setSymbol('R', 3, "sound/win20.mp3")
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
			.setSymbol('J', 3, "sound/win5.mp3");
	}
	/**
	 * Builds the free-games start overlay on the chain's free-spins panel. A banner image sits at
	 * (64, 45). A container on freeSpinsPanelId starts hidden and shows the base layout with the
	 * ${freespins_won} token. A visible container on gamblePanelId holds a 450-point yellow text
	 * area with a cyan border and line spacing 140, showing ${banner_text_1} with two paytable
	 * images at indices 0 and 1.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor base, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(ImageDescriptor2.create()
				.setImageFile("game/banner.png")
				.setPosition(64, 45))
			.withChild(ContainerDescriptor.create()
				.setLayer(PharaohsTombGame.freeSpinsPanelId)
				.setVisible2(false)
				.addChildAt(createBaseLayout()
					.setText("${freespins_won}")))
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
	 * Builds the free-games end overlay as two containers keyed by CounterPanel.positiveId and
	 * negativeId. Each has the same banner at (64, 45) and a base-layout text,
	 * ${freespins_end_prize} in the first and ${freespins_end_nowin} in the second.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor base, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(ContainerDescriptor.create()
				.setLayer(CounterPanel.positiveId)
				.addChildAt(ImageDescriptor2.create()
					.setImage(ImageDescriptor.create()
						.setFileName("game/banner.png"))
				.setPosition(64, 45))
				.addChildAt(createBaseLayout()
			.setText("${freespins_end_prize}")))
			.withChild(ContainerDescriptor.create()
				.setLayer(CounterPanel.negativeId)
				.addChildAt(ImageDescriptor2.create()
					.setImage(ImageDescriptor.create()
						.setFileName("game/banner.png"))
				.setPosition(64, 45))
				.addChildAt(createBaseLayout()
						.setText("${freespins_end_nowin}")));
	}
	/**
	 * Builds a paytable cell from the chain's entry builder. clearSymbols runs first so the entry
	 * holds exactly the five fonts added here, 200, 180, 150, 130 and 100, not those inherited.
	 * zOrder passes straight to setOffset, and the cell is grey and centred with a 1-pixel white
	 * edge.
	 */
	protected PaytableEntry createPaytableCell(HandlerChain chain, int zOrder) {
		return chain.buildPaytableEntry()
			.clearSymbols()
			.setOrigin(180, 110)
			.addSymbol(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setSize(200))
			.addSymbol(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setSize(180))
			.addSymbol(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setSize(150))
			.addSymbol(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setSize(130))
			.addSymbol(FontDescriptor.create()
				.setFont(FontFace.TIMES_NEW_ROMAN)
				.setSize(100))
			.setFill(ColorDescriptor.create().setGray())
			.setFont(HAlign.CENTER)
			.setStyle(VAlign.CENTER)
			.setOffset(zOrder)
			.setThickness(1, ColorDescriptor.create().setWhite());
	}
	/**
	 * Requests assets from the resource manager up front: two images with arguments (1, 1, false),
	 * six sounds, and transform.png with (5, 4, false). The return values are not kept, so these
	 * calls matter only for their effect on the manager.
	 */
	@Override
	public void a(PlaybackContext context) {
		ResourceProvider manager = context.getResourceManager();
		manager.getImage("game/wild.png", 1, 1, false);
		manager.getImage("game/p_open.jpg", 1, 1, false);
		manager.getSound("sound/respin1.mp3");
		manager.getSound("sound/b_wild_expand.mp3");
		manager.getSound("sound/f_end_short_1.mp3");
		manager.getSound("sound/f_evaluation1.mp3");
		manager.getSound("sound/f_wild_expand_upgrade1.mp3");
		manager.getSound("sound/f_wild_expand_no_upgrade.mp3");
		manager.getImage("game/transform.png", 5, 4, false);
	}
	
	/**
	 * Background for the b hooks: game/game_feature.jpg at the origin, replacing game.jpg from the
	 * a hook.
	 */
	@Override
	public Descriptor2 b(Descriptor2 base, HandlerChain chain) {
		return ImageDescriptor2.create() 
				.setImageFile("game/game_feature.jpg") 
				.setPosition(0, 0);
	}
	/**
	 * Same adjustment as the a overload: height reelsY + 676 and offset y reelsY, so both variants
	 * keep one geometry.
	 */
	@Override
	public SymbolHighlightText b(SymbolHighlightText base, HandlerChain chain) {
		return base
				.setPosition2(59, 0)
				.setDefaultSize(1418, chain.getReelsY() + 10 + 666)
				.setOffset(110, chain.getReelsY());
	}
	/**
	 * Same 27 characters in the same order as the a overload, but each points to its _b image or
	 * the tiles_blur folder. Adding a symbol to one map without the other leaves that character
	 * with no image in one variant.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder base, HandlerChain chain) {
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
			.addGlyphText('1', "game/symbols/tiles_blur/t_6.jpg");
	}
	/**
	 * Builds a new count-up configuration, ignoring base. It takes a final sound at 10.0, spin
	 * count 10, speed 530.0, base x 50.0, a silent count-up sound with 0.0, 500 and 250, and
	 * variant 1.
	 */
	@Override
	public ReelViewBuilder b(ReelViewBuilder base, HandlerChain chain) {
		return ReelViewBuilder.create()
			.setFinal(10.0, "/com/rennonex/slot/client/res/novo/winring_10steps.mp3")
			.setSpinCount(10)
			.setSpinSpeed(530.0)
			.setBaseX(50.0)
			.setSpinWithEnd("sound/countup_silent.mp3", 0.0, 500, 250)
			.setVariant(1);
	}
	/**
	 * Always returns null, so any caller must handle a null overlay.
	 */
	public FreeGameStartEndDescriptor buildFreeSpinsEndOverlay2Placeholder() {
		return null;
	}
}

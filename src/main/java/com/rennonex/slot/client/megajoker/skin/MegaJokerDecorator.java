/*
 * Supplies this game's skin by overriding descriptor hooks of PassThroughSkin. Most overrides
 * return a replacement built from the game's own assets: background, two symbol image sets, win
 * videos, tiered win sounds, grid shape, paytable pages and gamble screen. The others extend the
 * incoming descriptor or ask the HandlerChain for a fresh base to extend. The helpers
 * substitutesPanel, infoHeader and brandLogo build text and image descriptors used by the paytable
 * pages in k, positioned against screenWidth and margin.
 */
package com.rennonex.slot.client.megajoker.skin;

import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;

public class MegaJokerDecorator extends PassThroughSkin {
	/**
	 * Unique widget id drawn once when the class loads; substitutesPanel sets it as the layer of
	 * every panel it builds.
	 */
	static final int fontSize = Widget.newId();

	/**
	 * Shared colors: yellow fills paytable entries, while orange colors the rules header and the
	 * substitutes text on the paytable page.
	 */
	static final ColorDescriptor yellowColor = ColorDescriptor.create().setRgbComponents(255, 222, 0);
	static final ColorDescriptor orangeColor = ColorDescriptor.create().setRgbComponents(255, 138, 2);

	@Override
	public Descriptor2 a(Descriptor2 oldBg, HandlerChain chain) {
		// Ignores the incoming descriptor and always returns the game background image.
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}

	@Override
	public SymbolHighlightText a(SymbolHighlightText text, HandlerChain chain) {
		// Discards the incoming text and returns the chain's win-lines descriptor; the b overload
		// does the same with the alternative win lines.
		return chain.getWinLines();
	}

	@Override
	public GridBuilder a(GridBuilder grid, HandlerChain chain) {
		// Modifies the incoming grid instead of replacing it: 4 rows of cell height 156, so a
		// column spans 4 × 156 = 624.
		return grid.setRows(4).setCellHeight(156);

	}

	@Override
	public CharSpriteBuilder a(CharSpriteBuilder oldSprite, HandlerChain chain) {
		// Maps each reel symbol character to its image. The same twelve characters key the win
		// videos below and the switch in MegaJokerWinSound; J, R, S, G, O and '#' also key the
		// paytable entries in k.
		return CharSpriteBuilder.create().addGlyphText('J', "symbols/top.jpg")
				.addGlyphText('R', "symbols/seven_red.jpg").addGlyphText('Y', "symbols/seven_golden.jpg")
				.addGlyphText('E', "symbols/pear.jpg").addGlyphText('S', "symbols/strawberry.jpg")
				.addGlyphText('G', "symbols/grapes.jpg").addGlyphText('M', "symbols/melon.jpg")
				.addGlyphText('O', "symbols/orange.jpg").addGlyphText('P', "symbols/plum.jpg")
				.addGlyphText('L', "symbols/lemon.jpg").addGlyphText('C', "symbols/cherries.jpg")
				.addGlyphText('#', "symbols/scatter.jpg");
	}

	@Override
	public FontBuilder a(FontBuilder fonts, HandlerChain chain) {
		// Registers a clip for each symbol at counts 5, 4 and 3. J, R and Y use their long clip
		// for both 5 and 4, the other fruit symbols only for 5, and the scatter uses its short
		// clip for every count.
		return FontBuilder.create()
				.setText('J', 5, "video/top_long_yrivq33idr.flv")
				.setText('J', 4, "video/top_long_yrivq33idr.flv")
				.setText('J', 3, "video/top_short_z6e1wz9bg6.flv")
				.setText('R', 5, "video/seven_red_long_lxaogfxybv.flv")
				.setText('R', 4, "video/seven_red_long_lxaogfxybv.flv")
				.setText('R', 3, "video/seven_red_short_dhxd46pbqd.flv")
				.setText('Y', 5, "video/seven_golden_long_08ywq83skq.flv")
				.setText('Y', 4, "video/seven_golden_long_08ywq83skq.flv")
				.setText('Y', 3, "video/seven_golden_short_t5w58s4qa6.flv")
				.setText('E', 5, "video/pear_long_t4s7025fpd.flv")
				.setText('E', 4, "video/pear_short_0g4g9x81wy.flv")
				.setText('E', 3, "video/pear_short_0g4g9x81wy.flv")
				.setText('S', 5, "video/strawberry_long_5e2247bck9.flv")
				.setText('S', 4, "video/strawberry_short_mgu1r9scwe.flv")
				.setText('S', 3, "video/strawberry_short_mgu1r9scwe.flv")
				.setText('G', 5, "video/grapes_long_qk19dgpamp.flv")
				.setText('G', 4, "video/grapes_short_t89710c6lw.flv")
				.setText('G', 3, "video/grapes_short_t89710c6lw.flv")
				.setText('M', 5, "video/melon_long_qa3ydktqdt.flv")
				.setText('M', 4, "video/melon_short_ssx6aynuvw.flv")
				.setText('M', 3, "video/melon_short_ssx6aynuvw.flv")
				.setText('O', 5, "video/orange_long_b84vw0c1xc.flv")
				.setText('O', 4, "video/orange_short_baxh4mo4an.flv")
				.setText('O', 3, "video/orange_short_baxh4mo4an.flv")
				.setText('P', 5, "video/plum_long_jnjs7cuqv1.flv")
				.setText('P', 4, "video/plum_short_ggic9j0p3j.flv")
				.setText('P', 3, "video/plum_short_ggic9j0p3j.flv")
				.setText('L', 5, "video/lemon_long_ldbt6d8hkg.flv")
				.setText('L', 4, "video/lemon_short_asylryae6h.flv")
				.setText('L', 3, "video/lemon_short_asylryae6h.flv")
				.setText('C', 5, "video/cherries_long_c2tk8avp66.flv")
				.setText('C', 4, "video/cherries_short_j66x7or7ut.flv")
				.setText('C', 3, "video/cherries_short_j66x7or7ut.flv")
				.setText('#', 5, "video/scatter_short_z6qfme067q.flv")
				.setText('#', 4, "video/scatter_short_z6qfme067q.flv")
				.setText('#', 3, "video/scatter_short_z6qfme067q.flv")
				;
	}

	@Override
	public ReelViewBuilder a(ReelViewBuilder reel, HandlerChain chain) {
		// Pairs ascending thresholds with the tiered win sounds, from win_1_tiny_v2 at 1.99 up to
		// win_top at 400000.0. MegaJokerClient preloads every tier file here except win_top, and
		// it does not preload the count-up sound either.
		return reel.setSpin("audio/win_count_up.mp3", 22.0, 200)
				.setVariant(2)
				.addLabel(1.99, "audio/win_1_tiny_v2.mp3")
				.addLabel(4.99, "audio/win_2_small.mp3")
				.addLabel(9.99, "audio/win_3_medium.mp3")
				.addLabel(24.99, "audio/win_4_big.mp3")
				.addLabel(49.99, "audio/win_5_large.mp3")
				.addLabel(99.99, "audio/win_6_huge.mp3")
				.addLabel(499.99, "audio/win_7_superhuge.mp3")
				.addLabel(400000.0, "audio/win_top.mp3");
	}

	@Override
	public PaytableEntry a(PaytableEntry oldEntry, HandlerChain chain) {
		// Built fresh, ignoring oldEntry: three bold Verdana sizes in descending order 200, 170,
		// 155, a yellow fill, centering on both axes and thickness 1 in white.
		return PaytableEntry.create()
				.setOrigin(200, 110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.setFill(yellowColor)
				.setFont(HAlign.CENTER).setStyle(VAlign.CENTER)
				.setSize(33).setThickness(1, ColorDescriptor.create().setWhite())
				;
	}

	/**
	 * Base text panel: a gray Arial stack of five sizes from 200 down to 140 in steps of 15, with
	 * white outline and shadow. The callers in k override its text, color, alignment, position or
	 * bounds as needed.
	 */
	DynamicTextAreaDescriptor substitutesPanel() {
		DynamicTextAreaDescriptor sub = DynamicTextAreaDescriptor.create()
				.setLayer(fontSize)
				.setPosition(316, 65).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(140))
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(1, ColorDescriptor.create().setWhite()) 
				.setShadow(0, 2, ColorDescriptor.create().setWhite())
				;
		return sub;
	}

	@Override
	public Descriptor2 b(Descriptor2 oldOverlay, HandlerChain chain) {
		// Returns null in place of the old overlay descriptor.
		return null;
	}

	@Override
	public SymbolHighlightText b(SymbolHighlightText oldText, HandlerChain chain) {
		return chain.getAlternativeWinLines();
	}

	@Override
	public CharSpriteBuilder b(CharSpriteBuilder oldSprite, HandlerChain chain) {
		// Same character-to-image map as the a overload, but using the _b image files.
		return CharSpriteBuilder.create().addGlyphText('J', "symbols/top_b.jpg")
				.addGlyphText('R', "symbols/seven_red_b.jpg").addGlyphText('Y', "symbols/seven_golden_b.jpg")
				.addGlyphText('E', "symbols/pear_b.jpg").addGlyphText('S', "symbols/strawberry_b.jpg")
				.addGlyphText('G', "symbols/grapes_b.jpg").addGlyphText('M', "symbols/melon_b.jpg")
				.addGlyphText('O', "symbols/orange_b.jpg").addGlyphText('P', "symbols/plum_b.jpg")
				.addGlyphText('L', "symbols/lemon_b.jpg").addGlyphText('C', "symbols/cherries_b.jpg")
				.addGlyphText('#', "symbols/scatter_b.jpg");
	}

	DynamicTextAreaDescriptor infoHeader() {
		// The x position is screenWidth() - 2 × 30 - 470, so for a width W the header sits at W -
		// 530; the bounds start at margin() + 235 = 265.
		DynamicTextAreaDescriptor info = DynamicTextAreaDescriptor.create()
				.setPosition(screenWidth()-margin()*2 -470, 90)
				.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(360))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(330))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
				.setColor(orangeColor)
				.setOutline(1, ColorDescriptor.create().setGray())
				.setShadow(0, 2, ColorDescriptor.create().setWhite())
				.setBounds(margin()+235, 30)
				;
		return info;
	}

	ImageDescriptor2 brandLogo() {
		// Placed 115 in from screenWidth() at height 615; each paytable page in k adds its own
		// instance.
		ImageDescriptor2 logo = ImageDescriptor2.create()
				.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(screenWidth()-115, 615)
				;
		return logo;
	}

	int screenWidth() {
		// Delegates to DecoratorDynScreens so that the layout follows its screen width instead of
		// a constant.
		return DecoratorDynScreens.screenWidth();
	}
	
	int margin() {
		// Fixed margin used by infoHeader and by the rules-page layout in k.
		return 30;
	}

	@Override
	public Descriptor2 g(Descriptor2 oldDesc, HandlerChain chain) {
		// If the chain already produced a red/black gamble descriptor, its buttons get the
		// b_gamble_red/b_gamble_black images; otherwise a new one is built and gets
		// b_gamble_r/b_gamble_b. Both paths tile the buttons by the DecoratorDynScreens button
		// size and set the same card image.
		if(oldDesc instanceof GambleRedBlackDescriptor ) {
			return ((GambleRedBlackDescriptor) oldDesc).addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID,
					(Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("game/b_gamble_red.png").setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight())))
			.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, 
					(Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("game/b_gamble_black.png").setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight())))
			.setGambleImage("game/gamble_card.jpg", true);
		} else {
			// Reached for any other descriptor, including null, because instanceof is false for
			// null; the old descriptor is discarded.
			GambleRedBlackDescriptor gambleRedBlackDescriptor = chain.buildRedBlackGamble();
			
			// red button
			Applicable redButtonDesc = 
				ButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create().setFileName("game/b_gamble_r.png").setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()));

			// black button
			Applicable blackButtonDesc = 
					ButtonDescriptor.create()
					.setButtonImage(ImageDescriptor.create().setFileName("game/b_gamble_b.png").setTileOffset(DecoratorDynScreens.buttonWidth(), DecoratorDynScreens.buttonHeight()));
			
			return gambleRedBlackDescriptor.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, redButtonDesc)
					.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, blackButtonDesc)
					.setGambleImage("game/gamble_card.jpg", true);
		}
	}

	@Override
	public Descriptor2 h(Descriptor2 oldDesc, HandlerChain chain) {
		// Ignores the old descriptor; the same gamble.jpg also serves as the rules-page background
		// in k.
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
	}

	@Override
	public Descriptor2 k(Descriptor2 oldDesc, HandlerChain chain) {
		// Adds two containers to chain.buildPaytableInfo(). The first is the paytable: entries for
		// J, R, S, G, O and the scatter, the substitutes text, the logo and a mirrored currency
		// status bar. The second is the rules page, whose text is a concatenation of placeholders;
		// only that second container calls setVisible2(true).
		return chain.buildPaytableInfo()
				.addDescriptor(ContainerDescriptor.create()
						.addChildAt(ImageDescriptor2.create()
								.setImageFile("game/paytable.jpg")
								)
						.addChildAt(chain.buildPaytableEntry()
								.setOrigin(245, 110).setSymbol('J').setPosition(485, 150)
								)
						.addChildAt(chain.buildPaytableEntry()
								.setSymbol('R').setPosition(105, 170)
								)
						.addChildAt(chain.buildPaytableEntry()
								.setSymbol('S').setPosition(895, 170)
								)
						.addChildAt(substitutesPanel() //for SUBSTITUTE Symbols
								.setText("${substitutes_upper_case}")
								.setColor(orangeColor)
								.setOutline(1, ColorDescriptor.create().setGray())
								.setShadow(0, 2, ColorDescriptor.create().setWhite())
								.setBounds(418, 260)
								)
						.addChildAt(chain.buildPaytableEntry().setSymbol('G').setPosition(105, 480))
						.addChildAt(chain.buildPaytableEntry().setSymbol('O').setPosition(895, 480))
						.addChildAt(chain.buildPaytableEntry().setSymbol('#').setPosition(575, 500)) //for SCATTERS
						.addChildAt(brandLogo())
						.addChildAt(chain.buildDynamicText() // statusbar
								.setVerticalAlign(VAlign.CENTER)
								.setLayer(PayTable.TYPE_WIN)
								.setBounds(10, 605).setPosition(390, 35)
								.setText("${infotable_currency}")
								.setMirrored(true)
								)
						)
				.addDescriptor(ContainerDescriptor.create()
						.addChildAt(ImageDescriptor2.create()
								.setImageFile("game/gamble.jpg")
								)
						.addChildAt(ImageDescriptor2.create()
								.setImageFile("game/info.png")
								.setPosition(13, 42)
								)
						.addChildAt(infoHeader()
								.setText("${infopt_header_rules}")
								)
						.addChildAt(substitutesPanel()
								.setVerticalAlign(VAlign.TOP)
								.setPosition(screenWidth()-margin()*2, 490)
								.setText("${infopt_prize_same} "
										+ "${infopt_order_lefttorightexeptscatter} "
										+ "${infopt_lines_selectedexeptscatter} "
										+ "${infopt_scatter_anyposition} "
										+ "${infopt_highestprize_eachlineandscatter} "
										+ "${infopt_added_scatterandlines} "
										+ "${infopt_paytable_shownprizes} "
										+ "GAMBLELIMITS "
										+ "MINIMUMTOTALBET "
										+ "THEORETICALRTP "
										+ "${infopt_malfunction}")
								.setBounds(margin(), 120)
								)
						.addChildAt(brandLogo())
						.setVisible2(true)
						);
	}
}

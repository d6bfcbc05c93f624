/*
 * Configures a fixed-size dynamic-screen skin on top of PassThroughSkin by overriding its layout
 * hooks. Static metric getters (208-pixel cells, spacing 16, a 1152x648 screen) feed the grid, the
 * gamble panel and the symbol highlight sizes. Several hooks combine these constants with reel or
 * overlay coordinates read from the HandlerChain at call time, so their results follow the chain.
 * The remaining overrides fill the red/black gamble panel, shift the console info slots and
 * register highlight path strings keyed by number.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;

public class DecoratorDynScreens extends PassThroughSkin {

	/**
	 * Y position given to several console slots in the info panel. It is static and not final, so
	 * a change affects every instance.
	 */
	private static int gap = 12;

	public DecoratorDynScreens(int final_pass_delay) {
		super(final_pass_delay);
	}
	
	/**
	 * Also used as the cell height in the grid hook, so grid cells are square. It is also the
	 * multiplier in the highlight default sizes.
	 */
	public static int cellWidth() {
		return 208;
	}
	
	public static int cellSpacing() {
		return 16;
	}
	
	/**
	 * Together with screenHeight, used as the position of the free-game start/end descriptor in
	 * d(...).
	 */
	public static int screenWidth() {
		return 1152;
	}
	
	public static int screenHeight() {
		return 648;
	}
	
	/**
	 * Added to 778 to give the info panel origin y of 806.
	 */
	public static int headerHeight() {
		return 28;
	}
	
	public static int footerHeight() {
		return 36;
	}
	
	/**
	 * Shared as the tile offset for both the red and the black gamble button images.
	 */
	public static int buttonWidth() {
		return 320;
	}
	
	public static int buttonHeight() {
		return 228;
	}
	
	/**
	 * Vertical offset added to most info panel elements; the win bar uses this value minus 10,
	 * which gives 64.
	 */
	int iconOffset() {
		return 74;
	}
	
	/**
	 * Reel top shifted up by 12; the index is ignored, as in every int hook here. The free-game
	 * start/end dimensions reuse this value and the value from e.
	 */
	@Override
	public int b(int index, HandlerChain chain) {
		return chain.getReelsY() - 12;
	}
	
	/**
	 * Reel left edge shifted left by 24.
	 */
	@Override
	public int e(int index, HandlerChain chain) {
		return chain.getReelsX() - 24;
	}
	
	/**
	 * The width and height hooks d and a report the full 1152x648 screen for every index.
	 */
	@Override
	public int d(int index, HandlerChain chain) {
		return screenWidth();
	}
	
	@Override
	public int a(int index, HandlerChain chain) {
		return screenHeight();
	}

	/**
	 * Constant regardless of index and chain, like c below.
	 */
	@Override
	public int f(int index, HandlerChain chain) {
		return 170;
	}
	
	@Override
	public int c(int index, HandlerChain chain) {
		return 215;
	}
	
	/**
	 * Registers an empty reflow container at the origin as the componentIdTwo buildable.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain chain) {
		return descriptor.addBuildable(GameView.componentIdTwo, ReflowContainerDescriptor.create().setPosition(0, 0));
	}

	/**
	 * Both setCellHeight and setCellWidth receive cellWidth(), so each cell is 208 by 208 with a
	 * gap of 16.
	 */
	@Override
	public GridBuilder a(GridBuilder builder, HandlerChain chain) {
		return builder.setCellHeight(cellWidth()).setCellWidth(cellWidth()).setGap(cellSpacing());
	}
	
	/**
	 * Fills the red/black gamble panel by component id. Card images come from a large sheet and a
	 * tiny sheet, each with its own tile offset (182x256 and 69x97). setCardPositions gets six x
	 * values 80 apart (0 to 400) and six y values of 0. Each of the two caption slots gets four
	 * bold Verdana fonts, sizes 260 down to 140 in steps of 40. The result message width is half
	 * of chain.getOverlayX(), so it follows the chain. The red and black buttons share a tile size
	 * and y 280 and differ only in x (125 and 700).
	 */
	@Override
	public GambleRedBlackDescriptor a(GambleRedBlackDescriptor descriptor, HandlerChain chain) {
		return descriptor
				.setGambleImageSource(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/gamble/gamble_card.jpg").setFlipped(true).setTileOffset(182, 256))
				.skipGambleImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/gamble/gamble_card_tiny.jpg").setFlipped(true).setTileOffset(69, 97))
				.setCardPositions(new int[] {0,80,160,240,320,400}, new int[] {0,0,0,0,0,0})
				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_ID, (Applicable) TextDescriptor2.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(210).setBold()).setText("${gamble_redblack_info_value_capitalized}").setSize(325, 55))
				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID, (Applicable) TextDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(260)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).setExplicitSize(175, 90))
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_ID, (Applicable) TextDescriptor2.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(210).setBold()).setText("${gamble_redblack_info_forwin_capitalized}").setSize(825, 55))
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID, (Applicable) TextDescriptor.create().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(260)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).setExplicitSize(675, 90))
				.addDescriptorAt(RedBlackGamblePanel.SECOND_CARD_PANEL_ID, (Applicable) ContainerDescriptor.create().setSize2(570, 155))
				.addDescriptorAt(RedBlackGamblePanel.PAYOUT_LABEL_ID, (Applicable) TextDescriptor2.create().setAlignment(HAlign.RIGHT).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(210).setBold()).setText("${gamble_redblack_info_history_capitalized}").setSize(550, 180))
				.addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID, (Applicable) TextAreaDescriptor.create().setPosition2(905, 90).setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).setText3("${gamble_redblack_info}").setSize6(120, 530))
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID, (Applicable) TextAreaDescriptor.create().setPosition2(905, 90).setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).setSize6(120, 530))
				.addDescriptorAt(RedBlackGamblePanel.INFO_TEXT_ID, (Applicable) TextDescriptor2.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(150)).setText("${gamble_redblack_selected_capitalized}"))
				.addDescriptorAt(RedBlackGamblePanel.RESULT_MESSAGE_ID, (Applicable) TextDescriptor2.create().setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230)).setText("${gamble_redblack_info_gratulation_capitalized}").setSize(chain.getOverlayX()/2, 315))
				.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/novo/gamblebutton_r.png").setTileOffset(buttonWidth(), buttonHeight())).setOffset4(125, 280))
				.addDescriptorAt(RedBlackGamblePanel.PAYOUT_BUTTON_ID, (Applicable) TextAreaDescriptor.create().setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(190).setBold()))
				.addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID, (Applicable) ContainerDescriptor.create().setSize2(485, 270))
				.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/novo/gamblebutton_b.png").setTileOffset(buttonWidth(), buttonHeight())).setOffset4(700, 280))
				.addDescriptorAt(RedBlackGamblePanel.CARD_TEXT_ID, (Applicable) TextAreaDescriptor.create().setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(190).setBold()))
			;
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder descriptor, HandlerChain chain) {
		// Origin y is headerHeight() + 778 = 806. Each listed element gets a y offset of
		// iconOffset() (74, or 64 for the win bar). reservedSlot8, the credits and games labels
		// and reservedSlot1, 2 and 4 also get a y position of gap (12). The alt, message and bet
		// labels get only the offset.
		return descriptor
				.setOrigin(414, headerHeight() + 778)
				.applyModifier(ConsolePanel.reservedSlot8, OffsetDescriptor.create().setOffsetY(iconOffset())).applyModifier(ConsolePanel.reservedSlot8, PositionDescriptor.create().setY(gap))
				.applyModifier(ConsolePanel.creditsLabelId, OffsetDescriptor.create().setOffsetY(iconOffset())).applyModifier(ConsolePanel.creditsLabelId, PositionDescriptor.create().setY(gap))
				.applyModifier(ConsolePanel.altLabelId, OffsetDescriptor.create().setOffsetY(iconOffset()))
				.applyModifier(ConsolePanel.winBarId, OffsetDescriptor.create().setOffsetY(iconOffset()-10))
				.applyModifier(ConsolePanel.messageLabelId, OffsetDescriptor.create().setOffsetY(iconOffset()))
				.applyModifier(ConsolePanel.betLabelId, OffsetDescriptor.create().setOffsetY(iconOffset()))
				.applyModifier(ConsolePanel.gamesLabelId, OffsetDescriptor.create().setOffsetY(iconOffset())).applyModifier(ConsolePanel.gamesLabelId, PositionDescriptor.create().setY(gap))
				.applyModifier(ConsolePanel.reservedSlot1, OffsetDescriptor.create().setOffsetY(iconOffset())).applyModifier(ConsolePanel.reservedSlot1, PositionDescriptor.create().setY(gap))
				.applyModifier(ConsolePanel.reservedSlot2, OffsetDescriptor.create().setOffsetY(iconOffset())).applyModifier(ConsolePanel.reservedSlot2, PositionDescriptor.create().setY(gap))
				.applyModifier(ConsolePanel.reservedSlot4, OffsetDescriptor.create().setOffsetY(iconOffset())).applyModifier(ConsolePanel.reservedSlot4, PositionDescriptor.create().setY(gap))
				;
	}
	
	/**
	 * Registers path strings for keys 3 to 6, 11 and 12; no other key is set by this method.
	 */
	@Override
	public SymbolHighlightText j(SymbolHighlightText descriptor, HandlerChain chain) {
		return descriptor
				.putText2(3, "SX,SY6, R,SY6, SX2.15,SY15, SX2.85,SY15, L,SY6, EX,SY6")
				.putText2(4, "SX,SY14, R,SY14, SX2.14,SY5, SX2.86,SY5, L,SY14, EX,SY14")
				.putText2(5, "SX,SY11, R,SY11, SX1.55,SY17.75, SX3.45,SY17.75, L,SY11, EX,SY11")
				.putText2(6, "SX,SY9, R,SY9, SX1.65,SY2, SX3.35,SY2, L,SY9, EX,SY9")
				.putText2(11, "SX,SY12, R,SY12, MX1,SY17, R,SY16, SX3.12,SY5.2, R,SY5.2, SX4.2,SY8, EX,SY8")
				.putText2(12, "SX,SY8, R,SY8, SX1.2,SY5, R,SY5, SX3.13,SY14.9, R,SY14.9, SX4.2,SY12, EX,SY12")
				;
	}

	/**
	 * Sets path strings for keys 4 through 39. Keys 18, 22, 28, 31, 33, 35, 37 and 38 are skipped,
	 * so this method leaves them untouched.
	 */
	@Override
	public SymbolHighlightText m(SymbolHighlightText descriptor, HandlerChain chain) {
		return descriptor
				.putText2(4,"SX,SY4, R,SY4, SX1.5,MY1, R,MY1, SX2.5,MY2, R,MY2, SX3.44,MY1, R,MY1, SX4.36,SY4, EX,SY4")
				.putText2(5,"SX,SY18, R,SY18, SX1.5,MY2, R,MY2, SX2.5,MY3, R,MY3, SX3.43,MY2, R,MY2, SX4.2,SY18, EX,SY18")
				.putText2(6,"SX,SY25, R,SY25, SX1.5,MY1, R,MY1, SX2.45,MY0, R,MY0, SX3.5,MY1, R,MY1, SX4.275,SY25, EX,SY25")
				.putText2(7,"SX,SY38, R,SY38, SX1.45,MY2, R,MY2, SX2.625,SY13, R,SY13, SX3.475,MY2, R,MY3, SX4.65,SY38, EX,SY38")
				.putText2(8,"SX,SY2, R,SY2, MX3,SY2, R,SY2, SX4,SY9, EX,SY9")
				.putText2(9,"SX,SY9, R,SY9, SX4.525,SY2, EX,SY2")
				.putText2(10,"SX,SY32, R,SY32, SX4.485,SY39, EX,SY39")
				.putText2(11,"SX,SY39, R,SY39, SX4.05,SY32, EX,SY32")
				.putText2(12,"SX,SY1, R,SY1, SX1.245,SY12, EX,SY12")
				.putText2(13,"SX,SY15, R,SY15, SX4.05,SY22, EX,SY22")
				.putText2(14,"SX,SY26, R,SY26, SX4.15,SY19, EX,SY19")
				.putText2(15,"SX,SY40, R,SY40, SX1.15,SY31, EX,SY31")
				.putText2(16,"SX,SY14, R,SY14, SX1.65,SY1, EX,SY1")
				.putText2(17,"SX,SY12, R,SY12, SX1.655,SY29, EX,SY29")
				.putText2(19,"SX,SY31, R,SY31, SX1.625,SY41, EX,SY41")
				.putText2(20,"SX,SY3, R,SY3, SX3.475,MY1, R,MY1, SX4.4,SY26, EX,SY26")
				.putText2(21,"SX,SY19, R,SY19, SX3.475,MY2, R,MY2, SX4.275,SY37, EX,SY37")
				.putText2(23,"SX,SY37, R,SY37, SX3.475,MY2, R,MY2, SX4.475,SY15, EX,SY15")
				.putText2(24,"SX,SY7, R,SY7, SX1.475,MY1, R,MY1, SX2.475,SY27, EX,SY27")
				.putText2(25,"SX,SY16, R,SY16, SX1.44,MY2, R,MY2, SX2.53,SY40, EX,SY40")
				.putText2(26,"SX,SY27, R,SY27, SX1.475,MY1, R,MY1, SX2.475,SY3, EX,SY3")
				.putText2(27,"SX,SY41, R,SY41, SX1.475,MY2, R,MY2, SX2.4,SY16, EX,SY16")
				.putText2(29,"SX,SY11, R,SY11, SX2.21,SY6, R,SY6, SX3.135,SY11, EX,SY11")
				.putText2(30,"SX,SY30, R,SY30, SX2.375,SY38, R,SY38, SX3.22,SY30, EX,SY30")
				.putText2(32,"SX,SY6, R,SY6, SX1.45,SY14.9, R,SY14.9, SX4.225,SY6, EX,SY6")
				.putText2(34,"SX,SY24, R,SY24, SX2.15,SY19, R,SY19, SX3.2,SY24, EX,SY24")
				.putText2(36,"SX,SY10, R,SY10, SX1.4,SY4, R,SY4, SX4.05,SY10, EX,SY10")
				.putText2(39,"SX,SY33, R,SY33, SX1.5175,SY40, MX3,SY40, L,SY33, EX,SY33")
				;
	}
	
	/**
	 * Default width is 208*5 + 16*4 + 80 + 5 + 80 = 1269, the same literal width that g and i use.
	 * Height is reelsY + 208*3 + 5 = reelsY + 629. The offset's y also follows chain.getReelsY().
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText descriptor,HandlerChain chain) {
		return descriptor.setPosition2(133, 0).setCount(4).setSpacing(1).setAlignment(39)
				.setDefaultSize(cellWidth()*5 + cellSpacing()*4 + 80 + 5 + 80, chain.getReelsY()+cellWidth()*3 + 5)
				.setOffset(83,chain.getReelsY())
				;
	}

	/**
	 * Same default size as a, but the offset x is 81 rather than 83, and a line height of 30 is
	 * set.
	 */
	@Override
	public SymbolHighlightText b(SymbolHighlightText descriptor, HandlerChain chain) {
		return descriptor.setPosition2(133, 0)
				.setDefaultSize(cellWidth()*5 + cellSpacing()*4 + 80 + 5 + 80, chain.getReelsY()+cellWidth()*3 + 5)
				.setOffset(80+1,chain.getReelsY())
				.setLineHeight(30)
				;
	}
	
	/**
	 * The height margin is 15 rather than 5, which gives reelsY + 639. Unlike a and b, this method
	 * sets no offset.
	 */
	@Override
	public SymbolHighlightText c(SymbolHighlightText descriptor,	HandlerChain chain) {
		return descriptor.setPosition2(133, 0).setAlignment(11)
				.setLineHeight(60)
				.setDefaultSize(cellWidth()*5 + cellSpacing()*4 + 80 + 5 + 80, chain.getReelsY() + cellWidth()*3 + 15)
				;
	}	

	/**
	 * Default size equals the one from a: 1269 wide and 624 + reelsY + 5 = reelsY + 629 high,
	 * since 624 is three 208-pixel cells. Path strings are set for every key from 4 to 49 with
	 * none skipped, unlike m.
	 */
	@Override
	public SymbolHighlightText g(SymbolHighlightText descriptor, HandlerChain chain) {
		return descriptor
				.setPosition2(133, 0)
				.setDefaultSize(1269, 624+chain.getReelsY() + 5)
				.setOffset(83, chain.getReelsY())
				.setLineHeight(10)
				.setAlignment(14)
				.putText2(4 ,"SX,SY4,  R,SY4,  MX2,SY38.5,    L,SY4, EX,SY4")
				.putText2(5 ,"SX,SY29, SX0.99,SY29, MX2,SY54.3, SX4.01,SY29, EX,SY29")
				.putText2(6 ,"SX,SY30, SX0.99,SY30, MX2,SY7, SX4.01,SY30,  EX,SY30")
				.putText2(7 ,"SX,SY55, R,SY55, MX2,SY21,  L,SY55, EX,SY55")
				.putText2(8 ,"SX,SY1,  R,SY1,  SX3.2,SY1,   L,SY19, EX,SY19")
				.putText2(9 ,"SX,SY19, R,SY19, SX3.7,SY19,  L,SY5,  EX,SY5")
				.putText2(10,"SX,SY40, R,SY40, SX3.7,SY40,  L,SY54, EX,SY54")
				.putText2(11,"SX,SY58, R,SY58, SX3.2,SY58,  L,SY40, EX,SY40")
				.putText2(12,"SX,SY3,  R,SY3,  SX1.06,SY15, EX,SY15")
				.putText2(13,"SX,SY21, R,SY21, MX3,SY21,    L,SY33, EX,SY33")
				.putText2(14,"SX,SY38, R,SY38, MX3,SY38,    L,SY26, EX,SY26")
				.putText2(15,"SX,SY56, R,SY56, SX1.1,SY44,  EX,SY44")
				.putText2(16,"SX,SY15, R,SY15, SX1.7,SY3,     EX,SY3")
				.putText2(17,"SX,SY25, R,SY25, SX1.5,SY38,  L,SY38, EX,SY38")
				.putText2(18,"SX,SY34, R,SY34, SX1.5,SY21,  L,SY21, EX,SY21")
				.putText2(19,"SX,SY44, R,SY44, SX1.64,SY56, EX,SY56")
				.putText2(20,"SX,SY5,  SX2.48,SY5, L,SY32,  EX,SY32")
				.putText2(21,"SX,SY27, SX2.88,SY27, L,SY58, EX,SY58")
				.putText2(22,"SX,SY32, SX2.94,SY32, L,SY1,  EX,SY1")
				.putText2(23,"SX,SY54, SX2.52,SY54, L,SY27,  EX,SY27")
				.putText2(24,"SX,SY7,  R,SY7,  SX2.2,SY34, EX,SY34")
				.putText2(25,"SX,SY28, R,SY28, SX2.36,SY52, EX,SY52")
				.putText2(26,"SX,SY31, R,SY31, SX2.4,SY7,  EX,SY7")
				.putText2(27,"SX,SY52, R,SY52, SX2.24,SY25, EX,SY25")
				.putText2(28,"SX,SY2,  R,SY2,  MX2,SY22,    L,SY2,  EX,SY2")
				.putText2(29,"SX,SY18, R,SY18, MX2,SY6,     L,SY18, EX,SY18")
				.putText2(30,"SX,SY41, R,SY41, MX2,SY53.5,    L,SY41, EX,SY41")
				.putText2(31,"SX,SY57, R,SY57, MX2,SY37,    L,SY57, EX,SY57")
				.putText2(32,"SX,SY6,  R,SY6,  SX1.1,SY16,  R,SY16, SX4.48,SY6,   EX,SY6")
				.putText2(33,"SX,SY22, R,SY22, MX2,SY38,    L,SY22, EX,SY22")
				.putText2(34,"SX,SY37, R,SY37, MX2,SY21,    L,SY37, EX,SY37")
				.putText2(35,"SX,SY53, R,SY53, SX1.15,SY43, SX3.85,SY43, L,SY53, EX,SY53")
				.putText2(36,"SX,SY16, R,SY16, SX1.34,SY8,  SX3.66,SY8,  L,SY16, EX,SY16")
				.putText2(37,"SX,SY24, R,SY24, SX1.21,SY34, SX3.79,SY34, L,SY24, EX,SY24")
				.putText2(38,"SX,SY35, R,SY35, SX1.21,SY26, SX3.79,SY26, L,SY35, EX,SY35")
				.putText2(39,"SX,SY43, R,SY43, SX1.34,SY51, SX3.66,SY51, L,SY43, EX,SY43")
				.putText2(40,"SX,SY17, R,SY17, SX1.18,SY11,  R,SY11, SX2.15,SY17,  R,SY17, SX3.18,SY11,  R,SY11,  SX4.15,SY17, EX,SY17")
				.putText2(41,"SX,SY36, R,SY36, SX1.06,SY28, R,SY28, SX2.39,SY36, R,SY36, SX3.06,SY28, R,SY28, SX4.39,SY36, EX,SY36")
				.putText2(42,"SX,SY51, R,SY51, SX1.3,SY40,  R,SY40, SX2.33,SY51, R,SY51, SX3.3,SY40,  R,SY40, SX4.33,SY51, EX,SY51")
				.putText2(43,"SX,SY8,  R,SY8,  SX1.3,SY19,  R,SY19, SX2.33,SY8,  R,SY8,  SX3.3,SY19,  R,SY19, SX4.33,SY8,  EX,SY8")
				.putText2(44,"SX,SY23, R,SY23, SX1.35,SY36, R,SY36, SX2.41,SY23, R,SY23, SX3.35,SY36, R,SY36, SX4.41,SY23, EX,SY23")
				.putText2(45,"SX,SY42, R,SY42, SX1.25,SY50,  R,SY50, SX2.2,SY42,  R,SY42, SX3.25,SY50,  R,SY50, SX4.2,SY42, EX,SY42")
				.putText2(46,"SX,SY14, R,SY14,  MX0,SY22,   SX1.28,SY9,  R,SY9, SX3.26,SY35, R,SY35, SX4.96,SY14, EX,SY14")
				.putText2(47,"SX,SY33, R,SY33, SX1.20,SY26, R,SY26, SX3.42,SY53, R,SY53, SX4.91,SY31, EX,SY31")
				.putText2(48,"SX,SY26, R,SY26, SX1.13,SY33, R,SY33, SX3.22,SY10, R,SY10, SX4.87,SY28, EX,SY28")
				.putText2(49,"SX,SY45, R,SY45, SX1.56,SY55, R,SY55, SX3.31,SY24,  R,SY24, SX4.91,SY45,  EX,SY45")
;
	}

	/**
	 * Height 832 is four 208-pixel cells, which gives reelsY + 837. Only layout is set here, with
	 * no path strings.
	 */
	@Override
	public SymbolHighlightText i(SymbolHighlightText descriptor, HandlerChain chain) {
		return descriptor
				.setPosition2(133, 0)
				.setDefaultSize(1269, 832+chain.getReelsY() + 5)
				.setOffset(80+1, chain.getReelsY())
				.setLineHeight(10)
				.setAlignment(14);
	}
	
	/**
	 * Dimensions repeat the e and b hooks (reelsX - 24, reelsY - 12), and the position is the full
	 * screen size, 1152 by 648.
	 */
	@Override
	public FreeGameStartEndDescriptor d(FreeGameStartEndDescriptor descriptor, HandlerChain chain) {
		return descriptor.setDimensions(chain.getReelsX() - 24, chain.getReelsY() - 12).setPosition(screenWidth(), screenHeight());
	}
}

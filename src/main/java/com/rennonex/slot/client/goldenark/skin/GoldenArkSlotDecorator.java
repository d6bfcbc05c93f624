/*
 * Builds the whole visual and audio setup of one slot game by overriding the hook methods of
 * PassThroughSkin. Each hook receives the incoming descriptor and a HandlerChain, and returns the
 * descriptor to use. Most hooks ignore the incoming one and build a new one from the chain's
 * builders plus fixed asset paths and coordinates; a(ReelViewBuilder) and b(InfoPanelBuilder)
 * start from the incoming descriptor instead. The only shared state is the public static layout
 * ints and widget ids. The static ints are read whenever k or the free-game dialog hooks run, so
 * changes made before those calls take effect.
 */
package com.rennonex.slot.client.goldenark.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.SlotSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;

/**
 * Pairs of overloads with the same parameter type and the names a, b and c give alternatives of
 * one element, such as the normal and feature backgrounds or the three free-game dialogs. Private
 * and protected helpers supply the text styles that these alternatives reuse.
 */
public class GoldenArkSlotDecorator extends PassThroughSkin {

	// Reelset ids under which the paytable shows the matching expanding feature symbol
	public static int pSymbolId = 2;
	/**
	 * Reelset 3 selects the M block, with the m_g_round.png and m_gold.png images. P, M, S and C
	 * blocks all use paytable_numers_4.jpg and a label size of 27.
	 */
	public static int mSymbolId = 3;
	/**
	 * Reelset 4 selects the S block, which has the same positions as every other block: numbers at
	 * (513, 505), round image at (533, 304), label at (552, 504), icon at (838, 37).
	 */
	public static int sSymbolId = 4;
	/**
	 * Reelset 5 selects the C block, the last one drawn with paytable_numers_4.jpg.
	 */
	public static int cSymbolId = 5;
	/**
	 * Reelset 6 selects the A block, the first one drawn with paytable_numers_3.jpg and a label
	 * size of 37 instead of 27.
	 */
	public static int aSymbolId = 6;
	/**
	 * Reelset 7 selects the K block, with k_g_round.png and k_gold.png.
	 */
	public static int kSymbolId = 7;
	/**
	 * Reelset 8 selects the Q block, with q_g_round.png and q_gold.png.
	 */
	public static int qSymbolId = 8;
	/**
	 * Reelset 9 selects the J block, with j_g_round.png and j_gold.png.
	 */
	public static int jSymbolId = 9;
	/**
	 * Reelset 10 selects the '1' block. The enclosing container in k lists reelsets 1 through 10
	 * only, and none of these nine ids equals 1, so reelset 1 shows only the shared feature
	 * background and texts.
	 */
	public static int oneSymbolId = 10;
	/**
	 * Horizontal gap between the four large paytable icons. With size 50, the icons sit at x = (10
	 * + 50) * i + 700, which gives 700, 760, 820 and 880.
	 */
	public static int symbolSpacing = 10;
	/**
	 * Vertical gap between the large icon row and the small icon row. The small row's y is rowGap
	 * + symbolHeight + 62 = 2 + 50 + 62 = 114.
	 */
	public static int rowGap = 2;
	/**
	 * Width of the large paytable icons, passed to setOverrideSize together with symbolHeight.
	 */
	public static int symbolSize = 50;
	/**
	 * Copied from symbolSize once, during class initialization. Assigning symbolSize later leaves
	 * this at 50 unless it is assigned as well.
	 */
	public static int symbolHeight = symbolSize;
	/**
	 * Extra horizontal gap between small icons. At 0 the five small icons touch, each stepping 45
	 * pixels to the right.
	 */
	public static int columnOffset = 0;
	/**
	 * Size of the five small paytable icons, whose x = (columnOffset + 45) * i + 700 gives 700,
	 * 745, 790, 835 and 880. The fifth lines up with the fourth large icon at 880.
	 */
	public static int smallSymbolSize = 45;
	/**
	 * Copied from smallSymbolSize during class initialization, so it does not follow later changes
	 * to that field.
	 */
	public static int smallSymbolHeight = smallSymbolSize;
	/**
	 * Id drawn from Widget.newId() when the class loads. k uses it as the layer of the top
	 * reelset-0 paytable text "${bookofra_paytabletext0}".
	 */
	public static final int paytableTextTop = Widget.newId();
	/**
	 * Layer id of the middle reelset-0 paytable text, "${bookofra_paytabletext1}", which allows
	 * two font sizes and up to 50 lines.
	 */
	public static final int paytableTextMiddle = Widget.newId();
	/**
	 * Layer id of the lower reelset-0 paytable text, "${bookofra_paytabletext2}", which allows up
	 * to 30 lines.
	 */
	public static final int paytableTextBottom = Widget.newId();
	/**
	 * Y of the dialog box image in both free-game end panels and the retrigger panel. The dialog
	 * text adds 239, so at 20 its setBounds height argument is 259.
	 */
	public static int dialogY = 20;
	/**
	 * X of the dialog box image. The dialog text adds 164, so at 92 its first setBounds argument
	 * is 256, while its setPosition stays fixed at (724, 202).
	 */
	public static int dialogX = 92;

	/**
	 * Style for the centered free-game dialog text: eight italic bold Georgia sizes listed largest
	 * first, from 260 down to 160, yellow-gold RGB (251, 206, 42) with a 2-pixel white outline, up
	 * to 50 lines and no wrapping. Each caller then sets its own bounds, position and placeholder
	 * text.
	 */
	private DynamicTextAreaDescriptor createDialogText() {
		return DynamicTextAreaDescriptor.create().addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(260)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(250)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(240)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(230)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(220)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(200)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(180)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(160)).setColor(
				ColorDescriptor.create().setRgbComponents(251, 206, 42)).setOutline(2,
				ColorDescriptor.create().setWhite()).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(
				VAlign.CENTER).setMaxLines(50).setWrap(false);
	}

	/**
	 * Style for the info page body text: four bold Georgia sizes from 180 to 120 in yellow, with a
	 * 1-pixel white outline and 34 lines. Both callers in k replace the line limit, with 31 and
	 * 30.
	 */
	private DynamicTextAreaDescriptor createInfoText() {
		return DynamicTextAreaDescriptor.create().addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140)).addFont(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120)).setColor(
				ColorDescriptor.create().setYellow()).setOutline(1, ColorDescriptor.create().setWhite()).setMaxLines(
				34);
	}

	/**
	 * Starts from the chain's buildValueText style and overrides the font with bold Georgia 340,
	 * yellow with a white border, and line spacing 34. k uses it for the
	 * "${infopt_header_feature}" heading.
	 */
	private TextAreaDescriptor createFeatureHeader(SlotSkin skin) {
		return skin.buildValueText().setFont2(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(340)).setColor(
				ColorDescriptor.create().setYellow()).setBorder(1, ColorDescriptor.create().setWhite()).setLineSpacing(
				34);
	}

	/**
	 * Builds the root container and discards the incoming desc.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor desc, HandlerChain skin) {
		// Children are added in this order. The background goes inside a reflow container on layer
		// componentIdThree. Layer componentIdFour holds a 348x720 child layer at offset (220,
		// 100). A 256x0 container at offset (1536, 1024) groups the reels, symbols, highlights and
		// both win layouts, each under its own layer id. Layers Fifteen, Ten, Eleven, Twelve,
		// Thirteen and Nine are added with no children, and the paytable overlay comes last with
		// id componentIdButtonPanel.
		return ContainerDescriptor.create().addChildAt(
				ReflowContainerDescriptor.create().setFillPaint(HAlign.CENTER).addChild3(
						ContainerDescriptor.create().setLayer(GameView.componentIdThree).addChildAt(
								skin.getBackground()).setEnabled2(true))).addChildAt(
				ContainerDescriptor.create().setLayer(GameView.componentIdFour).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdTwentyFive).setSize2(348, 720).setOffset2(220,
								100))).addChildAt(
				ContainerDescriptor.create().setSize2(256, 0).setOffset2(1536, 1024).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdSix).addChildAt(skin.getReels())).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdSeven).addChildAt(
								skin.getSymbols())).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdEight).addChildAt(
								skin.getHighlights())).addChildAt(
						skin.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel)).addChildAt(
						skin.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow)).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true)).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdTen)).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdEleven)).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdTwelve)).addChildAt(
						ContainerDescriptor.create().setLayer(GameView.componentIdThirteen))).addChildAt(
				ContainerDescriptor.create().setLayer(GameView.componentIdNine)).addChildAt(
				skin.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
	}

	/**
	 * Main-game background: the full image game.jpg at the origin. Its counterpart b(Descriptor2)
	 * uses game_feature.jpg.
	 */
	@Override
	public Descriptor2 a(Descriptor2 desc, HandlerChain skin) {
		return
				ImageDescriptor2.create().setImageFile("game/game.jpg").setPosition(0, 0);
	}

	/**
	 * Rules body style: the chain's small value text with bold Georgia 158, yellow with a white
	 * border. The rules page in k sets its size, position, centering and 35 line spacing.
	 */
	protected TextAreaDescriptor createRulesBody(SlotSkin skin) {
		return skin.buildSmallValueText().setFont2(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(158)).setColor(
				ColorDescriptor.create().setYellow()).setBorder(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Win-line display for the main game: the chain's standard win lines, with width 67, line
	 * height 64 and the winlines.png label with argument 10.
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText desc, HandlerChain skin) {
		// b(SymbolHighlightText) builds the same chain from getAlternativeWinLines and uses width
		// 66, so the two settings differ by only that one value.
		return
				skin.getWinLines().setWidth(67).setLineHeight(64).setLabel("game/winlines.png", 10);
	}

	/**
	 * Builds a new caption and ignores desc.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption desc, HandlerChain skin) {
		// A single looped item, ga_feat_loop_3.mp3, with its two numeric arguments. The same
		// ga_end_3.mp3 is used as both footer and subtitle, and the fade time is zero.
		return SymbolHighlightCaption.create().addItem("sound/ga_feat_loop_3.mp3", 50.0D, 23327.0D).setFooter(
				"sound/ga_end_3.mp3").setSubtitle("sound/ga_end_3.mp3").setFadeTime(0);
	}

	/**
	 * Reel grid shape: 5 columns by 3 rows of 222x222 cells with gap 22. getReelGrid, used in c
	 * and e, is read from the chain, not from this method directly.
	 */
	@Override
	public GridBuilder a(GridBuilder desc, HandlerChain skin) {
		return
				GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).setGap(22);
	}

	/**
	 * Highlight images per character and integer key. A, K, Q, J and 1 have entries for 3 and 4
	 * only; their key 5 gets a video in a(FontBuilder). The gold characters H, G, F, E and D have
	 * entries for 3, 4 and 5.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder desc, HandlerChain skin) {
		// Each character reuses one image for all its keys, for example 'H' maps to a_gold_h.png
		// for 3, 4 and 5. A new key needs a further setGlyphText call with the same file.
		return
				CharGlyphBuilder.create().setGlyphText('A', 3, "game/symbols/a_h.png").setGlyphText('A', 4, "game/symbols/a_h.png").setGlyphText(
						'K', 3, "game/symbols/k_h.png").setGlyphText('K', 4, "game/symbols/k_h.png").setGlyphText('Q', 3, "game/symbols/q_h.png").setGlyphText(
						'Q', 4, "game/symbols/q_h.png").setGlyphText('J', 3, "game/symbols/j_h.png").setGlyphText('J', 4, "game/symbols/j_h.png").setGlyphText(
						'1', 3, "game/symbols/1_h.png").setGlyphText('1', 4, "game/symbols/1_h.png").setGlyphText('H', 3, "game/symbols/a_gold_h.png").setGlyphText(
						'H', 4, "game/symbols/a_gold_h.png").setGlyphText('H', 5, "game/symbols/a_gold_h.png").setGlyphText('G', 3, "game/symbols/k_gold_h.png").setGlyphText(
						'G', 4, "game/symbols/k_gold_h.png").setGlyphText('G', 5, "game/symbols/k_gold_h.png").setGlyphText('F', 3, "game/symbols/q_gold_h.png").setGlyphText(
						'F', 4, "game/symbols/q_gold_h.png").setGlyphText('F', 5, "game/symbols/q_gold_h.png").setGlyphText('E', 3, "game/symbols/j_gold_h.png").setGlyphText(
						'E', 4, "game/symbols/j_gold_h.png").setGlyphText('E', 5, "game/symbols/j_gold_h.png").setGlyphText('D', 3, "game/symbols/1_gold_h.png").setGlyphText(
						'D', 4, "game/symbols/1_gold_h.png").setGlyphText('D', 5, "game/symbols/1_gold_h.png");
	}

	/**
	 * Normal reel images, one file per character. P, M, S, C, A, K, Q, J, 1 and B map to their own
	 * names. Z, Y, X, I, H, G, F, E and D map to the gold versions of P, M, S, C, A, K, Q, J and
	 * 1, in that order. 'N' reuses b.png.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder desc, HandlerChain skin) {
		// b(CharSpriteBuilder) repeats this exact character list with _b.png files. A character
		// added here needs a matching entry there, or it has no image in that variant.
		return
				CharSpriteBuilder.create().addGlyphText('P', "game/symbols/p.png").addGlyphText('M',
						"game/symbols/m.png").addGlyphText('S', "game/symbols/s.png").addGlyphText('C', "game/symbols/c.png").addGlyphText(
						'A', "game/symbols/a.png").addGlyphText('K', "game/symbols/k.png").addGlyphText('Q', "game/symbols/q.png").addGlyphText(
						'J', "game/symbols/j.png").addGlyphText('1', "game/symbols/1.png").addGlyphText('B',
						"game/symbols/b.png").addGlyphText('Z', "game/symbols/p_gold.png").addGlyphText('Y',
						"game/symbols/m_gold.png").addGlyphText('X', "game/symbols/s_gold.png").addGlyphText('I',
						"game/symbols/c_gold.png").addGlyphText('H', "game/symbols/a_gold.png").addGlyphText('G',
						"game/symbols/k_gold.png").addGlyphText('F', "game/symbols/q_gold.png").addGlyphText('E',
						"game/symbols/j_gold.png").addGlyphText('D', "game/symbols/1_gold.png").addGlyphText('N',
						"game/symbols/b.png");
	}

	/**
	 * Video clips per character and integer key. setDefaultText gives P, M, S, C, B and N a short
	 * clip. setText adds long clips for P, M, S and C at 4 and 5, b_long.flv for B and N at 6, and
	 * one clip for each key 2 through 5 of the gold characters Z, Y, X and I.
	 */
	@Override
	public FontBuilder a(FontBuilder desc, HandlerChain skin) {
		// A, K, Q, J and 1 get a clip only at key 5, which complements the 3 and 4 images in
		// a(CharGlyphBuilder). H, G, F, E and D get no clip here at all.
		return
				FontBuilder.create().setText('A', 5, "game/video/a.flv").setText('K', 5, "game/video/k.flv").setText('Q', 5, "game/video/q.flv").setText(
						'J', 5, "game/video/j.flv").setText('1', 5, "game/video/1.flv").setDefaultText('P',
						"game/video/p_short.flv").setDefaultText('M', "game/video/m_short.flv").setDefaultText('S',
						"game/video/s_short.flv").setDefaultText('C', "game/video/c_short.flv").setDefaultText('B',
						"game/video/b_short.flv").setText('B', 6, "game/video/b_long.flv").setDefaultText('N',
						"game/video/b_short.flv").setText('N', 6, "game/video/b_long.flv").setText('P', 4,
						"game/video/p_long.flv").setText('M', 4, "game/video/m_long.flv").setText('S', 4,
						"game/video/s_long.flv").setText('C', 4, "game/video/c_long.flv").setText('P', 5,
						"game/video/p_long.flv").setText('M', 5, "game/video/m_long.flv").setText('S', 5,
						"game/video/s_long.flv").setText('C', 5, "game/video/c_long.flv").setText('Y', 2,
						"game/video/m_f.flv").setText('Y', 3, "game/video/m_f.flv").setText('Y', 4,
						"game/video/m_f.flv").setText('Y', 5, "game/video/m_f.flv").setText('I', 2,
						"game/video/c_f.flv").setText('I', 3, "game/video/c_f.flv").setText('I', 4,
						"game/video/c_f.flv").setText('I', 5, "game/video/c_f.flv").setText('X', 2,
						"game/video/s_f.flv").setText('X', 3, "game/video/s_f.flv").setText('X', 4,
						"game/video/s_f.flv").setText('X', 5, "game/video/s_f.flv").setText('Z', 2,
						"game/video/p_f.flv").setText('Z', 3, "game/video/p_f.flv").setText('Z', 4,
						"game/video/p_f.flv").setText('Z', 5, "game/video/p_f.flv");
	}

	/**
	 * The only a-overload that extends the incoming desc instead of creating a builder, so values
	 * already set on desc are kept unless a call below replaces them.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder desc, HandlerChain skin) {
		// Sounds per character and key. P, M, S and C use a long sound at 5 and 4, a short one at
		// 3, and a win file from the res/novo classpath folder at 2. A, K, Q, J and 1 use
		// ga_big_win_1b at 5, ga_med_win_2 at 4 and novo win2 at 3. B and N use brd_f_trigger at 3
		// to 5. Then come the spin-end sound with its numeric arguments and variant 2.
		return
				desc.setSymbol('P', 5, "sound/brd_explorer_long.mp3").setSymbol('P', 4, "sound/brd_explorer_long.mp3").setSymbol(
						'P', 3, "sound/brd_explorer_short.mp3").setSymbol(
						'P', 2, "/com/rennonex/slot/client/res/novo/win10.mp3").setSymbol('M', 5,
						"sound/brd_mummy_long.mp3").setSymbol('M', 4, "sound/brd_mummy_long.mp3").setSymbol('M', 3,
						"sound/brd_mummy_short.mp3").setSymbol('M', 2,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('S', 5,
						"sound/brd_statue_long.mp3").setSymbol('S', 4, "sound/brd_statue_long.mp3").setSymbol('S', 3,
						"sound/brd_statue_short.mp3").setSymbol('S', 2, "/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol(
						'C', 5, "sound/brd_scarab_long.mp3").setSymbol('C', 4, "sound/brd_scarab_long.mp3").setSymbol(
						'C', 3, "sound/brd_scarab_short.mp3").setSymbol('C', 2,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('A', 5,
						"sound/ga_big_win_1b.mp3").setSymbol('A', 4, "sound/ga_med_win_2.mp3").setSymbol('A', 3,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('K', 5,
						"sound/ga_big_win_1b.mp3").setSymbol('K', 4, "sound/ga_med_win_2.mp3").setSymbol('K', 3,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('Q', 5,
						"sound/ga_big_win_1b.mp3").setSymbol('Q', 4, "sound/ga_med_win_2.mp3").setSymbol('Q', 3,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('J', 5,
						"sound/ga_big_win_1b.mp3").setSymbol('J', 4, "sound/ga_med_win_2.mp3").setSymbol('J', 3,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('1', 5,
						"sound/ga_big_win_1b.mp3").setSymbol('1', 4, "sound/ga_med_win_2.mp3").setSymbol('1', 3,
						"/com/rennonex/slot/client/res/novo/win2.mp3").setSymbol('B', 3,
						"sound/brd_f_trigger.mp3").setSymbol('B', 4, "sound/brd_f_trigger.mp3").setSymbol('B', 5,
						"sound/brd_f_trigger.mp3").setSymbol('N', 3, "sound/brd_f_trigger.mp3").setSymbol('N', 4,
						"sound/brd_f_trigger.mp3").setSymbol('N', 5, "sound/brd_f_trigger.mp3").setSpinWithEnd(
						"sound/countup_silent.mp3", 0D, 500, 250).setVariant(2);
	}

	/**
	 * Free-game start panel: the chain's free-spins panel with one text child, styled by
	 * buildFreeSpinsTextStyle, showing the "${freespins_won}" placeholder.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor desc, HandlerChain skin) {
		return
				skin.buildFreeSpinsPanel().withChild(skin.buildFreeSpinsTextStyle().setText("${freespins_won}"));
	}

	/**
	 * Feature-mode background, the full image game_feature.jpg at the origin, paired with
	 * a(Descriptor2).
	 */
	@Override
	public Descriptor2 b(Descriptor2 desc, HandlerChain skin) {
		return
				ImageDescriptor2.create().setImageFile("game/game_feature.jpg").setPosition(0, 0);
	}

	/**
	 * Rules heading style: value text in bold italic Georgia 250, yellow with a white border. The
	 * rules page in k centers it in a 120x60 area at (1000, 50).
	 */
	protected TextAreaDescriptor createRulesHeader(SlotSkin skin) {
		return skin.buildValueText().setFont2(
				FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setItalic().setSize(250)).setColor(
				ColorDescriptor.create().setYellow()).setBorder(1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Feature-mode win lines: taken from getAlternativeWinLines, with the same line height and
	 * label as a(SymbolHighlightText) but width 66.
	 */
	@Override
	public SymbolHighlightText b(SymbolHighlightText desc, HandlerChain skin) {
		return
				skin.getAlternativeWinLines().setWidth(66).setLineHeight(64).setLabel("game/winlines.png", 10);
	}

	/**
	 * Image set with _b.png files for the same characters and mapping as a(CharSpriteBuilder),
	 * including 'N' sharing b_b.png with 'B'.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder desc, HandlerChain skin) {
		// Z to D again map to the gold _b files of P, M, S, C, A, K, Q, J and 1. Keep the order in
		// step with a(CharSpriteBuilder) when editing either one.
		return
				CharSpriteBuilder.create().addGlyphText('P', "game/symbols/p_b.png").addGlyphText('M',
						"game/symbols/m_b.png").addGlyphText('S', "game/symbols/s_b.png").addGlyphText('C', "game/symbols/c_b.png").addGlyphText(
						'A', "game/symbols/a_b.png").addGlyphText('K', "game/symbols/k_b.png").addGlyphText('Q', "game/symbols/q_b.png").addGlyphText(
						'J', "game/symbols/j_b.png").addGlyphText('1', "game/symbols/1_b.png").addGlyphText('B',
						"game/symbols/b_b.png").addGlyphText('Z', "game/symbols/p_gold_b.png").addGlyphText('Y',
						"game/symbols/m_gold_b.png").addGlyphText('X', "game/symbols/s_gold_b.png").addGlyphText('I',
						"game/symbols/c_gold_b.png").addGlyphText('H', "game/symbols/a_gold_b.png").addGlyphText('G',
						"game/symbols/k_gold_b.png").addGlyphText('F', "game/symbols/q_gold_b.png").addGlyphText('E',
						"game/symbols/j_gold_b.png").addGlyphText('D', "game/symbols/1_gold_b.png").addGlyphText('N',
						"game/symbols/b_b.png");
	}

	/**
	 * Free-game end panel with two alternative children, placed on the layers
	 * CounterPanel.positiveId and negativeId. Each has the same dialog box image and dialog text
	 * geometry. The first shows "${freespins_end_prize}" and "${freespins_end_count}" on two
	 * lines; the second shows "${freespins_end_nowin}".
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor desc, HandlerChain skin) {
		// Both children call createDialogText separately, so each gets its own text descriptor and
		// its own setText.
		return
				skin.buildFreeSpinsPanel().withChild(
						ContainerDescriptor.create().setLayer(CounterPanel.positiveId).addChildAt(
								ImageDescriptor2.create().setImage(
										ImageDescriptor.create().setFileName(
												"game/dialog_box.png"))
										.setPosition(dialogX, dialogY)).addChildAt(
								createDialogText().setBounds(dialogX + 164, dialogY + 239).setPosition(724,
										202).setText(
										"${freespins_end_prize}\n${freespins_end_count}"))).withChild(
						ContainerDescriptor.create().setLayer(CounterPanel.negativeId).addChildAt(
								ImageDescriptor2.create().setImage(
										ImageDescriptor.create().setFileName(
												"game/dialog_box.png")).setPosition(dialogX, dialogY)).addChildAt(
								createDialogText().setBounds(dialogX + 164, dialogY + 239).setPosition(724,
										202).setText("${freespins_end_nowin}")));
	}

	/**
	 * Leaves the info panel exactly as it arrives. Nothing in this class changes it.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder desc, HandlerChain skin) {
		// Returning desc itself, not a new builder, keeps whatever earlier stages of the chain
		// set.
		return desc;
	}

	/**
	 * Builds the reels for one mode at the chain's reel coordinates, with reel 0 taken from
	 * getReelDescriptor and the grid from getReelGrid. It adds a silent loop sound, the novo
	 * reelsilent title sound and a teaser overlay.
	 */
	@Override
	public Descriptor2 c(Descriptor2 desc, HandlerChain skin) {
		return
				ReelsBuilder.create().setZOrder(GameView.componentIdFourteen).setPosition(skin.getReelsX(),
						skin.getReelsY()).setReel(0, skin.getReelDescriptor()).setLayout(
						skin.getReelGrid()).setRunDuration(800).setReelGap(300).addSymbol(
						"sound/brd_silent_loop.mp3").setTitle(
						"/com/rennonex/slot/client/res/novo/reelsilent.mp3").addOverlay(
						TextLabelBuilder.create().setFontChar('N', 3).setLine(0, "sound/brd_teaser1.mp3").setLine(
								1, "sound/brd_teaser2.mp3").setLine(2, "sound/brd_teaser3.mp3").setLine(3,
								"sound/brd_teaser4.mp3").setLine(4, "sound/brd_teaser5.mp3"));
	}

	/**
	 * Retrigger panel: the dialog box image and the "${freespins_more}" dialog text go directly
	 * into the free-spins panel, without the layered alternatives that b uses.
	 */
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor desc, HandlerChain skin) {
		// The dialogX and dialogY fields are read now, so the box image lands at (92, 20) and the
		// text bounds at (256, 259) with the current values.
		return
				skin.buildFreeSpinsPanel().withChild(
						ImageDescriptor2.create().setImage(
								ImageDescriptor.create().setFileName("game/dialog_box.png")).setPosition(dialogX,
								dialogY)).withChild(
						createDialogText().setBounds(dialogX + 164, dialogY + 239).setPosition(724, 202).setText(
								"${freespins_more}"));
	}

	/**
	 * Paytable label style: the chain's paytable entry, cleared of its symbols, then given five
	 * bold Verdana sizes from 160 to 120. It is yellow with a white thickness of 1, centered and
	 * top-aligned, with default origin (180, 110) and size 36.
	 */
	protected PaytableEntry createSymbolLabel(SlotSkin skin) {
		// Every caller in k follows this with setSymbol, setPosition, setSize and setOrigin, so
		// the defaults set here apply only to what those calls leave unchanged.
		return skin.buildPaytableEntry().clearSymbols().setOrigin(180, 110).addSymbol(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).addSymbol(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150)).addSymbol(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).addSymbol(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130)).addSymbol(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120)).setFill(
				ColorDescriptor.create().setYellow()).setFont(HAlign.CENTER).setStyle(VAlign.TOP).setSize(36).setThickness(
				1, ColorDescriptor.create().setWhite());
	}

	/**
	 * Reels for the other mode: starts from skin.buildReels instead of a ReelsBuilder and adds the
	 * same five teaser sounds as c(Descriptor2), keyed on 'B' with 3 instead of 'N'.
	 */
	@Override
	public Descriptor2 d(Descriptor2 desc, HandlerChain skin) {
		return
				skin.buildReels().addOverlay(
						TextLabelBuilder.create().setFontChar('B', 3).setLine(0, "sound/brd_teaser1.mp3").setLine(
								1, "sound/brd_teaser2.mp3").setLine(2, "sound/brd_teaser3.mp3").setLine(3,
								"sound/brd_teaser4.mp3").setLine(4, "sound/brd_teaser5.mp3"));
	}

	/**
	 * Strip display at the same reel coordinates and grid as the reels, using getReelSpinConfig as
	 * its strip and a uniform transform of 50 for normal fill, on layer componentIdCounters.
	 */
	@Override
	public Descriptor2 e(Descriptor2 desc, HandlerChain skin) {
		// Reads getReelsX and getReelsY at call time, so the strip follows any change the chain
		// makes to the reel origin.
		return
				StripBuilder.create().setZOrder(GameView.componentIdCounters).setPosition(skin.getReelsX(),
						skin.getReelsY()).setStrip(skin.getReelSpinConfig()).setLayout(
						skin.getReelGrid()).setNormalFill(TransformDescriptor.create().setUniform(50));
	}

	/**
	 * Red/black gamble screen: offset from the reel origin by (-18, -22), sized 1232x708, using a
	 * large and a tiny card image. It has a 500x290 main card panel and two buttons registered
	 * under RedBlackGamblePanel's fixed ids.
	 */
	@Override
	public Descriptor2 g(Descriptor2 desc, HandlerChain skin) {
		// The buttons sit at offsets (120, 360) and (762, 360). Each has a centered bold Arial 180
		// label with a gray border and a right inset of 12: cyan RGB (0, 255, 255) on the red
		// button, white on the black one. The casts to Applicable fit the addDescriptorAt
		// parameter type.
		return
				skin.buildRedBlackGamble().setPosition(skin.getReelsX() - 18, skin.getReelsY() - 22).setDimensions(1232,
						708).setGambleImage("game/gamble_card.jpg", true).skipGamble("game/gamble_card_tiny.jpg",
						true).setHistoryGap(20).addDescriptorAt(RedBlackGamblePanel.MAIN_CARD_PANEL_ID,
						(Applicable) ContainerDescriptor.create().setSize2(500, 290)).addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID,
						(Applicable) ButtonDescriptor.create().setOrder(RedBlackGamblePanel.RED_BUTTON_ID).setOffset4(
								120, 360).setImageFile("game/b_gamble_red.png").setChildren(
								TextAreaDescriptor.create().setText3("${buttontext_gamblered}").setFont2(
										FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180)).setColor(
										ColorDescriptor.create().setRgbComponents(0, 255, 255)).setAlignment(HAlign.CENTER).setVerticalAlignment(
										VAlign.CENTER).setBorder(2, ColorDescriptor.create().setGray()).setInsets(0,
										0, 0, 12))).addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID,
						(Applicable) ButtonDescriptor.create().setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID).setOffset4(
								762, 360).setImageFile("game/b_gamble_black.png").setChildren(
								TextAreaDescriptor.create().setText3("${buttontext_gambleblack}").setFont2(
										FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180)).setColor(
										ColorDescriptor.create().setWhite()).setAlignment(HAlign.CENTER).setVerticalAlignment(
										VAlign.CENTER).setBorder(2, ColorDescriptor.create().setGray()).setInsets(0,
										0, 0, 12)));
	}

	/**
	 * Gamble background: gamble.jpg with no position call, unlike the other full-screen images,
	 * which set (0, 0) explicitly.
	 */
	@Override
	public Descriptor2 h(Descriptor2 desc, HandlerChain skin) {
		return
				ImageDescriptor2.create().setImageFile("game/gamble.jpg");
	}

	/**
	 * Info pages, passed to addDescriptor in order: the paytable, the feature info page and the
	 * rules page. The paytable puts all reelset-0 content in one ReelsetDependentContainer, and
	 * reelsets 1 to 10 in another that holds one nested container per feature id from the static
	 * fields.
	 */
	@Override
	public Descriptor2 k(Descriptor2 desc, HandlerChain skin) {
		// The first two arguments reuse g's -18 and -22 offsets plus 256 on x, and the next pair
		// repeats g's 1232x708. Small icon positions come from the static size and gap fields. The
		// seven symbol labels, the 'B' label and the mirrored "${infotable_currency}" text on
		// layer PayTable.TYPE_WIN sit outside every reelset container. The info page shows b.png
		// at the same spot under both reelset groups.
		return skin.buildPaytableInfo().setCellSize(skin.getReelsX() - 18 + 256, skin.getReelsY() - 22).setGridOrigin(
				1232, 708).addDescriptor(
				ContainerDescriptor.create().addChildAt(
						ReelsetDependentContainer.create().addReelset(0).withChild(
								ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0)).withChild(
								DynamicTextAreaDescriptor.create().setLayer(paytableTextTop).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(300)).setColor(
										ColorDescriptor.create().setYellow()).setOutline(1,
										ColorDescriptor.create().setWhite()).setBounds(430, 260).setPosition(380,
										60).setText("${bookofra_paytabletext0}").setHorizontalAlign(HAlign.CENTER).setVerticalAlign(
										VAlign.TOP)).withChild(
								DynamicTextAreaDescriptor.create().setLayer(paytableTextMiddle).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180)).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(170)).setColor(
										ColorDescriptor.create().setYellow()).setOutline(1,
										ColorDescriptor.create().setWhite()).setBounds(430, 320).setPosition(380,
										90).setText("${bookofra_paytabletext1}").setHorizontalAlign(
										HAlign.CENTER).setVerticalAlign(VAlign.TOP).setMaxLines(50).setWrap(
										false)).withChild(
								DynamicTextAreaDescriptor.create().setLayer(paytableTextBottom).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180)).setColor(
										ColorDescriptor.create().setYellow()).setOutline(1,
										ColorDescriptor.create().setWhite()).setBounds(447, 422).setPosition(346,
										110).setText("${bookofra_paytabletext2}").setHorizontalAlign(
										HAlign.CENTER).setVerticalAlign(VAlign.TOP).setMaxLines(30).setWrap(
										false)).withChild(
								DynamicTextAreaDescriptor.create().addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160)).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120)).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(80)).setColor(
										ColorDescriptor.create().setYellow()).setOutline(1,
										ColorDescriptor.create().setWhite()).setBounds(700, 26).setPosition(230,
										40).setText("${bookofra_paytabletext3}").setHorizontalAlign(HAlign.CENTER).setVerticalAlign(
										VAlign.CENTER).setWrap(true)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/p.png").setPosition(700,
										62).setOverrideSize(symbolSize, symbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/m.png").setPosition(
										(symbolSpacing + symbolSize) * 1 + 700, 62).setOverrideSize(
										symbolSize, symbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/s.png").setPosition(
										(symbolSpacing + symbolSize) * 2 + 700, 62).setOverrideSize(
										symbolSize, symbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/c.png").setPosition(
										(symbolSpacing + symbolSize) * 3 + 700, 62).setOverrideSize(
										symbolSize, symbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/a.png").setPosition(700,
										rowGap + symbolHeight + 62).setOverrideSize(
										smallSymbolSize, smallSymbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/k.png").setPosition(
										(columnOffset + smallSymbolSize) * 1 + 700, rowGap + symbolHeight + 62).setOverrideSize(
										smallSymbolSize, smallSymbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/q.png").setPosition(
										(columnOffset + smallSymbolSize) * 2 + 700, rowGap + symbolHeight + 62).setOverrideSize(
										smallSymbolSize, smallSymbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/j.png").setPosition(
										(columnOffset + smallSymbolSize) * 3 + 700, rowGap + symbolHeight + 62).setOverrideSize(
										smallSymbolSize, smallSymbolHeight)).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/1.png").setPosition(
										700 + (columnOffset + smallSymbolSize) * 4, 62 + (rowGap + symbolHeight)).setOverrideSize(
										smallSymbolSize, smallSymbolHeight))).addChildAt(
						ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(
								4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(
								10).withChild(
								ImageDescriptor2.create().setImageFile("game/paytable_f.jpg").setPosition(0, 0)).withChild(
								ReelsetDependentContainer.create().addReelset(pSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_4.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/p_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'P').setPosition(552, 504).setSize(27).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/p_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(mSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_4.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/m_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'M').setPosition(552, 504).setSize(27).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/m_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(sSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_4.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/s_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'S').setPosition(552, 504).setSize(27).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/s_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(cSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_4.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/c_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'C').setPosition(552, 504).setSize(27).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/c_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(aSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_3.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/a_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'A').setPosition(552, 504).setSize(37).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/a_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(kSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_3.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/k_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'K').setPosition(552, 504).setSize(37).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/k_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(qSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_3.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/q_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'Q').setPosition(552, 504).setSize(37).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/q_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(jSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_3.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/j_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'J').setPosition(552, 504).setSize(37).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/j_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								ReelsetDependentContainer.create().addReelset(oneSymbolId).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_numers_3.jpg").setPosition(
												513, 505)).withChild(
										ImageDescriptor2.create().setImageFile("game/paytable/1_g_round.png").setPosition(
												533, 304)).withChild(createSymbolLabel(skin).setSymbol(
												'1').setPosition(552, 504).setSize(37).setOrigin(160, 120)).withChild(
										ImageDescriptor2.create().setImageFile("game/symbols/1_gold.png").setPosition(
												838, 37).setOverrideSize(100, 100))).withChild(
								DynamicTextAreaDescriptor.create().addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140)).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(110)).setColor(
										ColorDescriptor.create().setYellow()).setOutline(1,
										ColorDescriptor.create().setWhite()).setBounds(640, 32).setPosition(196,
										110).setText("${bookofra_paytabletext4}").setHorizontalAlign(
										HAlign.RIGHT).setVerticalAlign(VAlign.CENTER).setMaxLines(30).setWrap(
										false)).withChild(
								DynamicTextAreaDescriptor.create().addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(170)).addFont(
										FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140)).setColor(
										ColorDescriptor.create().setYellow()).setOutline(1,
										ColorDescriptor.create().setWhite()).setBounds(438, 182).setPosition(354,
										80).setText("${bookofra_paytabletext2}").setHorizontalAlign(
										HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setMaxLines(30).setWrap(
										false))).addChildAt(
						createSymbolLabel(skin).setSymbol(
								'B').setPosition(476, 32).setOrigin(160, 110).setSize(38)).addChildAt(
						createSymbolLabel(skin).setSymbol('P').setPosition(186, 164).setSize(25).setOrigin(
								150, 120)).addChildAt(
						createSymbolLabel(skin).setSymbol('S').setPosition(186, 345).setSize(25).setOrigin(
								150, 120)).addChildAt(
						createSymbolLabel(skin).setSymbol('A').setPosition(288, 550).setSize(37).setOrigin(
								158, 118)).addChildAt(
						createSymbolLabel(skin).setSymbol('M').setPosition(955, 164).setSize(25).setOrigin(
								150, 120)).addChildAt(
						createSymbolLabel(skin).setSymbol('C').setPosition(948, 345).setSize(25).setOrigin(
								150, 120)).addChildAt(
						createSymbolLabel(skin).setSymbol('Q').setPosition(835, 550).setSize(37).setOrigin(
								158, 118)).addChildAt(
						skin.buildSmallDynamicText().setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.CENTER).setLayer(
								PayTable.TYPE_WIN).setBounds(45, 30).setPosition(230, 100).setText(
								"${infotable_currency}").setMirrored(true))).addDescriptor(
				ContainerDescriptor.create().addChildAt(
						ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0)).addChildAt(
						ReelsetDependentContainer.create().addReelset(0).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/b.png").setPosition(128,
										86).setOverrideSize(182, 182))).addChildAt(
						ReelsetDependentContainer.create().addReelset(1).addReelset(2).addReelset(3).addReelset(
								4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(
								10).withChild(
								ImageDescriptor2.create().setImageFile("game/symbols/b.png").setPosition(128,
										86).setOverrideSize(182, 182))).addChildAt(
						createInfoText().setMaxLines(31).setBounds(432, 86).setPosition(710, 182).setText(
								"${bookofra_paytabletext6}")).addChildAt(
						createFeatureHeader(skin).setAlignment(HAlign.LEFT).setSize6(432, 290).setPosition2(
								710, 70).setText3("${infopt_header_feature}")).addChildAt(
						ImageDescriptor2.create().setImageFile("game/paytable/paytable_selection.png").setPosition(
								70, 420)).addChildAt(
						createInfoText().setMaxLines(30).setBounds(432, 380).setPosition(740, 286).setText(
								"${bookofra_paytabletext5} ${bookofra_paytabletext5a}")).setVisible2(true)).addDescriptor(
				ContainerDescriptor.create().addChildAt(
						ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0)).addChildAt(
						createRulesHeader(skin).setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setSize6(
								120, 60).setPosition2(1000, 50).setText3("${infopt_header_rules}")).addChildAt(
						createRulesBody(skin).setSize6(85, 125).setPosition2(1070, 520).setAlignment(
								HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setLineSpacing(35).setText3(
								"${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")).setVisible2(
						true));
	}
}

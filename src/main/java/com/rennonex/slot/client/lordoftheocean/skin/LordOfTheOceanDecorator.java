/*
 * Supplies one slot game's skin by overriding the hooks of PassThroughSkin, each of which returns
 * a descriptor or builder naming the images, videos, sounds, fonts, positions and layers the
 * client should use. Most hooks drop the builder they are given and return a fresh one, either
 * from a create() factory or from a HandlerChain build method; the reel sound hook and the info
 * panel hook add to the builder passed in, and one reels hook does so when it receives a
 * ReelsBuilder. Symbols are addressed by single characters, and the letters P, M, S, C, A, K, Q, J
 * and 1 each have a partner letter (Z, Y, X, I, H, G, F, E, D) that maps to a variant file of the
 * same base image. Public static ints tie the pieces together: ids drawn from MiscUtil.nextId name
 * the dialog and paytable layers, and the BONUS_SYMBOL_ID values 2 to 10 are the reelset numbers
 * of the bonus paytable pages. Private and protected style helpers are reused so that dialogs and
 * paytable texts share fonts, colours and outlines.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PanelDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

/**
 * Holds no instance fields, so each hook's result depends only on its arguments and the public
 * static fields declared further down.
 */
public class LordOfTheOceanDecorator extends PassThroughSkin {

	/**
	 * Shared text style for the free-spin dialogs built in the three FreeGameStartEndDescriptor
	 * hooks. Each call goes through create() and the font factories again rather than returning a
	 * stored descriptor, so each dialog can set its own layer, text, bounds and position on the
	 * result.
	 */
	private DynamicTextAreaDescriptor createPanelStyle() {
		// Eight Georgia bold fonts are added in order from size 260 down to 160. All texts share
		// colour (251, 206, 42) and a 2-wide white outline, are centred both ways and have
		// wrapping off.
		return DynamicTextAreaDescriptor.create()
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(260))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(250))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(240))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(230))
				.addFont(
						FontDescriptor.create().setFont(FontFace.GEORGIA)
								.setBold().setSize(220))
				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.GEORGIA)
								.setBold()
								.setSize(200))
				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.GEORGIA)
								.setBold()
								.setSize(180))
				.addFont(
						FontDescriptor
								.create()
								.setFont(FontFace.GEORGIA)
								.setBold()
								.setSize(160))
				.setColor(
						ColorDescriptor.create().setRgbComponents(251, 206, 42))
				.setOutline(2, ColorDescriptor.create().setWhite())
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER).setWrap(false);
	}
	
	/**
	 * Header style for the paytable feature page. It starts from the chain's large dynamic text,
	 * so whatever that base already carries is kept, and then adds the settings below.
	 */
	private DynamicTextAreaDescriptor createHeaderStyle(HandlerChain handlerChain) {
		// One Verdana bold font at 340, colour (64, 255, 255), a 1-wide white outline and a limit
		// of 34 lines.
		return handlerChain.buildLargeDynamicText().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(340)).setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite()).setMaxLines(34);
	}
	
	/**
	 * Body text style for the paytable feature and rules pages. Unlike createHeaderStyle it starts
	 * from DynamicTextAreaDescriptor.create() and not from the chain. It is protected, so a
	 * subclass can change the body text of both pages in one place.
	 */
	protected DynamicTextAreaDescriptor createTextStyle(HandlerChain handlerChain) {
		// Three Verdana bold fonts at 170, 160 and 140, with the same (64, 255, 255) colour and
		// 1-wide white outline as the header.
		return 	DynamicTextAreaDescriptor.create()
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
		.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite());
	}
	
	/**
	 * Drops the given caption builder and returns a new one.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption builder, HandlerChain chain) {
		// Registers one feature background track with the values 8670.0 and 80400.0, and uses the
		// same end file for both the footer and the subtitle. Fade time is set to 0 and layer to
		// 30, and the value 100 is stored under each of four shared win sound paths.
		return SymbolHighlightCaption.create().addItem("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_background.mp3", 8670.0, 80400.0).setFooter("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_end_long.mp3").setSubtitle("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_end_long.mp3").setFadeTime(0).setLayer(30).putIntValue("/com/rennonex/slot/client/res/novo/win2.mp3", 100).putIntValue("/com/rennonex/slot/client/res/novo/win10.mp3", 100).putIntValue("/com/rennonex/slot/client/res/novo/win20.mp3", 100).putIntValue("/com/rennonex/slot/client/res/novo/win25.mp3", 100);
	}
	
	/**
	 * Main background: a fresh image descriptor for game.jpg at (0, 0). The incoming descriptor is
	 * discarded. b(Descriptor2, HandlerChain) returns the feature background in the same way.
	 */
	@Override
	public Descriptor2 a(Descriptor2 builder, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/game.jpg")
				.setPosition(0, 0);
	}
	
	/**
	 * Reel grid of 5 columns by 3 rows, with square 222 by 222 cells and a gap of 22. If the gap
	 * falls only between neighbouring cells, the grid spans 5 × 222 + 4 × 22 = 1198 across and 3 ×
	 * 222 + 2 × 22 = 710 down.
	 */
	@Override
	public GridBuilder a(GridBuilder builder, HandlerChain chain) {
		return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).setGap(22);
	}
	
	/**
	 * Glyph images keyed by a symbol character and a count of 3, 4 or 5. Each of the ten
	 * characters gets the same _h file at all three counts, so every count is listed separately.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder builder, HandlerChain chain) {
		// The partner letters H, G, F, E and D reuse the _h files of A, K, Q, J and 1. These are
		// the same pairs that the sprite hook maps to a base file and its _f variant.
		return CharGlyphBuilder.create()
				.setGlyphText('A', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_h.jpg")
				.setGlyphText('A', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_h.jpg")
				.setGlyphText('A', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_h.jpg")
				.setGlyphText('K', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_h.jpg")
				.setGlyphText('K', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_h.jpg")
				.setGlyphText('K', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_h.jpg")
				.setGlyphText('Q', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_h.jpg")
				.setGlyphText('Q', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_h.jpg")
				.setGlyphText('Q', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_h.jpg")
				.setGlyphText('J', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_h.jpg")
				.setGlyphText('J', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_h.jpg")
				.setGlyphText('J', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_h.jpg")
				.setGlyphText('1', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_h.jpg")
				.setGlyphText('1', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_h.jpg")
				.setGlyphText('1', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_h.jpg")
				
				.setGlyphText('H', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_h.jpg")
				.setGlyphText('H', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_h.jpg")
				.setGlyphText('H', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_h.jpg")
				.setGlyphText('G', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_h.jpg")
				.setGlyphText('G', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_h.jpg")
				.setGlyphText('G', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_h.jpg")
				.setGlyphText('F', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_h.jpg")
				.setGlyphText('F', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_h.jpg")
				.setGlyphText('F', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_h.jpg")
				.setGlyphText('E', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_h.jpg")
				.setGlyphText('E', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_h.jpg")
				.setGlyphText('E', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_h.jpg")
				.setGlyphText('D', 3, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_h.jpg")
				.setGlyphText('D', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_h.jpg")
				.setGlyphText('D', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_h.jpg")
				
				;
	}
	
	/**
	 * Sprite image for each symbol character in the main set. The letters come in pairs that share
	 * a base file: P with Z, M with Y, S with X, C with I, A with H, K with G, Q with F, J with E,
	 * and 1 with D. The second letter of each pair takes the _f file, and B stands alone.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder builder, HandlerChain chain) {
		
		// The digits 0 and 2 to 9 and the letter V take the _d files of P, M, S, C, A, K, Q, J, 10
		// and B, in that order. The digit 1 is absent from that group because it already carries
		// the base 10 image.
		return CharSpriteBuilder.create().
				addGlyphText('P', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p.jpg")
				.addGlyphText('Z', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p_f.jpg")
				.addGlyphText('M', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m.jpg")
				.addGlyphText('Y', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m_f.jpg")
				.addGlyphText('S', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s.jpg")
				.addGlyphText('X', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s_f.jpg")
				.addGlyphText('C', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c.jpg")
				.addGlyphText('I', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c_f.jpg")
				.addGlyphText('A', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a.jpg")
				.addGlyphText('H', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_f.jpg")
				.addGlyphText('K', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k.jpg")
				.addGlyphText('G', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_f.jpg")
				.addGlyphText('Q', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q.jpg")
				.addGlyphText('F', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_f.jpg")
				.addGlyphText('J', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j.jpg")
				.addGlyphText('E', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_f.jpg")
				.addGlyphText('1', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10.jpg")
				.addGlyphText('D', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_f.jpg")
				.addGlyphText('B', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_b.jpg")

				.addGlyphText('0', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p_d.jpg")
				.addGlyphText('2', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m_d.jpg")
				.addGlyphText('3', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s_d.jpg")
				.addGlyphText('4', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c_d.jpg")
				.addGlyphText('5', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_d.jpg")
				.addGlyphText('6', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_d.jpg")
				.addGlyphText('7', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_d.jpg")
				.addGlyphText('8', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_d.jpg")
				.addGlyphText('9', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_d.jpg")
				.addGlyphText('V', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_b_d.jpg")
				
				;
	}
	
	/**
	 * Symbol videos, in a fresh builder. P, M, S and C each get a short default file and one long
	 * file shared by counts 4 and 5. B gets a short default and a long file set under count 6
	 * alone. Characters not listed, such as A, K or the partner letters, get no entry here.
	 */
	@Override
	public FontBuilder a(FontBuilder builder, HandlerChain chain) {
		return FontBuilder.create()
				.setDefaultText('P', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_p_short_48b3b52e51c5099f.flv")
				.setText('P', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_p_long_75a1594a115196d3.flv")
				.setText('P', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_p_long_75a1594a115196d3.flv")
				.setDefaultText('M', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_m_short_5a149bff1a71cb9a.flv")
				.setText('M', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_m_long_392768da23c87100.flv")
				.setText('M', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_m_long_392768da23c87100.flv")
				.setDefaultText('S', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_s_short_042312766eca1b22.flv")
				.setText('S', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_s_long_167999e25c0e6d39.flv")
				.setText('S', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_s_long_167999e25c0e6d39.flv")
				.setDefaultText('C', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_c_short_0264638406b6e5c1.flv")
				.setText('C', 4, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_c_long_0000299b1520d667.flv")
				.setText('C', 5, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_c_long_0000299b1520d667.flv")
				.setDefaultText('B', "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_b_short_1c5b224f3347217b.flv")
		.setText('B', 6, "/com/rennonex/slot/client/lordoftheocean/res/game/video/sym_b_long_7cc67aa341a23e66.flv");
	}
	
	/**
	 * Win sounds keyed by symbol and count. They are added to the builder passed in rather than a
	 * new one, so that builder must not be null or the first call throws NullPointerException.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder builder, HandlerChain chain) {
		// B uses one long file at counts 3, 4 and 5. P, M, S and C use a long file at 5 and 4, a
		// short one at 3 and a shared file at 2. A and K share one set of three files and Q, J and
		// 1 share another, with no count-2 entry in either set. Each (character, count) pair
		// appears once, so the order of the setSymbol calls does not decide which file wins. The
		// spin end sound and the variant are set last, after the per-symbol entries.
		return builder.setSymbol('B', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_scatter_long.mp3").setSymbol('B', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_scatter_long.mp3").setSymbol('B', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_scatter_long.mp3")
				.setSymbol('P', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_topsymbol_long.mp3").setSymbol('P', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_topsymbol_long.mp3").setSymbol('P', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_topsymbol_short.mp3").setSymbol('P', 2, "/com/rennonex/slot/client/res/novo/win10.mp3")
				.setSymbol('M', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic1_long.mp3").setSymbol('M', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic1_long.mp3").setSymbol('M', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic1_short.mp3").setSymbol('M', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('S', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic2_long.mp3").setSymbol('S', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic2_long.mp3").setSymbol('S', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic2_short.mp3").setSymbol('S', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('C', 5, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic3_long.mp3").setSymbol('C', 4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic3_long.mp3").setSymbol('C', 3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_pic3_short.mp3").setSymbol('C', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3").setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3").setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3").setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3").setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3").setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win20.mp3").setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3").setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win20.mp3").setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3").setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win20.mp3").setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
				.setSpinWithEnd("/com/rennonex/slot/client/lordoftheocean/res/sound/countup_silent.mp3", 0.0, 500, 250)
				.setVariant(2);
	}
	
	/**
	 * Asks the context's resource provider for nine symbol videos, a spin-loop video and four
	 * sounds.
	 */
	@Override
	public void a(PlaybackContext ctx) {
		// The parent's version runs first, so its work on the same context is done before these
		// requests.
		super.a(ctx);
    	// If the context returned no provider, the first getVideo call would throw
    	// NullPointerException.
    	ResourceProvider manager = ctx.getResourceManager();

    	// The return values are dropped and nothing is stored in this class, so each call counts
    	// only for what it does inside the provider.
    	manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/ace_4eb99d3f4a8d330f.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/chest_1d0d7da06ac47a7d.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/jack_38db48cf3111ee59.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/king_02d3ef4934098806.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/maid_328d38c76595fb58.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/queen_5b145ac776441b6d.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/pos_0ba56edc6e55848b.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/ten_04eff8bc1a547a4f.flv");
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/statue_54e838846df7bfa4.flv");
		
		// The spin-loop video and the two feature banner sounds are requested in the same way,
		// with their results discarded.
		manager.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/spinloop_5ac3859925c83618.flv");
		manager.getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_end.mp3");
		manager.getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_loop.mp3");
		
				
		// The two effect sounds come last and are also only requested.
		manager.getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/brd_fx_thud.mp3");
    	manager.getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/brd_fx_chime.mp3");
	}
	
	/**
	 * Feature background, built like the main one: game_feature.jpg at (0, 0), with the incoming
	 * descriptor discarded.
	 */
	@Override
	public Descriptor2 b(Descriptor2 builder, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/game_feature.jpg")
				.setPosition(0, 0);
	}
	
	/**
	 * A second sprite set: the same nineteen characters as a(CharSpriteBuilder, HandlerChain), in
	 * the same order, each mapped to the _b form of its file. The digit and V entries of the main
	 * set have no counterpart here.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder builder, HandlerChain chain) {
		return CharSpriteBuilder.create()
				.addGlyphText('P', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p_b.jpg")
				.addGlyphText('Z', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p_f_b.jpg")
				.addGlyphText('M', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m_b.jpg")
				.addGlyphText('Y', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m_f_b.jpg")
				.addGlyphText('S', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s_b.jpg")
				.addGlyphText('X', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s_f_b.jpg")
				.addGlyphText('C', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c_b.jpg")
				.addGlyphText('I', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c_f_b.jpg")
				.addGlyphText('A', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_b.jpg")
				.addGlyphText('H', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_f_b.jpg")
				.addGlyphText('K', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_b.jpg")
				.addGlyphText('G', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_f_b.jpg")
				.addGlyphText('Q', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_b.jpg")
				.addGlyphText('F', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_f_b.jpg")
				.addGlyphText('J', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_b.jpg")
				.addGlyphText('E', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_f_b.jpg")
				.addGlyphText('1', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_b.jpg")
				.addGlyphText('D', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_f_b.jpg")
				.addGlyphText('B', "/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_b_b.jpg");
	}
	
	/**
	 * Reelset numbers of the bonus paytable pages built in k. A to D (2 to 5) go with P, M, S and
	 * C, and E to I (6 to 10) go with A, K, Q, J and 1. They are public and not final, so a write
	 * to one changes the reelset that the next call of k tags. The outer bonus container there
	 * still lists 1 to 10 as literal values.
	 */
	static public int BONUS_SYMBOL_ID_A = 2;
	static public int BONUS_SYMBOL_ID_B = 3;
	static public int BONUS_SYMBOL_ID_C = 4;
	static public int BONUS_SYMBOL_ID_D = 5;
	static public int BONUS_SYMBOL_ID_E = 6;
	static public int BONUS_SYMBOL_ID_F = 7;
	static public int BONUS_SYMBOL_ID_G = 8;
	static public int BONUS_SYMBOL_ID_H = 9;
	static public int BONUS_SYMBOL_ID_I = 10;
	
	/**
	 * Top row of the paytable symbol thumbnails: each big symbol is BIG_SYMBOL_SIZE wide, and the
	 * next one starts SYMBOL_GAP further on. The step is 24 + 40 = 64, giving x positions 240,
	 * 304, 368 and 432 at y 74.
	 */
	static public int SYMBOL_GAP = 24;
	/**
	 * Vertical space between the big row and the low row of thumbnails.
	 */
	static public int SYMBOL_MARGIN = 4;
	
	/**
	 * BIG_SYMBOL_HEIGHT copies the size once, during class initialisation. The size must stay
	 * declared first, since the initializer reads it by simple name. Assigning the size later
	 * leaves the height unchanged.
	 */
	static public int BIG_SYMBOL_SIZE = 40;
	static public int BIG_SYMBOL_HEIGHT = BIG_SYMBOL_SIZE;
	
	/**
	 * Low row: the step is LOW_SYMBOL_GAP + LOW_SYMBOL_SIZE = 44 from x 248, giving 248, 292, 336,
	 * 380 and 424. The row sits at y SYMBOL_MARGIN + BIG_SYMBOL_HEIGHT + 74 = 4 + 40 + 74 = 118,
	 * directly under the 40-high top row plus the 4 margin.
	 */
	static public int LOW_SYMBOL_GAP = 4;
	static public int LOW_SYMBOL_SIZE = 40;
	/**
	 * Copies LOW_SYMBOL_SIZE once, just as the big height copies its size, so it must stay
	 * declared after the size.
	 */
	static public int LOW_SYMBOL_HEIGHT = LOW_SYMBOL_SIZE;
	
	/**
	 * Free-spin start dialog built on chain.buildFreeSpinsPanel(), with the given builder ignored.
	 * It stacks the flipped dialog box at (174, 1), an empty visible container on
	 * FREESPINS_PANEL_ID, and two texts from createPanelStyle. The spins-won text sits at (600,
	 * 300) in a 316 by 194 box, and the second text at (600, 80) in a 316 by 150 box.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor builder, HandlerChain chain) {
		// Of the three dialog hooks, only this one gives its texts layer ids of their own and
		// marks them mirrored. The layer ids are static fields, read each time this method runs.
		return chain.buildFreeSpinsPanel().withChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg")).setPosition(174, 1)).
				withChild(
						ContainerDescriptor.create().setLayer(FREESPINS_PANEL_ID).setVisible2(true)
				)
				
				 .withChild(
				 		createPanelStyle()
				 		.setLayer(FREESPINS_WON_TEXT_ID)
						.setBounds(316, 194)
						.setPosition(600, 300)
						.setText("${freespins_won}").setMirrored(true)
				 	  )
				 .withChild(
				 		createPanelStyle()
				 		.setLayer(BOOKOFRA_TEXT_ID)
						.setBounds(316, 150)
						.setPosition(600, 80)
						.setText("${bookofra_paytabletext2}").setMirrored(true));
		}
	
	/**
	 * Title style for the rules page: from the chain's large dynamic text, one Verdana bold italic
	 * font at 250, colour (64, 255, 255) and a 1-wide white outline.
	 */
	protected DynamicTextAreaDescriptor createWinTextStyle(HandlerChain handlerChain) {
		return handlerChain.buildLargeDynamicText().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(250)).setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite());
	}
	
	/**
	 * Free-spin end dialog. The prize container sits on CounterPanel.positiveId and the no-win
	 * container on CounterPanel.negativeId, both at the same box (174, 1) and text (600, 300)
	 * positions. Unlike the start dialog, neither text has a layer of its own or is mirrored.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor builder, HandlerChain chain) {
		// The prize and no-win containers, keyed by CounterPanel.positiveId and NO_WIN_ID, each
		// carry their own copy of the dialog picture and text. Either one is complete on its own,
		// and moving the box means editing both copies.
		return chain.buildFreeSpinsPanel()
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId)
						.addChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg")).setPosition(174, 1))
						
				.addChild(
				createPanelStyle()
				.setBounds(316, 194)
				.setPosition(600, 300)
				.setText("${freespins_end_prize}")))
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId)
						.addChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg")).setPosition(174, 1))
						.addChild(
								createPanelStyle()
								.setBounds(316, 194)
								.setPosition(600, 300)
								.setText("${freespins_end_nowin}")))
				;
	}

	/**
	 * More-spins dialog: one flipped dialog box at (174, 1) and one panel text with
	 * ${freespins_more} at (600, 300) in a 316 by 194 box. This matches the other dialogs'
	 * geometry but has no wrapping container or layer id.
	 */
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor builder, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
				.withChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/dialogbox.jpg")).setPosition(174, 1))
				.withChild(createPanelStyle()
						.setBounds(316, 194)
						.setPosition(600, 300)
						.setText("${freespins_more}"));
	}
	
	// Reuses a given reels builder, otherwise starts from the chain's default one.
	@Override
	public Descriptor2 c(Descriptor2 builder, HandlerChain chain) {
		// A null builder fails the instanceof test, so it takes the chain branch just as any
		// non-reels descriptor does, and that descriptor is dropped. Both branches call
		// createTeaser() once, so each call adds a separate teaser.
		return builder instanceof ReelsBuilder ? ((ReelsBuilder) builder).addOverlay(createTeaser()) : chain.buildReels().addOverlay(createTeaser());
	}
	
	/**
	 * Gamble background image. No setPosition call is made, unlike the two main backgrounds placed
	 * at (0, 0).
	 */
	@Override
	public Descriptor2 h(Descriptor2 builder, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/gamble.jpg");
	}
	
	/**
	 * Teaser overlay used by both reels hooks. It is package-private, and each call builds a new
	 * label from create().
	 */
	TextLabelBuilder createTeaser() {
		// setFontChar receives 'B' and 3, and line indexes 0 to 4 receive teaser sounds 1 to 5, so
		// the lines are numbered from 0 and five are set.
		return TextLabelBuilder.create().setFontChar('B', 3)
				.setLine(0, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_teaser1.mp3")
				.setLine(1, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_teaser2.mp3")
				.setLine(2, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_teaser3.mp3")
				.setLine(3, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_teaser4.mp3")
				.setLine(4, "/com/rennonex/slot/client/lordoftheocean/res/sound/sound_teaser5.mp3");
	}
	
    /**
     * Reel strip with z-order GameView.componentIdCounters. The given descriptor is ignored, so
     * position, strip data and layout all come from the chain's reel position, reel spin config
     * and reel grid.
     */
    @Override
    public Descriptor2 e(Descriptor2 s, HandlerChain next) {
		// The normal fill is a uniform transform of 50.
		return StripBuilder.create()
				.setZOrder(GameView.componentIdCounters)
				.setPosition(next.getReelsX(), next.getReelsY())
				.setStrip(next.getReelSpinConfig())
				.setLayout(next.getReelGrid()).setNormalFill(TransformDescriptor.create().setUniform(50));
    }
    
	/**
	 * This field and the other MiscUtil fields in this class get their values during class
	 * initialisation, in the order they appear in the source. Their numbers therefore depend on
	 * declaration order and on how many ids were drawn before this class loaded. Refer to them
	 * only through these fields, never by a literal value. The dialogs and paytable read them when
	 * building descriptors, which always happens after initialisation.
	 */
	static public int PAYTABLE_RULES_TEXT_ID = MiscUtil.nextId();
	/**
	 * The won-text layer of the free-spin start dialog. It is drawn second, after
	 * PAYTABLE_RULES_TEXT_ID.
	 */
	static public int FREESPINS_WON_TEXT_ID = MiscUtil.nextId();
	/**
	 * The start dialog's second text layer, drawn third.
	 */
	static public int BOOKOFRA_TEXT_ID = MiscUtil.nextId();
	/**
	 * The layer of the empty container in the start dialog, drawn fourth.
	 */
	static public int FREESPINS_PANEL_ID = MiscUtil.nextId();
	
	/**
	 * Adds to the given info panel builder rather than a new one.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
		// Under AnimationType.FEATURE it registers a set with seven console slots added through
		// addSecond (balance, total bet, win, lines, line bet, free games and message) and the
		// gamble slot added through addThird.
		return builder.putSymbol(AnimationType.FEATURE, SymbolSetBuilder.create().addSecond(ConsolePanel.SLOT_BALANCE).addSecond(ConsolePanel.SLOT_TOTAL_BET).addSecond(ConsolePanel.SLOT_WIN).addSecond(ConsolePanel.SLOT_LINES).addSecond(ConsolePanel.SLOT_LINE_BET).addSecond(ConsolePanel.SLOT_FREE_GAMES).addSecond(ConsolePanel.SLOT_MESSAGE).addThird(ConsolePanel.SLOT_GAMBLE));
	}
	
	/**
	 * Layer of the bonus image container in k. It is the fifth id drawn, before the four RULES
	 * ids.
	 */
	static public int PAYTABLE_BONUS_ID = MiscUtil.nextId();
	
	/**
	 * Paytable built on chain.buildPaytableInfo(), with three descriptors added in order: the pay
	 * page, the feature page and the rules page on PayTable.TYPE_RULES. The pay page holds a
	 * container tagged with reelset 0 and a container tagged with reelsets 1 to 10, followed by
	 * seven chain paytable entries and a mirrored currency text on PayTable.TYPE_WIN. The
	 * reelset-0 container holds paytable.jpg, three text areas and the nine thumbnails placed with
	 * the size constants.
	 */
	@Override
	public Descriptor2 k(Descriptor2 builder, HandlerChain chain) {
		// In the reelsets 1 to 10 container, the bonus image sits on PAYTABLE_BONUS_ID, and each
		// of nine inner containers takes one BONUS_SYMBOL_ID. Reelset 1 is in the outer list but
		// no inner container uses it. Each inner page draws a numbers image at (451, 401), and the
		// symbol's _f file at (515, 195) scaled to 201 by 201 and again at (299, 98) scaled to 65
		// by 65. It also adds an entry: the high helper with numbers_5-2 for P, M, S and C, or the
		// low helper with numbers_5-3 for A, K, Q, J and 1. The four rule images on the feature
		// page share position (56, 360) and size 256, so only their layer ids tell them apart.
		return chain.buildPaytableInfo()
				.addDescriptor(ContainerDescriptor.create()
						.addChild(ReelsetDependentContainer.create().addReelset(0)
								.withSize(0, 0)
									.withChild(
											ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/paytable.jpg")
											)
									.withChild(
										DynamicTextAreaDescriptor.create()
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
											.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite())
											.setBounds(420, 282)
											.setPosition(390, 48)
											.setText("${bookofra_paytabletext}")
											.setHorizontalAlign(HAlign.CENTER)
											.setVerticalAlign(VAlign.CENTER)
											.setAutoSize(false)
									)
									.withChild(
											DynamicTextAreaDescriptor.create()
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
											.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite())
											.setBounds(420, 360)
											.setPosition(390, 80)
											.setText("${bookofra_paytabletext2}")
											.setHorizontalAlign(HAlign.CENTER)
											.setVerticalAlign(VAlign.TOP)
									)
									.withChild(
											DynamicTextAreaDescriptor.create()
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
											.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
											.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite())
											.setBounds(222, 35)
											.setPosition(266, 40)
											.setText("${bookofra_paytabletext3}")
											.setHorizontalAlign(HAlign.CENTER)
											.setVerticalAlign(VAlign.CENTER).setMaxLines(30)
											.setWrap(false)
									)
					
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p.jpg").setPosition(240, 74).setOverrideSize(BIG_SYMBOL_SIZE, BIG_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m.jpg").setPosition(240 + 1 * (SYMBOL_GAP + BIG_SYMBOL_SIZE), 74).setOverrideSize(BIG_SYMBOL_SIZE, BIG_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s.jpg").setPosition(240 + 2 * (SYMBOL_GAP + BIG_SYMBOL_SIZE), 74).setOverrideSize(BIG_SYMBOL_SIZE, BIG_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c.jpg").setPosition(240 + 3 * (SYMBOL_GAP + BIG_SYMBOL_SIZE), 74).setOverrideSize(BIG_SYMBOL_SIZE, BIG_SYMBOL_HEIGHT))
				
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a.jpg").setPosition(248, SYMBOL_MARGIN + BIG_SYMBOL_HEIGHT + 74).setOverrideSize(LOW_SYMBOL_SIZE, LOW_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k.jpg").setPosition(248 + 1 * (LOW_SYMBOL_GAP + LOW_SYMBOL_SIZE), SYMBOL_MARGIN + BIG_SYMBOL_HEIGHT + 74).setOverrideSize(LOW_SYMBOL_SIZE, LOW_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q.jpg").setPosition(248 + 2 * (LOW_SYMBOL_GAP + LOW_SYMBOL_SIZE), SYMBOL_MARGIN + BIG_SYMBOL_HEIGHT + 74).setOverrideSize(LOW_SYMBOL_SIZE, LOW_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j.jpg").setPosition(248 + 3 * (LOW_SYMBOL_GAP + LOW_SYMBOL_SIZE), SYMBOL_MARGIN + BIG_SYMBOL_HEIGHT + 74).setOverrideSize(LOW_SYMBOL_SIZE, LOW_SYMBOL_HEIGHT))
				.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10.jpg").setPosition(248 + 4 * (LOW_SYMBOL_GAP + LOW_SYMBOL_SIZE), SYMBOL_MARGIN + BIG_SYMBOL_HEIGHT + 74).setOverrideSize(LOW_SYMBOL_SIZE, LOW_SYMBOL_HEIGHT))
										)
	
						.addChild(ReelsetDependentContainer.create().withSize(0, 0).addReelset(1).addReelset(2).addReelset(3).addReelset(4).addReelset(5).addReelset(6).addReelset(7).addReelset(8).addReelset(9).addReelset(10)
							.withChild(
									ContainerDescriptor.create().
									setLayer(PAYTABLE_BONUS_ID).
									addChild(
											ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/paytable_bonus.jpg")
											)
								)
							
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_A)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-2.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))
									.withChild(createHighSymbolEntry(chain).setSymbol('P'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_p_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_B)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-2.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createHighSymbolEntry(chain).setSymbol('M'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_m_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))									
											
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_C)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-2.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createHighSymbolEntry(chain).setSymbol('S'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_s_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_D)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-2.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createHighSymbolEntry(chain).setSymbol('C'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_c_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_E)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-3.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createLowSymbolEntry(chain).setSymbol('A'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_a_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_F)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-3.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createLowSymbolEntry(chain).setSymbol('K'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_k_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_G)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-3.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createLowSymbolEntry(chain).setSymbol('Q'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_q_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_H)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-3.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createLowSymbolEntry(chain).setSymbol('J'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_j_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							.withChild(ReelsetDependentContainer.create().addReelset(BONUS_SYMBOL_ID_I)
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/numbers_5-3.png").setPosition(451, 401))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_f.jpg").setPosition(515, 195).setOverrideSize(201, 201))								
									.withChild(createLowSymbolEntry(chain).setSymbol('1'))
									.withChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_10_f.jpg").setPosition(299, 98).setOverrideSize(65, 65)))
									
							
							.withChild(DynamicTextAreaDescriptor.create()
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
									.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite())
									.setBounds(420, 142)
									.setPosition(390, 53)
									.setText("${bookofra_paytabletext2}")
									.setHorizontalAlign(HAlign.CENTER)
									.setVerticalAlign(VAlign.CENTER))
									
							.withChild(DynamicTextAreaDescriptor.create()
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
									.setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite())
									.setBounds(228, 34)
									.setPosition(326, 64)
									.setText("${bookofra_paytabletext4}")
									.setHorizontalAlign(HAlign.LEFT)
									.setVerticalAlign(VAlign.CENTER).setAutoSize(false))
							)
							.addChild(chain.buildPaytableEntry().setSymbol('B').setPosition(832, 50).setOrigin(169, 114).setSize(33))
							.addChild(chain.buildPaytableEntry().setSymbol('P').setPosition(118, 200).setOrigin(248, 138).setSize(33))
							.addChild(chain.buildPaytableEntry().setSymbol('M').setPosition(877, 200).setOrigin(248, 138).setSize(33))
							.addChild(chain.buildPaytableEntry().setSymbol('C').setPosition(175, 377).setOrigin(218, 138).setSize(33))
							.addChild(chain.buildPaytableEntry().setSymbol('S').setPosition(866, 377).setOrigin(218, 138).setSize(33))
							.addChild(chain.buildPaytableEntry().setSymbol('A').setPosition(226, 554).setOrigin(243, 106).setSize(33))
							.addChild(chain.buildPaytableEntry().setSymbol('Q').setPosition(785, 554).setOrigin(243, 106).setSize(33))
							.addChild(chain.buildSmallDynamicText().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP).setLayer(PayTable.TYPE_WIN).setBounds(492, 535).setPosition(248, 50).setMargins(0, 0, 0, 0).setText("${infotable_currency}").setColor(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setOutline(1, ColorDescriptor.create().setWhite()).setMirrored(true))
							)
			
						.addDescriptor(ContainerDescriptor.create().setVisible2(true)
									.addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/paytableback.jpg"))
									.addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/symbols/sym_b.jpg").setPosition(90, 65).setOverrideSize(182, 182))
									.addChild(createTextStyle(chain).setBounds(325, 51).setPosition(850, 210).setVerticalAlign(VAlign.CENTER).setText("${bookofra_paytabletext6}"))
									.addChild(createHeaderStyle(chain).setHorizontalAlign(HAlign.LEFT).setBounds(432, 280).setPosition(700, 100).setText("${infopt_header_feature}").setAutoSize(true))
									
									.addChild(
											ContainerDescriptor.create().setLayer(RULES_P_ID).setVisible2(true).addChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/paytable_rules_p.jpg").setFlipped(true)).setOverrideSize(256, 256).setPosition(56, 360))
											)
									.addChild(
											ContainerDescriptor.create().setLayer(RULES_M_ID).setVisible2(true).addChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/paytable_rules_m.jpg").setFlipped(true)).setOverrideSize(256, 256).setPosition(56, 360))
											)
									.addChild(
											ContainerDescriptor.create().setLayer(RULES_C_ID).setVisible2(true).addChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/paytable_rules_c.jpg").setFlipped(true)).setOverrideSize(256, 256).setPosition(56, 360))
											)
									.addChild(
											ContainerDescriptor.create().setLayer(RULES_S_ID).setVisible2(true).addChild(ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/paytable_rules_s.jpg").setFlipped(true)).setOverrideSize(256, 256).setPosition(56, 360))
											)
											
									.addChild(createTextStyle(chain).setLayer(PAYTABLE_RULES_TEXT_ID).setBounds(325, 366).setPosition(850, 310).setText("${bookofra_paytabletext5} ${bookofra_paytabletext5a}"))
							)
						.addDescriptor(ContainerDescriptor.create().setLayer(PayTable.TYPE_RULES).setVisible2(true)
									.addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/paytableback.jpg"))
									.addChild(createWinTextStyle(chain).setHorizontalAlign(HAlign.CENTER).setBounds(120, 56).setPosition(1000, 10000).setText("${infopt_header_rules}").setAutoSize(true))
									.addChild(createTextStyle(chain).setBounds(85, 131).setPosition(1070, 540).setHorizontalAlign(HAlign.CENTER).setMaxLines(35).setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} ${infopt_freegames_canbewonduringfreegames} ${infopt_freegames_samelinesandbet} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}"))
							)
							;
	}
	
	/**
	 * Starting entry for a high symbol's bonus page: a chain paytable entry at (483, 387), size
	 * 33, origin (265, 150) and a 1-wide white outline. The caller then sets the symbol. The chain
	 * is asked for a new entry on every call.
	 */
	protected PaytableEntry createHighSymbolEntry(HandlerChain handlerChain) {
		return handlerChain.buildPaytableEntry().setPosition(483, 387).setSize(33).setOrigin(265, 150).setThickness(1, ColorDescriptor.create().setWhite());
	}
	
	/**
	 * Low-symbol counterpart for A, K, Q, J and 1. It has the same x, size and outline, but y 397
	 * instead of 387 and origin (265, 102) instead of (265, 150), so it sits 10 lower.
	 */
	protected PaytableEntry createLowSymbolEntry(HandlerChain handlerChain) {
		return handlerChain.buildPaytableEntry().setPosition(483, 397).setSize(33).setOrigin(265, 102).setThickness(1, ColorDescriptor.create().setWhite());
	}
	
	/**
	 * Layers of the four rule images on the paytable feature page, for P, M, C and S. The class
	 * draws seventeen ids in all, and these four are the sixth to ninth.
	 */
	static public int RULES_P_ID = MiscUtil.nextId();
	static public int RULES_M_ID = MiscUtil.nextId();
	static public int RULES_C_ID = MiscUtil.nextId();
	static public int RULES_S_ID = MiscUtil.nextId();
	
	/**
	 * Eight more ids, drawn tenth to seventeenth and last, after the rule ids.
	 */
	static public int TEXT_ID_A = MiscUtil.nextId();
	static public int TEXT_ID_B = MiscUtil.nextId();
	static public int TEXT_ID_C = MiscUtil.nextId();
	static public int TEXT_ID_D = MiscUtil.nextId();
	static public int TEXT_ID_E = MiscUtil.nextId();
	static public int TEXT_ID_F = MiscUtil.nextId();
	static public int TEXT_ID_G = MiscUtil.nextId();
	static public int TEXT_ID_H = MiscUtil.nextId();
    
    /**
     * Red/black gamble panel from chain.buildRedBlackGamble(), with the given descriptor ignored.
     */
    @Override
    public Descriptor2 g(Descriptor2 s, HandlerChain next) {
		// The card image is flipped with tile offset (210, 299). Each button is placed at its
		// RedBlackGamblePanel id and given that same id as its order, so the slot and the order of
		// each button follow the same constant.
		return next.buildRedBlackGamble()
				.setGambleImageSource(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/gamble_card.jpg").setFlipped(true).setTileOffset(210, 299))
				.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create().setOrder(RedBlackGamblePanel.BLACK_BUTTON_ID).setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/b_black.png"))
				.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create().setOrder(RedBlackGamblePanel.RED_BUTTON_ID).setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/b_red.png"));
    }

    /**
     * Win highlight on the GameView.componentIdReelBoard layer at the chain's reel position. It
     * combines two parts: an image highlight with duration 2000, values from the chain's win line
     * config and an anchor on the reel grid; and a symbol video highlight listening to the chain's
     * symbol videos, laid out on the reel grid, with shadow on and height 2.
     */
    @Override
    public Descriptor2 l(Descriptor2 s, HandlerChain next) {
		return SymbolHighlightMultiplexer.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(next.getReelsX(), next.getReelsY())
				.add(DSymbolHighlightImage.create().setDuration(2000).setValueSource(next.getWinLineConfig()).setAnchor(next.getReelGrid()))
				.add(SymbolHighlightVideo.create().setListener(next.getSymbolVideos()).setLayout(next.getReelGrid()).enableShadow().setHeight(2)
				);
    }
    
    /**
     * Reels builder at z-order GameView.componentIdFourteen and the chain's reel position; the
     * given descriptor is ignored.
     */
    @Override
    public Descriptor2 d(Descriptor2 s, HandlerChain next) {
    	// Reel 0 gets a panel whose background is the chain's reel spin config, with bar.jpg as
    	// the primary image and the flipped megabar.jpg, tiled 8 by 5, as the secondary. The panel
    	// has width 80, height 27 and offset 300. After run duration 400 and reel gap 300,
    	// clearSymbols runs before addOverlay, so the teaser is added after the clearing.
    	return ReelsBuilder.create().setZOrder(GameView.componentIdFourteen).setPosition(next.getReelsX(), next.getReelsY()).setReel(0, 
				PanelDescriptor.create().setBackground(next.getReelSpinConfig()).setPrimaryImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/bar.jpg")).setWidth(80).setSecondaryImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/lordoftheocean/res/game/megabar.jpg").setTiling(8, 5).setFlipped(true)).setHeight(27).setOffset(300)
				).setLayout(next.getReelGrid()).setRunDuration(400).setReelGap(300).clearSymbols().addOverlay(createTeaser());
    }
	
	/**
	 * Default paytable entry, built fresh: origin (165, 130), and three Verdana bold fonts at 190,
	 * 170 and 155 added with addSymbol. The fill colour is (64, 255, 255), alignment is centred
	 * through setFont(HAlign.CENTER) and setStyle(VAlign.CENTER), and the entry has size 33 and a
	 * 1-wide white outline. The bonus page helpers set their own position and origin on entries
	 * they request from the chain.
	 */
	@Override
	public PaytableEntry a(PaytableEntry s, HandlerChain next) {
		return PaytableEntry.create().setOrigin(165, 130).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155)).setFill(ColorDescriptor.create().setRgbComponents(64, 255, 255)).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(33).setThickness(1, ColorDescriptor.create().setWhite());
	}

	
}

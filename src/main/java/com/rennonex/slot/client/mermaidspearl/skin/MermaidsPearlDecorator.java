/*
 * Base skin for this game: each override answers one chain hook with the images, sounds, symbol
 * art, offsets and paytable pages the game uses. Most overrides ignore the incoming value and
 * return a newly created builder, so anything earlier handlers set on it is dropped. The
 * container, text area and paytable-entry hooks instead adjust the incoming object. Several
 * positions are derived from the chain's getReelsX and getReelsY, so they move together if the
 * reel origin changes. Two package-level helpers create the repeated label and plus-sign
 * descriptors for the first paytable page.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SuperGameBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class MermaidsPearlDecorator extends PassThroughSkin {

	/**
	 * Returns a new image for game.jpg and ignores in, replacing whatever an earlier handler
	 * supplied.
	 */
	@Override
	public Descriptor2 a(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}
	
	/**
	 * Both components get Y at 26 above the reel top; with getReelsY() at 100, each gets 74.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain c) {
		return in
				.addBuildable(
						GameView.componentIdTen, 
						PositionDescriptor.create().setY(c.getReelsY()-26))
				.addBuildable(
						GameView.componentIdTwelve, 
							PositionDescriptor.create().setY(c.getReelsY()-26));
	}
	
	/**
	 * Adjusts the incoming area rather than replacing it: text RGB (255, 222, 0) with a 3-wide
	 * outline of RGB (255, 127, 11).
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor in, HandlerChain c) {
		return in.setPosition(858, 376).setBounds(192, 163).setColor(ColorDescriptor.create().setRgbComponents(255, 222, 0)).setOutline(3, ColorDescriptor.create().setRgbComponents(255, 127, 11));
	}
	
	/**
	 * Square cells of 225 with a gap of 18. If the gap lies between cells, neighbours start 243
	 * apart.
	 */
	@Override
	public GridBuilder a(GridBuilder in, HandlerChain c) {
		return in.setCellHeight(225).setCellWidth(225).setGap(18);
	}

	/**
	 * Returns 137 whatever value earlier handlers passed in.
	 */
	@Override
	public int f(int in, HandlerChain c) {
		return 137;
	}

	/**
	 * Builds two tables keyed by the same six thresholds, one mapping each to a sound file and one
	 * to an integer. Change a threshold in both lists so the pairs stay aligned. 400000.0 is the
	 * top key of both, and 49.99 and 99.99 share 1500.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder in, HandlerChain c) {
		return ReelViewBuilder.create()
				.setStopText(1.99, "audio/linewin1.mp3")
				.setStopText(4.99, "audio/linewin2.mp3")
				.setStopText(19.99, "audio/linewin3.mp3")
				.setStopText(49.99, "audio/linewin4.mp3")
				.setStopText(99.99, "audio/linewin5.mp3")
				.setStopText(400000.0, "audio/linewin6.mp3")
				.setStopInt(1.99, 600)
				.setStopInt(4.99, 900)
				.setStopInt(19.99, 1100)
				.setStopInt(49.99, 1500)
				.setStopInt(99.99, 1500)
				.setStopInt(400000.0, 2000)
			;
	}
	
	/**
	 * Starts from the chain's win-line builder, not from in. The height is the reel top plus 680
	 * (675 + 5), so a getReelsY() of 40 gives 720.
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText in, HandlerChain c) {
		return c.getWinLines().setDefaultSize(1353, c.getReelsY() + 675 + 5)
				.setAlignment(17)
				.putText2(6, "SX,SY9, R,SY9, SX1.625,SY2, SX3.375,SY2, L,SY9, EX,SY9");
	}
	
	/**
	 * Same size and alignment as the main win lines, but built from the alternative builder and
	 * without the extra text entry.
	 */
	@Override
	public SymbolHighlightText b(SymbolHighlightText in, HandlerChain c) {
		return c.getAlternativeWinLines().setDefaultSize(1353, c.getReelsY() + 675 + 5)
				.setAlignment(17);
	}
	
	/**
	 * Discards s and returns a new caption holding only the two sound file paths.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption s, HandlerChain c) {
		return 
				SymbolHighlightCaption.create()
				.setTitle("audio/bonusgamewon.mp3")
				.setNote("audio/bonusgameretrigger.mp3")
				;
	}
	
	/**
	 * Six card keys with _2 images. Because keys are single chars, '1' keys the 10 image.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder in, HandlerChain c) {
		return CharGlyphBuilder.create()
				.setDefaultGlyphText('A', "symbols/a_2.png")
				.setDefaultGlyphText('K', "symbols/k_2.png")
				.setDefaultGlyphText('Q', "symbols/q_2.png")
				.setDefaultGlyphText('J', "symbols/j_2.png")
				.setDefaultGlyphText('1', "symbols/10_2.png")
				.setDefaultGlyphText('9', "symbols/9_2.png")
		;
	}
	
	/**
	 * Thirteen keys, each mapped to one image. Hook b below uses the same thirteen keys with blur_
	 * file names, so a symbol added here needs a matching entry there.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder in, HandlerChain c) {
		return CharSpriteBuilder.create()
				.addGlyphText('D', "symbols/nixe.png")
				.addGlyphText('R', "symbols/schildkroete.png")
				.addGlyphText('E', "symbols/shrimp.png")
				.addGlyphText('S', "symbols/kugelfisch.png")
				.addGlyphText('G', "symbols/seepferdchen.png")
				.addGlyphText('T', "symbols/fisch.png")
				.addGlyphText('A', "symbols/a.png")
				.addGlyphText('K', "symbols/k.png")
				.addGlyphText('Q', "symbols/q.png")
				.addGlyphText('J', "symbols/j.png")
				.addGlyphText('1', "symbols/10.png")
				.addGlyphText('9', "symbols/9.png")
				.addGlyphText('M', "symbols/truhe.png")
				;
	}
	
	/**
	 * Blurred counterparts of a's images, key for key.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder in, HandlerChain c) {
		return CharSpriteBuilder.create()
				.addGlyphText('D', "symbols/blur_nixe.png")
				.addGlyphText('R', "symbols/blur_schildkroete.png")
				.addGlyphText('E', "symbols/blur_shrimp.png")
				.addGlyphText('S', "symbols/blur_kugelfisch.png")
				.addGlyphText('G', "symbols/blur_seepferdchen.png")
				.addGlyphText('T', "symbols/blur_fisch.png")
				.addGlyphText('A', "symbols/blur_a.png")
				.addGlyphText('K', "symbols/blur_k.png")
				.addGlyphText('Q', "symbols/blur_q.png")
				.addGlyphText('J', "symbols/blur_j.png")
				.addGlyphText('1', "symbols/blur_10.png")
				.addGlyphText('9', "symbols/blur_9.png")
				.addGlyphText('M', "symbols/blur_truhe.png")
				;
	}
	
	/**
	 * Only D, R, E, S, G, T and M get video files; the card letters and digits have no entry here.
	 */
	@Override
	public FontBuilder a(FontBuilder in, HandlerChain c) {
		return FontBuilder.create()
				.setDefaultText('D', "video/nixe_o0i0vymwqq.flv")
				.setDefaultText('R', "video/turtle_oijtrwzxk0.flv")
				.setDefaultText('E', "video/shrimp_hzz9muhvar.flv")
				.setDefaultText('S', "video/kugelfisch_b8hgbqohef.flv")
				.setDefaultText('G', "video/seepferdchen_eh6toxvbww.flv")
				.setDefaultText('T', "video/fisch_c6fbphcr2l.flv")
				.setDefaultText('M', "video/truhe_1z3hg16w5m.flv")
			;
	}

	/**
	 * Starts from the chain's reel builder. The overlay keys symbol M with value 2 and assigns one
	 * sound file to each index from 0 to 4, five in all.
	 */
	@Override
	public Descriptor2 d(Descriptor2 in, HandlerChain c) {
		return c.buildReels()
				.setTitleWithSize(
						"/com/rennonex/slot/client/res/reelrun_clickering.mp3",
						0.0, 2240.0, 70.0)
				.addOverlay(
						TextLabelBuilder.create()
							.setFontChar('M', 2)
							.setLine(0, "audio/reelscatter1.mp3")
							.setLine(1, "audio/reelscatter2.mp3")
							.setLine(2, "audio/reelscatter3.mp3")
							.setLine(3, "audio/reelscatter4.mp3")
							.setLine(4, "audio/reelscatter5.mp3")
						)
				;
	}

	/**
	 * Clears the inherited symbol fonts first, because addSymbol adds to the list. Without it,
	 * these four sizes (145 down to 100) would follow whatever fonts an earlier handler added.
	 */
	@Override
	public PaytableEntry a(PaytableEntry in, HandlerChain c) {
		return in.clearSymbols().addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(145))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(135))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
				.setSize(32);
	}
	
	/**
	 * Offsets the gamble view 17 left of the reel X, the same offset the super game uses in m,
	 * with dimensions 1232 by 708.
	 */
	@Override
	public Descriptor2 g(Descriptor2 in, HandlerChain c) {
		return c.buildRedBlackGamble().setPosition(c.getReelsX() - 17, 2).setDimensions(1232, 708);
	}
	
	/**
	 * New image each call; the rules and gamble pages built in k use the same gamble.jpg as their
	 * background.
	 */
	@Override
	public Descriptor2 h(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
		
	}
	
	/**
	 * Wraps a flipped ImageDescriptor of the dialog box image in a new ImageDescriptor2 placed at
	 * 127, 100.
	 */
	@Override
	public Descriptor2 j(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImage(ImageDescriptor.create().setFlipped(true).setFileName("game/dialogbox.jpg")).setPosition(127, 100);
	}
	
	/**
	 * Builds three pages from the chain's paytable info, with cell size 408 by getReelsY() - 25.
	 * The first page pairs each symbol with a 2.0-scaled copy. R, S and T sit plain at 145 and
	 * scaled at 362, with plus signs given 470. For 9, J and A the order flips, scaled at 630 and
	 * plain at 882, with signs given 691. Row values are 190, 388 and 565, and each sign's second
	 * value is 34 less (156, 354, 531). The rules and gamble pages share one layout and differ
	 * only in header and body text.
	 */
	@Override
	public Descriptor2 k(Descriptor2 in, HandlerChain c) {
		return 
				c.buildPaytableInfo()
				.setCellSize(408, c.getReelsY() - 25)
				.addDescriptor(
					ContainerDescriptor.create()
							.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0,0))
							.addChildAt(buildSymbolLabel()
									.setText("${substitute}")
									.setHorizontalAlign(HAlign.RIGHT)
									.setBounds(10, 10)
									.setPosition(180, 130))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('D')
										.setPosition(207, 20)
										.setOrigin(240, 125))
							.addChildAt(buildPlusSign().setSize(470, 156))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('R')
										.setPosition(145, 190)
										.setOrigin(205, 125))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('R')
										.setScale(2.0)
										.setPosition(362, 190)
										.setOrigin(240, 125))
							.addChildAt(buildPlusSign().setSize(470, 354))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('S')
										.setPosition(145, 388)
										.setOrigin(205, 90))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('S')
										.setScale(2.0)
										.setPosition(362, 388)
										.setOrigin(240, 90))
							.addChildAt(buildPlusSign().setSize(470, 531))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('T')
										.setPosition(145, 565)
										.setOrigin(205, 90))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('T')
										.setScale(2.0)
										.setPosition(362, 565)
										.setOrigin(240, 90))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('M')
										.setPosition(800, 20)
										.setOrigin(240, 125))
							.addChildAt(buildSymbolLabel()
									.setText("${scatter}")
									.setBounds(1055, 10)
									.setPosition(170, 150))
							.addChildAt(buildPlusSign().setSize(691, 156))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('9')
										.setScale(2.0)
										.setPosition(630, 190)
										.setOrigin(240, 125))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('9')
										.setPosition(882, 190)
										.setOrigin(205, 125))
							.addChildAt(buildPlusSign().setSize(691, 354))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('J')
										.setScale(2.0)
										.setPosition(630, 388)
										.setOrigin(240, 90))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('J')
										.setPosition(882, 388)
										.setOrigin(205, 90))
								.addChildAt(buildPlusSign().setSize(691, 531))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('A')
										.setScale(2.0)
										.setPosition(630, 565)
										.setOrigin(240, 90))
							.addChildAt(
									c.buildPaytableEntry()
										.setSymbol('A')
										.setPosition(882, 565)
										.setOrigin(205, 90))
					)
					.addDescriptor(ContainerDescriptor.create()
						.setVisible2(true)
						.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
						.addChildAt(DynamicTextAreaDescriptor.create()
								.setPosition(1232, 120)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.CENTER)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350))
								.setColor(ColorDescriptor.create().setYellow())
								.setOutline(1, ColorDescriptor.create().setWhite())
								.setBounds(0, 20)
								.setText("${infopt_header_rules}"))
						.addChildAt(DynamicTextAreaDescriptor.create()
								.setPosition(1232, 530)
								.setHorizontalAlign(HAlign.CENTER)
								.setVerticalAlign(VAlign.TOP)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(205))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
								.setText(
										"${infopt_prize_same} " + 
										"${infopt_order_lefttorightexeptscatter} " + 
										"${infopt_lines_selectedexeptscatter} " + 
										"${infopt_scatter_anyposition} " + 
										"${infopt_highestprize_eachlineandscatter} " + 
										"${infopt_added_scatterandlines} " + 
										"${infopt_paytable_shownprizes} " + 
										"${infopt_freegames_canbewonduringfreegames} "+
										"${infopt_freegames_samelinesandbet} "+
										"MINIMUMTOTALBET " + 
										"THEORETICALRTP " + 
										"${infopt_malfunction}")
								.setColor(ColorDescriptor.create().setYellow())
								.setOutline(1, ColorDescriptor.create().setWhite())
								.setMargins(80, 80, 0, 0)
								.setBounds(0, 140)))
					.addDescriptor(ContainerDescriptor.create()
							.setVisible2(true)
							.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
							.addChildAt(DynamicTextAreaDescriptor.create()
									.setPosition(1232, 120)
									.setHorizontalAlign(HAlign.CENTER)
									.setVerticalAlign(VAlign.CENTER)
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350))
									.setColor(ColorDescriptor.create().setYellow())
									.setOutline(1, ColorDescriptor.create().setWhite())
									.setBounds(0, 20)
									.setText("${infopt_header_gamblep}"))
							.addChildAt(DynamicTextAreaDescriptor.create()
									.setPosition(1232, 530)
									.setHorizontalAlign(HAlign.CENTER)
									.setVerticalAlign(VAlign.TOP).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(205))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
									.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
									.setText("${infopt_payouts_gamblep} GAMBLELIMITS ${infopt_percentage_gamblep}")
									.setColor(ColorDescriptor.create().setYellow())
									.setOutline(1, ColorDescriptor.create().setWhite())
									.setMargins(80, 80, 0, 0)
									.setBounds(0, 140)));
	}

	/**
	 * Returns a fresh label each call with bold Verdana at 130, 120 and 110, yellow fill and a
	 * white outline; callers set the text and placement.
	 */
	DynamicTextAreaDescriptor buildSymbolLabel() {
		return DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setColor(ColorDescriptor.create().setYellow());
				
	}

	/**
	 * A new plus sign each call: bold Verdana 135 on RGB (0, 255, 255) with a 1-wide white border.
	 * Callers supply its setSize values.
	 */
	TextDescriptor2 buildPlusSign() {
		return TextDescriptor2.create().
				setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(135)).
				setBackgroundColor(ColorDescriptor.create().setRgbComponents(0, 255, 255)).
				setBorder(1, ColorDescriptor.create().setWhite()).
				setText("+");
	}

	/**
	 * Reuses in when it already is a SuperGameBuilder, otherwise builds one from the chain. Both
	 * branches set the same wheel image and position getReelsX() - 17, 6, so a change must go into
	 * both.
	 */
	@Override
	public Descriptor2 m(Descriptor2 in, HandlerChain c) {
		return (in instanceof SuperGameBuilder) ?
				((SuperGameBuilder)in).setWheelImage("game/wheel.jpg").setPosition(c.getReelsX() - 17, 6):
				c.buildSuperGame().setWheelImage("game/wheel.jpg").setPosition(c.getReelsX() - 17, 6);
	}
}

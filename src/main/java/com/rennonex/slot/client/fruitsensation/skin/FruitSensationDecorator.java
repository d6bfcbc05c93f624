/*
 * Supplies this game's look to the skin chain. Each override ignores or extends the descriptor
 * passed in and returns the game's background, symbol images, win videos, reel sounds, paytable
 * styling, gamble screen or info pages. Several hooks start from objects the HandlerChain builds,
 * such as win lines, the gamble panel and paytable info. The symbol set is '7', 'B', 'M', 'P',
 * 'O', 'L' and 'C'. Only '7', 'B' and 'M' get count-specific sounds, which are the same three
 * symbols the stopping state checks for teasers.
 */
package com.rennonex.slot.client.fruitsensation.skin;

import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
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

public class FruitSensationDecorator extends PassThroughSkin {

	@Override
	public Descriptor2 a(Descriptor2 background, HandlerChain context) {
		// The descriptor passed in is ignored, and game/game.jpg is always returned.
		return ImageDescriptor2.create().setImageFile("game/game.jpg");
	}

	@Override
	public SymbolHighlightText a(SymbolHighlightText symbolHighlightText, HandlerChain context) {
		return context.getWinLines();
	}

	@Override
	public CharSpriteBuilder a(CharSpriteBuilder source, HandlerChain context) {
		// Builds a fresh map from each symbol char to its image and discards the incoming builder.
		return CharSpriteBuilder.create()
			.addGlyphText('7',"symbols/seven.jpg")
			.addGlyphText('B',"symbols/bell.jpg")
			.addGlyphText('M',"symbols/melon.jpg")
			.addGlyphText('P',"symbols/plum.jpg")
			.addGlyphText('O',"symbols/orange.jpg")
			.addGlyphText('L',"symbols/lemon.jpg")
			.addGlyphText('C',"symbols/cherries.jpg");
	}
		
	@Override
	public FontBuilder a(FontBuilder fontBuilder, HandlerChain context) {
		// Long videos are registered for every symbol at count 5, and for '7' alone at count 4 as
		// well. Each symbol also gets a separate default short video.
		return FontBuilder.create()
			.setText('7',5,"video/seven_long_5249fe067409b251.flv")
			.setText('B',5,"video/bell_long_043dc62717d06b6f.flv")
			.setText('M',5,"video/melon_long_690c89411d65b742.flv")
			.setText('P',5,"video/plum_long_4af840004c5b1e04.flv")
			.setText('O',5,"video/orange_long_222b2f7d40302188.flv")
			.setText('L',5,"video/lemon_long_5a84ee4e5de8f27d.flv")
			.setText('C',5,"video/cherries_long_499b9208248b1632.flv")
			.setText('7',4,"video/seven_long_5249fe067409b251.flv")
			.setDefaultText('7',"video/seven_short_363b2e165f797568.flv")
			.setDefaultText('B',"video/bell_short_601814106eae420a.flv")
			.setDefaultText('M',"video/melon_short_1347c38f4c93dd83.flv")
			.setDefaultText('P',"video/plum_short_630501d46d7982cc.flv")
			.setDefaultText('O',"video/orange_short_0fa3752029c35b8b.flv")
			.setDefaultText('L',"video/lemon_short_70a55d16751729d1.flv")
			.setDefaultText('C',"video/cherries_short_3b3d7c576789b809.flv");
	}


	@Override
	public ReelViewBuilder a(ReelViewBuilder back, HandlerChain context) {
		// Extends the incoming builder rather than replacing it. The addLabel thresholds rise from
		// 20.0 to 400000.0, each paired with a larger win sound. Symbol sounds exist only for '7',
		// 'B' and 'M' at counts 3, 4 and 5: long files for 4 and 5, short files for 3.
		return back.enableLooping()
			.setSpin("audio/coins.mp3", 0.0, 420)
			.setVariant(2)
			.addLabel(20.0, "audio/win_tiny.mp3")
			.addLabel(99.99,"audio/win_medium.mp3")
			.addLabel(199.99,"audio/win_large.mp3")
			.addLabel(799.99,"audio/win_xlarge.mp3")
			.addLabel(400000.0,"audio/win_xxlarge.mp3")

			.setSymbol('7', 5, "audio/seven_long.mp3")
			.setSymbol('B', 5, "audio/bell_long.mp3")
			.setSymbol('M', 5, "audio/melon_long.mp3")
			.setSymbol('7', 4, "audio/seven_long.mp3")
			.setSymbol('B', 4, "audio/bell_long.mp3")
			.setSymbol('M', 4, "audio/melon_long.mp3")
			.setSymbol('7', 3, "audio/seven_short.mp3")
			.setSymbol('B', 3, "audio/bell_short.mp3")
			.setSymbol('M', 3, "audio/melon_short.mp3");
	}

	@Override
	public PaytableEntry a(PaytableEntry entry, HandlerChain context) {
		// Clears the entry's symbols, then adds four Verdana sizes falling from 200 to 155 in
		// steps of 15, with an orange fill of RGB 233, 93, 15.
		return entry.clearSymbols()
			.setOrigin(200, 160)
		    .setSize(43)
		    .setFont(HAlign.LEFT)
		    .setStyle(VAlign.CENTER)
		    .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(200))
		    .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(185))
		    .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
		    .addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(155))
		    .setFill(ColorDescriptor.create().setRgbComponents(233, 93, 15))
		    .setThickness(-1, null);
	}
	
	/**
	 * Rules header layout: with width 1232 and margin 80, it passes 1072 and 100 to setPosition
	 * and 80 and 50 to setBounds. Its three Verdana sizes fall from 450 to 350.
	 */
	DynamicTextAreaDescriptor createRulesHeader() {
		int margin = getMargin();
		int width = getWidth();
		return DynamicTextAreaDescriptor.create()
				.setPosition(width-margin*2, 100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(450))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(400))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(350))
				.setColor(ColorDescriptor.create().setRgbComponents(0xfe, 0xd3, 0x29))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setBounds(margin, 150-100)
				;
	}

	@Override
	public SymbolHighlightText b(SymbolHighlightText symbolHighlightText, HandlerChain context) {
		// Returns the chain's alternative win lines, where the a overload returns the standard
		// ones.
		return context.getAlternativeWinLines();
	}

	@Override
	public CharSpriteBuilder b(CharSpriteBuilder source, HandlerChain context) {
		// Uses the same seven symbols as the first sprite builder, mapped to their _b image
		// variants.
		return CharSpriteBuilder.create()
			.addGlyphText('7',"symbols/seven_b.jpg")
			.addGlyphText('B',"symbols/bell_b.jpg")
			.addGlyphText('M',"symbols/melon_b.jpg")
			.addGlyphText('P',"symbols/plum_b.jpg")
			.addGlyphText('O',"symbols/orange_b.jpg")
			.addGlyphText('L',"symbols/lemon_b.jpg")
			.addGlyphText('C',"symbols/cherries_b.jpg");
	}
	
	/**
	 * Body text layout: setPosition gets 1072 and 510, and setBounds gets 80 and 150. The text is
	 * top aligned, with fonts from 170 down to 140.
	 */
	DynamicTextAreaDescriptor createInfoTextLayout() {
		int margin = getMargin();
		int width = getWidth();
		
		return DynamicTextAreaDescriptor.create()
				.setPosition(width-margin*2, 510)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(155))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setSize(140))
				.setColor(ColorDescriptor.create().setRgbComponents(0xfe, 0xd3, 0x29))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setBounds(margin, 150)
				;
	}
	
	/**
	 * Both text layouts read these fixed values, so changing either one moves the header and the
	 * body together.
	 */
	int getWidth() { return 1232; }
	int getMargin() { return 80; }
	
	@Override
	public Descriptor2 g(Descriptor2 gambleCard, HandlerChain context) {
		// Builds on the chain's red/black gamble descriptor, adding the card image and one button
		// image for each of the two button ids.
		return context.buildRedBlackGamble()
				.setGambleImage("game/gamble_card.jpg", true)
				.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID,
						(Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("game/b_gamble_r.png")))
				.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID,
						(Applicable) ButtonDescriptor.create().setButtonImage(ImageDescriptor.create().setFileName("game/b_gamble_b.png")));
	}

	@Override
	public Descriptor2 h(Descriptor2 back, HandlerChain context) {
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0);
	}

	/**
	 * Builds two pages. The first lays out the paytable image with entries for '7', 'B', 'M', 'P'
	 * and 'L' and a mirrored currency text on the win layer. The second reuses gamble.jpg as the
	 * backdrop for the rules header and body.
	 */
	@Override
	public Descriptor2 k(Descriptor2 back, HandlerChain context) {
		// The body text joins ${...} keys and bare uppercase tokens such as GAMBLELIMITS into one
		// space-separated string passed to setText.
		return  
				context.buildPaytableInfo()
					.addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0, 0))
							.addChildAt(context.buildPaytableEntry().setSymbol('7').setPosition(555, 58))
							.addChildAt(context.buildPaytableEntry().setOrigin(190, 160).setSymbol('B').setPosition(350, 269))
							.addChildAt(context.buildPaytableEntry().setOrigin(185, 160).setSymbol('M').setPosition(770, 269))
							.addChildAt(context.buildPaytableEntry().setOrigin(190, 160).setSymbol('P').setPosition(350, 485))
							.addChildAt(context.buildPaytableEntry().setOrigin(185, 160).setSymbol('L').setPosition(770, 485))
							.addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1126, 681))
							.addChildAt(context.buildDynamicText()
									.setHorizontalAlign(HAlign.LEFT)
									.setVerticalAlign(VAlign.CENTER)
									.setLayer(PayTable.TYPE_WIN)
									.setBounds(780, 50)
									.setPosition(370, 180)
									.setText("${infotable_currency}")
									.setMirrored(true)
									))
						.addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0, 0))
							.addChildAt(createRulesHeader().setText("${infopt_header_rules}"))
							.addChildAt(createInfoTextLayout().setText("${infopt_prize_same} " +
									"${infopt_order_lefttoright} " +
									"${infopt_lines_selected} " +
									"${infopt_highestprize_perselectedline} " +
									"${infopt_added_lines} " +
									"${infopt_paytable_shownprizes} " +
									"GAMBLELIMITS " +
									"MINIMUMTOTALBET " +
									"THEORETICALRTP " +
									"RTPEXPLANATION " +
									"${infopt_malfunction}"))
							.addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1126, 681))); //novo logo
	}
}

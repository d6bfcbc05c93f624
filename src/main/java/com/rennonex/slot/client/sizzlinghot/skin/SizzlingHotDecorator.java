/*
 * Base skin decorator for Sizzling Hot. It fills the shared handler chain with this game's layout:
 * a 5 by 3 reel grid, still symbol images, per-symbol win videos and sounds, the background, the
 * red/black gamble screen and a two-page paytable. Each override receives the previous builder and
 * the chain. Most ignore the input and return a fresh builder, while the reel sounds extend the
 * input, and several overrides read reel position, grid, win lines or symbol videos back from the
 * chain. All symbol tables here use the same eight characters: 7, M, G, P, O, L, C and S.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class SizzlingHotDecorator extends PassThroughSkin {

	/**
	 * Example: an input height of 100 is returned as 90.
	 */
	@Override
	public int a(int height, HandlerChain skin) {
		// moves the counters by a fixed offset
		return height - 10;
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain skin) {
	    // Adds a container tagged with SIZZLING_VIEW_ID through setLayer, 722 wide with zero
	    // height. SizzlingHotDecoratorThinClient later selects the child under this id.
	    return in.addChildAt(ContainerDescriptor.create().setLayer(SizzlingHotGameState.SIZZLING_VIEW_ID).setSize2(722, 0));
	}

	@Override
	public Descriptor2 a(Descriptor2 out1, HandlerChain skin) {
		// Ignores the incoming descriptor and uses game.jpg at the origin. The thin-client
		// decorator replaces this with its own image.
		return ImageDescriptor2.create().setImageFile("game.jpg").setPosition(0, 0);
	}

	@Override
	public SymbolHighlightText a(SymbolHighlightText selector, HandlerChain skin) {
		// Starts from the chain's win-line builder and sets two colours: full yellow (255, 255, 0)
		// and a darker yellow (150, 150, 0).
		return skin.getWinLines()
			.setImages(ColorDescriptor.create().setRgbComponents(255, 255, 0), ColorDescriptor.create().setRgbComponents(150, 150, 0));
	}

	@Override
	public GridBuilder a(GridBuilder ginn, HandlerChain skin) {
		// Ignores the input grid: 5 columns by 3 rows, square cells of 222 with a gap of 22.
		return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).setGap(22);
	}

	@Override
	public CharSpriteBuilder a(CharSpriteBuilder out, HandlerChain skin) {
		// Maps each symbol character to its still image. The same characters key the videos,
		// sounds and paytable entries below.
		return CharSpriteBuilder.create()
            .addGlyphText('7', "symbols/seven.jpg")
            .addGlyphText('M', "symbols/melon.jpg")
            .addGlyphText('G', "symbols/grapes.jpg")
            .addGlyphText('P', "symbols/plum.jpg")
            .addGlyphText('O', "symbols/orange.jpg")
            .addGlyphText('L', "symbols/lemon.jpg")
            .addGlyphText('C', "symbols/cherry.jpg")
            .addGlyphText('S', "symbols/star.jpg");
	}

	@Override
	public FontBuilder a(FontBuilder fontSelector, HandlerChain skin) {
        // Win videos are keyed by symbol and count. Cherry starts at 2 of a kind and every other
        // symbol at 3. For counts up to 4, each symbol reuses one clip, while count 5 uses a
        // second clip. Every setText key above has a matching setLeftSpacing of 600.
        return FontBuilder.create()
            .setText('C', 2, "symbols/cherry1_0e9e2cca1a9a0c00.flv")
            .setText('7', 3, "symbols/seven1_56a32c9614958284.flv")
            .setText('M', 3, "symbols/melon1_519807911945448f.flv")
            .setText('G', 3, "symbols/grapes1_3ecdb66d166aa9dc.flv")
            .setText('P', 3, "symbols/plum1_011b08b9ffe56237.flv")
            .setText('O', 3, "symbols/orange1_038ed2d369484638.flv")
            .setText('L', 3, "symbols/lemon1_7ebd9d0f65311873.flv")
            .setText('C', 3, "symbols/cherry1_0e9e2cca1a9a0c00.flv")
            .setText('S', 3, "symbols/star1_7bd2152e5385f00f.flv")
            .setText('7', 4, "symbols/seven1_56a32c9614958284.flv")
            .setText('M', 4, "symbols/melon1_519807911945448f.flv")
            .setText('G', 4, "symbols/grapes1_3ecdb66d166aa9dc.flv")
            .setText('P', 4, "symbols/plum1_011b08b9ffe56237.flv")
            .setText('O', 4, "symbols/orange1_038ed2d369484638.flv")
            .setText('L', 4, "symbols/lemon1_7ebd9d0f65311873.flv")
            .setText('C', 4, "symbols/cherry1_0e9e2cca1a9a0c00.flv")
            .setText('S', 4, "symbols/star1_7bd2152e5385f00f.flv")
            .setText('7', 5, "symbols/seven2_062e5b86206b1ee0.flv")
            .setText('M', 5, "symbols/melon2_54b8082540ef9d0c.flv")
            .setText('G', 5, "symbols/grapes2_019f1bdcfdf7436c.flv")
            .setText('P', 5, "symbols/plum2_3a8b94bd63a5ddd8.flv")
            .setText('O', 5, "symbols/orange2_0001d131a2bb35cd.flv")
            .setText('L', 5, "symbols/lemon2_16294ccd4566e10a.flv")
            .setText('C', 5, "symbols/cherry2_1734e1bb39f5f4e8.flv")
            .setText('S', 5, "symbols/star2_0e71168c66a8106d.flv")
            .setLeftSpacing('C', 2, 600)
            .setLeftSpacing('7', 3, 600)
            .setLeftSpacing('M', 3, 600)
            .setLeftSpacing('G', 3, 600)
            .setLeftSpacing('P', 3, 600)
            .setLeftSpacing('O', 3, 600)
            .setLeftSpacing('L', 3, 600)
            .setLeftSpacing('C', 3, 600)
            .setLeftSpacing('S', 3, 600)
            .setLeftSpacing('7', 4, 600)
            .setLeftSpacing('M', 4, 600)
            .setLeftSpacing('G', 4, 600)
            .setLeftSpacing('P', 4, 600)
            .setLeftSpacing('O', 4, 600)
            .setLeftSpacing('L', 4, 600)
            .setLeftSpacing('C', 4, 600)
            .setLeftSpacing('S', 4, 600)
            .setLeftSpacing('7', 5, 600)
            .setLeftSpacing('M', 5, 600)
            .setLeftSpacing('G', 5, 600)
            .setLeftSpacing('P', 5, 600)
            .setLeftSpacing('O', 5, 600)
            .setLeftSpacing('L', 5, 600)
            .setLeftSpacing('C', 5, 600)
            .setLeftSpacing('S', 5, 600)
			.setDefaultShadow(222, 222)
			.setDefaultOffset(0, 0);
	}

	@Override
	public Descriptor2 b(Descriptor2 out1, HandlerChain skin) {
		return null;
	}

	@Override
	public CharSpriteBuilder b(CharSpriteBuilder in1, HandlerChain skin) {
		// Second still-image set, using the _b files for the same eight characters.
		// SizzlingHotDecoratorThinClient swaps this builder for the chain's reel spin config.
		return CharSpriteBuilder.create()
            .addGlyphText('7', "symbols/seven_b.jpg")
            .addGlyphText('M', "symbols/melon_b.jpg")
            .addGlyphText('G', "symbols/grapes_b.jpg")
            .addGlyphText('P', "symbols/plum_b.jpg")
            .addGlyphText('O', "symbols/orange_b.jpg")
            .addGlyphText('L', "symbols/lemon_b.jpg")
            .addGlyphText('C', "symbols/cherry_b.jpg")
            .addGlyphText('S', "symbols/star_b.jpg");
	}

	@Override
	public ReelViewBuilder a(ReelViewBuilder inBuilder1, HandlerChain skin) {
		// Extends the incoming builder instead of replacing it. It enables looping and adds one
		// sound per symbol and count, on the same keys as the win videos: cherry from 2, the
		// others from 3, up to 5.
		return inBuilder1
			.enableLooping()
            .setSymbol('C', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
            .setSymbol('7', 3, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
            .setSymbol('M', 3, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
            .setSymbol('G', 3, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
            .setSymbol('P', 3, "/com/rennonex/slot/client/res/novo/win20.mp3")
            .setSymbol('O', 3, "/com/rennonex/slot/client/res/novo/win20.mp3")
            .setSymbol('L', 3, "/com/rennonex/slot/client/res/novo/win20.mp3")
            .setSymbol('C', 3, "/com/rennonex/slot/client/res/novo/win20.mp3")
            .setSymbol('S', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
            .setSymbol('7', 4, "/com/rennonex/slot/client/res/novo/triumph.mp3")
            .setSymbol('M', 4, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
            .setSymbol('G', 4, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
            .setSymbol('P', 4, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
            .setSymbol('O', 4, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
            .setSymbol('L', 4, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
            .setSymbol('C', 4, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
            .setSymbol('S', 4, "/com/rennonex/slot/client/res/novo/win5.mp3")
            .setSymbol('7', 5, "/com/rennonex/slot/client/res/novo/clou.mp3")
            .setSymbol('M', 5, "/com/rennonex/slot/client/res/novo/triumph.mp3")
            .setSymbol('G', 5, "/com/rennonex/slot/client/res/novo/triumph.mp3")
            .setSymbol('P', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
            .setSymbol('O', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
            .setSymbol('L', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
            .setSymbol('C', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
            .setSymbol('S', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3");
	}

	@Override
	public PaytableEntry a(PaytableEntry in, HandlerChain skin) {
		// Default paytable entry: three bold Verdana sizes from 200 down to 155, yellow fill, a
		// white outline of thickness 2, centred horizontal and vertical alignment, and size 49.
		// The paytable page below starts entries from skin.buildPaytableEntry() and overrides
		// position, origin or font per symbol.
		return PaytableEntry.create()
            .setOrigin(195, 160)
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
			.setFill(ColorDescriptor.create().setYellow())
			.setFont(HAlign.CENTER)
			.setStyle(VAlign.CENTER)
			.setSize(49)
			.setThickness(2, ColorDescriptor.create().setWhite());
	}

    /**
     * Header text area for the rules page, centred at x 1232, y 150, with bold sizes 450 and 400.
     * The caller sets the text.
     */
    DynamicTextAreaDescriptor buildRulesHeader() {
        return DynamicTextAreaDescriptor.create()
            .setPosition(1232, 150)
            .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
            .setBounds(0, 0)
            .setColor(ColorDescriptor.create().setYellow())
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setMargins(80, 80, 0, 0);
    }

    /**
     * Body text area for the rules page, top-aligned at y 540 below the header, with four bold
     * sizes from 200 down to 155. It shares colour, outline and margins (80, 80, 0, 0) with the
     * header builder.
     */
    DynamicTextAreaDescriptor buildRulesBody() {
        return DynamicTextAreaDescriptor.create()
            .setPosition(1232, 540)
            .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.TOP)
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
            .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
            .setBounds(0, 150)
            .setColor(ColorDescriptor.create().setYellow())
            .setOutline(1, ColorDescriptor.create().setWhite())
            .setMargins(80, 80, 0, 0);
    }

	@Override
	public Descriptor2 e(Descriptor2 in1, HandlerChain skin) {
		// Reel strip at the chain's reel origin. It uses the chain's reel spin config as the strip
		// and the chain's reel grid as the layout, with a uniform transform of 50.
		return StripBuilder.create()
			.setZOrder(GameView.componentIdCounters)
			.setPosition(skin.getReelsX(), skin.getReelsY())
			.setStrip(skin.getReelSpinConfig())
			.setLayout(skin.getReelGrid())
            .setNormalFill(TransformDescriptor.create().setUniform(50));
	}

	@Override
	public Descriptor2 g(Descriptor2 in, HandlerChain skin) {
		// Takes the chain's red/black gamble builder and sets a full-size card image and a tiny
		// one, both with the flag true.
		return skin.buildRedBlackGamble()
			.setGambleImage("gamble_card.jpg", true)
			.skipGamble("gamble_card_tiny.jpg", true);
	}

	@Override
	public Descriptor2 h(Descriptor2 in, HandlerChain skin) {
		return ImageDescriptor2.create()
            .setImage(ImageDescriptor.create()
                .setFileName("gamble.jpg")
                .setFlipped(true));
	}

	@Override
	public Descriptor2 k(Descriptor2 in, HandlerChain skin) {
		// Two-page paytable built on the chain's info builder. Page one is paytable.jpg with one
		// entry per symbol. Seven gets its own origin, font size 230 and size 64, and cherry a
		// different origin. The page also holds a logo image and a currency text area. Page two
		// shows border.png with the rules header and a body made of placeholder keys joined by
		// single spaces.
		return skin.buildPaytableInfo()
			.addDescriptor(ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create()
                    .setImage(ImageDescriptor.create()
                        .setFileName("paytable.jpg")
                        .setFlipped(true)))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('7')
					.setPosition(518, 232)
                    .setOrigin(264, 200)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
					.setSize(64))
				.addChildAt(skin.buildPaytableEntry().setSymbol('M').setPosition(75, 28))
				.addChildAt(skin.buildPaytableEntry().setSymbol('G').setPosition(1004, 33))
				.addChildAt(skin.buildPaytableEntry().setSymbol('P').setPosition(75, 255))
				.addChildAt(skin.buildPaytableEntry().setSymbol('O').setPosition(1003, 256))
				.addChildAt(skin.buildPaytableEntry().setSymbol('L').setPosition(75, 473))
				.addChildAt(skin.buildPaytableEntry().setSymbol('C').setPosition(1003, 478).setOrigin(195, 200 ))
				.addChildAt(skin.buildPaytableEntry().setSymbol('S').setPosition(573, 505))
                .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(45, 675))
				.addChildAt(skin.buildDynamicText()
                    .setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(145, 659).setPosition(370, 50).setText("${infotable_currency}").setMirrored(true).setMaxLines(15)))
			.addDescriptor(ContainerDescriptor.create()
                .setVisible2(true)
                .addChildAt(ImageDescriptor2.create().setImageFile("border.png").setPosition(0, 0))
                .addChildAt(buildRulesHeader().setText("${infopt_header_rules}"))
                .addChildAt(buildRulesBody().setText(
					"${infopt_prize_same} " +
					"${infopt_order_lefttorightexeptscatter} " +
					"${infopt_lines_selectedexeptscatter} " +
					"${infopt_scatter_anyposition} " +
					"${infopt_highestprize_eachlineandscatter} " +
					"${infopt_added_scatterandlines} " +
					"${infopt_paytable_shownprizes} " +
					"GAMBLELIMITS " +
					"MINIMUMTOTALBET " +
					"THEORETICALRTP " +
					"${infopt_malfunction}")));
	}

	@Override
	public Descriptor2 l(Descriptor2 in, HandlerChain skin) {
		// Win highlight on the reel-board layer at the reel origin. It plays the chain's symbol
		// videos over the reel grid with shadow enabled.
		return SymbolHighlightMultiplexer.create()
			.setLayer(GameView.componentIdReelBoard)
			.setPosition(skin.getReelsX(), skin.getReelsY())
			.add(SymbolHighlightVideo.create()
				.setListener(skin.getSymbolVideos())
				.setLayout(skin.getReelGrid())
				.enableShadow());
	}
}

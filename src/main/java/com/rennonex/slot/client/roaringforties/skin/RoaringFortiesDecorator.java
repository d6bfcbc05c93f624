/*
 * Describes this game's screens as a PassThroughSkin, mostly by returning freshly built
 * descriptors and builders rather than editing the ones passed in. It covers the background, a
 * five-by-four reel grid, symbol stills, blurred stills and videos keyed by symbol character, reel
 * sounds, the paytable entry style, the gamble screen, a two-page info table and a reel overlay.
 * Several results come from the chain's own builders (win lines, reels, gamble, paytable info),
 * which are then extended here. Its static ids are shared with RoaringFortiesMobileDecorator,
 * which selects and restyles items by those ids, so both classes must use the same fields.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.core2.MiscUtil;

public class RoaringFortiesDecorator extends PassThroughSkin
{

	/**
	 * The ids are assigned by MiscUtil.nextId in declaration order when the class initialises.
	 * Other decorators read them as RoaringFortiesDecorator.xxxId, so their values depend on that
	 * order.
	 */
	public static final int backgroundId = MiscUtil.nextId();
	public static final int topBarId = MiscUtil.nextId();
	public static final int infoTableId = MiscUtil.nextId();
	public static final int bottomBarId = MiscUtil.nextId();
	public static final int infoHeaderId = MiscUtil.nextId();
	public static final int infoPaytableId = MiscUtil.nextId();

	/**
	 * These reel ids serve as the offsets of the five paytable entries built in k.
	 */
	public static final int melonReelId = MiscUtil.nextId();
	public static final int sevenReelId = MiscUtil.nextId();
	public static final int bellReelId = MiscUtil.nextId();
	public static final int plumReelId = MiscUtil.nextId();
	public static final int starReelId = MiscUtil.nextId();

	/**
	 * The overlay and gamble-button ids are used for selection by RoaringFortiesMobileDecorator.
	 */
	public static final int topOverlayId = MiscUtil.nextId();
	public static final int bottomOverlayId = MiscUtil.nextId();
	public static final int sideOverlayId = MiscUtil.nextId();
	public static final int gambleButtonId = MiscUtil.nextId();
	public static final int logoOverlayId = MiscUtil.nextId();

	/**
	 * Builds the info-table text style with nine bold italic Verdana fonts listed from size 235
	 * down to 115, in yellow with a white outline and a dark shadow. k calls it twice and then
	 * overrides the colour, outline, bounds and text for each copy.
	 */
	private DynamicTextAreaDescriptor createInfoTable()
	{
		return DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(235)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(205)).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(180)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(165)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(145)).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(135)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(125)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(120)).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(115)).setColor(ColorDescriptor.create().setYellow()).setOutline(1,ColorDescriptor.create().setWhite()).setShadow(1,2,ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18));
	}
	/**
	 * Fixed game size in pixels. l adds 40 to each, giving 1238 by 704 for the overlay offsets and
	 * sizes.
	 */
	private int gameWidth()
	{
		return 1198;
	}

	private int gameHeight()
	{
		return 664;
	}

	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain decorator)
	{
        // Ignores the incoming descriptor and returns the full background image at the origin.
        // RoaringFortiesSmallLogoDecorator overrides the same method with a different image.
        return ImageDescriptor2.create().setImageFile("game.jpg").setPosition(0, 0);     
	}


	@Override
	public SymbolHighlightText a(SymbolHighlightText spriteBuilder, HandlerChain decorator)
	{
		// Returns the chain's win-line builder; the builder passed in is not used.
		return decorator.getWinLines();
	}


	@Override
	public GridBuilder a(GridBuilder spriteBuilder, HandlerChain decorator)
	{
		// Five columns by four rows. As arithmetic, 5 × 222 + 4 × 22 = 1198 and 4 × 166 = 664, the
		// same numbers gameWidth and gameHeight return.
		return GridBuilder.create()
				.setColumns(5)
				.setRows(4)
				.setCellHeight(166)
				.setCellWidth(222)
				.setGap(22);
	}

	@Override
	public CharSpriteBuilder a(CharSpriteBuilder spriteBuilder, HandlerChain decorator)
	{ 
		
		
		// Maps the ten symbol characters to still images. The same ten characters are mapped to
		// videos in the FontBuilder override and to blurred stills in b(CharSpriteBuilder), so a
		// new symbol character needs an entry in all three.
		return CharSpriteBuilder.create()
		.addGlyphText('7', "seven.jpg")
		.addGlyphText('B', "bell.jpg")
		.addGlyphText('M', "melon.jpg")
		.addGlyphText('C', "cherry.jpg")
		.addGlyphText('G', "grapes.jpg")
		.addGlyphText('P', "plum.jpg")
		.addGlyphText('L', "lemon.jpg")
		.addGlyphText('O', "orange.jpg")
		.addGlyphText('S', "star.jpg")
		.addGlyphText('W', "wild.jpg")
		;
	}

	@Override
	public FontBuilder a(FontBuilder spriteBuilder, HandlerChain decorator)
	{ 
		
        // Video per symbol character, drawn at an offset of (-16, -17) from its default place,
        // with a shadow.
        return FontBuilder.create()
       	    .setDefaultText('7', "seven_3dba56d8216a31b9.flv")
        .setDefaultText('B', "bell_5aa925775ce42d76.flv")
        .setDefaultText('M', "melon_6567a8d92eec186a.flv")
        .setDefaultText('C', "cherry_608f592250264b54.flv")
        .setDefaultText('G', "grapes_4a2625a0276d2076.flv")
        .setDefaultText('P', "plum_353ce8617d36b0e2.flv")
        .setDefaultText('L', "lemon_46928d0c22593e44.flv")
        .setDefaultText('O', "orange_002b1058e7da76ce.flv")
        .setDefaultText('S', "star_17b85b2e217b6cdd.flv")
        .setDefaultText('W', "wild_07febc205d85d59b.flv")
			.setDefaultOffset(-16, -17)
			.setDefaultShadow(0xfe, 200)
            ;
	}
	
	@Override
	public ReelViewBuilder a(ReelViewBuilder reelView, HandlerChain decorator)
	{
		// Unlike most methods here, this one extends the builder passed in instead of creating a
		// new one. Star symbols get sounds for counts 3, 4 and 5. The label thresholds are listed
		// in ascending order, from 1 up to 400000. RoaringFortiesHTML5Decorator changes only the
		// setSpinWithEnd values, 185 to 150.
		return reelView.
			enableLooping().
			setVariant(2).
		    setSpinWithEnd("count.mp3",22, 185,200).
			setSymbol('S', 3, "small.mp3").
			setSymbol('S', 4, "medium.mp3").
			setSymbol('S', 5, "large.mp3").
            addLabel(    1, "tiny.mp3").
            addLabel(  2.5, "win20.mp3").
            addLabel( 12.5, "small.mp3").
            addLabel(   50, "medium.mp3").
            addLabel(  599, "large.mp3").
            addLabel(  999, "huge.mp3").
            addLabel(400000, "clou.mp3")
            ;
	}
	
	
	@Override
	public PaytableEntry a(PaytableEntry entry, HandlerChain decorator)
	{ 
		// Paytable entry style with four bold Arial symbol fonts from size 170 down to 120,
		// centred, with a white outline and a dark shadow. k starts from
		// decorator.buildPaytableEntry() and then overrides the offset, symbol and position for
		// each entry.
		return PaytableEntry.create().setOrigin(170, 110).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170)).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155)).addSymbol(
				FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(140)).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(120)).setFill(ColorDescriptor.create().setGray()).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(36)
				.setThickness(1,ColorDescriptor.create().setWhite()).setFill(ColorDescriptor.create().setYellow()).setShadow(1,2,ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18));
	}
	@Override
	public Descriptor2 b(Descriptor2 descriptor, HandlerChain decorator)
	{
		// Returns null for any input descriptor.
		return null;
	}
	@Override
	public SymbolHighlightText b(SymbolHighlightText spriteBuilder, HandlerChain decorator)
	{
		// Returns the chain's alternative win lines, ignoring the builder passed in.
		return decorator.getAlternativeWinLines();
	}
	/**
	 * Only the '7' character has a background glyph. l uses this as the value source of the
	 * background symbol layer.
	 */
	public CharGlyphBuilder createSevenBackground()
	{ 
		
		
		return CharGlyphBuilder.create()
				.setDefaultGlyphText('7', "seven_bg.jpg")
	            ;
	}
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder spriteBuilder, HandlerChain decorator)
	{
		// Blurred stills for the same ten characters as the still images above.
		return CharSpriteBuilder.create()
					.addGlyphText('7', "seven_blur.jpg")
					.addGlyphText('B', "bell_blur.jpg")
					.addGlyphText('M', "melon_blur.jpg")
					.addGlyphText('C', "cherry_blur.jpg")
					.addGlyphText('G', "grapes_blur.jpg")
					.addGlyphText('P', "plum_blur.jpg")
					.addGlyphText('L', "lemon_blur.jpg")
					.addGlyphText('O', "orange_blur.jpg")
					.addGlyphText('S', "star_blur.jpg")
					.addGlyphText('W', "wild_blur.jpg")
				;
	}
	@Override
	public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor descriptor, HandlerChain decorator)
	{ 
		// Three bold italic Verdana fonts, from 130 down to 113, with the same yellow,
		// white-outline and shadow styling as createInfoTable.
		return DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(130)).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(123)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(113)).setColor(ColorDescriptor.create().setYellow()).setOutline(1,ColorDescriptor.create().setWhite())
				.setShadow(1,2,ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18));
	}
	@Override
	public Descriptor2 d(Descriptor2 autoplay, HandlerChain decorator)
	{
		return decorator.buildReels().addOverlay(TextLabelBuilder.create().setFontChar('W',1).setLine(0, "wildteaser.mp3").setLine(1, "wildteaser.mp3").setLine(2, "wildteaser.mp3").setLine(3, "wildteaser.mp3").setLine(4, "wildteaser.mp3"));
	}
	@Override
	public Descriptor2 e(Descriptor2 descriptor, HandlerChain decorator)
	{
		// Places the strip at the chain's reel origin, using its spin configuration and grid, with
		// z-order GameView.componentIdCounters and a uniform fill transform of 50.
		return StripBuilder.create().setZOrder(GameView.componentIdCounters).setPosition(decorator.getReelsX(), decorator.getReelsY()).setStrip(decorator.getReelSpinConfig()).setLayout(decorator.getReelGrid()).setNormalFill(TransformDescriptor.create().setUniform(50));
	}
	@Override
	public Descriptor2 g(Descriptor2 gamble, HandlerChain decorator)
	{ 
		// Starts from the chain's red-black gamble panel and adds the card image. The left badge
		// becomes a 55×570 text area at (440, 90); the right badge is only moved to y 585.
		// RoaringFortiesDecoratorMobileGamble later moves both badges to y 525.
		return decorator.buildRedBlackGamble().setGambleImage("gamble_card.jpg", true).addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID, (Descriptor2) TextAreaDescriptor.create().setId(RedBlackGamblePanel.LEFT_BADGE_ID).setSize6(55, 570).setPosition2(440, 90).setText3("${gamble_redblack_info}").setFont2(
				FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(120)).setColor(ColorDescriptor.create().setGray()).setBorder(1,ColorDescriptor.create().setWhite()).setAlignment(HAlign.LEFT).setVerticalAlignment(VAlign.CENTER)).addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID,
				PositionDescriptor.create().setY(585));
	}
	@Override
	public Descriptor2 h(Descriptor2 descriptor, HandlerChain decorator)
	{
		// Gamble screen background image, drawn at the origin whatever descriptor comes in.
		return ImageDescriptor2.create().setImageFile("gamble.jpg").setPosition(0, 0);
	}
	/**
	 * The first page stacks two info-table texts of almost the same bounds at (313, 77), one
	 * tinted and one with a white outline, under the currency text, the five reel-id paytable
	 * entries and the logo. The second page sets the header with infoHeaderId and the rules text
	 * with infoTableId; RoaringFortiesMobileDecorator restyles both through those ids.
	 */
	@Override
	public Descriptor2 k(Descriptor2 info, HandlerChain decorator)
	{ 
		// first page: paytable with symbols, second page: rules
		return decorator.buildPaytableInfo().addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("paytable.jpg").setPosition(0, 0)).addChildAt(
				createInfoTable().setBounds(461, 283).setPosition(313, 77).setColor(ColorDescriptor.create().setRgbComponents(0xe6,0xd5,0xd1)).setOutline(0,ColorDescriptor.create().setRgbComponents(0xe6,0xd5,0xd1)).setText("${infotable_substitutes}").setMaxLines(32).setWrap(false)).addChildAt(
				decorator.buildSmallDynamicText().setVerticalAlign(VAlign.CENTER).setLayer(PayTable.TYPE_WIN).setBounds(15, 0).setPosition(370, 50).setText("${infotable_currency}").setMultiline(true)).addChildAt(
				createInfoTable().setBounds(460, 284).setPosition(313, 77).setOutline(0,ColorDescriptor.create().setWhite()).setText("${infotable_substitutes}").setMaxLines(32).setWrap(false)).addChildAt(decorator.buildPaytableEntry().setOffset(melonReelId).setSymbol('M').setPosition(100,
				384)).addChildAt(decorator.buildPaytableEntry().setOffset(sevenReelId).setOrigin(180, 147).setSymbol('7').setPosition(100,41).setSize(36)).addChildAt(decorator.buildPaytableEntry().setOffset(starReelId).setSymbol('S').setPosition(655,536)).addChildAt(
				decorator.buildPaytableEntry().setOffset(bellReelId).setSymbol('B').setPosition(1015,60)).addChildAt(decorator.buildPaytableEntry().setOffset(plumReelId).setSymbol('P').setPosition(1010,384)).addChildAt(
				ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(11,679))).addDescriptor(
				ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("infotable.jpg").setPosition(0, 0)).addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(11,679)).addChildAt(
						TextAreaDescriptor.create().setId(infoHeaderId).setSize6(390,98).setPosition2(452,70).setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setItalic().setBold().setSize(330)).setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER).setBorder(2,
								ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setRgbComponents(0, 255, 255)).setText3("${infopt_header_rules}").setShadow(1,2,ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18))).addChildAt(
						decorator.buildSmallDynamicText().setLayer(infoTableId).setBounds(172,170).setPosition(888, 390).
						setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction} ${infopt_wild_position_234}")
						.setShadow(1,2,ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18)).setMargins(25, 25, 0, 0))
						.setVisible2(true));
	}
	/**
	 * The container is sized from the reel origin minus 20 and offset by 1238 by 704. The seven
	 * background sits on backgroundId at (20, 20) against the reel grid. Above it, on the
	 * reel-board layer, a multiplexer shows mirrored, shadowed symbol videos from the chain's
	 * listener over the same grid and offset.
	 */
	@Override
	public Descriptor2 l(Descriptor2 overlays, HandlerChain decorator)
	{
		return ContainerDescriptor.create()
				.setSize2(decorator.getReelsX() - 20, decorator.getReelsY() - 20)
				.setOffset2(gameWidth() + 40, gameHeight() + 40)
				.addChildAt(
						DSymbolImage.create()
						.setLayer(backgroundId)
						.setValueSource(createSevenBackground())
						.setAnchor(decorator.getReelGrid())
						.setOffset(20, 20)
						.setPosition(gameWidth() + 40,gameHeight() + 40)
				)
				.addChildAt(
						SymbolHighlightMultiplexer.create()
						.setLayer(GameView.componentIdReelBoard)
						.setSize8(gameWidth() + 40, gameHeight() + 40)
						.add(
								SymbolHighlightVideo.create()
								.setListener(decorator.getSymbolVideos())
								.setMirrored()
								.enableShadow()
								.setLayer(backgroundId)
								.setLayout(decorator.getReelGrid())
								.setOffset(20, 20)
								.setSize(gameWidth() + 40, gameHeight() + 40)
						)
				)
				;
	}

}

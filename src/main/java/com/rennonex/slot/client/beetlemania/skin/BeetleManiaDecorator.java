/*
 * Supplies the Beetle Mania look by overriding the hook methods of PassThroughSkin, each returning
 * a descriptor or builder filled with asset paths, fonts, colours, sound cues and screen
 * positions. Most overrides discard the object passed in and build a new one, some from the
 * HandlerChain's builders and reel geometry getters. Only the ContainerDescriptor and
 * ReelViewBuilder overrides extend the object they receive. Four private helpers hold the text
 * styles and scatter video map used by the paytable and highlight overrides. The PlaybackContext
 * override asks the resource manager for a blink image and sound plus the five scatter feature
 * sounds that the reel override also names.
 */
package com.rennonex.slot.client.beetlemania.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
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
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * UI declarations for some beetle mania entities.
 */
public class BeetleManiaDecorator extends PassThroughSkin {

	
	/**
	 * Taken once from Widget.newId() when the class loads and shared by every instance.
	 * buildHelpScreen tags its last highlight video layer with it.
	 */
	public static final int layerId = Widget.newId();

	/**
	 * Builds on the chain's small dynamic text: yellow text with a white outline of width 1,
	 * centred both ways. The paytable override uses it three times, and each caller sets its own
	 * text, position and bounds.
	 */
	private DynamicTextAreaDescriptor textStyle(HandlerChain skin) {
		
		return skin.buildSmallDynamicText()
			.setOutline(1, ColorDescriptor.create().setWhite())
			.setColor(ColorDescriptor.create().setYellow())
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER);
	}

	/**
	 * Dark blue (0, 0, 80) text with a gray outline of width 2 and at most 22 lines. No alignment
	 * is set here, so two of the four paytable captions set HAlign.CENTER themselves and the other
	 * two keep what buildDynamicText gives.
	 */
	private DynamicTextAreaDescriptor captionStyle(HandlerChain skin) {
		
		return skin.buildDynamicText()
			.setOutline(2, ColorDescriptor.create().setGray())
			.setColor(ColorDescriptor.create().setRgbComponents(0, 0, 80))
			.setMaxLines(22);
	}

	/**
	 * Maps the '#' character at indices 1 to 5 to five videos, in the same trumpet, singer, bass,
	 * drums, guitar order as the '#' sounds in the ReelViewBuilder override. Keep the two in step
	 * when the order changes. Only the third highlight layer in l uses it.
	 */
	private FontBuilder multiVideos() {
		
		return FontBuilder.create()
			.setText('#', 1, "game/video/multi_trumpet_667c66c337932047.flv")
			.setText('#', 2, "game/video/multi_singer_0d7bfe1c5b56691f.flv")
			.setText('#', 3, "game/video/multi_bass_5e8367387be99cb5.flv")
			.setText('#', 4, "game/video/multi_drums_1eb14e576201d197.flv")
			.setText('#', 5, "game/video/multi_guitar_1ff5ea8015cfaea4.flv")
			.setDefaultShadow(222, 222)
			.setDefaultOffset(0, 0);
	}
	
	/**
	 * Uses the colours of captionStyle swapped: gray text with a dark blue outline, centred
	 * horizontally, at most 22 lines. It styles the texts on the second and third paytable pages.
	 */
	private DynamicTextAreaDescriptor paytableTextStyle(HandlerChain skin) {
		
		return skin.buildDynamicText()
			.setOutline(2, ColorDescriptor.create().setRgbComponents(0, 0, 80))
			.setColor(ColorDescriptor.create().setGray())
			.setHorizontalAlign(HAlign.CENTER)
			.setMaxLines(22);	
	}
	
	@Override
	public ContainerDescriptor a(ContainerDescriptor container, HandlerChain skin) {

		// Places the buildable registered under GameView.componentIdTen 26 units above the reels'
		// top edge. For example, reels at y = 200 put it at y = 174, so it follows any change to
		// the reel position.
		return container.addBuildable(
			GameView.componentIdTen, 
			PositionDescriptor.create().setY(skin.getReelsY() - 26));
	}


	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor textArea, HandlerChain skin) {

		// Both arguments are ignored. Two bold Arial sizes are registered, 300 then 200, with
		// autosize off, margins of 5 on every side and up to 65 lines.
		DynamicTextAreaDescriptor archive = DynamicTextAreaDescriptor.create()
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
			.setColor(ColorDescriptor.create().setRgbComponents(0, 0, 80))
			.setOutline(5, ColorDescriptor.create().setGray())
			.setMargins(5, 5, 5, 5)
			.setAutoSize(false)
			.setMaxLines(65);
		return archive;
	}


	@Override
	public Descriptor2 a(Descriptor2 component, HandlerChain skin) {

		// Ignores the incoming component and returns game.jpg anchored at the origin.
		return ImageDescriptor2.create().setImageFile("game/game.jpg").setPosition(0, 0);	
	}


	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption bin, HandlerChain skin) {

		// The title and subtitle share the short end sound, while the footer uses the long one.
		// The background item carries two numeric arguments, and the fade time is 0.
		return SymbolHighlightCaption.create()
			.addItem("sounds/bmd_feat_background.mp3", 1458.0, 35320.0)
			.setTitle("sounds/bmd_feat_end_short.mp3")
			.setSubtitle("sounds/bmd_feat_end_short.mp3")
			.setFooter("sounds/bmd_feat_end_long.mp3")
			.setFadeTime(0);
	}

	@Override
	public CharGlyphBuilder a(CharGlyphBuilder builder, HandlerChain skin) {
		
		// Only A, K, Q, J, 1 and # get a default glyph image here. B, S, U, C and N appear in both
		// sprite sets but have no entry in this builder.
		return CharGlyphBuilder.create()
			.setDefaultGlyphText('A', "game/symbols/sym_a_h.png")
			.setDefaultGlyphText('K', "game/symbols/sym_k_h.png")
			.setDefaultGlyphText('Q', "game/symbols/sym_q_h.png")
			.setDefaultGlyphText('J', "game/symbols/sym_j_h.png")
			.setDefaultGlyphText('1', "game/symbols/sym_1_h.png")
			.setDefaultGlyphText('#', "game/symbols/sym_scatter_h.png");
	}


	@Override
	public CharSpriteBuilder a(CharSpriteBuilder builder, HandlerChain skin) {
		
		// Registers eleven symbol characters. The b overload registers the same eleven with "_b"
		// images, so a new symbol needs an entry in both.
		return CharSpriteBuilder.create()
			.addGlyphText('B', "game/symbols/sym_b.png")
			.addGlyphText('S', "game/symbols/sym_s.png")
			.addGlyphText('U', "game/symbols/sym_u.png")
			.addGlyphText('C', "game/symbols/sym_c.png")
			.addGlyphText('A', "game/symbols/sym_a.png")
			.addGlyphText('K', "game/symbols/sym_k.png")
			.addGlyphText('Q', "game/symbols/sym_q.png")
			.addGlyphText('J', "game/symbols/sym_j.png")
			.addGlyphText('1', "game/symbols/sym_1.png")
			.addGlyphText('N', "game/symbols/sym_n.png")
			.addGlyphText('#', "game/symbols/sym_scatter.png");
	}

	@Override
	public FontBuilder a(FontBuilder bin, HandlerChain skin) {
		
		// B, S, U and C get a default video plus a separate video under index 5. N uses one video
		// at every index from 1 to 5, and each index gets its own shadow bounds of 250 by 248 and
		// offset of -12, -15. These sit beside the defaults of 222 by 222 and 0, 0.
		return FontBuilder.create()
			.setDefaultText('B', "game/video/bee_short_07fb9e3a1387f65c.flv")
			.setDefaultText('S', "game/video/snail_short_2f2fce092e3340ed.flv")
			.setDefaultText('U', "game/video/butter_short_075b17d23a5ccb29.flv")
			.setDefaultText('C', "game/video/cater_short_587d20d05ade6cc0.flv")
			.setText('B', 5, "game/video/bee_long_60c1834477555c9d.flv")
			.setText('S', 5, "game/video/snail_long_7871fae86b663427.flv")
			.setText('U', 5, "game/video/butter_long_0549de99747bcade.flv")
			.setText('C', 5, "game/video/cater_long_18a6a945221e2227.flv")
			.setText('N', 1, "game/video/note_380db01a5aad6ea7.flv")
			.setText('N', 2, "game/video/note_380db01a5aad6ea7.flv")
			.setText('N', 3, "game/video/note_380db01a5aad6ea7.flv")
			.setText('N', 4, "game/video/note_380db01a5aad6ea7.flv")
			.setText('N', 5, "game/video/note_380db01a5aad6ea7.flv")
			.setShadowBounds('N', 1, 250, 248)
			.setShadowBounds('N', 2, 250, 248)
			.setShadowBounds('N', 3, 250, 248)
			.setShadowBounds('N', 4, 250, 248)
			.setShadowBounds('N', 5, 250, 248)
			.setBounds('N', 1, -12, -15)
			.setBounds('N', 2, -12, -15)
			.setBounds('N', 3, -12, -15)
			.setBounds('N', 4, -12, -15)
			.setBounds('N', 5, -12, -15)
			.setDefaultShadow(222, 222)
			.setDefaultOffset(0, 0);
	}

	
	@Override
	public ReelViewBuilder a(ReelViewBuilder reels, HandlerChain skin) {
		
		// Extends the reels it receives instead of creating new ones. S, U and C share the wintiny
		// sound at index 2, while B has its own. N, A, K, Q, J and 1 start at index 3, and '#'
		// covers 1 to 5 with the same feature sounds that a(PlaybackContext) requests.
		return reels
			.enableLooping()
			.setSymbol('B', 2, "sounds/bmd_bee_short.mp3")
			.setSymbol('B', 3, "sounds/bmd_bee_long.mp3")
			.setSymbol('B', 4, "sounds/bmd_bee_long.mp3")
			.setSymbol('B', 5, "sounds/bmd_bee_long.mp3")
			.setSymbol('S', 2, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setSymbol('S', 3, "sounds/bmd_snail_short.mp3")
			.setSymbol('S', 4, "sounds/bmd_snail_long.mp3")
			.setSymbol('S', 5, "sounds/bmd_snail_long.mp3")
			.setSymbol('U', 2, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setSymbol('U', 3, "sounds/bmd_butterfly_short.mp3")
			.setSymbol('U', 4, "sounds/bmd_butterfly_long.mp3")
			.setSymbol('U', 5, "sounds/bmd_butterfly_long.mp3")
			.setSymbol('C', 2, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setSymbol('C', 3, "sounds/bmd_caterpillar_short.mp3")
			.setSymbol('C', 4, "sounds/bmd_caterpillar_long.mp3")
			.setSymbol('C', 5, "sounds/bmd_caterpillar_long.mp3")
			.setSymbol('N', 3, "sounds/bmd_feat_begin.mp3")
			.setSymbol('N', 4, "sounds/bmd_feat_begin.mp3")
			.setSymbol('N', 5, "sounds/bmd_feat_begin.mp3")
			.setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
			.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
			.setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
			.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
			.setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
			.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/threeadmi.mp3")
			.setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win10.mp3")
			.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
			.setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win10.mp3")
			.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
			
			.setSymbol('#', 1, "sounds/bmd_feat_trumpet.mp3")
			.setSymbol('#', 2, "sounds/bmd_feat_singer.mp3")
			.setSymbol('#', 3, "sounds/bmd_feat_bass.mp3")
			.setSymbol('#', 4, "sounds/bmd_feat_drums.mp3")
			.setSymbol('#', 5, "sounds/bmd_feat_guitar.mp3");
	}


	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor builder, HandlerChain skin) {
		
		// The panel holds the ${freespins_won} text near the top and the scatter image, forced to
		// 222 by 222, at (500, 230). A taller ${doublescurrentwin} text allows up to 100 lines.
		return skin.buildFreeSpinsPanel()
			.withChild(skin.buildFreeSpinsTextStyle()
				.setText("${freespins_won}")
				.setPosition(644, 120)
				.setBounds(295, 105))
			.withChild(ImageDescriptor2.create()
				.setImageFile("game/symbols/sym_scatter.png")
				.setOverrideSize(222,222)
				.setPosition(500, 230))
			.withChild(skin.buildFreeSpinsTextStyle()
				.setText("${doublescurrentwin}")
				.setPosition(644, 190)
				.setBounds(295, 470)
				.setMaxLines(100) );
	}



	@Override
	public PaytableEntry a(PaytableEntry factory, HandlerChain skin) {
		
		// Three bold Verdana sizes are added, from 155 down to 120. The names do not match the
		// arguments: setStyle takes the vertical alignment and setFont the horizontal one. In k,
		// the C and N entries override the size with 40 and 45.
		return PaytableEntry.create()
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
			.setFill(ColorDescriptor.create().setYellow())
			.setThickness(1, ColorDescriptor.create().setWhite())
			.setStyle(VAlign.CENTER)
			.setFont(HAlign.CENTER)
			.setSize(38);
	}


	@Override
	public void a(PlaybackContext context) {
	
		// The base requests run before the Beetle Mania ones.
		super.a(context);
		
		// The returned image and sounds are discarded, so these calls matter only for their effect
		// inside the resource manager.
		context.getResourceManager().getImage("game/symbols/sym_scatter_blink.png", 1, 1, false);
		context.getResourceManager().getSound("sounds/bmd_blink.mp3");
		// These five paths must match the '#' index 1 to 5 sounds in the ReelViewBuilder override.
		context.getResourceManager().getSound("sounds/bmd_feat_trumpet.mp3");
		context.getResourceManager().getSound("sounds/bmd_feat_singer.mp3");
		context.getResourceManager().getSound("sounds/bmd_feat_bass.mp3");
		context.getResourceManager().getSound("sounds/bmd_feat_drums.mp3");
		context.getResourceManager().getSound("sounds/bmd_feat_guitar.mp3");
	}


	
	@Override
	public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor textArea, HandlerChain skin) {

		// Ignores both arguments and sets only three bold Arial sizes (130, 110 and 100) and a
		// limit of 20 lines. Colour and alignment are left as DynamicTextAreaDescriptor.create()
		// gives them.
		DynamicTextAreaDescriptor archive = DynamicTextAreaDescriptor.create()
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(130))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(110))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
			.setMaxLines(20);
		return archive;
	}
	
	

	
	@Override
	public Descriptor2 b(Descriptor2 component, HandlerChain skin) {

		// Ignores the incoming component and returns black.jpg anchored at the origin.
		return ImageDescriptor2.create().setImageFile("game/black.jpg").setPosition(0, 0);	
	}

	@Override
	public CharSpriteBuilder b(CharSpriteBuilder builder, HandlerChain skin) {
		
		// These are the "_b" counterparts of the eleven sprites in a(CharSpriteBuilder), keyed by
		// the same characters.
		return CharSpriteBuilder.create()
				.addGlyphText('B', "game/symbols/sym_b_b.png")
				.addGlyphText('S', "game/symbols/sym_s_b.png")
				.addGlyphText('U', "game/symbols/sym_u_b.png")
				.addGlyphText('C', "game/symbols/sym_c_b.png")
				.addGlyphText('A', "game/symbols/sym_a_b.png")
				.addGlyphText('K', "game/symbols/sym_k_b.png")
				.addGlyphText('Q', "game/symbols/sym_q_b.png")
				.addGlyphText('J', "game/symbols/sym_j_b.png")
				.addGlyphText('1', "game/symbols/sym_1_b.png")
				.addGlyphText('N', "game/symbols/sym_n_b.png")
				.addGlyphText('#', "game/symbols/sym_scatter_b.png");
	}

	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor factory, HandlerChain skin) {
		
		// Unlike the start panel, this one holds a single container on the CounterPanel.positiveId
		// layer with the ${freespins_end_prize} text (up to 110 lines). No position or bounds are
		// set on it.
		return skin.buildFreeSpinsPanel()
			.withChild(ContainerDescriptor.create()
				.setLayer(CounterPanel.positiveId)
				.addChildAt(skin.buildFreeSpinsTextStyle()
					.setText("${freespins_end_prize}")
					.setMaxLines(110)));
			
	}


	@Override
	public DynamicTextAreaDescriptor c(DynamicTextAreaDescriptor textArea, HandlerChain skin) {

		// Three bold Arial sizes, 120, 110 and 100, left-aligned. No line limit or colour is set.
		DynamicTextAreaDescriptor archive = DynamicTextAreaDescriptor.create()
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(120))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(110))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(100))
			.setHorizontalAlign(HAlign.LEFT);
		return archive;
	}

	@Override
	public DynamicTextAreaDescriptor d(DynamicTextAreaDescriptor bin, HandlerChain skin) {
		
		// Sets only three bold Arial sizes, 200, 180 and 160.
		return DynamicTextAreaDescriptor.create() 
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160));
	}

	@Override
	public Descriptor2 d(Descriptor2 component, HandlerChain skin) {
		
		return skin.buildReels()
			.addOverlay(TextLabelBuilder.create()
				.setFontChar('N', 5)
				.setLine(0, "sounds/bmd_teaser1.mp3")
				.setLine(1, "sounds/bmd_teaser2.mp3")
				.setLine(2, "sounds/bmd_teaser3.mp3")
				.setLine(3, "sounds/bmd_teaser4.mp3")
				.setLine(4, "sounds/bmd_teaser5.mp3"));
	}

	@Override
	public Descriptor2 e(Descriptor2 component, HandlerChain skin) {
		
		// The strip sits at the reels' top-left corner on the componentIdCounters z-order. Its
		// content and layout come from the chain's reel spin config and reel grid, with a uniform
		// stretch of 50.
		return StripBuilder.create()
			.setZOrder(GameView.componentIdCounters)
			.setPosition(skin.getReelsX(), skin.getReelsY())
			.setStrip(skin.getReelSpinConfig())
			.setLayout(skin.getReelGrid())
			.setStretchFill(TransformDescriptor.create().setUniform(50), true);
	}


	@Override
	public Descriptor2 g(Descriptor2 component, HandlerChain skin) {
		
		// The flipped card image is placed at x = 152 and 130 units above the reels. For example,
		// reels at y = 200 put it at y = 70.
		return skin.buildRedBlackGamble()
			.setGambleImageSource(ImageDescriptor.create()
				.setFileName("game/gamble_card.jpg")
				.setFlipped(true))
			.setPosition(152, skin.getReelsY() - 130);
	}


	@Override
	public Descriptor2 h(Descriptor2 component, HandlerChain skin) {
		
		// Ignores the incoming component and returns gamble.jpg at the origin.
		return ImageDescriptor2.create()
			.setImageFile("game/gamble.jpg")
			.setPosition(0, 0);
	}
	
	
	
	@Override
	public Descriptor2 j(Descriptor2 component, HandlerChain skin) {
		
		// Ignores the incoming component and returns bonus.jpg at (166, 29), not at the origin
		// like the other full images.
		return ImageDescriptor2.create()
			.setImageFile("game/bonus.jpg")
			.setPosition(166, 29);
	}

	
	
	@Override
	public Descriptor2 k(Descriptor2 component, HandlerChain skin) {
		
		// Builds three paytable pages in order. Page one puts paytable.jpg behind a mirrored
		// currency text on the PayTable.TYPE_WIN layer, entries for seven symbols (U, S, C, A, B,
		// Q, N) and three textStyle texts; the last of these swaps in larger fonts (270, 240, 200)
		// and 55 lines. Page two shows paytable1.jpg with the captionStyle texts and the free-game
		// rules. Page three, on the PayTable.TYPE_LABEL layer, shows paytable2.jpg with the rules
		// header and the long rules text.
		return skin.buildPaytableInfo()
			.addDescriptor(ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create()
					.setImageFile("game/paytable.jpg")
					.setPosition(0, 0))
				.addChildAt(skin.buildSmallDynamicText()
					.setColor(ColorDescriptor.create().setYellow())
					.setOutline(1, ColorDescriptor.create().setWhite())
					.setVerticalAlign(VAlign.TOP)
					.setHorizontalAlign(HAlign.LEFT)
					.setLayer(PayTable.TYPE_WIN)
					.setBounds(8, 8)
					.setPosition(370, 50)
					.setText("${infotable_currency}")
					.setMirrored(true))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('U')
					.setPosition(280, 70)
					.setOrigin(130, 150))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('S')
					.setPosition(645, 25)
					.setOrigin(130, 150))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('C')
					.setOrigin(130, 150)
					.setPosition(1015, 60)
					.setSize(40))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('A')
					.setOrigin(150, 110)
					.setPosition(235, 328))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('B')
					.setOrigin(150, 150)
					.setPosition(660, 220))
				.addChildAt(textStyle(skin)
					.setText("${paytabletext0}")
					.setPosition(340, 52)
					.setBounds(460, 380))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('Q')
					.setOrigin(140, 110)
					.setPosition(920, 325))
				.addChildAt(skin.buildPaytableEntry()
					.setSymbol('N')
					.setOrigin(140, 130)
					.setPosition(275, 520)
					.setSize(45))
				.addChildAt(textStyle(skin)
					.setText("${infopt_header_freespins}")
					.setPosition(260, 35)
					.setBounds(513, 524))
				.addChildAt(textStyle(skin)
					.setText("${paytabletext1}")
					.setPosition(170, 160)
					.setBounds(1005, 500)

					.clearFonts()
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(270))
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(240))
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
					.setMaxLines(55)))
			.addDescriptor(ContainerDescriptor.create()
				.setVisible2(true)
				.addChildAt(ImageDescriptor2.create()
					.setImageFile("game/paytable1.jpg"))
				.addChildAt(captionStyle(skin)
					.setText("${paytabletext2}")
					.setPosition(510, 60)
					.setBounds(360,100)
					.setHorizontalAlign(HAlign.CENTER))
				.addChildAt(captionStyle(skin)
					.setText("${infopt_header_feature}")
					.clearFonts()
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(400))
					.setBounds(360,190)
					.setPosition(510, 80)
					.setHorizontalAlign(HAlign.CENTER))
				.addChildAt(captionStyle(skin)
					.setText("${paytabletext3}")
					.setPosition(570, 90)
					.setBounds(370, 290))
				.addChildAt(captionStyle(skin)
					.setText("${paytabletext4}")
					.setPosition(570, 120)
					.setBounds(370, 420))
				.addChildAt(paytableTextStyle(skin)
					.setText("${infopt_freegames_andscattercannotbewonduringfreegames} ${infopt_freegames_samelinesandbet}")
					.setPosition(550, 90)
					.setBounds(325, 545)))
			.addDescriptor(ContainerDescriptor.create()
					.setLayer(PayTable.TYPE_LABEL)
					.setVisible2(true)
					.addChildAt(ImageDescriptor2.create()
							.setImageFile("game/paytable2.jpg"))
					.addChildAt(paytableTextStyle(skin)
							.setText("${infopt_header_rules}")
							.setBounds(0, 150)
							.setPosition(1220, 65)
							.setHorizontalAlign(HAlign.CENTER)
							.setMargins(400, 400, 0, 0))
					.addChildAt(paytableTextStyle(skin)
							.setText("${infopt_prize_same} ${infopt_order_lefttorightincludingscatter} ${infopt_lines_selectedexeptscatter} " +
									"${infopt_scatter_anypositionlefttoright} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} " +
									"${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
							.setBounds(0, 0)
							.setPosition(1230, 700)
							.setMaxLines(36)
							.setHorizontalAlign(HAlign.CENTER)
							.setMargins(200, 210, 230, 140)));
		
	}

	
	@Override
	public Descriptor2 l(Descriptor2 factory, HandlerChain skin) {

		// Stacks three highlight layers at the reels' top-left corner on componentIdReelBoard. The
		// first is an image driven by the win line config. The second shows the chain's symbol
		// videos with shadows and height 2. The third shows the multiVideos scatter videos and is
		// tagged with layerId.
		return SymbolHighlightMultiplexer.create()
			.setLayer(GameView.componentIdReelBoard)
			.setPosition(skin.getReelsX(), skin.getReelsY())
			.add(DSymbolHighlightImage.create()
				.setValueSource(skin.getWinLineConfig())
				.setAnchor(skin.getReelGrid()))
			
			.add(SymbolHighlightVideo.create()
				.setListener(skin.getSymbolVideos())
				.setLayout(skin.getReelGrid())
				.enableShadow()
				.setHeight(2))
		
			.add(SymbolHighlightVideo.create()
				.setListener(multiVideos())
				.setLayout(skin.getReelGrid())
				.setLayer(layerId));
	}
}

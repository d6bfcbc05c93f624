/*
 * Supplies one slot game's pictures, fonts, sounds and layouts by overriding hooks of
 * PassThroughSkin. Each override takes the incoming value and a HandlerChain and returns the
 * descriptor, builder or number to use in its place. Most overrides ignore the incoming value. The
 * TextAreaDescriptor and ReelViewBuilder overrides instead extend what they receive. Several
 * others start from a part the chain already builds, such as the free-spins panel, the reels, the
 * red/black gamble panel or the paytable info, and add to it. The static ids at the top are the
 * only shared state, and k reads them when it tags its paytable components.
 */
package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PanelDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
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
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.SpacerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;

/**
 * Holds no instance fields, so each override depends only on its arguments, on the HandlerChain it
 * is given and on the static ids below.
 */
public class LuckyLadyDecorator extends PassThroughSkin {
	
	// Component ids are handed out in declaration order.
	public static final int
    	cloverPanelId = Widget.newId(),
    	acePanelId = Widget.newId(),
    	horseshoePanelId = Widget.newId(),
    	queenPanelId = Widget.newId(),
    	ninePanelId = Widget.newId(),
    	ladybirdPanelId = Widget.newId(),
    	ladyPanelId = Widget.newId(),
    	handsPanelId = Widget.newId(),
    	paytableText0Id = Widget.newId(),
    	ladyTextId = Widget.newId(),
    	paytableText2Id = Widget.newId(),
    	paytableText3Id = Widget.newId(),
    	paytableText4Id = Widget.newId(),
    	paytableText5Id = Widget.newId(),
    	paytableText6Id = Widget.newId(),
    	spacerId1 = Widget.newId(),
    	spacerId2 = Widget.newId(),
    	spacerId3 = Widget.newId(),
    	spacerId4 = Widget.newId(),
    	spacerId5 = Widget.newId(),
    	headerId = Widget.newId(),
    	rulesBodyId = Widget.newId(),
    	paytableImageId = Widget.newId(),
    	logoImageId = Widget.newId(),
    	handsImageId = Widget.newId(),
    	ladyImageId = Widget.newId()
	;
	/**
	 * Ignores the chain and offsets the incoming index by a fixed 10.
	 */
	@Override
	public int a(int index, HandlerChain chain) {
		// Example: index 3 returns 13 and index -10 returns 0. No range check is made, so an index
		// within 10 of Integer.MAX_VALUE wraps to a negative value by int overflow.
		return index + 10;
	}
	/**
	 * Discards the incoming descriptor, so none of its settings survive and every property of the
	 * result is fixed here.
	 */
	@Override
    public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor values, HandlerChain chain) {
		// The result is a 295-by-100 box at (644, 512), centred both ways. It has two Georgia
		// italic bold fonts listed larger first, 290 then 200, and its colour comes from the RGB
		// components 0xfb, 0xce, 0x2a. It also gets a white outline 2 wide, margins of 5 all
		// round, auto-size off and a 65-line cap.
		return DynamicTextAreaDescriptor.create()
			.setBounds(295, 100)
	      .setPosition(644, 512)
	      .setHorizontalAlign(HAlign.CENTER)
	      .setVerticalAlign(VAlign.CENTER)
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(290))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setItalic().setBold().setSize(200))
	      .setColor(ColorDescriptor.create().setRgbComponents(0xfb, 0xce, 0x2a))
	      .setOutline(2, ColorDescriptor.create().setWhite())
	      .setMargins(5, 5, 5, 5)
	      .setAutoSize(false)
	      .setMaxLines(65)
	   ;
	}
	/**
	 * Returns a new image description holding game.jpg at (0, 0), ignoring both the incoming value
	 * and the chain.
	 */
	@Override
	public Descriptor2 a(Descriptor2 values, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/luckylady/res/game.jpg").setPosition(0, 0);
	}
	/**
	 * Builds on the incoming descriptor instead of creating one, so alignment, bounds and other
	 * settings made upstream are kept. Only the font is set, which makes this the smallest of the
	 * three TextAreaDescriptor overloads.
	 */
	@Override
	public TextAreaDescriptor a(TextAreaDescriptor values, HandlerChain chain) {
		return values.setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120));
	}
	/**
	 * Ignores the input and returns a caption with one item for lld_loop.mp3, whose two numeric
	 * arguments 16697.7551 and 31486.939 are passed through as written. The caption also gets a
	 * subtitle naming lld_f_end_long.mp3 and a fade time of 0.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption values, HandlerChain chain) {
		return SymbolHighlightCaption.create()
		.addItem("/com/rennonex/slot/client/luckylady/res/lld_loop.mp3", 16697.7551, 31486.939)
		.setSubtitle("/com/rennonex/slot/client/luckylady/res/lld_f_end_long.mp3")
		.setFadeTime(0);
	}
	/**
	 * Sets a default glyph image for the six card symbols only: K, Q, J, A and 9 under their own
	 * character, and the ten under '1'. A Java char holds a single character, so the ten cannot be
	 * keyed as "10". The picture symbols C, S, L, P, R, H and B get no entry here.
	 */
	@Override
	public CharGlyphBuilder a(CharGlyphBuilder values, HandlerChain chain) {
		return CharGlyphBuilder.create()
		   .setDefaultGlyphText('K', "/com/rennonex/slot/client/luckylady/res/light_king.jpg")
			.setDefaultGlyphText('Q', "/com/rennonex/slot/client/luckylady/res/light_queen.jpg")
			.setDefaultGlyphText('J', "/com/rennonex/slot/client/luckylady/res/light_jack.jpg")
			.setDefaultGlyphText('1', "/com/rennonex/slot/client/luckylady/res/light_ten.jpg")
			.setDefaultGlyphText('A', "/com/rennonex/slot/client/luckylady/res/light_ace.jpg")
			.setDefaultGlyphText('9', "/com/rennonex/slot/client/luckylady/res/light_nine.jpg");
	}
	/**
	 * Maps each of the thirteen symbol characters used in this class to one still jpg.
	 * b(CharSpriteBuilder) maps the same thirteen characters to blur_ images, so a symbol added or
	 * renamed here needs the same change there to keep the two sets matched.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder values, HandlerChain chain) {
		return CharSpriteBuilder.create()
			.addGlyphText('K', "/com/rennonex/slot/client/luckylady/res/king.jpg")
			.addGlyphText('Q', "/com/rennonex/slot/client/luckylady/res/queen.jpg")
			.addGlyphText('J', "/com/rennonex/slot/client/luckylady/res/jack.jpg")
			.addGlyphText('1', "/com/rennonex/slot/client/luckylady/res/ten.jpg")
			.addGlyphText('A', "/com/rennonex/slot/client/luckylady/res/ace.jpg")
			.addGlyphText('C', "/com/rennonex/slot/client/luckylady/res/clover.jpg")
			.addGlyphText('S', "/com/rennonex/slot/client/luckylady/res/horseshoe.jpg")
			.addGlyphText('L', "/com/rennonex/slot/client/luckylady/res/lady.jpg")
			.addGlyphText('9', "/com/rennonex/slot/client/luckylady/res/nine.jpg")
			.addGlyphText('P', "/com/rennonex/slot/client/luckylady/res/penni.jpg")
			.addGlyphText('R', "/com/rennonex/slot/client/luckylady/res/rabbids.jpg")
			.addGlyphText('H', "/com/rennonex/slot/client/luckylady/res/hands.jpg")
			.addGlyphText('B', "/com/rennonex/slot/client/luckylady/res/ladybird.jpg");
	}
	/**
	 * Ignores the input and assigns a default video clip to the seven picture symbols C, S, L, P,
	 * R, H and B; the card symbols get none. For L, setText adds entries for 3, 4 and 5 that all
	 * name the lady_long clip, alongside the lady_short default.
	 */
	@Override
	public FontBuilder a(FontBuilder values, HandlerChain chain) {
		// The shadow (0xde, 0xde) and offset (0, 0) take no symbol argument, so they are set on
		// the builder as a whole rather than on one character.
		return FontBuilder.create()
		   .setDefaultText('C', "/com/rennonex/slot/client/luckylady/res/clover_296defd978d0a07f.flv")
			.setDefaultText('S', "/com/rennonex/slot/client/luckylady/res/horseshoe_07d6b722276aeedf.flv")
			.setDefaultText('L', "/com/rennonex/slot/client/luckylady/res/lady_short_2f6db8c562630479.flv")
			.setText('L', 3, "/com/rennonex/slot/client/luckylady/res/lady_long_077ea7902a55594b.flv")
			.setText('L', 4, "/com/rennonex/slot/client/luckylady/res/lady_long_077ea7902a55594b.flv")
			.setText('L', 5, "/com/rennonex/slot/client/luckylady/res/lady_long_077ea7902a55594b.flv")
			.setDefaultText('P', "/com/rennonex/slot/client/luckylady/res/penni_08a071f6284e2d74.flv")
			.setDefaultText('R', "/com/rennonex/slot/client/luckylady/res/rabbids_0d7d36345f7103d1.flv")
			.setDefaultText('H', "/com/rennonex/slot/client/luckylady/res/hands_586ebe2d1db6b608.flv")
			.setDefaultText('B', "/com/rennonex/slot/client/luckylady/res/ladybird_18566e1e7e2af87e.flv")
			.setDefaultShadow(0xde, 0xde)
			.setDefaultOffset(0, 0)
		;
	}
	/**
	 * Extends the incoming builder rather than replacing it. It turns on looping and adds one
	 * sound per symbol and second argument, for values from 2 to 5.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder values, HandlerChain chain) {
		// K and A share win10, win25 and twoadmi for 3 to 5, while Q, J, 1 and 9 share win5, win20
		// and oneadmi. H uses lld_wintiny at 2 and lld_f_trigger for 3 to 5. 9, R and B have
		// wintiny at 2, followed by setAltSymbol with 600. L has win2 at 2. C, S and P start at 3
		// with the lld_winsmall, lld_winmedium, lld_winlarge trio that R and B also use.
		return values
			.enableLooping()
			.setSymbol('H', 2, "/com/rennonex/slot/client/luckylady/res/lld_wintiny.mp3")
			.setSymbol('H', 3, "/com/rennonex/slot/client/luckylady/res/lld_f_trigger.mp3")
			.setSymbol('H', 4, "/com/rennonex/slot/client/luckylady/res/lld_f_trigger.mp3")
			.setSymbol('H', 5, "/com/rennonex/slot/client/luckylady/res/lld_f_trigger.mp3")
			.setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
			.setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
			.setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
			.setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win10.mp3")
			.setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win25.mp3")
			.setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/twoadmi.mp3")
			.setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
			.setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
			.setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
			.setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
			.setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
			.setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
			.setSymbol('9', 2, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setAltSymbol('9', 2, 600)
			.setSymbol('9', 3, "/com/rennonex/slot/client/res/novo/win5.mp3")
			.setSymbol('9', 4, "/com/rennonex/slot/client/res/novo/win20.mp3")
			.setSymbol('9', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
			.setSymbol('L', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
			.setSymbol('L', 3, "/com/rennonex/slot/client/luckylady/res/lld_winmedium.mp3")
			.setSymbol('L', 4, "/com/rennonex/slot/client/luckylady/res/lld_winlarge.mp3")
			.setSymbol('L', 5, "/com/rennonex/slot/client/res/novo/clou.mp3")
			.setSymbol('R', 2, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setAltSymbol('R', 2, 600)
			.setSymbol('R', 3, "/com/rennonex/slot/client/luckylady/res/lld_winsmall.mp3")
			.setSymbol('R', 4, "/com/rennonex/slot/client/luckylady/res/lld_winmedium.mp3")
			.setSymbol('R', 5, "/com/rennonex/slot/client/luckylady/res/lld_winlarge.mp3")
			.setSymbol('B', 2, "/com/rennonex/slot/client/res/novo/wintiny.mp3")
			.setAltSymbol('B', 2, 600)
			.setSymbol('B', 3, "/com/rennonex/slot/client/luckylady/res/lld_winsmall.mp3")
			.setSymbol('B', 4, "/com/rennonex/slot/client/luckylady/res/lld_winmedium.mp3")
			.setSymbol('B', 5, "/com/rennonex/slot/client/luckylady/res/lld_winlarge.mp3")
			.setSymbol('S', 3, "/com/rennonex/slot/client/luckylady/res/lld_winsmall.mp3")
			.setSymbol('S', 4, "/com/rennonex/slot/client/luckylady/res/lld_winmedium.mp3")
			.setSymbol('S', 5, "/com/rennonex/slot/client/luckylady/res/lld_winlarge.mp3")
			.setSymbol('C', 3, "/com/rennonex/slot/client/luckylady/res/lld_winsmall.mp3")
			.setSymbol('C', 4, "/com/rennonex/slot/client/luckylady/res/lld_winmedium.mp3")
			.setSymbol('C', 5, "/com/rennonex/slot/client/luckylady/res/lld_winlarge.mp3")
			.setSymbol('P', 3, "/com/rennonex/slot/client/luckylady/res/lld_winsmall.mp3")
			.setSymbol('P', 4, "/com/rennonex/slot/client/luckylady/res/lld_winmedium.mp3")
			.setSymbol('P', 5, "/com/rennonex/slot/client/luckylady/res/lld_winlarge.mp3")
		;
	}
	/**
	 * Takes the chain's free-spins panel and adds one small text whose
	 * ${luckylady_congratulationfreespins} key this method leaves unresolved.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor values, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(chain.buildSmallDynamicText().setText("${luckylady_congratulationfreespins}"))
		;
	}

	/**
	 * Ignores the incoming entry and returns a fresh base style: origin (170, 125), yellow fill, a
	 * white outline 1 wide, HAlign.CENTER through setFont, VAlign.TOP through setStyle, and
	 * setSize(36). Every panel in k calls setStyle(VAlign.CENTER) and setOrigin again, so TOP and
	 * (170, 125) are replaced there. C, A, S and Q make no setSize call and so keep 36.
	 */
	@Override
	public PaytableEntry a(PaytableEntry values, HandlerChain chain) {
		// Base style for symbol panels. Its four fonts run from 170 down to 120. buildPaytable
		// starts each panel from chain.buildPaytableEntry() and adds its own origin, alignment and a
		// 178-point font on top.
		return PaytableEntry.create()
			.setOrigin(170, 125)	
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
			.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
			.setFill(ColorDescriptor.create().setYellow())
			.setFont(HAlign.CENTER)
			.setStyle(VAlign.TOP)
			.setSize(36)
			.setThickness(1, ColorDescriptor.create().setWhite())
			;
	}
	/**
	 * Returns 685 for every input; neither the value nor the chain is read.
	 */
	@Override
	public int b(int values, HandlerChain chain) {
		return 685;
	}

	/**
	 * Ignores the input. The result carries no position or bounds, only three Georgia bold fonts
	 * at 120, 110 and 100, a white outline 1 wide and a yellow colour. c and d repeat this shape
	 * at 150, 140, 120 and at 200, 180, 160, and each font list runs from largest to smallest.
	 */
	@Override
	public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor values, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(110))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(100))
	      .setOutline(1, ColorDescriptor.create().setWhite())
	      .setColor(ColorDescriptor.create().setYellow());
	}
	
	/**
	 * Builds a new container holding the chain's background followed by bonus.jpg at (0, 0),
	 * ignoring the incoming value.
	 */
	@Override
	public Descriptor2 b(Descriptor2 values, HandlerChain chain) {
		return ContainerDescriptor.create()
			.addChildAt(chain.getBackground())
			.addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/luckylady/res/bonus.jpg").setPosition(0, 0));
	}
	  /**
	   * Font only, at 155. As with a (120) and c (200), the rest of
	   * the incoming style is passed through.
	   */
	  @Override
	  public TextAreaDescriptor b(TextAreaDescriptor id, HandlerChain chain) {
	      return id
	         .setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(155));
	}
	/**
	 * Blurred counterpart of a(CharSpriteBuilder): the same thirteen characters in the same order,
	 * each mapped to the blur_ version of the same image.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder values, HandlerChain chain) {
		return CharSpriteBuilder.create()
			.addGlyphText('K', "/com/rennonex/slot/client/luckylady/res/blur_king.jpg")
			.addGlyphText('Q', "/com/rennonex/slot/client/luckylady/res/blur_queen.jpg")
			.addGlyphText('J', "/com/rennonex/slot/client/luckylady/res/blur_jack.jpg")
			.addGlyphText('1', "/com/rennonex/slot/client/luckylady/res/blur_ten.jpg")
			.addGlyphText('A', "/com/rennonex/slot/client/luckylady/res/blur_ace.jpg")
			.addGlyphText('C', "/com/rennonex/slot/client/luckylady/res/blur_clover.jpg")
			.addGlyphText('S', "/com/rennonex/slot/client/luckylady/res/blur_horseshoe.jpg")
			.addGlyphText('L', "/com/rennonex/slot/client/luckylady/res/blur_lady.jpg")
			.addGlyphText('9', "/com/rennonex/slot/client/luckylady/res/blur_nine.jpg")
			.addGlyphText('P', "/com/rennonex/slot/client/luckylady/res/blur_penni.jpg")
			.addGlyphText('R', "/com/rennonex/slot/client/luckylady/res/blur_rabbids.jpg")
			.addGlyphText('H', "/com/rennonex/slot/client/luckylady/res/blur_hands.jpg")
			.addGlyphText('B', "/com/rennonex/slot/client/luckylady/res/blur_ladybird.jpg")
			;
	}
	/**
	 * Builds on the chain's free-spins panel with two children. The ids CounterPanel.positiveId
	 * and CounterPanel.negativeId are set as layers on wrapping containers rather than on the
	 * texts. ${freespins_end_prize} is paired with positiveId and ${freespins_end_nowin} with
	 * negativeId, and this method does not choose between them.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor values, HandlerChain chain) {
		return chain.buildFreeSpinsPanel()
			.withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId).addChildAt(chain.buildSmallDynamicText().setText("${freespins_end_prize}")))
			.withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId).addChildAt(chain.buildSmallDynamicText().setText("${freespins_end_nowin}")))
			;
	}
	/**
	 * Same shape as b(DynamicTextAreaDescriptor), with fonts 150, 140 and 120.
	 */
	@Override
	public DynamicTextAreaDescriptor c(DynamicTextAreaDescriptor values, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(150))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(120))
	      .setOutline(1, ColorDescriptor.create().setWhite())
	      .setColor(ColorDescriptor.create().setYellow());
	}
	
	/**
	 * Builds the reel set directly with ReelsBuilder instead of starting from chain.buildReels()
	 * as d does. It still takes the position, spin config and grid layout from the chain.
	 */
	@Override
	public Descriptor2 c(Descriptor2 values, HandlerChain chain) {
		// Only reel index 0 gets a panel: card_back.jpg tiled 1 by 3 as primary image,
		// coveranimation.png tiled 5 by 1 as secondary, width and height 80 and offset 320. Run
		// duration 400 and reel gap 850 are passed as given. The teaser overlay matches the one in
		// d entry for entry, so a change to either needs copying to the other to keep both reel
		// builds alike.
		return ReelsBuilder.create()
			.setZOrder(GameView.componentIdFourteen)
			.setPosition(chain.getReelsX(), chain.getReelsY())
			.setReel(0,
				PanelDescriptor.create()
					.setBackground(chain.getReelSpinConfig())
					.setPrimaryImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/card_back.jpg").setTiling(1, 3))
					.setWidth(80)
					.setSecondaryImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/coveranimation.png").setTiling(5, 1))
					.setHeight(80)
					.setOffset(320))
			.setLayout(chain.getReelGrid())
			.setRunDuration(400)
			.setReelGap(850)
			.addOverlay(TextLabelBuilder.create()
				.setFontChar('H', 3)
				.setLine(0, "/com/rennonex/slot/client/luckylady/res/lld_teaser1.mp3")
				.setLine(1, "/com/rennonex/slot/client/luckylady/res/lld_teaser2.mp3")
				.setLine(2, "/com/rennonex/slot/client/luckylady/res/lld_teaser3.mp3")
				.setLine(3, "/com/rennonex/slot/client/luckylady/res/lld_teaser4.mp3")
				.setLine(4, "/com/rennonex/slot/client/luckylady/res/lld_teaser5.mp3"))
			;
	}
	/**
	 * Returns what setFont2 gives back on the incoming descriptor, so any setting made before this
	 * call remains.
	 */
	@Override
	public TextAreaDescriptor c(TextAreaDescriptor values, HandlerChain chain) {
		return values.setFont2(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(200));
	}

	/**
	 * Same shape as b(DynamicTextAreaDescriptor), with the largest fonts of the three: 200, 180
	 * and 160.
	 */
	@Override
	public DynamicTextAreaDescriptor d(DynamicTextAreaDescriptor values, HandlerChain chain) {
		return DynamicTextAreaDescriptor.create()
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(200))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(180))
	      .addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
	      .setOutline(1, ColorDescriptor.create().setWhite())
	      .setColor(ColorDescriptor.create().setYellow());
	}

	/**
	 * Starts from chain.buildReels() and adds only the teaser overlay, so the reel panels, timings
	 * and position come from the chain.
	 */
	@Override
	public Descriptor2 d(Descriptor2 values, HandlerChain chain) {
      return chain.buildReels()
      .addOverlay(TextLabelBuilder.create()
      	.setFontChar('H', 3)
			.setLine(0, "/com/rennonex/slot/client/luckylady/res/lld_teaser1.mp3")
			.setLine(1, "/com/rennonex/slot/client/luckylady/res/lld_teaser2.mp3")
			.setLine(2, "/com/rennonex/slot/client/luckylady/res/lld_teaser3.mp3")
			.setLine(3, "/com/rennonex/slot/client/luckylady/res/lld_teaser4.mp3")
			.setLine(4, "/com/rennonex/slot/client/luckylady/res/lld_teaser5.mp3")
		);
	}

	/**
	 * Ignores the incoming value and builds a strip with z-order GameView.componentIdCounters at
	 * the reels' position, using the chain's spin config and grid.
	 */
	@Override
	public Descriptor2 e(Descriptor2 values, HandlerChain chain) {
		// Apart from the z-order constant, the uniform transform of 50 used as normal fill is the
		// only setting not taken from the chain.
		return StripBuilder.create()
			.setZOrder(GameView.componentIdCounters)
			.setPosition(chain.getReelsX(), chain.getReelsY())
			.setStrip(chain.getReelSpinConfig())
			.setLayout(chain.getReelGrid())
			.setNormalFill(TransformDescriptor.create().setUniform(50))
		;
	}
	/**
	 * Extends the chain's red/black gamble panel rather than replacing it.
	 */
	@Override
	public Descriptor2 g(Descriptor2 values, HandlerChain chain) {
		// The card image is gamble_card.jpg, flipped, with tile offset (210, 299). LEFT_BADGE_ID
		// and RIGHT_BADGE_ID each get a position that sets only y, to 590, so both badges share
		// one vertical position.
		return chain.buildRedBlackGamble()
			.setGambleImageSource(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/gamble_card.jpg")
				.setFlipped(true)
				.setTileOffset(210, 299))
			.addDescriptorAt(com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel.LEFT_BADGE_ID, PositionDescriptor.create().setY(590))
			.addDescriptorAt(com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel.RIGHT_BADGE_ID, PositionDescriptor.create().setY(590));
	}
	/**
	 * Returns gamble.jpg placed at (0, 0), ignoring the incoming value and the chain.
	 */
	@Override
	public Descriptor2 h(Descriptor2 values, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/luckylady/res/gamble.jpg").setPosition(0, 0);
	}

	/**
	 * Stacks two highlight sources on GameView.componentIdReelBoard at the reels' position. The
	 * first is an image highlight that reads the chain's win-line config and is anchored to its
	 * grid. The second is a video highlight with shadow on the same grid.
	 */
	@Override
	public Descriptor2 i(Descriptor2 values, HandlerChain chain) {
		// Before use, the chain's symbol videos get L's default set to the lady_long clip, the
		// same clip a(FontBuilder) lists for L at 3, 4 and 5. l uses the symbol videos without
		// this change and adds setHeight(2) instead.
		return SymbolHighlightMultiplexer.create()
	      .setLayer(GameView.componentIdReelBoard)
	      .setPosition(chain.getReelsX(), chain.getReelsY())
	      .add(DSymbolHighlightImage.create()
	         .setValueSource(chain.getWinLineConfig())
	         .setAnchor(chain.getReelGrid())
	         )
	      .add(SymbolHighlightVideo.create()
	         .setListener(chain.getSymbolVideos().setDefaultText('L', "/com/rennonex/slot/client/luckylady/res/lady_long_077ea7902a55594b.flv"))
	         .setLayout(chain.getReelGrid())
	         .enableShadow())
	      ;
		}
	/**
	 * Ignores the input and returns dialogbox.jpg, flipped, placed at (345, 100).
	 */
	@Override
	public Descriptor2 j(Descriptor2 values, HandlerChain chain) {
		return ImageDescriptor2.create()
			.setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/dialogbox.jpg").setFlipped(true))
			.setPosition(345, 100)
			;
	}
	/**
	 * Page one stacks paytable.jpg at (0, 0), a logo at (9, 661) drawn at 80 by 15, the eight
	 * symbol panels, three text blocks and a mirrored ${infotable_currency} text on
	 * PayTable.TYPE_WIN. Page two shows border.jpg and a reflow of two blocks, each a 180-by-180
	 * image at (100, 50) beside a clipped reflow of spacer 50, text, spacer 40, text, with the
	 * free-spins header between the blocks. Page three holds border.jpg, a header at size 240 and
	 * a body capped at 38 lines, whose text mixes ${...} keys with the bare words GAMBLELIMITS,
	 * MINIMUMTOTALBET and THEORETICALRTP.
	 */
	@Override
	public Descriptor2 k(Descriptor2 values, HandlerChain chain) {
		// Builds three pages in order: the symbol panels, the free-spins page, then the rules page
		// on PayTable.TYPE_RULES. Ids come from the constants at the top. Panel ids go to
		// setOffset, image and spacer ids to setId, and text ids to setLayer. C, A, S and Q set
		// no size of their own, while 9, B and L set 30 and H sets 35.
		return chain.buildPaytableInfo()
			.addDescriptor(ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create()
					.setId(paytableImageId)
					.setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/paytable.jpg").setFlipped(true))
					.setPosition(0, 0))
				.addChildAt(ImageDescriptor2.create()
					.setId(logoImageId)
					.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
					.setPosition(9, 661)
					.setOverrideSize(80, 15))
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(cloverPanelId)
					.setSymbol('C')
					.setPosition(101, 200)
					.setOrigin(165, 110)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(acePanelId)
					.setSymbol('A')
					.setOrigin(165, 110)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(230, 383)
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(horseshoePanelId)
					.setSymbol('S')
					.setOrigin(165, 110)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(888, 383)
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(queenPanelId)
					.setSymbol('Q')
					.setOrigin(165, 110)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(888, 546)
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(ninePanelId)
					.setSymbol('9')
					.setOrigin(165, 128)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.setSize(30)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(230, 535)
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(ladybirdPanelId)
					.setSymbol('B')
					.setOrigin(165, 128)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.setSize(30)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(1011, 191)
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(ladyPanelId)
					.setSymbol('L')
					.setSize(30)
					.setOrigin(165, 100)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.setOrigin(200, 125)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(636, 26)
					)
				.addChildAt(chain.buildPaytableEntry()
					.setOffset(handsPanelId)
					.setSymbol('H')
					.setOrigin(157, 142)
					.setStyle(VAlign.CENTER)
					.setFont(HAlign.CENTER)
					.setSize(35)
					.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(178))
					.setPosition(635, 404)
					)
				.addChildAt(chain.buildSmallDynamicText()
					.setLayer(ladyTextId)
					.setText("${luckylady_paytabletext1}")
					.setPosition(275, 52)
					.setBounds(575, 153)
					.setHorizontalAlign(HAlign.LEFT)
					.setVerticalAlign(VAlign.CENTER)
					.setMargins(0, 0, 0, 0))
				.addChildAt(chain.buildDynamicText()
					.setLayer(paytableText3Id)
					.setText("${luckylady_paytabletext3}")
					.setPosition(466, 42)
					.setBounds(380, 210)
					.setHorizontalAlign(HAlign.LEFT)
					.setVerticalAlign(VAlign.CENTER)
					.setMargins(0, 0, 0, 0))
				.addChildAt(chain.buildFreeSpinsTextStyle()
					.setLayer(paytableText0Id)
					.setText("${luckylady_paytabletext0}")
					.setPosition(372, 90)
					.setBounds(432, 570)
					.setHorizontalAlign(HAlign.CENTER)
					.setVerticalAlign(VAlign.CENTER)
					.setMargins(0, 0, 0, 0)
					.setAutoSize(false)
				)
				.addChildAt(chain.buildSmallDynamicText()
					.setVerticalAlign(VAlign.CENTER)
					.setLayer(PayTable.TYPE_WIN)
					.setBounds(5, 0)
					.setPosition(360, 50)
					.setText("${infotable_currency}")
					.setMirrored(true)))
				
			.addDescriptor(ContainerDescriptor.create()
					.setVisible2(true)
					.addChildAt(ImageDescriptor2.create()
							.setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/border.jpg").setFlipped(true))
						)
					.addChildAt(ReflowContainerDescriptor.create()
						.setHighlighted()
						.addChild3(ContainerDescriptor.create()
							.setEnabled2(true)
							.addChildAt(ImageDescriptor2.create()
								.setId(ladyImageId)
								.setImageFile("/com/rennonex/slot/client/luckylady/res/lady.jpg").setOverrideSize(180, 180)
								.setPosition(100, 50))
							.addChildAt(ReflowContainerDescriptor.create()
								.setHighlighted()
								.setClipped(true)
								.addChild3(SpacerDescriptor.create().setId(spacerId1).setSize(0, 50))
								.addChild3(chain.buildDynamicText().setLayer(paytableText2Id).setBounds(320, 50).setPosition(760, 70)
									.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(163))
									.setVerticalAlign(VAlign.TOP)
									.setText("${luckylady_paytabletext2}"))
								.addChild3(SpacerDescriptor.create().setId(spacerId2).setSize(0, 40))
								.addChild3(chain.buildDynamicText().setLayer(paytableText4Id).setBounds(320, 120).setPosition(800, 140)
									.setVerticalAlign(VAlign.TOP)
									.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(163))
									.setText("${luckylady_paytabletext4}")))
							.addChildAt(SpacerDescriptor.create().setId(spacerId3).setPosition(2, 300)))
						.addChild3(chain.buildLargeDynamicText().setLayer(headerId).setHorizontalAlign(HAlign.CENTER).setBounds(120, 0).setPosition(1000, 10000).setText("${infopt_header_freespins}").setAutoSize(true))
						.addChild3(ContainerDescriptor.create()
							.setEnabled2(true)
							.addChildAt(ImageDescriptor2.create()
								.setId(handsImageId)
								.setImageFile("/com/rennonex/slot/client/luckylady/res/hands.jpg").setOverrideSize(180, 180)
								.setPosition(100, 50))
							.addChildAt(ReflowContainerDescriptor.create()
								.setHighlighted()
								.setClipped(true)
								.addChild3(SpacerDescriptor.create().setId(spacerId4).setSize(0, 50))
								.addChild3(chain.buildDynamicText().setLayer(paytableText5Id).setBounds(320, 30).setPosition(760, 70)
									.setVerticalAlign(VAlign.TOP)
									.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(163))
									.setText("${luckylady_paytabletext5}"))
								.addChild3(SpacerDescriptor.create().setId(spacerId5).setSize(0, 40))
								.addChild3(chain.buildDynamicText().setLayer(paytableText6Id).setBounds(320, 130).setPosition(800, 165)
									.setVerticalAlign(VAlign.TOP)
									.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(163))
									.setText("${luckylady_paytabletext6}")))
								)
						)
						
					.setVisible2(true))
			.addDescriptor(ContainerDescriptor.create()
					.setVisible2(true)
					.setLayer(PayTable.TYPE_RULES)
					.addChildAt(ImageDescriptor2.create()
							.setImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/luckylady/res/border.jpg").setFlipped(true))
				)
				.addChildAt(chain.buildDynamicText()
					.setLayer(headerId)
					.setHorizontalAlign(HAlign.CENTER)
					.setBounds(120, 40)
					.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(240))
					.setPosition(1000, 65)
					.setText("${infopt_header_rules}"))
				.addChildAt(chain.buildDynamicText()
					.setLayer(rulesBodyId)
					.setLayer(PayTable.TYPE_VALUE)
					.setBounds(120, 120)
					.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(168))
					.setPosition(1000, 500)
					.setHorizontalAlign(HAlign.CENTER)
					.setVerticalAlign(VAlign.CENTER)
					.setMaxLines(38)
					.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}")
					)
					.setVisible2(true))
			;
	}
	/**
	 * Same two layers as i, but the video highlight takes the chain's symbol videos unchanged and
	 * adds setHeight(2).
	 */
	@Override
	public Descriptor2 l(Descriptor2 values, HandlerChain chain) {
		// The image highlight is set up exactly as in i, with the win-line config as value source
		// and the grid as anchor.
		return SymbolHighlightMultiplexer.create()
	      .setLayer(GameView.componentIdReelBoard)
	      .setPosition(chain.getReelsX(), chain.getReelsY())
	      .add(DSymbolHighlightImage.create()
	         .setValueSource(chain.getWinLineConfig())
	         .setAnchor(chain.getReelGrid())
	         )
	      .add(SymbolHighlightVideo.create().setListener(chain.getSymbolVideos()).setLayout(chain.getReelGrid()).enableShadow().setHeight(2))
	      ;
	}
}

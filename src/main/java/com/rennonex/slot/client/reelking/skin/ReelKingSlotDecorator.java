/*
 * Builds the screens of a slot game with five columns and three rows by overriding PassThroughSkin
 * hooks. The hooks cover the background, reel grid, symbol images and videos, reel sounds,
 * win-line paths, paytable pages and the gamble screen. Most overrides ignore their first argument
 * and return a new chain of builder calls. The PaytableValue override instead clears and refills
 * the value it is handed. Several overrides take ready-made parts from the HandlerChain
 * (background, reels, win lines, paytable pieces) and place them into this class's layout. Private
 * helpers stack font lists on top of each other, and the static ids tag layers and paytable items
 * so those items can be found again at run time.
 */
package com.rennonex.slot.client.reelking.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.DSymbolHighlightImage;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlight;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.WinLadder;
import com.rennonex.slot.client.reelking.screens.builders.ReelKingSymbolFieldBuilder;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.core2.MiscUtil;

/**
 * The class has no instance fields, only static final ids, so each override's result depends only
 * on its arguments and on what the HandlerChain returns.
 */
public class ReelKingSlotDecorator extends PassThroughSkin {
	/**
	 * Ids come from MiscUtil.nextId() when the class initialises, in declaration order. Their
	 * values depend on how many ids were handed out before, so compare them only at run time and
	 * never store them.
	 */
	final public static int reelFrameId = MiscUtil.nextId();
	/**
	 * reelFrameId and reelGlowId each become an empty layer inside the reel-area container that
	 * the ContainerDescriptor override builds. They sit after the two win layouts in that
	 * container's child list.
	 */
	final public static int reelGlowId = MiscUtil.nextId();
	final public static int reelShadowId = MiscUtil.nextId();
	/**
	 * The seven label ids from jackpotLabelId to cherryLabelId are passed to setOffset on the
	 * paytable entries in k, one each for the symbols M, K, Q, J, 1, P and C.
	 */
	final public static int jackpotLabelId = MiscUtil.nextId();
	final public static int kingLabelId = MiscUtil.nextId();
	final public static int queenLabelId = MiscUtil.nextId();
	final public static int jackLabelId = MiscUtil.nextId();
	final public static int tenLabelId = MiscUtil.nextId();
	final public static int plumLabelId = MiscUtil.nextId();
	final public static int cherryLabelId = MiscUtil.nextId();
	/**
	 * paytableTextId, paytableTitleId and orderTextId are set with setId on TextDescriptors on the
	 * first paytable page in k.
	 */
	final public static int paytableTextId = MiscUtil.nextId();
	final public static int paytableTitleId = MiscUtil.nextId();
	final public static int orderTextId = MiscUtil.nextId();
	/**
	 * closeButtonId is passed to setOffset on the fourth prize display in k, the one showing value
	 * 40.
	 */
	final public static int closeButtonId = MiscUtil.nextId();
	/**
	 * rulesTextId and rulesDetailId tag the two text blocks on the second paytable page in k.
	 */
	final public static int rulesTextId = MiscUtil.nextId();
	final public static int rulesDetailId = MiscUtil.nextId();
	/**
	 * gambleTextId and gambleImageId tag the text and image on the third paytable page in k.
	 */
	final public static int gambleTextId = MiscUtil.nextId();
	final public static int gambleImageId = MiscUtil.nextId();

	/**
	 * Starts from createReel(size) and appends three more bold italic Verdana fonts (360, 330,
	 * 300). The result holds nine font entries in this order: 270, 230, 160, 120, 100, 80, 360,
	 * 330, 300. k calls it with size 30 for its four prize displays at x 480.
	 */
	private PaytableValue createReelAnimation(int size) {
		return createReel(size).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(360)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(330)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(300));
	}

	/**
	 * Builds a new PaytableEntry with four bold Verdana fonts stepping down 136, 130, 120, 100,
	 * fill (255, 255, 0), edge thickness 1 in black, and size 28. Its origin 180, 110 is the same
	 * as in createReel and in the PaytableValue override.
	 */
	private PaytableEntry createSymbolSheet() {
		return PaytableEntry.create().setBordersVisible(true).setOrigin(180, 110).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(136)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100)).setFill(ColorDescriptor.create().setRgbComponents(255, 255, 0)).setThickness(1, ColorDescriptor.create().setRgbComponents(0, 0, 0)).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(28);
	}

	/**
	 * Six bold italic Verdana fonts from 270 down to 80, fill (180, 0, 180) and a thickness-2 edge
	 * in (255, 242, 0). The PaytableValue override and the reflow title in k reuse the same
	 * colours and edge width. Only the final setSize depends on the caller.
	 */
	private PaytableValue createReel(int size) {
		return PaytableValue.create().setBordersSet(true).setOrigin(180, 110).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(270)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(230)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(160)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(120)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(100)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(80)).setFill(ColorDescriptor.create().setRgbComponents(180, 0, 180)).setThickness(2, ColorDescriptor.create().setRgbComponents(255, 242, 0)).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(size);
	}

	/**
	 * Three layers of font lists nest here. createBaseLayer has four fonts (140, 120, 100, 80).
	 * createBorderLayer appends 220, 190, 160 for seven fonts, and this method appends 323, 290
	 * for nine. Changing the base changes all three results.
	 */
	private DynamicTextAreaDescriptor createFrameLayer() {
		return createBorderLayer().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(323)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(290));
	}

	/**
	 * Each call runs its own create() chain through createBaseLayer, so the b and d overrides
	 * never hold a descriptor stored by this class.
	 */
	private DynamicTextAreaDescriptor createBorderLayer() {
		return createBaseLayer().addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160));
	}

	/**
	 * Sets centre alignment on both axes, colour (255, 255, 0), a thickness-1 black outline and
	 * margins of 1 on every side. The two layered helpers inherit all of these because they only
	 * add fonts.
	 */
	private DynamicTextAreaDescriptor createBaseLayer() {
		return DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(80)).setColor(ColorDescriptor.create().setRgbComponents(255, 255, 0)).setOutline(1, ColorDescriptor.create().setRgbComponents(0, 0, 0)).setMargins(1, 1, 1, 1);
	}

	/**
	 * Ignores the chain and returns its input plus a fixed 11, so 5 gives 16 and 0 gives 11.
	 * Because this is plain int addition, an input within 11 of Integer.MAX_VALUE wraps to a
	 * negative number.
	 */
	@Override
	public int f (int columns, HandlerChain chain) {
		return columns + 11;
	}

	/**
	 * Builds the root container on layer componentIdOne, ignoring the passed container. Its
	 * children are added in this order: a reflow wrapper around chain.getBackground(); a layer
	 * holding a 348 by 720 box at 220, 100; a container at 1536, 1024 holding reels, symbols,
	 * highlights, both win layouts, the two ids of this class and componentIdFifteen;
	 * componentIdNine; a second container at the same offset holding the componentIdTen to
	 * componentIdThirteen layers; and last the paytable overlay. The height of componentIdTen
	 * comes from chain.getOverlayY().
	 */
	@Override
	public ContainerDescriptor a (ContainerDescriptor index, HandlerChain chain) {
		return ContainerDescriptor.create().setLayer(GameView.componentIdOne).addChildAt(ReflowContainerDescriptor.create().setId(GameView.componentIdTwo).setFillPaint(HAlign.CENTER).addChild3(ContainerDescriptor.create().setLayer(GameView.componentIdThree).addChildAt(chain.getBackground()).setEnabled2(true))).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdFour).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwentyFive).setSize2(348, 720).setOffset2(220, 100))).addChildAt(ContainerDescriptor.create().setOffset2(1536, 1024).setSize2(256, 0).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSix).addChildAt(chain.getReels())).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdSeven).addChildAt(chain.getSymbols())).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEight).addChildAt(chain.getHighlights())).addChildAt(chain.getPrimaryWinLayout().setLayer(GameView.componentIdWinLabel)).addChildAt(chain.getSecondaryWinLayout().setLayer(GameView.componentIdLampRow)).addChildAt(ContainerDescriptor.create().setLayer(reelFrameId)).addChildAt(ContainerDescriptor.create().setLayer(reelGlowId)).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdNine)).addChildAt(ContainerDescriptor.create().setOffset2(1536, 1024).setSize2(256, 0).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTen).setSize2(0, chain.getOverlayY())).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdEleven)).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve)).addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdThirteen))).addChildAt(chain.buildPaytableOverlay().setId(GameView.componentIdButtonPanel));
	}

	/**
	 * Returns the main background image placed at 0, 0, ignoring both arguments.
	 */
	@Override
	public Descriptor2 a (Descriptor2 index, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/game.jpg").setPosition(0, 0);
	}

	/**
	 * Returns a ReelDescriptor bound to the chain's spin and stop configs, with 14 symbols, speed
	 * 1.2 and a label offset of 70.0. The label is given a sound file path as it stands.
	 */
	@Override
	public SymbolHighlight a (SymbolHighlight index, HandlerChain chain) {
		return ReelDescriptor.create().setBinding(chain.getReelSpinConfig()).setPositionBinding(chain.getReelStopConfig()).setSymbolCount(14).setSpeed(1.2).setLabel("sound/rstop.mp3").setLabelOffset(70.0);
	}

	/**
	 * Takes the chain's 20-line win set and adds entries keyed 10, 11 and 12. The path strings are
	 * passed through as they are. The n override returns the alternative set without these three
	 * additions, so the two sets differ at those keys.
	 */
	@Override
	public SymbolHighlightText c (SymbolHighlightText index, HandlerChain chain) {
		// Adds the path definitions for lines 10 to 12
		return chain.buildWinLines20().putText2(10, "SX,SY13, R,SY13, SX1.2,SY11, SX3.8,SY11, L,SY13, EX,SY13").putText2(11, "SX,SY7, R,SY7, SX1.25,SY4, MX1,SY1.5, R,MY0, MX2,MY1, L,MY2, R,MY2, SX4.1,SY12, EX,SY12").putText2(12, "SX,SY12, R,SY12, SX1.1,SY14, MX1,SY17, R,SY17, MX2,MY1, L,MY0, R,MY0, SX4.1,SY7, EX,SY7");
	}

	/**
	 * Five columns, three rows, square cells of 222 and a gap of 22, giving 15 cells. The 222 cell
	 * size is also the base of the size pairs in the FontBuilder override.
	 */
	@Override
	public GridBuilder a (GridBuilder index, HandlerChain chain) {
		return GridBuilder.create().setColumns(5).setRows(3).setCellHeight(222).setCellWidth(222).setGap(22);
	}

	/**
	 * Returns a CharGlyphBuilder with no settings at all, whatever it is given.
	 */
	@Override
	public CharGlyphBuilder a (CharGlyphBuilder index, HandlerChain chain) {
		return CharGlyphBuilder.create();
	}

	/**
	 * Maps fifteen characters to still images. W, M, K, Q, J, 1, P and C each have their own file.
	 * The digits 2 to 8 reuse the files of M, K, Q, J, 1, P and C in that order, so 2 shows the
	 * same image as M. The b override covers the same fifteen keys with blur_ files, so any key
	 * added here must also be added there.
	 */
	@Override
	public CharSpriteBuilder a (CharSpriteBuilder index, HandlerChain chain) {
		return CharSpriteBuilder.create().addGlyphText('W', "game/symbols/wild.jpg").addGlyphText('M', "game/symbols/jackpot.jpg").addGlyphText('K', "game/symbols/k.jpg").addGlyphText('Q', "game/symbols/q.jpg").addGlyphText('J', "game/symbols/j.jpg").addGlyphText('1', "game/symbols/10.jpg").addGlyphText('P', "game/symbols/plum.jpg").addGlyphText('C', "game/symbols/cherry.jpg").addGlyphText('2', "game/symbols/jackpot.jpg").addGlyphText('3', "game/symbols/k.jpg").addGlyphText('4', "game/symbols/q.jpg").addGlyphText('5', "game/symbols/j.jpg").addGlyphText('6', "game/symbols/10.jpg").addGlyphText('7', "game/symbols/plum.jpg").addGlyphText('8', "game/symbols/cherry.jpg");
	}

	/**
	 * For each of the fifteen sprite characters, sets the same video file and the same two number
	 * pairs for every second argument from 1 to 5. Characters W, M, P, C, 2, 7 and 8 use (-24,
	 * -20) and (270, 262). Characters K, Q, J, 1, 3, 4, 5 and 6 use (-20, 0) and (262, 222). In
	 * each group the second pair is 222 plus twice the size of the first pair: 270 = 222 + 2×24,
	 * 262 = 222 + 2×20, 222 = 222 + 2×0. Each digit copies the values of the letter whose video it
	 * shares.
	 */
	@Override
	public FontBuilder a (FontBuilder index, HandlerChain chain) {
		return FontBuilder.create().setText('W', 1, "game/video/wild.flv").setText('W', 2, "game/video/wild.flv").setText('W', 3, "game/video/wild.flv").setText('W', 4, "game/video/wild.flv").setText('W', 5, "game/video/wild.flv").setBounds('W', 1, -24, -20).setBounds('W', 2, -24, -20).setBounds('W', 3, -24, -20).setBounds('W', 4, -24, -20).setBounds('W', 5, -24, -20).setShadowBounds('W', 1, 270, 262).setShadowBounds('W', 2, 270, 262).setShadowBounds('W', 3, 270, 262).setShadowBounds('W', 4, 270, 262).setShadowBounds('W', 5, 270, 262).setText('M', 1, "game/video/jackpot.flv").setText('M', 2, "game/video/jackpot.flv").setText('M', 3, "game/video/jackpot.flv").setText('M', 4, "game/video/jackpot.flv").setText('M', 5, "game/video/jackpot.flv").setBounds('M', 1, -24, -20).setBounds('M', 2, -24, -20).setBounds('M', 3, -24, -20).setBounds('M', 4, -24, -20).setBounds('M', 5, -24, -20).setShadowBounds('M', 1, 270, 262).setShadowBounds('M', 2, 270, 262).setShadowBounds('M', 3, 270, 262).setShadowBounds('M', 4, 270, 262).setShadowBounds('M', 5, 270, 262).setText('C', 1, "game/video/cherry.flv").setText('C', 2, "game/video/cherry.flv").setText('C', 3, "game/video/cherry.flv").setText('C', 4, "game/video/cherry.flv").setText('C', 5, "game/video/cherry.flv").setBounds('C', 1, -24, -20).setBounds('C', 2, -24, -20).setBounds('C', 3, -24, -20).setBounds('C', 4, -24, -20).setBounds('C', 5, -24, -20).setShadowBounds('C', 1, 270, 262).setShadowBounds('C', 2, 270, 262).setShadowBounds('C', 3, 270, 262).setShadowBounds('C', 4, 270, 262).setShadowBounds('C', 5, 270, 262).setText('P', 1, "game/video/plum.flv").setText('P', 2, "game/video/plum.flv").setText('P', 3, "game/video/plum.flv").setText('P', 4, "game/video/plum.flv").setText('P', 5, "game/video/plum.flv").setBounds('P', 1, -24, -20).setBounds('P', 2, -24, -20).setBounds('P', 3, -24, -20).setBounds('P', 4, -24, -20).setBounds('P', 5, -24, -20).setShadowBounds('P', 1, 270, 262).setShadowBounds('P', 2, 270, 262).setShadowBounds('P', 3, 270, 262).setShadowBounds('P', 4, 270, 262).setShadowBounds('P', 5, 270, 262).setText('K', 1, "game/video/k.flv").setText('K', 2, "game/video/k.flv").setText('K', 3, "game/video/k.flv").setText('K', 4, "game/video/k.flv").setText('K', 5, "game/video/k.flv").setBounds('K', 1, -20, 0).setBounds('K', 2, -20, 0).setBounds('K', 3, -20, 0).setBounds('K', 4, -20, 0).setBounds('K', 5, -20, 0).setShadowBounds('K', 1, 262, 222).setShadowBounds('K', 2, 262, 222).setShadowBounds('K', 3, 262, 222).setShadowBounds('K', 4, 262, 222).setShadowBounds('K', 5, 262, 222).setText('Q', 1, "game/video/q.flv").setText('Q', 2, "game/video/q.flv").setText('Q', 3, "game/video/q.flv").setText('Q', 4, "game/video/q.flv").setText('Q', 5, "game/video/q.flv").setBounds('Q', 1, -20, 0).setBounds('Q', 2, -20, 0).setBounds('Q', 3, -20, 0).setBounds('Q', 4, -20, 0).setBounds('Q', 5, -20, 0).setShadowBounds('Q', 1, 262, 222).setShadowBounds('Q', 2, 262, 222).setShadowBounds('Q', 3, 262, 222).setShadowBounds('Q', 4, 262, 222).setShadowBounds('Q', 5, 262, 222).setText('J', 1, "game/video/j.flv").setText('J', 2, "game/video/j.flv").setText('J', 3, "game/video/j.flv").setText('J', 4, "game/video/j.flv").setText('J', 5, "game/video/j.flv").setBounds('J', 1, -20, 0).setBounds('J', 2, -20, 0).setBounds('J', 3, -20, 0).setBounds('J', 4, -20, 0).setBounds('J', 5, -20, 0).setShadowBounds('J', 1, 262, 222).setShadowBounds('J', 2, 262, 222).setShadowBounds('J', 3, 262, 222).setShadowBounds('J', 4, 262, 222).setShadowBounds('J', 5, 262, 222).setText('1', 1, "game/video/10.flv").setText('1', 2, "game/video/10.flv").setText('1', 3, "game/video/10.flv").setText('1', 4, "game/video/10.flv").setText('1', 5, "game/video/10.flv").setBounds('1', 1, -20, 0).setBounds('1', 2, -20, 0).setBounds('1', 3, -20, 0).setBounds('1', 4, -20, 0).setBounds('1', 5, -20, 0).setShadowBounds('1', 1, 262, 222).setShadowBounds('1', 2, 262, 222).setShadowBounds('1', 3, 262, 222).setShadowBounds('1', 4, 262, 222).setShadowBounds('1', 5, 262, 222).setText('2', 1, "game/video/jackpot.flv").setText('2', 2, "game/video/jackpot.flv").setText('2', 3, "game/video/jackpot.flv").setText('2', 4, "game/video/jackpot.flv").setText('2', 5, "game/video/jackpot.flv").setBounds('2', 1, -24, -20).setBounds('2', 2, -24, -20).setBounds('2', 3, -24, -20).setBounds('2', 4, -24, -20).setBounds('2', 5, -24, -20).setShadowBounds('2', 1, 270, 262).setShadowBounds('2', 2, 270, 262).setShadowBounds('2', 3, 270, 262).setShadowBounds('2', 4, 270, 262).setShadowBounds('2', 5, 270, 262).setText('3', 1, "game/video/k.flv").setText('3', 2, "game/video/k.flv").setText('3', 3, "game/video/k.flv").setText('3', 4, "game/video/k.flv").setText('3', 5, "game/video/k.flv").setBounds('3', 1, -20, 0).setBounds('3', 2, -20, 0).setBounds('3', 3, -20, 0).setBounds('3', 4, -20, 0).setBounds('3', 5, -20, 0).setShadowBounds('3', 1, 262, 222).setShadowBounds('3', 2, 262, 222).setShadowBounds('3', 3, 262, 222).setShadowBounds('3', 4, 262, 222).setShadowBounds('3', 5, 262, 222).setText('4', 1, "game/video/q.flv").setText('4', 2, "game/video/q.flv").setText('4', 3, "game/video/q.flv").setText('4', 4, "game/video/q.flv").setText('4', 5, "game/video/q.flv").setBounds('4', 1, -20, 0).setBounds('4', 2, -20, 0).setBounds('4', 3, -20, 0).setBounds('4', 4, -20, 0).setBounds('4', 5, -20, 0).setShadowBounds('4', 1, 262, 222).setShadowBounds('4', 2, 262, 222).setShadowBounds('4', 3, 262, 222).setShadowBounds('4', 4, 262, 222).setShadowBounds('4', 5, 262, 222).setText('5', 1, "game/video/j.flv").setText('5', 2, "game/video/j.flv").setText('5', 3, "game/video/j.flv").setText('5', 4, "game/video/j.flv").setText('5', 5, "game/video/j.flv").setBounds('5', 1, -20, 0).setBounds('5', 2, -20, 0).setBounds('5', 3, -20, 0).setBounds('5', 4, -20, 0).setBounds('5', 5, -20, 0).setShadowBounds('5', 1, 262, 222).setShadowBounds('5', 2, 262, 222).setShadowBounds('5', 3, 262, 222).setShadowBounds('5', 4, 262, 222).setShadowBounds('5', 5, 262, 222).setText('6', 1, "game/video/10.flv").setText('6', 2, "game/video/10.flv").setText('6', 3, "game/video/10.flv").setText('6', 4, "game/video/10.flv").setText('6', 5, "game/video/10.flv").setBounds('6', 1, -20, 0).setBounds('6', 2, -20, 0).setBounds('6', 3, -20, 0).setBounds('6', 4, -20, 0).setBounds('6', 5, -20, 0).setShadowBounds('6', 1, 262, 222).setShadowBounds('6', 2, 262, 222).setShadowBounds('6', 3, 262, 222).setShadowBounds('6', 4, 262, 222).setShadowBounds('6', 5, 262, 222).setText('7', 1, "game/video/plum.flv").setText('7', 2, "game/video/plum.flv").setText('7', 3, "game/video/plum.flv").setText('7', 4, "game/video/plum.flv").setText('7', 5, "game/video/plum.flv").setBounds('7', 1, -24, -20).setBounds('7', 2, -24, -20).setBounds('7', 3, -24, -20).setBounds('7', 4, -24, -20).setBounds('7', 5, -24, -20).setShadowBounds('7', 1, 270, 262).setShadowBounds('7', 2, 270, 262).setShadowBounds('7', 3, 270, 262).setShadowBounds('7', 4, 270, 262).setShadowBounds('7', 5, 270, 262).setText('8', 1, "game/video/cherry.flv").setText('8', 2, "game/video/cherry.flv").setText('8', 3, "game/video/cherry.flv").setText('8', 4, "game/video/cherry.flv").setText('8', 5, "game/video/cherry.flv").setBounds('8', 1, -24, -20).setBounds('8', 2, -24, -20).setBounds('8', 3, -24, -20).setBounds('8', 4, -24, -20).setBounds('8', 5, -24, -20).setShadowBounds('8', 1, 270, 262).setShadowBounds('8', 2, 270, 262).setShadowBounds('8', 3, 270, 262).setShadowBounds('8', 4, 270, 262).setShadowBounds('8', 5, 270, 262);
	}

	/**
	 * Returns a bare ReelViewBuilder with nothing set, ignoring both arguments.
	 */
	@Override
	public ReelViewBuilder a (ReelViewBuilder index, HandlerChain chain) {
		return ReelViewBuilder.create();
	}

	/**
	 * Discards the incoming entry and returns a new one from createSymbolSheet.
	 */
	@Override
	public PaytableEntry a (PaytableEntry index, HandlerChain chain) {
		return createSymbolSheet();
	}

	/**
	 * Unlike most overrides, this one changes the passed value instead of creating a new one.
	 * clearSymbols runs first so the eleven fonts below replace the existing list rather than
	 * being appended after it. The fonts are bold italic Verdana at 270, 240, 230, 220, 210, 200,
	 * 190, 180, 140, 110 and 80. The final size is 30.
	 */
	@Override
	public PaytableValue a (PaytableValue index, HandlerChain chain) {
		return index.clearSymbols().setBordersSet(true).setOrigin(180, 110).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(270)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(240)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(230)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(220)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(210)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(200)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(190)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(180)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(140)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(110)).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(80)).setFill(ColorDescriptor.create().setRgbComponents(180, 0, 180)).setThickness(2, ColorDescriptor.create().setRgbComponents(255, 242, 0)).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(30);
	}

	/**
	 * Returns the fixed value 685 whatever count and chain are passed.
	 */
	@Override
	public int b (int count, HandlerChain chain) {
		return 685;
	}

	/**
	 * Returns the four-font base layer. b returns the seven-font border layer and d returns the
	 * nine-font frame layer, all built from the same base.
	 */
	@Override
	public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor index, HandlerChain chain) {
		return createBaseLayer();
	}

	/**
	 * Returns null for this hook, ignoring both arguments, instead of a descriptor.
	 */
	@Override
	public Descriptor2 m (Descriptor2 index, HandlerChain chain) {
		return null;
	}

	/**
	 * Passes through the chain's alternative 20-line set unchanged, with none of the extra paths
	 * that c adds.
	 */
	@Override
	public SymbolHighlightText n (SymbolHighlightText index, HandlerChain chain) {
		return chain.buildWinLines20Alternative();
	}

	/**
	 * Same fifteen keys as the image map in the CharSpriteBuilder override, but each path points
	 * to a blur_ file. The digit keys again reuse the files of their matching letters.
	 */
	@Override
	public CharSpriteBuilder b (CharSpriteBuilder index, HandlerChain chain) {
		return CharSpriteBuilder.create().addGlyphText('W', "game/symbols/blur_wild.jpg").addGlyphText('M', "game/symbols/blur_jackpot.jpg").addGlyphText('K', "game/symbols/blur_k.jpg").addGlyphText('Q', "game/symbols/blur_q.jpg").addGlyphText('J', "game/symbols/blur_j.jpg").addGlyphText('1', "game/symbols/blur_10.jpg").addGlyphText('P', "game/symbols/blur_plum.jpg").addGlyphText('C', "game/symbols/blur_cherry.jpg").addGlyphText('2', "game/symbols/blur_jackpot.jpg").addGlyphText('3', "game/symbols/blur_k.jpg").addGlyphText('4', "game/symbols/blur_q.jpg").addGlyphText('5', "game/symbols/blur_j.jpg").addGlyphText('6', "game/symbols/blur_10.jpg").addGlyphText('7', "game/symbols/blur_plum.jpg").addGlyphText('8', "game/symbols/blur_cherry.jpg");
	}

	/**
	 * Returns the seven-font border layer, a new descriptor on each call.
	 */
	@Override
	public DynamicTextAreaDescriptor b (DynamicTextAreaDescriptor index, HandlerChain chain) {
		return createBorderLayer();
	}

	/**
	 * Returns the nine-font frame layer, the largest of the three layered font lists.
	 */
	@Override
	public DynamicTextAreaDescriptor d (DynamicTextAreaDescriptor index, HandlerChain chain) {
		return createFrameLayer();
	}

	/**
	 * Places the reels at the chain's reel coordinates on z-order componentIdFourteen, uses the
	 * chain's reel descriptor as reel 0, the chain's grid as layout, a run duration of 800 and a
	 * reel gap of 300. The overlay is configured with the string "2345678", which holds exactly
	 * the seven digit keys that the sprite and video maps define. It is also given the count 5,
	 * which matches the five sound paths set at indices 0 to 4.
	 */
	@Override
	public Descriptor2 d (Descriptor2 index, HandlerChain chain) {
		return ReelsBuilder.create().setZOrder(GameView.componentIdFourteen).setPosition(chain.getReelsX(), chain.getReelsY()).setReel(0, chain.buildReelDescriptor()).setLayout(chain.getReelGrid()).setRunDuration(800).setReelGap(300).addSymbol("sound/vibeslong.mp3").addCoordinates(0.0, 10762.0, 50.0).setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3").addOverlay(ReelKingSymbolFieldBuilder.create().configure("2345678", 5, 'R').setSymbolAt(0, "sound/0.mp3").setSymbolAt(1, "sound/1.mp3").setSymbolAt(2, "sound/2.mp3").setSymbolAt(3, "sound/3.mp3").setSymbolAt(4, "sound/4.mp3").setEnabled(true));
	}

	/**
	 * Extends the chain's gamble win overlay with four frame pieces and a button, each keyed by a
	 * WinLadder id. Each descriptor also carries the same id through setLayer or setId, so the key
	 * and the id must change together. Each piece is cast to Applicable before being added. The
	 * offsets array has five entries.
	 */
	@Override
	public Descriptor2 g (Descriptor2 index, HandlerChain chain) {
		return chain.buildGambleWinOverlay().addDescriptorAt(WinLadder.FRAME_TOP_ID, (Applicable) DynamicTextAreaDescriptor.create().setLayer(WinLadder.FRAME_TOP_ID).setBounds(30, 360).setPosition(360, 70)).addDescriptorAt(WinLadder.FRAME_LEFT_ID, (Applicable) TextDescriptor.create().setId(WinLadder.FRAME_LEFT_ID).setExplicitSize(30, 425).setOffset3(360, 70)).addDescriptorAt(WinLadder.FRAME_BOTTOM_ID, (Applicable) DynamicTextAreaDescriptor.create().setLayer(WinLadder.FRAME_BOTTOM_ID).setBounds(30, 470).setPosition(360, 70)).addDescriptorAt(WinLadder.FRAME_RIGHT_ID, (Applicable) TextDescriptor.create().setId(WinLadder.FRAME_RIGHT_ID).setExplicitSize(30, 535).setOffset3(360, 70)).addDescriptorAt(WinLadder.BUTTON_ID, (Applicable) TextAreaDescriptor.create().setId(WinLadder.BUTTON_ID).setSize6(30, 430).setPosition2(350, 120)).setOffsets(new int[] { 430, 644, 858, 1078, 1294 }).setCaptionImage("/com/rennonex/slot/client/res/gamble/gamblewin.mp3");
	}

	/**
	 * Returns the gamble background image without a position, unlike the main background, which is
	 * set at 0, 0.
	 */
	@Override
	public Descriptor2 h (Descriptor2 index, HandlerChain chain) {
		return ImageDescriptor2.create().setImageFile("game/gamble.jpg");
	}

	/**
	 * Builds three pages with addDescriptor. Page one has the paytable image, symbol entries on a
	 * row at y 307 (P, 1, K, M) and a row at y 518 (C, J, Q), four prize displays worth 500, 200,
	 * 100 and 40 without currency, and text blocks given as ${key} placeholders. Page two holds
	 * the rules image and two text blocks. Page three holds the gamble image and one combined
	 * text. Only pages two and three call setVisible2(true). W and the digit keys get no paytable
	 * entry.
	 */
	@Override
	public Descriptor2 k (Descriptor2 index, HandlerChain chain) {
		return chain.buildPaytableInfo().addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg")).addChildAt(chain.buildPaytableEntry().setSymbol('P').setOffset(plumLabelId).setPosition(93, 307).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setOrigin(140, 90)).addChildAt(chain.buildPaytableEntry().setSymbol('1').setOffset(tenLabelId).setPosition(306, 307).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setOrigin(140, 90)).addChildAt(chain.buildPaytableEntry().setSymbol('K').setOffset(kingLabelId).setPosition(827, 307).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setOrigin(140, 90)).addChildAt(chain.buildPaytableEntry().setSymbol('M').setOffset(jackpotLabelId).setPosition(1037, 307).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setOrigin(140, 90)).addChildAt(TextDescriptor.create().setId(paytableTextId).setExplicitSize(60, 518).setOffset3(172, 90).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${reelking_paytabletext2}")).addChildAt(chain.buildPaytableEntry().setSymbol('C').setOffset(cherryLabelId).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setPosition(306, 518).setOrigin(140, 90)).addChildAt(chain.buildPaytableEntry().setSymbol('J').setOffset(jackLabelId).setPosition(827, 518).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setOrigin(140, 90)).addChildAt(chain.buildPaytableEntry().setSymbol('Q').setOffset(queenLabelId).setPosition(1037, 518).addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(158)).setOrigin(140, 90)).addChildAt(ReflowContainerDescriptor.create().setHighlighted().setPosition(53, 147).setMargin(385, 60).setAlignment(1).addChild3(TextDescriptor2.create().setSize(0, 30).setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setItalic().setBold().setSize(220)).setBackgroundColor(ColorDescriptor.create().setRgbComponents(180, 0, 180)).setBorder(2, ColorDescriptor.create().setRgbComponents(255, 242, 0)).setAlignment(HAlign.LEFT).setVerticalAlignment(VAlign.CENTER).setText("${reelking_paytabletext4}")).addChild3(chain.buildPaytableValue().setOrigin(20, 60).setWide(true).setValue(500))).addChildAt(createReelAnimation(30).setPosition(480, 254).setOrigin(270, 54).setWide(false).setValue(500).setIncludeCurrency(false)).addChildAt(createReelAnimation(30).setPosition(480, 338).setOrigin(270, 54).setWide(false).setValue(200).setIncludeCurrency(false)).addChildAt(createReelAnimation(30).setPosition(480, 425).setOrigin(270, 54).setWide(false).setValue(100).setIncludeCurrency(false)).addChildAt(createReelAnimation(30).setOffset(closeButtonId).setPosition(480, 514).setOrigin(270, 54).setWide(false).setValue(40).setIncludeCurrency(false)).addChildAt(TextDescriptor.create().setId(paytableTitleId).setExplicitSize(484, 570).setOffset3(262, 94).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${reelking_paytabletext1}")).addChildAt(TextDescriptor.create().setId(orderTextId).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).setExplicitSize(870, 30).setOffset3(320, 82).setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.CENTER).setText("${infopt_order_lefttoright}")).addChildAt(TextDescriptor.create().setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.LEFT).setId(PayTable.TYPE_WIN).setExplicitSize(35, 620).setOffset3(450, 50).setText("${infotable_currency}").setWrap(true))).addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_rules.jpg")).addChildAt(TextDescriptor.create().setId(rulesTextId).setExplicitSize(70, 413).setOffset3(840, 50).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${reelking_paytabletext5}")).addChildAt(TextDescriptor.create().setId(rulesDetailId).setExplicitSize(70, 470).setOffset3(840, 150).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${reelking_paytabletext6}")).setVisible2(true)).addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setId(gambleImageId).setImageFile("game/gamble.jpg")).addChildAt(TextDescriptor.create().setId(gambleTextId).setExplicitSize(96, 93).setOffset3(1040, 486).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).setText("${reelking_paytabletext7} ${reelking_paytabletext8} ${infopt_lines_selected} ${infopt_highestprize_perselectedline} ${infopt_added_lines} ${infopt_malfunction} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_payouts_explanation}")).setVisible2(true));
	}

	/**
	 * Stacks an image highlight and a video highlight on componentIdReelBoard. It uses the same
	 * chain.getReelsX(), chain.getReelsY() and chain.getReelGrid() as the reels in d, so changes
	 * to the reel position or grid there should be matched here. The image part reads the chain's
	 * win-line config, and the video part takes the chain's symbol videos as its listener.
	 */
	@Override
	public Descriptor2 l (Descriptor2 index, HandlerChain chain) {
		return SymbolHighlightMultiplexer.create().setLayer(GameView.componentIdReelBoard).setPosition(chain.getReelsX(), chain.getReelsY()).add(DSymbolHighlightImage.create().setValueSource(chain.getWinLineConfig()).setAnchor(chain.getReelGrid())).add(SymbolHighlightVideo.create().setVisible(true).setListener(chain.getSymbolVideos()).setLayout(chain.getReelGrid()));
	}
}

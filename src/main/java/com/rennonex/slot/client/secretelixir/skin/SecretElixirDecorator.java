/*
 * Gives this game its look by overriding PassThroughSkin hooks. Each hook receives a descriptor
 * and the HandlerChain and returns the descriptor to use in its place, built with the fluent
 * builders from the ui and gui packages. Most hooks ignore the incoming descriptor and build a new
 * one, some start from a builder the chain provides, and a(PaytableEntry) edits the one it is
 * given. Symbols are keyed by single characters, and every image map here covers the same 22
 * characters, with each hook choosing the base, _b, _f or _f_b image set. Helper methods build the
 * shared symbol maps, reel descriptors and text areas, and every screen-relative layout number
 * comes from getScreenWidth and getMargin.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMultiplexer;
import com.rennonex.slot.client.gui.builders.TextLabelBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class SecretElixirDecorator extends PassThroughSkin
{

	/**
	 * Taken once, at class initialisation, from Widget.newId(). buildInfoScreen uses TITLE_ID
	 * as the layer of the feature title and POST_TITLE_ID for the text that follows it.
	 */
	public static final int		TITLE_ID	= Widget.newId();
	public static final int		POST_TITLE_ID	= Widget.newId();

	/**
	 * Builds a new centred text area and ignores the incoming descriptor. Four EVILDEAD_MOD_2V
	 * fonts are added in falling sizes, 420 down to 300 in steps of 40, with colour (253, 214,
	 * 33), a 2-wide outline of (46, 0, 0) and margins 300, 300, 220, 220.
	 */
	@Override
	public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor descriptor, HandlerChain chain)
	{
		return DynamicTextAreaDescriptor.create() //
				.setHorizontalAlign(HAlign.CENTER) //
				.setVerticalAlign(VAlign.CENTER) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(420)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(380)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(340)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(300)) //
				.setColor(ColorDescriptor.create().setRgbComponents(253, 214, 33)) //
				.setOutline(2, ColorDescriptor.create().setRgbComponents(46, 0, 0))//
				.setMargins(300, 300, 220, 220);//
	}

	/**
	 * Returns a fresh image of game/game.jpg; b returns game/game_feature.jpg the same way, so the
	 * two differ only in the file.
	 */
	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain chain)
	{
		return ImageDescriptor2.create()
				.setImageFile("game/game.jpg");
	}

	/**
	 * Hands back the chain's win lines as they are; b does the same with getAlternativeWinLines,
	 * and neither uses the incoming descriptor.
	 */
	@Override
	public SymbolHighlightText a(SymbolHighlightText descriptor, HandlerChain chain)
	{
		return chain.getWinLines();
	}

	/**
	 * Builds a new caption whose title, single item, subtitle and footer are all audio files
	 * rather than text.
	 */
	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption descriptor, HandlerChain chain)
	{
		return SymbolHighlightCaption.create()
				.setTitle("audio/f_banner.mp3")
				.addItem("audio/f_reelspin_full.mp3", 0.0, 50442.0)
				.setSubtitle("audio/f_end_short.mp3")
				.setFooter("audio/f_end_long.mp3");
	}

	/**
	 * Maps each of the 22 symbol characters to its base image. There are twelve letter symbols,
	 * five multiplier characters (2, 3, 5, then 0 for the x10 file and # for the x20 file) and
	 * five embossment characters, Z, D, F, O and H. b, buildSymbols and buildBackSymbols list the
	 * same characters, so a new symbol needs an entry in all four.
	 */
	@Override
	public CharSpriteBuilder a(CharSpriteBuilder descriptor, HandlerChain chain)
	{
		return CharSpriteBuilder.create() //
				.addGlyphText('P', "symbols/alchemist.jpg") //
				.addGlyphText('G', "symbols/girl.jpg") //
				.addGlyphText('I', "symbols/igor.jpg") //
				.addGlyphText('E', "symbols/eagle_owl.jpg") //
				.addGlyphText('R', "symbols/red.jpg") //
				.addGlyphText('N', "symbols/green.jpg") //
				.addGlyphText('A', "symbols/ace.jpg") //
				.addGlyphText('K', "symbols/king.jpg") //
				.addGlyphText('Q', "symbols/queen.jpg") //
				.addGlyphText('J', "symbols/jack.jpg") //
				.addGlyphText('T', "symbols/ten.jpg") //
				.addGlyphText('S', "symbols/stone.jpg") //

				.addGlyphText('2', "symbols/x2.jpg") //
				.addGlyphText('3', "symbols/x3.jpg") //
				.addGlyphText('5', "symbols/x5.jpg") //
				.addGlyphText('0', "symbols/x10.jpg") //
				.addGlyphText('#', "symbols/x20.jpg") //

				.addGlyphText('Z', "symbols/multiplier_x2_embossment.jpg") //
				.addGlyphText('D', "symbols/multiplier_x3_embossment.jpg") //
				.addGlyphText('F', "symbols/multiplier_x5_embossment.jpg") //
				.addGlyphText('O', "symbols/multiplier_x10_embossment.jpg") //
				.addGlyphText('H', "symbols/multiplier_x20_embossment.jpg") //
		;
	}

	@Override
	public FontBuilder a(FontBuilder descriptor, HandlerChain chain)
	{

		return FontBuilder.create()
				.setText('P', 5, "video/alchemist_long_08df07441dee36ae.flv").setText('G', 5, "video/girl_long_2be918da28929d9d.flv").setText('I', 5, "video/igor_long_0094643a689848e7.flv").setText('P', 4, "video/alchemist_long_08df07441dee36ae.flv").setText('G', 4, "video/girl_long_2be918da28929d9d.flv").setText('I', 4, "video/igor_long_0094643a689848e7.flv") //

				.setDefaultText('P', "video/alchemist_short_1b6941ce5360287e.flv") //
				.setDefaultText('G', "video/girl_short_034401f5fa23b2b3.flv") //
				.setDefaultText('I', "video/igor_short_5343ffd41b2fb72b.flv") //
				.setDefaultText('E', "video/eagle_owl_456d54e053ad40ff.flv") //
				.setDefaultText('R', "video/red_2fac7bbb7427c3d6.flv") //
				.setDefaultText('N', "video/green_1016eacc11c38fe5.flv") //
				.setDefaultText('A', "video/ace_45b3a4b549cafb4a.flv") //
				.setDefaultText('K', "video/king_6162a7bf686d25df.flv") //
				.setDefaultText('Q', "video/queen_24e11f4220dfdd60.flv") //
				.setDefaultText('J', "video/jack_47ae6e124da45ff9.flv") //
				.setDefaultText('T', "video/ten_5b9c8c9429bfbc4e.flv") //
				.setDefaultText('S', "video/stone_51540c9f4d0ca0ef.flv")
				
				.setDefaultText('2', "video/x2_6a071eab302aff09.flv") //
				.setDefaultText('3', "video/x3_1938765d224a9300.flv") //
				.setDefaultText('5', "video/x5_5917180545e0f46e.flv") //
				.setDefaultText('0', "video/x10_7d5a01eb204010b7.flv") //
				.setDefaultText('#', "video/x20_1b92e2cb518b2ad5.flv");
	}

	/**
	 * Starts from chain.getSymbolVideos() and replaces only the eight symbols that have _f
	 * reel images. P, G, I, S and the multipliers keep whatever the chain supplies. Only
	 * buildPageContainer calls this.
	 */
	protected FontBuilder featureVideos(HandlerChain chain)
	{
		// This starts from the chain's builder instead of FontBuilder.create(), so entries the
		// chain already holds remain. The eight replaced defaults are the same letters that
		// buildSymbols shows with _f images, which keeps the highlight videos in line with the
		// reel images. i() passes the result to its SymbolHighlightVideo.
		return chain.getSymbolVideos()
				.setDefaultText('E', "video/eagle_owl_f_34985f951a55a5ea.flv") //
				.setDefaultText('R', "video/red_f_47ac16b179b4ed29.flv") //
				.setDefaultText('N', "video/green_f_190a526d263df96f.flv") //
				.setDefaultText('A', "video/ace_f_5765af6d1c0479fa.flv") //
				.setDefaultText('K', "video/king_f_000772c933d64b17.flv") //
				.setDefaultText('Q', "video/queen_f_691a2e0c413f5854.flv") //
				.setDefaultText('J', "video/jack_f_1167622130f20c7b.flv") //
				.setDefaultText('T', "video/ten_f_2d147e3a2159d8b8.flv");
	}

	/**
	 * Builds a new reel view with 10 spins at speed 530.0, base x 50.0 and a final sound at 10.0.
	 * Each of the twelve letter symbols gets one sound for count 4 and one for count 3. A, K and Q
	 * share the royals_big and royals_small files, J and T share royals_medium and royals_tiny,
	 * and S uses scatter.mp3 for both counts. Multiplier and embossment characters get no sound.
	 */
	@Override
	public ReelViewBuilder a(ReelViewBuilder descriptor, HandlerChain chain)
	{
		return ReelViewBuilder.create()//
				.setFinal(10.0, "/com/rennonex/slot/client/res/novo/winring_10steps.mp3") //
				.setSpinCount(10).setSpinSpeed(530.0) //
				.setBaseX(50.0) //
				.setSymbol('P', 4, "audio/top_long.mp3") //
				.setSymbol('G', 4, "audio/pic1_long.mp3") //
				.setSymbol('I', 4, "audio/pic2_long.mp3") //
				.setSymbol('E', 4, "audio/pic3_long.mp3")//
				.setSymbol('R', 4, "audio/pic4_long.mp3") //
				.setSymbol('N', 4, "audio/pic5_long.mp3") //
				.setSymbol('A', 4, "audio/royals_big.mp3") //
				.setSymbol('K', 4, "audio/royals_big.mp3") //
				.setSymbol('Q', 4, "audio/royals_big.mp3") //
				.setSymbol('J', 4, "audio/royals_medium.mp3") //
				.setSymbol('T', 4, "audio/royals_medium.mp3") //
				.setSymbol('S', 4, "audio/scatter.mp3") //

				.setSymbol('P', 3, "audio/top_short.mp3") //
				.setSymbol('G', 3, "audio/pic1_short.mp3") //
				.setSymbol('I', 3, "audio/pic2_short.mp3") //
				.setSymbol('E', 3, "audio/pic3_short.mp3")//
				.setSymbol('R', 3, "audio/pic4_short.mp3") //
				.setSymbol('N', 3, "audio/pic5_short.mp3") //
				.setSymbol('A', 3, "audio/royals_small.mp3") //
				.setSymbol('K', 3, "audio/royals_small.mp3") //
				.setSymbol('Q', 3, "audio/royals_small.mp3") //
				.setSymbol('J', 3, "audio/royals_tiny.mp3") //
				.setSymbol('T', 3, "audio/royals_tiny.mp3") //
				.setSymbol('S', 3, "audio/scatter.mp3") //
		;
	}

	/**
	 * Starts from chain.buildFreeSpinsPanel() and adds a right-aligned "+" text, the five special
	 * multiplier images at 110 by 110 (all at y 435) and the ${freespins_won} text. The image x
	 * positions are 415, 505, 595, 700 and 810, so the gaps grow from 90 to 105 and then 110 next
	 * to the x10 and x20 images; moving one image means checking its neighbours.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor descriptor, HandlerChain chain)
	{
		return chain.buildFreeSpinsPanel().withChild(chain.buildFreeSpinsTextStyle().setPosition(75, 110).setHorizontalAlign(HAlign.RIGHT).setText("+").setBounds(355, 435)//
				.setMargins(0, 0, 0, 0)) //

				.withChild(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("feature/special_x2.png").setPosition(415, 435)) //
				.withChild(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("feature/special_x3.png").setPosition(505, 435)) //
				.withChild(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("feature/special_x5.png").setPosition(595, 435)) //
				.withChild(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("feature/special_x10.png").setPosition(700, 435)) //
				.withChild(ImageDescriptor2.create().setOverrideSize(110, 110).setImageFile("feature/special_x20.png").setPosition(810, 435)) //
				.withChild(chain.buildFreeSpinsTextStyle().setText("${freespins_won}").setMargins(280, 280, 220, 280))
				;
	}

	/**
	 * This is the one override that edits the descriptor it receives instead of building or
	 * fetching another. It sets origin (180, 100), clears the symbols, then adds three bold Arial
	 * fonts of 200, 180 and 160. It also sets a fill of (251, 245, 177), a 2-wide outline of (46,
	 * 0, 0) and size 44. Settings not named here keep their incoming values.
	 */
	@Override
	public PaytableEntry a(PaytableEntry descriptor, HandlerChain chain)
	{
		return descriptor.setOrigin(180, 100)//
				.clearSymbols() //
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200)) //
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180)) //
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160)) //
				.setFill(ColorDescriptor.create().setRgbComponents(251, 245, 177)).setThickness(2, ColorDescriptor.create().setRgbComponents(46, 0, 0)) //
				.setSize(44); //
	}

	@Override
	public Descriptor2 b(Descriptor2 descriptor, HandlerChain chain)
	{
		return ImageDescriptor2.create().setImageFile("game/game_feature.jpg");
	}

	@Override
	public SymbolHighlightText b(SymbolHighlightText descriptor, HandlerChain chain)
	{
		return chain.getAlternativeWinLines();
	}

	/**
	 * Lists the same 22 characters as a(CharSpriteBuilder), each mapped to its _b image.
	 * buildBackSymbols differs from this only in using _f_b images for the eight letters E, R, N,
	 * A, K, Q, J and T.
	 */
	@Override
	public CharSpriteBuilder b(CharSpriteBuilder descriptor, HandlerChain chain)
	{
		return CharSpriteBuilder.create() //
				.addGlyphText('P', "symbols/alchemist_b.jpg") //
				.addGlyphText('G', "symbols/girl_b.jpg") //
				.addGlyphText('I', "symbols/igor_b.jpg") //
				.addGlyphText('E', "symbols/eagle_owl_b.jpg") //
				.addGlyphText('R', "symbols/red_b.jpg") //
				.addGlyphText('N', "symbols/green_b.jpg") //
				.addGlyphText('A', "symbols/ace_b.jpg") //
				.addGlyphText('K', "symbols/king_b.jpg") //
				.addGlyphText('Q', "symbols/queen_b.jpg") //
				.addGlyphText('J', "symbols/jack_b.jpg") //
				.addGlyphText('T', "symbols/ten_b.jpg") //
				.addGlyphText('S', "symbols/stone_b.jpg") //

				.addGlyphText('2', "symbols/x2_b.jpg") //
				.addGlyphText('3', "symbols/x3_b.jpg") //
				.addGlyphText('5', "symbols/x5_b.jpg") //
				.addGlyphText('0', "symbols/x10_b.jpg") //
				.addGlyphText('#', "symbols/x20_b.jpg") //

				.addGlyphText('Z', "symbols/multiplier_x2_embossment_b.jpg") //
				.addGlyphText('D', "symbols/multiplier_x3_embossment_b.jpg") //
				.addGlyphText('F', "symbols/multiplier_x5_embossment_b.jpg") //
				.addGlyphText('O', "symbols/multiplier_x10_embossment_b.jpg") //
				.addGlyphText('H', "symbols/multiplier_x20_embossment_b.jpg") //
		;
	}

	/**
	 * Builds a fresh overlay on each call, so c and d each get their own instance. It is keyed to
	 * character S with count 3, and each of the four offsets 0 to 3 has a setLine with the same
	 * index, one teaser file each.
	 */
	public TextLabelBuilder buildTeaserAudio()
	{
		return TextLabelBuilder.create() //
				.setFontChar('S', 3) //
				.setOffsets(new int[] { 0, 1, 2, 3 }) //
				.setLine(0, "audio/teaser1.mp3") //
				.setLine(1, "audio/teaser2.mp3") //
				.setLine(2, "audio/teaser3.mp3") //
				.setLine(3, "audio/teaser4.mp3");
	}

	/**
	 * Adds two containers to the chain's panel. The one on CounterPanel.positiveId holds the
	 * ${freespins_end_prize} text and the one on CounterPanel.negativeId holds
	 * ${freespins_end_nowin}, so the two outcomes sit on separate layers.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor descriptor, HandlerChain chain)
	{
		return chain.buildFreeSpinsPanel()
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.positiveId).addChild(chain.buildFreeSpinsTextStyle().setText("${freespins_end_prize}"))) //
				.withChild(ContainerDescriptor.create().setLayer(CounterPanel.negativeId).addChild(chain.buildFreeSpinsTextStyle().setText("${freespins_end_nowin}"))); //
	}

	/**
	 * Builds new reels at the chain's reel position and grid, drawn at
	 * GameView.componentIdFourteen. Only reel index 0 is given a descriptor here, from
	 * buildReelStopSound. Run duration 800, reel gap 300, the teaser overlay and the reelsilent
	 * sound are set on the whole set.
	 */
	@Override
	public Descriptor2 c(Descriptor2 descriptor, HandlerChain chain)
	{
		return ReelsBuilder.create()//
				.setZOrder(GameView.componentIdFourteen)//
				.setPosition(chain.getReelsX(), chain.getReelsY()) //
				.setReel(0, buildReelStopSound())//
				.setLayout(chain.getReelGrid()) //
				.setRunDuration(800).setReelGap(300) //
				.addOverlay(buildTeaserAudio()) //
				.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3");
	}

	/**
	 * Starts from the chain's panel and adds only the ${freespins_more} text.
	 */
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor descriptor, HandlerChain chain)
	{
		return chain.buildFreeSpinsPanel()
				.withChild(chain.buildFreeSpinsTextStyle().setText("${freespins_more}")); //
	}

	/**
	 * Binds buildSymbols as the front images and buildBackSymbols as the position images, with 14
	 * symbols, speed 1.2 and the reelstop sound. Both maps are built fresh on each call.
	 */
	public ReelDescriptor buildReelStopSound()
	{
		return ReelDescriptor.create() //
				.setBinding(buildSymbols()) //
				.setPositionBinding(buildBackSymbols()) //
				.setSymbolCount(14) //
				.setSpeed(1.2) //
				.setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3");
	}

	/**
	 * c builds its own reels, but this takes the chain's reels and only adds a fresh teaser
	 * overlay.
	 */
	@Override
	public Descriptor2 d(Descriptor2 descriptor, HandlerChain chain)
	{
		return chain.buildReels() //
				.addOverlay(buildTeaserAudio()); //
	}

	/**
	 * Uses base images for most characters, but E, R, N, A, K, Q, J and T use their _f images. P,
	 * G, I, S and all multiplier and embossment characters keep the base files. buildReelStopSound
	 * and f use this map, and featureVideos swaps in _f videos for the same eight letters.
	 */
	protected CharSpriteBuilder buildSymbols()
	{
		return CharSpriteBuilder.create() //
				.addGlyphText('P', "symbols/alchemist.jpg") //
				.addGlyphText('G', "symbols/girl.jpg") //
				.addGlyphText('I', "symbols/igor.jpg") //
				.addGlyphText('E', "symbols/eagle_owl_f.jpg") //
				.addGlyphText('R', "symbols/red_f.jpg") //
				.addGlyphText('N', "symbols/green_f.jpg") //
				.addGlyphText('A', "symbols/ace_f.jpg") //
				.addGlyphText('K', "symbols/king_f.jpg") //
				.addGlyphText('Q', "symbols/queen_f.jpg") //
				.addGlyphText('J', "symbols/jack_f.jpg") //
				.addGlyphText('T', "symbols/ten_f.jpg") //
				.addGlyphText('S', "symbols/stone.jpg") //

				.addGlyphText('2', "symbols/x2.jpg") //
				.addGlyphText('3', "symbols/x3.jpg") //
				.addGlyphText('5', "symbols/x5.jpg") //
				.addGlyphText('0', "symbols/x10.jpg") //
				.addGlyphText('#', "symbols/x20.jpg") //

				.addGlyphText('Z', "symbols/multiplier_x2_embossment.jpg") //
				.addGlyphText('D', "symbols/multiplier_x3_embossment.jpg") //
				.addGlyphText('F', "symbols/multiplier_x5_embossment.jpg") //
				.addGlyphText('O', "symbols/multiplier_x10_embossment.jpg") //
				.addGlyphText('H', "symbols/multiplier_x20_embossment.jpg") //
		;
	}

	/**
	 * Builds a new strip at GameView.componentIdCounters over the chain's reel position and grid,
	 * with a uniform transform of 50, and takes the strip from chain.getReelSpinConfig(). f is
	 * identical except that its strip is buildSymbols(), so a layout change made here also belongs
	 * in f.
	 */
	@Override
	public Descriptor2 e(Descriptor2 descriptor, HandlerChain chain)
	{
		return StripBuilder.create().setZOrder(GameView.componentIdCounters)
				.setPosition(chain.getReelsX(), chain.getReelsY()).setStrip(chain.getReelSpinConfig())
				.setLayout(chain.getReelGrid())
				.setNormalFill(TransformDescriptor.create().setUniform(50));
	}

	/**
	 * Mirrors buildSymbols with _b files: the same eight letters use _f_b and every other
	 * character uses plain _b. Keep this map and buildSymbols in step, character by character.
	 */
	protected CharSpriteBuilder buildBackSymbols()
	{
		return CharSpriteBuilder.create() //
				.addGlyphText('P', "symbols/alchemist_b.jpg") //
				.addGlyphText('G', "symbols/girl_b.jpg") //
				.addGlyphText('I', "symbols/igor_b.jpg") //
				.addGlyphText('E', "symbols/eagle_owl_f_b.jpg") //
				.addGlyphText('R', "symbols/red_f_b.jpg") //
				.addGlyphText('N', "symbols/green_f_b.jpg") //
				.addGlyphText('A', "symbols/ace_f_b.jpg") //
				.addGlyphText('K', "symbols/king_f_b.jpg") //
				.addGlyphText('Q', "symbols/queen_f_b.jpg") //
				.addGlyphText('J', "symbols/jack_f_b.jpg") //
				.addGlyphText('T', "symbols/ten_f_b.jpg") //
				.addGlyphText('S', "symbols/stone_b.jpg") //

				.addGlyphText('2', "symbols/x2_b.jpg") //
				.addGlyphText('3', "symbols/x3_b.jpg") //
				.addGlyphText('5', "symbols/x5_b.jpg") //
				.addGlyphText('0', "symbols/x10_b.jpg") //
				.addGlyphText('#', "symbols/x20_b.jpg") //

				.addGlyphText('Z', "symbols/multiplier_x2_embossment_b.jpg") //
				.addGlyphText('D', "symbols/multiplier_x3_embossment_b.jpg") //
				.addGlyphText('F', "symbols/multiplier_x5_embossment_b.jpg") //
				.addGlyphText('O', "symbols/multiplier_x10_embossment_b.jpg") //
				.addGlyphText('H', "symbols/multiplier_x20_embossment_b.jpg") //
		;
	}

	/**
	 * Builds a centred text area at (360, 50) with bold Times New Roman at 120, 110 and 100, in
	 * the same colour and outline as a(DynamicTextAreaDescriptor). Each use in k appends more
	 * fonts after these three and sets its own text and bounds, and the ${substitute} use also
	 * moves it to (390, 70).
	 */
	DynamicTextAreaDescriptor buildHeaderBox()
	{
		return DynamicTextAreaDescriptor.create() //
				.setPosition(360, 50) //
				.setHorizontalAlign(HAlign.CENTER) //
				.setVerticalAlign(VAlign.CENTER) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(120)).addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(110)).addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(100)).setColor(ColorDescriptor.create().setRgbComponents(253, 214, 33)).setOutline(2, ColorDescriptor.create().setRgbComponents(46, 0, 0))//
		;//
	}

	@Override
	public Descriptor2 f(Descriptor2 descriptor, HandlerChain chain)
	{
		return StripBuilder.create().setZOrder(GameView.componentIdCounters)
				.setPosition(chain.getReelsX(), chain.getReelsY())
				.setStrip(buildSymbols()).setLayout(chain.getReelGrid())
				.setNormalFill(TransformDescriptor.create().setUniform(50));
	}

	/**
	 * Adds five EVILDEAD_MOD_2V fonts falling from 500 to 220 in steps of 70. The first
	 * setPosition value is 1232 − 2 × 50 = 1132, and added to the bounds x of 50 it reaches 1182,
	 * which is one margin short of the 1232 screen width.
	 */
	DynamicTextAreaDescriptor buildPrizeTable()
	{
		return DynamicTextAreaDescriptor.create() //
				.setPosition(getScreenWidth() - 2 * getMargin(), 120) //
				.setHorizontalAlign(HAlign.CENTER) //
				.setVerticalAlign(VAlign.CENTER) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(500)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(430)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(360)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(290)) //
				.addFont(FontDescriptor.create().setFont(FontFace.EVILDEAD_MOD_2V).setSize(220)) //
				.setColor(ColorDescriptor.create().setRgbComponents(253, 214, 33)) //
				.setOutline(2, ColorDescriptor.create().setRgbComponents(46, 0, 0))//
				.setBounds(getMargin(), 25);
	}

	/**
	 * Starts from the chain's red/black gamble and sets the card and skip images. It moves both
	 * caption ids to y 65 and both caption-slot ids to y 95, and gives the red and black buttons
	 * their own images.
	 */
	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain)
	{
		return chain.buildRedBlackGamble()
				.setGambleImage("game/gamble_card.jpg", true) //
				.skipGamble("game/gamble_card_tiny.jpg", true) //
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_ID, PositionDescriptor.create().setY(65)) //
				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_SLOT_ID, PositionDescriptor.create().setY(95)) //
				.addDescriptorAt(RedBlackGamblePanel.LEFT_CAPTION_ID, PositionDescriptor.create().setY(65)) //
				.addDescriptorAt(RedBlackGamblePanel.RIGHT_CAPTION_SLOT_ID, PositionDescriptor.create().setY(95)) //

				.addDescriptorAt(RedBlackGamblePanel.RED_BUTTON_ID, (Applicable) ButtonDescriptor.create() //
						.setImageFile("game/b_gamble_red.png")) //
				.addDescriptorAt(RedBlackGamblePanel.BLACK_BUTTON_ID, (Applicable) ButtonDescriptor.create() //
						.setImageFile("game/b_gamble_black.png"));
	}

	/**
	 * Serves as the base for buildRowPanel and buildFooterPanel. It has the same 1132 and 120
	 * position values as buildPrizeTable and is centred, with colour (253, 220, 37) and outline
	 * (18, 37, 98), but it has no fonts or bounds. Callers add the fonts, and buildFooterPanel or
	 * the uses in k set the bounds.
	 */
	DynamicTextAreaDescriptor buildPanel()
	{
		return DynamicTextAreaDescriptor.create() //
				.setPosition(getScreenWidth() - 2 * getMargin(), 120) //
				.setHorizontalAlign(HAlign.CENTER) //
				.setVerticalAlign(VAlign.CENTER) //
				.setColor(ColorDescriptor.create().setRgbComponents(253, 220, 37)).setOutline(2, ColorDescriptor.create().setRgbComponents(18, 37, 98))//
		;//
	}

	/**
	 * Returns a fresh game/gamble.jpg image at (0, 0).
	 */
	@Override
	public Descriptor2 h(Descriptor2 descriptor, HandlerChain chain)
	{
		return ImageDescriptor2.create()
				.setImageFile("game/gamble.jpg").setPosition(0, 0);
	}

	/**
	 * Adds three bold Times New Roman fonts of 240, 215 and 190 to a fresh buildPanel. Position,
	 * text and bounds are left to each use in k.
	 */
	DynamicTextAreaDescriptor buildRowPanel()
	{
		return buildPanel()
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(240)) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(215)) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(190)) //
		;//
	}

	/**
	 * Builds a multiplexer on GameView.componentIdReelBoard at the chain's reel position, holding
	 * one SymbolHighlightVideo over the reel grid. Its videos come from featureVideos, so the
	 * eight _f letters play their _f videos.
	 */
	@Override
	public Descriptor2 i(Descriptor2 descriptor, HandlerChain chain)
	{
		return SymbolHighlightMultiplexer.create()//
				.setLayer(GameView.componentIdReelBoard) //
				.setPosition(chain.getReelsX(), chain.getReelsY())//
				.add(SymbolHighlightVideo.create() //
						.setListener(featureVideos(chain)) //
						.setLayout(chain.getReelGrid()) //
						);
	}

	/**
	 * Changes the second position value to 455 and sets bounds (50, 145) and top alignment. It
	 * adds four bold Times New Roman fonts from 155 down to 110 in steps of 15, and k uses it only
	 * for the rules text.
	 */
	DynamicTextAreaDescriptor buildFooterPanel()
	{
		return buildPanel()//
				.setPosition(getScreenWidth() - 2 * getMargin(), 455) //
				.setVerticalAlign(VAlign.TOP) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155)) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140)) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(125)) //
				.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(110)) //
				.setBounds(getMargin(), 145);//
	}

	/**
	 * Returns a fresh game/feature_back.png image at (180, 125).
	 */
	@Override
	public Descriptor2 j(Descriptor2 descriptor, HandlerChain chain)
	{
		return ImageDescriptor2.create().setPosition(180, 125)
				.setImageFile("game/feature_back.png");
	}

	/**
	 * Places the logo image at (1010, 630). The first paytable page moves it to (1010, 665), and
	 * the other four pages keep this spot.
	 */
	ImageDescriptor2 buildLogo()
	{
		return ImageDescriptor2.create()
				.setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(1010, 630);
	}

	/**
	 * Adds five paytable pages to chain.buildPaytableInfo(), in this order: symbol prizes,
	 * free-game description, two multiplier pages and the rules. Each page starts with a pair of
	 * ReelsetDependentContainer children, with reelset 0 showing the plain background and reelset
	 * 1 the _feature one. Base page entries take their builder from chain.buildPaytableEntry().
	 * Entries that call setOrigin or setSize, such as P with (190, 100) and 48, change only those
	 * values for that entry.
	 */
	@Override
	public Descriptor2 k(Descriptor2 descriptor, HandlerChain chain)
	{
		// 1232 − 2 × 50 − 580 = 552. The title's bounds x is 340, so 340 + 552 = 892, which is
		// exactly where the post-title text's bounds start. That text's first position value of
		// 290 then ends at 892 + 290 = 1182, the right margin.
		int featureWidth = getScreenWidth() - 2 * getMargin() - 580;
		// 50 + 290 = 340 is the title's bounds x, which leaves a 290 gutter inside the left margin
		// to match the 290 used on the right.
		int featureX = getMargin() + 290;

		// The other text areas on these pages follow the same sums. The ${feature-scatter-pre}
		// text runs 1132 from bounds x 50 to 1182. The feature description runs 1132 − 470 = 662
		// from 50 + 470 = 520, also to 1182. The multiplier texts run 1132 − 220 = 912 from 50 +
		// 110 = 160 to 1072, which is 160 from the right edge. The second multipliers page spaces
		// its five images 225 apart from x 50, while the first shows only x2, x3 and x5, 250 apart
		// from 250. The rules text is joined from three literals, and their trailing spaces keep
		// neighbouring placeholders apart.
		return chain.buildPaytableInfo()
				// || BASE PAGE
				.addDescriptor(ContainerDescriptor.create()
						.addChild(ReelsetDependentContainer.create()
								.addReelset(0)
								.withChild(ImageDescriptor2.create().setImageFile("game/paytable.jpg")
										.setPosition(0, 0)))

						.addChild(ReelsetDependentContainer.create()
								.addReelset(1).withChild(ImageDescriptor2.create()
										.setImageFile("game/paytable_feature.jpg")
										.setPosition(0, 0)))

						.addChild(chain.buildPaytableEntry().setOrigin(190, 100).setSymbol('P').setPosition(625, 57).setSize(48)) //
						.addChild(buildHeaderBox().setPosition(390, 70).addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(130)).setText("${substitute}").setBounds(428, 164))//
						.addChild(chain.buildPaytableEntry().setSymbol('G').setPosition(155, 175)) //
						.addChild(chain.buildPaytableEntry().setSymbol('E').setPosition(960, 175)) //
						.addChild(chain.buildPaytableEntry().setOrigin(175, 100).setSymbol('S').setPosition(645, 290).setSize(48)) //
						.addChild(buildHeaderBox().addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155)).addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140)).setText("${scatter}").setBounds(443, 435))//
						.addChild(chain.buildPaytableEntry().setOrigin(175, 100).setSymbol('R').setPosition(140, 495)) //
						.addChild(chain.buildPaytableEntry().setSymbol('A').setPosition(975, 495)) //
						.addChild(chain.buildPaytableEntry().setOrigin(185, 100).setSymbol('Q').setPosition(605, 538)) //
						.addChild(buildLogo().setPosition(1010, 665)) //
						.addChild(chain.buildSmallDynamicText().setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER)
								.setLayer(PayTable.TYPE_WIN).setBounds(845, 325).setPosition(365, 65)
								.setText("${infotable_currency}").setMirrored(true)))

				// || FREE GAME DESCRIPTION
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
						.addChild(ReelsetDependentContainer.create()
								.addReelset(0)
								.withChild(ImageDescriptor2.create().setImageFile("game/infotable.jpg")
										.setPosition(0, 0)))

						.addChild(ReelsetDependentContainer.create()
								.addReelset(1).withChild(ImageDescriptor2
										.create().setImageFile("game/infotable_feature.jpg")
										.setPosition(0, 0)))
						.addChild(ImageDescriptor2.create().setOverrideSize(151, 151).setImageFile("symbols/stone.jpg").setPosition(345, 40)) //
						.addChild(ImageDescriptor2.create().setOverrideSize(151, 151).setImageFile("symbols/stone.jpg").setPosition(545, 40)) //
						.addChild(ImageDescriptor2.create().setOverrideSize(151, 151).setImageFile("symbols/stone.jpg").setPosition(745, 40)) //

						.addChild(buildRowPanel().setPosition(getScreenWidth() - 2 * getMargin(), 80)
								.setText("${feature-scatter-pre}")
								.setBounds(getMargin(), 200))

						.addChild(buildPrizeTable().setLayer(TITLE_ID).setPosition(featureWidth, 120)
								.setText("${feature-title}")
								.setBounds(featureX, 280))

						.addChild(buildRowPanel().setLayer(POST_TITLE_ID)
								.setPosition(290, 100)
								.setHorizontalAlign(HAlign.LEFT)
								.setText("${feature-scatter-post}").setBounds(featureWidth + featureX, 300))

						.addChild(ImageDescriptor2.create().setImageFile("game/slotscreen_info.png").setPosition(getMargin() + 60, 400)) //
						.addChild(buildRowPanel().setPosition(getScreenWidth() - 2 * getMargin() - 470,
										180)
								.setHorizontalAlign(HAlign.LEFT)
								.setText("${feature-description}").setBounds(getMargin() + 470, 420))
						.addChild(buildLogo()))

				// || MULTIPLIERS
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
						.addChild(ReelsetDependentContainer.create()
								.addReelset(0)
								.withChild(ImageDescriptor2.create().setImageFile("game/infotable.jpg")
										.setPosition(0, 0)))

						.addChild(ReelsetDependentContainer.create()
								.addReelset(1).withChild(ImageDescriptor2
										.create().setImageFile("game/infotable_feature.jpg")
										.setPosition(0, 0)))

						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x2.png").setPosition(250, 170)) //
						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x3.png").setPosition(500, 170)) //
						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x5.png").setPosition(750, 170)) //

						.addChild(buildRowPanel().setPosition(getScreenWidth() - 2 * getMargin() - 220,
										180)
								.setVerticalAlign(VAlign.TOP)
								.setText("${multipliers-description-long}").setBounds(getMargin() + 110, 400))

						.addChild(buildLogo())
				)

				// || MULTIPLIERS
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
						.addChild(ReelsetDependentContainer.create()
								.addReelset(0)
								.withChild(ImageDescriptor2.create().setImageFile("game/infotable.jpg")
										.setPosition(0, 0)))

						.addChild(ReelsetDependentContainer.create()
								.addReelset(1).withChild(ImageDescriptor2
										.create().setImageFile("game/infotable_feature.jpg")
										.setPosition(0, 0)))

						.addChild(buildRowPanel().setPosition(getScreenWidth() - 2 * getMargin(), 80)
								.setText("${multipliers-intro}").setBounds(getMargin(), 80))

						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x2.png").setPosition(50, 170)) //
						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x3.png").setPosition(275, 170)) //
						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x5.png").setPosition(500, 170)) //
						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x10.png").setPosition(725, 170)) //
						.addChild(ImageDescriptor2.create().setImageFile("feature/special_x20.png").setPosition(950, 170)) //

						.addChild(buildRowPanel().setPosition(getScreenWidth() - 2 * getMargin() - 220,
										180)
								.setVerticalAlign(VAlign.TOP)
								.setText("${multipliers-description-short}")
								.setBounds(getMargin() + 110, 400))

						.addChild(buildLogo())
				)

				// || PAY TABLE RULES
				.addDescriptor(ContainerDescriptor.create().setVisible2(true)
						.addChild(ReelsetDependentContainer.create()
								.addReelset(0)
								.withChild(ImageDescriptor2.create().setImageFile("game/infotable.jpg")
										.setPosition(0, 0)))

						.addChild(ReelsetDependentContainer.create()
								.addReelset(1).withChild(ImageDescriptor2
										.create().setImageFile("game/infotable_feature.jpg")
										.setPosition(0, 0)))

						.addChild(buildPrizeTable().setText("${infopt_header_rules}")) //
						.addChild(buildFooterPanel()
								.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} "
										+ "${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} "
										+ "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}")) //

						.addChild(buildLogo()) //
				)//
		;
	}

	/**
	 * All screen-relative layout here derives from this 1232 and getMargin's 50, for example the
	 * 1132 used by buildPrizeTable, buildPanel and k. Changing either value moves every panel
	 * built from them.
	 */
	int getScreenWidth()
	{
		return 1232;
	}

	/**
	 * Takes off 2 × 50 from the screen width wherever a full-width value is built, and serves as
	 * the x where those panels' bounds start.
	 */
	int getMargin()
	{
		return 50;
	}
}

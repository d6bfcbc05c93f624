package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.engine.ui.descriptor.AlignContainer;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.engine.ui.descriptor.Colors;
import com.rennonex.engine.ui.descriptor.ComponentDescriptor;
import com.rennonex.engine.ui.descriptor.FillDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.engine.ui.descriptor.GroupDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.engine.ui.descriptor.InlineImage;
import com.rennonex.engine.ui.descriptor.LabelDescriptor;
import com.rennonex.engine.ui.descriptor.RichLabelDescriptor;
import com.rennonex.engine.ui.descriptor.TextBlockDescriptor;
import com.rennonex.engine.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.africansimba.AfricanSimbaClient;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builder.ConsoleDescriptor;
import com.rennonex.slot.client.gui.builder.CounterTextDescriptor;
import com.rennonex.slot.client.gui.builder.FeatureSoundDescriptor;
import com.rennonex.slot.client.gui.builder.PanelDescriptor;
import com.rennonex.slot.client.gui.builder.ReelBoardDescriptor;
import com.rennonex.slot.client.gui.builder.ReelSpinDescriptor;
import com.rennonex.slot.client.gui.builder.ReelStripDescriptor;
import com.rennonex.slot.client.gui.builder.ReelVideoDescriptor;
import com.rennonex.slot.client.gui.builder.ReelViewDescriptor;
import com.rennonex.slot.client.gui.builder.SymbolImageDescriptor;
import com.rennonex.slot.client.gui.builder.SymbolVideoDescriptor;
import com.rennonex.slot.client.gui.builder.TeaserDescriptor;
import com.rennonex.slot.client.gui.builder.WinCountDescriptor;
import com.rennonex.slot.client.gui.builder.WinLineDescriptor;
import com.rennonex.slot.client.gui.components.ConsoleStates;
import com.rennonex.slot.client.gui.components.FreeSpinsResult;
import com.rennonex.slot.client.gui.components.InfoLayers;
import com.rennonex.slot.client.gui.components.gamble.GambleIds;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.SlotSkin;

/**
 * Most decorate methods here ignore the incoming descriptor and build a new one.
 * decorateWinCountSounds, decorateCounterText and decorateConsole work on the incoming one
 * instead.
 */
public class AfricanSimbaDecorator extends PassThroughSkin {
	
	/* Symbol Factory */
	@Override
	public SymbolImageDescriptor decorateSymbols(SymbolImageDescriptor n, SlotSkin slotSkin) {
		// The incoming descriptor is ignored and a new map is built. Keys are single characters,
		// so the ten is keyed '1'. decorateFeatureSymbols and decorateSymbolVideos use the same
		// twelve keys, and the paytable panels refer to some of them.
		return SymbolImageDescriptor.create()
				.put('L', "symbols/lion.jpg")
				.put('G', "symbols/giraffe.jpg")
				.put('B', "symbols/buffalo.jpg")
				.put('M', "symbols/meerkat.jpg")
				.put('F', "symbols/flamingo.jpg")
				.put('A', "symbols/ace.jpg")
				.put('K', "symbols/king.jpg")
				.put('Q', "symbols/queen.jpg")
				.put('J', "symbols/jack.jpg")
				.put('9', "symbols/nine.jpg")
				.put('1', "symbols/ten.jpg")
				.put('I', "symbols/kilimanjaro.jpg");
	}
	/**
	 * Covers the same twelve keys as decorateSymbols, and each file name carries the _b suffix.
	 * Keep the key sets aligned when a symbol is added.
	 */
	@Override
	public SymbolImageDescriptor decorateFeatureSymbols(SymbolImageDescriptor n, SlotSkin slotSkin) {
		return SymbolImageDescriptor.create()
				.put('L', "symbols/lion_b.jpg")
				.put('G', "symbols/giraffe_b.jpg")
				.put('B', "symbols/buffalo_b.jpg")
				.put('M', "symbols/meerkat_b.jpg")
				.put('F', "symbols/flamingo_b.jpg")
				.put('A', "symbols/ace_b.jpg")
				.put('K', "symbols/king_b.jpg")
				.put('Q', "symbols/queen_b.jpg")
				.put('J', "symbols/jack_b.jpg")
				.put('9', "symbols/nine_b.jpg")
				.put('1', "symbols/ten_b.jpg")
				.put('I', "symbols/kilimanjaro_b.jpg");
	}
	/**
	 * Used by createReelStrip and decorateFeatureReelView, so an override here changes both.
	 */
	protected SymbolImageDescriptor getReelSymbols(SlotSkin slotSkin) {
		return slotSkin.getReelSpinConfig();
	}
	/**
	 * Supplies the position binding in createReelStrip.
	 */
	protected SymbolImageDescriptor getAltSymbols(SlotSkin slotSkin) {
		return slotSkin.getAltSymbols();
	}

	/**
	 * Supplies the video listener in decorateReelVideos.
	 */
	protected SymbolVideoDescriptor getSymbolVideos(SlotSkin slotSkin) {
		return slotSkin.getGambleConfig();
	}
	
	@Override
	public SymbolVideoDescriptor decorateSymbolVideos(SymbolVideoDescriptor video, SlotSkin slotSkin) {
		// Twelve videos under the same keys as decorateSymbols. Keep this key set aligned with the
		// image maps.
		return SymbolVideoDescriptor.create().put('L', "video/lion_0455cf6ebe2eb0b1.flv").put('G', "video/giraffe_1368966b649aa2ef.flv")
				.put('B', "video/buffalo_01de2053c9050f75.flv").put('M', "video/meerkat_1d6f07be2b5cf172.flv")
				.put('F', "video/flamingo_4fd219d318246913.flv").put('A', "video/ace_762f2ff752197e68.flv")
				.put('K', "video/king_7392e4e54ed8d8fb.flv").put('Q', "video/queen_6874b64b1486e5b7.flv")
				.put('J', "video/jack_51f705493c788ea5.flv").put('9', "video/nine_03e398b41bdd4a1e.flv")
				.put('1', "video/ten_00a31abb62050174.flv").put('I', "video/kilimanjaro_2210a3e23e7213e3.flv");
	}

	@Override
	public GroupDescriptor decorateGameLayout(GroupDescriptor root, SlotSkin slotSkin) {
		// The incoming root is discarded. Mind the brackets: the group at 256, 0 closes after the
		// componentIdThirteen layer. The componentIdNine layer and the paytable overlay are
		// therefore children of the new root, not of that group.
		root = GroupDescriptor.create().addChild(AlignContainer.create().setHorizontalAlign(HAlign.CENTER).addChild(
						GroupDescriptor.create().setLayer(GameView.componentIdThree)
						.addChild(slotSkin.getBackgroundImage())
						.setStretched(true)
				)
			).addChild(
				GroupDescriptor.create().setLayer(GameView.componentIdFour).addChild(
						GroupDescriptor.create().setLayer(GameView.componentIdCornerBox).setBounds(348, 720).setPosition(220, 100)
				)
			).addChild(
				GroupDescriptor.create().setBounds(256, 0).setPosition(1536, 1024)
				// reel layer
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdReelLayer).addChild(
						slotSkin.getReelsLayer()
				))
				// reel frames
				.addChild(
						GroupDescriptor.create().setLayer(GameView.componentIdReelFrame).addChild(
						slotSkin.buildReelsFrame())
				)
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.reelsLayerId))
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.winLayerId))
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.overlayLayerId))
				.addChild(createReelArea(slotSkin).setLayer(ReelBoardScreen.linesLayerId))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdEight).addChild(slotSkin.buildInfoFrame()))
				.addChild(slotSkin.getPrimaryWinLayout().setZOrder(GameView.componentIdWinLabel))
				.addChild(slotSkin.getSecondaryWinLayout().setZOrder(GameView.componentIdLampRow))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdFifteen).setVisible2(true))
				.addChild(GroupDescriptor.create().setLayer(ReelBoardScreen.frameLayerId).setBounds(0, slotSkin.getScreenHeight()))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdTen).setBounds(
						0, slotSkin.getContentHeight()))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdEleven))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdTwelve).setBounds(
						0, slotSkin.getContentHeight()))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdThirteen)))
				.addChild(GroupDescriptor.create().setLayer(GameView.componentIdNine))
				.addChild(slotSkin.buildPaytableOverlay().setLayer(GameView.componentIdButtonPanel));

		return root;
	}

	/**
	 * Called once for each of the four reel-board layers, building a new group each time, so no
	 * layer shares a descriptor. The y value must match the height in decorateWinLines: with a
	 * screen height of 300, both come to 300 + 666 + 5 = 971, and both use 1318.
	 */
	public GroupDescriptor createReelArea(SlotSkin properties) {
		return GroupDescriptor.create().setBounds(properties.getScreenWidth(), properties.getScreenHeight())
				.setPosition(1318, properties.getScreenHeight() + 666 + 5);
	}

	@Override
	public ComponentDescriptor decorateBackground(ComponentDescriptor root, SlotSkin slotSkin) {
		root = ImageDescriptor.create().setFileName("game/background.jpg");
		return root;
	}

	@Override
	public TextBlockDescriptor decorateWinText(TextBlockDescriptor root, SlotSkin slotSkin) {
		// Five Verdana sizes run from 460 down to 300 in steps of 40. Unlike the page texts, the
		// outline here is black.
		return TextBlockDescriptor.create()
				.setMaxLines(100)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(460))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(420))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(380))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(340))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setSize(300))
				.setColor(Colors.get().rgb(250, 172, 5))
				.setOutline(2, Colors.get().black())
				.setMargins(250, 245, 165, 160);
	}

	/**
	 * Base style for paytable symbol text. Callers replace position and bounds and append further
	 * fonts after the single size 155.
	 */
	TextBlockDescriptor createSymbolText() {
		return TextBlockDescriptor.create()
				.setPosition(340, 55)
				.setMaxLines(54)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(155))
				.setColor(Colors.get().rgb(250, 218, 4))
				.setOutline(2, Colors.get().rgb(29, 4, 45));
	}

	TextBlockDescriptor createTitleText() {
		// The first argument is 1232 - 35 * 2 = 1162, and the bounds start at the margin, 35.
		return TextBlockDescriptor.create()
				.setPosition(getPageWidth() - getPageMargin() * 2, 90)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(425))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(375))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(325))
				.setColor(Colors.get().rgb(250, 172, 5))
				.setOutline(2, Colors.get().rgb(29, 4, 45))
				.setBounds(getPageMargin(), 30);
	}

	TextBlockDescriptor createSubtitleText() {
		return TextBlockDescriptor.create()
				.setPosition(getPageWidth() - getPageMargin() * 2, 115)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.BOTTOM)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(215))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(155))
				.setColor(Colors.get().rgb(250, 218, 4))
				.setOutline(2, Colors.get().rgb(29, 4, 45));
	}

	RichLabelDescriptor createDescriptionText() {
		return RichLabelDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA)
						.setBold()
						.setSize(215))
				.setColor(Colors.get().rgb(250, 218, 4))
				.setBorder(2, Colors.get().rgb(29, 4, 45));
	}

	TextBlockDescriptor createRulesText() {
		return TextBlockDescriptor.create()
				.setPosition(getPageWidth() - getPageMargin() * 2, 550)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.TOP)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(185))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(170))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(155))
				.setColor(Colors.get().rgb(250, 218, 4))
				.setOutline(2, Colors.get().rgb(29, 4, 45));
	}

	/**
	 * This path starts with '/', unlike the relative game/ and symbols/ paths. Every page places
	 * the logo at the same position.
	 */
	ImageDescriptor createLogo() {
		return ImageDescriptor.create()
				.setFileName("/com/rennonex/slot/client/res/novo/novomatic.png")
				.setPosition(1115, 670);
	}

	/**
	 * Every page-width calculation in the paytable reads this value. With the margin of 35, page
	 * text gets 1232 - 2 * 35 = 1162.
	 */
	int getPageWidth() {
		return 1232;
	}

	/**
	 * Used both as the doubled inset in the page width and as the first bounds value of the title,
	 * subtitle, description and rules text.
	 */
	int getPageMargin() {
		return 35;
	}

	/* Paytable Info Decorator */
	@Override
	public ComponentDescriptor decoratePaytable(ComponentDescriptor root, SlotSkin slotSkin) {
		// Adds four pages to the payout info panel: symbol payouts, the feature, the winways page
		// on the stateViewId layer, and the rules. The incoming root is not used. Page text takes
		// getPageWidth() - getPageMargin() * 2 = 1232 - 70 = 1162 as its first position value. The
		// demonstration image sits at x = 1232 / 2 - 254 = 362.
		return slotSkin.getPayoutInfoPanel().addChild(GroupDescriptor.create()
				.addChild(ImageDescriptor.create().setFileName("game/paytable.jpg").setPosition(0, 0))
				.addChild(slotSkin.buildWinPanelSmall().setOrigin(185, 150).setSize(51).setSymbol('G')
						.setPosition(285, 30))
				.addChild(slotSkin.buildWinPanelSmall().setOrigin(185, 150).setSize(51).setSymbol('B')
						.setPosition(820, 30))
				.addChild(slotSkin.buildWinPanelSmall().setSymbol('M').setPosition(270, 202))
				.addChild(slotSkin.buildWinPanelSmall().setSymbol('F').setPosition(870, 202))
				.addChild(createSymbolText().setPosition(250, 155).setText("${substitute}")
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(185))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(175))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(165))
						.setBounds(490, 220))
				.addChild(ImageDescriptor.create().setOverrideSize(110, 110).setFileName("symbols/kilimanjaro.jpg").setPosition(560, 380))
				.addChild(slotSkin.buildWinPanelSmall().setSymbol('A').setPosition(215, 367))
				.addChild(slotSkin.buildWinPanelSmall().setSymbol('J').setPosition(925, 367))
				.addChild(createSymbolText().setPosition(450, 120).setText("${free-games} + \n${scatter} x3")
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(255))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(230))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(205))
						.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
								.setBold()
								.setSize(180))
						.setBounds(550, 540))
				.addChild(createLogo())
				.addChild(slotSkin.buildInfoTextStyleA().setHorizontalAlign(HAlign.CENTER)
						.setVerticalAlign(VAlign.CENTER).setLayer(InfoLayers.currencyLayer).setBounds(385, 500).setPosition(460, 35)
						.setText("${infotable_currency}").setOutline(2, Colors.get().black()).setMirrored(true)))
				.addChild(GroupDescriptor.create().setVisible2(true)
				.addChild(ImageDescriptor.create().setFileName("game/info.jpg").setPosition(0, 0))
				.addChild(createTitleText().setText("${feature-title}"))
				.addChild(createDescriptionText().setPosition(getPageWidth() - getPageMargin() * 2, 315).setText3("${trigger-free-games}")
						.setImage(0,
								InlineImage.create()
										.setFileName("game/scatter.png"),
						168, 150)
						.setImage(1,
								InlineImage.create()
										.setFileName("game/twelve.png"),
						69, 65)
						.setWidth(150).setSize6(getPageMargin(), 120))
				.addChild(createDescriptionText().setPosition(getPageWidth() - getPageMargin() * 2, 120).setText3("${feature-multiplier-explanation}")
						.setImage(0,
								InlineImage.create()
										.setFileName("game/three.png"),
						34, 65)
						.setWidth(55).setSize6(getPageMargin(), 435))
				.addChild(createSubtitleText().setVerticalAlign(VAlign.CENTER).setText("${retrigger}").setBounds(getPageMargin(), 555))
				.addChild(createLogo()))
				.addChild(GroupDescriptor.create()
						.setLayer(ReelBoardScreen.stateViewId)
						.setVisible2(true)
						.addChild(ImageDescriptor.create()
								.setFileName("game/info.jpg")
								.setPosition(0, 0))
						.addChild(createTitleText().setText("WINWAYS"))
						.addChild(
								createSubtitleText().setPosition(getPageWidth() - getPageMargin() * 2, 140).setVerticalAlign(VAlign.CENTER)
										.setText("${active-reels}").setBounds(getPageMargin(), 120))
						.addChild(
								ImageDescriptor.create()
										.setFileName("game/winways_demonstration.jpg")
										.setPosition(getPageWidth() / 2 - 254, 270))
						.addChild(createSubtitleText().setVerticalAlign(VAlign.CENTER).setText("${scatter-positions}")
								.setBounds(getPageMargin(), 555))
						.addChild(createLogo())
				)
				.addChild(GroupDescriptor.create().setVisible2(true)
				.addChild(ImageDescriptor.create().setFileName("game/info.jpg").setPosition(0, 0))
				.addChild(createTitleText().setText("${infopt_header_rules}"))
				.addChild(
						createRulesText()
								.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} "
										+ "${infopt_scatter_appearance} ${infopt_scatter_anyposition} "
										+ "${infopt_wild_appearance} ${infopt_highestprize_combinationonscreen} "
										+ "GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION "
										+ "${infopt_malfunction}")
								.setBounds(getPageMargin(), 120))
				.addChild(createLogo()));
	}

	@Override
	public PanelDescriptor decorateFreeSpinsStartPanel(PanelDescriptor root, SlotSkin slotSkin) {
		// The x3 multiplier is literal text, and the paytable's "${scatter} x3" line repeats it.
		// Change both together.
		return slotSkin.buildCreditSheet().addChild(
				slotSkin.buildFreeSpinsTextStyle().setText("${freespins_won}\n${freespins_multiplier} x3"));
	}

	@Override
	public WinCountDescriptor decorateWinCountSounds(WinCountDescriptor root, SlotSkin slotSkin) {
		// Keeps the incoming root and calls reset() before adding its sounds. Win sound thresholds
		// are added in ascending order, from 1.0 to 400000.0.
		return root.reset()
				.setCountUpSound("audio/win_count_up.mp3", 22.0D, 185, 200)
				.setMode(2)
				.addWinSound(1.0D, "audio/win_tiny.mp3")
				.addWinSound(1.99D, "audio/win_small.mp3")
				.addWinSound(9.99D, "audio/win_medium.mp3")
				.addWinSound(99.99D, "audio/win_large.mp3")
				.addWinSound(249.99D, "audio/win_xlarge.mp3")
				.addWinSound(400000.0D, "audio/win_huge.mp3");
	}

	/* Audio Teaser Info */
	public TeaserDescriptor createTeaser() {
		return TeaserDescriptor.create()
				.setFontChar('I', 3)
				.setOffsets(new int[] { 0, 2, 4 })
				.setLine(0, "audio/teaser1.mp3")
				.setLine(1, "audio/teaser1.mp3")
				.setLine(2, "audio/teaser2.mp3");
	}

	/* Background Decorator */
	@Override
	public ComponentDescriptor decorateFeatureBackground(ComponentDescriptor root, SlotSkin slotSkin) {
		root = ImageDescriptor.create().setFileName("game/background_feature.jpg");
		return root;
	}

	@Override
	public FeatureSoundDescriptor decorateFeatureSounds(FeatureSoundDescriptor root, SlotSkin slotSkin) {
		// The end and exit sounds both play feature_end.mp3.
		root = FeatureSoundDescriptor.create()
				.setReelSpinSound("audio/feature_reelspin.mp3", 564.0D, 30100.0D)
				.setStartDelay(0) 
				.setTriggerSound("audio/feature_trigger.mp3")
				.setEndSound("audio/feature_end.mp3")
				.setExitSound("audio/feature_end.mp3");
		
		return root;
	}

	/* Panel Decorator for Freespins */
	@Override
	public PanelDescriptor decorateFreeSpinsEndPanel(PanelDescriptor root, SlotSkin slotSkin) {
		// Two alternatives sit on separate layers: positiveId carries the prize text and
		// negativeId the no-win text.
		return slotSkin.buildCreditSheet()
				.addChild(GroupDescriptor.create()
						.setLayer(FreeSpinsResult.positiveId)
						.addChild(
				slotSkin.buildFreeSpinsTextStyle()
						.setText("${freespins_end_prize}")))
				.addChild(
						GroupDescriptor.create()
						.setLayer(FreeSpinsResult.negativeId)
						.addChild(
				slotSkin.buildFreeSpinsTextStyle()
						.setText("${freespins_end_nowin}")));
	}

	@Override
	public CounterTextDescriptor decorateCounterText(CounterTextDescriptor root, SlotSkin slotSkin) {
		// Reuses the incoming root. clearFonts() removes the fonts it already had before the three
		// bold Arial sizes, 180, 155 and 130, are added.
		return root.setPosition(160, 150)
				.setWidth(48)
				.setHorizontalAlign(HAlign.LEFT)
				.setVerticalAlign(VAlign.CENTER)
				.clearFonts()
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(180)
						.setBold())
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(155)
						.setBold())
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL)
						.setSize(130)
						.setBold())
				.setColor(Colors.get().rgb(251, 245, 177))
				.setOutline(2, Colors.get().rgb(29, 4, 45));
	}

	@Override
	public ConsoleDescriptor decorateConsole(ConsoleDescriptor root, SlotSkin slotSkin) {
		// Only the lines label gets a size and position; the bet-per-line label gets only its
		// text. Both are stored on the incoming root.
		root = root
				.putStateAe(ConsoleStates.linesLabelId, (TextDescriptor)LabelDescriptor
						.create()
						.setSize6(350, 96)
						.setPosition(167, 17)
						.setText3("${new_console_label_lines}"))
				.putStateAe(ConsoleStates.betPerLineLabelId,
				(TextDescriptor)LabelDescriptor.create().setText3("${new_console_label_betperline}"));
		return root;
	}

	/* Win Line Highlights Decorator */
	@Override
	public WinLineDescriptor decorateWinLines(WinLineDescriptor root, SlotSkin slotSkin) {
		// Offset, area and margin are set only here. The area repeats createReelArea (1318 and
		// screenHeight + 666 + 5), so keep the two in step.
		return WinLineDescriptor.create().setLineWidth(8).setOffset(109, 0).setArea(1318, slotSkin.getScreenHeight() + 666 + 5)
				.setMargin(60, slotSkin.getScreenHeight())
				.setLayout2(slotSkin.buildWinLineSettings())
				.setLineImage("game/winline25fake.png", 25)
				.setLinePath(24, "SX,SY15, EX,SY15")
				.setColors(Colors.get().rgb(0, 158, 140), Colors.get().rgb(0, 93, 81));
	}

	@Override
	public WinLineDescriptor decorateFeatureWinLines(WinLineDescriptor root, SlotSkin slotSkin) {
		// Feature spins set only layout, line image and path. The offset, area, margin and colours
		// of the base-game lines are not carried over, while the image name and path string match
		// decorateWinLines.
		return WinLineDescriptor.create().setLayout2(slotSkin.buildWinLineSettings())
				.setLineImage("game/winline25fake.png", 25)
				.setLinePath(24, "SX,SY15, EX,SY15");
	}

	/* Reel Spin Config Decorator */
	@Override
	public ComponentDescriptor decorateReelSpin(ComponentDescriptor root, SlotSkin slotSkin) {
		// Only reel index 0 gets a strip. The teaser comes from createTeaser, as in
		// decorateReelSound.
		return ReelSpinDescriptor.create()
				.setZOrder(GameView.componentIdFourteen)
				.setPosition(slotSkin.getScreenWidth(), slotSkin.getScreenHeight())
				.setReel(0, createReelStrip(slotSkin))
				.setLayout(slotSkin.buildWinLineSettings())
				.setRunDuration(800)
				 .setReelGap(300)
				.setTeaserSounds(createTeaser())
				.setTitle("/com/rennonex/slot/client/res/novo/reelsilent.mp3");
	}

	/**
	 * The bindings come from getReelSymbols and getAltSymbols, so overrides of those getters
	 * change every strip built here.
	 */
	public ReelStripDescriptor createReelStrip(SlotSkin slotSkin) {
		return ReelStripDescriptor
				.create()
				.setBinding(getReelSymbols(slotSkin))
				.setPositionBinding(getAltSymbols(slotSkin))
				.setSymbolCount(14)
				.setSpeed(1.2D)
				.setLabel("/com/rennonex/slot/client/res/novo/reelstop.mp3");
	}

	/* Reel Spin Decorator */
	@Override
	public ComponentDescriptor decorateReelSound(ComponentDescriptor root, SlotSkin slotSkin) {
		return slotSkin.getReelSoundGroup().setTeaserSounds(createTeaser());
	}

	/* Reel Spin View Decorator */
	@Override
	public ComponentDescriptor decorateReelView(ComponentDescriptor root, SlotSkin slotSkin) {
		// Reads the strip straight from slotSkin and bypasses getReelSymbols; see
		// decorateFeatureReelView.
		return ReelViewDescriptor.create().setZOrder(GameView.componentIdCounters).setPosition(slotSkin.getScreenWidth(), slotSkin.getScreenHeight())
				.setStrip(slotSkin.getReelSpinConfig()).setLayout(slotSkin.buildWinLineSettings())
				.setNormalFill(FillDescriptor.create().setUniform(AfricanSimbaClient.defaultDelay));

	}

	@Override
	public ComponentDescriptor decorateFeatureReelView(ComponentDescriptor root, SlotSkin slotSkin) {
		// Same as decorateReelView except for the strip. This one goes through getReelSymbols, so
		// an override of that getter reaches the feature reels. decorateReelView reads
		// slotSkin.getReelSpinConfig() directly.
		return ReelViewDescriptor.create().setZOrder(GameView.componentIdCounters).setPosition(slotSkin.getScreenWidth(), slotSkin.getScreenHeight())
				.setStrip(getReelSymbols(slotSkin)).setLayout(slotSkin.buildWinLineSettings())
				.setNormalFill(FillDescriptor.create().setUniform(AfricanSimbaClient.defaultDelay));

	}

	@Override
	public ComponentDescriptor decorateGamble(ComponentDescriptor root, SlotSkin slotSkin) {
		// Card offsets pair by index: six x values 90 apart (0 to 450), each with y 15, so both
		// arrays hold six entries. Each child is registered under a GambleIds value and passes
		// that same value to setAngle, setOrder or setLayer. The before and after info labels
		// share size and position.
		root = slotSkin
				.buildGambleOverlay()
				.setColumns(4)
				.setRows(12)
				.setImage("game/gamble_card.jpg", true)
				.setOffsets(new int[] { 0, 90, 180, 270, 360, 450 }, new int[] { 15, 15, 15, 15, 15, 15 })
				// selected message
				.addChild(
						GambleIds.selectedMessageId,
						TextDescriptor2.create()
								.setAngle(GambleIds.selectedMessageId)
								.setText("${gamble_redblack_selected}")
								.addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
										.setBold()
										.setSize(140))
								.setBackgroundColor(Colors.get().white())
								.setBorder(1,
										Colors.get().black())
								.setAlignment(HAlign.LEFT))
				// black/red result message
				.addChild(
						GambleIds.resultMessageId,
						TextDescriptor2.create()
								.setAngle(GambleIds.resultMessageId)
								.setSize(616, 75)
								.setText("${gamble_redblack_info_gratulation}")
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(220))
								.setBackgroundColor(Colors.get().white())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										Colors.get().black()))
				// result value
				.addChild(
						GambleIds.resultValueId,
						TextDescriptor2.create()
								.setAngle(GambleIds.resultValueId)
								.setSize(308, 57)
								.setText("${gamble_redblack_info_value}")
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(200))
								.setBackgroundColor(Colors.get().white())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										Colors.get().black()))
				// 'for win' description
				.addChild(
						GambleIds.forWinId,
						TextDescriptor2.create()
								.setAngle(GambleIds.forWinId)
								.setSize(895, 57)
								.setText("${gamble_redblack_info_forwin}")
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(200))
								.setBackgroundColor(Colors.get().white())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										Colors.get().black()))
				// history field
				.addChild(
						GambleIds.historyId,
						TextDescriptor2.create()
								.setAngle(GambleIds.historyId)
								.setSize(400, 190)
								.setText("${gamble_redblack_info_history}")
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(200))
								.setBackgroundColor(Colors.get().white())
								.setAlignment(HAlign.CENTER)
								.setBorder(1,
										Colors.get().black()))
				// info text before gamble
				.addChild(
						GambleIds.infoBeforeId,
						LabelDescriptor.create().setAngle(GambleIds.infoBeforeId).setSize6(80, 225).setPosition(380, 140)
								.setText3("${gamble_redblack_info}")
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(160))
								.setColor(Colors.get().white())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(1,
										Colors.get().black()))
				// info text after gamble
				.addChild(
						GambleIds.infoAfterId,
						LabelDescriptor.create().setAngle(GambleIds.infoAfterId).setSize6(80, 225).setPosition(380, 140)
								.setText3("${gamble_redblack_info_after_gamble}")
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA)
										.setBold()
										.setSize(160))
								.setColor(Colors.get().white())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(1,
										Colors.get().black())
								.setMultiline(true))
				// red button
				.addChild(
						GambleIds.redButtonId,
						ButtonDescriptor.create()
								.setOrder(GambleIds.redButtonId)
								.setOffset4(101, 360)
								.setImageFile("game/b_gamble_red.png")
								.setChildren(
						LabelDescriptor.create()
								.setText3("${buttontext_gamblered}")
								.setFont2(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
										.setBold()
										.setSize(220))
								.setColor(Colors.get()
										.accent())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(2, Colors.get().white())
								.setInsets(0, 0, 0, 10)))
				// black button
				.addChild(
						GambleIds.blackButtonId,
						ButtonDescriptor.create()
								.setOrder(GambleIds.blackButtonId)
								.setOffset4(792, 360)
								.setImageFile("game/b_gamble_black.png")
								.setChildren(
						LabelDescriptor.create()
								.setText3("${buttontext_gambleblack}")
								.setFont2(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN)
										.setBold()
										.setSize(220))
								.setColor(Colors.get()
										.black())
								.setAlignment(HAlign.CENTER)
								.setVerticalAlignment(VAlign.CENTER)
								.setBorder(2, Colors.get().white())
								.setInsets(0, 0, 0, 10)))
				// card view
				.addChild(
						GambleIds.cardId,
						GroupDescriptor.create()
								.setLayer(GambleIds.cardId)
								.setBounds(511, 320));
		return root;
	}

	@Override
	public ComponentDescriptor decorateGambleBackground(ComponentDescriptor root, SlotSkin slotSkin) {
		root = ImageDescriptor.create().setFileName("game/gamble.jpg").setPosition(0, 0);
		return root;
	}

	@Override
	public ComponentDescriptor decorateReelVideos(ComponentDescriptor root, SlotSkin slotSkin) {
		// The video listener comes from getSymbolVideos, so overriding that getter changes it
		// here.
		return ReelBoardDescriptor
				.create()
				.setLayer(GameView.componentIdReelBoard)
				.setPosition(slotSkin.getScreenWidth(), slotSkin.getScreenHeight())
				.add(ReelVideoDescriptor.create()
						.setListener(getSymbolVideos(slotSkin))
						.setLayout(slotSkin.buildWinLineSettings())
						.enableShadow());
	}

	@Override
	public ComponentDescriptor decorateBanner(ComponentDescriptor root, SlotSkin slotSkin) {
		return ImageDescriptor.create()
				.setPosition(185, 100)
				.setFileName("game/banner.png");
	}

}

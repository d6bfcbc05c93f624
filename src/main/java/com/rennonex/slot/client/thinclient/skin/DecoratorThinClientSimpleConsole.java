package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Skin decorator for the simple console. It registers the console symbols, lays out the info panel
 * and sets which console controls are enabled, activated or hidden in each animation state.
 */
public class DecoratorThinClientSimpleConsole extends
		PassThroughSkin {

	/**
	 * Shared text style for console button captions: centred white bold Verdana with a gray
	 * outline and two font sizes, 180 first and then 140. Each call builds a new descriptor chain,
	 * so every button sets its own text on its own copy.
	 */
	private DynamicTextAreaDescriptor createTextStyle() {
		return DynamicTextAreaDescriptor.create()
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
			.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
			.setColor(ColorDescriptor.create().setWhite())
			.setOutline(1, ColorDescriptor.create().setGray())
			.setMargins(10, 10, 0, 0)
			.setAutoSize(false);
	}
	
	/**
	 * Adds the console components to the symbol groups. The info background, free games highlight
	 * and logo go in the third group. The payout, exit and menu buttons go in the first. The lines
	 * value and label go in the fourth.
	 */
	@Override
	public SymbolSetBuilder a(SymbolSetBuilder symbols,
			HandlerChain chain) {
		// Extends and returns the builder it was given, so entries added before this decorator are
		// kept.
		return symbols
			.addThird(DecoratorThinClientConsole.INFO_BACKGROUND)
			.addThird(DecoratorThinClientConsole.FREE_GAMES_HIGHLIGHT)
			.addThird(DecoratorThinClientConsole.LOGO)
			.addFirst(ConsolePanel.PAYOUT_BUTTON)
			.addFirst(ConsolePanel.EXIT_BUTTON)
			.addFirst(ConsolePanel.MENU_BUTTON)
			.addFourth(ConsolePanel.LINES_VALUE)
			.addFourth(ConsolePanel.LINES_LABEL);
	}

	/**
	 * The panel is fresh, so nothing an earlier decorator set on the given panel survives here.
	 * Subclasses that call super get this layout. Each label uses its field's position, so moving
	 * a field means moving its label as well. The lines row fills the bet field's width: the label
	 * starts at 1281 and is 120 wide, the value starts at 1401 and is 96 wide, and 1401 + 96 =
	 * 1497 = 1281 + 216. The bet-per-line field is centred on the spinner: 1271 + (236 - 125) / 2
	 * = 1326.5, rounded to 1327. The free games highlight and the message area are both 800 wide.
	 */
	@Override
	public InfoPanelBuilder a(
		InfoPanelBuilder panel,
		HandlerChain chain) {
		// starts from a new panel of the chain instead of the given one
		return chain.newInfoPanel()
			.setOrigin(224, 820)
			.setRange(1600, 194)
			.setText("${console_wintext}")
			.setDecideGambleSound("/com/rennonex/slot/client/res/thinclient/decidegamble.mp3", 60.0, 4070.0)
			.setAutoplayStartSound("/com/rennonex/slot/client/res/thinclient/autoplaystart.mp3")
			.setAutoplayStopSound("/com/rennonex/slot/client/res/thinclient/autoplaystop.mp3")
			.setAutoplayForcedStopSound("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
			.setAutoplayCancelSound("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
			.setChangeBetSound("/com/rennonex/slot/client/res/thinclient/changebet.mp3")
			.setChangeMaxBetSound("/com/rennonex/slot/client/res/changemaxbet.mp3")
			.setSuperGameWonSound("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
			.setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
			.setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
			.setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
			.addChild9(DecoratorThinClientConsole.buildLogo())
			.addChild9(DecoratorThinClientConsole.buildInfoBackground())
			.putDescriptor(DecoratorThinClientConsole.INFO_BACKGROUND, PositionDescriptor.create().setY(115))
			
			.addChild9(DecoratorThinClientConsole.buildFreeGamesHighlight())
			.putDescriptor(DecoratorThinClientConsole.FREE_GAMES_HIGHLIGHT, PositionDescriptor.create().setPosition(400, 107))
			.putDescriptor(DecoratorThinClientConsole.FREE_GAMES_HIGHLIGHT, OffsetDescriptor.create().setOffset(800, 85))

			.putDescriptor(ConsolePanel.MESSAGE_AREA, PositionDescriptor.create().setPosition(0, 12))
			.putDescriptor(ConsolePanel.MESSAGE_AREA, OffsetDescriptor.create().setOffset(800, 65))
			
			/*****************************************************************************
			 *  Bet per line display and bet spinner
			 */
			.addChild9(DecoratorThinClientConsole.buildFieldBackground()
				.setId(ConsolePanel.BET_PER_LINE_FIELD)
				.setPosition(1327, 124)
				.setSize(125, 52))
				
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.BET_PER_LINE_LABEL)
				.addFont(FontDescriptor.create()
					.setFont(FontFace.VERDANA)
					.setBold()
					.setSize(70))
				.setPosition(1327, 124)
				.setSize(125, 18)
				.setText("${console_label_betperline}"))
				
			.addChild9(SpinnerDescriptor.create()
				.setId(ConsolePanel.BET_SPINNER)
				.setPosition(1271, 114)
				.setSize5(236, 100)

				.setIncreaseButton(HighlightedButtonDescriptor.create5()
					.setId(ConsolePanel.BET_PLUS_BUTTON)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
					.setChildren(createTextStyle().setText("+"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
					.setPosition(170, 0))
				
				.setDecreaseButton(HighlightedButtonDescriptor.create5()
					.setId(ConsolePanel.BET_MINUS_BUTTON)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
					.setChildren(createTextStyle().setText("-"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
					.setPosition(0, 0)))
			
			/*****************************************************************************
			 *  Bet and credits displays
			 */
			.addChild9(DecoratorThinClientConsole.buildSmallFieldBackground()
				.setId(ConsolePanel.BET_FIELD)
				.setPosition(1281, 20)
				.setSize(216, 80))
			
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.BET_LABEL)
				.setMargins(7, 7, 5, 0)
				.setPosition(1281, 20)
				.setSize(216, 30)
				.setVerticalAlign(VAlign.CENTER)
				.setHorizontalAlign(HAlign.CENTER)
				.setText("${console_label_bet}"))

			.addChild9(DecoratorThinClientConsole.buildSmallFieldBackground()
				.setId(ConsolePanel.CREDIT_FIELD)
				.setMargins(7, 7, 5, 5)
				.setPosition(103, 20)
				.setSize(216, 80)
				.setDuration(3000)
				.addSound("/com/rennonex/slot/client/res/creditincrease.mp3"))
				
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.CREDIT_LABEL)
				.setMargins(7, 7, 5, 0)
				.setPosition(103, 20)
				.setSize(216, 30)
				.setVerticalAlign(VAlign.CENTER)
				.setHorizontalAlign(HAlign.CENTER)
				.setText("${console_label_credit}"))
			
			/*****************************************************************************
			 *  Paylines display
			 */
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.LINES_VALUE)
				.setMargins(3, 7, 0, 3)
				.setPosition(1401, 70)
				.setSize(96, 30)
				.setVerticalAlign(VAlign.CENTER)
				.setHorizontalAlign(HAlign.LEFT)
				.setColor(ColorDescriptor.create().setYellow()))

			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.LINES_LABEL)
				.setMargins(7, 3, 0, 3)
				.setPosition(1281, 70)
				.setSize(120, 30)
				.setVerticalAlign(VAlign.CENTER)
				.setHorizontalAlign(HAlign.RIGHT)
				.setText("${console_label_lines}"))				
				
			/*****************************************************************************
			 *  Buttons for autoplay, info screen and gamble
			 */
			.addChild9(ButtonContainerDescriptor.create()
				.setLayer(ConsolePanel.AUTOPLAY_BUTTON)
				.setSize3(103, 124)
				.setOffset5(216, 52)
				.setImages(ImageArrayDescriptor
					.create()
					.setImageAt(0, LayoutKind.ZERO)
					.setImageAt(0, LayoutKind.ONE)
					.setImageAt(0, LayoutKind.THREE)
					.setImageAt(0, LayoutKind.TWO))
					
				.addChild2(DynamicTextAreaDescriptor.create()
					.setLayer(ConsolePanel.AUTOPLAY_TEXT)
					.setHorizontalAlign(HAlign.CENTER)
					.setVerticalAlign(VAlign.CENTER)
					.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
					.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
					.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
					.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
					.setColor(ColorDescriptor.create().setYellow())
					.setOutline(2, ColorDescriptor.create().setWhite())
					.setMargins(5, 5, 5, 5)
					.setAutoSize(false)
					.setChild(ImageDescriptor3.create()
						.setImage("/com/rennonex/slot/client/res/thinclient/fieldbackground3.png")
						.setInsets(6, 6, 6, 6))
					.setText("${buttontext_autoplay}")))
					
				.addChild9(ButtonDescriptor.create()
					.setOrder(ConsolePanel.PAYTABLE_BUTTON)
					.setOffset4(103, 124)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_paytable.png")
					.setChildren(createTextStyle()
						.setText("${buttontext_info}"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
					
				.addChild9(ButtonDescriptor.create()
					.setOrder(ConsolePanel.INFO_BUTTON)
					.setOffset4(103, 124)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_paytable.png")
					.setChildren(createTextStyle()
						.setText("${buttontext_info}"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)))
				
				.addChild9(HighlightedButtonDescriptor.create5()
					.setId(ConsolePanel.GAMBLE_BUTTON)
					.setPosition(-860, 127)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_gamble.png")
					.setChildren(createTextStyle()
						.setText("${buttontext_gamble}"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)));
	}

	/**
	 * Maps each animation type to the set of console controls that are enabled, activated or
	 * hidden while it runs. This method builds on the given panel instead of a new one.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder panel,
			HandlerChain chain) {
		// A few rules hold across these states. The bet spinner, its field and its label are
		// always listed together, so a new state should name all three. The spinning and autoplay
		// states hide the spinner trio, the info button and the exit button. Only
		// AUTOPLAY_WITH_PAYOUT activates the payout button instead of hiding it, and it does not
		// list the menu button. The two "without lines" and autoplay states also hide the lines
		// label and value. Every feature state hides the autoplay button and its indicator, and
		// each "without" variant also hides the collect button it names.
		return panel
			.putAnimationState(AnimationType.SPINNING, chain.buildBaseSymbolSet()
				.addSecond(ConsolePanel.reservedSlot10)
				.addSecond(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.MAX_BET_BUTTON)
				.addSecond(ConsolePanel.BET_ONE_BUTTON)
				.addFourth(ConsolePanel.INFO_BUTTON)
				.addFourth(ConsolePanel.BET_SPINNER)
				.addFourth(ConsolePanel.BET_SPINNER_FIELD)
				.addFourth(ConsolePanel.BET_SPINNER_LABEL)

				.addFourth(ConsolePanel.PAYOUT_BUTTON)
				.addFourth(ConsolePanel.EXIT_BUTTON)
				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.SPINNING_WITHOUT_LINES, chain.buildBaseSymbolSet()
				.addSecond(ConsolePanel.reservedSlot10)
				.addSecond(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.MAX_BET_BUTTON)
				.addSecond(ConsolePanel.BET_ONE_BUTTON)
				.addFourth(ConsolePanel.INFO_BUTTON)
				.addFourth(ConsolePanel.BET_SPINNER)
				.addFourth(ConsolePanel.LINES_LABEL)
				.addFourth(ConsolePanel.LINES_VALUE)
				.addFourth(ConsolePanel.BET_SPINNER_FIELD)
				.addFourth(ConsolePanel.BET_SPINNER_LABEL)

				.addFourth(ConsolePanel.PAYOUT_BUTTON)
				.addFourth(ConsolePanel.EXIT_BUTTON)
				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.AUTOPLAY, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.reservedSlot10)
				.activate(ConsolePanel.MAX_BET_BUTTON)
				.activate(ConsolePanel.BET_ONE_BUTTON)
				.activate(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.BET_SPINNER_VALUE)
				.addSecond(ConsolePanel.BET_MINUS_BUTTON)
				.addFourth(ConsolePanel.INFO_BUTTON)
				.addFourth(ConsolePanel.BET_SPINNER)
				.addFourth(ConsolePanel.LINES_LABEL)
				.addFourth(ConsolePanel.LINES_VALUE)
				.addFourth(ConsolePanel.BET_SPINNER_FIELD)
				.addFourth(ConsolePanel.BET_SPINNER_LABEL)

				.addFourth(ConsolePanel.PAYOUT_BUTTON)
				.addFourth(ConsolePanel.EXIT_BUTTON)
				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.AUTOPLAY_WITH_PAYOUT, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.reservedSlot10)
				.activate(ConsolePanel.MAX_BET_BUTTON)
				.activate(ConsolePanel.BET_ONE_BUTTON)
				.activate(ConsolePanel.LINES_BUTTON)
				.activate(ConsolePanel.PAYOUT_BUTTON)
				.addFourth(ConsolePanel.INFO_BUTTON)
				.addFourth(ConsolePanel.BET_SPINNER)
				.addFourth(ConsolePanel.LINES_LABEL)
				.addFourth(ConsolePanel.LINES_VALUE)
				.addFourth(ConsolePanel.BET_SPINNER_FIELD)
				.addFourth(ConsolePanel.BET_SPINNER_LABEL)

				.addFourth(ConsolePanel.EXIT_BUTTON))
				
			.putAnimationState(AnimationType.READY, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.addSecond(ConsolePanel.reservedSlot10)
				.addSecond(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.MAX_BET_BUTTON)
				.addSecond(ConsolePanel.BET_ONE_BUTTON)
				.addFourth(ConsolePanel.INFO_BUTTON)

				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.WIN, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.PAYTABLE_BUTTON)
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.activate(ConsolePanel.LINES_BUTTON)
				.activate(ConsolePanel.MAX_BET_BUTTON)
				.activate(ConsolePanel.BET_ONE_BUTTON)
				.addSecond(ConsolePanel.reservedSlot12)
				.addSecond(ConsolePanel.GAMBLE_BUTTON)

				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.GAMBLE, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.PAYTABLE_BUTTON)
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.activate(ConsolePanel.GAMBLE_BUTTON)
				.addSecond(ConsolePanel.reservedSlot12)
				.addSecond(ConsolePanel.GAMBLE_FIRST_OPTION)
				.addSecond(ConsolePanel.GAMBLE_SECOND_OPTION)

				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.GAMBLE_RESULT, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.PAYTABLE_BUTTON)
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.activate(ConsolePanel.GAMBLE_BUTTON)
				.activate(ConsolePanel.GAMBLE_FIRST_OPTION)
				.activate(ConsolePanel.GAMBLE_SECOND_OPTION)
				.addSecond(ConsolePanel.reservedSlot12)

				.addFourth(ConsolePanel.MENU_BUTTON))
				
			.putAnimationState(AnimationType.FEATURE, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.reservedSlot10)
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.activate(ConsolePanel.LINES_BUTTON)
				.addFourth(ConsolePanel.AUTOPLAY_BUTTON)
				.addFourth(ConsolePanel.AUTOPLAY_INDICATOR))
				
			.putAnimationState(AnimationType.FEATURE_WITHOUT_COLLECT, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.activate(ConsolePanel.LINES_BUTTON)
				.addFourth(ConsolePanel.reservedSlot12)
				.addFourth(ConsolePanel.AUTOPLAY_BUTTON)
				.addFourth(ConsolePanel.AUTOPLAY_INDICATOR))
				
			.putAnimationState(AnimationType.FEATURE_WITHOUT_ALTERNATE_COLLECT, chain.buildBaseSymbolSet()
				.activate(ConsolePanel.BET_SPINNER_FIELD)
				.activate(ConsolePanel.BET_SPINNER_LABEL)
				.activate(ConsolePanel.BET_SPINNER)
				.activate(ConsolePanel.LINES_BUTTON)
				.addFourth(ConsolePanel.ALTERNATE_COLLECT_BUTTON)
				.addFourth(ConsolePanel.AUTOPLAY_BUTTON)
				.addFourth(ConsolePanel.AUTOPLAY_INDICATOR));
	}
}

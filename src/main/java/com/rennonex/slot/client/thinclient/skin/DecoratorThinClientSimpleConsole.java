/*
 * Configures a slot console skin by overriding three hooks of PassThroughSkin. The symbol-set hook
 * marks the logo, info background and free-games ids and the payout, exit and menu buttons, and
 * hides the paylines value and label. Hook a lays out the whole console: a message area, bet per
 * line field with a bet spinner, bet and credit displays, paylines display, and the autoplay,
 * paytable, info and gamble buttons. Hook b attaches one symbol set per animation state to the
 * panel it receives. createTextStyle supplies the caption style that hook a gives to several
 * buttons.
 */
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
 * Any hook not overridden here keeps PassThroughSkin's behaviour.
 * DecoratorThinClientSimpleConsoleDynScreens extends this class, calls hook a and then changes the
 * layout it produced by component id.
 */
public class DecoratorThinClientSimpleConsole extends
		PassThroughSkin {

	/**
	 * Builds the caption style used by the bet plus and minus buttons and the paytable, info and
	 * gamble buttons. The text is white bold Verdana, centred both ways, with font sizes 180 and
	 * 140 added in that order, an outline of width 1 in gray, margins 10, 10, 0, 0, and auto size
	 * off. The caller sets the text on the returned descriptor, and each button makes its own
	 * call, so each setText goes to the descriptor from that call.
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
	 * Works on the symbols builder it is given and returns that same builder after the calls, not
	 * a new one.
	 */
	@Override
	public SymbolSetBuilder a(SymbolSetBuilder symbols,
			HandlerChain chain) {
		// LINES_VALUE and LINES_LABEL are hidden here even though hook a still adds both labels to
		// the panel. Of the per-state sets in b, only SPINNING_WITHOUT_LINES, AUTOPLAY and
		// AUTOPLAY_WITH_PAYOUT hide them again. Showing the paylines therefore means removing
		// these two hide calls as well.
		return symbols
			.addThird(DecoratorThinClientConsole.infoBackgroundId)
			.addThird(DecoratorThinClientConsole.freeGamesId)
			.addThird(DecoratorThinClientConsole.logoId)
			.addFirst(ConsolePanel.PAYOUT_BUTTON)
			.addFirst(ConsolePanel.EXIT_BUTTON)
			.addFirst(ConsolePanel.MENU_BUTTON)
			.hide(ConsolePanel.LINES_VALUE)
			.hide(ConsolePanel.LINES_LABEL);
	}

	/**
	 * Sets origin (224, 820) and range 1600 by 194, passes resource file paths to the footer,
	 * text, headline and bonus setters, and sets the left, right and centre icons to RGB 255,0,0;
	 * 50,150,255 and 222,0,255. Each applyModifier on infoBackgroundId or freeGamesId comes after
	 * the addChild9 that adds that component. Both spinner buttons use b_plus_bordered.png and
	 * differ only in caption and offset. The paytable and info buttons are identical apart from
	 * their id. The subclass finds these components by their ids, so renaming an id breaks its
	 * modifiers.
	 */
	@Override
	public InfoPanelBuilder a(
		InfoPanelBuilder panel,
		HandlerChain chain) {
		// starts from a new panel of the chain instead of the given one
		return chain.buildAnimationSets()
			.setOrigin(224, 820)
			.setRange(1600, 194)
			.setText("${console_wintext}")
			.setFooter("/com/rennonex/slot/client/res/thinclient/decidegamble.mp3", 60.0, 4070.0)
			.setInfoText("/com/rennonex/slot/client/res/thinclient/autoplaystart.mp3")
			.setLeftText("/com/rennonex/slot/client/res/thinclient/autoplaystop.mp3")
			.setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
			.setNoteText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
			.setHeadline("/com/rennonex/slot/client/res/thinclient/changebet.mp3")
			.setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
			.setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
			.setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
			.setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
			.setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
			.addChild9(DecoratorThinClientConsole.buildLogo())
			.addChild9(DecoratorThinClientConsole.buildInfoBackground())
			.applyModifier(DecoratorThinClientConsole.infoBackgroundId, PositionDescriptor.create().setY(115))
			
			.addChild9(DecoratorThinClientConsole.buildFreeGamesHighlight())
			.applyModifier(DecoratorThinClientConsole.freeGamesId, PositionDescriptor.create().setPosition(400, 107))
			.applyModifier(DecoratorThinClientConsole.freeGamesId, OffsetDescriptor.create().setOffset(800, 85))

			.applyModifier(ConsolePanel.MESSAGE_AREA, PositionDescriptor.create().setPosition(0, 12))
			.applyModifier(ConsolePanel.MESSAGE_AREA, OffsetDescriptor.create().setOffset(800, 65))
			
			/*****************************************************************************
			 *  Bet per line display and bet spinner
			 */
			.addChild9(DecoratorThinClientConsole.buildFieldBackground()
				.setId(ConsolePanel.BET_PER_LINE_FIELD)
				.setExplicitSize(1327, 124)
				.setOffset3(125, 52))
				
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.BET_PER_LINE_LABEL)
				.setFont(FontDescriptor.create()
					.setFont(FontFace.VERDANA)
					.setBold()
					.setSize(70))
				.setSize6(1327, 124)
				.setPosition2(125, 18)
				.setText("${console_label_betperline}"))
				
			.addChild9(SpinnerDescriptor.create()
				.setId(ConsolePanel.BET_SPINNER)
				.setPosition(1271, 114)
				.setSize5(236, 100)

				.setDownButton(HighlightedButtonDescriptor.create()
					.setOrder(ConsolePanel.BET_PLUS_BUTTON)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
					.setChildren(createTextStyle().setText("+"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
					.setOffset4(170, 0))
				
				.setButton(HighlightedButtonDescriptor.create()
					.setOrder(ConsolePanel.BET_MINUS_BUTTON)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_plus_bordered.png")
					.setChildren(createTextStyle().setText("-"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
					.setOffset4(0, 0)))
			
			/*****************************************************************************
			 *  Bet and credits displays
			 */
			.addChild9(DecoratorThinClientConsole.buildSmallFieldBackground()
				.setId(ConsolePanel.BET_FIELD)
				.setExplicitSize(1281, 20)
				.setOffset3(216, 80))
			
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.BET_LABEL)
				.setInsets(7, 7, 5, 0)
				.setSize6(1281, 20)
				.setPosition2(216, 30)
				.setVerticalAlignment(VAlign.CENTER)
				.setAlignment(HAlign.CENTER)
				.setText("${console_label_bet}"))

			.addChild9(DecoratorThinClientConsole.buildSmallFieldBackground()
				.setId(ConsolePanel.CREDIT_FIELD)
				.setPadding(7, 7, 5, 5)
				.setExplicitSize(103, 20)
				.setOffset3(216, 80)
				.setLineSpacing(3000)
				.setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3"))
				
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.CREDIT_LABEL)
				.setInsets(7, 7, 5, 0)
				.setSize6(103, 20)
				.setPosition2(216, 30)
				.setVerticalAlignment(VAlign.CENTER)
				.setAlignment(HAlign.CENTER)
				.setText("${console_label_credit}"))
			
			/*****************************************************************************
			 *  Paylines display
			 */
			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.LINES_VALUE)
				.setInsets(3, 7, 0, 3)
				.setSize6(1401, 70)
				.setPosition2(96, 30)
				.setVerticalAlignment(VAlign.CENTER)
				.setAlignment(HAlign.LEFT)
				.setColor(ColorDescriptor.create().setYellow()))

			.addChild9(DecoratorThinClientConsole.buildLabelPanel()
				.setId(ConsolePanel.LINES_LABEL)
				.setInsets(7, 3, 0, 3)
				.setSize6(1281, 70)
				.setPosition2(120, 30)
				.setVerticalAlignment(VAlign.CENTER)
				.setAlignment(HAlign.RIGHT)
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
				
				.addChild9(HighlightedButtonDescriptor.create()
					.setOrder(ConsolePanel.GAMBLE_BUTTON)
					.setOffset4(-860, 127)
					.setImageFile("/com/rennonex/slot/client/res/thinclient/b_gamble.png")
					.setChildren(createTextStyle()
						.setText("${buttontext_gamble}"))
					.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150)));
	}

	/**
	 * Maps each AnimationType state to a symbol set, each started from its own
	 * chain.buildBaseSymbolSet() call. BET_SPINNER, BET_SPINNER_FIELD and BET_SPINNER_LABEL are
	 * hidden in SPINNING, SPINNING_WITHOUT_LINES, AUTOPLAY and AUTOPLAY_WITH_PAYOUT, and passed to
	 * addFirst in READY, WIN, GAMBLE, GAMBLE_RESULT and all three FEATURE states. For example,
	 * AUTOPLAY_WITH_PAYOUT differs from AUTOPLAY in three ways: it passes PAYOUT_BUTTON to
	 * addFirst instead of hiding it, it leaves MENU_BUTTON unhidden, and it adds neither
	 * BET_SPINNER_VALUE nor BET_MINUS_BUTTON.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder panel,
			HandlerChain chain) {
		// Starts from the panel passed in, unlike hook a, and puts eleven states. MENU_BUTTON is
		// hidden in each state except AUTOPLAY_WITH_PAYOUT and the FEATURE states, which hide
		// AUTOPLAY_BUTTON and AUTOPLAY_INDICATOR instead. The FEATURE states differ in one point
		// each: FEATURE passes startButtonId to addFirst, FEATURE_WITHOUT_COLLECT hides
		// collectButtonId, and FEATURE_WITHOUT_ALTERNATE_COLLECT hides ALTERNATE_COLLECT_BUTTON.
		// GAMBLE passes both gamble options to addSecond, while GAMBLE_RESULT passes them to
		// addFirst.
		return panel
			.putSymbol(AnimationType.SPINNING, chain.buildBaseSymbolSet()
				.addSecond(ConsolePanel.startButtonId)
				.addSecond(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.MAX_BET_BUTTON)
				.addSecond(ConsolePanel.BET_ONE_BUTTON)
				.hide(ConsolePanel.INFO_BUTTON)
				.hide(ConsolePanel.BET_SPINNER)
				.hide(ConsolePanel.BET_SPINNER_FIELD)
				.hide(ConsolePanel.BET_SPINNER_LABEL)

				.hide(ConsolePanel.PAYOUT_BUTTON)
				.hide(ConsolePanel.EXIT_BUTTON)
				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.SPINNING_WITHOUT_LINES, chain.buildBaseSymbolSet()
				.addSecond(ConsolePanel.startButtonId)
				.addSecond(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.MAX_BET_BUTTON)
				.addSecond(ConsolePanel.BET_ONE_BUTTON)
				.hide(ConsolePanel.INFO_BUTTON)
				.hide(ConsolePanel.BET_SPINNER)
				.hide(ConsolePanel.LINES_LABEL)
				.hide(ConsolePanel.LINES_VALUE)
				.hide(ConsolePanel.BET_SPINNER_FIELD)
				.hide(ConsolePanel.BET_SPINNER_LABEL)

				.hide(ConsolePanel.PAYOUT_BUTTON)
				.hide(ConsolePanel.EXIT_BUTTON)
				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.AUTOPLAY, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.startButtonId)
				.addFirst(ConsolePanel.MAX_BET_BUTTON)
				.addFirst(ConsolePanel.BET_ONE_BUTTON)
				.addFirst(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.BET_SPINNER_VALUE)
				.addSecond(ConsolePanel.BET_MINUS_BUTTON)
				.hide(ConsolePanel.INFO_BUTTON)
				.hide(ConsolePanel.BET_SPINNER)
				.hide(ConsolePanel.LINES_LABEL)
				.hide(ConsolePanel.LINES_VALUE)
				.hide(ConsolePanel.BET_SPINNER_FIELD)
				.hide(ConsolePanel.BET_SPINNER_LABEL)

				.hide(ConsolePanel.PAYOUT_BUTTON)
				.hide(ConsolePanel.EXIT_BUTTON)
				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.AUTOPLAY_WITH_PAYOUT, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.startButtonId)
				.addFirst(ConsolePanel.MAX_BET_BUTTON)
				.addFirst(ConsolePanel.BET_ONE_BUTTON)
				.addFirst(ConsolePanel.LINES_BUTTON)
				.addFirst(ConsolePanel.PAYOUT_BUTTON)
				.hide(ConsolePanel.INFO_BUTTON)
				.hide(ConsolePanel.BET_SPINNER)
				.hide(ConsolePanel.LINES_LABEL)
				.hide(ConsolePanel.LINES_VALUE)
				.hide(ConsolePanel.BET_SPINNER_FIELD)
				.hide(ConsolePanel.BET_SPINNER_LABEL)

				.hide(ConsolePanel.EXIT_BUTTON))
				
			.putSymbol(AnimationType.READY, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addSecond(ConsolePanel.startButtonId)
				.addSecond(ConsolePanel.LINES_BUTTON)
				.addSecond(ConsolePanel.MAX_BET_BUTTON)
				.addSecond(ConsolePanel.BET_ONE_BUTTON)
				.hide(ConsolePanel.INFO_BUTTON)

				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.WIN, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.PAYTABLE_BUTTON)
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addFirst(ConsolePanel.LINES_BUTTON)
				.addFirst(ConsolePanel.MAX_BET_BUTTON)
				.addFirst(ConsolePanel.BET_ONE_BUTTON)
				.addSecond(ConsolePanel.collectButtonId)
				.addSecond(ConsolePanel.GAMBLE_BUTTON)

				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.GAMBLE, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.PAYTABLE_BUTTON)
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addFirst(ConsolePanel.GAMBLE_BUTTON)
				.addSecond(ConsolePanel.collectButtonId)
				.addSecond(ConsolePanel.GAMBLE_FIRST_OPTION)
				.addSecond(ConsolePanel.GAMBLE_SECOND_OPTION)

				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.GAMBLE_RESULT, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.PAYTABLE_BUTTON)
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addFirst(ConsolePanel.GAMBLE_BUTTON)
				.addFirst(ConsolePanel.GAMBLE_FIRST_OPTION)
				.addFirst(ConsolePanel.GAMBLE_SECOND_OPTION)
				.addSecond(ConsolePanel.collectButtonId)

				.hide(ConsolePanel.MENU_BUTTON))
				
			.putSymbol(AnimationType.FEATURE, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.startButtonId)
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addFirst(ConsolePanel.LINES_BUTTON)
				.hide(ConsolePanel.AUTOPLAY_BUTTON)
				.hide(ConsolePanel.AUTOPLAY_INDICATOR))
				
			.putSymbol(AnimationType.FEATURE_WITHOUT_COLLECT, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addFirst(ConsolePanel.LINES_BUTTON)
				.hide(ConsolePanel.collectButtonId)
				.hide(ConsolePanel.AUTOPLAY_BUTTON)
				.hide(ConsolePanel.AUTOPLAY_INDICATOR))
				
			.putSymbol(AnimationType.FEATURE_WITHOUT_ALTERNATE_COLLECT, chain.buildBaseSymbolSet()
				.addFirst(ConsolePanel.BET_SPINNER_FIELD)
				.addFirst(ConsolePanel.BET_SPINNER_LABEL)
				.addFirst(ConsolePanel.BET_SPINNER)
				.addFirst(ConsolePanel.LINES_BUTTON)
				.hide(ConsolePanel.ALTERNATE_COLLECT_BUTTON)
				.hide(ConsolePanel.AUTOPLAY_BUTTON)
				.hide(ConsolePanel.AUTOPLAY_INDICATOR));
	}
}

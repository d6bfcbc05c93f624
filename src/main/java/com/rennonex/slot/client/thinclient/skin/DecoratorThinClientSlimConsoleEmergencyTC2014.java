/*
 * Reshapes the console panel it is given. It removes the extra field and label, the message area
 * and the status display, and puts round buttons as the state views of PAYOUT_BUTTON and
 * INFO_BUTTON. It adds a round exit button plus start, collect and gamble buttons, and resizes the
 * bet spinner and the bet, credit and free-games components through modifiers. Only the info-panel
 * hook is overridden. The first setSize3 value of the payout and exit buttons is derived from
 * DecoratorThinClientButtonPanelConsoleTC2014.getScreenWidth().
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class DecoratorThinClientSlimConsoleEmergencyTC2014 extends
		PassThroughSkin {

	/**
	 * The payout and exit buttons share the term (width - 1300) / 2. With a width of 1920 that
	 * term is 310, giving 385 for payout and 300 for exit. A width below 1300 makes the term
	 * negative, so 1200 gives 25 and -60. BET_PLUS_BUTTON receives two setSize3 modifiers, first
	 * (200, 0) and then (110, 0).
	 */
	@Override
	public InfoPanelBuilder a(
		InfoPanelBuilder panel,
		HandlerChain chain) {
		// Start and collect share offset (1220, 3), and gamble sits at (1000, 3). All three use
		// b_spin.png with tile offset (110, 55), the same gray colour pair 120 and 150, and a gray
		// Arial caption at sizes 160 and 140. They differ only in id, offset and text key. The
		// credit field and label are resized to 175 and placed with setOffset3(200, 60) and
		// setPosition2(200, 23). The info round button gets setSize3(365, -10).
		return panel
			.removeComponent(ConsolePanel.EXTRA_FIELD)
			.removeComponent(ConsolePanel.EXTRA_LABEL)
			
			.putStateView(ConsolePanel.PAYOUT_BUTTON,
				DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_payout.png", 60, 60, 60)
					.setLayer(ConsolePanel.PAYOUT_BUTTON)
					.setOffset5(60, 60)
					.setSize3((DecoratorThinClientButtonPanelConsoleTC2014.getScreenWidth() - 1300) / 2 + 75, 0))
				
			.addChild9(DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_exit.png", 55, 55, 55)
				.setLayer(ConsolePanel.EXIT_BUTTON)
				.setOffset5(60, 60)
				.setSize3((DecoratorThinClientButtonPanelConsoleTC2014.getScreenWidth() - 1300) / 2 - 10, 2))
			.applyModifier(ConsolePanel.BET_SPINNER, SpinnerDescriptor.create()
				.setPosition(450, -10)
				.setSize5(500, 50))
			.applyModifier(ConsolePanel.BET_PLUS_BUTTON, ButtonContainerDescriptor.create().setSize3(200, 0))
			.applyModifier(ConsolePanel.BET_FIELD, TextDescriptor.create().setExplicitSize(478, 0))
			.applyModifier(ConsolePanel.BET_LABEL, TextAreaDescriptor.create().setSize6(478, 35))
			.applyModifier(ConsolePanel.BET_PLUS_BUTTON, ButtonContainerDescriptor.create().setSize3(110, 0))
			.applyModifier(DecoratorThinClientConsole.freeGamesId, ContainerDescriptor.create().setSize2(550, 0))

			.removeComponent(ConsolePanel.MESSAGE_AREA)
			.applyModifier(ConsolePanel.CREDIT_FIELD, TextDescriptor.create().setExplicitSize(175, 0).setOffset3(200, 60))
			.applyModifier(ConsolePanel.CREDIT_LABEL, TextAreaDescriptor.create().setSize6(175, 35).setPosition2(200, 23))
				
			.removeComponent(ConsolePanel.STATUS_DISPLAY)
			.putStateView(ConsolePanel.INFO_BUTTON, DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton("/com/rennonex/slot/client/res/thinclient/b_info.png", 40, 60, 80)
				.setLayer(ConsolePanel.INFO_BUTTON).setOffset5(60, 60).setSize3(365, -10))

			.addChild9(HighlightedButtonDescriptor.create()
				.setOrder(ConsolePanel.startButtonId)
				.setOffset4(1220, 3)
				.setButtonImage(ImageDescriptor.create()
					.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_spin.png")
					.setTileOffset(110, 55))
				.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
				.setChildren(DynamicTextAreaDescriptor.create()
					.setHorizontalAlign(HAlign.CENTER)
					.setVerticalAlign(VAlign.CENTER)
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(160))
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(140))
					.setColor(ColorDescriptor.create().setGray())
					.setMargins(10, 10, 0, 0)
					.setAutoSize(false)
					.setText("${buttontext_start}")))
			.addChild9(HighlightedButtonDescriptor.create()
				.setOrder(ConsolePanel.collectButtonId)
				.setOffset4(1220, 3)
				.setButtonImage(ImageDescriptor.create()
					.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_spin.png")
					.setTileOffset(110, 55))
				.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
				.setChildren(DynamicTextAreaDescriptor.create()
					.setHorizontalAlign(HAlign.CENTER)
					.setVerticalAlign(VAlign.CENTER)
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(160))
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(140))
					.setColor(ColorDescriptor.create().setGray())
					.setMargins(10, 10, 0, 0)
					.setAutoSize(false)
					.setText("${buttontext_collect}")))
			.addChild9(HighlightedButtonDescriptor.create()
				.setOrder(ConsolePanel.GAMBLE_BUTTON)
				.setOffset4(1000, 3)
				.setButtonImage(ImageDescriptor.create()
					.setFileName("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_spin.png")
					.setTileOffset(110, 55))
				.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120), ColorDescriptor.create().setRgbComponents(150, 150, 150))
				.setChildren(DynamicTextAreaDescriptor.create()
					.setHorizontalAlign(HAlign.CENTER)
					.setVerticalAlign(VAlign.CENTER)
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(160))
					.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(140))
					.setColor(ColorDescriptor.create().setGray())
					.setMargins(10, 10, 0, 0)
					.setAutoSize(false)
					.setText("${buttontext_gamble}")));
	}
}

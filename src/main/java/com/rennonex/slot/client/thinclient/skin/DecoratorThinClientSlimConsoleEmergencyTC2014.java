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

/**
 * Slim emergency console decorator. It edits the panel passed in rather than starting a new one,
 * so it changes the layout built before it.
 */
public class DecoratorThinClientSlimConsoleEmergencyTC2014 extends
		PassThroughSkin {

	@Override
	public InfoPanelBuilder a(
		InfoPanelBuilder panel,
		HandlerChain chain) {
		// Removes the extra field and label, the message area and the status display. It replaces
		// the payout and info views with round buttons and adds exit, start, collect and gamble
		// buttons. The payout and exit x positions follow the screen width. For a width of 1600,
		// (1600 - 1300) / 2 = 150, so payout sits at 225 and exit at 140. Integer division drops
		// half a pixel when the difference is odd. Exit stays 85 left of payout whatever the
		// width, which leaves a 25 gap between the two 60-wide buttons. Start and collect share
		// position (1220, 3) and the same image, while gamble sits at 1000.
		return panel
			.removeComponent(ConsolePanel.EXTRA_FIELD)
			.removeComponent(ConsolePanel.EXTRA_LABEL)
			
			.putStateView(ConsolePanel.PAYOUT_BUTTON,
				DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_payout.png", 60, 60, 60)
					.setId(ConsolePanel.PAYOUT_BUTTON)
					.setSize(60, 60)
					.setPosition((DecoratorThinClientButtonPanelConsoleTC2014.getScreenWidth() - 1300) / 2 + 75, 0))
				
			.addChild9(DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton("/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_exit.png", 55, 55, 55)
				.setId(ConsolePanel.EXIT_BUTTON)
				.setSize(60, 60)
				.setPosition((DecoratorThinClientButtonPanelConsoleTC2014.getScreenWidth() - 1300) / 2 - 10, 2))
			.putDescriptor(ConsolePanel.BET_SPINNER, SpinnerDescriptor.create()
				.setPosition(450, -10)
				.setSize5(500, 50))
			.putDescriptor(ConsolePanel.BET_PLUS_BUTTON, ButtonContainerDescriptor.create().setSize3(200, 0))
			.putDescriptor(ConsolePanel.BET_FIELD, TextDescriptor.create().setExplicitSize(478, 0))
			.putDescriptor(ConsolePanel.BET_LABEL, TextAreaDescriptor.create().setSize6(478, 35))
			.putDescriptor(ConsolePanel.BET_PLUS_BUTTON, ButtonContainerDescriptor.create().setSize3(110, 0))
			.putDescriptor(DecoratorThinClientConsole.FREE_GAMES_HIGHLIGHT, ContainerDescriptor.create().setSize2(550, 0))

			.removeComponent(ConsolePanel.MESSAGE_AREA)
			.putDescriptor(ConsolePanel.CREDIT_FIELD, TextDescriptor.create().setExplicitSize(175, 0).setOffset3(200, 60))
			.putDescriptor(ConsolePanel.CREDIT_LABEL, TextAreaDescriptor.create().setSize6(175, 35).setOffset3(200, 23))
				
			.removeComponent(ConsolePanel.STATUS_DISPLAY)
			.putStateView(ConsolePanel.INFO_BUTTON, DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton("/com/rennonex/slot/client/res/thinclient/b_info.png", 40, 60, 80)
				.setId(ConsolePanel.INFO_BUTTON).setSize(60, 60).setPosition(365, -10))

			.addChild9(HighlightedButtonDescriptor.create5()
				.setId(ConsolePanel.reservedSlot10)
				.setPosition(1220, 3)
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
			.addChild9(HighlightedButtonDescriptor.create5()
				.setId(ConsolePanel.reservedSlot12)
				.setPosition(1220, 3)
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
			.addChild9(HighlightedButtonDescriptor.create5()
				.setId(ConsolePanel.GAMBLE_BUTTON)
				.setPosition(1000, 3)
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

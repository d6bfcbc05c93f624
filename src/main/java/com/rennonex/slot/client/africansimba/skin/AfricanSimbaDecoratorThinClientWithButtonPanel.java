/*
 * Adjusts the console info panel for a thin client with a button panel. It moves the lines value
 * and the bet-per-line label, restyles the lines and bet-per-line labels, and installs a lines
 * spinner with plus and minus buttons. Every x coordinate comes from the fixed panel width, and
 * every height from DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight(), so both private
 * helpers feed the one override.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientButtonPanelConsoleTC2014;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;

public class AfricanSimbaDecoratorThinClientWithButtonPanel extends PassThroughSkin {
	/**
	 * Fixed x offset shared by the value, the label and the spinner, so changing it moves all
	 * three together; for example, the spinner's x is 875 + 123 = 998.
	 */
	private int getPanelWidth() {
		return 875;
	}
	
	/**
	 * Caption style for the two spinner buttons: centred bold white Verdana in sizes 180 then 140,
	 * a gray outline of width 1, and auto-size off. Each button calls it and sets its own "+" or
	 * "-" text.
	 */
	private DynamicTextAreaDescriptor createLabelStyle() {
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
	 * The chain is not used; each step returns the builder, so the whole override is one chained
	 * expression.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
		// The lines label's second size value is getBarHeight() + 69, and the bet-per-line label's
		// is getBarHeight() + 69 + 115 - 35, which is getBarHeight() + 149. The spinner uses the
		// lines label's 123 x offset and its y, measures 42 by 120, and stacks its buttons at
		// offsets 0 and 60.
		return builder.applyModifier(ConsolePanel.linesValueId, PositionDescriptor.create().setX(getPanelWidth()))
			.applyModifier(ConsolePanel.linesLabelId, (Applicable) TextAreaDescriptor.create()
					.setPosition2(123, 40)
					.setText3("${new_console_label_lines}")
					.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(95))
					.setSize6(getPanelWidth(), DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() + 69))
			.applyModifier(ConsolePanel.lineBetLabelId, PositionDescriptor.create().setX(getPanelWidth()))
			.applyModifier(ConsolePanel.betPerLineLabelId, (Applicable) TextAreaDescriptor.create()
					.setText3("${new_console_label_betperline}")
					.setSize6(getPanelWidth(), DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() + 69 + 115 - 35))
			.putStateView(ConsolePanel.lineSpinnerId, (Descriptor2) SpinnerDescriptor.create()
					.setId(ConsolePanel.lineSpinnerId)
					.setPosition(getPanelWidth() + 123, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() + 69)
					.setSize5(42, 120)
					.setDownButton(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.linePlusButtonId).setImageFile("thinclient/buttonpanel/b_line_plus.png")
							.setChildren(createLabelStyle().setText("+"))
							.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120),
									ColorDescriptor.create().setRgbComponents(150, 150, 150))
							.setOffset4(0, 0))
					.setButton(HighlightedButtonDescriptor.create().setOrder(ConsolePanel.lineMinusButtonId).setImageFile("thinclient/buttonpanel/b_line_minus.png")
							.setChildren(createLabelStyle().setText("-"))
							.setColors(ColorDescriptor.create().setRgbComponents(120, 120, 120),
									ColorDescriptor.create().setRgbComponents(150, 150, 150))
							.setOffset4(0, 60))
					);
	}
}

/*
 * Reworks the bet, lines-win, last-win and info-button widgets of the console. The games label and
 * last-win caption get modifiers through applyModifier, while the lines-win label, bet caption and
 * info button get full descriptors through putStateView. All heights derive from
 * DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight(), and the two new text views start
 * from that class's createCreditBar and createCreditLabel helpers.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class DecoratorThinClientSlimConsoleTC2014 extends PassThroughSkin {

	/**
	 * The constructor body is empty: myRect is neither stored nor read, so every instance behaves
	 * the same whatever rectangle it gets.
	 */
	public DecoratorThinClientSlimConsoleTC2014(IntRect myRect) {

	}

	/**
	 * Each caption starts at y 23 with height getBarHeight() - 5 - 23, so it ends at
	 * getBarHeight() - 5, the height value its label receives. All four text views pass 150 first,
	 * and the widths step by the same amount: 1016 + 150 = 1166.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder rule, HandlerChain variables) {
		// The info button stacks four copies of b_info.png: one at alpha 100, one plain, one
		// tinted at 48 by bar + 8 placed at (11, -4), and one at 44 by bar + 4 placed at (13, -2).
		// Each larger copy moves by half its growth, so for example 15 - 4 = 11 and all four share
		// a centre. The container size value is 1416 - 429 - 46 = 941.
		return rule.applyModifier(ConsolePanel.gamesLabelId,
			(Applicable)TextDescriptor.create()
				.setOffset3(150, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() - 5)
				.setExplicitSize(1016, 0)
				.setPadding(5, 5, 5, 15)
		)
		.applyModifier(ConsolePanel.lastWinCaptionId,
			(Applicable)TextAreaDescriptor.create()
				.setPosition2(150, 23)
				.setSize6(1016, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() - 5 - 23)
				.setInsets(3, 3, 0, 0)
		)
		.putStateView(ConsolePanel.linesWinId,
			(Descriptor2)DecoratorThinClientButtonPanelConsoleTC2014.createCreditBar()
				.setId(ConsolePanel.linesWinId)
				.setOffset3(150, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() - 5)
				.setExplicitSize(1166, 0)
				.setPadding(5, 5, 5, 15)
		)
		.putStateView(ConsolePanel.betCaptionId,
			(Descriptor2)DecoratorThinClientButtonPanelConsoleTC2014.createCreditLabel()
				.setId(ConsolePanel.betCaptionId)
				.setText3("${console_label_bet}")
				.setPosition2(150, 23)
				.setSize6(1166, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() - 5 - 23)
				.setInsets(3, 3, 0, 0)
		)
		.putStateView(ConsolePanel.infoButtonId,
			(Descriptor2)ButtonContainerDescriptor.create()
				.setLayer(ConsolePanel.infoButtonId)
				.setOffset5(70, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight())
				.addChild2(ImageDescriptor2.create()
					.setPosition(15, 0)
					.setOverrideSize(40, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight())
					.setImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/thinclient/b_info.png")
					)
					.setAlpha(AlphaDescriptor.create().setAlpha(100))
				)
				.addChild2(ImageDescriptor2.create()
					.setPosition(15, 0)
					.setOverrideSize(40, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight())
					.setImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/thinclient/b_info.png")
					)
				)
				.addChild2(ImageDescriptor2.create()
					.setPosition(11, -4)
					.setOverrideSize(48, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() + 8)
					.setImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/thinclient/b_info.png")
					)
					.setTint(TransformDescriptor.create().setTriple(70, 90, 90))
				)
				.addChild2(ImageDescriptor2.create()
					.setPosition(13, -2)
					.setOverrideSize(44, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight() + 4)
					.setImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/thinclient/b_info.png")
					)
				)
				.setSize3(1416 - 429 - 46, 0)
		);
	}

}

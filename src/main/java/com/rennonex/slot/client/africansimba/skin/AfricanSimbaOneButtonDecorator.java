/*
 * Gives the one-button console labels placeholder texts for lines and bet per line, and moves the
 * red/black gamble layout, keyed by DecoratorOneButton's label ids. Neither override reads the
 * chain.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.DecoratorOneButton;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaOneButtonDecorator extends PassThroughSkin {
	/**
	 * Forwards baseHeight to PassThroughSkin and keeps no state of its own.
	 */
	public AfricanSimbaOneButtonDecorator(int baseHeight) {
		super(baseHeight);
	}
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
		return builder.applyModifier(DecoratorOneButton.linesLabelId, (Applicable) DynamicTextAreaDescriptor.create().setText("${new_console_label_lines}"))
			.applyModifier(DecoratorOneButton.betPerLineLabelId, (Applicable) DynamicTextAreaDescriptor.create().setText("${new_console_label_betperline}"));
	}
	
	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain) {
		// Null or non-gamble descriptors come back untouched. Gamble ones are mutated in place,
		// with y 40 for DEFAULT_MODE and y 374 for the result message, and the same instance is
		// returned.
		if (descriptor instanceof GambleRedBlackDescriptor) {
			GambleRedBlackDescriptor gamble = (GambleRedBlackDescriptor) descriptor;
			gamble.addDescriptorAt(AbstractComponent.DEFAULT_MODE, PositionDescriptor.create().setY(40))
				.addDescriptorAt(RedBlackGamblePanel.RESULT_MESSAGE_ID, PositionDescriptor.create().setY(374));
		}
		return descriptor;
	}
}

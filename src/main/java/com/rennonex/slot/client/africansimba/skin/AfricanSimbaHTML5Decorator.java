/*
 * Gives the big-button lines and bet-per-line texts placeholder keys, and shifts the red/black
 * gamble layout vertically. Both overrides alter what they receive and return it, and neither
 * reads the chain.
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
import com.rennonex.slot.client.skin.DecoratorBigButton;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class AfricanSimbaHTML5Decorator extends PassThroughSkin {
	/**
	 * Forwards the integer to PassThroughSkin; the class keeps no fields of its own.
	 */
	public AfricanSimbaHTML5Decorator(int base) {
		super(base);
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain chain) {
		return builder.applyModifier(DecoratorBigButton.linesId, (Applicable) DynamicTextAreaDescriptor.create().setText("${new_console_label_lines}"))
			.applyModifier(DecoratorBigButton.betPerLineId, (Applicable) DynamicTextAreaDescriptor.create().setText("${new_console_label_betperline}"));
	}
	
	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain chain) {
		// Only red/black gamble descriptors are changed, and in place: DEFAULT_MODE gets y 40 and
		// the result message gets y 374. Any other descriptor, including null, since instanceof is
		// false for null, is returned unchanged.
		if (descriptor instanceof GambleRedBlackDescriptor) {
			GambleRedBlackDescriptor gamble = (GambleRedBlackDescriptor) descriptor;
			gamble.addDescriptorAt(AbstractComponent.DEFAULT_MODE, PositionDescriptor.create().setY(40))
				.addDescriptorAt(RedBlackGamblePanel.RESULT_MESSAGE_ID, PositionDescriptor.create().setY(374));
		}
		return descriptor;
	}

}

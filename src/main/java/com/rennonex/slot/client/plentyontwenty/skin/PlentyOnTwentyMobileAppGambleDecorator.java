/*
 * Adjusts the mobile-app red/black gamble screen by attaching four position or size modifiers,
 * keyed by component id, to whichever of two builder types the chain passes in.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor2;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.ScaledBuilder;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.DecoratorMobileGamble;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentyMobileAppGambleDecorator extends PassThroughSkin
{
	public PlentyOnTwentyMobileAppGambleDecorator(int priority) {
		super(priority);
		}
	
	
	@Override
	public Descriptor2 g (Descriptor2 descriptor, HandlerChain handlers) {
		// GambleRedBlackDescriptor is tested first, so a descriptor of both types only gets
		// addDescriptorAt. The two branches carry identical ids and values, so any change must be
		// made in both.
		if(descriptor instanceof GambleRedBlackDescriptor) {
			// The two info lines share x 95 and sit 54 apart, at y 83 and 137.
			descriptor = ((GambleRedBlackDescriptor)descriptor).addDescriptorAt(DecoratorMobileGamble.infoLineOneId,(Applicable)ReflowContainerDescriptor.create().setPosition(95,83))
					.addDescriptorAt(DecoratorMobileGamble.infoLineTwoId,(Applicable)ReflowContainerDescriptor.create().setPosition(95,137))
					.addDescriptorAt(RedBlackGamblePanel.PAYOUT_LABEL_ID,(Applicable)TextDescriptor2.create().setSize(1130,195))
					.addDescriptorAt(RedBlackGamblePanel.SECOND_CARD_PANEL_ID,(Applicable)ContainerDescriptor.create().setSize2(715,80));
		}else if(descriptor instanceof ScaledBuilder) {
			descriptor = ((ScaledBuilder)descriptor).addModifier(DecoratorMobileGamble.infoLineOneId,(Applicable)ReflowContainerDescriptor.create().setPosition(95,83))
					.addModifier(DecoratorMobileGamble.infoLineTwoId,(Applicable)ReflowContainerDescriptor.create().setPosition(95,137))
					.addModifier(RedBlackGamblePanel.PAYOUT_LABEL_ID,(Applicable)TextDescriptor2.create().setSize(1130,195))
					.addModifier(RedBlackGamblePanel.SECOND_CARD_PANEL_ID,(Applicable)ContainerDescriptor.create().setSize2(715,80));
		}
		// Any other descriptor type, including null, falls through both checks and is returned
		// untouched.
		return descriptor;
	}
}

/*
 * Moves the red-black gamble badges for mobile layouts. It handles two descriptor types,
 * GambleRedBlackDescriptor and ScaledBuilder, and returns any other screen unchanged.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.ScaledBuilder;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class RoaringFortiesDecoratorMobileGamble extends PassThroughSkin
{
	
	
	/**
	 * The type specifier goes straight to PassThroughSkin; the client passes 300000.
	 */
	public RoaringFortiesDecoratorMobileGamble(int typeSpecifier)
	{
		super(typeSpecifier);

	}

	@Override
	public Descriptor2 g(Descriptor2 screen, HandlerChain decorator)
	{
		if (screen instanceof GambleRedBlackDescriptor)
		{
			// Both badges go to y 525 and the second card panel to y 85. The default-mode text
			// gets bounds (0, 52), white colour and a zero-width white outline.
			screen = ((GambleRedBlackDescriptor)screen)
							.addDescriptorAt(RedBlackGamblePanel.LEFT_BADGE_ID, PositionDescriptor.create().setY(525))
							.addDescriptorAt(RedBlackGamblePanel.RIGHT_BADGE_ID, PositionDescriptor.create().setY(525))
							.addDescriptorAt(RedBlackGamblePanel.SECOND_CARD_PANEL_ID, PositionDescriptor.create().setY(85))
							.addDescriptorAt(AbstractComponent.DEFAULT_MODE, (Applicable) DynamicTextAreaDescriptor.create().setBounds(0,52).setOutline(0, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setWhite()));
		}
		else if (screen instanceof ScaledBuilder)
		{
			// A ScaledBuilder only gets the two badge moves, not the card panel or text changes.
			screen = ((ScaledBuilder)screen)
							.addModifier(RedBlackGamblePanel.LEFT_BADGE_ID, PositionDescriptor.create().setY(525))
							.addModifier(RedBlackGamblePanel.RIGHT_BADGE_ID, PositionDescriptor.create().setY(525));
		}
		
		return screen;
	}
	
}

/*
 * Console decorator for dynamic screens with top fixed at 825. After the inherited info panel
 * changes run, the slotIdO and slotIdV buttons get new offsets derived from the dynamic screen
 * header height.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.widget.IntRect;

/**
 * Big button decorator for dynamic screens; places two console buttons
 * just below the dynamic screen header.
 */
public class DecoratorBigButtonDynScreens extends DecoratorBigButton
{

	/**
	 * Uses no reserved height.
	 */
	public DecoratorBigButtonDynScreens(IntRect screen, int maxWidth, int layer)
	{
		this(screen, maxWidth, 0, layer);
	}

	public DecoratorBigButtonDynScreens(IntRect screen, int maxWidth, int reservedHeight, int layer)
	{
		super(screen, maxWidth, reservedHeight, 825, layer);
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlers)
	{
		// Both buttons get the same offset, x 1035 and 10 pixels below headerHeight(), applied
		// after super.a has made its own changes.
		return super.a(builder, handlers)
				.applyModifier(ConsolePanel.slotIdO, (Applicable) ButtonDescriptor.create()
						.setOffset4(1035, DecoratorDynScreens.headerHeight() + 10)
						)
				.applyModifier(ConsolePanel.slotIdV, (Applicable) ButtonDescriptor.create()
						.setOffset4(1035, DecoratorDynScreens.headerHeight() + 10)
						);
	}
}

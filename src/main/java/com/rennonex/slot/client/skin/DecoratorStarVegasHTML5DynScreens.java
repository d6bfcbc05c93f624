/*
 * Repositions Star Vegas elements for dynamic screens. The footer goes to (120, 694), four other
 * layer entries get y 986, and four info panel labels get y 935. Both hooks only add position
 * descriptors and build no widgets.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DecoratorStarVegasHTML5DynScreens extends PassThroughSkin
{
	public DecoratorStarVegasHTML5DynScreens (int depth)
	{
		super (depth);
	}

	@Override
	public ContainerDescriptor a (ContainerDescriptor layers, HandlerChain image)
	{
		// Balance, header, concession text and panel each get their own PositionDescriptor with
		// only y set, so changing one entry's value moves no other.
		layers = (layers.addBuildable (StarVegasSlotDecorator.footerId,
			((PositionDescriptor.create ()).setX (120).setY (694)))
			.addBuildable (StarVegasSlotDecorator.balanceId,
				((PositionDescriptor.create ()).setY (986)))
			.addBuildable (StarVegasSlotDecorator.headerId,
				((PositionDescriptor.create ()).setY (986)))
			.addBuildable (StarVegasSlotDecorator.concessionTextId,
				((PositionDescriptor.create ()).setY (986)))
			.addBuildable (StarVegasSlotDecorator.panelId,
				((PositionDescriptor.create ()).setY (986))));

		return layers;
	}

	@Override
	public InfoPanelBuilder a (InfoPanelBuilder panel, HandlerChain image)
	{
		// ConsolePanel and StarVegasSlotDecorator label ids share one chain, each with its own
		// descriptor at y 935, which is 51 less than the 986 used for the layer entries.
		return panel.applyModifier (ConsolePanel.creditsLabelId,
				(PositionDescriptor.create ()).setY (935))
			.applyModifier (StarVegasSlotDecorator.creditLabelId,
				((PositionDescriptor.create ()).setY (935)))
			.applyModifier (ConsolePanel.totalWinLabelId,
					((PositionDescriptor.create ()).setY (935)))
			.applyModifier (StarVegasSlotDecorator.accountLabelId,
				((PositionDescriptor.create ()).setY (935)));
	}
}

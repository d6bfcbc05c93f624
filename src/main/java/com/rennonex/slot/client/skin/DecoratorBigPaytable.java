/*
 * Registers a container under componentIdMeter sized and anchored from the DecoratorBigScreen
 * helpers, and passes the same four values to paytable descriptors in k.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.IntRect;

/**
 * Places the paytable in the big screen area and scales paytable
 * descriptors to fit it.
 */
public class DecoratorBigPaytable extends DecoratorBigScreen {

	public DecoratorBigPaytable(IntRect screen, int layer) {
		this(screen, Integer.MAX_VALUE, layer);
	}
	
	public DecoratorBigPaytable(IntRect screen, int maxWidth, int layer) {
		super(screen, maxWidth, layer);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor cd, HandlerChain handlers)
	{
		return 	cd.addBuildable(GameView.componentIdMeter, (Applicable) ContainerDescriptor.create()
					.setSize2(getOffsetX(),getBaseX()).setAnchor(getClampedWidth(), getBaseHeight())
				);
	}
	
	@Override
	public Descriptor2 k(Descriptor2 view2, HandlerChain handlers)
	{
		// Only PaytableDescriptor instances change; on a 1920-wide screen at x 0 the values are
		// 192, 0, 1536 and 835.
		if(view2 instanceof PaytableDescriptor) return
				((PaytableDescriptor)view2).setCellSize(getOffsetX(),getBaseX()).setSpacing(getClampedWidth(), getBaseHeight());
		return view2;
	}
}

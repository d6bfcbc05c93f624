/*
 * Extends the paged paytable so that the forward button's x follows the screen width rather than
 * the parent's fixed 1072.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;

public class DecoratorPaytableLeftRightButtonDynScreens extends DecoratorPaytableLeftRightButton {
	public DecoratorPaytableLeftRightButtonDynScreens(int priority) {
		super(priority);
	}
	
	@Override
	public Descriptor2 k(Descriptor2 buildable, HandlerChain ctx) {
		if (buildable instanceof PaytableDescriptor) {
			// super.k must run first so that the buttons exist before setItemAt repositions the
			// TYPE_MAX_BET item. For example, a screen width of 1280 puts the button at x 1120.
			buildable = super.k(buildable, ctx);
			return ((PaytableDescriptor)buildable)
					// move the forward button relative to the screen width
					.setItemAt(PayTable.TYPE_MAX_BET,
							PositionDescriptor.create().setX(DecoratorDynScreens.screenWidth() - 160));
		}
		
		// Non-paytable descriptors skip super.k entirely; the parent would also return them
		// unchanged.
		return buildable;
	}
	
}

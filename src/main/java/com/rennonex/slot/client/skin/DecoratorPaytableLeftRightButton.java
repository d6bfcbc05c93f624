/*
 * The generic k hook turns a paytable descriptor into a paged one. It sets padding 3 and row limit
 * 0, then adds a container on layer PayTable.TYPE_MIN_BET holding a backward and a forward
 * highlighted button with their image files. Any other descriptor type is returned unchanged.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;

public class DecoratorPaytableLeftRightButton extends PassThroughSkin {
	public DecoratorPaytableLeftRightButton() {
	}
	
	public DecoratorPaytableLeftRightButton(int priority) {
		super(priority);
	}

	@Override
	public Descriptor2 k(Descriptor2 buildable, HandlerChain ctx) {
		if (buildable instanceof PaytableDescriptor) {
			// The backward button uses order TYPE_RTP at offset (0, 0). The forward button uses
			// order TYPE_MAX_BET at 1032 + 40 = 1072, a constant that does not depend on the
			// screen size.
			return ((PaytableDescriptor)buildable)
					.setPadding(3)
					.setRowLimit(0)
					.addDescriptor(ContainerDescriptor.create()
							.setLayer(PayTable.TYPE_MIN_BET)
									// button to the previous paytable page
									.addChildAt(HighlightedButtonDescriptor.create()
											.setOrder(PayTable.TYPE_RTP)
											.setOffset4(0, 0)
											.setImages(ImageArrayDescriptor.create()
													.setImageAt(0, LayoutKind.ZERO)
													.setImageAt(0, LayoutKind.ONE)
													.setImageAt(0, LayoutKind.TWO)
													.setImageAt(0, LayoutKind.THREE))
											.setImageFile("/com/rennonex/slot/client/res/bigbutton/paytable_backward.png"))
									// button to the next paytable page
									.addChildAt(HighlightedButtonDescriptor.create()
											.setOrder(PayTable.TYPE_MAX_BET)
											.setOffset4(1032 + 40, 0)
											.setImages(ImageArrayDescriptor.create()
													.setImageAt(0, LayoutKind.ZERO)
													.setImageAt(0, LayoutKind.ONE)
													.setImageAt(0, LayoutKind.TWO)
													.setImageAt(0, LayoutKind.THREE))
											.setImageFile("/com/rennonex/slot/client/res/bigbutton/paytable_forward.png")));
		} else {
			return buildable;
		}
	}
	
}

/*
 * Applies the same copy-behind wrapping as DecoratorExtendedBackground, but the threshold test and
 * the sizes use the rectangle's height plus DecoratorDynScreens.footerHeight(). That footer height
 * is read again on each use.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.IntRect;

public class DecoratorExtendedBackgroundDynScreens extends PassThroughSkin {

	private int width;
	
	public DecoratorExtendedBackgroundDynScreens(IntRect b, int order) {
		super(order);
		width = b.height;
	}
	
	@Override
	public Descriptor2 a(Descriptor2 t, HandlerChain h) {
		// Example: if height plus footer is 1100, the offset becomes (2048, 1100) and the inner
		// container (0, 76). A sum of 1024 or less returns t unchanged.
		if(width + DecoratorDynScreens.footerHeight() > minDimension()) {
			return ContainerDescriptor.create().setOffset2(maxDimension(), width + DecoratorDynScreens.footerHeight())
					.addChildAt(
						ContainerDescriptor.create().setSize2(0, width + DecoratorDynScreens.footerHeight() - minDimension())
						.addChildAt(t)
					)
					.addChildAt(t);
		} else
			return t;
	}
	
	protected int maxDimension() {
		return 2048;
	}

	@Override
	public Descriptor2 b(Descriptor2 t, HandlerChain h) {
		if(width + DecoratorDynScreens.footerHeight() > minDimension()) {
			return ContainerDescriptor.create().setOffset2(maxDimension(), width + DecoratorDynScreens.footerHeight())
					.addChildAt(
						ContainerDescriptor.create().setSize2(0, width  + DecoratorDynScreens.footerHeight() - minDimension())
						.addChildAt(t)
					)
					.addChildAt(t);
		} else
			return t;
	}

	protected int minDimension() {
		return 1024;
	}

}

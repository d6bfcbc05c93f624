/*
 * When the stored height exceeds minDimension, hooks a and b both return t together with a copy of
 * t set behind it; otherwise t passes through. The constructor keeps only the rectangle's height,
 * in the field named width.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.IntRect;

public class DecoratorExtendedBackground extends PassThroughSkin {

	private int width;
	
	public DecoratorExtendedBackground(IntRect b, int order) {
		super(order);
		width = b.height;
	}
	
	@Override
	public Descriptor2 a(Descriptor2 t, HandlerChain h) {
		// Example: a height of 1300 gives offset (2048, 1300) and an inner container of size (0,
		// 276) holding t. A height of 1024 or less returns t unchanged.
		if(width > minDimension()) {
			// put a copy behind
			return ContainerDescriptor.create().setOffset2(maxDimension(), width)
					.addChildAt(
						ContainerDescriptor.create().setSize2(0, width - minDimension())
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
		if(width > minDimension()) {
			return ContainerDescriptor.create().setOffset2(maxDimension(), width)
					.addChildAt(
						ContainerDescriptor.create().setSize2(0, width - minDimension())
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

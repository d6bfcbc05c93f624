/*
 * Adapts the big-screen decorator for a super-game layout. Constructors forward the screen bounds
 * to the parent and pass Integer.MAX_VALUE where fewer values are given. a(...) inserts a new
 * empty container, layered as componentIdTwelve, into the existing componentIdTwelve child. m(...)
 * wraps a non-null descriptor in a ScaledBuilder whose position and scale come from the parent's
 * geometry getters.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.ScaledBuilder;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;

public class DecoratorBigSuperGame extends DecoratorBigScreen {

	public DecoratorBigSuperGame(IntRect screen) {
		// Chains through the two-argument constructor, so both limits that reach the parent are
		// Integer.MAX_VALUE.
		this(screen, Integer.MAX_VALUE);
	}
	
	public DecoratorBigSuperGame(IntRect screen, int width) {
		this(screen, Integer.MAX_VALUE, width);
	}
	
	public DecoratorBigSuperGame(IntRect screen, int width, int height) {
		super(screen, width, height);
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor descriptor, HandlerChain chain) {
		// Returns the result of adding to that child rather than the incoming descriptor.
		ContainerDescriptor bg = descriptor.getChild(GameView.componentIdTwelve);
		return bg.addChildAt(ContainerDescriptor.create().setLayer(GameView.componentIdTwelve));
	}	
	
	@Override
	public Descriptor2 m(Descriptor2 descriptor, HandlerChain chain) {
		if (descriptor != null) {
			return ScaledBuilder.create().setPosition(getOffsetX(), getBaseX()).replaceWith(descriptor).setScale(getClampedWidth(), getBaseHeight());
		} else {
			return descriptor;
		}
	}
	
}

/*
 * Skin step that edits a red/black gamble descriptor in place by adding a text area under the
 * default mode, and hands every descriptor back as the same object it received.
 */
package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;

/**
 * Selected when html5 or improvedreadability is 1: the red/black gamble gets a larger white text
 * for its default mode. Other descriptors pass through.
 */
public class LuckyLadyHTML5Decorator extends PassThroughSkin {
	public LuckyLadyHTML5Decorator(int priority) {
		super(priority);
	}

	@Override
	public Descriptor2 g(Descriptor2 gamble, HandlerChain chain) {
		// Other descriptor types skip the edit entirely; the chain argument is never consulted in
		// either case.
		if (gamble instanceof GambleRedBlackDescriptor) {
			((GambleRedBlackDescriptor) gamble).addDescriptorAt(AbstractComponent.DEFAULT_MODE, (Applicable) DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(160))
				.addFont(FontDescriptor.create().setFont(FontFace.GEORGIA).setBold().setSize(140))
				.setColor(ColorDescriptor.create().setWhite()));
		}
		// The input object itself is returned, so the text area added above stays on the
		// descriptor that later steps receive.
		return gamble;
	}
}

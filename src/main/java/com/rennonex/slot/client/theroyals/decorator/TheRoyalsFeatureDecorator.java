package com.rennonex.slot.client.theroyals.decorator;

import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * General parent for this theme.
 *
 */
public class TheRoyalsFeatureDecorator extends PassThroughSkin {
	
	/**
	 * Override this to change the font style.
	 * 
	 * @param style The initial value.
	 * @param top The top object.
	 * @return The updated style.
	 */
	public FontDescriptor decorateStyle(FontDescriptor style, HandlerChain top) {
		// Returning the argument leaves the style as it was for the next decorator in the skin's
		// loop. top is that skin.
		return style;
	}
	
	/**
	 * Override this to change the number style.
	 * 
	 * @param style The initial value.
	 * @param top The top object.
	 * @return The updated style.
	 */
	public DynamicTextAreaDescriptor decoratePalette(DynamicTextAreaDescriptor style, HandlerChain top) {
		// The same pass-through for the style that buildLabelBackground runs through
		// decoratePalette.
		return style;
	}
	
}

/*
 * Strips text and extras from several descriptors. Symbol highlight int values are cleared, reel
 * and paytable labels and the info-panel texts are set to null, reel overlays are cleared in hooks
 * c and d, and the gamble joker and tie card images are removed. Each type-checked hook returns
 * other descriptor types, and null, as they came.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.components.ConsolePanel;

public class DecoratorHTML5FewerSounds extends PassThroughSkin {

	public DecoratorHTML5FewerSounds(int order) {
		super(order);
	}

	public DecoratorHTML5FewerSounds() {
		// The default order is 400001, one above the 400000 default of the other HTML5 decorators.
		super(400001);
	}

	@Override
	public SymbolHighlightCaption a(SymbolHighlightCaption child, HandlerChain hc) {
		return child.clearIntValues();
	}
	
	@Override
	public ReelDescriptor a(ReelDescriptor child, HandlerChain hc) {
		// The cast picks the String overload of setLabel for the null argument.
		return child.setLabel((String)null);
	}

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder child, HandlerChain hc) {
		// The credits label gets a null label key through a TextDescriptor modifier. After that,
		// the info, left and right texts are nulled on the same builder.
		return child.applyModifier(ConsolePanel.creditsLabelId, (Applicable)TextDescriptor.create().setLabelKey(null))
				.setInfoText(null)
				.setLeftText(null)
				.setRightText(null);
	}

	@Override
	public Descriptor2 d(Descriptor2 child, HandlerChain hc) {
		if (child != null && child instanceof ReelsBuilder)
			return ((ReelsBuilder)child).clearOverlays();
		return child;
	}

	@Override
	public Descriptor2 c(Descriptor2 child, HandlerChain hc) {
		// Same as hook d: only a ReelsBuilder has its overlays cleared.
		if (child != null && child instanceof ReelsBuilder)
			return ((ReelsBuilder)child).clearOverlays();
		return child;
	}

	@Override
	public Descriptor2 g(Descriptor2 child, HandlerChain hc) {
		if (child instanceof GambleRedBlackDescriptor) {
			// The card images are nulled, and setScales receives 0.0, 6500 and 500 as given.
			return ((GambleRedBlackDescriptor) child)
					.setJokerCardImage(null)
					.setTieCardImage(null)
					.setScales(0.0, 6500., 500.);
		}
		return child;
	}

	@Override
	public Descriptor2 k(Descriptor2 child, HandlerChain hc) {
		if (child instanceof PaytableDescriptor) {
			// Both paytable labels are nulled, the second one first.
			return ((PaytableDescriptor) child)
					.setSecondLabel((String)null)
					.setFirstLabel((String)null);
		}
		return child;
	}		

}

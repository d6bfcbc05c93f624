/*
 * Passes 400000 to the PassThroughSkin constructor and overrides k to set a paytable font size of
 * 675.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class XtraHotOneButtonDecorator extends PassThroughSkin {

	public XtraHotOneButtonDecorator() {
		super(400000);
	}
	
	@Override
	public Descriptor2 k (Descriptor2 descriptor, HandlerChain chain) {
		// Expects the incoming descriptor to be a PaytableDescriptor; any other type throws
		// ClassCastException at this cast.
		return ((PaytableDescriptor) descriptor).setFontSize(675);
	}
}

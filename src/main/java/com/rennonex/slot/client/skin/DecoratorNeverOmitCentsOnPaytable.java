/*
 * Each paytable entry gets setBordersVisible(false), and each paytable value gets
 * setBinding(false) and then setBordersSet(false); the chained result is returned.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;

/** never allows omitting cents on the paytable */ 
public class DecoratorNeverOmitCentsOnPaytable extends PassThroughSkin {

	public DecoratorNeverOmitCentsOnPaytable(int order) {
		super(order);
	}

	@Override
	public PaytableEntry a(PaytableEntry child, HandlerChain hc) {
		return child.setBordersVisible(false);
	}

	@Override
	public PaytableValue a(PaytableValue child, HandlerChain hc) {
		return child.setBinding(false).setBordersSet(false);
	}

}

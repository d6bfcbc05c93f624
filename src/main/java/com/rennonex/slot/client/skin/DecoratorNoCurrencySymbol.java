/*
 * Restyles the paytable through three hooks: the descriptor is centred, each entry gets
 * setEnabled2(false), and each value gets setIncludeCurrency(false). Each override returns the
 * setter's result straight away, and none of them reads the chain.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;

public class DecoratorNoCurrencySymbol extends PassThroughSkin {
    public DecoratorNoCurrencySymbol() {
    }

    public DecoratorNoCurrencySymbol(int priority) {
        super(priority);
    }

    @Override
    public PaytableDescriptor a(PaytableDescriptor pt, HandlerChain chain) {
        return pt.setCentered(true);
    }

    @Override
    public PaytableEntry a(PaytableEntry pe, HandlerChain chain) {
        return pe.setEnabled2(false);
    }

    @Override
    public PaytableValue a(PaytableValue pv, HandlerChain chain) {
        return pv.setIncludeCurrency(false);
    }
}

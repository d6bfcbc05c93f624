/*
 * Paytable hooks: each entry gets visible borders, each value gets setBinding(true) and
 * setBordersSet(true), and a paytable descriptor reaching the generic k hook gets
 * MoneyFormat.POLICY_OMIT_ALWAYS through setColor.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;

public class DecoratorOmitCentsOnPaytableForHighValues extends PassThroughSkin {

    public DecoratorOmitCentsOnPaytableForHighValues(int priority) {
        super(priority);
    }

    @Override
    public PaytableEntry a(PaytableEntry pe, HandlerChain chain) {
        return pe.setBordersVisible(true);
    }

    @Override
    public PaytableValue a(PaytableValue pv, HandlerChain chain) {
        return pv
                .setBinding(true)
                .setBordersSet(true);
    }

    @Override
    public Descriptor2 k(Descriptor2 descr, HandlerChain chain) {
        // k receives any Descriptor2, so the instanceof check confines the change to paytables;
        // any other descriptor is returned unchanged.
        if (descr instanceof PaytableDescriptor) {
            return ((PaytableDescriptor) descr).setColor(MoneyFormat.POLICY_OMIT_ALWAYS);
        } else {
            return descr;
        }
    }

}

/*
 * Info-panel hook that passes MoneyFormat.POLICY_OMIT_ALWAYS to both setColumns and setMaxItems.
 * Only a priority constructor exists, so every caller must supply one.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.MoneyFormat;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;

public class DecoratorOmitCentsOnConsoleIfZero extends PassThroughSkin {
    public DecoratorOmitCentsOnConsoleIfZero(int priority) {
        super(priority);
    }

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder pt, HandlerChain chain) {
        return pt.setColumns(MoneyFormat.POLICY_OMIT_ALWAYS)
                .setMaxItems(MoneyFormat.POLICY_OMIT_ALWAYS);
    }
}

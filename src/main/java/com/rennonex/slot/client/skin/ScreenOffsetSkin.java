/*
 * Overrides three values. The int result is half of ScreenLayoutSkin.reservedHeight(), and the
 * incoming int is ignored. Two containers get setSize2 pairs: one built from
 * DecoratorDynScreens.headerHeight(), the other from the context's design variant.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class ScreenOffsetSkin  extends PassThroughRule {
    public ScreenOffsetSkin(int ruleId) {
        super(ruleId);
    }

    @Override
    public int passThrough(int target, LobbyContext context) {
        // Integer division truncates: a reserved height of 101 yields 50.
        return ScreenLayoutSkin.reservedHeight()/2;
    }

    @Override
    public ContainerDescriptor passThrough(ContainerDescriptor target, LobbyContext context) {
        return target.setSize2(877, DecoratorDynScreens.headerHeight()+10);
    }

    @Override
    public ContainerDescriptor passThrough13(ContainerDescriptor target, LobbyContext context) {
        // context.getDesignVariant() is passed unchanged as the second setSize2 value.
        return target.setSize2(256, context.getDesignVariant());
    }

}

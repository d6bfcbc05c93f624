/*
 * Variant of the HTML5 button reskin that puts both the menu and close images at setOffset4(1550,
 * 710) instead of (1590, 720), and also rewrites the container handled by passThrough13. Null
 * button targets are returned untouched as null.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class Html5MenuSkinAlt  extends PassThroughRule {
    public Html5MenuSkinAlt(int ruleId) {
        super(ruleId);
    }

    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor target, LobbyContext context) {
        return target!=null? target.setImageFile("/com/rennonex/slot/client/res/html5/b_menu.png").setOffset4(1550, 710): target;
    }

    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor target, LobbyContext context) {
        return target!=null?target.setImageFile("/com/rennonex/slot/client/res/html5/b_close.png").setOffset4(1550, 710): target;
    }

    @Override
    public ContainerDescriptor passThrough13(ContainerDescriptor target, LobbyContext context) {
        // Unlike the button methods this has no null check: target must be non-null, and its
        // setSize2 receives (0, 0).
        return target.setSize2(0, 0);
    }

}

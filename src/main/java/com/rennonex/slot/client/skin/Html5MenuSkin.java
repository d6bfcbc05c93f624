/*
 * Reskins the two buttons routed through passThrough and passThrough2. The first gets the HTML5
 * menu image and the second the HTML5 close image, and both get setOffset4(1590, 720), so they sit
 * at the same point. A null target skips the setters and comes back as null.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

public class Html5MenuSkin  extends PassThroughRule {
    public Html5MenuSkin(int ruleId) {
        super(ruleId);
    }

    @Override
    public ButtonDescriptor passThrough(ButtonDescriptor target, LobbyContext context) {
        return target!=null? target.setImageFile("/com/rennonex/slot/client/res/html5/b_menu.png").setOffset4(1590, 720): target;
    }

    @Override
    public ButtonDescriptor passThrough2(ButtonDescriptor target, LobbyContext context) {
        return target!=null?target.setImageFile("/com/rennonex/slot/client/res/html5/b_close.png").setOffset4(1590, 720): target;
    }
}

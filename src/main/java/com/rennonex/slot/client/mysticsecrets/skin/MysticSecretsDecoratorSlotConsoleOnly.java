/*
 * Moves the console info panel's origin to the fixed point (414, 848). Because the class declares
 * no constructor, it uses PassThroughSkin's no-argument one.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class MysticSecretsDecoratorSlotConsoleOnly extends PassThroughSkin {
    @Override
    public InfoPanelBuilder a (InfoPanelBuilder descriptor, HandlerChain s) {
        return descriptor.setOrigin(414, 848);
    }

}

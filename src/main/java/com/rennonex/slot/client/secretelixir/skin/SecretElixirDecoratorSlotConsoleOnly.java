/*
 * Only repositions the info panel, setting its origin to (402, 848) and leaving every other hook
 * to PassThroughSkin.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class SecretElixirDecoratorSlotConsoleOnly extends PassThroughSkin {

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain handlerChain) {
        return builder.setOrigin(402, 848);
    }
}

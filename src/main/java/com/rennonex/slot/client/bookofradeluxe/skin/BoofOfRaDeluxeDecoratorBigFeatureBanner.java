package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.engine.ui.descriptor.ElementDescriptor;
import com.rennonex.engine.ui.descriptor.GroupDescriptor;
import com.rennonex.engine.ui.runtime.Dimensions;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.DecoratorChain;
import com.rennonex.slot.client.skin.SkinDecorator;

public class BoofOfRaDeluxeDecoratorBigFeatureBanner extends SkinDecorator {

    /**
     * Neither argument is used. The banner geometry below is fixed.
     */
    public BoofOfRaDeluxeDecoratorBigFeatureBanner(Dimensions dimensions, int id) {
        super();
    }

    @Override
    public GroupDescriptor decorateGameView(GroupDescriptor stateSpec, DecoratorChain chain) {
        // Origin x is -710 + 280 = -430. The result of setChild on the incoming stateSpec is
        // returned, and chain is not used.
        return stateSpec.setChild(GameView.FEATURE_BANNER, (ElementDescriptor) GroupDescriptor.create().setOrigin(-710 + 280, -235).setExtent(3050, 1912));
    }

}

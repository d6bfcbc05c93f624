/*
 * Runs the double screen layout from DecoratorThinClientDoubleScreen, then adds two buildables to
 * the returned root. componentIdOne gets a position with y 646. componentIdMeter gets a paytable
 * descriptor whose spacing is gameScreen width by 800, against 900 in the parent.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;

public class DecoratorThinClientDoubleScreenDynScreens extends DecoratorThinClientDoubleScreen {
	
	public DecoratorThinClientDoubleScreenDynScreens(IntRect gameScreen) {
		super(gameScreen);
	}

    @Override
    public ContainerDescriptor a(ContainerDescriptor components, HandlerChain chain) {
        // super.a must run first, because these buildables are added to the root container it
        // returns.
        return super.a(components, chain)
        		.addBuildable(GameView.componentIdOne,
        		PositionDescriptor.create().setY(646))
        		.addBuildable(GameView.componentIdMeter, (Applicable) PaytableDescriptor.create().setSpacing(getGameScreen().width, 800));
    }    
}

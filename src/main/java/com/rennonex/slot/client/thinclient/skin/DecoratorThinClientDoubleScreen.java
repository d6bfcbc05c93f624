/*
 * Returns a new root container with two children. The first is a container holding the
 * componentIdNine child of the incoming components, read after their size is set to 0 by 1000-212
 * = 788. The second is the chain's paytable, laid out from the gameScreen rectangle given to the
 * constructor: its x as cell size, its width and 900 as spacing, a row limit of 500 and padding 1.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.IntRect;

public class DecoratorThinClientDoubleScreen extends PassThroughSkin {

	private IntRect gameScreen;
	
	public DecoratorThinClientDoubleScreen(IntRect gameScreen) {
		this.gameScreen = gameScreen;
	}

    @Override
    public ContainerDescriptor a(ContainerDescriptor components, HandlerChain chain) {
        // chain.paytable() must return a PaytableDescriptor, or the cast throws
        // ClassCastException.
        return ContainerDescriptor.create()
                .addChildAt(ContainerDescriptor.create().addChildAt(components.setSize2(0, 1000 - 212)
                        .getChild(GameView.componentIdNine)))
                .addChildAt(((PaytableDescriptor)chain.paytable())
                        .setCellSize(getGameScreen().x, 0).setSpacing(getGameScreen().width, 900).setRowLimit(500)
                        .setPadding(1));
    }
    
    IntRect getGameScreen(){
    	return gameScreen;
    }
}

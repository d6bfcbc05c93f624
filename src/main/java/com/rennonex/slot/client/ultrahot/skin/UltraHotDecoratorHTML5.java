/*
 * Adds no overrides; the constructor only forwards its order value to PassThroughSkin.
 */
package com.rennonex.slot.client.ultrahot.skin;

import com.rennonex.slot.client.skin.PassThroughSkin;

public class UltraHotDecoratorHTML5 extends PassThroughSkin {

	public UltraHotDecoratorHTML5(int order) {
		super(order);
	}
}

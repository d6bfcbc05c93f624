/*
 * Adds no overrides; the constructor only forwards its order value to PassThroughSkin.
 */
package com.rennonex.slot.client.ultrahot.skin;

import com.rennonex.slot.client.skin.PassThroughSkin;

public class UltraHotHTML5FewerSoundsDecorator extends PassThroughSkin {

	public UltraHotHTML5FewerSoundsDecorator(int order) {
		super(order);
	}
}

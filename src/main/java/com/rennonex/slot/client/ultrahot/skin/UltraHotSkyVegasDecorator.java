/*
 * Declares no members, so every skin hook is inherited from PassThroughSkin.
 */
package com.rennonex.slot.client.ultrahot.skin;

import com.rennonex.slot.client.skin.PassThroughSkin;

public class UltraHotSkyVegasDecorator extends PassThroughSkin {
}

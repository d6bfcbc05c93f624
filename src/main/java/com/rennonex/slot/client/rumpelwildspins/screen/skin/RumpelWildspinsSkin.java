/*
 * Declares an empty HandlerChain subclass that adds nothing to what it inherits.
 */
package com.rennonex.slot.client.rumpelwildspins.screen.skin;

import com.rennonex.slot.client.skin.HandlerChain;

public class RumpelWildspinsSkin extends HandlerChain {

}

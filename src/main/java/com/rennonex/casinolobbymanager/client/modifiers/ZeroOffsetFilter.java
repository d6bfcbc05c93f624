/*
 * A PassThroughRule whose passThrough and passThrough2 overrides both return the given text area
 * after setSize6(0, -10000). It declares no constructors, so only the implicit no-argument one
 * exists.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class ZeroOffsetFilter extends  PassThroughRule{
		
	@Override
	public TextAreaDescriptor passThrough(
			TextAreaDescriptor gui, LobbyContext context) {

		return gui.setSize6(0, -10000);
	}

	
	@Override
	public TextAreaDescriptor passThrough2(
			TextAreaDescriptor gui, LobbyContext context) {
		
		return gui.setSize6(0, -10000);
	}

}

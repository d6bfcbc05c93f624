/*
 * A PassThroughRule whose only override, passThrough12, returns the given container after calling
 * setSize3(248, -100) on it; the int constructor forwards its argument to the superclass.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;

public class EdgeFilter extends  PassThroughRule{
	
	public EdgeFilter ( ) {
	}
	
	public EdgeFilter ( int dummy ) {
		super ( dummy );
	}
	
	@Override
	public ButtonContainerDescriptor passThrough12(
			ButtonContainerDescriptor cont, LobbyContext context) {
		return cont.setSize3(248, -100);
	}

}

/*
 * A PassThroughRule whose passThrough and passThrough2 overrides both return the given container
 * after setSize3(1368, -100), so the two hooks give the same result; the int constructor forwards
 * its argument to the superclass.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;

public class OffsetFilterA extends  PassThroughRule{
	
	public OffsetFilterA ( ) {
	}
	
	public OffsetFilterA ( int dummy ) {
		super ( dummy );
	}
	
	@Override
	public ButtonContainerDescriptor passThrough(
			ButtonContainerDescriptor cont, LobbyContext context) {
		return cont.setSize3(1368, -100);
	}

	@Override
	public ButtonContainerDescriptor passThrough2(
			ButtonContainerDescriptor cont, LobbyContext context) {
		return cont.setSize3(1368, -100);
	}

}

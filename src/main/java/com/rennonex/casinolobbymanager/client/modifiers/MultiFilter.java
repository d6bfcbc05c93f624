/*
 * A PassThroughRule that overrides four ButtonContainerDescriptor hooks. Each one returns the
 * container after setSize3, with -100 as the second value and its own first value: passThrough12
 * uses 248, passThrough9 128, passThrough10 1168 and passThrough11 1288.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;

public class MultiFilter extends  PassThroughRule{
	
	public MultiFilter ( ) {
	}
	
	public MultiFilter ( int dummy ) {
		super ( dummy );
	}
	
	@Override
	public ButtonContainerDescriptor passThrough12(
			ButtonContainerDescriptor cont, LobbyContext context) {
		
		return cont.setSize3(248, -100);
	}
	
	@Override
	public ButtonContainerDescriptor passThrough9(
			ButtonContainerDescriptor cont, LobbyContext context) {
	
		return cont.setSize3(128, -100);
	}
	
	@Override
	public ButtonContainerDescriptor passThrough10(
			ButtonContainerDescriptor cont, LobbyContext context) {
		return cont.setSize3(1168, -100);
	}

	@Override
	public ButtonContainerDescriptor passThrough11(
			ButtonContainerDescriptor cont, LobbyContext context) {
		return cont.setSize3(1288, -100);
	}

}

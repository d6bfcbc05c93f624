/*
 * A PassThroughRule with three overrides. The two ButtonDescriptor hooks return null for any
 * input. passThrough13 returns a null container unchanged and otherwise returns the result of
 * setVisible2(true).
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class MaskFilter extends  PassThroughRule{
	
	public MaskFilter ( ) {
	}
	
	public MaskFilter ( int dummy ) {
		super ( dummy );
	}
		
	@Override
	public ButtonDescriptor passThrough(ButtonDescriptor gui, LobbyContext context) {
		
		return null;
	}
	

	@Override
	public ButtonDescriptor passThrough2(ButtonDescriptor gui, LobbyContext context) {
		return null;
	}
	
	@Override
	public ContainerDescriptor passThrough13(ContainerDescriptor cont, LobbyContext context) {
		return cont == null ? cont : cont.setVisible2(true);
	}


}

/*
 * Changes three hooks; the applet installs it when the onebutton property parses to 1. The
 * container gains a buildable at GameView.componentIdTwentyFive, sized 335 by 10 with offset 170,
 * 100. The b hook returns null whatever it receives. The paytable's TYPE_WIN item is replaced by
 * right-aligned text with bounds 860 by 670.
 */
package com.rennonex.slot.client.fruitsandroyals.skin;

import com.rennonex.e.a.styles.HAlign;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class FruitsAndRoyalsOneButtonDecorator extends PassThroughSkin
{
	public FruitsAndRoyalsOneButtonDecorator( int domains )
	{
		super( domains );
	}
	
	@Override
	public ContainerDescriptor a( ContainerDescriptor container, HandlerChain skin )
	{
		return container.
				addBuildable( GameView.componentIdTwentyFive, 
					ContainerDescriptor.create().setSize2( 335, 10 ).setOffset2( 170, 100 ) );
	}
	
	@Override
	public Descriptor2 b( Descriptor2 optionalNumber, HandlerChain skin )
	{
		return null;
	}

	@Override
	public Descriptor2 k( Descriptor2 paytable, HandlerChain skin )
	{
		// The cast throws ClassCastException unless the paytable reaching this hook is a
		// PaytableDescriptor.
		return ((PaytableDescriptor)paytable).setItemAt( PayTable.TYPE_WIN, 
				DynamicTextAreaDescriptor.create().setHorizontalAlign( HAlign.RIGHT).setBounds( 860, 670 ) );
	}
}

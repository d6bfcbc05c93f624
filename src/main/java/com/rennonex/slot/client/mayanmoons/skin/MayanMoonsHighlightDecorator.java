/*
 * Adds the same 1 px white border to the text area in each of the three PassThroughRule hooks it
 * overrides and returns what setBorder gives back. Any hook not overridden keeps the superclass
 * behaviour.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class MayanMoonsHighlightDecorator extends PassThroughRule
{
	@Override
	public TextAreaDescriptor passThrough(TextAreaDescriptor def, LobbyContext context)
	{
		return def.setBorder(1,ColorDescriptor.create().setWhite());
	}
	
	@Override
	public TextAreaDescriptor passThrough3(TextAreaDescriptor def, LobbyContext context)
	{
		return def.setBorder(1,ColorDescriptor.create().setWhite());
	}
	
	@Override
	public TextAreaDescriptor passThrough4(TextAreaDescriptor def, LobbyContext context)
	{
		return def.setBorder(1,ColorDescriptor.create().setWhite());
	}
}

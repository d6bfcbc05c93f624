/*
 * Lobby rule that gives three text-area hooks the same white border of width 1 and sizes a
 * container hook to 1363 by 60.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class GoldenSevensLobbyDecorator extends PassThroughRule
{
  @Override
  public TextAreaDescriptor passThrough4(TextAreaDescriptor descriptor, LobbyContext context)
  {
    // Each call builds its own white ColorDescriptor; no null check is made, so descriptor must be
    // non-null here and in the two sibling text-area overrides.
    return descriptor.setBorder(
        1, 
        ColorDescriptor.create().setWhite());
  }
  @Override
  public TextAreaDescriptor passThrough(TextAreaDescriptor descriptor, LobbyContext context)
  {
    return descriptor.setBorder(
        1, 
        ColorDescriptor.create().setWhite());
  }
  @Override
  public ContainerDescriptor passThrough2(ContainerDescriptor descriptor, LobbyContext context)
  {
    // The size is fixed and does not depend on the lobby context.
    return descriptor.setSize2(1363, 60);
  }
  @Override
  public TextAreaDescriptor passThrough3(TextAreaDescriptor descriptor, LobbyContext context)
  {
    return descriptor.setBorder(
        1, 
        ColorDescriptor.create().setWhite());
  }
}

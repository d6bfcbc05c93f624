/*
 * Lobby rule that moves button descriptors to offset 1590, 735 through both button pass-through
 * hooks.
 */
package com.rennonex.slot.client.goldensevens.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ButtonDescriptor;

public class GoldenSevensLargeFrameDecorator extends PassThroughRule
{
  public GoldenSevensLargeFrameDecorator(int anchor)
  {
    // The anchor is only forwarded to PassThroughRule.
    super(anchor);
  }

  @Override
  public ButtonDescriptor passThrough(ButtonDescriptor descriptor, LobbyContext context)
  { 
    // A null descriptor is returned unchanged, so the offset is set only on a real button;
    // passThrough2 repeats this.
    return descriptor!=null ? descriptor.setOffset4(1590, 735) : descriptor;
  }
  @Override
  public ButtonDescriptor passThrough2(ButtonDescriptor descriptor, LobbyContext context)
  {
    return descriptor!=null ? descriptor.setOffset4(1590, 735) : descriptor;
  }
}

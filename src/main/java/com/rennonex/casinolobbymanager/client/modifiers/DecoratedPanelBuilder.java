package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.casinolobbymanager.client.LobbyButtonPanel;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.widget.Container;

/**
 * A container descriptor whose view is a LobbyButtonPanel. Instances come from create(), which hides ContainerDescriptor.create().
 */
public class DecoratedPanelBuilder extends ContainerDescriptor {

  protected DecoratedPanelBuilder() {
  }
  
  public static DecoratedPanelBuilder create() {
    return new DecoratedPanelBuilder();
  }

  @Override
  protected Container createView(Container parent, int x, int y, int width, int height) {
    return new LobbyButtonPanel(parent, x, y, width, height);
  }
}

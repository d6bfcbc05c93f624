/*
 * Panel rule that addLobbySkins adds when buttonpanel is non-zero or noonscreenbuttons is true.
 * Both overrides ignore the context and return the descriptor resized to fixed values.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class NoOnScreenPanelLayout extends PassThroughRule
 {
    @Override
    public ContainerDescriptor passThrough(final ContainerDescriptor containerDescriptor, final LobbyContext lobbyContext) {
        return containerDescriptor.setSize2(675, 1605);
    }
    
    @Override
    public ContainerDescriptor passThrough5(final ContainerDescriptor containerDescriptor, final LobbyContext lobbyContext) {
        return containerDescriptor.setSize2(564, 1100);
    }
}

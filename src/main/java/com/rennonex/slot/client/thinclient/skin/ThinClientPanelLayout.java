/*
 * Panel rule that addLobbySkins adds for dynamic screens when buttonpanel is 0 and on-screen
 * buttons stay on. This check comes before the look check, so tc2014 with dynamic screens also
 * gets this rule.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class ThinClientPanelLayout extends PassThroughRule
 {
    @Override
    public ContainerDescriptor passThrough(final ContainerDescriptor containerDescriptor, final LobbyContext lobbyContext) {
        return containerDescriptor.setSize2(675, 1370);
    }
    
    @Override
    public ContainerDescriptor passThrough5(final ContainerDescriptor containerDescriptor, final LobbyContext lobbyContext) {
        return containerDescriptor.setSize2(564, 1110);
    }
}

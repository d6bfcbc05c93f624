/*
 * Panel rule that addLobbySkins adds for the tc2014 and plurius2015 looks when screens are not
 * dynamic and on-screen buttons remain. Its sizes equal ThinClientPanelLayout's, and only the
 * selection differs.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.ContainerDescriptor;

public class TC2014PanelLayout extends PassThroughRule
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

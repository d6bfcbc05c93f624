package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Fixed 1229x768 layout with 409-wide side areas. Unlike DefaultScreenLayout, the screen height is
 * forced to 768 regardless of screen count.
 */
public class TC2014ScreenLayout extends LobbyDecorator
 {
    @Override
    public int adjustHeight(final int n, final LobbyContext2 lobbyContext2) {
        return 768;
    }
    
    @Override
    public int adjustWidth(final int n, final LobbyContext2 lobbyContext2) {
        return 1229;
    }
    
    @Override
    public int adjustLeftWidth(final int n, final LobbyContext2 lobbyContext2) {
        return 409;
    }
    
    @Override
    public int adjustRightWidth(final int n, final LobbyContext2 lobbyContext2) {
        return 409;
    }
    
    @Override
    public int adjustScreenHeight(final int n, final LobbyContext2 lobbyContext2) {
        return 768;
    }
}

/*
 * Screen geometry that addScreenSkins picks whenever buttonpanel is non-zero, ahead of any look.
 * Every override ignores the incoming n. The values match TC2014ScreenLayout's, plus an extra top
 * value of 768, which no other layout here sets.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

public class TC2014PanelScreenLayout extends LobbyDecorator
 {
    @Override
    public int modifyBaseWidth(final int n, final LobbyContext2 lobbyContext2) {
        return 768;
    }
    
    @Override
    public int modifyBaseHeight(final int n, final LobbyContext2 lobbyContext2) {
        return 1229;
    }
    
    @Override
    public int modifyLeftOffset(final int n, final LobbyContext2 lobbyContext2) {
        return 409;
    }
    
    @Override
    public int modifyRightOffset(final int n, final LobbyContext2 lobbyContext2) {
        return 409;
    }
    
    @Override
    public int modifyExtraLeft(final int n, final LobbyContext2 lobbyContext2) {
        return 768;
    }
    
    @Override
    public int modifyExtraTop(final int n, final LobbyContext2 lobbyContext2) {
        return 768;
    }
}

/*
 * Screen geometry that addScreenSkins uses for the tc2014 and plurius2015 looks without a button
 * panel, including when noonscreenbuttons forces tc2014. Unlike DefaultScreenLayout, its extra
 * left value is always 768 and needs no flag.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

public class TC2014ScreenLayout extends LobbyDecorator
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
}

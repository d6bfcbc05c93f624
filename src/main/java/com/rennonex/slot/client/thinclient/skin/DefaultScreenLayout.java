/*
 * Screen geometry modifier that addScreenSkins picks when no other layout applies. Each override
 * discards the incoming value n and returns a constant, except the extra left value, which depends
 * on the flag given at construction.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

public class DefaultScreenLayout extends LobbyDecorator
 {
    /**
     * True when the setup reads two screens. It is set only in the constructor.
     */
    private boolean enabled;
    
    public DefaultScreenLayout(final boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public int modifyBaseWidth(final int n, final LobbyContext2 lobbyContext2) {
        return 900;
    }
    
    @Override
    public int modifyBaseHeight(final int n, final LobbyContext2 lobbyContext2) {
        return 1440;
    }
    
    boolean getEnabled() {
        return this.enabled;
    }
    
    @Override
    public int modifyLeftOffset(final int n, final LobbyContext2 lobbyContext2) {
        return 304;
    }
    
    @Override
    public int modifyRightOffset(final int n, final LobbyContext2 lobbyContext2) {
        return 304;
    }
    
    @Override
    public int modifyExtraLeft(final int n, final LobbyContext2 lobbyContext2) {
        // A single-screen setup returns the incoming n untouched. A double-screen setup shifts by
        // the full 900 base width.
        return this.getEnabled() ? 900 : n;
    }
}

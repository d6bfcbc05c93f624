/*
 * Screen geometry for dynamic screens with a generic look. It keeps DefaultScreenLayout's enabled
 * flag but replaces each shown dimension with its own constant and ignores the incoming value n.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;

public class CompactScreenLayout extends DefaultScreenLayout
 {
    public CompactScreenLayout(final boolean enabled) {
        super(enabled);
    }
    
    @Override
    public int modifyBaseWidth(final int n, final LobbyContext2 lobbyContext2) {
        return 800;
    }
    
    @Override
    public int modifyBaseHeight(final int n, final LobbyContext2 lobbyContext2) {
        return 1280;
    }
    
    @Override
    public int modifyLeftOffset(final int n, final LobbyContext2 lobbyContext2) {
        return 384;
    }
    
    @Override
    public int modifyRightOffset(final int n, final LobbyContext2 lobbyContext2) {
        return 384;
    }
    
    @Override
    public int modifyExtraLeft(final int n, final LobbyContext2 lobbyContext2) {
        // With the flag off, the incoming value n passes through unchanged. With it on, the value
        // is 800, the same as the base width above.
        return this.getEnabled() ? 800 : n;
    }
}

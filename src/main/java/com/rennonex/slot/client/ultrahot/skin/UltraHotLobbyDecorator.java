/*
 * Declares nothing of its own, so every LobbyDecorator hook is inherited.
 */
package com.rennonex.slot.client.ultrahot.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

public class UltraHotLobbyDecorator extends LobbyDecorator {
}

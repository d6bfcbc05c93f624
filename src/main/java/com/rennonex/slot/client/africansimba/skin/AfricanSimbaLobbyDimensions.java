/*
 * Returns a constant extra top of 40, discarding both the incoming value and the context.
 */
package com.rennonex.slot.client.africansimba.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

public class AfricanSimbaLobbyDimensions extends LobbyDecorator {
	@Override
	public int modifyExtraTop(int value, LobbyContext2 context) {
		return 40;
	}
}

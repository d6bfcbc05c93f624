/*
 * Event that holds an index. The symbol and payout getters ignore the instance and return
 * LobbyContext constants, so every ResultEvent reports the same four values whatever index it
 * holds.
 */
package com.rennonex.slot.client.event;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;

public class ResultEvent extends SlotEvent {
	
	/**
	 * Package-private, so code in this package can read it directly as well as through getIndex.
	 */
	final int index;
	
	public ResultEvent(int eventId, int index) {
		super(eventId);
		this.index=index;
	}
	
	public int getIndex() {
		return index;
	}
	
	public int getFirstSymbol() {
		return LobbyContext.LOBBY_ROOT;
	}
	
	public int getSecondSymbol() {
		return LobbyContext.LIMIT_DIALOG;
	}
	
	public int getThirdSymbol() {
		return LobbyContext.PAYIN_PANEL;
	}
	
	public int getPayout() {
		return LobbyContext.REALITY_CHECK_DIALOG;
	}
	
}

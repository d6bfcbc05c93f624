package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;

/**
 * Stand-in for the frame modifier of the "playingcards" skin, which exists nowhere: only its
 * constructor is known, so every frame value passes through unchanged.
 */
public class PlayingCardsSkin extends LobbyDecorator {
	public PlayingCardsSkin(int order) {
		super(order);
	}
}

package com.rennonex.game;

/**
 * The app-side state a client is attached to (see GameSession.attach).
 */
public interface GameContext
{
}

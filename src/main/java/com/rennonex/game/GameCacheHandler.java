package com.rennonex.game;

/**
 * Held by the app context for the games; nothing calls into it yet.
 */
public class GameCacheHandler
{
}

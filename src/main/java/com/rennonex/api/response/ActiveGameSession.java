/*
 * Pairs one active session's id with the game it runs.
 */
package com.rennonex.api.response;

public class ActiveGameSession

{

	public GameInfo game;

	public Integer sessionId;
}

/*
 * Runnable handed to ReelStripView in startFreeGames; running it calls showFreeGamesStart on the
 * owning state.
 */
package com.rennonex.slot.client.secretelixir.gamestates;

class FreeGamesStartCallback implements Runnable
{
    private final FreeGamesStartState state;

    public FreeGamesStartCallback(FreeGamesStartState state)
    {
        this.state = state;
    }

    @Override
    public void run()
    {
        state.showFreeGamesStart();
    }
}

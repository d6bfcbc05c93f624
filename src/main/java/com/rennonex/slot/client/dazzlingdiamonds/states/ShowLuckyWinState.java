/*
 * Before-spin state that first runs the inherited entry logic, then asks the game to check the
 * visible reels and start the lucky-win blink if every cell matches.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.BeforeSpinState;

public class ShowLuckyWinState extends BeforeSpinState {

    public ShowLuckyWinState(GameView g) {
        super(g);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);
        ((DazzlingDiamondsGame) getGui()).showLuckyWin();
    }

}

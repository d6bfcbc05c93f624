/*
 * Init state whose entry runs the inherited logic first and then calls showLuckyWin. If the reels
 * on screen already show a full match of reel 0's stop symbol, the blinking banner appears as soon
 * as this state is entered.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.InitState;

public class ShowWinAnimationState extends InitState {

    /**
     * construct state instance.
     * @param g associated GUI instance
     */
    public ShowWinAnimationState(GameView g) {
        super(g);
    }

    /* (non-Javadoc)
     * @see com.rennonex.slot.client.gui.state.GuiState#onEnter(com.rennonex.slot.client.event.SlotEvent)
     */
    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);
        ((DazzlingDiamondsGame) getGui()).showLuckyWin();
    }

}

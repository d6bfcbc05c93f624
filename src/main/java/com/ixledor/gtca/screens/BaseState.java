/*
 * Base for the game's screen states. On every enter it applies the constructor flag through
 * setModal, and it logs each enter and resume. getGame returns the registry cast to
 * BaseGameActivity.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.state.State;

public class BaseState extends State {

    private final boolean clearOnEnter;

    public BaseState( int id, int ref, BaseGameActivity game, boolean clear) {
        super(id,ref,game);
        clearOnEnter=clear;
    }

    @Override
    public void notifyWithData(int msg, Object data) {
        super.notifyWithData(msg, data);
        setModal(clearOnEnter);
        Logger.info("###### "+this.toString()+" - onEnter");
    }

    @Override
    public void notifyAlt(int msg, Object data) {
        super.notifyAlt(msg, data);
        Logger.info("###### "+this.toString()+" - onResume");
    }

    public BaseGameActivity getGame() {
        // The cast requires the registry given to the State constructor to be a BaseGameActivity.
        return (BaseGameActivity) getRegistry();
    }

}

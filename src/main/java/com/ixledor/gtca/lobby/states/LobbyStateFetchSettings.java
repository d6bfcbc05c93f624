/*
 * Lobby flow step that makes sure the session has app settings before changing to state 3 with
 * forceLoad. With no settings yet, it starts a server session and waits for a SETTINGS_RECEIVED
 * command, or for a resume that finds the settings present.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.core.log.android.Logger;

public class LobbyStateFetchSettings extends State {

    /**
     * Set from a Boolean entry parameter and passed on unchanged to state 3 on each of the three
     * paths.
     */
    private boolean forceLoad;

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        // Resuming moves on only when settings have arrived in the meantime; otherwise the state
        // keeps waiting.
        if (ModelRegistry.getSession().getAppSettings() != null) {
            getMachine().changeState(3, forceLoad);
        }
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateFetchSettings");
        this.forceLoad = (param instanceof Boolean) ? ((Boolean) param).booleanValue() : false;

        if (ModelRegistry.getSession().getAppSettings() != null) {
            getMachine().changeState(3, forceLoad);
        } else {
            GtcApp.getInstance().getContext().getServerApi().startSession(null);
        }
    }

    @Override
    public void onEvent(FlagState s) {
        if (s instanceof AppCommand) {
            AppCommand command = (AppCommand) s;
            if (command.command == UniqueIds.SETTINGS_RECEIVED) {
                getMachine().changeState(3, forceLoad);
            }
        }
    }
}

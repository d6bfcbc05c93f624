/*
 * Lobby flow step that checks a shutdown date. It reads a shutdown timestamp as text through the
 * activity's getLocalizedString, from a URL named by a system property with a built-in default. It
 * stores the timestamp in the session, then pushes state 50 when shutdown applies or state 49
 * otherwise. A return from state 49, or an entry with a true parameter, turns on
 * ResponseHandler.showDialogs and changes to state 12.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state.StateListener;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.core.log.android.Logger;

import java.util.Date;

public class LobbyStateCheckShutdownTime extends State implements StateListener {

    private int stateId;
    private StateMachine stateMachine;
    private BaseGameActivity app;

    public LobbyStateCheckShutdownTime(StateMachine stateMachine, BaseGameActivity activity) {
        this.stateMachine = stateMachine;
        this.app = activity;
    }

    /**
     * Compares calendar days only, using Date's local-time year, month and day getters; the time
     * of day is ignored. Two times on the same day give 0, and a later day gives a positive
     * result.
     */
    private static int compareDates(Date d1, Date d2) {
        int diff = d1.getYear() - d2.getYear();
        if (diff != 0) {
            return diff;
        }

        diff = d1.getMonth() - d2.getMonth();
        if (diff != 0) {
            return diff;
        }

        return d1.getDate() - d2.getDate();
    }

    private void checkShutdownTime() {
        boolean shutdown = false;

        long shutdownTimeStamp = -1;

        // Any failure to read or parse leaves the timestamp at -1, and this is also stored in the
        // session.
        try {
            final String response = app.getLocalizedString(
                    System.getProperty("standin.shutdown.url",
                            "https://games-cdn.example/mobile/apps/app/shutdown.txt"));
            shutdownTimeStamp = Long.valueOf(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ModelRegistry.getSession().setShutdownTimestamp(shutdownTimeStamp);

        if (shutdownTimeStamp > 0) {
            final Date today = new Date();
            final Date shutdownDate = new Date(shutdownTimeStamp);

            // Shutdown applies from the shutdown day on, including earlier hours of that day. For
            // example, 08:00 on a date whose shutdown is set for 23:00 already counts.
            shutdown = compareDates(today, shutdownDate) >= 0;
        } else {
            // A non-positive timestamp, including the -1 left by a failed read, counts as
            // shutdown.
            shutdown = true;
        }

        if (shutdown) {
            stateMachine.push(50, null);
        } else {
            stateMachine.push(49, null);
        }
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        if (previousState == 49) {
            ResponseHandler.showDialogs = true;
            // After the state-49 path it passes false; an entry with a true parameter passes true.
            getMachine().changeState(stateId, false);
        }
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 12;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateCheckShutdownTime");
        final boolean afterDialog = (param instanceof Boolean) ? ((Boolean) param).booleanValue() : false;
        if (afterDialog) {
            ResponseHandler.showDialogs = true;
            getMachine().changeState(stateId, true);
        } else {
            checkShutdownTime();
        }
    }
}

/*
 * Lobby flow step that checks the app version. It compares the session's app version with a
 * minimum and a maximum read from the app settings. Below the maximum, it pushes state 33 when the
 * version is also below the minimum, or state 34 otherwise. In every other case it changes to
 * state 4, passing forceCheck. Returning from state 34 also continues to state 4.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.bonus.BonusInfo;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state.StateListener;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.android.Logger;

import java.util.Hashtable;

public class LobbyStateCheckAppVersion extends State implements StateListener {

    private int stateId;
    private StateMachine stateMachine;
    /**
     * Taken from a Boolean entry parameter (false otherwise); when true, the version check is
     * skipped entirely.
     */
    private boolean forceCheck;

    public LobbyStateCheckAppVersion(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @SuppressWarnings("unchecked")
    private void checkAppVersion() {
        if (!forceCheck) {
            final int appVersion = ModelRegistry.getSession().getAppVersion();
            if (appVersion >= 0) {
                Hashtable<String, String> conditionalAppSettings = ModelRegistry.getSession().getAppSettings();
                if (conditionalAppSettings != null) {
                    BonusInfo bonusInfo = ((BaseGameActivity) stateMachine.getRegistry()).getBonusInfo();
                    // The minimum and maximum are read from the settings map under the keys given
                    // by BonusInfo's title and description.
                    final int minAppVersion = IntParser.parse(conditionalAppSettings.get(bonusInfo.getTitle()).toString());
                    final int maxAppVersion = IntParser.parse(conditionalAppSettings.get(bonusInfo.getDescription()).toString());
                    // With minimum 110 and maximum 120: version 100 pushes 33, version 115 pushes
                    // 34, and version 120 or above falls through to changeState. A negative
                    // version or missing settings also fall through.
                    if (appVersion < maxAppVersion) {
                        if (minAppVersion > appVersion) {
                            stateMachine.push(33, null);
                        } else {
                            stateMachine.push(34, null);
                        }
                        return;
                    }
                }
            }
        }
        getMachine().changeState(stateId, forceCheck);
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        // Only a return from state 34 continues the flow; a return from state 33 leaves this state
        // in place.
        if (previousState == 34) {
            getMachine().changeState(stateId, null);
        }
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        // stateId is set before checkAppVersion, which uses it.
        this.stateId = 4;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateCheckAppVersion");
        this.forceCheck = (param instanceof Boolean) ? ((Boolean) param).booleanValue() : false;

        checkAppVersion();
    }
}

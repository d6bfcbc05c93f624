/*
 * Short-lived state that runs a login through the app's flow controller and passes the outcome to
 * a callback. Entering with a LoginRequest stores the request's callback and starts the login with
 * this state as the listener. After that, onShow, onHide, a login event or a login-required
 * command pops this state and relays the outcome to the callback. When this state is not on top at
 * that moment, the pop waits until the state resumes.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.lobby.LoginFlow;
import com.ixledor.gtca.lobby.LoginRequest;
import com.ixledor.gtca.lobby.Updatable;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.k.facebook.AbstractFacebookSession;

public class LoginFlowState extends BaseState implements Updatable {

    private boolean endStateOnResume;

    private Updatable endState;

    public LoginFlowState(int id, int ref, BaseGameActivity game, boolean clearOnEnter) {
        super(id, ref, game, clearOnEnter);
    }

    @Override
    public void notifyWithData(int msg, Object data) {
        super.notifyWithData(msg, data);

        if (data != null &&  data instanceof LoginRequest) {
            LoginRequest request = (LoginRequest)data;
            endState = request.callback;
            GtcApp.getInstance().getFlowController().startLogin(request.mode,this);
        }
        // Cleared on every enter, so a pending pop from an earlier visit does not end this one.
        endStateOnResume = false;
    }

    @Override
    public void notifyAlt(int msg, Object data) {
        // This override skips the superclass, so BaseState's resume log is not written. It
        // finishes a pop that popNow could not do while another state was on top.
        if (endStateOnResume) {
            Logger.info("[StateLoginFlow] OnResume _endStateOnResume");
            popNow();
        }
    }

    @Override
    public void onEvent(FlagState event) {
        super.onEvent(event);
        if (event != null) {
            if (event instanceof LoginFlow.LoginEvent) {
                onShow();
            }
            if (event instanceof AppCommand) {
                AppCommand command = (AppCommand) event;
                if (command.command == AbstractFacebookSession.LOGIN_REQUIRED) {
                    onShow();
                }
            }
        }
    }

    @Override
    protected void popNow() {
        // The flag is set even when the pop happens at once; the next enter clears it.
        endStateOnResume = true;
        if (isCurrent()) {
            super.popNow();
        }
    }

    @Override
    public void onShow() {
        // The pop comes first, so the callback runs after this state has left the stack or marked
        // itself to leave on resume.
        popNow();
        if (endState != null) {
            endState.onShow();
        }
    }

    @Override
    public void onHide() {
        popNow();
        if (endState != null) {
            endState.onHide();
        }
    }
}

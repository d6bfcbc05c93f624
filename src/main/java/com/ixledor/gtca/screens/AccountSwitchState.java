/*
 * Screen that asks the player to confirm switching to another account or merging with it.
 * onCustomEvent stores the authentication response and records the target user id in the session
 * model. notifyWithData then fills the header, body, name, credits and level widgets from that
 * stored response, and the response's status decides whether the merge texts or the switch texts
 * are shown. Confirming sends a device transfer to the server, and cancelling clears bonus names,
 * pops this state and restarts login. AccountSwitchMessage is a shared event object that carries a
 * pending response.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.GtcApp;
import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.DurationFormatter;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.lobby.LoginFlow;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.api.response.AuthenticateResponse;

public class AccountSwitchState extends LoginConfirmationState {

    /**
     * onCustomEvent replaces this only when it gets non-null data, so an event without data keeps
     * the previous response.
     */
    private AuthenticateResponse switchInfo;

    public AccountSwitchState(int id, int ref, BaseGameActivity game, boolean clearOnEnter) {
        super(id, ref, game, clearOnEnter);
    }

    @Override
    public void notifyWithData(int msg, Object data) {
        super.notifyWithData(msg, data);

        // Nothing is filled in until onCustomEvent has stored a response.
        if (switchInfo != null) {

            AuthenticateResponse info = switchInfo;
            lastState = info.authStatus;

            // status 3 means the accounts are merged
            boolean isMerge = lastState != null && lastState.equals(3);

            CallbackListener ctrl = getDispatcher().getWidget();

            Localizer.translateInto(ctrl, headerId, isMerge ? "gtca__merge_title" : "gtca__switch_title");
            Localizer.translateInto(ctrl, bodyId, isMerge ? "gtca__merge_msg" : "gtca__switch_msg");

            // An empty or null name part falls back to the user model, and the two parts are
            // joined by one space. For example, a null lastName gives firstName, a space, then the
            // model's last name.
            String first = info.user.firstName;
            String last = info.user.lastName;
            StringBuilder sb = new StringBuilder();
            if (first == null || first.length() == 0) {
                first = ModelRegistry.getUser().getFirstName();
            }
            sb.append(first).append(" ");
            if (last == null || last.length() == 0) {
                last = ModelRegistry.getUser().getLastName();
            }
            sb.append(last);

            String user = sb.toString();
            // A name longer than 27 characters keeps its first 27 and gets "... " appended, so a
            // 30-character name is shown as 31 characters.
            if (user != null) {
                if (user.length() > 27) {
                    user = user.substring(0, 27).concat("... ");
                }
            } else {
                user = "User ";
            }
            ctrl.dispatch(footerId, user);

            DurationFormatter df = getGame().getDurationFormatter();
            // Credits go through the game's duration formatter, and the level id is shown as plain
            // digits.
            ctrl.dispatch(closeId, df.formatDuration(info.user.credits));
            ctrl.dispatch(logoId, String.valueOf(info.user.levelId));
        }
    }

    @Override
    public void onCustomEvent(int msg, Object data) {
        super.onCustomEvent(msg, data);

        if (data != null) {
            switchInfo = (AuthenticateResponse) data;
        }

        // The session target is set only when the response has a user with a non-null id;
        // otherwise this call does not touch it.
        if (switchInfo != null && switchInfo.user != null && switchInfo.user.userId != null) {
            ModelRegistry.getSession().setSwitchTarget(switchInfo.user.userId);
        }

    }

    @Override
    public void onEvent(FlagState event) {
        super.onEvent(event);
        if (event instanceof AppCommand) {
            AppCommand command = (AppCommand) event;
            // A switchCancelled command runs the same cleanup as cancelling the dialog.
            if (command.command == UniqueIds.switchCancelled) {
                onCancel();
            }
        }
    }

    @Override
    protected void onConfirmLogin() {
        super.onConfirmLogin();

        BaseGameActivity game = getGame();

        // The merge sends the Facebook id and token from the user model together with the current
        // session token.
        String facebookUserId = ModelRegistry.getUser().getFacebookId();
        String sessionData = ModelRegistry.getUser().getFacebookToken();
        game.getServerApi().transferDevice(facebookUserId, sessionData, game.getFacebookSession().getToken());
    }

    @Override
    protected void onCancel() {
        super.onCancel();

        // The order depends on the stored user name. With a name, the login event is dispatched
        // before the state manager is cleared. Without one, the manager is cleared first, then the
        // login event is dispatched and state 6 is pushed.
        BonusManager.clearNames();
        popNow();

        if (BonusManager.hasUserName()) {
            getMachine().dispatchEvent(LoginFlow.LoginEvent.getInstance());
            GtcApp.getInstance().getStateManager().clear();
        } else {
            GtcApp.getInstance().getStateManager().clear();
            getMachine().dispatchEvent(LoginFlow.LoginEvent.getInstance());
            getMachine().push(6, null);
        }
    }

    public static class AccountSwitchMessage extends FlagState {

        /**
         * obtain creates one instance lazily and reuses it. The response therefore lives in a
         * static field, and each call to obtain overwrites the previous pending response.
         */
        private static AccountSwitchMessage sharedMessage;

        private static AuthenticateResponse pendingData;

        public static AccountSwitchMessage obtain(AuthenticateResponse response) {
            if (sharedMessage == null) {
                sharedMessage = new AccountSwitchMessage();
            }
            pendingData = response;
            sharedMessage.disable();
            return sharedMessage;
        }

        public static AuthenticateResponse getPendingData() {
            return pendingData;
        }

    }
}

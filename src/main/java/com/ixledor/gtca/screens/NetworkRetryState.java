/*
 * Base for screens that retry a settings request after a network problem. Pressing the status
 * control shows the error popup, sends the request and schedules two timer commands, one after the
 * minimum delay and one after the maximum. The state ends only after the minimum delay has passed
 * and a response has arrived. A successful ApplicationResponse then calls endState and pops the
 * state; any other result returns to the loading view.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.IndicatorManager;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.RequestResult;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.Bounds;
import com.rennonex.mvc.BoundsLocator;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.api.response.ApplicationResponse;

public abstract class NetworkRetryState extends BaseState implements ResponseCallback, ValueListener {

    /**
     * These ids are static, so every subclass schedules the same timer commands.
     */
    static final int retryTimerId = IdGenerator.nextId();

    private static final int timeoutTimerId = IdGenerator.nextId();

    private final int stateId;

    /**
     * delayElapsed and responseReceived are the two halves of the end condition; tryEndDelayState
     * acts only when both are true.
     */
    private boolean delayElapsed = false;

    private boolean responseReceived = false;

    private ErrorState networkError;

    private ParsedResponse networkResponse;

    /**
     * These defaults (500 ms and 30000 ms) hold until showScreen reads the network timeouts model;
     * a key that is null in the model keeps the current value.
     */
    private int minimumDelayMs = 500;

    private int maximumDelayMs = 1000 * 30; // 30sec

    private RequestResult pendingRequest;

    public NetworkRetryState(int id, int ref,BaseGameActivity game, int statusId, boolean clearOnEnter) {
        super(id, ref, game, clearOnEnter);
        stateId = statusId;
    }

    private void setRetryVisible(boolean vis) {
        Labeled ctrl = getDispatcher().getLabeled();
        if (vis) {
            ctrl.dispatch(stateId,"");
        } else {
            Localizer.translateInto(ctrl, stateId,"gtca__disconnected_retry_button");
        }
    }

    private void setLoadingVisible(boolean vis) {
        Labeled ctrl = getDispatcher().getLabeled();
        ctrl.setFlag(stateId,vis);
    }

    @Override
    protected void showScreen(ScreenController screen) {
        super.showScreen(screen);

        Model timeouts = ModelRegistry.getNetworkTimeouts();
        if (timeouts != null) {
            if (!timeouts.isNull("minimumdelayms")) {
                minimumDelayMs = ModelRegistry.getNetworkTimeouts().getMinimumDelayMs();
            }
            if (!timeouts.isNull("maximumdelayms")) {
                maximumDelayMs = ModelRegistry.getNetworkTimeouts().getMaximumDelayMs();
            }
        }
    }

    private void tryEndDelayState() {
        Logger.info(" call endDelayState()");

        // For example, take a 500 ms minimum. A response after 200 ms waits here, and the timer at
        // 500 ms finishes the check. A response after 800 ms finishes the check itself.
        if (delayElapsed && responseReceived) {
            if ( networkError.isStrictOrOk() && networkResponse instanceof ApplicationResponse) {
                endState();

                // Pops only if this state is still the current one after endState has run.
                if (getMachine().getCurrent().getId() == getId()) {
                    popNow();
                }

                IndicatorManager.hide();
            } else {
                abortDelayState();
            }
        }
    }

    public abstract void endState();

    @Override
    public void notifyWithData(int msg, Object data) {
        super.notifyWithData(msg, data);

        resetDelayState();
    }

    /**
     * Runs on every enter. It clears both flags and the stored result, shows loading, and cancels
     * and drops any request still in flight.
     */
    private void resetDelayState() {
        delayElapsed = false;
        responseReceived = false;
        setLoadingVisible(true);
        setRetryVisible(false);
        networkResponse = null;
        networkError = null;
        if (pendingRequest != null && pendingRequest.handle != null) {
            pendingRequest.handle.cancelRequest();
            pendingRequest = null;
        }
    }

    /**
     * Unlike resetDelayState, this keeps pendingRequest and the stored result and cancels nothing.
     */
    private void abortDelayState() {
        delayElapsed = false;
        responseReceived = false;
        setLoadingVisible(true);
        setRetryVisible(false);
        IndicatorManager.hide();
    }

    private void showErrorScreen() {
        setLoadingVisible(false);
        setRetryVisible(true);
        IndicatorManager.show(buildErrorPopup());
    }

    private Bounds buildErrorPopup() {
        BaseGameActivity game = getGame();
        BoundsLocator locator = game.getBoundsLocator();
        if (locator != null) {
            return locator.findBounds(stateId,null);
        }
        return null;
    }

    @Override
    public void onEvent(FlagState event) {
        super.onEvent(event);
        if (event instanceof AppCommand) {
            AppCommand command = (AppCommand) event;
            if (command.command == retryTimerId) {
                delayElapsed = true;
                tryEndDelayState();
            } else if (command.command == timeoutTimerId) {
                abortDelayState();

                // abortDelayState has just cleared delayElapsed, so the -99 error is only stored
                // by onResponse and does not end the state.
                if (pendingRequest != null && pendingRequest.handle != null) {
                    pendingRequest.handle.cancelRequest();
                    onResponse(null, new ErrorState(-99, "Timeout on network retry."));
                }
            }
        }
    }

    @Override
    public void onResponse(ParsedResponse response, ErrorState error) {
        Logger.info(" call onNetworkResponseReceived()");
        networkResponse = response;
        networkError = error;
        responseReceived = true;
        tryEndDelayState();
    }

    /**
     * Shows the indicator without bounds and requests the settings with this state as the
     * callback; MaintenanceState overrides this to clear its flag first.
     */
    protected RequestResult createRequest() {
        Papi papi = getGame().getServerApi();
        BaseGameActivity game = getGame();
        IndicatorManager.show(null);
        return papi.getSettings(this,null);
    }

    @Override
    public void notifyPlain(int msg) {
        super.notifyPlain(msg);

        IndicatorManager.hide();
    }

    @Override
    public void onValue(int i) {
        if (i == stateId) {
            startDelayedRetry();
        }
    }

    public void startDelayedRetry() {
        showErrorScreen();

        // Only responseReceived is cleared; delayElapsed keeps its value. The timers are scheduled
        // only when the request reports an ok status, and otherwise the view returns to loading at
        // once.
        responseReceived = false;
        pendingRequest = createRequest();

        if (pendingRequest != null && pendingRequest.status.isStrictOrOk()) {
            getMachine().scheduleEvent(AppCommand.getCached(retryTimerId),minimumDelayMs);
            getMachine().scheduleEvent(AppCommand.getCached(timeoutTimerId),maximumDelayMs);
        } else {
            abortDelayState();
        }
    }
}

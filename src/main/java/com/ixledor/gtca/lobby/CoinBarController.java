/*
 * Runs the coin and level bar: the buy button shows the coin balance, the level label shows the
 * level number, one label shows the XP percent and a progress bar moves toward that percent.
 * onCreate registers this controller for clicks and as an observer of the user balance, the user
 * xp and the level model. Model changes arrive in handle, which updates the balance and level
 * labels and calls refresh when xp or maxxp changed. refresh sets a new target and schedules a
 * repeating timer whose isSatisfied ticks call animateStep. stopTimer runs on pause, on resume and
 * before each restart, so only one tracked timer exists.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.LobbyState;
import com.ixledor.gtca.screens.SlotGameState;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Timers;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;
import com.rennonex.core.log.android.Logger;
import com.rennonex.core.callback.TaskHandle;

public class CoinBarController extends ScreenController implements ValueListener, EventHandler, Timers.Condition {
    /**
     * Ids come from IdGenerator when the class loads and are shared by every instance; they serve
     * as widget keys and as the click sources compared in onValue.
     */
    public static final int BUY_COINS_BUTTON = IdGenerator.nextId();
    public static final int LEVEL_LABEL = IdGenerator.nextId();
    public static final int PERCENT_LABEL = IdGenerator.nextId();
    public static final int ANIMATION_LABEL = IdGenerator.nextId();
    public static final int PROGRESS_BAR = IdGenerator.nextId();
    public static final int LEVEL_BAR_VALUE = IdGenerator.nextId();

    /**
     * Handle of the repeating animation task, or null when no animation is tracked; startTimer and
     * stopTimer change it only inside synchronized(this).
     */
    private TaskHandle animationTimer;
    /**
     * Whole-number percent the bar eases toward, truncated in refresh from getXpProgress, for
     * example 42.7 becomes 42.
     */
    private int targetPercent;
    /**
     * Fractional value the bar shows at the moment; refresh seeds it from the meter so a new
     * animation starts where the bar already is.
     */
    private float displayedPercent;

    public CoinBarController(State state, int priority) {
        super(state, priority);
    }

    /**
     * Gates the level offer: returns false when the next level has no "credits" entry, when there
     * is no level, when maxxp is 1, or when the session has no "configuredgames" yet.
     */
    private boolean canBuyCoins() {
        if (ModelRegistry.getNextLevel().getRaw("credits") == null) {
            return false;
        }

        if (ModelRegistry.getLevel() == null) {
            // just to be sure, so we don't throw an NPE below
            return false;
        }

        // A level whose maxxp is 1 offers no purchase.
        if (1 == (Integer) ModelRegistry.getLevel().getRaw("maxxp")) {
            return false;
        }

        Object gameList = ModelRegistry.getSession().getRaw("configuredgames");
        if (gameList == null) {
            // game list not yet filled
            return false;
        } else {
            return true;
        }
    }

    private boolean animateStep() {
        // eases the displayed value towards the target; returns true while still moving
        displayedPercent += 0.2F * (targetPercent - displayedPercent);
        boolean flag;
        // Once the gap is within half a point, the value snaps to the exact target. Without this,
        // truncation would leave the bar short: 79.6 would show as 79 instead of 80.
        if (Math.abs(displayedPercent - targetPercent) > 0.5) {
            flag = true;
            // The cast truncates, so 56.9 shows as 56 while the animation is still running.
            getMeter().setPairValue(PROGRESS_BAR, (int) displayedPercent);
        } else {
            flag = false;
            displayedPercent = targetPercent;
            getMeter().setPairValue(PROGRESS_BAR, targetPercent);
        }
        return flag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        host.show(PROGRESS_BAR);

        // Placeholder texts; onEnter replaces them with the real balance and level.
        host.setText2(BUY_COINS_BUTTON, null, "Buy Coins (Bar)");
        host.setText2(LEVEL_LABEL, null, "current level number");
        host.setTitle(PERCENT_LABEL, null);
        host.setTitle(ANIMATION_LABEL, null);

        // Clicks on this screen's widgets are routed to onValue.
        getLabeled().setValueListener(this);

        // Changes to user balance and user xp reach handle with a model named "user"; changes to
        // level reach it with a model named "level".
        Model.getInstance().addObserver(this, ModelRegistry.join("user", "balance"));
        Model.getInstance().addObserver(this, ModelRegistry.join("user", "xp"));

        Model.getInstance().addObserver(this, "level");
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        stopTimer();
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        // Observers report only later changes, so every entry fills the labels and the bar from
        // the current models.
        updateBalanceLabel();
        updateLevelLabel();
        refresh();
    }

    @Override
    public void handle(Model payload) {
        boolean needlineUpdate = false;

        String modelname = payload.getName();
        // A balance change only relabels the buy button; an xp change marks the bar for refresh.
        if ("user".equals(modelname)) {
            if (payload.isDirty("balance")) {
                updateBalanceLabel();
            }
            needlineUpdate = payload.isDirty("xp");
        }

        // A maxxp change also alters the percent, so it refreshes the bar; a currentlevel change
        // only relabels.
        if ("level".equals(modelname)) {
            needlineUpdate = needlineUpdate | payload.isDirty("maxxp");
            if (payload.isDirty("currentlevel")) {
                updateLevelLabel();
            }
        }

        if (needlineUpdate) {
            refresh();
        }
    }

    /**
     * Reads the XP percent once and uses it for both the text and the bar target. When the owner
     * is a launched SlotGameState, it also signals the animation label.
     */
    void refresh() {
        float percent = ModelRegistry.getXpProgress();
        if (getOwner() instanceof SlotGameState) {
            if (((SlotGameState) getOwner()).getLaunchState() == SlotGameState.LaunchState.LAUNCHED) {
                getWidget().dispatch(ANIMATION_LABEL, "start the animation");
            }
        }
        // "%.0f" rounds to a whole number, so 42.7 shows as "43%", while the bar target below
        // truncates it to 42.
        getWidget().dispatch(PERCENT_LABEL, String.format("%.0f%%",
                percent));

        // If the bar is still moving, stopTimer cancels the old task and jumps the bar to the old
        // target. The meter value read next is then that old target, and the new animation starts
        // from it.
        stopTimer();

        targetPercent = (int) percent;
        displayedPercent = getMeter().getPairValue(PROGRESS_BAR);
        // Schedules a timer only when the new target differs from what is shown.
        startTimer();
    }

    @Override
    public void onValue(int source) {
        Logger.info("click (BarController): " + source);
        if (source == BUY_COINS_BUTTON) {
            // LobbyState.loginAllowed chooses between the plain buy command and the buy-with-login
            // command.
            if (!LobbyState.loginAllowed) {
                getOwner().getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.BUY_COINS));
            } else {
                getOwner().getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.BUY_COINS_WITH_LOGIN));
            }
        } else if (source == LEVEL_LABEL) {
            // A level label click opens the level offer only when canBuyCoins allows it.
            if (canBuyCoins()) {
                getOwner().getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.SHOW_LEVEL_OFFER));
            }
        }
    }

    /**
     * Clears the handle whenever one exists. Only when the bar has not reached its target does it
     * also cancel the task and set the bar to the target, so callers always leave the bar at
     * targetPercent.
     */
    public void stopTimer() {
        synchronized (this) {
            if (animationTimer != null) {
                // The int target widens to float here; once animateStep has snapped, the two are
                // equal.
                if (targetPercent != displayedPercent) {
                    // kill old timer!
                    animationTimer.cancel();

                    getMeter().setPairValue(PROGRESS_BAR, targetPercent);
                }
                animationTimer = null;
            }
        }
    }

    @Override
    public void onPause(int state) {
        super.onPause(state);
        stopTimer();
    }

    /**
     * Runs isSatisfied every 20 Timers units on the owner's scheduler. When the bar already equals
     * the target, nothing is scheduled and animationTimer is left unchanged.
     */
    public void startTimer() {
        synchronized (this) {
            if (targetPercent != displayedPercent) {
                animationTimer = Timers.scheduleRepeat(getOwner().getRegistry()
                        .getScheduler(), this, 20);
            }
        }
    }

    @Override
    public boolean isSatisfied() {
        // The tick reports true while the bar is still moving and false once it has snapped to the
        // target.
        return animateStep();
    }

    void updateLevelLabel() {
        getLabeled().dispatch(LEVEL_LABEL,
                String.valueOf(ModelRegistry.getLevel().getCurrentLevel()));
    }

    void updateBalanceLabel() {
        // With a null balance the buy button keeps its earlier text.
        Long balance = ModelRegistry.getUser().getBalance();
        if (balance != null) {
            // The balance is formatted by the activity's duration formatter. The context must be a
            // BaseGameActivity, otherwise the cast throws.
            String localizedBalance = ((BaseGameActivity) getContext()).getDurationFormatter().formatDuration(
                    balance);
            getLabeled().dispatch(BUY_COINS_BUTTON, localizedBalance);
        }
    }

    /**
     * confirm and dismiss forward to the host, which must implement Confirmable; otherwise the
     * cast throws ClassCastException.
     */
    public void confirm() {
        ((Confirmable) getHost()).onConfirm();
    }

    public void dismiss() {
        ((Confirmable) getHost()).onDismiss();
    }

}

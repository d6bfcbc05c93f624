/*
 * Drives a player's casino game session on the client and decides which lobby dialog to show:
 * payin, reality check, limit, message, max win, session-time settings or the round replay bar.
 * Server state arrives through applyStateCodes and onServerMessage and is stored in session fields
 * such as balance, currency, limits and round flags. It is acted on after each state update in
 * initGameStateCleanup and on each tick in onTimerTick. A dialog that cannot open while the game
 * table is active or another dialog is shown is recorded in a pending flag and opened later by
 * checkPendingStates or onDialogClosed. Outgoing requests pass through sendRequest, which times
 * the round trip, counts requests and re-arms a 7800000 ms (130 minute) round or idle timeout.
 * onDispose2 must run before buildGameGui, because it creates the dialog factory and the watchdog
 * that buildGameGui uses.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.events.IdCasinoEvent;
import com.rennonex.casinolobbymanager.client.events.IntCasinoEvent;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.SkinOptions;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.e.a.actions.SetPositionTask;
import com.rennonex.animation2.EaseCurve;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.LogicEvent;
import com.rennonex.input.event.ScreenEvent;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.SliderPanel;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextField;
import com.rennonex.mux.clientlib.MessageListener;
import com.rennonex.mux.clientlib.MuxConnection;

import java.util.Hashtable;
import java.util.Vector;

public abstract class ClientCasinoStandardApplet extends ClientCasinoApplet implements MessageListener {
    /**
     * Logger for the lobby client channel; its logInfo and logVerbose flags gate the more detailed
     * messages below.
     */
    private static final Logger log2 = Check.getChannel("casinolobbymanager.client");

    /**
     * Label showing the session summary.
     */
    private SpacedLabel summaryLabel;

    /**
     * Panel with three status lines (total bets, money won, net win), created lazily by
     * updateSummaryPanel and reused while it is alive.
     */
    private Container summaryContainer;

    /** the session balance, in application units. */
    private double balance;

    /**
     * Factor passed to formatAmountWith; it starts from the CURRENCYFACTOR parameter ("100.0") and
     * is replaced by state code C or server message 30, and a 0.0 from code C becomes 100.0.
     */
    private double currencyFactor;

    /**
     * Currency code from the CURRENCY parameter, code C or message 30; while it is null,
     * formatAmount returns an empty string.
     */
    private String currency;

    /**
     * true if the game session was loaded.
     */
    private boolean gameLoaded;

    /** is the session running a deep wallet? */
    private boolean deepWallet;

    /**
     * Gate for autoPayin and canPayin: set back to true on each state update unless code A carries
     * '0', and cleared after an auto payin is sent or when a balance arrives while a payin is
     * pending.
     */
    private boolean autoPayEnabled;

    /** If true, the server has reported a maximum round win. */
    private boolean maxWinReached;

    /**
     * Text after the flag character of state code F, "0" when no F code came; it is published as
     * the MAXIMUMROUNDWIN variable.
     */
    private String maxWinText;

    /**
     * stakeRate, stakeAmount and stakeText come from fields 1 to 3 of state code L; stakeRate goes
     * back to -1 on every state update.
     */
    private double stakeRate;

    private String stakeText;

    private double stakeAmount;

    /**
     * Seconds already spent in the session, from field 1 of code T; they back-date roundStartTime
     * so the session clock keeps counting across a reload.
     */
    private int sessionSeconds;

    /**
     * totalBet and totalWon come from code T and feed the summary and the reality check; the net
     * win is totalWon - totalBet.
     */
    private double totalBet;

    private double totalWon;

    /**
     * Game id from code R, empty when absent; a change triggers onResultReceived.
     */
    private String roundId;

    /**
     * Game time in ms (as from getTime) at which the timed reality check is due; 0 disables it.
     */
    private int nextRealityCheckTime;

    /**
     * Rounds closed since the last round-based reality check; each open-to-closed round transition
     * adds one, and showBetLimitDialog resets it.
     */
    private int roundsSinceCheck;

    /**
     * Interval in ms, the configured minutes times 60000: 30 minutes gives 1800000, and 0 disables
     * the timed check.
     */
    private int realityCheckInterval;

    /**
     * Number of closed rounds between reality checks; 0 disables the round-based check.
     */
    private int realityCheckRounds;

    /**
     * Player's reality-check opt-in; while false only blocking checks are shown. The checkbox
     * button toggles it and sends it as the realitycheck property.
     */
    private boolean realityCheckEnabled;

    /**
     * Set when a payin request is sent and cleared by the next state cleanup or balance update;
     * together with balanceAtPayin it detects a payin that left the balance unchanged.
     */
    private boolean payinPending;

    /**
     * Set and cleared within initGameStateCleanup; while set, autoStartRound and the payin view
     * opened from it treat the last payin as failed.
     */
    private boolean payinFailed;

    private double balanceAtPayin;

    /** The payin dialog. */
    private NoOpView payinDialog;

    /**
     * Settings view whose three minute values feed the reality-check interval and opcode 36; built
     * in buildGameGui.
     */
    private MinutesSelector sessionTimeDialog;

    /** Time out for the round (forced exit). */
    private Runnable roundTimeoutTask;

    /** Idle timeout for leave game (no requests from the client). */
    private Runnable idleTimeoutTask;

    /**
     * Pending payintimeout callback, posted for 600000 ms (10 minutes) when the payin view opens.
     */
    private Runnable payinTimeoutTask;

    /** Warning before the session time expires. */
    private Runnable sessionExpireTask;

    /** The label in the replay dialog, displaying the round count. */
    private SpacedLabel roundCounterLabel;

    /** The label in the replay dialog, displaying the round information. */
    private SpacedLabel amountLabel;

    /**
     * Music state, read from ismusicactive in onDispose2 and flipped only by resizeTables.
     */
    private boolean musicOn;

    /** Factory for the lobby dialogs, created by derived class. */
    private LobbyContext dialogFactory;

    /**
     * Set while the replay bar slides out and cleared by the next server message; with
     * replayPending it blocks replay input through isReplayBlocked.
     */
    private boolean replayClosing;

    /**
     * Set while a replay round has been requested and not yet shown; server message 6 clears it
     * while the replay is open.
     */
    private boolean replayPending;

    /**
     * Game time of the last timed request, also restamped on every server message; deliver
     * measures the round trip from it.
     */
    private int requestSentTime;

    /**
     * First byte (the opcode) of the last timed request; -1 after an untimed request or a consumed
     * response-time report, and non-positive values suppress the delay logs.
     */
    private byte lastRequestId;

    /**
     * Watchdog created in onDispose2, started in buildGameGui and stopped in onGameEnd.
     */
    private ConnectionWatchdog refreshTimer;

    /**
     * -1 while a timed request awaits its first delivery; deliver then stores the measured delay,
     * and sendRequest reports a positive value with opcode 24 before the next timed request when
     * replay is available.
     */
    private int roundTripDelay;

    /**
     * Set by autoStartRound after it handled a low balance in a running session; while set, later
     * calls take the auto-rebuy branch instead of prompting again. Cleared when a round opens or
     * the replay bar opens.
     */
    private boolean roundRestart;

    /**
     * Limits reality checks to one per round: showRealityCheck sets it, and it is cleared when a
     * round opens or before the leave check.
     */
    private boolean realityCheckShown;

    /**
     * From forcerealitycheck; passed as the blocking flag, so the check appears even for an
     * opted-out player and without the opt-out checkbox.
     */
    private boolean forceRealityCheck;

    /**
     * Tracker created in onDispose2; it is told whether the user is watcher or player, gets
     * parameter 8 of message 8, and is marked when a payin is bought with a finished payin view.
     */
    private OmnitureTracker bottomBar;

    /** Set while the max win dialog is shown. */
    private boolean sessionOverride;

    /** Auto rebuy dialog displayed to the user. */
    private WinDisplayHelper autoRebuyDialog;

    /** Counts the customer impatience. */
    private ImpatienceDetector balanceTracker;

    /**
     * Impatience count last sent with opcode 35; it starts at -1 so the first sendBalanceUpdate
     * always sends.
     */
    private int lastSeenCounter;

    /**
     * Game time of the last sendBalanceUpdate; sendRequest sends another once 300000 ms (5
     * minutes) have passed.
     */
    private int lastBalanceCheckTime;

    /**
     * minBet to wageredLimit come from fields 1 to 5 of the text after the letter of state code M;
     * a zero minBet or maxBet makes the getters fall back to their defaults.
     */
    private int minBet;

    private int maxBet;

    /**
     * Smallest payin; autoPayin, canPayin and hasPayinBalanceCheck refuse any amount below it.
     */
    private int minPayin;

    /**
     * 0 means no payin limit (hasPayinLimit); otherwise the remaining payin is payinLimit -
     * wageredLimit, e.g. 10000 - 9800 = 200.
     */
    private int payinLimit;

    /**
     * Also updated by the fourth parameter of server message 30; isLowCredit compares the balance
     * with 30% of it, so 1000 warns at a balance of 300 or less.
     */
    private int wageredLimit;

    /**
     * -1 means no override; otherwise getMaxBet returns it only when it is below the session
     * maximum.
     */
    private int maxBetOverride = -1;

    /** The session id. */
    private String entitySessionId;

    /** Player Lobby Participation Id. */
    private String participationId;

    /** If true, a game round is open. */
    private boolean roundOpen;

    /**
     * From state code H; 0 means no limit (hasBetLimit). It selects the limit_reached message key,
     * and active types 2 and 3 also show the remaining amount.
     */
    private int limitType;

    /**
     * Single digit from code H selecting the limit_period message key.
     */
    private int limitPeriod;

    /**
     * The remaining amount shown in the limit dialog is limitAmount - limitUsed.
     */
    private int limitAmount;

    private int limitUsed;

    /**
     * Chooses the button the limit dialog keeps: true keeps Continue, false keeps Stop.
     */
    private boolean limitActive;

    /**
     * From code D, emptied on each state update; a value starting with "RETRY LATER" selects the
     * retry wording.
     */
    private String errorCode;

    /**
     * From code B, emptied on each state update; a value that parses as a number 0 or higher is
     * wrapped in the preventsessionstart message.
     */
    private String errorMessage;

    /**
     * 0-based index of the replayed round; the counter label shows roundIndex + 1.
     */
    private int roundIndex;

    private double bonusAmount;

    /**
     * Set by code X and cleared on each state update; it also gates the round-trip report in
     * sendRequest.
     */
    private boolean replayAvailable;

    /**
     * Shared host for the limit, message, max-win, responsible gaming and reality-check dialogs;
     * each opener clears it first, and the tag of its first child identifies the dialog shown.
     */
    private Container dialogRoot;

    /**
     * Layer for the watcher, replay or demo info bar; updateWatcherInfo fills it only while it and
     * overlayRoot are empty.
     */
    private Container watcherRoot;

    /**
     * Layer for the waiting-for-server bar.
     */
    private Container overlayRoot;

    /**
     * Host of the auto-rebuy display.
     */
    private Container payinRoot;

    private Container replayRoot;

    /**
     * Replay player bar; isReplayOpen is true while it is attached.
     */
    private Container replayDialog;

    /**
     * 0 until setDisplayMode is called; SCREEN_TYPE_3 hides the extra layer.
     */
    private int displayMode;

    /**
     * Game time in ms at which the session clock started; -1 after resetState, which forces a new
     * value on the next player state update.
     */
    private int roundStartTime;

    /**
     * Timed requests since the last log flush.
     */
    private int requestCount;

    /**
     * Game time of the last request-count flush, used for the 5-minute rule in sendRequest.
     */
    private int lastRequestCountTime;

    /** If true, the game menu has been bound to this applet. */
    private boolean gameMenuOpened;

    /**
     * The remaining session time as received from the server. If the time is unknown, the value
     * is set to -1.
     */
    private int sessionTimeoutMs;

    /**
     * Set once state code G arrives; it enables the session expiry checks in onTimerTick.
     */
    private boolean hasSessionTimeout;

    /**
     * Set when the session expiry message is shown, so onTimerTick shows it only once per session.
     */
    private boolean sessionTimeWarned;

    /**
     * Expiry warning held back because the table was active or replay input blocked;
     * checkPendingStates shows it.
     */
    private boolean sessionTimePending;

    /**
     * Expiry warning held back because a dialog was open; onDialogClosed shows it.
     */
    private boolean sessionTimeDeferred;

    /**
     * Set when the low-credit message is shown; cleared once the balance exceeds both the max bet
     * and wageredLimit.
     */
    private boolean lowBalanceWarned;

    /**
     * Low-credit check held back while the session was limited; checkPendingStates runs it again.
     */
    private boolean pendingBalanceCheck;

    /**
     * Low-credit check held back while a dialog was open; onDialogClosed runs it again.
     */
    private boolean pendingLossCheck;

    /**
     * Set when message 39 arrives while a dialog is open; closeMaxSessionTime then opens the
     * held-back dialog.
     */
    private boolean pendingSessionLimit;

    /**
     * Lobby menu built from the factory's lobby root, or bound later from the root view by
     * refreshControls; in big-button mode it stays hidden until toggled.
     */
    private LobbyButtonPanel gameMenu;

    private LobbyButtonPanel infoMenu;

    /**
     * Button built into the game menu's parent, present only when the factory's createOverlay
     * returns a descriptor.
     */
    private StatefulGroup bigButton;

    private StatefulGroup smallButton;

    private Container overlay;

    /**
     * The replay controls below are looked up by tag in openReplay each time the bar is built.
     */
    private StatefulGroup forwardButton;

    private StatefulGroup backButton;

    private StatefulGroup skipButton;

    private StatefulGroup replayCloseButton;

    /**
     * Optional slider whose knob range is 0 to the round count minus 1 and whose value follows
     * roundIndex.
     */
    private SliderPanel roundSlider;


    /**
     * Builds a reality-check style dialog from dialogFrame into root and fills its labels. It
     * returns false without touching root when the player opted out and the call is not blocking,
     * or when a check was already shown this round. gameTime is in seconds: 5400 gives "1:30",
     * with the minutes padded and the hours not. A blocking call removes the opt-out checkbox and
     * its text; otherwise the checkbox shows realityCheckEnabled. Callers still activate rootLayer
     * and call onDialogOpened when it returns true.
     */
    private boolean showRealityCheck(Container root, ContainerDescriptor dialogFrame, int gameTime, double bet, double win,
            boolean blocking) {
        if (!realityCheckEnabled && !blocking) {
            return false;
        }
        if (realityCheckShown) {
            return false;
        }
        // Set before building, so a second trigger in the same round returns false.
        realityCheckShown = true;
        root.removeAll();

        Container frame = (Container) dialogFrame.createElement(root, getManager());
        // Centres the dialog horizontally and keeps the vertical position from its descriptor.
        frame.setPosition(root.getWidth() / 2 - frame.getWidth() / 2, frame.getY());
        int gameMins = gameTime / 60 % 60;
        int gameHours = gameTime / 3600;
        String title = "" + gameHours + ":" + (gameMins < 10 ? "0" : "") + gameMins;
        String messageText = messages.formatSingle("realitycheckmessage1", title);
        SpacedLabel title2 = (SpacedLabel) root.findById(LobbyContext.REALITY_CHECK_TEXT);
        if (Widget.isAlive(title2)) {
            title2.setText(messageText);
        }

        title = messages.formatSingle("realitycheckmessage4", "" + realityCheckRounds);
        title2 = (SpacedLabel) root.findById(LobbyContext.LIMIT_CONTINUE_TEXT);
        if (Widget.isAlive(title2)) {
            title2.setText(title);
        }

        String s1 = formatAmount(bet, false);
        String s2 = formatAmount(win, false);
        String s3 = formatAmount(win - bet, false);
        SpacedLabel messageLabel = (SpacedLabel) root.findById(LobbyContext.REALITY_CHECK_DETAILS_TEXT);
        if (Widget.isAlive(messageLabel)) {
            title = messages.formatString("realitycheckmessage2", s1, s2);
            // With showsessionsummary the three-line summary replaces the two-amount text, e.g.
            // bets 200 and wins 150 add a net line of -50.
            if (getBoolParam("showsessionsummary", false)) {
                title = messages.formatSingle("summary_totalbets", s1) + "\n" +
                        messages.formatSingle("summary_totalmoneywon", s2);

                title += "\n" + messages.formatSingle("summary_winbalance", s3);
            }

            messageLabel.setText(title);
        }
        if (!blocking) {
            StatefulGroup realityToggle = (StatefulGroup) root.findById(LobbyContext.CHECKBOX_BUTTON);
            if (Widget.isAlive(realityToggle)) {
                setRealityCheckButtons(realityToggle);
            }
        }
        else {
            Widget.destroy(root.findById(LobbyContext.CHECKBOX_BUTTON));
            Widget.destroy(root.findById(LobbyContext.REALITY_CHECK_CHECKBOX_TEXT));
        }

        return true;
    }

    /**
     * Shows the low-credit warning or holds it back: while the session is limited it sets
     * pendingBalanceCheck for checkPendingStates, and while a dialog is open it sets
     * pendingLossCheck for onDialogClosed. The message appears only if isLowCredit still holds at
     * that moment, and lowBalanceWarned then stops onTimerTick from repeating it.
     */
    private void checkTimedRealityCheck() {
        if (isSessionLimited()) {
            pendingBalanceCheck = true;
        }
        else if (isDialogOpen()) {
            pendingLossCheck = true;
        }
        else {
            if (isLowCredit()) {
                lowBalanceWarned = true;
                showMessage(messages.getString("sessionexpires_credit"), true);
            }
        }
    }

    /**
     * Puts a one-line info bar into watcherRoot only when watcherRoot and the waiting overlay are
     * both empty, so the two bars never stack. Demo text wins over replay text, which wins over
     * the watcher text.
     */
    private void updateWatcherInfo() {
        if (Widget.isAlive(watcherRoot) && watcherRoot.getChildCount() <= 0 && overlayRoot.getChildCount() <= 0) {
            String watcher = messages.getString("watcherinfotext");
            String replay = isReplayOpen() ? messages.getString("replayinfotext") : watcher;
            String demo = isDemoMode() ? messages.getString("demoinfotext") : replay;

            Container message = (Container) dialogFactory.buildMessageBar().createElement(watcherRoot, getManager());
            message.onLayout(true, null);
            SpacedLabel messageLabel = (SpacedLabel) message.findById(LobbyContext.MESSAGE_TEXT);
            messageLabel.setText(demo);
        }
    }

    /**
     * Shows the timed reality check once getTime reaches nextRealityCheckTime and schedules the
     * next one a full interval from now rather than from the due time: due at 1800000, checked at
     * 1805000, interval 1800000 gives 3605000. With a zero interval nextRealityCheckTime becomes 0
     * and no further timed check follows. The schedule advances even when showRealityCheck
     * declines, so an opted-out player is not asked again before the next interval.
     */
    private void checkRoundRealityCheck() {
        if (dialogRoot != null && dialogRoot.isAttached()) {
            if (nextRealityCheckTime > 0) {
                int gameTime = getTime();
                if (gameTime >= nextRealityCheckTime) {
                    nextRealityCheckTime = realityCheckInterval > 0 ? gameTime
                            + realityCheckInterval : 0;
                    closePayinDialog();
                    // Elapsed seconds are measured from roundStartTime, which was back-dated by
                    // the server's sessionSeconds.
                    if (showRealityCheck(dialogRoot, dialogFactory.buildLargeRealityCheckDialog(), (getTime() - roundStartTime) / 1000, totalBet, totalWon, forceRealityCheck)) {
                        if (gameRoot.getActiveChild() == null) {
                            gameRoot.setActiveChild(rootLayer);
                        }
                        refreshControls();

                        onDialogOpened(dialogRoot.getChild(0).getTag());
                    }
                }
            }
        }
    }

    /**
     * Show the reality check after the configured number of rounds.
     */
    private void showBetLimitDialog() {
        if (dialogRoot != null && dialogRoot.isAttached()) {
            if (realityCheckRounds > 0 && roundsSinceCheck >= realityCheckRounds) {
                if (roundsSinceCheck > 0) {
                    // The counter resets before showing, so the next check comes
                    // realityCheckRounds closed rounds later even when showRealityCheck declines.
                    roundsSinceCheck = 0;
                    closePayinDialog();
                    if (showRealityCheck(dialogRoot, dialogFactory.buildLimitContinueDialog(), (getTime() - roundStartTime) / 1000, totalBet, totalWon, forceRealityCheck)) {
                        if (gameRoot.getActiveChild() == null) {
                            gameRoot.setActiveChild(rootLayer);
                        }
                        refreshControls();

                        onDialogOpened(dialogRoot.getChild(0).getTag());
                    }
                }
            }
        }
    }

    /**
     * Show the dialog telling the player that a configured limit has been reached.
     */
    private void showPayinError() {
        if (dialogRoot != null && dialogRoot.isAttached()) {
            closePayinDialog();
            Container errorDialog = dialogRoot;
            errorDialog.removeAll();
            Container container = (Container) dialogFactory.buildLimitChoiceDialog().createElement(errorDialog, getManager());
            container.setPosition(errorDialog.getWidth() / 2 - container.getWidth() / 2, container.getY());

            // Keys are built from the digits: limitType 3 and limitPeriod 1 use limit_reached3 and
            // limit_period1. An active type 2 or 3 limit of 5000 with 1200 used appends
            // formatAmountDefault(3800).
            String errorMessage = messages.formatSingle("limit_reached" + limitType,
                    messages.getString("limit_period" + limitPeriod));
            if (limitActive && (limitType == 3 || limitType == 2)) {
                errorMessage += "\r\n\n\n";
                errorMessage += messages.formatSingle("limit_detail", formatAmountDefault(limitAmount
                        - limitUsed));
            }
            SpacedLabel messageLabel = (SpacedLabel) errorDialog.findById(LobbyContext.LIMIT_TEXT);
            messageLabel.setText(errorMessage);

            // An active limit keeps only Continue, which closes the dialog; an inactive one keeps
            // only Stop, which leaves the game.
            if (limitActive) {
                errorDialog.findById(LobbyContext.STOP_BUTTON).setHidden(true);
            }
            else {
                errorDialog.findById(LobbyContext.CONTINUE_BUTTON).setHidden(true);
            }
            if (gameRoot.getActiveChild() == null) {
                gameRoot.setActiveChild(rootLayer);
            }

            onDialogOpened(errorDialog.getChild(0).getTag());
        }
    }

    /**
     * Show the error received from the server for the payin request.
     */
    private void showMaxWinDialog() {
        String text = messages.getString("payindescriptionerrortext");
        // A non-empty errorMessage overrides both defaults and, when it parses as a number 0 or
        // higher, is wrapped in preventsessionstart; otherwise a code starting with "RETRY LATER"
        // gets the retry text.
        if (errorCode.startsWith("RETRY LATER")) {
            text = messages.getString("errortext_retrylater");
        }
        if (errorMessage.length() > 0) {
            text = errorMessage;
            if (IntParser.parseIntOr(errorMessage, -1) >= 0) {
                text = messages.formatSingle("preventsessionstart", errorMessage);
            }
        }
        showMessage(text, true);
    }

    /**
     * While in the foreground, replaces dialogRoot's content with the max-win dialog and sets
     * sessionOverride, which keeps isGameTableActive true until the Stop button clears it.
     * MAXIMUMROUNDWIN is published whenever dialogRoot is attached, even when not in the
     * foreground.
     */
    private void showMaxWinDialog2() {
        if (dialogRoot != null && dialogRoot.isAttached()) {
            if (isForeground()) {
                sessionOverride = true;
                closePayinDialog();
                Container errorDialog = dialogRoot;
                errorDialog.removeAll();
                Container container = (Container) dialogFactory.buildMaxWinDialog().createElement(errorDialog,
                        getManager());
                container.setPosition(errorDialog.getWidth() / 2 - container.getWidth() / 2, container.getY());
                if (gameRoot.getActiveChild() == null) {
                    gameRoot.setActiveChild(rootLayer);
                }

                onDialogOpened(errorDialog.getChild(0).getTag());
            }
            setVariable("MAXIMUMROUNDWIN", maxWinText);
        }
    }

    /**
     * Creates the WinDisplayHelper on first use and presents it in payinRoot unless a presentation
     * is still running, so repeated requests do not restart one.
     */
    private void showAutoRebuy() {
        if (Widget.isAlive(payinRoot)) {
            if (autoRebuyDialog == null || !autoRebuyDialog.isRunning()) {
                if (autoRebuyDialog == null) {
                    autoRebuyDialog = new WinDisplayHelper(getLoader(), getViewport(), dialogFactory,
                            getManager(), getVersion());
                }
                autoRebuyDialog.presentWin(payinRoot);
            }
        }
    }

    /**
     * Net, bet and won amounts in brackets, each formatted by formatAmountDefault; bets 200 and
     * wins 150 give a net of -50.
     */
    private String formatSessionSummary() {
        return "[" + "Net:" + formatAmountDefault(totalWon - totalBet) + " " + "Bet:"
                + formatAmountDefault(totalBet) + " " + "Won:" + formatAmountDefault(totalWon) + "]";
    }

    /**
     * Opens the session-time settings view for server message 38, and does nothing when any dialog
     * is already open.
     */
    private void showMaxSessionTime() {
        if (!isDialogOpen()) {
            sessionTimeDialog.initControls();
            if (gameRoot.getActiveChild() == null) {
                gameRoot.setActiveChild(rootLayer);
            }
            onDialogOpened(LobbyContext.SETTINGS_PANEL);
        }
    }

    /**
     * Close session time dialog and show the pending session limit dialog if required.
     */
    private void closeMaxSessionTime() {
        if (isSessionTimeDialogOpen()) {
            sessionTimeDialog.disposeView();
            gameRoot.setActiveChild((Container) null);
            refreshControls();
            onDialogClosed(LobbyContext.SETTINGS_PANEL);
            // A session limit dialog held back by message 39 opens only after this view closes.
            if (pendingSessionLimit) {
                showPendingSessionLimit();
            }
        }
    }

    /**
     * Closes the payin view when active and frees the game root; dialog openers call it first so
     * the payin view is not left open under a new dialog.
     */
    private void closePayinDialog() {
        if (isPayinDialogOpen()) {
            payinDialog.update();
            gameRoot.setActiveChild((Container) null);
            refreshControls();
            onDialogClosed(LobbyContext.PAYIN_PANEL);
        }
    }

    /**
     * Open the replay dialog.
     */
    private void openReplay() {
        log2.trace("openReplayDialog");
        // Any previous bar is destroyed so only one replay bar exists.
        Widget.destroy(replayDialog);
        // Starts at round 0; onRoundHistoryReceived later selects the round to show.
        roundIndex = 0;
        // Builds the game GUI on first use, since dialogRoot and replayRoot are created there.
        if (gameView == null) {
            buildGameGui();
        }
        dialogRoot.removeAll();
        gameRoot.setActiveChild((Container) null);
        roundRestart = false;

        replayDialog = (Container) dialogFactory.buildPlayerBar().createElement(replayRoot, getManager());
        replayCloseButton = (StatefulGroup) replayDialog.findById(LobbyContext.PLAYER_EXIT_BUTTON);
        forwardButton = (StatefulGroup) replayDialog.findById(LobbyContext.FORWARD_BUTTON);
        backButton = (StatefulGroup) replayDialog.findById(LobbyContext.REWIND_BUTTON);
        skipButton = (StatefulGroup) replayDialog.findById(LobbyContext.PLAY_BUTTON);
        roundSlider = (SliderPanel) replayDialog.findById(LobbyContext.REPLAY_SLIDER);
        // The slider starts with range 0 to 1 at value 1; it and the buttons stay disabled until
        // updateReplayButtons enables them.
        if (Widget.isAlive(roundSlider)) {
            roundSlider.getKnob().setRange(0, 1);
            roundSlider.getKnob().setValue(1);
            roundSlider.getKnob().addListener(new AppletEventForwarder(this));
            roundSlider.setEnabled(false);
        }
        if (Widget.isAlive(replayCloseButton)) {
            replayCloseButton.setEnabled(false);
        }
        forwardButton.setEnabled(false);
        backButton.setEnabled(false);
        skipButton.setEnabled(false);

        roundCounterLabel = (SpacedLabel) replayDialog.findById(LobbyContext.PLAYER_TIME_LABEL_LEFT);
        amountLabel = (SpacedLabel) replayDialog.findById(LobbyContext.PLAYER_TIME_LABEL_RIGHT);

        // Outside replay mode the bar slides in over 200 ms from the nearer edge: from above when
        // its layout position is in the top half, else from below. SetPositionTask moves it
        // off-screen when the animation starts.
        if (!isReplayMode()) {
            PositionAnimator replayAnimator = new PositionAnimator(getLoader(), replayDialog,
                    replayDialog.getX(), replayDialog.getY(), 200, true);
            int origin = -replayDialog.getHeight() - 1;
            if (replayDialog.getY() > replayRoot.getHeight() / 2) {
                origin = replayRoot.getHeight() + replayDialog.getHeight() + 1;
            }
            replayAnimator.addStartListener(new SetPositionTask(replayDialog, replayDialog.getX(), origin));
            replayAnimator.setInterpolator(EaseCurve.sharpOut);
            replayAnimator.start();
        }

        if (dialogFactory.isVisibleByDefault()) {
            gameRoot.setActiveChild(rootLayer);
        }
        refreshControls();
        updateWatcherInfo();
        onDialogOpened(replayDialog.getTag());
    }

    /**
     * Close the replay dialog.
     */
    private void closeReplay() {
        if (isReplayOpen()) {
            log2.trace("closeReplayDialog");
            stopReplay();
            replayClosing = true;
            finishReplay();
            forwardButton.setEnabled(false);
            backButton.setEnabled(false);
            skipButton.setEnabled(false);

            // Slides out over 200 ms towards the nearer edge, the same rule as openReplay;
            // FinishGuiTask runs when the animation ends, and replayClosing blocks replay input
            // until the next server message.
            int destination = -replayDialog.getHeight() - 1;
            if (replayDialog.getY() > replayRoot.getHeight() / 2) {
                destination = replayRoot.getHeight() + replayDialog.getHeight() + 1;
            }
            PositionAnimator replayAnimator = new PositionAnimator(getLoader(), replayDialog,
                    replayDialog.getX(), destination, 200, true);
            replayAnimator.setInterpolator(EaseCurve.sharpIn);
            replayAnimator.addEndListener(new FinishGuiTask(replayDialog));
            replayAnimator.start();
            gameRoot.setActiveChild((Container) null);

            gameView.setBackground((ColorTransform) null);

            refreshControls();

            onDialogClosed(LobbyContext.PLAYER_BAR);
        }
    }

    /** Open pending session limit dialog (if required). */
    private void showPendingSessionLimit() {
        if (dialogRoot != null && dialogRoot.isAttached()) {
            if (isForeground()) {
                closePayinDialog();
                Container errorDialog = dialogRoot;
                errorDialog.removeAll();
                Container container = (Container) dialogFactory.buildResponsibleGamingDialog().createElement(errorDialog,
                        getManager());
                container.setPosition(errorDialog.getWidth() / 2 - container.getWidth() / 2, container.getY());
                if (gameRoot.getActiveChild() == null) {
                    gameRoot.setActiveChild(rootLayer);
                }

                onDialogOpened(errorDialog.getChild(0).getTag());
            }
            // Cleared even when not in the foreground, so a held-back dialog is dropped then.
            pendingSessionLimit = false;
        }
    }

    /**
     * Acts only for a player outside replay mode who is not blocked. Precedence reads (bets
     * possible and last payin not failed) or (restart flagged and session running); that case only
     * auto-rebuys when configured and affordable outside a deep wallet. Otherwise it flags
     * roundRestart and, outside a deep wallet, reports a reached payin limit, auto pays in, offers
     * the limit-stop reality check when nopayinbutton is allowed, or opens the minimum payin view.
     * In a deep wallet it only publishes TOOLITTLEMONEY.
     */
    private void autoStartRound() {
        if (isPlayer() && !isReplayMode() && !isBlocked()) {
            if (!isBetAtSetupState() && !payinFailed || roundRestart && isSessionRunning()) {
                if (isAutoRebuyEnabled() && hasPayinBalanceCheck() && !isDeepWallet()) {
                    autoPayin();
                }
            }
            else {
                if (isSessionRunning() && !payinFailed) {
                    roundRestart = true;
                }
                if (!isDeepWallet()) {
                    // With payinLimit 10000 and 9800 wagered, 200 remains; with minPayin 500 no
                    // payin fits, so mobile clients get TOOLITTLEMONEY and others a message whose
                    // only button leaves the game.
                    if (hasPayinLimit() && getRemainingPayin() < minPayin) {
                        if (lookup("mobile") != null && lookup("mobile").equals("1")) {
                            setVariable("TOOLITTLEMONEY", "" + getBalance());
                        }
                        else {
                            showMessage(messages.getString("error_maxpayinreached"), false);
                        }
                    }
                    else {
                        if (isAutoPayinEnabled()) {
                            autoPayin();
                        }
                        else {
                            if (isSessionRunning() && getManager().isAllowed("nopayinbutton")) {
                                if (showRealityCheck(dialogRoot, dialogFactory.buildLimitStopDialog(), (getTime()
                                        - roundStartTime) / 1000, totalBet, totalWon, true)) {
                                    if (gameRoot.getActiveChild() == null) {
                                        gameRoot.setActiveChild(rootLayer);
                                    }
                                    refreshControls();

                                    onDialogOpened(dialogRoot.getChild(0).getTag());
                                }
                            }
                            else {
                                requestPayinMinimum();
                            }
                        }
                    }
                }
                else if (isBetAtSetupState() && isSessionRunning()) {
                    setVariable("TOOLITTLEMONEY", "" + getBalance());
                }
            }
        }
    }

    /**
     * Update the label with the session summary.
     */
    private void updateSummaryLabel() {
        // Shown only when session info is visible outside demo mode; the label is created on
        // gameView once and reused.
        if (isSessionInfoVisible() && !isDemoMode() && Widget.isAlive(gameView) && messages != null) {
            String summary = formatSessionSummary();
            if (!Widget.isAlive(summaryLabel)) {
                summaryLabel = (SpacedLabel) dialogFactory.buildStatusLabel().createElement(gameView, getManager());
            }
            summaryLabel.setText(summary);
        }
    }

    /**
     * Initialize and update the panel with the session summary.
     */
    private void updateSummaryPanel() {
        if (Widget.isAlive(gameView) && messages != null) {
            if (!Widget.isAlive(summaryContainer)) {
                summaryContainer = (Container) dialogFactory.buildStatusLines().createElement(gameView, getManager());
            }
            String net = formatAmountDefault(totalWon - totalBet);
            String bets = formatAmountDefault(totalBet);
            String won = formatAmountDefault(totalWon);

            SpacedLabel label = (SpacedLabel) summaryContainer.findById(LobbyContext.STATUS_LINE_TOP);
            if (Widget.isAlive(label)) {
                label.setText(messages.formatSingle("summary_totalbets", bets));
            }
            label = (SpacedLabel) summaryContainer.findById(LobbyContext.STATUS_LINE_MIDDLE);
            if (Widget.isAlive(label)) {
                label.setText(messages.formatSingle("summary_totalmoneywon", won));
            }
            label = (SpacedLabel) summaryContainer.findById(LobbyContext.STATUS_LINE_BOTTOM);
            if (Widget.isAlive(label)) {
                label.setText(messages.formatSingle("summary_winbalance", net));
            }
        }
    }

    /**
     * The mobile feature also turns on auto payin.
     */
    private boolean isAutoPayinEnabled() {
        return getBoolParam("autopayin", false) || getManager().isAllowed("mobile");
    }

    private boolean isAutoRebuyEnabled() {
        return getBoolParam("autorebuy", false);
    }

    /** Write the counted requests to the log. */
    private void flushRequestCounter() {
        // The count and its timestamp are reset only after a log entry is written.
        if (requestCount > 0 && log2.logInfo) {
            log2.errorDetails("requestCounter", new String[] {"value", "" + requestCount});
            lastRequestCountTime = getTime();
            requestCount = 0;
        }
    }

    private boolean isRealityCheckBeforeLeave() {
        return getBoolParam("showrealitycheckbeforeleaving", false);
    }

    /**
     * The big button is enabled only when no dialog is open besides the game menu or the replay
     * bar, the game table is idle and replay input is not blocked. Without a factory-built menu,
     * refreshControls looks up a LOBBY_ROOT panel in the root view on each call until it finds
     * one; gameMenuOpened then stops further lookups.
     */
    private void refreshControls() {
        if (Widget.isAlive(bigButton)) {
            bigButton.setEnabled((!isDialogOpen() || isPayinPanelShown() || isReplayOpen())
                    && !isGameTableActive() && !isReplayBlocked());
        }
        if (Widget.isAlive(gameMenu)) {
            gameMenu.updateButtons();
        }
        else {
            // Bind a game menu found in the root view.
            if (!gameMenuOpened) {
                LobbyButtonPanel anyMenu = (LobbyButtonPanel) getRootView().findById(
                        LobbyContext.LOBBY_ROOT);
                if (anyMenu != null) {
                    gameMenu = anyMenu;
                    gameMenu.bindControls(this);
                    gameMenu.updateButtons();
                    gameMenuOpened = true;
                }
            }
        }
        if (Widget.isAlive(infoMenu)) {
            infoMenu.updateButtons();
        }
    }

    /**
     * Big-button mode: the bigbutton parameter or the mobile feature, unless onebutton is set.
     */
    private boolean isBigButton() {
        return (getBoolParam("bigbutton", false) || getManager().isAllowed("mobile"))
                && !getBoolParam("onebutton", false);
    }

    /**
     * A null lobby-root descriptor from the factory means the skin has no game menu.
     */
    private boolean hasNoGameMenu() {
        return dialogFactory.buildLobbyRoot() == null;
    }

    /**
     * Remove the pending timeout tasks.
     */
    private void cancelTimers() {
        if (idleTimeoutTask != null) {
            // Each reference is nulled after removal so it is not removed twice; sessionExpireTask
            // is handled separately in onTimerTick.
            postRunnable(idleTimeoutTask, false);
            idleTimeoutTask = null;
        }
        if (roundTimeoutTask != null) {
            postRunnable(roundTimeoutTask, false);
            roundTimeoutTask = null;
        }
        if (payinTimeoutTask != null) {
            postRunnable(payinTimeoutTask, false);
            payinTimeoutTask = null;
        }
    }

    /**
     * Use a "hidden" opcode to notify the server that the customer impatience counter has changed.
     */
    private void sendBalanceUpdate() {
        // Sends only when the count changed, but always restamps lastBalanceCheckTime so the
        // 5-minute interval in sendRequest starts again.
        int counter = balanceTracker.getImpatienceCount();
        if (counter != lastSeenCounter) {
            sendBytes(MuxConnection.encodeFields((byte) 35, new String[] {"" + counter}));
            lastSeenCounter = counter;
        }
        lastBalanceCheckTime = getTime();
    }

    /**
     * Send a request to the server to inject the specified amount.
     */
    private void requestPayin(double amount) {
        // The balance before the request lets initGameStateCleanup detect a payin that changed
        // nothing; opcode 25 goes through sendCommand, so the request is timed.
        payinPending = true;
        balanceAtPayin = balance;
        sendCommand(MuxConnection.encodeFields((byte) 25, new String[] {IntParser
                .formatDouble(amount)}));
    }

    /**
     * Show the message dialog with the given text.
     * 
     * @param title
     *            the message text
     * @param blocking
     *            true to hide the leave button, false to hide the close button
     */
    private void showMessage(String title, boolean blocking) {
        if (dialogRoot != null && dialogRoot.isAttached()) {
            closePayinDialog();

            Container errorDialog = dialogRoot;
            errorDialog.removeAll();
            // With displaymessages false no dialog is built and the game gets the text in
            // RECOVERABLE_ERROR_MESSAGE, yet dialogRoot is still cleared and the payin view
            // closed.
            if (!getBoolParam("displaymessages", true)) {
                setVariable("RECOVERABLE_ERROR_MESSAGE", title);
            }
            else {
                Container container = (Container) dialogFactory.buildLimitChoiceDialog().createElement(errorDialog,
                        getManager());
                container.setPosition(errorDialog.getWidth() / 2 - container.getWidth() / 2, container.getY());

                SpacedLabel messageLabel = (SpacedLabel) errorDialog.findById(LobbyContext.LIMIT_TEXT);
                messageLabel.setText(title);

                if (blocking) {
                    errorDialog.findById(LobbyContext.STOP_BUTTON).setHidden(true);
                }
                else {
                    errorDialog.findById(LobbyContext.CONTINUE_BUTTON).setHidden(true);
                }
                if (gameRoot.getActiveChild() == null) {
                    gameRoot.setActiveChild(rootLayer);
                }

                onDialogOpened(errorDialog.getChild(0).getTag());
            }

        }
    }

    /**
     * Convert a double to an integer, checking for an overflow.
     * 
     * @return the truncated int value, or {@link Integer#MAX_VALUE} for a positive overflow
     */
    private int toSafeInt(double value) {
        // The narrowing cast truncates toward zero: 12.9 gives 12 and -12.9 gives -12.
        int result = (int) value;
        if (result < 0 && value > 0) {
            result = Integer.MAX_VALUE;
        }
        return result;
    }

    /**
     * Resets the ZERO state to index 0 and sets the ONE state to 0 when the check is enabled or 1
     * when not, then resizes the button for the new state.
     */
    private void setRealityCheckButtons(StatefulGroup button) {
        button.setStateIndex(LayoutKind.ZERO, 0);

        if (realityCheckEnabled) {
            button.setStateIndex(LayoutKind.ONE, 0);
        }
        else {
            button.setStateIndex(LayoutKind.ONE, 1);
        }
        button.updateSize();
    }

    /**
     * Back needs a previous round, Play and Forward a next one, and the slider at least two
     * rounds; all of them also need interactive. With 5 rounds at index 4, Forward and Play are
     * disabled and the counter shows "5/5".
     */
    private void updateReplayButtons(boolean interactive) {
        if (isReplayOpen() && getTableCount() > 0) {
            backButton.setEnabled(interactive && roundIndex > 0);
            skipButton.setEnabled(interactive && roundIndex < getTableCount() - 1);
            forwardButton.setEnabled(interactive && roundIndex < getTableCount() - 1);
            if (Widget.isAlive(roundSlider)) {
                roundSlider.setEnabled(interactive && getTableCount() > 1);
            }
            if (Widget.isAlive(replayCloseButton)) {
                replayCloseButton.setEnabled(interactive);
            }
            roundCounterLabel.setText((roundIndex + 1) + "/" + getTableCount());
            amountLabel.setText(formatRoundAmount(toSafeInt(roundIndex), true));
        }
    }

    @Override
    protected void onDispose() {
        // Releases the trackers and flushes the request count before super.onDispose; the menu and
        // payin references are dropped after it.
        if (bottomBar != null) {
            bottomBar.dispose();
            bottomBar = null;
        }
        if (balanceTracker != null) {
            balanceTracker.release();
            balanceTracker = null;
        }

        flushRequestCounter();

        super.onDispose();

        gameMenu = null;
        infoMenu = null;
        payinDialog = null;
    }

    /**
     * @return true if the game is in game state.
     */
    @Override
    public boolean isGameTableActive() {
        // sessionOverride, set while the max-win dialog is shown, counts as an active table, so
        // payin and held-back dialogs stay blocked.
        return super.isGameTableActive() || sessionOverride;
    }

    /**
     * Perform a refresh when resuming the context.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Held-back dialogs are opened before the controls are refreshed.
        checkPendingStates();
        refreshAfterUpdate();
    }

    /**
     * Open the replay dialog as soon as the round history is received, and show the current (last)
     * round information.
     */
    @Override
    final void onRoundHistoryReceived() {
        super.onRoundHistoryReceived();
        /** auto-open replay dialog. */
        if (!isReplayOpen()) {
            openReplay();
        }

        int lastIndex = getTableCount();
        if (log2.logVerbose) {
            log2.verbose("roundhistoryreceived:" + lastIndex);
        }
        // Defaults to the latest round.
        roundIndex = lastIndex - 1;

        // Select the round given by the replay parameter.
        if (isReplayMode() && lastIndex > 0) {
            String replay = getParam("replay", "");
            String[] params = MiscUtil.split(replay, ",");
            // The round id is the third comma-separated field of the replay parameter, or the
            // second when there are only two; if no round matches, index 0 stays selected.
            String roundId = "";
            roundIndex = 0;
            if (params.length > 2) {
                roundId = params[2];
            }
            else if (params.length > 1) {
                roundId = params[1];
            }
            if (roundId.length() > 0) {
                for (int i = 0; i < getTableCount(); i++) {
                    if (getRoundId(i).equals(roundId)) {
                        roundIndex = i;
                        break;
                    }
                }
            }
        }
        if (Widget.isAlive(roundSlider)) {
            roundSlider.getKnob().setRange(0, lastIndex - 1);
            roundSlider.getKnob().setValue(roundIndex);
        }
        updateReplayButtons(false);

        if (lastIndex > 0) {
            stopReplay();
            // A round id of "0" closes the bar instead of showing a round.
            if (getRoundId(roundIndex).equals("0")) {
                closeReplay();
            }
            else {
                showRound(getRoundId(roundIndex), getRoundInfo(roundIndex), false);
            }
            // Blocks replay input until the requested round arrives.
            replayPending = true;
        }
        else {
            // With no history the bar closes outside replay mode; in replay mode it is destroyed
            // and a message whose only button leaves the game is shown.
            if (!isReplayMode()) {
                closeReplay();
            }
            else {
                replayCloseButton.setEnabled(true);
                if (Widget.isAlive(watcherRoot)) {
                    watcherRoot.removeAll();
                }
                Widget.destroy(replayDialog);
                showMessage(messages.getString("noroundhistory"), false);
            }
            replayPending = false;
        }
        refreshControls();
    }

    /**
     * Update the replay dialog timestamp when game client reports that the client
     * timestamps have changed.
     */
    @Override
    final void onTimeStampReceived() {
        log2.trace("notifyNewTimeStampReceived");
        amountLabel.setText(formatRoundAmount(toSafeInt(roundIndex), true));
    }

    @Override
    final void onNewRound() {
        super.onNewRound();
    }

    /**
     * Refresh everything when the GUI state changed.
     */
    @Override
    void onStateChanged() {
        super.onStateChanged();
        refreshControls();
    }

    /**
     * Overridable method for creation of objects in derived class.
     */
    @Override
    protected void buildGameGui() {
        super.buildGameGui();

        log2.trace("createGameGUI");

        // The five roots are created in rootLayer before the menus and views that depend on them.
        payinRoot = new Container(rootLayer);
        dialogRoot = new Container(rootLayer);
        watcherRoot = new Container(rootLayer);
        overlayRoot = new Container(rootLayer);
        replayRoot = new Container(rootLayer);
        if (!hasNoGameMenu()) {
            gameMenu = (LobbyButtonPanel) dialogFactory.buildLobbyRoot().createElement(
                    new Container(rootLayer), getManager());
            gameMenu.bindControls(this);
            gameMenuOpened = true;
        }
        payinDialog = new NoOpView(this, rootLayer);
        sessionTimeDialog = new MinutesSelector(this, rootLayer);

        ContainerDescriptor smallPanelFactory = dialogFactory.buildBottomLayer();
        if (smallPanelFactory != null) {
            infoMenu = (LobbyButtonPanel) smallPanelFactory.createElement(
                    new Container(rootLayer), getManager());
            infoMenu.bindControls(this);
        }

        if (dialogFactory.createOverlay() != null) {
            // Built into gameMenu's parent, so a skin with this descriptor must also supply a
            // lobby root; the menu starts hidden behind the big button.
            bigButton = (StatefulGroup) dialogFactory.createOverlay().createElement(gameMenu.getParent(),
                    getManager());
            gameMenu.setHidden(true);
        }
        if (dialogFactory.createFallbackOverlay() != null) {
            smallButton = (StatefulGroup) dialogFactory.createFallbackOverlay().createElement(gameMenu.getParent(),
                    getManager());
            smallButton.setHidden(true);
        }

        if (dialogFactory.buildExtraLayer() != null) {
            overlay = (Container) dialogFactory.buildExtraLayer().createElement(rootLayer, getManager());
            // displayMode 0 means no mode has been set yet, so the layer keeps its default
            // visibility.
            if (displayMode != 0) {
                overlay.setHidden(displayMode == ScreenEvent.SCREEN_TYPE_3);
            }
        }

        // The timed reality check counts from GUI creation, and the round counter restarts.
        nextRealityCheckTime = realityCheckInterval > 0 ? getTime() + realityCheckInterval : 0;
        roundsSinceCheck = 0;
        refreshTimer.start();
        // Cleared so that the next state update carrying code C counts as a fresh session load.
        gameLoaded = false;
        roundOpen = false;
    }

    @Override
    protected void initGameStateCleanup() {
        super.initGameStateCleanup();
        if (gameMenu != null) {
            gameMenu.refreshAll();
        }
        if (Widget.isAlive(infoMenu)) {
            infoMenu.refreshAll();
        }

        updateSummaryLabel();
        if (getBoolParam("showsessionsummary", false)) {
            updateSummaryPanel();
        }
        if (!isPlayer() || isReplayOpen()) {
            updateWatcherInfo();
            if (gameRoot.getActiveChild() == null) {
                gameRoot.setActiveChild(rootLayer);
            }
        }
        else {
            if (Widget.isAlive(watcherRoot)) {
                watcherRoot.removeAll();
            }
        }

        // A payin counts as failed when one was pending and the balance is exactly unchanged with
        // no error code or message, e.g. 500 before and 500 after.
        payinFailed = payinPending && balanceAtPayin == balance
                && errorCode.length() == 0 && errorMessage.length() == 0;
        if (payinFailed) {
            log2.verbose("tab:" + balanceAtPayin);
            log2.verbose("set:" + balance);
        }
        // Any pending payin ends here: the game returns to READY and the payin view closes.
        if (payinPending) {
            setVariable("GAME_MODE", "READY");
            closePayinDialog();
        }
        payinPending = false;
        // Precedence reads (no running session and no open round) or payinFailed; without errors
        // it may start the payin flow, and with errors it shows a message whose only button leaves
        // the game.
        if (!isSessionRunning() && !isRoundOpenState() || payinFailed) {
            if (errorCode.length() == 0 && errorMessage.length() == 0) {
                autoStartRound();
            }
            else {
                String error = errorMessage;
                if ("RETRY LATER".equals(errorCode)) {
                    int errorCounter = IntParser.parseIntOr(errorMessage, -1);
                    if (errorCounter >= 0) {
                        error = messages.formatSingle("preventsessionstart", errorMessage);
                    }
                }
                showMessage(error, false);
            }
        }
        payinFailed = false;
        // The limit dialog takes priority over the error message, and either opens only for a
        // player with no dialog open.
        if (isPlayer() && !isDialogOpen()) {
            if (hasBetLimit()) {
                showPayinError();
            }
            else if (errorCode.length() > 0 || errorMessage.length() > 0) {
                showMaxWinDialog();
            }
        }

        refreshControls();

        if (!isPlayer()) {
            bottomBar.markWatcher();
        }
        else {
            bottomBar.markPlayer();
        }
    }

    @Override
    protected void onGameEnd() {
        // Stops the watchdog and removes the idle, round and payin timeouts.
        super.onGameEnd();
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
        cancelTimers();
    }

    @Override
    protected final Container createInfoMessage(Container message) {
        return (Container) dialogFactory.buildMessageBar().createElement(message, getManager());
    }

    public final String formatAmount(double value, boolean currencySymbol) {
        return currency == null ? ""
                : formatAmountWith(value, currency, currencyFactor, currencySymbol, true);
    }

    /**
     * Acts only when interactive and canPayin allows it; an open game menu in big-button mode is
     * first handled as a click on bigButton.
     */
    public final void startPayin(int defaultMin, double defaultAmount) {
        if (isInteractive() && canPayin()) {
            if (isPayinPanelShown()) {
                onButtonClicked(bigButton);
            }
            setVariable("GAME_MODE", "PAYIN");
            payinDialog.setLayout(payinFailed, defaultMin, defaultAmount);

            if (gameRoot.getActiveChild() == null) {
                gameRoot.setActiveChild(rootLayer);
            }
            refreshControls();

            // Close the payin dialog if it stays open too long.
            cancelTimers();
            // cancelTimers also drops the round or idle timeout; the next timed request by a
            // player who is not waiting arms it again.
            payinTimeoutTask = new CallbackRunner(this, "payintimeout");
            postDelayed(payinTimeoutTask, 600000);
            onDialogOpened(LobbyContext.PAYIN_PANEL);
        }
    }

    /**
     * Hook called once from onDispose2 with the new factory; SkinOptions built from this applet is
     * applied to it.
     */
    protected void applyLobbyContext(LobbyContext factory) {
        new SkinOptions(this).applyTo(factory);
    }

    @Override
    protected void onButtonPressed(StatefulGroup button) {
        super.onButtonPressed(button);
    }

    /**
     * Handles string notifications, including the names posted through CallbackRunner in this
     * class (sessionexpires, payintimeout, roundtimeout, idletimeout).
     */
    @Override
    public void onNotify(Object source) {
        super.onNotify(source);

        if ("removesplashscreen".equals(source)) {
            // Sound follows issound (default on), and the first autoStartRound runs once the
            // splash container is gone.
            boolean soundOn = getBoolParam("issound", true);
            getAssets().setEnabled(soundOn);
            onStateChanged();
            Widget.destroy(getSplashContainer());
            autoStartRound();
        }
        if ("sessionexpires".equals(source)) {
            sessionExpireTask = null;
            // Same three-way choice as onTimerTick: hold back while the session is limited, hold
            // back while a dialog is open, else warn with a Continue-only message.
            if (isSessionLimited()) {
                sessionTimePending = true;
            }
            else if (isDialogOpen()) {
                sessionTimeDeferred = true;
            }
            else {
                sessionTimeWarned = true;
                showMessage(messages.getString("sessionexpires_time"), true);
            }
        }

        // Timeouts act only for a player with an active session.
        if (isPlayer() && isSessionActive()) {
            if ("payintimeout".equals(source)) {
                log2.verbose("payintimeout");
                // Check if we are still waiting for the payin to complete.
                if (isPayinDialogOpen()) {
                    closePayinDialog();
                    // A payin that timed out before any session started leaves the game; during a
                    // session only the payin view closes.
                    if (!isSessionRunning()) {
                        onGameEnd();
                        requestLeaveGame();
                    }
                }
            }
            else if ("roundtimeout".equals(source)) {
                log2.verbose("roundtimeout");
                requestExit();
            }
            else if ("idletimeout".equals(source)) {
                log2.verbose("idletimeout");
                onGameEnd();
                requestLeaveGame();
            }
        }
    }

    @Override
    public final void sendProperty(String key, String value) {
        // Opcode 5 with key and value, sent untimed, so it is not counted and sets lastRequestId
        // to -1.
        sendRequest(MuxConnection.encodeFields((byte) 5, new String[] {key, value}), false);
    }

    @Override
    public void deliver(Vector history) {
        // Measures once per timed request: roundTripDelay is -1 only after a timed send, so the
        // first delivery after it fixes the value. A delay of 3000 ms or more is logged with the
        // request opcode when the opcode is positive.
        int gameTime = getTime();
        if (roundTripDelay < 0) {
            roundTripDelay = gameTime - requestSentTime;
            if (roundTripDelay >= 3000) {
                if (lastRequestId > 0) {
                    if (log2.logInfo) {
                        log2.errorDetails("roundtripdelay>=3000", new String[] {"ReqId",
                                "" + (int) lastRequestId, "roundtripdelay", "" + roundTripDelay});
                    }
                }
            }
        }
    }

    @Override
    public void sendCommand(byte[] request) {
        // Commands are always timed and counted.
        sendRequest(request, true);
    }

    /**
     * Sends a request to the server and records the time.
     */
    public void sendRequest(byte[] request, boolean recordTime) {
        // Before a timed request, the last measured round trip is reported with opcode 24 when
        // replay is available; while a measurement is outstanding the value is -1 and nothing is
        // reported.
        if (recordTime && isSessionRunning() && isPlayer() && replayAvailable
                && roundTripDelay > 0) {
            sendBytes(MuxConnection.encodeFields((byte) 24, new String[] {"" + roundTripDelay}));
        }
        if (isSessionRunning() && isPlayer()) {
            int gameTime = getTime();
            // At most once per 300000 ms (5 minutes) the impatience count is sent ahead of the
            // request.
            if (gameTime - lastBalanceCheckTime >= 300000) {
                sendBalanceUpdate();
            }
        }
        sendBytes(request);
        if (recordTime) {
            requestCount++;
            // Flushes at 150 requests, or at 50 once 5 minutes have passed since the last flush.
            if (requestCount >= 150 || requestCount >= 50
                    && getTime() - lastRequestCountTime >= 300000) {
                flushRequestCounter();
            }
            requestSentTime = getTime();
            lastRequestId = request[0];
            if (log2.logInfo) {
                log2.info("send req: " + (int) lastRequestId);
            }
            // -1 marks the measurement as outstanding for deliver.
            roundTripDelay = -1;
        }
        else {
            lastRequestId = -1;
        }

        // Each request by a player in a running session who is not waiting re-arms exactly one
        // 7800000 ms (130 minute) timeout: the round timeout while a round is open, else the idle
        // timeout; the payin timeout is removed as well.
        if (isSessionRunning() && isPlayer() && !isWaiting()) {
            refreshAfterUpdate();
            if (isRoundOpenState()) {
                cancelTimers();
                roundTimeoutTask = new CallbackRunner(this, "roundtimeout");
                postDelayed(roundTimeoutTask, 7800000);
            }
            else {
                cancelTimers();
                idleTimeoutTask = new CallbackRunner(this, "idletimeout");
                postDelayed(idleTimeoutTask, 7800000);
            }
        }
    }

    @Override
    protected void applyStateCodes(String[] codes) {
        super.applyStateCodes(codes);

        currencyFactor = IntParser.parseDouble(getParam("CURRENCYFACTOR", "100.0"));
        currency = getParam("CURRENCY", "");
        stakeRate = -1;
        deepWallet = false;
        boolean oldLoaded = gameLoaded;
        gameLoaded = false;
        boolean oldOpen = roundOpen;

        errorMessage = "";
        errorCode = "";
        double oldBonus = bonusAmount;
        bonusAmount = 0;
        double oldBalance = balance;
        balance = 0;
        String oldRound = roundId;
        roundId = "";
        replayAvailable = false;
        autoPayEnabled = true;
        maxWinReached = false;
        maxWinText = "0";
        for (int i = 0; i < codes.length; i++) {
            String code = codes[i];
            if (code.length() >= 1) {
                char type = code.charAt(0);
                switch (type) {
                case 'A': {
                    // The code needs a second character; "A0" turns auto payin off.
                    autoPayEnabled = code.charAt(1) != '0';
                    break;
                }
                case 'B': {
                    errorMessage = code.substring(1);
                    break;
                }
                case 'C': {
                    currencyFactor = MiscUtil.doubleCsvField(code, 1);
                    currency = MiscUtil.csvField(code, 2);
                    gameLoaded = true;
                    if (currencyFactor == 0.0) {
                        currencyFactor = 100.0;
                    }
                    // An empty field 3 falls back to the ISDEEPWALLET parameter; any first
                    // character other than '0' means deep wallet.
                    String deep = MiscUtil.csvField(code, 3);
                    if (deep.length() == 0) {
                        deep = getParam("ISDEEPWALLET", "0");
                    }
                    deepWallet = deep.charAt(0) != '0';
                    break;
                }
                case 'D': {
                    errorCode = code.substring(1);
                    break;
                }
                case 'E': {
                    entitySessionId = code.substring(1);
                    setVariable("ENTITYSESSIONID", entitySessionId);
                    break;
                }
                case 'F': {
                    maxWinReached = code.charAt(1) != '0';
                    maxWinText = code.substring(2);
                    break;
                }
                case 'G': {
                    sessionTimeoutMs = MiscUtil.intCsvField(code, 1);
                    hasSessionTimeout = true;
                    break;
                }
                case 'H': {
                    // Type and period are single digits taken from the first character of their
                    // fields, so "3" gives 3.
                    limitType = MiscUtil.csvField(code, 1).charAt(0) - '0';
                    limitPeriod = MiscUtil.csvField(code, 2).charAt(0) - '0';
                    limitAmount = MiscUtil.intCsvField(code, 3);
                    limitUsed = MiscUtil.intCsvField(code, 4);
                    limitActive = MiscUtil.csvField(code, 5).charAt(0) != '0';
                    break;
                }
                case 'I': {
                    log2.verbose("hasopenround:" + code);
                    // Open when the second character is not '0' and, if a third exists, only when
                    // that one is '0': "I1" and "I10" are open, "I0" and "I11" are closed.
                    roundOpen = code.charAt(1) != '0';
                    if (code.length() > 2) {
                        roundOpen = roundOpen && code.charAt(2) == '0';
                    }
                    break;
                }
                case 'L': {
                    stakeRate = MiscUtil.doubleCsvField(code, 1);
                    stakeAmount = MiscUtil.doubleCsvField(code, 2);
                    stakeText = MiscUtil.csvField(code, 3);
                    break;
                }
                case 'M': {
                    String range = code.substring(1);
                    minBet = MiscUtil.intCsvField(range, 1);
                    maxBet = MiscUtil.intCsvField(range, 2);
                    minPayin = MiscUtil.intCsvField(range, 3);
                    payinLimit = MiscUtil.intCsvField(range, 4);
                    wageredLimit = MiscUtil.intCsvField(range, 5);
                    break;
                }
                case 'P': {
                    participationId = code.substring(1);
                    setVariable("ENTITYPARTICIPATIONID", participationId);
                    break;
                }
                case 'R': {
                    roundId = code.substring(1);
                    break;
                }
                case 'S': {
                    balance = IntParser.parseDouble(code
                            .substring(1));
                    break;
                }
                case 'T': {
                    sessionSeconds = MiscUtil.intCsvField(code, 1);
                    totalBet = MiscUtil.doubleCsvField(code, 2);
                    totalWon = MiscUtil.doubleCsvField(code, 3);
                    break;
                }
                case 'W': {
                    bonusAmount = IntParser.parseDouble(MiscUtil.csvField(code, 1));
                    break;
                }
                case 'X': {
                    replayAvailable = true;
                    break;
                }
                default:
                    break;
                }
            }
        }

        // On the first update with code C the balance display gets the session factor and
        // onGameLoaded runs; when C disappears the display goes back to the parameter factor.
        if (!oldLoaded && gameLoaded) {
            if (getBalanceDisplay() != null) {
                getBalanceDisplay().setAmount(getCurrencyFactor());
            }
            onGameLoaded();
        }
        if (oldLoaded && !gameLoaded && getBalanceDisplay() != null) {
            getBalanceDisplay().setAmount(getCurrencyFactorValue());
        }

        // The clock is back-dated by sessionSeconds: 90 seconds at game time 100000 gives 10000.
        // It is recomputed on load, on each round close, and after resetState set -1.
        if (isPlayer() && (!oldLoaded && gameLoaded || oldOpen && !roundOpen || roundStartTime == -1)) {
            roundStartTime = getTime() - sessionSeconds * 1000;
        }
        if (isPlayer()) {
            // On a fresh load the impatience count is reset and sent, the idle timeout armed and
            // the bet limits published.
            if (!oldLoaded && gameLoaded) {
                balanceTracker.resetImpatience();
                sendBalanceUpdate();
                cancelTimers();
                idleTimeoutTask = new CallbackRunner(this, "idletimeout");
                postDelayed(idleTimeoutTask, 7800000);
                setVariable("MINBET", "" + minBet);
                setVariable("MAXBET", "" + maxBet);
            }
            // A round closed since the last update counts toward the round-based reality check and
            // switches to the idle timeout.
            if (oldOpen && !roundOpen) {
                roundsSinceCheck++;
                cancelTimers();
                idleTimeoutTask = new CallbackRunner(this, "idletimeout");
                postDelayed(idleTimeoutTask, 7800000);
            }
            // A newly opened round allows a new reality check and switches to the round timeout.
            if (!oldOpen && roundOpen) {
                roundRestart = false;
                realityCheckShown = false;
                cancelTimers();
                roundTimeoutTask = new CallbackRunner(this, "roundtimeout");
                postDelayed(roundTimeoutTask, 7800000);
            }
        }

        // The low-credit warning is armed again once the balance exceeds both the max bet and
        // wageredLimit.
        if (lowBalanceWarned && gameLoaded && isPlayer()
                && getBalanceInt() > getMaxBet() && getBalanceInt() > wageredLimit) {
            lowBalanceWarned = false;
        }

        if (gameLoaded) {
            // onResultReceived fires on the first load or when the bonus, the balance or the round
            // id changed.
            if (bonusAmount != oldBonus || !oldLoaded || balance != oldBalance
                    || !roundId.equals(oldRound)) {
                onResultReceived(balance, bonusAmount, roundId, currencyAliases
                        .getAlias(currency));
            }

            setVariable("GAME_ID", roundId);
            setVariable("CURRENCY", currency);
            setVariable("CURRENCYFACTOR", IntParser.formatDouble(currencyFactor));
            setVariable("BALANCE", IntParser.formatDouble(balance));
        }
        else {
            // Without a loaded session, a max-win flag ends the game and leaves.
            if (maxWinReached) {
                onGameEnd();
                requestLeaveGame();
            }
        }
        if (isSpectator()) {
            setVariable("GAME_MODE", "SPECTATOR");
        }
    }

    /**
     * Show the auto rebuy display when no dialog is open.
     */
    @Override
    public boolean onRequest(TextField textField, String data, String value) {
        // No auto-rebuy display while a widget with screenFlagId is alive in the game root or any
        // dialog is open; the data "v", in either case, triggers it, and super.onRequest always
        // runs.
        boolean hasTrigger = gameRoot != null
                ? Widget.isAlive(gameRoot.findById(screenFlagId))
                : false;
        if (!hasTrigger && !isDialogOpen()) {
            if (MiscUtil.equalsIgnoreCase(data, "v")) {
                showAutoRebuy();
            }
        }
        return super.onRequest(textField, data, value);
    }

    /**
     * @return a time, in milliseconds
     */
    protected int getMinBetDelay() {
        return 5000;
    }

    /**
     * @return the session balance, or zero if game not loaded
     */
    public final double getBalance() {
        return balance;
    }

    /**
     * @return the session balance, or zero if game not loaded, converted using {@link #toSafeInt}
     */
    public final int getBalanceInt() {
        return toSafeInt(balance);
    }

    /**
     * @return the currency factor value
     */
    public final double getCurrencyFactor() {
        return currencyFactor;
    }

    /**
     * Return currency factor value from .lobby attributes.
     * @return the currency factor value.
     */
    public final double getCurrencyFactorValue() {
        // An unparsable parameter also gives 100.0.
        return IntParser.parseDoubleOr(getParam("CURRENCYFACTOR",
                "100"), 100.0);
    }

    /**
     * @return the currency code, or {@code null}
     */
    public final String getCurrency() {
        return currency;
    }

    /**
     * @return the game id.
     */
    public final String getRoundIdValue() {
        return roundId == null ? "" : roundId;
    }

    /**
     * Toggle between the game menu and the big button.
     */
    void setSessionPayableFlag() {
        // Showing the menu makes its parent the active child of its grandparent and reports the
        // menu as an opened dialog.
        if (isReplayPayable()) {
            cancelReplayPayable();
        }
        else {
            if (smallButton != null) {
                smallButton.setHidden(false);
            }
            if (bigButton != null) {
                bigButton.setHidden(true);
            }
            if (gameMenu != null) {
                gameMenu.setHidden(false);
                gameMenu.getParent().getParent().setActiveChild(gameMenu.getParent());
                onDialogOpened(gameMenu.getTag());
            }
        }
    }

    /**
     * @return true if the big button is used and the game menu is shown
     */
    boolean isReplayPayable() {
        // Relies on gameMenu being set whenever big-button mode is on.
        return isBigButton() && !gameMenu.isHidden();
    }

    /**
     * Interrupts the player's navigation when the game starts waiting for the server: an open
     * game menu (big-button mode) is closed.
     */
    protected void interruptGame() {
        if (isReplayPayable()) {
            cancelReplayPayable();
        }
    }

    /**
     * Hide the game menu and show the big button.
     */
    void cancelReplayPayable() {
        if (isBigButton()) {
            if (smallButton != null) {
                smallButton.setHidden(true);
            }
            if (bigButton != null) {
                bigButton.setHidden(false);
            }
            gameMenu.getParent().getParent().setActiveChild((Container) null);
            gameMenu.setHidden(true);
            onDialogClosed(gameMenu.getTag());
        }
    }

    /**
     * Close the dialog currently shown in the dialog root.
     */
    protected void resetPayinFlag() {
        // Needs a dialog in dialogRoot; its tag is read before removal so onDialogClosed gets the
        // right id.
        int code = dialogRoot.getChild(0).getTag();
        dialogRoot.removeAll();
        gameRoot.setActiveChild((Container) null);
        refreshControls();
        onDialogClosed(code);
    }

    /**
     * Turn the sound on or off.
     */
    @Override
    public void toggleSoundAndRefresh() {
        toggleSound();
        refreshControls();
    }

    /**
     * Report the music state to the game.
     */
    protected void setMusicOption() {
        String value = isMusicOn() ? "TRUE" : "FALSE";
        setVariable("MUSIC", value);
    }

    /**
     * @return the music state, on or off.
     */
    public final boolean isMusicOn() {
        return musicOn;
    }

    /**
     * Called when the game session has been loaded.
     */
    protected void onGameLoaded() {
    }

    /**
     * Auto payin the max amount.
     */
    void autoPayin() {
        // Pays in the most allowed: the smaller of the remaining payin limit (or the tickets when
        // there is no limit) and the tickets. payperc starts at ceil(percentOf(payin, stake)) and
        // drops by 1 until ceil(applyPercent(payperc, stake)) is no more than payin or payperc
        // reaches 0, so rounding up never asks for more than is available. Clearing autoPayEnabled
        // allows only one auto payin until the next state update.
        if (autoPayEnabled) {
            Check.check(isAutoPayinEnabled() || isAutoRebuyEnabled(), "autopayin not activated");
            setVariable("GAME_MODE", "PAYIN");
            double stake = IntParser.parseDouble(getParam("CURRENCYFACTOR", "100"));
            double maxpi = hasPayinLimit() ? getRemainingPayin() : getTickets();
            double payin = Math.min(maxpi, getTickets());
            if (payin < minPayin) {
                showTooLittleMoney();
            }
            else {
                double payperc = Math.ceil(MiscUtil.percentOf(payin, stake));
                while (Math.ceil(MiscUtil.applyPercent(payperc, stake)) > payin && payperc > 0) {
                    payperc--;
                }
                requestPayin(payperc);
                autoPayEnabled = false;
            }
        }
    }

    /**
     * Report "too little money" and show the payin dialog unless configured otherwise.
     */
    protected void showTooLittleMoney() {
        log2.traceStack();
        setVariable("TOOLITTLEMONEY", "" + getBalance());
        // With avoiddialogonautopayinfailed set, only the TOOLITTLEMONEY variable is published.
        if (!getBoolParam("avoiddialogonautopayinfailed", false)) {
            requestPayinMinimum();
        }
    }

    /**
     * Overridable method for resetting objects in derived class.
     */
    @Override
    protected void resetGameGui() {
        log2.trace("resetGameGUI");

        // Big-button mode hides the menu first; without a factory menu the bound one is forgotten
        // so refreshControls can bind a new one.
        if (isBigButton()) {
            cancelReplayPayable();
        }
        if (hasNoGameMenu()) {
            gameMenu = null;
            gameMenuOpened = false;
        }
    }

    @Override
    protected void clearDialogRoot() {
        super.clearDialogRoot();
        gameRoot.setActiveChild((Container) null);
    }

    @Override
    protected void resetState() {
        super.resetState();
        balance = 0;
        bonusAmount = 0;
        replayAvailable = false;
        replayClosing = false;
        replayPending = false;
        currencyFactor = IntParser.parseDouble(getParam("CURRENCYFACTOR", "100.0"));
        currency = getParam("CURRENCY", "");
        roundRestart = false;
        payinPending = false;
        realityCheckShown = false;
        maxWinReached = false;
        sessionOverride = false;

        // -1 marks the clock start as unknown until the next player state update sets it.
        roundStartTime = -1;

        // -1 marks the remaining session time as unknown until code G arrives.
        sessionTimeoutMs = -1;
        sessionTimeWarned = false;
        sessionTimePending = false;
        sessionTimeDeferred = false;
        lowBalanceWarned = false;
        pendingBalanceCheck = false;
        pendingLossCheck = false;
        hasSessionTimeout = false;
        pendingSessionLimit = false;
        lastRequestId = -1;
        wageredLimit = 0;
    }

    /**
     * Start the auto payin if configured, else show the payin dialog again.
     */
    @Override
    protected void checkAutoPayin() {
        super.checkAutoPayin();
        if (Widget.isAlive(gameMenu)) {
            gameMenu.updateTicketsText();
        }
        if (Widget.isAlive(infoMenu)) {
            infoMenu.updateTicketsText();
        }
        // Precedence reads (auto rebuy in a running session or auto payin before one) plus an
        // affordable payin, a player outside replay mode and no deep wallet. Otherwise an open
        // payin view with no payin pending is reopened through requestPayinMinimum.
        if ((isAutoRebuyEnabled() && isSessionRunning() || isAutoPayinEnabled()
                && !isSessionRunning())
                && hasPayinBalanceCheck() && !isReplayMode() && isPlayer() && !isDeepWallet()) {
            if (isPayinDialogOpen()) {
                closePayinDialog();
            }
            autoPayin();
        }
        else if (isPayinDialogOpen() && !payinPending) {
            closePayinDialog();
            requestPayinMinimum();
        }
    }

    @Override
    public void requestLeaveGame() {
        // Sends the latest impatience count and flushes a request count of 50 or more before
        // leaving.
        if (isPlayer() && isSessionRunning() && isSessionActive()) {
            sendBalanceUpdate();
        }
        if (requestCount >= 50) {
            flushRequestCounter();
        }
        super.requestLeaveGame();
    }

    /**
     * Override to set the resource manager to the lobby dialogs when a new lobby skin is set.
     */
    @Override
    protected void applyLobbySkin() {
        super.applyLobbySkin();
        if (messages != null) {
            dialogFactory.attach(getManager());
            if (isReplayMode()) {
                dialogFactory.buildPlayerBar().load(getManager());
            }
            if (dialogFactory.buildExtraLayer() != null) {
                dialogFactory.buildExtraLayer().load(getManager());
            }
        }
    }

    /**
     * @return the deep wallet configuration. If session is running, returns value from
     *         {@link #deepWallet} updated when the state was updated from server.
     */
    @Override
    public final boolean isDeepWallet() {
        // Before the session runs, the superclass value applies; after that, the value parsed from
        // code C.
        return isSessionRunning() ? deepWallet : super.isDeepWallet();
    }

    /**
     * Update the replay buttons and check the session time.
     */
    @Override
    void onTimerTick() {
        super.onTimerTick();
        if (isReplayOpen()) {
            updateReplayButtons(!isGameTableActive() && !isReplayBlocked());
        }
        // Each tick removes the previous expiry task and posts a new one from the last received
        // remaining time, firing one minute before expiry: 600000 remaining gives a delay of
        // 540000. At 60000 ms or less the warning shows now or is held back like the other
        // dialogs.
        if (hasSessionTimeout) {
            if (sessionExpireTask != null) {
                postRunnable(sessionExpireTask, false);
            }
            if (!sessionTimeWarned) {
                if (sessionTimeoutMs > 60000) {
                    sessionExpireTask = new CallbackRunner(this, "sessionexpires");
                    postDelayed(sessionExpireTask, sessionTimeoutMs - 60000);
                }
                else if (isSessionLimited()) {
                    sessionTimePending = true;
                }
                else if (isDialogOpen()) {
                    sessionTimeDeferred = true;
                }
                else {
                    sessionTimeWarned = true;
                    showMessage(messages.getString("sessionexpires_time"), true);
                }
            }
            // The low-credit check runs only after a session time has been received.
            if (isLowCredit() && !lowBalanceWarned) {
                checkTimedRealityCheck();
            }
        }
    }

    /**
     * Format the specified amount from the inner representation.
     * 
     * @param value
     *            amount in inner representation
     * 
     */
    public final String formatAmountDefault(double value) {
        return formatAmount(value, false);
    }

    @Override
    protected void onServerMessage(byte code, String[] params) {
        // Handles lobby messages by code after the superclass; every message clears replayClosing
        // and restamps requestSentTime.
        if (code == 6 && isReplayOpen()) {
            replayPending = false;
        }
        replayClosing = false;
        requestSentTime = getTime();
        super.onServerMessage(code, params);
        switch (code) {
        case 38:
        {
            showMaxSessionTime();
            break;
        }

        case 39: {
            if (isDialogOpen()) {
                pendingSessionLimit = true;
            }
            else {
                showPendingSessionLimit();
            }
            break;
        }

        case 8:
        {
            // The extra info is parameter 8, so at least nine parameters are needed.
            if (params.length > 8) {
                bottomBar.setExtraInfo(params[8]);
            }
            break;
        }

        case 29: {
            // A round close from the server: the game view goes idle and, for a player, the round
            // counts toward the reality check and the idle timeout replaces the round timeout.
            if (roundOpen) {
                roundOpen = false;
                if (Widget.isAlive(gameView)) {
                    onIdle();
                }
                if (isPlayer()) {
                    roundsSinceCheck++;
                    cancelTimers();
                    idleTimeoutTask = new CallbackRunner(this, "idletimeout");
                    postDelayed(idleTimeoutTask, 7800000);
                }
            }
            break;
        }

        case 30: {
            if (isSessionRunning() && params.length >= 3) {
                // A balance that arrives while a payin is pending turns auto payin off until the
                // next state update.
                if (payinPending) {
                    autoPayEnabled = false;
                }
                balance = IntParser.parseDouble(params[0]);
                currency = params[1];
                currencyFactor = IntParser.parseDouble(params[2]);
                // A fourth parameter, when present, updates wageredLimit.
                if (params.length >= 4) {
                    wageredLimit = IntParser.parseInt(params[3]);
                }
                setVariable("BALANCE", IntParser.formatDouble(balance));
                onResultReceived(balance, bonusAmount, roundId, currencyAliases.getAlias(currency));
                onBalanceUpdate();
                onCreditChanged("BALANCE", balance);
            }
            break;
        }

        case 31: {
            if (params.length == 1) {
                setVariable("INCREASESTAKE", params[0]);
                onTotalBet(IntParser.parseInt(params[0]));
            }
            break;
        }

        case 32: {
            if (params.length == 1) {
                setVariable("INCREASEWIN", params[0]);
                onTotalWin(IntParser.parseInt(params[0]));
            }
            break;
        }
        
        case 37: {
            // the response time report
            if (params.length == 0 || lastRequestId <= 0) {
                break;
            }
            int dbtime = 0;
            int dbqueuetime = 0;
            int resptime = 0;

            // One parameter is the plain response time; with two or more, each is tagged by its
            // first character: t sets dbtime, q dbqueuetime, r resptime.
            if (params.length == 1) {
                resptime = IntParser.parseInt(params[0]);
                if (log2.logInfo && resptime >= 3000) {
                    log2.errorDetails("serverresponsetime>=3000", new String[] {"ReqId", "" + (int) lastRequestId,
                            "resptime", "" + resptime});
                }
            }
            else if (params.length >= 2) {
                for (int i = 0; i < params.length; i++) {
                    if (params[i].charAt(0) == 't') {
                        dbtime = IntParser.parseInt(params[i].substring(1));
                    }
                    else if (params[i].charAt(0) == 'q') {
                        dbqueuetime = IntParser.parseInt(params[i].substring(1));
                    }
                    else if (params[i].charAt(0) == 'r') {
                        resptime = IntParser.parseInt(params[i].substring(1));
                    }
                }
                if (log2.logInfo && (resptime >= 3000 || dbqueuetime >= 3000)) {
                    log2.errorDetails("serverresponsetime>=3000", new String[] {"ReqId", "" + (int) lastRequestId,
                            "resptime", "" + resptime, "dbtime", "" + dbtime, "dbqueuetime",
                            "" + dbqueuetime});
                }
            }
            // The report is consumed, so later reports are ignored until the next timed request.
            lastRequestId = -1;
            break;
        }
        default:
        }

    }

    @Override
    protected void onDialogOpened(int id) {
        // Logs the lobby dialog ids, passes other ids to super, and dispatches an IdCasinoEvent
        // for every id.
        String debugMsg = null;
        if (id == LobbyContext.LOBBY_ROOT) {
            debugMsg = "OPENED " + "ID_GAMEMENUDIALOG";
        }
        else if (id == LobbyContext.LIMIT_DIALOG) {
            debugMsg = "OPENED " + "ID_ERRORDIALOG";
        }
        else if (id == LobbyContext.PAYIN_PANEL) {
            debugMsg = "OPENED " + "ID_PAYINDIALOG";
        }
        else if (id == LobbyContext.REALITY_CHECK_DIALOG) {
            debugMsg = "OPENED " + "ID_REALITYCHECKDIALOG";
        }
        else if (id == LobbyContext.PLAYER_BAR) {
            debugMsg = "OPENED " + "ID_REPLAYDIALOG";
        }
        else if (id == LobbyContext.SETTINGS_PANEL) {
            debugMsg = "OPENED " + "ID_MAXSESSIONTIMEDIALOG";
        }
        else {
            super.onDialogOpened(id);
        }
        if (debugMsg != null) {
            log2.info(debugMsg);
        }
        getEventQueue().dispatch(new IdCasinoEvent(id));
    }

    @Override
    protected void onButtonClicked(StatefulGroup b) {
        // Each tag is tested in turn without else, and super.onButtonClicked runs last unless an
        // interactive-only button returns early.
        if (b.getTag() == LobbyContext.CONTINUE_BUTTON) {
            resetPayinFlag();
        }

        if (b.getTag() == LobbyContext.STOP_BUTTON) {
            // The max-win override is cleared before leaving.
            sessionOverride = false;
            dialogRoot.removeAll();
            gameRoot.setActiveChild((Container) null);
            onGameEnd();
            requestLeaveGame();
        }

        if (b.getTag() == LobbyContext.CHECKBOX_BUTTON) {
            realityCheckEnabled = !realityCheckEnabled;
            setRealityCheckButtons(b);
            // The new opt-in is sent as an untimed property.
            sendProperty("realitycheck", realityCheckEnabled ? "1" : "0");
        }
        if (b.getTag() == LobbyContext.BUY_TICKETS_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            if (payinDialog.isFinished()) {
                bottomBar.markFullStake();
            }
            requestPayin(payinDialog.getValue());
            payinDialog.reset();
        }
        if (b.getTag() == LobbyContext.CLOSE_PAYIN_BUTTON) {
            closePayinDialog();
        }


        if (b.getTag() == LobbyContext.PAYIN_LEAVE_TABLE_BUTTON) {
            log2.verbose("btton closepayin-pressed");
            closePayinDialog();
            onGameEnd();
            requestLeaveGame();
        }

        if (b.getTag() == LobbyContext.PAYIN_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            openPayinPage();
        }
        if (b.getTag() == LobbyContext.PAYIN_ACCOUNT_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            openPayinPage();
        }
        if (b.getTag() == LobbyContext.SOUND_ON_BUTTON || b.getTag() == LobbyContext.SOUND_OFF_BUTTON) {
            // Invert the sound state on click.
            toggleSoundAndRefresh();
        }

        // Music buttons toggle music through resizeTables, which ignores the click while sound is
        // off.
        if (b.getTag() == LobbyContext.MUSIC_ON_BUTTON || b.getTag() == LobbyContext.MUSIC_OFF_BUTTON) {
            resizeTables(true);
        }

        if (b.getTag() == LobbyContext.PLAYER_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            if (!isReplayOpen()) {
                // A dialog in dialogRoot is closed before the replay bar opens.
                if (isDialogOpen() && dialogRoot.getChildCount() > 0) {
                    resetPayinFlag();
                }
                replayPending = true;
                prepareReplay();
                openReplay();
                gameMenu.updateTicketsText();
                if (Widget.isAlive(infoMenu)) {
                    infoMenu.updateTicketsText();
                }

            }
            else {
                closeReplay();
            }
        }
        if (b.getTag() == LobbyContext.PLAYER_EXIT_BUTTON) {
            closeReplay();
            if (isReplayMode()) {
                onGameEnd();
                requestLeaveGame();
            }
        }
        if (b.getTag() == LobbyContext.FORWARD_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            roundIndex++;
            if (Widget.isAlive(roundSlider)) {
                roundSlider.getKnob().setValue(roundIndex);
            }
            showRound(getRoundId(roundIndex), getRoundInfo(roundIndex), true);
            replayPending = true;
            updateReplayButtons(false);
        }
        if (b.getTag() == LobbyContext.PLAY_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            stopReplay();
            roundIndex++;
            if (Widget.isAlive(roundSlider)) {
                roundSlider.getKnob().setValue(roundIndex);
            }
            // Play past the last round finishes the replay instead of showing a round.
            if (roundIndex < getTableCount()) {
                showRound(getRoundId(roundIndex), getRoundInfo(roundIndex), false);
            }
            else {
                finishReplay();
            }
            replayPending = true;
            updateReplayButtons(false);
        }
        if (b.getTag() == LobbyContext.REWIND_BUTTON) {
            if (!isInteractive()) {
                return;
            }
            stopReplay();
            roundIndex--;
            if (Widget.isAlive(roundSlider)) {
                roundSlider.getKnob().setValue(roundIndex);
            }
            showRound(getRoundId(roundIndex), getRoundInfo(roundIndex), false);
            replayPending = true;
            updateReplayButtons(false);
        }
        if (b.getTag() == LobbyContext.LEAVE_TABLE_BUTTON) {
            if (isPayinPanelShown()) {
                onButtonClicked(bigButton);
            }
            // True when a reality-check dialog with a Stop button is already shown, so leaving
            // goes straight out instead of showing another check.
            boolean payinDialogOpen = isPayinDialogShown() ? dialogRoot
                    .findById(LobbyContext.STOP_BUTTON) != null : false;
            if (isRealityCheckBeforeLeave() && !payinDialogOpen && !isSpectator()
                    && !isReplayMode()) {
                // Cleared so the leave check appears even if one was shown this round.
                realityCheckShown = false;
                if (showRealityCheck(dialogRoot, dialogFactory.buildLimitStopDialog(), (getTime() - roundStartTime)
                        / 1000, totalBet, totalWon, true)) {
                    if (gameRoot.getActiveChild() == null) {
                        gameRoot.setActiveChild(rootLayer);
                    }
                    refreshControls();

                    onDialogOpened(dialogRoot.getChild(0).getTag());
                }
            }
            else {
                onGameEnd();
                requestLeaveGame();
            }
        }

        if (b.getTag() == LobbyContext.ACCOUNT_BUTTON) {
            openPayinPage();
        }

        if (b.getTag() == LobbyContext.HELP_BUTTON) {
            openHelpPage();
        }

        if (b.getTag() == LobbyContext.FULLSCREEN_BUTTON || b.getTag() == LobbyContext.WINDOWED_BUTTON) {
            setFullscreen(!isFullscreen());
            refreshControls();
        }

        if (b.getTag() == LobbyContext.MIN_PAYIN_BUTTON) {
            requestPayinMinimum();
        }
        if (b.getTag() == LobbyContext.WIDE_ASPECT_BUTTON || b.getTag() == LobbyContext.NORMAL_ASPECT_BUTTON) {
            // Toggles the zoom between 1.0 and the viewport scale factor.
            setZoom(getRootScale() == 1.0 ? getViewport().getScaleFactor() : 1.0);
            refreshControls();
        }
        if (b.getTag() == LobbyContext.WATCHER_ON_BUTTON || b.getTag() == LobbyContext.WATCHER_OFF_BUTTON) {
            setSessionPayableFlag();
        }
        if (b.getTag() == LobbyContext.SETTINGS_OK_BUTTON) {
            // Convert minutes to the reality check interval.
            realityCheckInterval = sessionTimeDialog.getSecondaryMinutes() * 60000;
            int gameTime = getTime();
            nextRealityCheckTime = realityCheckInterval > 0 ? gameTime + realityCheckInterval : 0;
            // Primary and tertiary minutes go to the server untimed with opcode 36; the secondary
            // minutes set the local interval, e.g. 15 gives 900000.
            sendRequest(MuxConnection.encodeFields((byte) 36, new String[] {
                    "" + sessionTimeDialog.getPrimaryMinutes(),
                    "" + sessionTimeDialog.getTertiaryMinutes()}), false);
            closeMaxSessionTime();
        }

        if (b.getTag() == LobbyContext.MORE_INFO_BUTTON) {
            onVariableChanged("controlframe", getParam("responsiblegamingurl", null));
            resetPayinFlag();
        }

        super.onButtonClicked(b);
    }

    /**
     * An overridable method for the session-is-running status, allowing clients to change the
     * payin dialog display flag independently of the flag value.
     * 
     * @return true if no session is running, or the balance is lower than the minimum bet.
     */
    @Override
    public boolean isBetAtSetupState() {
        // E.g. a balance of 5 with a min bet of 10 counts as the setup state.
        return !isSessionRunning() || getBalance() < getMinBet();
    }

    public boolean hasPayinBalanceCheck() {
        // Same amount as autoPayin computes: with 300 left on the limit, 1000 tickets and minPayin
        // 500, min(300, 1000) = 300 falls short, so the result is false.
        double balance = hasPayinLimit() ? getRemainingPayin() : getTickets();
        return Math.min(balance, getTickets()) >= minPayin;
    }

    /**
     * @return true if a round is open in a running session.
     */
    public final boolean isRoundOpenState() {
        return roundOpen && isSessionRunning();
    }

    /**
     * Override to allow the payin while a round is open.
     */
    protected boolean isPayinBlocked() {
        return false;
    }

    public final void startRound() {
        log2.traceStack();
        // Mirrors the round-open transition in applyStateCodes.
        roundOpen = true;
        refreshControls();
        if (isPlayer()) {
            roundRestart = false;
            realityCheckShown = false;
            cancelTimers();
            roundTimeoutTask = new CallbackRunner(this, "roundtimeout");
            postDelayed(roundTimeoutTask, 7800000);
        }
    }

    public final void endRound() {
        // Does nothing when no round is open; otherwise mirrors a round close but does not add to
        // roundsSinceCheck.
        if (roundOpen) {
            log2.traceStack();
            roundOpen = false;
            refreshControls();
            if (isPlayer()) {
                cancelTimers();
                idleTimeoutTask = new CallbackRunner(this, "idletimeout");
                postDelayed(idleTimeoutTask, 7800000);
                onIdle();
            }
        }
    }

    /**
     * @return true if not playing and no replay is open
     */
    public final boolean isSpectator() {
        return !isPlayer() && !isReplayOpen();
    }

    /**
     * Override in derived class if the replay input must be blocked based on different game state
     * flags.
     * 
     * @return true if the replay is closing or a replay round is pending.
     */
    public boolean isReplayBlocked() {
        return replayClosing || replayPending;
    }

    int getRequestTime() {
        return requestSentTime;
    }

    protected void markRequestTime() {
        requestSentTime = getTime();
    }

    void showWaitingForServer() {
        log2.traceStack();
        // Clears both info layers, shows the timeout message in overlayRoot when allowed, and sets
        // WAITINGFORSERVER; the log records which request is waiting.
        overlayRoot.removeAll();
        watcherRoot.removeAll();
        if (shouldShowWaiting()) {
            String waitingMessage = messages.getString("timeoutmessage");
            Container messageRoot = (Container) dialogFactory.buildMessageBar().createElement(
                    overlayRoot, getManager());
            messageRoot.onLayout(true, null);
            SpacedLabel messageLabel = (SpacedLabel) overlayRoot.findById(LobbyContext.MESSAGE_TEXT);
            messageLabel.setText(waitingMessage);
        }
        setVariable("WAITINGFORSERVER", "TRUE");
        if (log2.logInfo) {
            log2.errorDetails("WAITINGFORSERVER", new String[] {"ReqId", "" + (int) lastRequestId});
        }
    }

    void hideWaitingForServer() {
        /** Restore the information display on the client. */
        overlayRoot.removeAll();
        // Expects watcherRoot empty, as showWaitingForServer left it; the replay info bar returns
        // only while a replay is open.
        Check.check(watcherRoot.getChildCount() == 0, "no children in container");
        if (isReplayOpen()) {
            updateWatcherInfo();
        }
        setVariable("WAITINGFORSERVER", "FALSE");
    }

    public String getEntitySessionId() {
        return entitySessionId;
    }

    public String getParticipationId() {
        return participationId;
    }

    public OmnitureTracker getBottomBar() {
        return bottomBar;
    }

    boolean isSessionLimited() {
        return isGameTableActive() || isReplayBlocked();
    }

    boolean canPayin() {
        // All must hold: auto payin not turned off, no dialog open besides the game menu, a
        // player, no active table or blocked replay, no open round unless isPayinBlocked allows
        // it, and any payin limit with at least minPayin left.
        return autoPayEnabled && (!isDialogOpen() || isPayinPanelShown()) && isPlayer()
                && !isSessionLimited() && (!isRoundOpenState() || isPayinBlocked())
                && (!hasPayinLimit() || getRemainingPayin() >= getMinPayin());
    }

    /**
     * @return true if playing, or a replay is open outside of the replay mode.
     */
    boolean isActive2() {
        return isPlayer() || isReplayOpen() && !isReplayMode();
    }

    /**
     * Show the max win dialog if the maximum round win was reported while a round is open.
     */
    public void checkPendingMaxWin() {
        // Shown only while a round is open and the table is idle; checkPendingStates covers the
        // case of no open round.
        if (maxWinReached && isPlayer() && isSessionRunning() && isRoundOpenState() && !isGameTableActive()) {
            showMaxWinDialog2();
        }
    }

    /**
     * Return true if the "waiting for server" animation and message should be show. This method may
     * be used to prevent or configure this animation.
     * 
     * @return true if the "waiting for server" message should be displayed.
     */
    boolean shouldShowWaiting() {
        return getBoolParam("showwaitingforserver", true);
    }

    public boolean isLowCredit() {
        // With wageredLimit 0, only a balance of 0 or less counts as low.
        return getBalance() <= wageredLimit * 0.3;
    }

    /**
     * Refresh the controls and the replay buttons.
     */
    public void refreshAfterUpdate() {
        if (Widget.isAlive(gameView)) {
            refreshControls();
            if (isReplayOpen()) {
                updateReplayButtons(!isGameTableActive() && !isReplayBlocked());
            }
        }
    }

    /**
     * Open the dialogs that are pending while the game table was active.
     */
    public void checkPendingStates() {
        // Runs held-back work once the table is idle, in order: session expiry, low-credit check,
        // then, outside an open round, either the max-win dialog or auto start, timed reality
        // check and round-count reality check, each of the last three only while no dialog has
        // opened yet.
        if (Widget.isAlive(gameView) && isPlayer() && isSessionRunning() && !isGameTableActive()) {
            if (sessionTimePending) {
                sessionTimePending = false;
                if (isDialogOpen()) {
                    sessionTimeDeferred = true;
                }
                else {
                    sessionTimeWarned = true;
                    showMessage(messages.getString("sessionexpires_time"), true);
                }
            }
            if (pendingBalanceCheck) {
                pendingBalanceCheck = false;
                checkTimedRealityCheck();
            }
            if (!isRoundOpenState()) {
                if (maxWinReached) {
                    showMaxWinDialog2();
                }
                else {
                    if (!isDialogOpen()) {
                        autoStartRound();
                    }
                    if (!isDialogOpen()) {
                        checkRoundRealityCheck();
                    }
                    if (!isDialogOpen()) {
                        showBetLimitDialog();
                    }
                }
            }
        }
    }

    protected final boolean hasBetLimit() {
        return limitType != 0;
    }

    /**
     * @return the max win text received from the server.
     */
    public String getMaxWinText() {
        return maxWinText;
    }

    /**
     * @return true if any dialog is shown.
     */
    public final boolean isDialogOpen() {
        return isPayinDialogShown() || isPayinDialogOpen() || isSessionTimeDialogOpen()
                || isReplayOpen() || isPayinPanelShown() || isPopupOpen()
                || isErrorDialogShown() || isOverlayOpen();
    }

    public final boolean isPayinDialogShown() {
        // True when the first child of dialogRoot carries the reality-check dialog tag.
        return dialogRoot != null && dialogRoot.isAttached() && dialogRoot.getChildCount() > 0
                && dialogRoot.getChild(0).getTag() == LobbyContext.REALITY_CHECK_DIALOG;
    }

    public final boolean isErrorDialogShown() {
        return dialogRoot != null && dialogRoot.isAttached() && dialogRoot.getChildCount() > 0
                && dialogRoot.getChild(0).getTag() == LobbyContext.LIMIT_DIALOG;
    }

    public final boolean isPayinPanelShown() {
        // The game menu counts as a dialog only in a skin with a big button and while the menu is
        // shown.
        return Widget.isAlive(bigButton) && Widget.isAlive(gameMenu) && !gameMenu.isHidden();
    }

    /**
     * @return the session run time as hours and minutes, with seconds if requested
     */
    public String formatTime(boolean withHour) {
        // Elapsed ms split into hours, minutes and seconds: 3725000 gives "01:02:05", or "01:02"
        // without seconds; 0 is used when no session is loaded or the user is not a player.
        int member;
        if (gameLoaded && isPlayer()) {
            member = getTime() - roundStartTime;
        }
        else {
            member = 0;
        }
        int hours = member / (60 * 60 * 1000);
        int timeHour = member % (60 * 60 * 1000);
        int timeMin = timeHour / (60 * 1000);
        int timeSec = timeHour % (60 * 1000) / 1000;
        if (withHour) {
            return (hours < 10 ? "0" : "") + hours + (timeMin < 10 ? ":0" : ":") + timeMin
                    + (timeSec < 10 ? ":0" : ":") + timeSec;
        }
        return (hours < 10 ? "0" : "") + hours + (timeMin < 10 ? ":0" : ":") + timeMin;
    }

    public final String getCurrencySymbol() {
        return currency != null && currency.length() >= 1 ? currencyAliases.getAlias(currency) : "";
    }

    /**
     * @return the session minimum (lowest) bet, in application units
     */
    public final int getMinBet() {
        // The server's value wins; otherwise getMinBetDefault goes through percentOf with the
        // CURRENCYFACTOR parameter and is rounded.
        double stake = getCurrencyFactorValue();
        if (minBet > 0) {
            return minBet;
        }
        return IntParser.roundToInt(MiscUtil.percentOf(getMinBetDefault(), stake));
    }

    protected int getMinBetDefault() {
        return 10;
    }

    /**
     * @return the minimum payin, in application units
     */
    public final int getMinPayin() {
        return minPayin;
    }

    /**
     * @return true if has payin limits (running session).
     */
    public final boolean hasPayinLimit() {
        return payinLimit > 0;
    }

    /**
     * @return the remaining payin amount
     */
    public final int getRemainingPayin() {
        return payinLimit - wageredLimit;
    }

    /**
     * @return the session maximum (highest) bet, in application units
     */
    public final int getMaxBet() {
        double stake = getCurrencyFactorValue();
        int cmax;
        if (maxBet > 0) {
            cmax = maxBet;
        }
        else {
            cmax = IntParser.roundToInt(MiscUtil.percentOf(getMaxBetDefault(), stake));
        }
        // An override applies only when lower: server max 5000 with override 2000 gives 2000, and
        // with override 8000 gives 5000.
        return maxBetOverride == -1 || maxBetOverride >= cmax ? cmax : maxBetOverride;
    }

    protected int getMaxBetDefault() {
        return 10000;
    }

    /**
     * @return true when the game session is loaded and active.
     */
    public final boolean isSessionRunning() {
        return gameLoaded && isSessionActive();
    }

    public void requestPayinMinimum() {
        // The current balance is passed as the default amount.
        startPayin(getMinPayin(), getBalance());
    }

    public final boolean isSessionTimeDialogOpen() {
        return Widget.isAlive(sessionTimeDialog) && sessionTimeDialog.isViewOpen();
    }

    public final boolean isPayinDialogOpen() {
        return Widget.isAlive(payinDialog) && payinDialog.isActive();
    }

    public final boolean isReplayOpen() {
        return replayDialog != null && replayDialog.isAttached();
    }

    protected LobbyContext createDialogFactory() {
        return new LobbyContext();
    }

    /**
     * Return the current standard dialog factory
     * 
     * @return the dialogFactory.
     */
    protected final LobbyContext getDialogFactory() {
        return dialogFactory;
    }

    /**
     * Called when the open round has ended.
     */
    protected void onIdle() {
    }

    protected void onBalanceUpdate() {
        // A balance update closes an open payin view and ends the pending payin.
        log2.traceStack();
        refreshControls();
        if (isPayinDialogOpen()) {
            closePayinDialog();
            setVariable("GAME_MODE", "READY");
            payinPending = false;
        }
    }

    @Override
    protected void onDialogClosed(int id) {
        // After logging and dispatching, held-back expiry and low-credit checks run, then the
        // limit dialog for a player when nothing else is open.
        String msg = null;
        if (id == LobbyContext.LOBBY_ROOT) {
            msg = "CLOSED ID_GAMEMENUDIALOG";
        }
        else if (id == LobbyContext.LIMIT_DIALOG) {
            msg = "CLOSED ID_ERRORDIALOG";
        }
        else if (id == LobbyContext.PAYIN_PANEL) {
            msg = "CLOSED ID_PAYINDIALOG";
        }
        else if (id == LobbyContext.REALITY_CHECK_DIALOG) {
            msg = "CLOSED ID_REALITYCHECKDIALOG";
        }
        else if (id == LobbyContext.PLAYER_BAR) {
            msg = "CLOSED ID_REPLAYDIALOG";
        }
        else if (id == LobbyContext.SETTINGS_PANEL) {
            msg = "CLOSED ID_MAXSESSIONTIMEDIALOG";
        }
        else {
            super.onDialogClosed(id);
        }
        if (msg != null) {
            log2.info(msg);
        }
        getEventQueue().dispatch(new IntCasinoEvent(id));

        if (sessionTimeDeferred) {
            sessionTimeDeferred = false;
            if (isSessionLimited()) {
                sessionTimePending = true;
            }
            else {
                sessionTimeWarned = true;
                showMessage(messages.getString("sessionexpires_time"), true);
            }
        }

        if (pendingLossCheck) {
            pendingLossCheck = false;
            checkTimedRealityCheck();
        }
        if (isPlayer() && !isDialogOpen() && hasBetLimit()) {
            showPayinError();
        }
    }

    @Override
    protected void onButtonUp(StatefulGroup b) {
        super.onButtonUp(b);
    }

    @Override
    protected void onDragged(StatefulGroup b) {
        // Moves the container being dragged instead of the handle: userData, when set, is a level
        // count, and values above 1 climb that many minus one levels above the handle's parent.
        // The handle's offset is added to that container's position and the handle goes back to
        // 0,0. Each axis keeps the new value only if the container stays inside its own parent: x
        // 10 with offset -15 gives -5, so x stays 10.
        if (b.getTag() == LobbyContext.DRAGGABLE_PANEL) {
            Container parent = b.getParent();
            if (b.getUserData() != null) {
                int levels = (Integer) b.getUserData();
                Container p = parent;
                for (int i = levels; i > 1; i--) {
                    p = p.getParent();
                }
                parent = p;
            }
            Container grandParent = parent.getParent();
            int xPosZ = parent.getX();
            int xPos = xPosZ + b.getX();
            int yPos = parent.getY() + b.getY();
            if (xPos < 0 || parent.getWidth() + xPos > grandParent.getWidth()) {
                xPos = parent.getX();
            }
            if (yPos < 0 || parent.getHeight() + yPos > grandParent.getHeight()) {
                yPos = parent.getY();
            }
            parent.setPosition(xPos, yPos);
            b.setPosition(0, 0);
        }

        super.onDragged(b);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Add music control.
     * 
     * @param key
     *            {@inheritDoc}
     * @param value
     *            {@inheritDoc}
     */
    @Override
    public void onPropertyChanged(String key, String value) {
        super.onPropertyChanged(key, value);
        log2.verbose("setProperty " + key + " : " + value);
        if (key != null) {
            // In a deep wallet outside an open round, a balance that differs from the session
            // value sends opcode 27 and refreshes the credit; -1.0 marks an unparsable value and
            // is ignored.
            if (key.equals("BALANCE")) {
                if (isSessionRunning() && !isReplayMode() && isDeepWallet() && !isRoundOpenState()) {
                    log2.verbose("property balance received");
                    double bal = IntParser.parseDoubleOr(value, -1.0);
                    if (bal != -1.0 && bal != getBalance()) {
                        sendCommand(new byte[] {27});
                        onCreditRefresh();
                    }
                }
            }
            else if (key.equals("LEAVE_GAME")) {
                // Leaving is honoured only outside the player's open round and with no payin view
                // or replay open.
                if ((!isRoundOpenState() || !isPlayer()) && !isPayinDialogOpen()
                        && !isReplayOpen()) {
                    requestLeaveGame();
                }
            }
            else if (key.equals("OVERRIDE_MAXBET")) {
                // An invalid value gives -1, meaning no override.
                maxBetOverride = IntParser.parseIntOr(value, -1);
            }
            else if (key.equals("MUSIC")) {
                // Toggles only when the requested state differs from the current one.
                if (value.equals("FALSE") && musicOn) {
                    resizeTables(false);
                }
                else if (value.equals("TRUE") && !musicOn) {
                    resizeTables(false);
                }
            }
        }
    }

    public void resizeTables(boolean fromGui) {
        // Flips the music state, from the GUI only while sound is enabled, then sends
        // ismusicactive, publishes MUSIC and refreshes the controls.
        if (!fromGui || getAssets().isEnabled()) { // if sound is disabled, don't change the
                                                         // music state
            musicOn = !musicOn;
            sendProperty("ismusicactive", musicOn ? "1" : "0");

            setMusicOption();
            refreshControls();
        }
    }

    @Override
    protected void onTick() {
    }

    final void createTableInfo(int index) {
        roundIndex = index;
        updateReplayButtons(true);
    }

    final void showRoundResult(int index) {
        replayPending = true;
        // The round comes from the slider knob; index is not used.
        roundIndex = roundSlider.getKnob().getValue();
        stopReplay();
        showRound(getRoundId(roundIndex), getRoundInfo(roundIndex), false);
        updateReplayButtons(false);

    }

    public boolean isFeatureEnabled(String key) {
        return getManager().isAllowed(key);
    }

    public void setMaxBetOverride(int i) {
        maxBetOverride = i;
    }

    /**
     * Change the display mode.
     * 
     * @param type
     *            the screen type, as defined in the values of {@link ScreenEvent}, or {@code 0}
     */
    protected void setDisplayMode(int type) {
        displayMode = type;
        if (Widget.isAlive(overlay)) {
            overlay.setHidden(displayMode == ScreenEvent.SCREEN_TYPE_3);
        }
    }

    /**
     * Runs the applet's session setup after the superclass: connection listener, music and
     * reality-check parameters, dialog factory, event listeners and trackers.
     */
    @Override
    protected void onDispose2() {
        super.onDispose2();
        getConnection().addEventListener(this);

        musicOn = getBoolParam("ismusicactive", true);
        setVariable("MUSIC", isMusicOn() ? "TRUE" : "FALSE");

        // Minutes to ms: 15 gives 900000.
        realityCheckInterval = getIntParam("realitycheckintervalminutes", 0) * 60000;
        realityCheckRounds = getIntParam("realitycheckintervalrounds", 0);
        realityCheckEnabled = getBoolParam("realitycheck", true);
        forceRealityCheck = getBoolParam("forcerealitycheck", false);

        refreshTimer = new ConnectionWatchdog(this);
        roundRestart = false;
        realityCheckShown = false;

        dialogFactory = createDialogFactory();
        applyLobbyContext(dialogFactory);
        EventManager eventListener = getEventQueue();
        if (eventListener != null) {
            eventListener.registerAll(new int[] {LogicEvent.LOGIC_TYPE_2, LogicEvent.LOGIC_TYPE_1},
                    new StandardEventListener(this));
            eventListener.register(ScreenEvent.SCREEN_TYPE_1, new ServerMessageListener(this));
        }

        bottomBar = new OmnitureTracker(this);
        balanceTracker = new ImpatienceDetector(this);
        lastSeenCounter = -1;
        // roundTripDelay starts positive, so deliver measures nothing until the first timed
        // request sets it to -1.
        roundTripDelay = 1;

        requestCount = 0;
        lastRequestCountTime = getTime();
        lastBalanceCheckTime = getTime();
    }

    @Override
    protected Hashtable createRecorderParams() {
        // Adds the reality-check and music parameters to the recorder's parameter table.
        Hashtable params = super.createRecorderParams();
        putParam(params, "realitycheckintervalminutes");
        putParam(params, "realitycheckintervalrounds");
        putParam(params, "showrealitycheckbeforeleaving");
        putParam(params, "realitycheck");
        putParam(params, "ismusicactive");
        return params;
    }
}

/*
 * Routes user-interface and slot events into a client state machine and keeps the shared game
 * model in step when the player changes lines, bet or autoplay. The constructor registers the
 * controller as a view listener and builds the state machine and an EventBridge; the protected
 * register methods then add the states, model parsers and view commands, and registerCommands
 * enters the init state last. applyGameMode and setBet share one path: normalize wins, fit the bet
 * through fitBet, scale the denomination, set a RangeCondition and publish BET labels. Autoplay is
 * on while game.isResultReady() is true, and lastIndex holds the remaining count. dispose nulls
 * every field, so no method may be called afterwards.
 */
package com.rennonex.slot.client;

import com.rennonex.core2.IntArray;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.command.BackCommand;
import com.rennonex.slot.client.command.HelpCommand;
import com.rennonex.slot.client.command.InfoCommand;
import com.rennonex.slot.client.command.LevelCommand;
import com.rennonex.slot.client.command.MessageCommand;
import com.rennonex.slot.client.command.PlayerCommand;
import com.rennonex.slot.client.command.SettingsCommand;
import com.rennonex.slot.client.command.ShowCommand;
import com.rennonex.slot.client.command.SpeedCommand;
import com.rennonex.slot.client.command.SymbolCommand;
import com.rennonex.slot.client.conditions.RangeCondition;
import com.rennonex.slot.client.event.IndexedValueEvent;
import com.rennonex.slot.client.event.KindEvent;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.event.SlotEventListener;
import com.rennonex.slot.client.event.SymbolEvent;
import com.rennonex.slot.client.gui.state.GambleEventListener;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.state.BeforeGambleState;
import com.rennonex.slot.client.state.BeforeSpinState;
import com.rennonex.slot.client.state.ChangeBetState;
import com.rennonex.slot.client.state.CheckingForOpenRoundState;
import com.rennonex.slot.client.state.ClientStateGamble;
import com.rennonex.slot.client.state.ClientStateInit;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.slot.client.state.ClientStatePaytable;
import com.rennonex.slot.client.state.ClientStateSpecialWinVisualization;
import com.rennonex.slot.client.state.ClientStateSpinning;
import com.rennonex.slot.client.state.ClientStateSuperGames;
import com.rennonex.slot.client.state.ClientStateWinAnimations;
import com.rennonex.slot.client.state.CollectVisualizationState;
import com.rennonex.slot.client.state.CollectWinState;
import com.rennonex.slot.client.state.FreeGamesBeforeSpinState;
import com.rennonex.slot.client.state.FreeGamesEndState;
import com.rennonex.slot.client.state.FreeGamesMoreState;
import com.rennonex.slot.client.state.FreeGamesSpinningState;
import com.rennonex.slot.client.state.FreeGamesStartState;

/**
 * <p>Dispatches events to the client game state machine when the user presses spin or other buttons.</p> 
 */
public class SlotController implements SlotEventListener, GambleEventListener
{
    /**
     * Starts autoplay. See {@link #changeAutoPlay(int)} for details on how this is used.
     */
    public static final int AUTOPLAY_START = MiscUtil.nextId();

    /**
     * Alternative mode that starts autoplay. See {@link #changeAutoPlay(int)}.
     */
    public static final int AUTOPLAY_START_ALT = MiscUtil.nextId();

    /**
     * Turns autoplay off; used by {@link #setAutoPlayMode(boolean, boolean)} when clearWin is set.
     */
    public static final int AUTOPLAY_START_QUICK = MiscUtil.nextId();

    /**
     * Alternative mode that stops autoplay. See {@link #changeAutoPlay(int)}.
     */
    public static final int AUTOPLAY_STOP_ALT = MiscUtil.nextId();
    /**
     * Stops autoplay. See {@link #changeAutoPlay(int)} for details on how this is used.
     */
    public static final int AUTOPLAY_STOP = MiscUtil.nextId();


    /**
     * Another mode that stops autoplay. See {@link #changeAutoPlay(int)}.
     */
    public static final int AUTOPLAY_STOP_QUICK = MiscUtil.nextId();

    /**
     * Logging
     */
    static final Logger LOG = Check.getChannel("slot.client");

    /**
     * Receives the model and view handlers.
     */
    private ClientCallbacks handlers;

    /**
     * The display we are updating / interacting with.
     */
    private GuiStateManager view;

    /**
     * Sends common output messages
     */
    private SlotEventDispatcher eventDispatcher;

    /**
     * Shared model that every bet and autoplay method reads and writes; it is null after dispose.
     */
    private SpinState2 game;

    /**
     * Receives UI events and slot events; its states are added in registerCommands.
     */
    private ClientStateMachine actionQueue;

    /**
     * Bridges the dispatcher's event manager; it is detached in dispose.
     */
    private EventBridge autoPlayHelper;

    /**
     * 
     * @param handlers
     * @param game
     * @param view
     * @param eventDispatcher
     */
    public SlotController(ClientCallbacks handlers, SpinState2 game, GuiStateManager view, final SlotEventDispatcher eventDispatcher)
    {

        this.handlers = handlers;
        this.view = view;
        this.eventDispatcher = eventDispatcher;
        this.game = game;

        view.addListener(this);

        actionQueue = new ClientStateMachine();

        // The dispatcher passed in must also be a ConnectionHandleEvent, or this cast throws
        // ClassCastException.
        autoPlayHelper = new EventBridge(((ConnectionHandleEvent) eventDispatcher).getEventManager(), eventDispatcher);
    }
    
    /**
     * Fits the bet to an allowed bet value.
     * 
     * @param bet
     * @param lines
     * @return
     */
    private int fitBet(int bet, int lines)
    {
        // Stays 0 when fast mode finds no bet steps, so fitBet then returns 0.
        int preferredBetValue = 0;

        SlotContext context = game.getReelEngine();
        int betLevel = context.getBetLevel();
        int lineCount = context.getLineCount();
        // With no display stops, the requested bet is returned unchanged.
        IntArray betValues = game.getReelSetup().getDisplayStops();
        if (betValues != null)
        {
            // Normal mode keeps bet*lines between lineCount (minimum) and betLevel (maximum) by
            // moving to a neighbouring display stop; the searches give the nearest allowed stop
            // when the stops are ascending.
            if (!game.isFastMode())
            {
                // in case the bet is ABOVE the maximum allowed bet value, we take the
                // last allowed value that does not lie above the maximum betLevel.
                if (bet * lines > betLevel)
                {
                    for (int i = 0; i < betValues.size(); ++i)
                    {
                        if (betValues.get(i) * lines > betLevel)
                        {
                            // Fails when even the smallest stop exceeds the maximum, since there
                            // is no stop before it.
                            Check.check(i != 0, "Can't find a bet value for " + lines + " lines.");
                            bet = betValues.get(i - 1);
                            break;
                        }
                    }
                }

                // In case the bet is BELOW the minimum allowed bet we take the
                // first allowed value that does not lie below the minimum lineCount.
                if (bet * lines < lineCount)
                {
                    for (int i = betValues.size() - 1; i >= 0; --i)
                    {
                        if (betValues.get(i) * lines < lineCount)
                        {
                            // Fails when the largest stop is already below the minimum, or when
                            // the bet still exceeds the maximum.
                            Check.check(i != betValues.size() - 1 && bet * lines <= betLevel, "Can't find a bet value for " + lines + " lines.");
                            bet = betValues.get(i + 1);
                            break;
                        }
                    }
                }
            } else
            {
                // pick the bet step closest to the requested bet
                int[] stops = game.getBetSteps();
                if (stops != null && stops.length > 0)
                {
                    preferredBetValue = stops[0];
                }
                // Nearest step by absolute distance; on a tie the earlier step wins. Example:
                // steps {5,10,20}, bet 14: distances 9, 4, 6, so 10 is picked.
                double d = Math.abs(bet - preferredBetValue);
                for (int i = 1; stops != null && i < stops.length; i++)
                {
                    double e = Math.abs(bet - stops[i]);
                    if (e < d)
                    {
                        preferredBetValue = stops[i];
                        d = e;
                    }
                }
                bet = preferredBetValue;
            }
        }

        return bet;
    }
    
    /**
     * Copies the wins into a new set, replacing multiplier wins with empty ones.
     * 
     * @param wins
     * @return
     */
    private SymbolSet normalizeWins(SymbolSet wins)
    {
        // The result stays index-aligned with the input, one entry per win.
        ReelPattern[] result = new ReelPattern[wins.size()];

        for (int i = 0; i < result.length; ++i)
        {
            // Any win type outside these four fails the check.
            Check.check(wins.get(i) instanceof PaylineWin || wins.get(i) instanceof SpecialSymbol || wins.get(i) instanceof DetailsOnlyWinSymbol || wins.get(i) instanceof SingleMultiplierWin,
                    "wins[" + i + "] provided by the server is neither a SingleLineWin nor a SingleScatterWin, nor a SingleMultiplierWin and also no SingleDetailsOnlyWin, but must be! If a new type of win needs to be supported then please add it to the if/else structure in the code below.");
            if (wins.get(i) instanceof PaylineWin)
            {
                result[i] = ((PaylineWin) wins.get(i)).copy();
            } else if (wins.get(i) instanceof SpecialSymbol)
            {
                result[i] = ((SpecialSymbol) wins.get(i)).copyWithoutMultiplier();
            } else if (wins.get(i) instanceof DetailsOnlyWinSymbol)
            {
                // Details-only wins are reused by reference rather than copied.
                result[i] = wins.get(i);
            } else if (wins.get(i) instanceof SingleMultiplierWin)
            {
                // A multiplier win is replaced with a zero-value placeholder so that later entries
                // keep their positions.
                result[i] = new SingleMultiplierWin(0.0, 0, "");
            }
        }

        return new SymbolSet(result);
    }

    private void normalizeDenomination()
    {
        // The bet count is multiplied by ten until it reaches the total bet. Example: 1 with total
        // bet 250 gives 10, 100, then 1000. A count of zero or less skips the loop and is stored
        // unchanged.
        int denomination = game.getWinStats().getBetCount();
        int totalBet = game.getTotalBet();

        // scale the step size by powers of ten until it reaches the total bet
        while (denomination > 0 && denomination < totalBet)
        {
            denomination *= 10;
        }

        game.getWinStats().setBetCount(denomination);
    }

    /**
     * Adds 18 states; entering ClientStateInit must come after it has been added.
     */
    protected void registerCommands()
    {
        actionQueue.addState(new ClientStateInit(this));
        actionQueue.addState(new BeforeGambleState(this));
        actionQueue.addState(new CheckingForOpenRoundState(this));
        actionQueue.addState(new BeforeSpinState(this));
        actionQueue.addState(new ChangeBetState(this));
        actionQueue.addState(new CollectWinState(this));
        actionQueue.addState(new FreeGamesBeforeSpinState(this));
        actionQueue.addState(new FreeGamesEndState(this));
        actionQueue.addState(new FreeGamesMoreState(this));
        actionQueue.addState(new FreeGamesSpinningState(this));
        actionQueue.addState(new FreeGamesStartState(this));
        actionQueue.addState(new ClientStateGamble(this));
        actionQueue.addState(new ClientStatePaytable(this));
        actionQueue.addState(new ClientStateSpinning(this));
        actionQueue.addState(new ClientStateWinAnimations(this));
        actionQueue.addState(new ClientStateSuperGames(this));
        actionQueue.addState(new ClientStateSpecialWinVisualization(this));
        actionQueue.addState(new CollectVisualizationState(this));

        actionQueue.enterState(ClientStateInit.stateId);
    }

    @Override
    public final void onFirstEvent(int eventID)
    {
        // Every first-event id is forwarded unchanged to the state machine.
        actionQueue.handleUiEvent(eventID);
    }

    @Override
    public final void onEvent(SlotEvent event)
    {
        // Null is reported through the check, and the guard below skips it.
        Check.check(event != null, "SlotEvent is null");
        if (event != null)
        {
            // AUTOPLAY_LIMIT events must be IndexedValueEvents; a positive index becomes the new
            // autoplay count before the state machine sees the event.
            if (event.getEventId() == SlotEvent.AUTOPLAY_LIMIT) {
                int index = ((IndexedValueEvent) event).getIndex();
                if (index > 0) {
                    setStake(index);
                }
            } else if (event.getEventId() == SlotEvent.PLAYER_ATTRIBUTES_CHANGED) {
                // The state is updated before the event itself is dispatched.
                actionQueue.updateState();
            }
            // Each non-null event reaches the state machine, including the two cases handled
            // above.
            actionQueue.dispatchEvent(event);
        }
    }

    /**
     * Turns autoplay on or off.
     */
    public final void setAutoPlay(boolean autoPlayOn)
    {
        // clearWin is true here, so turning autoplay off goes through AUTOPLAY_START_QUICK.
        setAutoPlayMode(autoPlayOn, true);
    }
    
    /**
     * Turns autoplay on or off.
     * 
     * @param autoPlayOn auto play on if set to true (off if false)
     * @param clearWin selects the mode used to turn autoplay off
     */

    public final void setAutoPlayMode(boolean autoPlayOn, boolean clearWin)
    {
        // AUTOPLAY_START_QUICK is not a start mode for changeAutoPlay, so both off branches turn
        // autoplay off and differ only in the event fired.
        if (autoPlayOn)
        {
            changeAutoPlay(AUTOPLAY_START);
        } else if (clearWin)
        {
            changeAutoPlay(AUTOPLAY_START_QUICK);
        } else
        {
            changeAutoPlay(AUTOPLAY_STOP);
        }
    }

    /**
     * Registers the handlers that update the game model.
     */
    protected void registerModelHandlers()
    {
        // Each parser except the first is bound to the whole game model; SlotConfigParser gets
        // only the reel setup and win stats.
        handlers.notifyEvent(new SlotConfigParser(game.getReelSetup(), game.getWinStats()));
        handlers.notifyEvent(new LinesParameter(game));
        handlers.notifyEvent(new ArrayParameter(game));
        handlers.notifyEvent(new GameInfoParameter(game));
        handlers.notifyEvent(new PairListParameter(game));
        handlers.notifyEvent(new DoubleIntListParameter(game));
        handlers.notifyEvent(new IntParameter(game));
        handlers.notifyEvent(new DoubleParameter(game));
        handlers.notifyEvent(new IntArrayParameter(game));

        handlers.notifyEvent(new SymbolDefinitionParser(game));

        handlers.notifyEvent(new StateStringHandler(game));
        handlers.notifyEvent(new StatusParameter(game));
        handlers.notifyEvent(new TextParameter(game));
        handlers.notifyEvent(new FlagParameter(game));
        handlers.notifyEvent(new AmountParameter(game));
        handlers.notifyEvent(new PairListParser(game));
        handlers.notifyEvent(new MessageParameter(game));
    }

    /**
     * Second events are ignored by this controller.
     */
    @Override
    public void onSecondEvent(int eventID)
    {

    }

    /**
     * Each command except the last is bound to the event dispatcher; SettingsCommand also gets the
     * model, and MessageCommand gets only the model.
     */
    protected void registerViewHandlers()
    {
        handlers.notifyMessage(new SettingsCommand(eventDispatcher, game));
        handlers.notifyMessage(new BackCommand(eventDispatcher));
        handlers.notifyMessage(new InfoCommand(eventDispatcher));
        handlers.notifyMessage(new SymbolCommand(eventDispatcher));
        handlers.notifyMessage(new HelpCommand(eventDispatcher));
        handlers.notifyMessage(new LevelCommand(eventDispatcher));
        handlers.notifyMessage(new ShowCommand(eventDispatcher));
        handlers.notifyMessage(new SpeedCommand(eventDispatcher));
        handlers.notifyMessage(new PlayerCommand(eventDispatcher));
        
        handlers.notifyMessage(new MessageCommand(game));        
    }

    /**
     * Called by the applet when its screen is ready or resized. The base controller keeps no
     * layout of its own; a game controller overrides this to lay out again.
     */
    public void layout()
    {
    }

    /**
     * Disconnects the controller from the model
     */
    protected void dispose()
    {
        // Handlers get a spin start and stop, and the state machine is reset, while the references
        // are still set.
        handlers.onSpinStart();
        handlers.onSpinStop();
        actionQueue.reset();
        
        handlers = null;
        game = null;
        view = null;
        actionQueue = null;
        eventDispatcher = null;
        // Detached last; after this, any call that touches the nulled fields throws
        // NullPointerException.
        autoPlayHelper.detach();
        autoPlayHelper = null;
    }

    public final void selectLines(int lines)
    {
        // A result of -1 means no game mode has this line count, which fails the check instead of
        // changing the mode.
        int index = game.getReelSetup().findIndexOfValue(lines);
        if (index != -1)
        {
            applyGameMode(index);
        } else
        {
            Check.fail("No game mode for the selected lines found: " + lines);
        }
    }

    /**
     * Stops autoplay unless the reel engine is visible and starts a new game in the state machine.
     */
    public final void stopSpin()
    {
        // Autoplay is stopped only while the reel engine is not visible; a new game starts either
        // way.
        if (!game.getReelEngine().isVisible())
        {
            changeAutoPlay(AUTOPLAY_STOP);
        }

        actionQueue.startNewGame();
    }

    /**
     * Selects the game mode with the given index, fits the bet to it and
     * sends the new lines and bet to the user interface.
     * 
     * @param modeIndex the index of the game mode to select
     */
    public final void applyGameMode(int modeIndex)
    {
        // Wins are normalized before the mode changes, which drops multiplier values from the
        // active set.
        game.setSymbolSet(normalizeWins(game.getActiveSymbolSet()));

        // The mode value is the line count shown in the LINES label; the alt value is the
        // multiplier used to fit and display the bet.
        int lines = game.getReelSetup().getModeValue(modeIndex);
        int bets = game.getReelSetup().getAltValue(modeIndex);
        game.setBetLevel(modeIndex);

        // calculate the correct max. coins value for the new number of lines
        int coins = game.getAdjustedCoins();
        // Example: bets 20 and fitted coins 5 give a BET label of "100".
        int newCoins = fitBet(coins, bets);

        game.setCoinCount(newCoins);
        // Scaling happens only after the new bet level and coin count are stored in the model.
        normalizeDenomination();

        // Built with the line count and mode index, where setBet passes the model's line count and
        // bet level.
        handlers.setCondition(new RangeCondition(newCoins, lines, modeIndex));


        LabelEvent lineEvent = new LabelEvent(SlotEvent.WRAPPER, "LINES", "" + lines);
        getEventDispatcher().dispatch(lineEvent);
        LabelEvent betEvent = new LabelEvent(SlotEvent.WRAPPER, "BET", ("" + (bets * newCoins)));
        getEventDispatcher().dispatch(betEvent);

        // Play lines are announced again only in replay mode.
        if (game.getReelEngine().isReplay())
        {
            getEventDispatcher().dispatch(new SlotEvent(SlotEvent.PLAYLINES_UPDATED));
        }
    }
    
    void finishRound()
    {
        // The state is updated before ROUND_FINISHED goes out.
        actionQueue.updateState();
        getEventDispatcher().dispatch(new SlotEvent(SlotEvent.ROUND_FINISHED));
    }

    public final void setBet(int amount)
    {

        game.setSymbolSet(normalizeWins(game.getActiveSymbolSet()));

        // The symbol count serves as the multiplier here. Example: coins 3 and 25 symbols give a
        // BET label of "75".
        int coins = fitBet(amount, game.getSymbolCount());
        game.setCoinCount(coins);

        normalizeDenomination();

        handlers.setCondition(new RangeCondition(coins, game.getLineCount(), game.getBetLevel()));

        int totalBet = coins * game.getSymbolCount();
        LabelEvent betEvent = new LabelEvent(SlotEvent.WRAPPER, "BET", "" + totalBet);
        getEventDispatcher().dispatch(betEvent);

        if (game.getReelEngine().isReplay())
        {
            getEventDispatcher().dispatch(new SlotEvent(SlotEvent.PLAYLINES_UPDATED));
        }
    }

    void stopPlaying()
    {
        if (!game.getReelEngine().isVisible())
        {
            changeAutoPlay(AUTOPLAY_STOP);
        }

        // Same autoplay rule as stopSpin, but the state machine is refreshed instead of starting a
        // new game.
        actionQueue.refresh();
    }

    public final void changeAutoPlay(int mode)
    {
        // Only the two start modes turn autoplay on; every other mode, including
        // AUTOPLAY_START_QUICK, means off.
        boolean ready = (mode == AUTOPLAY_START || mode == AUTOPLAY_START_ALT);
        // Nothing happens, and no event fires, when autoplay is already in the requested state.
        if (game.isResultReady() != ready)
        {
            if (game.getReelEngine().isAutoStart())
            {
                // With auto-start, lastIndex is reset to the sequence index on every toggle.
                game.setLastIndex(game.getSequenceIndex());
            }
            game.setResultReady(ready);
            eventDispatcher.dispatch(new LabelEvent(SlotEvent.WRAPPER, "AUTOPLAY", ready?"TRUE":"FALSE"));

            // The count event is sent only when the reel setup has free spins.
            if (game.getReelSetup().getFreeSpinsCount() > 0)
            {
                eventDispatcher.dispatch(new IndexedValueEvent(SlotEvent.AUTOPLAY_COUNT, game.getSequenceIndex()));
            }
            

            // The model has already changed before an unknown mode reaches the log branch; that
            // branch only logs, and only when info logging is on.
            if (mode == AUTOPLAY_START || mode == AUTOPLAY_START_ALT)
                eventDispatcher.dispatch(new KindEvent(mode));
            else if (mode == AUTOPLAY_START_QUICK || mode == AUTOPLAY_STOP_ALT || mode == AUTOPLAY_STOP || mode == AUTOPLAY_STOP_QUICK)
                eventDispatcher.dispatch(new SymbolEvent(mode));
            else if (LOG.logInfo)
                Check.log("[CLIENT] Attempting to fire a slot event with an unsupported auto play/stop mode: " + mode );
        }

    }

    @Override
    public void onThirdEvent(int eventID)
    {

    }
    
    /**
     * Returns null after dispose.
     */
    public final SpinState2 getGame()
    {
        return this.game;
    }

    public void setStake(int stake)
    {
        // Both the sequence index and the remaining count are set to the stake.
        game.setSequenceIndex(stake);
        game.setLastIndex(stake);
        eventDispatcher.dispatch(new IndexedValueEvent(SlotEvent.AUTOPLAY_COUNT, stake));
    }

    public SlotEventDispatcher getEventDispatcher()
    {
        return eventDispatcher;
    }

    public final GuiStateManager getView() {
        return view;
    }

    public final ClientStateMachine getActionQueue() {
        return actionQueue;
    }

    public final ClientCallbacks getHandlers() {
        return handlers;
    }

    public void decrementAutoPlay() {

        // Counts down only while autoplay is on and free spins exist. Example: lastIndex 2 becomes
        // 1 and 1 is reported; at 0 autoplay stops, and with auto-start lastIndex is reset to the
        // sequence index, which is then reported.
        if (game.isResultReady() && game.getReelSetup().getFreeSpinsCount() > 0) {
            if (game.getLastIndex() > 0) {
                game.setLastIndex(game.getLastIndex()-1);
            } else {
                changeAutoPlay(AUTOPLAY_STOP);
            }
            eventDispatcher.dispatch(new IndexedValueEvent(SlotEvent.AUTOPLAY_COUNT, game.getLastIndex()));
        }
    }

    public void updateRound() {
        // Reel engines that do not implement Refreshable are left untouched.
        if (game.getReelEngine() instanceof Refreshable) {
            ((Refreshable) game.getReelEngine()).refresh();
        }
    }
    
}
